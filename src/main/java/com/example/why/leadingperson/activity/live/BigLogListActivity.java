/*
 * Shows the courses the user teaches, fetched once from get_person_log, and opens LogListActivity
 * for the tapped course with its log_id as an extra. The callback rebuilds logBeanList in place
 * from the JSON array and notifies the adapter, which received that same list at construction. It
 * then toggles the empty text.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.BigLogRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TeacherInfo;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程直播：列出我讲授的课程（大课），点一门课进入它的课时列表（LogListActivity）去开播
 */
public class BigLogListActivity extends BaseActivity {
    /**
     * Shared with the adapter. The callback clears and refills this list instead of replacing it,
     * so the adapter shows the new items after notifyDataSetChanged.
     */
    private final List<TeacherInfo.LogBean> logBeanList = new ArrayList<>();
    private BigLogRecyclerViewAdapter adapter;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_log_list);
        ((TextView) findViewById(R.id.tv_title)).setText("选择课程");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BigLogRecyclerViewAdapter(this, logBeanList);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // Relies on the adapter's positions matching logBeanList, the list it was
                // constructed with.
                startActivity(new Intent(BigLogListActivity.this, LogListActivity.class)
                        .putExtra("log_id", logBeanList.get(position).getLog_id()));
            }
        });
        recyclerView.setAdapter(adapter);
        getBigLog();
    }

    //我讲授的课程（与授课情况同一接口）
    private void getBigLog() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://server.example/Home/live/get_person_log")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                JSONArray data = response.getJSONArray("data");
                                // Clearing first means the list holds exactly the courses in this
                                // response.
                                logBeanList.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    TeacherInfo.LogBean bean = new TeacherInfo.LogBean();
                                    // Only log_id, title, log_pic and start_time are copied into
                                    // each LogBean. getInt and getString throw JSONException on a
                                    // missing key, which jumps to the catch below before the
                                    // adapter is notified.
                                    bean.setLog_id(jsonObject.getInt("log_id"));
                                    bean.setTitle(jsonObject.getString("title"));
                                    bean.setLog_pic(jsonObject.getString("log_pic"));
                                    bean.setStart_time(jsonObject.getString("start_time"));
                                    logBeanList.add(bean);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-1 status shows the server's msg and leaves the list as it
                                // was; the empty text below is still updated.
                                ToastUtils.showMessage(BigLogListActivity.this, response.getString("msg"));
                            }
                            tv_empty.setVisibility(logBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            ToastUtils.showMessage(BigLogListActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Network or HTTP failures only show the error text; the list and the
                        // empty text are not touched.
                        ToastUtils.showMessage(BigLogListActivity.this, error_msg);
                    }
                });
    }
}
