/*
 * Lists groups near the device and lets the user apply to join one. onCreate builds the list with
 * an adapter whose button callback applies for the group at the tapped position. getNearbyGroups
 * then posts the stored token and the coordinates held in MyApplication. A reply with status 1
 * replaces the list with the parsed groups. applyToEnter posts the chosen group_id and only shows
 * the server's msg, leaving the list unchanged.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.NearbyAdmissionGroupListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.AdmissionGroup;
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
 * 入驻小组：附近的团/工作室，专家可申请入驻（团长在入驻申请中同意后加入）
 */
public class AdmissionGroupActivity extends BaseActivity {

    /**
     * Each successful load replaces this list rather than refilling it. The button callback reads
     * the field at tap time, so positions are looked up in the newest list.
     */
    private List<AdmissionGroup> admissionGroupList = new ArrayList<>();
    private NearbyAdmissionGroupListRecyclerViewAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_group);
        ((TextView) findViewById(R.id.tv_title)).setText("入驻小组");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NearbyAdmissionGroupListRecyclerViewAdapter(this, admissionGroupList);
        // The position indexes admissionGroupList as it is when tapped, which must be the same
        // list the adapter last received.
        adapter.setOnButtonClick(position -> applyToEnter(admissionGroupList.get(position).getGroup_id()));
        recyclerView.setAdapter(adapter);
        getNearbyGroups();
    }

    private void getNearbyGroups() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://server.example/home/health/nearby_group")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("longitude", String.valueOf(MyApplication.Longitude))
                .addParam("latitude", String.valueOf(MyApplication.Latitude))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(AdmissionGroupActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                // Gson builds a fresh list, so it is passed to the adapter through
                                // updateNewData before the redraw.
                                admissionGroupList = new Gson().fromJson(response.getJSONArray("data").toString(),
                                        new TypeToken<List<AdmissionGroup>>() {
                                        }.getType());
                                adapter.updateNewData(admissionGroupList);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showMessage(AdmissionGroupActivity.this, response.getString("msg"));
                            }
                            // This runs after either branch. On a non-1 status the previous list
                            // stays, so the hint appears only if that list is empty, as it is
                            // before the first successful load.
                            tvEmpty.setVisibility(admissionGroupList.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            ToastUtils.showMessage(AdmissionGroupActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void applyToEnter(int group_id) {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://server.example/home/health/enter_group")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(AdmissionGroupActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // The status is not checked here. The outcome is shown only through
                            // the server's msg.
                            ToastUtils.showMessage(AdmissionGroupActivity.this, response.getString("msg"));
                        } catch (JSONException e) {
                            ToastUtils.showMessage(AdmissionGroupActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
