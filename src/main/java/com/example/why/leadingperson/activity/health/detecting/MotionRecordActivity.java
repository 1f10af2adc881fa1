/*
 * Shows exercise records by month. The adapter's header listener writes the current month label
 * into the header's date view and turns the header's arrow callbacks into month changes.
 * showRecords parses the array into ExerciseBean.DataBean items and passes them to the adapter's
 * setData.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.why.leadingperson.adapter.MotionRecordRecyclerViewAdapter;
import com.example.why.leadingperson.bean.ExerciseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;

import java.util.List;

import org.json.JSONArray;

/**
 * 运动记录：按月列出各项训练时长，日历上标出有记录的日期
 */
public class MotionRecordActivity extends MonitorMonthListActivity {

    private MotionRecordRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No list is given at construction; records arrive only through setData in showRecords.
        adapter = new MotionRecordRecyclerViewAdapter(this, null);
        adapter.setOnBindHeaderViewListener(new MotionRecordRecyclerViewAdapter.OnBindHeaderViewListener() {
            @Override
            public void onBindHeaderView(CalendarView calendarView, TextView tvDate) {
                tvDate.setText(getTimeText());
            }

            @Override
            public void OnDateChanged(ImageView imageView, String direction) {
                // Only the exact string "Next" moves forward. Any other direction value, null
                // included, moves back one month.
                changeMonth("Next".equals(direction) ? 1 : -1);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return "运动记录";
    }

    @Override
    protected String getUrl() {
        return "https://health.example/home/Monitor/get_motion";
    }

    @Override
    protected void showRecords(JSONArray data) {
        List<ExerciseBean.DataBean> list = new Gson().fromJson(data.toString(),
                new TypeToken<List<ExerciseBean.DataBean>>() {
                }.getType());
        adapter.setData(list);
    }
}
