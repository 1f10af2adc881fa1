/*
 * Shows one group's posts as a paged, pull-to-refresh list and lets the user open, like, delete or
 * publish a post. onCreate reads the group id from the launching intent and binds the views. It
 * then wires the adapter callbacks and refresh listeners and loads page one. The list is fetched
 * through a Retrofit/RxJava call that runs on the io scheduler and delivers results on the main
 * thread. Like and delete go through the application's shared MyOkHttp client and trigger an
 * automatic refresh when the server reports success. Within this class, page and groupDynamicList
 * change only in the fetch result handler.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.Api;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.GroupDynamicRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.GroupDynamic;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.RetrofitManager;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDynamicActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the "group_id" extra, defaulting to 0 when the extra is absent; sent with every
     * list request and forwarded to the publish screen.
     */
    private int group_id;
    private GroupDynamicRecyclerViewAdapter adapter;
    /**
     * Next page to ask for on load-more; a successful response sets it to the requested page plus
     * one.
     */
    private int page = 1;
    /**
     * Mode flags passed to getDynamicList; REFRESH restarts at page 1 and replaces the list,
     * LOAD_MORE appends the next page.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    /**
     * Request code used for both the detail and the publish screen; onActivityResult does not
     * check it, so a RESULT_OK from either screen triggers a reload.
     */
    private static final int DATA_CHANGED = 1001;
    /**
     * The adapter is given this same instance, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<GroupDynamic.DataBean> groupDynamicList = new ArrayList<>();
    /**
     * Replaced on every showDialog call, so the request callbacks cancel whichever dialog was
     * shown last.
     */
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;
    private MyOkHttp myOkHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_dynamic);
        Intent intent = getIntent();
        group_id = intent.getIntExtra("group_id", 0);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout and would otherwise stay null.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GroupDynamicRecyclerViewAdapter(this, groupDynamicList);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean b) {
                Intent intent = new Intent(GroupDynamicActivity.this, DynamicDetaisActivity.class);
                // The adapter position is used directly as an index into groupDynamicList, so both
                // must hold the same items in the same order.
                intent.putExtra("dynamic_id", groupDynamicList.get(position).getDynamic_id());
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
        adapter.setOnLikeButtonClickListenler(new GroupDynamicRecyclerViewAdapter.OnLikeButtonClickListenler() {
            @Override
            public void onClick(int position) {
                // The dialog is not cancelable by the user, so every outcome of submitLike must
                // cancel it.
                showDialog("加载中...");
                submitLike(groupDynamicList.get(position).getDynamic_id());
            }
        });
        adapter.setOnDeleteButtonClickListener(new GroupDynamicRecyclerViewAdapter.OnDeleteButtonClickListener() {
            @Override
            public void onClick(int position) {
                showDialog("加载中...");
                submitDelete(groupDynamicList.get(position).getDynamic_id());
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDynamicList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDynamicList(LOAD_MORE);
            }
        });
        // The first load goes through the refresh path, which requests page 1 and clears the list.
        getDynamicList(REFRESH);

    }

    /**
     * Posts the stored token and the post id to the delete endpoint. Each outcome closes the
     * dialog and shows a message: network failure, an unparsable body, or a parsed status. Only
     * status 1 reloads the list.
     */
    private void submitDelete(int dynamic_id) {
        myOkHttp.post()
                .url("https://app.example/Home/dynamic/del_dynamic")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("dynamic_id", String.valueOf(dynamic_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(GroupDynamicActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(GroupDynamicActivity.this, msg);
                            if (status == 1) {
                                // autoRefresh fires the OnRefreshListener registered in onCreate,
                                // which reloads page 1 so the deleted post disappears.
                                refreshLayout.autoRefresh();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(GroupDynamicActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a new leaf-style loading dialog with the given hint text; touching outside it or
     * pressing back does not dismiss it.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(GroupDynamicActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(text)
                .setHintTextSize(16).setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5).setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false).show();
        isDialogShow = true;
    }

    /**
     * Same flow as submitDelete but against the like endpoint; on status 1 the refresh reloads
     * page 1 with the updated like state.
     */
    private void submitLike(int dynamic_id) {
        myOkHttp.post()
                .url("https://app.example/Home/dynamic/dynamic_like")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("dynamic_id", String.valueOf(dynamic_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(GroupDynamicActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(GroupDynamicActivity.this, msg);
                            if (status == 1) {
                                refreshLayout.autoRefresh();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(GroupDynamicActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests one page of posts for group_id and updates the list and the refresh layout
     * according to refresh_type and the response status.
     */
    private void getDynamicList(final int refresh_type) {
        // For example, REFRESH always asks for page 1, while LOAD_MORE after a refresh and one
        // load-more (page == 3) asks for page 3.
        final int requestPage = refresh_type == REFRESH ? 1 : page;
        RetrofitManager.create().create(Api.class)
                .getGroupDynamicList(SharedPreferencesUtil.getInstance(this).getToken(), group_id, requestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupDynamic>() {
                    // No Disposable is kept, so nothing here cancels the request when the activity
                    // finishes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupDynamic groupDynamic) {
                        // Any status other than 1 is treated as no data: a refresh ends quietly
                        // and a load-more is marked as exhausted.
                        if (groupDynamic.getStatus() == 1) {
                            if (refresh_type == REFRESH) {
                                // The list is cleared only after a successful response, so a
                                // failed refresh keeps the items already shown.
                                groupDynamicList.clear();
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                            groupDynamicList.addAll(groupDynamic.getData());
                            // Passes the same list instance the adapter already holds;
                            // notifyDataSetChanged then redraws all rows.
                            adapter.setNewData(groupDynamicList);
                            adapter.notifyDataSetChanged();
                            // Set from requestPage rather than incremented, so after a refresh of
                            // page 1 the next load-more asks for page 2.
                            page = requestPage + 1;
                        } else {
                            if (refresh_type == REFRESH) {
                                // A refresh with a non-1 status still finishes as successful and
                                // keeps the old list.
                                refreshLayout.finishRefresh(true);
                            } else {
                                // Marks the footer as having no more data, which stops further
                                // load-more callbacks.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse error, shows the message and finishes whichever
                        // indicator is active as failed; page and the list stay unchanged.
                        ToastUtils.showMessage(GroupDynamicActivity.this, e.getMessage());
                        if (refresh_type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The top bar closes the screen; the submit text opens the publish screen for the same group.
     */
    @OnClick({R.id.rl_top, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.tv_sumbit:
                Intent intent = new Intent(this, PublicationDynamicsActivity.class);
                intent.putExtra("group_id", group_id);
                // Started for a result so that a successful publish triggers a refresh in
                // onActivityResult.
                startActivityForResult(intent, DATA_CHANGED);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_OK reloads page 1 through the refresh listener; other
        // result codes leave the list as it is.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }


}
