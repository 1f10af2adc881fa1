/*
 * Lists heart-rate records by month. The get_heart_rate endpoint also serves the temperature
 * screen, and addParams adds type 2 to select heart-rate records. Gson-parsed HeartRate.DataBean
 * lists go to HeartRateMonitoringRecyclerViewAdapter, which is built with the matching type 2.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;

import com.example.why.leadingperson.adapter.HeartRateMonitoringRecyclerViewAdapter;
import com.example.why.leadingperson.bean.HeartRate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.builder.PostBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 心率监测：按月列出心率记录（type 2）
 */
public class HeartRateMonitoringActivity extends MonitorMonthListActivity {

    private List<HeartRate.DataBean> datas = new ArrayList<>();
    private HeartRateMonitoringRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trailing 2 matches the type parameter sent in addParams, so the two should change
        // together.
        adapter = new HeartRateMonitoringRecyclerViewAdapter(this, datas, getTimeText(), 2);
        // Position 0 steps back one month; any other position steps forward one month.
        adapter.setOnItemClickListener(position -> changeMonth(position == 0 ? -1 : 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return "心率监测";
    }

    @Override
    protected String getUrl() {
        return "https://health.example/home/Monitor/get_heart_rate";
    }

    @Override
    protected void addParams(PostBuilder builder) {
        builder.addParam("type", "2");
    }

    @Override
    protected void showRecords(JSONArray data) {
        datas = new Gson().fromJson(data.toString(), new TypeToken<List<HeartRate.DataBean>>() {
        }.getType());
        adapter.upDateData(datas, getTimeText());
        adapter.notifyDataSetChanged();
    }
}
