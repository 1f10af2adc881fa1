/*
 * Shows a sign-up screen holding a RecyclerView and a back button. ButterKnife binds the views
 * after the layout is set, the adapter is attached, and tapping the back image calls
 * onBackPressed.
 */
package com.example.why.leadingperson.activity.sport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignUpEventActivity extends AppCompatActivity {

    @BindView(R.id.rec)
    RecyclerView rec;
    private BaseQuickAdapter<Object, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_event);
        // Binding must follow setContentView so the generated binding can find rec and img_back in
        // the inflated layout. It throws if either id is absent.
        ButterKnife.bind(this);
        List<String> list = new ArrayList<>();
        list.add("123");
        // Collections.singletonList wraps the whole string list as one immutable element, so the
        // adapter holds exactly one item and renders one row. convert binds nothing, so that row
        // shows item_sign_up_event as inflated.
        rec.setAdapter(mAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_sign_up_event, Collections.singletonList(list)) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
            }
        });
        // Row taps are received but trigger no action.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
