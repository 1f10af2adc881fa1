/*
 * Lists body temperature records by month, reusing the heart-rate endpoint, bean and adapter.
 * addParams sends type 1 to select temperature records, and the adapter is built with an extra
 * true argument and type 1. Parsed records go to upDateData with the current month label.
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
 * 体温监测：按月列出体温记录（与心率同一种记录，type 1）
 */
public class TemperatureMonitoringActivity extends MonitorMonthListActivity {

    private List<HeartRate.DataBean> datas = new ArrayList<>();
    private HeartRateMonitoringRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new HeartRateMonitoringRecyclerViewAdapter(this, datas, getTimeText(), true, 1);
        // Position 0 steps back one month; any other position steps forward one month.
        adapter.setOnItemClickListener(position -> changeMonth(position == 0 ? -1 : 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return "体温监测";
    }

    @Override
    protected String getUrl() {
        // Uses the same URL as HeartRateMonitoringActivity; only the type parameter from addParams
        // tells the two apart.
        return "https://health.example/home/Monitor/get_heart_rate";
    }

    @Override
    protected void addParams(PostBuilder builder) {
        builder.addParam("type", "1");
    }

    @Override
    protected void showRecords(JSONArray data) {
        datas = new Gson().fromJson(data.toString(), new TypeToken<List<HeartRate.DataBean>>() {
        }.getType());
        adapter.upDateData(datas, getTimeText());
        adapter.notifyDataSetChanged();
    }
}
