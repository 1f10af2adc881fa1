/*
 * Lists blood glucose records month by month on top of MonitorMonthListActivity. This class
 * supplies the title and endpoint. Its showRecords parses the JSON array with Gson into DataBean
 * objects and hands them, with the month label from getTimeText, to
 * BloodGlucoseMonitoringRecyclerViewAdapter.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;

import com.example.why.leadingperson.adapter.BloodGlucoseMonitoringRecyclerViewAdapter;
import com.example.why.leadingperson.bean.BloodGlucoseMonitoring;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 血糖监测：按月列出血糖记录（空腹、餐前、餐后、睡前）
 */
public class BloodGlucoseMonitoringActivity extends MonitorMonthListActivity {

    private List<BloodGlucoseMonitoring.DataBean> datas = new ArrayList<>();
    private BloodGlucoseMonitoringRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BloodGlucoseMonitoringRecyclerViewAdapter(this, datas, getTimeText());
        // A click at position 0 calls changeMonth(-1) to go back one month; a click at any other
        // position calls changeMonth(1) to go forward.
        adapter.setOnItemClickListener(position -> changeMonth(position == 0 ? -1 : 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return "血糖监测";
    }

    @Override
    protected String getUrl() {
        return "https://health.example/home/Monitor/get_blood_glucose";
    }

    @Override
    protected void showRecords(JSONArray data) {
        datas = new Gson().fromJson(data.toString(), new TypeToken<List<BloodGlucoseMonitoring.DataBean>>() {
        }.getType());
        adapter.upDateData(datas, getTimeText());
        adapter.notifyDataSetChanged();
    }
}
