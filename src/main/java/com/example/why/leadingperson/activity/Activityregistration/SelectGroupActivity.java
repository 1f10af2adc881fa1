/*
 * Lets the user pick one of the groups they created before publishing an activity or a course.
 * onCreate reads submit_type, then refreshes a paged list that loadGroups fills into groups, which
 * the adapter shares. Tapping a group calls release, which opens the matching publishing screen
 * for a result. When that screen returns RESULT_OK, this one passes RESULT_OK to its own caller
 * and closes, so the pick-and-publish steps end together.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.ReleaseCurriculumActivity;
import com.example.why.leadingperson.adapter.SelectGroupRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.CreatedGroups;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布活动/课程前选择所属运动团（我创建的团）。选中后打开发布页，发布成功则带 RESULT_OK 返回。
 * submit_type：1001 发布活动，1002 发布课程
 */
public class SelectGroupActivity extends BaseActivity {

    /**
     * A missing extra defaults to the activity screen, and any submit_type other than 1001 opens
     * the course screen.
     */
    private static final int SUBMIT_ACTIVE = 1001;
    /**
     * Request code that onActivityResult checks.
     */
    private static final int REQUEST_RELEASE = 1;

    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private SelectGroupRecyclerViewAdapter adapter;
    private List<CreatedGroups> groups = new ArrayList<>();
    private int submitType;
    /**
     * Next page for load-more, set from the last successful request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        submitType = getIntent().getIntExtra("submit_type", SUBMIT_ACTIVE);
        ((TextView) findViewById(R.id.tv_title)).setText("选择运动团");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectGroupRecyclerViewAdapter(this, groups);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                release(groups.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> loadGroups(true));
        refreshLayout.setOnLoadMoreListener(layout -> loadGroups(false));
        refreshLayout.autoRefresh();
    }

    private void release(CreatedGroups group) {
        // For example, submit_type 1002 opens ReleaseCurriculumActivity.
        Intent intent = new Intent(this, submitType == SUBMIT_ACTIVE
                ? ReleaseActivitiesActivity.class : ReleaseCurriculumActivity.class);
        intent.putExtra("group_id", group.getGroup_id());
        //健康管理团（cat_id 6）发布的是服务
        intent.putExtra("type", group.getCat_id() == 6);
        startActivityForResult(intent, REQUEST_RELEASE);
    }

    private void loadGroups(final boolean refresh) {
        // A refresh always asks for page 1.
        final int requestPage = refresh ? 1 : page;
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/user/my_create_team")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SelectGroupActivity.this, error_msg);
                        if (refresh) refreshLayout.finishRefresh(false); else refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // On refresh, the old rows and the adapter's map are cleared before
                            // the status is checked. A status other than 1 therefore leaves the
                            // list empty and shows the empty view.
                            if (refresh) {
                                groups.clear();
                                adapter.clearMap();
                            }
                            if (response.getInt("status") == 1) {
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject o = data.getJSONObject(i);
                                    CreatedGroups group = new CreatedGroups();
                                    group.setGroup_id(o.getInt("group_id"));
                                    group.setName(o.getString("name"));
                                    group.setCover(o.getString("cover"));
                                    group.setCat_name(o.getString("cat_name"));
                                    group.setCat_id(o.getInt("cat_id"));
                                    groups.add(group);
                                }
                                // Moves forward only when the status is 1.
                                page = requestPage + 1;
                                if (refresh) refreshLayout.finishRefresh(true); else refreshLayout.finishLoadMore(true);
                            } else {
                                // A status other than 1 ends a refresh as successful and ends a
                                // load-more as no more data.
                                if (refresh) refreshLayout.finishRefresh(true); else refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // The server message always goes into the empty view, but that view is
                            // visible only when no groups are loaded.
                            tvEmpty.setText(response.getString("msg"));
                            tvEmpty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                            // Runs on both status paths so the cleared or extended list is drawn.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SelectGroupActivity.this, e.getMessage());
                            if (refresh) refreshLayout.finishRefresh(false); else refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the publishing screen's success to this screen's caller. If the publishing screen
        // returns without RESULT_OK, the picker stays open.
        if (requestCode == REQUEST_RELEASE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
