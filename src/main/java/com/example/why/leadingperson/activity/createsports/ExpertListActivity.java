/*
 * Shows the experts of one group as a paged, pull-to-refresh list and lets the user remove one
 * through a bottom popup. onCreate wires the refresh and load-more callbacks to getUserList and
 * starts a refresh at once. getUserList posts the token, group_id and page number, then rebuilds
 * or extends `list` and advances `page`. Tapping a row opens showDeleteWindow; its delete button
 * shows a loading dialog and calls deleteGroupUser, which on a success status removes that row
 * from `list`. The same `list` object goes to the adapter's constructor and to setNewData, and
 * each change to it is followed by an adapter notify call.
 */
package com.example.why.leadingperson.activity.createsports;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.ExpertListRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Expert;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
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

public class ExpertListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * HTTP client owned by the application object and assigned in onCreate; both requests in this
     * class go through it.
     */
    private MyOkHttp myOkHttp;
    /**
     * Rows on screen. A refresh clears it, a load more appends to it and a delete removes one
     * entry by position.
     */
    private List<Expert> list = new ArrayList<>();
    /**
     * Group whose experts are listed. It is read from the intent in onCreate and is 0 when the
     * extra is absent. It is sent with both the list and the delete request.
     */
    private int group_id;
    /**
     * Next page for a load more to request. It starts at 1 and is set to requestPage + 1 after
     * each successful fetch. For example, a refresh loads page 1 and sets 2, and the next load
     * more requests 2 and sets 3.
     */
    private int page = 1;
    private ExpertListRecyclerviewAdapter adapter;
    /**
     * Replaced by a new popup on every row tap. The delete and cancel listeners dismiss whichever
     * popup is current.
     */
    private PopupWindow popupWindow;
    /**
     * Created by showDialog and cancelled by deleteGroupUser's callbacks, so those callbacks rely
     * on showDialog having run first.
     */
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;
    /**
     * Request kinds passed to getUserList. They decide which page is asked for, whether `list` is
     * cleared and which finish call refreshLayout gets.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_list);
        // Views annotated with @BindView are null until this binding runs, so it must come before
        // any use of refreshLayout or recyclerView.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        group_id = getIntent().getIntExtra("group_id", 0);
        adapter = new ExpertListRecyclerviewAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getUserList(LOAD_MORE);
            }
        });
        // Runs after both listeners are set, so the first page loads through the same onRefresh
        // path as a manual pull.
        refreshLayout.autoRefresh();

        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // The tapped position is both an index into `list` and the index deleteGroupUser
                // later removes.
                showDeleteWindow(list.get(position).getUsername(), list.get(position).getEnter_id(),
                        position);
            }
        });

    }

    /**
     * Fetches one page for group_id. REFRESH always asks for page 1 and replaces `list`; LOAD_MORE
     * asks for `page` and appends. Every path ends with a finish call on refreshLayout so its
     * spinner stops.
     */
    private void getUserList(final int type) {
        // Captured in a final local because the callback runs later and computes the next page
        // from it.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://api.sportsapp.example/home/user/expertsList")
                .addParam("key", SharedPreferencesUtil.getInstance(ExpertListActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {

                    // Transport failure: `list` and `page` stay unchanged, and the spinner is
                    // closed as failed.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ExpertListActivity.this, error_msg);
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
                            String msg = response.getString("msg");
                            // A status of 1 means rows were returned. Any other status is taken as
                            // no data.
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // Only a refresh clears the list, so a load more keeps the
                                    // earlier pages.
                                    list.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Expert expert = new Expert();
                                    // getInt and getString throw JSONException when a key is
                                    // missing. Control then jumps to the catch below, with rows
                                    // parsed earlier on this page already in `list` and `page` not
                                    // advanced.
                                    expert.setEnter_id(jsonObject.getInt("enter_id"));
                                    expert.setUser_id(jsonObject.getInt("user_id"));
                                    expert.setGroup_id(jsonObject.getInt("group_id"));
                                    expert.setStatus(jsonObject.getInt("status"));
                                    expert.setAdd_time(jsonObject.getInt("add_time"));
                                    expert.setUsername(jsonObject.getString("username"));
                                    expert.setHead_img(jsonObject.getString("head_img"));
                                    list.add(expert);
                                }
                                if (type == REFRESH)
                                    refreshLayout.finishRefresh(true);
                                else
                                    refreshLayout.finishLoadMore(true);
                                // Advances from the page actually requested rather than from the
                                // field, so a refresh always resets the paging to 2.
                                page = requestPage + 1;
                                adapter.setNewData(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                // With a non-1 status, a refresh ends as successful and leaves the
                                // list unchanged. A load more marks the end of data, which stops
                                // further load-more callbacks.
                                if (type == REFRESH)
                                    refreshLayout.finishRefresh(true);
                                else
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(ExpertListActivity.this, e.getMessage());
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
     * Asks the server to remove entry enter_id from group_id. On a status of 1 it drops
     * `list[position]` locally. Every callback path cancels the loading dialog.
     */
    private void deleteGroupUser(final int enter_id, final int position) {
        myOkHttp.post()
                .url("https://api.sportsapp.example/home/user/deleteAction")
                .addParam("key", SharedPreferencesUtil.getInstance(ExpertListActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("enter_id", String.valueOf(enter_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ExpertListActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ExpertListActivity.this, msg);
                            if (status == 1) {
                                // Uses the position captured when the row was tapped.
                                list.remove(position);
                                adapter.setNewData(list);
                                // The range notify rebinds the rows that shifted up. For example,
                                // removing position 1 from 5 rows leaves size 4, so positions 1 to
                                // 3 (count 3) are rebound.
                                adapter.notifyItemRemoved(position);
                                adapter.notifyItemRangeChanged(position, list.size() - position);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ExpertListActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * The top bar closes the screen.
     */
    @OnClick(R.id.rl_top)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
        }
    }

    /**
     * Builds a bottom popup naming the user, with delete and cancel actions, and dims the activity
     * window while the popup is open.
     */
    private void showDeleteWindow(String userName, final int enter_id, final int position) {
        View deleteView = LayoutInflater.from(this).inflate(R.layout.pop_delete_user, null);
        ((TextView) deleteView.findViewById(R.id.tv_userName)).setText(userName);
        ((TextView) deleteView.findViewById(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the OnDismissListener below, which restores full window alpha
                // before the loading dialog appears.
                popupWindow.dismiss();
                showDialog("删除中");
                isDialogShow = true;
                deleteGroupUser(enter_id, position);
            }
        });
        ((TextView) deleteView.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(deleteView);
        // The outside-touchable, focusable and background-drawable settings together let a tap
        // outside the popup or the back key dismiss it. ColorDrawable(0) is fully transparent.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Lets the popup window extend beyond the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The y offset lifts the popup by the navigation bar height so it sits above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    // 设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.3f while the popup is open, 1f after
        // it is dismissed. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Creates a new loading dialog on each call. It cannot be cancelled by touch or back, so only
     * code that calls dialog.cancel() closes it.
     */
    private void showDialog(String hint) {
        dialog = new ZLoadingDialog(ExpertListActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(hint)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }
}
