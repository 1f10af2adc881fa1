/*
 * Shows the current user's published job requests in a paged list with pull-to-refresh and
 * load-more, and opens the edit and publish screens. Both gestures call getMyPulishedJobList. It
 * posts the stored token and a page number, turns each returned object into a RequestJob appended
 * to requestJobList, then advances page. The adapter holds that same list instance, so it is
 * notified after each successful change. The edit and publish screens are started for a result,
 * and an OK result reruns the refresh from page 1.
 */
package com.example.why.leadingperson.activity.requestjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.MyPublishedJobRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.RequestJob;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发布的职位
 */
public class MyPublishedJobActivity extends BaseActivity {
    /**
     * Request kinds passed to getMyPulishedJobList: REFRESH restarts at page 1 and replaces the
     * list, while LOAD_MORE uses page and appends.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    /**
     * Request code for both the edit and publish screens; onActivityResult does not check it and
     * refreshes on any OK result.
     */
    private static final int DATA_CHANGED = 1001;
    /**
     * Next page for a load-more; it is written only after a successful response, so a failed load
     * retries the same page.
     */
    private int page = 1;
    private MyOkHttp myOkHttp;
    /**
     * Shared with the adapter and indexed by the item click handler, so its order must match the
     * rows shown.
     */
    private List<RequestJob> requestJobList = new ArrayList<>();
    private MyPublishedJobRecyclerViewAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_publishJob)
    Button btn_publishJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_published_job);
        ButterKnife.bind(this);

        // Shares the HTTP client held by the application object.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyPublishedJobRecyclerViewAdapter(this, requestJobList);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // Hands the tapped job to the editor as a Parcelable under the key "job"; the
                // position indexes requestJobList, the list the adapter was built on.
                Intent intent=new Intent(MyPublishedJobActivity.this,EditPublishedJobActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("job",requestJobList.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent,DATA_CHANGED);
            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyPulishedJobList(REFRESH);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyPulishedJobList(LOAD_MORE);
            }
        });

        // Starts the refresh animation, which fires the refresh listener and so loads page 1 when
        // the screen opens.
        refreshLayout.autoRefresh();
    }

    private void getMyPulishedJobList(final int type) {
        // Worked example: after pages 1 and 2 have loaded, page is 3, so a load-more asks for 3; a
        // refresh asks for 1 and, on success, sets page back to 2.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://api.leading.example/Home/user/my_create_req_job")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(MyPublishedJobActivity.this, error_msg);
                        // Each path must finish the matching gesture, or the header or footer
                        // keeps spinning.
                        if(type==REFRESH){
                            refreshLayout.finishRefresh(false);
                        }else{
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            response.getString("msg");
                            // Status 1 means a data array follows; any other status is treated as
                            // having no more data.
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // The list is cleared only once a refresh has succeeded, so a
                                    // failed refresh keeps the old rows on screen.
                                    requestJobList.clear();
                                }
                                JSONArray dataArray = response.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // Every field is read with a throwing getter, so a missing or
                                    // mistyped field in any item jumps to the catch block below.
                                    JSONObject dataObject = dataArray.getJSONObject(i);
                                    RequestJob job = new RequestJob();
                                    job.setReq_id(dataObject.getInt("req_id"));
                                    job.setUser_id(dataObject.getInt("user_id"));
                                    job.setPosition(dataObject.getString("position"));
                                    job.setSalary(dataObject.getString("salary"));
                                    job.setNature(dataObject.getString("nature"));
                                    job.setScale(dataObject.getString("scale"));
                                    job.setAddress(dataObject.getString("address"));
                                    job.setAdd_time(dataObject.getString("add_time"));
                                    requestJobList.add(job);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Based on requestPage rather than the old page, so a refresh
                                // resets paging.
                                page = requestPage + 1;
                                adapter.setNewData(requestJobList);
                                adapter.notifyDataSetChanged();

                            } else {
                                // Without data, a refresh still ends as successful and leaves the
                                // list as it was, while a load-more marks the end so the footer
                                // stops loading.
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(MyPublishedJobActivity.this, e.getMessage());
                            if(type==REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else{
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PublishJobActivity sets RESULT_OK only when the server reports status 1; any OK result
        // reloads from page 1.
        if(resultCode==RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The top bar closes the screen; the publish button opens the empty form, whose OK result
     * triggers a reload.
     */
    @OnClick({R.id.rl_top, R.id.btn_publishJob})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.btn_publishJob:
                Intent intent=new Intent(MyPublishedJobActivity.this,PublishJobActivity.class);
                startActivityForResult(intent,DATA_CHANGED);
                break;
        }
    }
}
