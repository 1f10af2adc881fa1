/*
 * Lists blood lipid records month by month on top of MonitorMonthListActivity. This class supplies
 * the title and the get_blood_lipid endpoint, and passes Gson-parsed BloodLipid.DataBean lists to
 * its adapter along with the current month label.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;

import com.example.why.leadingperson.adapter.BloodLipidMonitoringRecyclerViewAdapter;
import com.example.why.leadingperson.bean.BloodLipid;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 血脂监测：按月列出血脂记录（总胆固醇、甘油三酯、低/高密度脂蛋白胆固醇）
 */
public class BloodLipidMonitoringActivity extends MonitorMonthListActivity {

    private List<BloodLipid.DataBean> datas = new ArrayList<>();
    private BloodLipidMonitoringRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BloodLipidMonitoringRecyclerViewAdapter(this, datas, getTimeText());
        adapter.setOnItemClickListener(i -> changeMonth(i == 0 ? -1 : 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return "血脂监测";
    }

    @Override
    protected String getUrl() {
        return "https://health.example/home/Monitor/get_blood_lipid";
    }

    @Override
    protected void showRecords(JSONArray data) {
        // datas is replaced with a new list rather than filled in place, so the adapter sees new
        // records only through upDateData. The list given to its constructor is the empty initial
        // one.
        datas = new Gson().fromJson(data.toString(), new TypeToken<List<BloodLipid.DataBean>>() {
        }.getType());
        adapter.upDateData(datas, getTimeText());
        adapter.notifyDataSetChanged();
    }
}
