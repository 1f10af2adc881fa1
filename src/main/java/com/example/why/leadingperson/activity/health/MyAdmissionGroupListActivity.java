/*
 * Shows a paged, pull-to-refresh list of the groups a user belongs to, and lets the user leave a
 * group from a row's button. Pulling down requests page 1 and replaces the list, while pulling up
 * requests the stored next page and appends to it. Both go through one request method, which
 * decides from its type argument which refresh animation to end and whether to clear the list
 * first. Leaving a group shows a blocking dialog and posts the exit request, and on success the
 * list reloads from page 1. The list object is shared with the adapter and changed in place before
 * the adapter is notified.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.MyAdmissionGroupListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.AdmissionGroup;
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

public class MyAdmissionGroupListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.btn_admission_group)
    Button btn_admission_group;

    /**
     * Next page for load-more requests; it is only set after a successful response, to the page
     * just fetched plus one.
     */
    private int page = 1; //网络请求页码
    private MyOkHttp myOkHttp;//网络请求类
    /**
     * The two request types only choose whether the list is cleared, which page is asked for and
     * which refresh animation is finished.
     */
    private static final int LOAD_MORE = 1;//上拉加载
    private static final int REFRESH = 2;//下拉刷新
    private static final int DATA_CHANGED = 1001;


    /**
     * The adapter is given this same list, so it is cleared and filled in place rather than
     * replaced.
     */
    private List<AdmissionGroup>  admissionGroupList = new ArrayList<>();
    private MyAdmissionGroupListRecyclerViewAdapter adapter;
    /**
     * Read from the intent and never changed; only the exact value 1 shows the apply button.
     */
    private int is_me;
    private int user_id;
    private View view;


    private ZLoadingDialog dialog;//显示的加载样式类
    /**
     * Set true when the dialog is shown and set back to false on every path that cancels it in the
     * exit callbacks.
     */
    private boolean isDialogShow = false; //dialog是否正在显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_admission_group_list);

        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        // Both extras default to 0 when the intent does not carry them.
        is_me = getIntent().getIntExtra("is_me",0);
        user_id = getIntent().getIntExtra("user_id", 0);

        //is_me为1时显示申请按钮
        if (is_me == 1) {
            btn_admission_group.setVisibility(View.VISIBLE);
        }

        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Any is_me other than 0 passes true here, so a value such as 2 enables the adapter's flag
        // without showing the apply button.
        adapter = new MyAdmissionGroupListRecyclerViewAdapter(this, admissionGroupList, is_me == 0 ? false : true);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {

            }
        });
        adapter.setOnButtonClick(new MyAdmissionGroupListRecyclerViewAdapter.OnButtonClick() {
            @Override
            public void onClick(int position) {
                showDialog("提交中...");
                // The position indexes the shared list the adapter draws from. The dialog is shown
                // before the request, because every exitGroup callback cancels it.
                exitGroup(admissionGroupList.get(position).getGroup_id());
            }
        });
        //刷新组件

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyCreatedActives(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyCreatedActives(LOAD_MORE);
            }
        });
        // Triggers the refresh listener above, so the first page is loaded through the same
        // REFRESH path as a manual pull.
        refreshLayout.autoRefresh();
    }


    /**
     *
     * @param type 上拉加载及下拉刷新
     */
    private void getMyCreatedActives(final int type) {
        // A refresh always asks for page 1, whatever page holds. After a successful refresh page
        // is 2, so the next load-more asks for 2 and on success sets page to 3.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://server.example/home/health/getMyGroup")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("user_id", String.valueOf(user_id))
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(MyAdmissionGroupListActivity.this, error_msg);
                        // Ends whichever animation started this request with failure, so the
                        // layout leaves its loading state; the list and page stay unchanged.
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        int status = 0;

                        String msg = "";
                        try {
                            status = response.getInt("status");
                            msg = response.getString("msg");
                            // Clearing only on REFRESH lets load-more results be appended after
                            // the items already shown.
                            if (status == 1){
                                if (type == REFRESH) {
                                    admissionGroupList.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    AdmissionGroup admissionGroup = new AdmissionGroup();
                                    JSONObject jb = jsonArray.getJSONObject(i);
                                    admissionGroup.setName(jb.getString("name"));
                                    admissionGroup.setCover(jb.getString("cover"));
                                    admissionGroup.setCat_id(jb.getInt("cat_id"));
                                    admissionGroup.setIs_chain(jb.getInt("is_chain"));
                                    admissionGroup.setGroup_id(jb.getInt("group_id"));
                                    admissionGroup.setCount(jb.getInt("count"));
                                    admissionGroup.setCat_name(jb.getString("cat_name"));
                                    admissionGroupList.add(admissionGroup);
                                }
                                // Finishing with success happens after parsing, so an exception on
                                // any item ends the animation with failure in the catch block
                                // instead.
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Derived from requestPage rather than incremented, so a refresh
                                // resets paging to 2 no matter how far load-more had gone.
                                page = requestPage + 1;//增加页码
                                // The same list is handed back to the adapter and then a full
                                // data-changed notice redraws every row.
                                adapter.updateNewData(admissionGroupList);
                                adapter.notifyDataSetChanged();

                            }else {
                                // A non-1 status on refresh still ends the animation as a success,
                                // but the list is not cleared, so earlier rows remain.
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    // On load-more, a non-1 status is treated as the end of the
                                    // data, so the footer stops offering further pages.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                        } catch (JSONException e) {

                            ToastUtils.showMessage(MyAdmissionGroupListActivity.this, e.getMessage());
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });

    }

    /**
     * The top bar closes this screen; the apply button opens the screen for joining a group, with
     * no extras.
     */
    @OnClick({R.id.rl_top, R.id.btn_admission_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.btn_admission_group:
                startActivity(new Intent(this, AdmissionGroupActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Relies on showDialog having run first, since each callback cancels dialog without a null
     * check.
     */
    private void exitGroup(int group_id) {
        myOkHttp.post()
                .url("https://server.example/home/health/exitGroup")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(MyAdmissionGroupListActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        int status = 0;
                        String msg = "";

                        try {
                            status = response.getInt("status");
                            msg = response.getString("msg");
                            // The server message is shown for both success and failure statuses,
                            // before the dialog is closed.
                            ToastUtils.showMessage(MyAdmissionGroupListActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;

                            if (status == 1) {
                                // Reloads from page 1 so the list reflects the group just left.
                                refreshLayout.autoRefresh();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(MyAdmissionGroupListActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Builds a new dialog on every call. It cannot be cancelled by touch or back, so only the exit
     * request callbacks close it.
     */
    private void showDialog(String message) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(message)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }
}
