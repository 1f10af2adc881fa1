/*
 * Lists the members of one group with paging, and lets the group owner remove a member.
 * getUserList fills the shared list from the server and also records is_boss from the same
 * response. is_boss decides whether tapping a row opens showDeleteWindow. Confirming there calls
 * deleteGroupUser, which removes the member locally on success and sets isDataChanged. finish is
 * overridden so the caller gets RESULT_OK with type 2 whenever a member was removed.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团成员：列出团里的成员；团长点成员可将其移出本团。有成员被移出时返回 type 2，团主页据此刷新
 */
public class GroupUserListActivity extends BaseActivity {
    /**
     * Request modes: REFRESH asks for page 1, and LOAD_MORE asks for the stored page.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;

    private SmartRefreshLayout refreshLayout;
    private UserListAdapter adapter;
    private final List<JSONObject> list = new ArrayList<>();
    private MyOkHttp myOkHttp;
    /**
     * Holds the most recent removal sheet so its buttons can dismiss it.
     */
    private PopupWindow popupWindow;
    private int group_id;
    private int page = 1;
    /**
     * 1 means the current user owns the group. It stays 0 until the first successful response, so
     * taps before that do nothing.
     */
    private int is_boss;
    /**
     * Set once any removal succeeds, and read in finish.
     */
    private boolean isDataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        group_id = getIntent().getIntExtra("group_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("团成员");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows show the user_name and add_time of each member object.
        adapter = new UserListAdapter(this, list, "user_name", "add_time");
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // Only the owner gets the removal sheet; taps from other users are ignored.
                if (is_boss == 1) {
                    showDeleteWindow(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(rl -> getUserList(REFRESH));
        refreshLayout.setOnLoadMoreListener(rl -> getUserList(LOAD_MORE));
        refreshLayout.autoRefresh();
    }

    private void getUserList(final int type) {
        // For example, after two pages have loaded, page is 3: a refresh asks for 1 and a
        // load-more asks for 3.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://app-server.example/Home/sports/group_user_list")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(GroupUserListActivity.this, error_msg);
                        finishLoading(type, false);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                JSONObject data = response.getJSONObject("data");
                                // Read again on every successful page, so ownership follows the
                                // latest response.
                                is_boss = data.getInt("is_boss");
                                if (type == REFRESH) {
                                    list.clear();
                                }
                                JSONArray users = data.getJSONArray("users");
                                for (int i = 0; i < users.length(); i++) {
                                    list.add(users.getJSONObject(i));
                                }
                                // page is set from requestPage, so a refresh resets paging and
                                // leaves page at 2.
                                page = requestPage + 1;
                                adapter.notifyDataSetChanged();
                                finishLoading(type, true);
                            } else if (type == REFRESH) {
                                ToastUtils.showMessage(GroupUserListActivity.this, response.getString("msg"));
                                refreshLayout.finishRefresh(true);
                            } else {
                                // A status other than 1 on load-more is taken as no more data.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(GroupUserListActivity.this, e.getMessage());
                            finishLoading(type, false);
                        }
                    }
                });
    }

    /**
     * Stops the indicator that matches the request mode. This must run on every response path, or
     * the indicator keeps spinning.
     */
    private void finishLoading(int type, boolean success) {
        if (type == REFRESH) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Takes the row object, not its position, so the removal targets the member the sheet was
     * opened for.
     */
    private void deleteGroupUser(final JSONObject user) {
        myOkHttp.post()
                .url("https://app-server.example/Home/sports/del_group_user")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("user_id", user.optString("user_id"))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(GroupUserListActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            ToastUtils.showMessage(GroupUserListActivity.this, response.getString("msg"));
                            // The message is shown in every case, but only status 1 changes the
                            // local state.
                            if (response.getInt("status") == 1) {
                                isDataChanged = true;
                                // Removes the row by the object captured when the sheet opened. No
                                // page is reloaded afterwards, so page is not adjusted.
                                list.remove(user);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(GroupUserListActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Captures the member at the time of the tap. The sheet then works on that object whatever
     * later happens to the list.
     */
    private void showDeleteWindow(int position) {
        final JSONObject user = list.get(position);
        View deleteView = LayoutInflater.from(this).inflate(R.layout.pop_delete_user, null);
        ((TextView) deleteView.findViewById(R.id.tv_userName)).setText(user.optString("user_name"));
        TextView tv_delete = deleteView.findViewById(R.id.tv_delete);
        tv_delete.setText("移出本团");
        tv_delete.setOnClickListener(v -> {
            popupWindow.dismiss();
            deleteGroupUser(user);
        });
        TextView tv_cancel = deleteView.findViewById(R.id.tv_cancel);
        tv_cancel.setText("取消");
        tv_cancel.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(deleteView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // ll_content in the shared activity_user_list layout anchors the sheet at the bottom of
        // the screen.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Overridden so every exit, including the back icon, attaches the result before the screen
     * closes.
     */
    @Override
    public void finish() {
        if (isDataChanged) {
            // type 2 tells the caller that members were removed. If none were removed, no result
            // is set.
            setResult(RESULT_OK, new Intent().putExtra("type", 2));
        }
        super.finish();
    }
}
