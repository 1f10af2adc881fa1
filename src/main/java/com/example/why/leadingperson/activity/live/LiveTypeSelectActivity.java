/*
 * Lets the user pick a live type from a radio group and, on submit, opens either
 * BigLogListActivity or SetLiveCoverAndTitleActivity with a "type" extra. The checked button's
 * position among rgNav's children is tracked in selectIndex, which onViewClicked reads later. That
 * means the order of children in the layout decides where submit leads. The activity also stores
 * itself in the static instance when it is created.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class LiveTypeSelectActivity extends BaseActivity {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rgNav)
    RadioGroup rgNav;
    /**
     * It starts at 0, so submitting without touching the group acts like the first option and
     * sends type 2.
     */
    private int selectIndex = 0;
    /**
     * This is set in onCreate and is never cleared in this class.
     */
    public static LiveTypeSelectActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_type_select);
        ButterKnife.bind(this);
        instance = this;

        rgNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb = group.findViewById(checkedId);
                // indexOfChild returns a position, not an id. Any non-button child placed before
                // the buttons would shift every index.
                selectIndex = group.indexOfChild(rb);
            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // Index 2 opens BigLogListActivity with no extras.
                if (selectIndex == 2){
                    startActivity(new Intent(this,BigLogListActivity.class));
                }else {
                    Intent intent = new Intent(this,SetLiveCoverAndTitleActivity.class);
                    // The mapping is index 0 to type 2 and index 1 to type 3. Any other index, for
                    // example 3, sends type 1.
                    if (selectIndex == 0){
                        intent.putExtra("type",2);
                    }else if (selectIndex == 1){
                        intent.putExtra("type",3);
                    }else {
                        intent.putExtra("type",1);
                    }
                    startActivity(intent);
                }
                break;
        }
    }


}
