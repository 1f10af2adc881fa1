/*
 * Lists weight records by month without a custom adapter. After useTextRows, showRecords turns
 * each JSON record into a two-string row and passes the rows to showRows. getAddActivity names
 * AddWeightRecordActivity for new entries.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体重监测：按月列出体重记录（体重、身高、腰围），可添加新记录
 */
public class BodyWeightMonitoringActivity extends MonitorMonthListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useTextRows();
    }

    @Override
    protected String getTitleText() {
        return "体重监测";
    }

    @Override
    protected String getUrl() {
        return "https://health.example/home/Monitor/get_weight";
    }

    @Override
    protected Class<?> getAddActivity() {
        return AddWeightRecordActivity.class;
    }

    @Override
    protected void showRecords(JSONArray data) throws JSONException {
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            // Each row is [date and time, summary]. For weight 60, height 170 and waistline 80,
            // the summary reads "体重:60kg  身高:170cm  腰围:80cm". getString throws JSONException on a
            // missing key, and the method signature passes it on.
            rows.add(new String[]{item.getString("add_date") + " " + item.getString("add_time"),
                    "体重:" + item.getString("weight") + "kg  身高:" + item.getString("height")
                            + "cm  腰围:" + item.getString("waistline") + "cm"});
        }
        showRows(rows);
    }
}
