/*
 * Gathers prescriptions from the paged fitness-report endpoint. getPrescriptions starts at page 1
 * and, after each successful non-empty page, requests the next page, keeping only records of type
 * 2 or 3 in one shared list. The adapter and the empty text are refreshed after every response, so
 * the list grows on screen as pages arrive.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.tishinengAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.fitnessBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 历史处方：专家开给我的运动处方与中医药处方（体适能报告中 type 2、3 的记录）
 */
public class historicalPrescriptionActivity extends BaseActivity {

    private tishinengAdapter adapter;
    private TextView tvEmpty;
    /**
     * Accumulates across all pages and is never cleared, so each page's matches are appended to
     * the earlier ones. The same instance is passed to the adapter on every refresh.
     */
    private final List<fitnessBean.DataBean> prescriptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_prescription);
        ((TextView) findViewById(R.id.tv_title)).setText("历史处方");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new tishinengAdapter(this);
        recyclerView.setAdapter(adapter);
        getPrescriptions(1);
    }

    /** Reads the reports page by page, until a page brings none, and keeps the prescriptions. */
    private void getPrescriptions(final int page) {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://app-server.example/home/Monitor/fitness")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("p", String.valueOf(page))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(historicalPrescriptionActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        fitnessBean bean = new Gson().fromJson(response.toString(), fitnessBean.class);
                        if (bean.getStatus() == 1) {
                            for (fitnessBean.DataBean data : bean.getData()) {
                                if (data.getType() == 2 || data.getType() == 3) {
                                    prescriptions.add(data);
                                }
                            }
                            // Paging stops at the first page whose data is empty or whose status
                            // is not 1. A page holding only other types still leads to the next
                            // request. For example, if pages 1 and 2 hold records and page 3 is
                            // empty, three requests are made.
                            if (!bean.getData().isEmpty()) {
                                getPrescriptions(page + 1);
                            }
                        }
                        // Runs for every successful response, including a non-1 status, so the
                        // empty text shows whenever no prescriptions have been found so far.
                        adapter.setData(prescriptions);
                        tvEmpty.setVisibility(prescriptions.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
