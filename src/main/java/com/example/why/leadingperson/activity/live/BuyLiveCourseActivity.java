/*
 * Shows the live courses the user has bought and opens a course's introduction when one is tapped.
 * onCreate wires the list and its click handler, then calls getBuyLog once, which posts the stored
 * token and fills two parallel lists from the reply. The course beans feed the adapter, and the
 * matching log_id values supply the extra for the introduction screen.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.AlreadyBuyRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.AlreadyBuy;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已购买的直播课程，点一门课打开课程介绍
 */
public class BuyLiveCourseActivity extends BaseActivity {
    /**
     * Cleared and refilled in place, never reassigned, because the adapter was constructed with
     * this same list instance.
     */
    private final List<AlreadyBuy> alreadyBuyList = new ArrayList<>();
    /**
     * Kept parallel to alreadyBuyList: entry i of both comes from the same element of the reply's
     * data array, so a list position maps straight to its log_id.
     */
    private final List<Integer> logIds = new ArrayList<>();
    private AlreadyBuyRecyclerViewAdapter adapter;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_live_course);
        ((TextView) findViewById(R.id.tv_title)).setText("已购课程");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlreadyBuyRecyclerViewAdapter(this, alreadyBuyList);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // The cast unboxes the Integer so putExtra(String, int) is chosen; without it,
                // Java would pick the Serializable overload and the extra would not be stored as
                // an int.
                startActivity(new Intent(BuyLiveCourseActivity.this, CourseIntroductionActivity.class)
                        .putExtra("log_id", (int) logIds.get(position)));
            }
        });
        recyclerView.setAdapter(adapter);
        getBuyLog();
    }

    private void getBuyLog() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://app-server.example/Home/live/my_buy_log")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                JSONArray data = response.getJSONArray("data");
                                Gson gson = new Gson();
                                // Both lists are cleared together so they stay the same length and
                                // aligned by index.
                                alreadyBuyList.clear();
                                logIds.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    alreadyBuyList.add(gson.fromJson(jsonObject.toString(), AlreadyBuy.class));
                                    logIds.add(jsonObject.getInt("log_id"));
                                }
                                // Runs only after the whole array is parsed. A JSONException
                                // partway through skips this and leaves the lists partly filled.
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showMessage(BuyLiveCourseActivity.this, response.getString("msg"));
                            }
                            // Evaluated on both status branches. If the first load returns a
                            // status other than 1, the list stays empty and the empty-state view
                            // is shown.
                            tv_empty.setVisibility(alreadyBuyList.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            // A missing status, data, log_id or msg key lands here, and the
                            // empty-state view is then left unchanged.
                            ToastUtils.showMessage(BuyLiveCourseActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(BuyLiveCourseActivity.this, error_msg);
                    }
                });
    }
}
