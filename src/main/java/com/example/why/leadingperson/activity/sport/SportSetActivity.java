/*
 * Settings hub for sport with four tappable regions: one closes the screen, the others each open
 * another settings screen. ButterKnife binds the four layouts after the content view is set, and
 * one click handler dispatches on the tapped view's id.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class SportSetActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_sport_aims)
    LinearLayout llSportAims;
    @BindView(R.id.ll_heart_rate)
    LinearLayout llHeartRate;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_set);
        ButterKnife.bind(this);
    }

    /**
     * One method serves all four ids; the binding class attaches it to each view separately.
     */
    @OnClick({R.id.rl_top, R.id.ll_sport_aims, R.id.ll_heart_rate, R.id.ll_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the top bar finishes this activity instead of opening a screen.
            case R.id.rl_top:
                finish();
                break;
            // Each remaining case starts a new screen on top and leaves this one in the back
            // stack, so returning shows it again.
            case R.id.ll_sport_aims:
                startActivity(new Intent(this, ChangeAimActivity.class));
                break;
            case R.id.ll_heart_rate:
                startActivity(new Intent(this, HeartRateActivity.class));
                break;
            case R.id.ll_device:
                startActivity(new Intent(this, WristbandActivity.class));
                break;
        }
    }
}
