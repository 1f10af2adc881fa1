/*
 * Shows the courses of one group in a pull-to-refresh list that loads more pages on demand. When
 * the group has category 6 and is a studio, the same list is titled as special services. Intent
 * extras set the group, the title and the empty hint, whose wording depends on whether the viewer
 * is the group's boss. getCourses is the single loader for both gestures. A refresh asks for page
 * 1 and replaces datas, while a load-more asks for the stored page and appends. Tapping a row
 * opens the detail screen with that row's course_id.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.SportsGroupMainCurriculumRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团课程 / 特色服务列表：该团的全部课程（工作室健康管理团为特色服务），点击进入详情
 */
public class CharacteristicServiceListActivity extends BaseActivity {

    /**
     * These request kinds choose the page number, whether datas is cleared, and which
     * refresh-layout finish call is made.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;

    private int group_id;
    /**
     * The next page for load-more. For example, after a successful refresh page is 2, so a
     * load-more asks for p=2 and then sets page to 3. A failed request leaves page unchanged, so
     * the same page is asked for again.
     */
    private int page = 1;
    private List<GroupDetails.CouBean> datas = new ArrayList<>();
    private SportsGroupMainCurriculumRecyclerViewAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characteristic_service_list);
        group_id = getIntent().getIntExtra("group_id", 0);
        int cat_id = getIntent().getIntExtra("cat_id", 0);
        int is_studio = getIntent().getIntExtra("is_studio", 0);
        int is_boss = getIntent().getIntExtra("is_boss", 0);
        // For example, cat_id 6 with is_studio 1 gives the 特色服务 title, while cat_id 6 with
        // is_studio 0 gives 团课程.
        boolean isService = cat_id == 6 && is_studio == 1;
        ((TextView) findViewById(R.id.tv_title)).setText(isService ? "特色服务" : "团课程");
        tvEmpty = findViewById(R.id.tv_empty);
        // A boss sees a hint about having published nothing yet, while other viewers see a generic
        // empty message.
        tvEmpty.setText(is_boss == 1 ? (isService ? "还没有发布服务" : "还没有发布课程") : "暂无内容");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SportsGroupMainCurriculumRecyclerViewAdapter(this, datas);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                Intent intent = new Intent(CharacteristicServiceListActivity.this, CharacteristicServiceActivity.class);
                // datas is the same list the adapter was given, so the position maps directly to
                // the tapped course.
                intent.putExtra("course_id", datas.get(position).getCourse_id());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> getCourses(REFRESH));
        refreshLayout.setOnLoadMoreListener(layout -> getCourses(LOAD_MORE));
        getCourses(REFRESH);
    }

    private void getCourses(final int type) {
        // A refresh always restarts at page 1, however far paging had gone.
        final int requestPage = type == REFRESH ? 1 : page;
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://sportsgroup.example/Home/sports/course_list")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("cat_id", "")
                .addParam("group_id", String.valueOf(group_id))
                .addParam("p", String.valueOf(requestPage))
                .addParam("title", "")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CharacteristicServiceListActivity.this, error_msg);
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (type == REFRESH) {
                                // datas is cleared before the status is checked. A refresh
                                // answered with any status other than 1 therefore leaves the list
                                // empty and shows the empty hint.
                                datas.clear();
                                refreshLayout.finishRefresh(true);
                            }
                            if (response.getInt("status") == 1) {
                                List<GroupDetails.CouBean> list = new Gson().fromJson(response.getJSONArray("data").toString(),
                                        new TypeToken<List<GroupDetails.CouBean>>() {
                                        }.getType());
                                datas.addAll(list);
                                // page is set from requestPage rather than incremented, so a
                                // successful refresh resets paging to 2.
                                page = requestPage + 1;
                                if (type == LOAD_MORE) {
                                    refreshLayout.finishLoadMore(true);
                                }
                            } else if (type == LOAD_MORE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // The adapter is given the same datas list each time, followed by a
                            // full redraw.
                            adapter.setNewData(datas);
                            adapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            ToastUtils.showMessage(CharacteristicServiceListActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
