/*
 * Lets the user edit one text value passed in under the "count" extra and hands it back to the
 * launching activity as a result. onCreate sets the layout, binds the views with ButterKnife and
 * prefills the field. onViewClicked then finishes with either a cancel or an OK result. Binding
 * has to come before setText, because the field stays null until ButterKnife.bind runs.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class EditCountActivity extends BaseActivity {

    @BindView(R.id.et_group_name)
    EditText et_group_name;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_count);
        ButterKnife.bind(this);
        // A launch intent without a "count" extra yields null here, which leaves the field blank.
        et_group_name.setText(getIntent().getStringExtra("count"));

    }


    @OnClick({R.id.tv_back, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.tv_back:
                // The caller sees a cancel and no "count" extra.
                setResult(RESULT_CANCELED,new Intent());
                finish();
                break;
            case R.id.tv_sumbit:
                Intent intent = new Intent();
                intent.putExtra("count", et_group_name.getText().toString());
                // The text is returned as typed, possibly empty, under the
                // same "count" key it was read from.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
