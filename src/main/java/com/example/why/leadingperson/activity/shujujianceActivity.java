/*
 * Entry list for the health monitoring and record screens. ITEMS supplies the row labels and
 * SCREENS supplies the activity class at the same index. Tapping row n starts SCREENS[n] with no
 * extras.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.detecting.BloodGlucoseMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodLipidMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodPressuremMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BodyWeightMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.DietRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.HeartRateMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.MedicationMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.MotionRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.SleepRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.TemperatureMonitoringActivity;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 数据监测：各项健康监测与记录的入口
 */
public class shujujianceActivity extends BaseActivity {

    /**
     * Labels shown in the list. Each index must line up with the same index in SCREENS.
     */
    private static final String[] ITEMS = {"血压", "血糖", "心率", "体重", "血脂", "体温", "其他监测", "用药",
            "饮食", "运动", "睡眠"};
    /**
     * Runs parallel to ITEMS, and both have eleven entries. For example, row 6 "其他监测" opens
     * OtherMonitoringActivity. Adding or reordering a row means changing both arrays together, or
     * taps open the wrong screen. OtherMonitoringActivity has no import, so it resolves from this
     * package.
     */
    private static final Class<?>[] SCREENS = {BloodPressuremMonitoringActivity.class,
            BloodGlucoseMonitoringActivity.class, HeartRateMonitoringActivity.class, BodyWeightMonitoringActivity.class,
            BloodLipidMonitoringActivity.class, TemperatureMonitoringActivity.class, OtherMonitoringActivity.class,
            MedicationMonitoringActivity.class, DietRecordActivity.class, MotionRecordActivity.class,
            SleepRecordActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujujiance);
        ((TextView) findViewById(R.id.tv_title)).setText("数据监测");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
        // position indexes SCREENS directly.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SCREENS[position])));
    }
}
