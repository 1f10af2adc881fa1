/*
 * Loads the user's medication list once, from onCreate, via the get_medication endpoint and shows
 * it in a vertical RecyclerView, with an empty-state text when there is nothing to show. Unlike
 * the monthly monitor screens, it extends BaseActivity directly and has no month switching. The
 * network callback replaces datas with the parsed list and hands it to the adapter through
 * setNewData.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.MedicatioinMonitoringRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MedicationMonitoring;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药监测：列出正在服用与服用过的药品（名称、每天次数、服用日期）
 */
public class MedicationMonitoringActivity extends BaseActivity {

    /**
     * Starts as an empty list, so the adapter has something to bind before the response arrives
     * and the empty check after a non-1 status never meets null.
     */
    private List<MedicationMonitoring.DataBean> datas = new ArrayList<>();
    private MedicatioinMonitoringRecyclerViewAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_monitoring);
        ((TextView) findViewById(R.id.tv_title)).setText("用药监测");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MedicatioinMonitoringRecyclerViewAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so the callback can update it directly.
        getMedications();
    }

    private void getMedications() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://health.example/home/Monitor/get_medication")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(MedicationMonitoringActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                datas = new Gson().fromJson(response.getJSONArray("data").toString(),
                                        new TypeToken<List<MedicationMonitoring.DataBean>>() {
                                        }.getType());
                                adapter.setNewData(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                // On a non-1 status, only the server message is shown. datas keeps
                                // its previous contents, so the empty text below reflects whatever
                                // was last loaded.
                                ToastUtils.showMessage(MedicationMonitoringActivity.this, response.getString("msg"));
                            }
                            // Runs after both status branches. An empty data array on success
                            // shows tv_empty; a non-empty one hides it.
                            tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            // A missing status, data or msg key ends here, which leaves both the
                            // list and the empty text unchanged.
                            ToastUtils.showMessage(MedicationMonitoringActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
