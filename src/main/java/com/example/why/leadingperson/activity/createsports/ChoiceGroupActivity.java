/*
 * Lets the user pick one of the groups they created and returns that choice to the calling
 * activity as a result. onCreate sets up the list, adapter and refresh layout, then autoRefresh
 * triggers getMyCreatedGroups(REFRESH), and load-more gestures call it with LOAD_MORE. Each
 * successful response parses rows into the shared createdGroupsList, which is handed to the
 * adapter, and advances page. Item clicks only raise isSelect; the chosen index is read from the
 * adapter when the back key is released, and a placeholder result with id -1 is returned if
 * nothing was clicked.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.SelectGroupRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.CreatedGroups;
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

public class ChoiceGroupActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyOkHttp myOkHttp;
    /**
     * Next page a load-more asks for; set to one past the last page that returned data.
     */
    private int page = 1;
    private SelectGroupRecyclerViewAdapter adapter;
    /**
     * Request type codes that decide whether the list is cleared and which refresh-layout finish
     * call ends the gesture.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    private List<CreatedGroups> createdGroupsList = new ArrayList<>();
    /**
     * Set true by any item click and never reset here; chooses which result onKeyUp sends back.
     */
    private boolean isSelect = false;//有没有选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_group);
        ButterKnife.bind(this);
        // Reuses the HTTP client held by the application object instead of building one per
        // screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        recyclerView.setLayoutManager(new LinearLayoutManager(ChoiceGroupActivity.this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new SelectGroupRecyclerViewAdapter(this, createdGroupsList);
        // The callback ignores position and its own isSelect argument; the selected row is later
        // taken from adapter.getSelectGroup().
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                ChoiceGroupActivity.this.isSelect = true;
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyCreatedGroups(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyCreatedGroups(LOAD_MORE);
            }
        });
        // Fires the OnRefreshListener, so page 1 loads without a user gesture.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取我创建的团队
     */
    private void getMyCreatedGroups(final int type) {
        // Refresh always asks for page 1, load-more for the stored page. Example: after a refresh
        // succeeds page becomes 2, a load-more requests 2 and on success sets page to 3.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://api.example/Home/user/my_create_team")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtils.showMessage(ChoiceGroupActivity.this, s);
                        // Every outcome must finish the gesture that started the request,
                        // otherwise its indicator keeps spinning.
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        super.onSuccess(i, jsonObject);
                        try {
                            // Status 1 means rows follow; any other status is treated as no more
                            // data.
                            int status = jsonObject.getInt("status");
                            // The value is unused, but getString throws when "msg" is absent,
                            // sending that response to the catch branch.
                            jsonObject.getString("msg");
                            if (status == 1) {//有数据
                                if (type == REFRESH) {
                                    //清空数据
                                    createdGroupsList.clear();
                                    adapter.clearMap();
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                CreatedGroups createdGroups;
                                JSONObject jsonObject1;
                                // getInt and getString throw on a missing key, so one malformed
                                // entry aborts the rest of the page, leaving earlier entries
                                // already added.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    createdGroups = new CreatedGroups();
                                    jsonObject1 = jsonArray.getJSONObject(j);
                                    createdGroups.setGroup_id(jsonObject1.getInt("group_id"));
                                    createdGroups.setName(jsonObject1.getString("name"));
                                    createdGroups.setCover(jsonObject1.getString("cover"));
                                    createdGroups.setSlogan(jsonObject1.getString("slogan"));
                                    createdGroups.setLongitude(jsonObject1.getString("longitude"));
                                    createdGroups.setLatitudu(jsonObject1.getString("latitudu"));
                                    createdGroups.setCat_id(jsonObject1.getInt("cat_id"));
                                    createdGroups.setCat_name(jsonObject1.getString("cat_name"));
                                    createdGroups.setScale(jsonObject1.getInt("scale"));
                                    createdGroupsList.add(createdGroups);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Derived from requestPage rather than incremented, so a refresh
                                // resets paging to page 2.
                                page = requestPage + 1;
                                adapter.setNewData(createdGroupsList);
                                adapter.notifyDataSetChanged();
                            } else {
                                //没数据
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors end the gesture as failed and show the exception
                            // message.
                            ToastUtils.showMessage(ChoiceGroupActivity.this, e.getMessage());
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
     * Closing through the top bar finishes without setResult, so the caller receives
     * RESULT_CANCELED.
     */
    @OnClick({R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top://返回键
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing back returns a result either way, so the caller always gets RESULT_OK from
        // this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//有选择就返回值 团队名,团队 id；没有选择就不填团队
            if (isSelect) {
                Intent intent = new Intent();
                // getSelectGroup() is used as an index into createdGroupsList, so it must point at
                // a row still in the list.
                intent.putExtra("group_id", createdGroupsList.get(adapter.getSelectGroup()).getGroup_id());
                intent.putExtra("group_name", createdGroupsList.get(adapter.getSelectGroup()).getName());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                // -1 and the "请选择" label tell the caller no group was chosen.
                intent.putExtra("group_id", -1);
                intent.putExtra("group_name", "请选择");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // The superclass handler still runs after finish() has been requested.
        return super.onKeyUp(keyCode, event);
    }
}
