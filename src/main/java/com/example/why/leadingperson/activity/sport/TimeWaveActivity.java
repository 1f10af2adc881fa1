/*
 * Shows a CircleWave view and, when it reports completion, closes itself, speaks a start cue
 * through TTSUtils and opens StartGoActivity. The overridden finish applies a wave exit animation,
 * and the back key is ignored while the wave runs.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.TTSUtils;
import com.example.why.leadingperson.view.sport.CircleWave;

public class TimeWaveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_wave);
        CircleWave circleWave = findViewById(R.id.circle_wave);
        circleWave.setOnFinishListener(new CircleWave.OnFinishListener() {
            @Override
            public void onFinish() {
                // finish is called before the launch, so this screen does not stay on the back
                // stack under StartGoActivity.
                finish();
                TTSUtils.getInstance().speak("开始运动");
                startActivity(new Intent(TimeWaveActivity.this, StartGoActivity.class));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.wave_enter_left_bottom, R.anim.activity_stay);

    }

    /**
     * With an empty body, back cannot leave this screen before the wave finishes.
     */
    @Override
    public void onBackPressed() {

    }
}
