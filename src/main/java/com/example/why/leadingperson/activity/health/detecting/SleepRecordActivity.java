/*
 * Lists sleep records by month as plain text rows. useTextRows in onCreate selects that mode, and
 * showRecords builds one [date, summary] pair per JSON record before calling showRows.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 睡眠记录：按月列出每天的入睡、起床时间与睡眠时长
 */
public class SleepRecordActivity extends MonitorMonthListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useTextRows();
    }

    @Override
    protected String getTitleText() {
        return "睡眠记录";
    }

    @Override
    protected String getUrl() {
        return "https://health.example/home/Monitor/get_sleep";
    }

    @Override
    protected void showRecords(JSONArray data) throws JSONException {
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            // For sleep_time 23:00, wake_time 07:00 and duration 8, the summary reads "入睡:23:00
            // 起床:07:00  睡眠时长:8小时". The duration is shown as sent, not computed from the two times.
            rows.add(new String[]{item.getString("add_date"),
                    "入睡:" + item.getString("sleep_time") + "  起床:" + item.getString("wake_time")
                            + "  睡眠时长:" + item.getString("duration") + "小时"});
        }
        showRows(rows);
    }
}
