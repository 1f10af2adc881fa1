/*
 * Shows the applicants for one recruitment posting, named by the "rec_id" intent extra, in a list
 * with pull-to-refresh and load-more. onCreate sets up the adapter and refresh layout, then
 * autoRefresh starts the first fetch through getJobApplyList(REFRESH). getJobApplyList posts the
 * token, rec_id and page number, parses the reply with Gson and appends it to jobApplyList, which
 * the adapter shows; page holds the next page to ask for. Tapping a row opens that applicant's
 * resume, and the row's button shows the phone number and dials it once the call permission is
 * granted.
 */
package com.example.why.leadingperson.activity.recruit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.JobApplyListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.JobAppBean;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位申请 查看简历  职位申请列表
 * */
public class JobApplicationListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Request types passed to getJobApplyList; they decide which page is requested and which
     * finish call ends the refresh layout's spinner.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;

    /**
     * Posting whose applications are listed; it defaults to 0 when the intent has no "rec_id"
     * extra.
     */
    private int rec_id;

    private JobApplyListRecyclerViewAdapter adapter;
    private MyOkHttp myOkHttp;
    /**
     * Next page to request on load-more; only a successful response advances it.
     */
    private int page = 1;
    /**
     * The adapter gets this same list instance, so changes here show up after
     * notifyDataSetChanged.
     */
    List<JobAppBean.DataBean> jobApplyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_application_list);
        ButterKnife.bind(this);
        rec_id = getIntent().getIntExtra("rec_id",0);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new JobApplyListRecyclerViewAdapter(this,jobApplyList);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isChecked) {
                // Passes the tapped applicant's user id and real name to the resume screen.
                startActivity(new Intent(JobApplicationListActivity.this, MyResumeActivity.class)
                        .putExtra("userid",jobApplyList!=null?jobApplyList.get(position).getUser_id():-1)
                        .putExtra("real_name",jobApplyList!=null?jobApplyList.get(position).getReal_name():""));
            }
        });
        adapter.setOnButtonClickListener(new JobApplyListRecyclerViewAdapter.OnButtonClickListener() {
            @Override
            public void onClick(int position) {
                // An empty list or an empty phone number shows a toast instead of the dial dialog.
                if(jobApplyList.size()==0||jobApplyList.get(position).getPhone().equals("")){
                    ToastUtils.showMessage(JobApplicationListActivity.this,"没有数据哦 ~ ");
                }else{
                    new AlertDialog.Builder(JobApplicationListActivity.this).setTitle(jobApplyList.get(position).getPhone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The permission is requested at tap time, and the result
                                    // arrives asynchronously; the call happens only if it is
                                    // granted.
                                    new RxPermissions(JobApplicationListActivity.this)
                                            .request(Manifest.permission.CALL_PHONE)
                                            .subscribe(b->{
                                                if(b)
                                                    PhoneUtils.call(jobApplyList.get(position).getPhone());
                                                else{
                                                    ToastUtils.showMessage(JobApplicationListActivity.this,"没有获取到拨打电话的权限哦 ~ ");
                                                }
                                            });
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getJobApplyList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getJobApplyList(LOAD_MORE);
            }
        });
        // Fires the refresh listener, so the first page loads without a pull gesture.
        refreshLayout.autoRefresh();
    }

    private void getJobApplyList(final int type) {
        // A refresh always asks for page 1, and load-more asks for the stored page. For example,
        // refresh sends p=1 and leaves page at 2, and the next load-more sends p=2 and leaves page
        // at 3.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://recruit.example/Home/recruitment/get_apply")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("rec_id", String.valueOf(rec_id))
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(JobApplicationListActivity.this,error_msg);
                        // A network failure stops the matching spinner as failed and leaves page
                        // unchanged, so the next load-more asks for the same page again.
                        if (type == REFRESH)
                            refreshLayout.finishRefresh(false);
                        else
                            refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try{
                            // getInt and getString throw JSONException when "status" or "msg" is
                            // missing, which sends the reply to the catch block.
                            int status = response.getInt("status");
                            response.getString("msg");
                            if (status == 1) {
                                // A refresh clears the old items only once a reply with status 1
                                // has arrived, so a failed refresh keeps the current list on
                                // screen.
                                if(type ==REFRESH)
                                    jobApplyList.clear();
                                // A status-1 reply whose "data" is missing or not an array throws
                                // here and goes to the catch block.
                                response.getJSONArray("data");
                                JobAppBean jobAppBean = new Gson().fromJson(response.toString(),JobAppBean.class);
                                // append the new page so loading more keeps earlier items
                                List<JobAppBean.DataBean> data = jobAppBean.getData();
                                if (data != null)
                                    jobApplyList.addAll(data);
                                if (type == REFRESH)
                                    refreshLayout.finishRefresh(true);
                                else
                                    refreshLayout.finishLoadMore(true);
                                // The page counter comes from requestPage, not from the old value,
                                // so a refresh resets paging to 2.
                                page = requestPage + 1;
                                // The list passed here is the same one the adapter already holds.
                                adapter.setNewData(jobApplyList);
                                adapter.notifyDataSetChanged();
                            }else{
                                // Any status other than 1 ends a refresh normally with the list
                                // unchanged; on load-more it marks the list as having no more
                                // data, which stops further load-more triggers.
                                if(type == REFRESH)
                                    refreshLayout.finishRefresh(true);
                                else
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }catch(JSONException e){
                            // A parse error is shown to the user and the active spinner finishes
                            // as failed.
                            ToastUtils.showMessage(JobApplicationListActivity.this,e.getMessage());
                            if (type == REFRESH)
                                refreshLayout.finishRefresh(false);
                            else
                                refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * The top bar closes the screen.
     */
    @OnClick(R.id.rl_top)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.rl_top){
            finish();
        }

    }
}
