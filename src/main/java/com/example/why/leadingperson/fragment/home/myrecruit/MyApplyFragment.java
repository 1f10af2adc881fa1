/*
 * Shows the signed-in user's job applications as a pageable list and lets the user withdraw one.
 * Pull-to-refresh and load-more on the SmartRefreshLayout both call getMyApplyJob. That method
 * posts the login token and a page number, then replaces or extends myApplyJobList, which is the
 * same list instance the adapter draws. Withdrawing a row goes through showDialog and then reCall,
 * and reCall removes the row from that list when the server accepts. A RESULT_OK from a screen
 * this fragment opened marks the host activity's data as changed and reloads from page one.
 */
package com.example.why.leadingperson.fragment.home.myrecruit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.recruit.MyRecruitActivity;
import com.example.why.leadingperson.activity.recruit.MyResumeActivity;
import com.example.why.leadingperson.activity.recruit.RecruitDetailsActivity;
import com.example.why.leadingperson.adapter.MyApplyRecruitRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.MyApplyJob;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplyFragment extends Fragment {
    private View view;
    private MyApplyRecruitRecyclerViewAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Only REFRESH is ever tested for, so any other type value, LOAD_MORE included, takes the
     * load-more branches in the response handlers.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;

    /**
     * Request code for the details screen; onActivityResult acts on resultCode alone and never
     * compares against this value.
     */
    private static final int DATA_CHANGED = 1001;

    /**
     * Next page to ask for on load-more. A refresh always asks for page 1, and each page that
     * returns status 1 sets this to one past the page requested: after a refresh it is 2, and
     * after loading page 2 it is 3.
     */
    private int page = 1;
    /**
     * Handed by reference to the adapter, so rows added or removed here are what the adapter shows
     * once notified, and an adapter position is an index into this list.
     */
    private List<MyApplyJob> myApplyJobList = new ArrayList<>();

    private MyOkHttp myOkHttp;

    /**
     * Tracks whether the withdraw progress dialog is up; it is set when the dialog opens and
     * cleared in every reCall callback.
     */
    private boolean isDialogShow = false;
    /**
     * Replaced by a new instance on each showDialog call, and reCall's callbacks dismiss whichever
     * instance is current.
     */
    private ZLoadingDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the application-wide HTTP client; the host application must be MyApplication, or
        // this cast throws ClassCastException.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_apply, container, false);
        ButterKnife.bind(this, view);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyApplyRecruitRecyclerViewAdapter(getActivity(), myApplyJobList);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // 跳转至职位详情界面
                Intent intent = new Intent(getActivity(), RecruitDetailsActivity.class);
                // The click position indexes myApplyJobList directly, because the adapter draws
                // that same list.
                intent.putExtra("rec_id", myApplyJobList.get(position).getRec_id());
                // Started for a result so that a RESULT_OK from the details screen reaches
                // onActivityResult and reloads the list.
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
        adapter.setOnApplyButtonClick(new MyApplyRecruitRecyclerViewAdapter.OnApplyButtonClick() {
            @Override
            public void onClick(int position) {
                // The dialog cannot be closed by the user, so it stays up until one of reCall's
                // callbacks dismisses it.
                showDialog("撤回中...");
                isDialogShow = true;
                reCall(position);
            }
        });
        // 设置线条
        DividerItemDecoration lineItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // 设置需要设置drawable 资源文件 ， 实现 一条分割线
        lineItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(lineItemDecoration);
        // The list is filled only through these listeners; the first load is started below.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyApplyJob(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyApplyJob(LOAD_MORE);
            }
        });
        // Shows the refresh header and fires the refresh listener above, so the first page loads
        // through the same REFRESH path as a pull-down.
        refreshLayout.autoRefresh();

        return view;
    }


    // 撤回简历
    private void reCall(final int position) {
        // Posts the token and the row's rec_id. The position captured at click time is reused in
        // the callback to remove the row, so that index must still point at the same row when the
        // reply arrives.
        myOkHttp.post()
                .url("https://app.example/Home/recruitment/del_apply")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("rec_id", String.valueOf(myApplyJobList.get(position).getRec_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Every exit from this request dismisses the dialog; a non-cancelable
                        // dialog left open would block the screen.
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(getActivity(), error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");

                            dialog.dismiss();
                            isDialogShow = false;
                            // The server's msg is shown for every parsed reply, whatever its
                            // status.
                            ToastUtils.showMessage(getActivity(), msg);
                            if (status == 1) {
                                // Status 1 means the withdrawal went through: the row leaves the
                                // shared list, and the adapter animates the removal of that single
                                // item.
                                myApplyJobList.remove(position);
                                adapter.upDateData(myApplyJobList);
                                adapter.notifyItemRangeRemoved(position, 1);
                            } else if (status == -1) {
                                // 跳转至简历界面
                                startActivity(new Intent(getActivity(), MyResumeActivity.class));
                            }
                        } catch (JSONException e) {
                            // A reply missing status or msg lands here, and it still closes the
                            // dialog and resets the flag.
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                        }
                    }
                });
    }

    // 显示加载进度条
    private void showDialog(String hint) {
        // Builds a fresh dialog on each call, with touch-outside and back-key cancel both disabled
        // so that only code can close it.
        dialog = new ZLoadingDialog(getActivity());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hint)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    // 请求我的申请数据
    private void getMyApplyJob(final int type) {
        // A refresh always asks for page 1, and a load-more asks for the stored next page. The
        // value is captured as final so the callback advances page from the page that was actually
        // requested.
        final int requestPage = type == REFRESH ? 1 : page;

        myOkHttp.post()
                .url("https://app.example/Home/user/my_apply_rec")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                        // The layout must be told the request ended, or its header or footer keeps
                        // spinning; false marks the request as failed.
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            // Reading msg here means a reply without that key throws JSONException
                            // and is handled as a failure.
                            response.getString("msg");

                            if (status == 1) {
                                if (type == REFRESH) {
                                    // Old rows are dropped on refresh only when the status is 1;
                                    // any other status keeps the current list on screen.
                                    myApplyJobList.clear();
                                }
                                // Each element must carry every key read below. One missing key
                                // throws JSONException, and the catch then ends the refresh or
                                // load as failed.
                                JSONArray jsonArray = response.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MyApplyJob myApplyJob = new MyApplyJob();
                                    JSONObject myApplyJobObject = jsonArray.getJSONObject(i);
                                    myApplyJob.setRec_id(myApplyJobObject.getInt("rec_id"));
                                    myApplyJob.setTitle(myApplyJobObject.getString("title"));
                                    myApplyJob.setPosition(myApplyJobObject.getString("position"));
                                    myApplyJob.setSalary(myApplyJobObject.getString("salary"));
                                    myApplyJob.setCount(myApplyJobObject.getInt("count"));
                                    myApplyJob.setWork_years(myApplyJobObject.getString("work_years"));
                                    myApplyJob.setEdu_req(myApplyJobObject.getString("edu_req"));
                                    myApplyJob.setLongitude(myApplyJobObject.getString("longitude"));
                                    myApplyJob.setLatitude(myApplyJobObject.getString("latitude"));
                                    myApplyJob.setAdd_time(myApplyJobObject.getString("add_time"));
                                    myApplyJob.setName(myApplyJobObject.getString("name"));
                                    myApplyJob.setNature(myApplyJobObject.getString("nature"));
                                    myApplyJob.setScale(myApplyJobObject.getString("scale"));
                                    myApplyJob.setIndustry(myApplyJobObject.getString("industry"));

                                    myApplyJobList.add(myApplyJob);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }

                                // Advanced only on status 1, so a failed request or a non-1 reply
                                // leaves page alone and the next load-more asks for the same page
                                // again.
                                page = requestPage + 1;
                                adapter.upDateData(myApplyJobList);
                                // The whole list is redrawn because it may have been both cleared
                                // and appended in one reply.
                                adapter.notifyDataSetChanged();
                            } else {
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    // On load-more, any status other than 1 counts as the end of
                                    // the data, and the footer stops offering further loads.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the request code. The host must be MyRecruitActivity for
        // this cast, and setting its isDataChanged flag records that this fragment's data changed.
        if (resultCode == Activity.RESULT_OK) {
            ((MyRecruitActivity) getActivity()).isDataChanged = true;
            // 刷新数据
            refreshLayout.autoRefresh();
        }
    }

}
