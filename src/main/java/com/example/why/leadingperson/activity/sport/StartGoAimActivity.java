/*
 * Shows the sport goal held in SportActivity.aim, with a back image that triggers the standard
 * back behaviour.
 */
package com.example.why.leadingperson.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.base.BaseActivity;

public class StartGoAimActivity extends BaseActivity {


    @BindView(R.id.tv_aim)
    TextView tvAim = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_go_aim);
        ButterKnife.bind(this);
        // The goal is read once from a static field on SportActivity, so later changes appear only
        // when this screen is created again.
        tvAim.setText(SportActivity.aim);
    }

    @SingleClick
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only img_back is bound to this handler, so the default branch is not reached from the
        // binding.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
