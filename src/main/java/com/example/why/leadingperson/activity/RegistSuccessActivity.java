/*
 * Shows the registration-success screen; its one button opens BaseInfoSettingActivity and finishes
 * this activity, so Back does not return here.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class RegistSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_go)
    Button btn_go;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_success);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_go})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_go) {
            // No extras are attached, unlike RegisterActivity's path into the same screen, which
            // passes a "result" string.
            startActivity(new Intent(this, BaseInfoSettingActivity.class));
            finish();
        }
    }


}
