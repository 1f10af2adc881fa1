/*
 * Lists blood pressure records month by month on top of MonitorMonthListActivity. This class
 * supplies the title, the get_blood_pressure endpoint, and the screen for adding a reading.
 * showRecords parses records with Gson and passes them, with the month label, to the adapter.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;

import com.example.why.leadingperson.adapter.BloodPerssuremMonitoringRecyclerViewAdapter;
import com.example.why.leadingperson.bean.BloodPerssurem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 血压监测：按月列出血压记录，可添加新记录
 */
public class BloodPressuremMonitoringActivity extends MonitorMonthListActivity {

    private List<BloodPerssurem.DataBean> datas = new ArrayList<>();
    private BloodPerssuremMonitoringRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BloodPerssuremMonitoringRecyclerViewAdapter(this, datas, getTimeText());
        adapter.setOnItemClickListener(i -> changeMonth(i == 0 ? -1 : 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return "血压监测";
    }

    @Override
    protected String getUrl() {
        return "https://health.example/home/Monitor/get_blood_pressure";
    }

    /**
     * Names AddBloodPerssuremMonitoringActivity as this list's add screen. The glucose and lipid
     * lists do not override this hook.
     */
    @Override
    protected Class<?> getAddActivity() {
        return AddBloodPerssuremMonitoringActivity.class;
    }

    @Override
    protected void showRecords(JSONArray data) {
        datas = new Gson().fromJson(data.toString(), new TypeToken<List<BloodPerssurem.DataBean>>() {
        }.getType());
        adapter.upDateData(datas, getTimeText());
        adapter.notifyDataSetChanged();
    }
}
