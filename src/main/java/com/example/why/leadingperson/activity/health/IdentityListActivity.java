/*
 * Shows a paged, pull-to-refresh list of identity records for the one identity category passed in
 * the Intent. onCreate reads identity_id and identity_name, sets up the list through initList,
 * then starts the first refresh. The refresh and load-more listeners both call getIdentityList,
 * with REFRESH or LOAD_MORE. getIdentityList posts the token, category id and page number, parses
 * the JSON "data" array into Identity objects in the shared datas list, advances page and updates
 * the adapter. Tapping a row opens HealthServiceMainActivity with that row's id.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.IdentityListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Identity;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.MyRecyclerView;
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
 * 题目：身份列表
 */
public class IdentityListActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields during the bind call in onCreate; before that call they
     * are null.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * REFRESH and LOAD_MORE only choose the branch taken in getIdentityList, so all that matters
     * is that their values differ.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;
    private static final int DATA_CHANGED = 1001;
    private MyOkHttp myOkHttp;
    private IdentityListRecyclerViewAdapter adapter;
    /**
     * The adapter receives this same list in initList and again through upDateData, and item
     * clicks index into it by position.
     */
    private List<Identity> datas = new ArrayList<>();
    /**
     * Holds the next page that load-more will request; it starts at 1 and becomes one past the
     * last page that loaded successfully.
     */
    private int page = 1;
    /**
     * Defaults to 0 when the Intent carries no identity_id extra.
     */
    private int identity_id;
    private String identity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_list);
        // Bind must run before setText and initList, because both use the bound views.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        identity_id = getIntent().getIntExtra("identity_id", 0);
        Log.d("TAG", "identity_idonCreate: " + identity_id);
        identity_name = getIntent().getStringExtra("identity_name");
        tv_title.setText(identity_name);
        // initList runs before the first request so the adapter already exists when onSuccess
        // calls upDateData.
        initList();
        getIdentityList(REFRESH);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getIdentityList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getIdentityList(LOAD_MORE);
            }
        });
    }

    private void getIdentityList(final int type) {
        // A refresh always asks for page 1, while load-more asks for the stored page. For example,
        // after pages 1 and 2 have loaded, page is 3, so load-more sends p=3; a refresh sends p=1
        // and on success sets page back to 2.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://api.example/Home/health/identity_list")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("identity_id", String.valueOf(identity_id))
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    // On a network failure the matching indicator is finished as failed, so its
                    // spinner stops.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(IdentityListActivity.this, error_msg);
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
                            // A status of 1 means rows were returned; any other status is handled
                            // as the end of the data.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // Only a refresh clears the list, so each load-more page is
                                    // appended after the rows already shown.
                                    datas.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Identity identity = new Identity();
                                    // getInt, getString and getDouble throw JSONException when a
                                    // key is missing, which sends the whole response to the catch
                                    // block below.
                                    identity.setId(object.getInt("id"));
                                    identity.setUser_id(object.getInt("user_id"));
                                    identity.setReal_name(object.getString("real_name"));
                                    identity.setSex_id(object.getInt("sex_id"));
                                    identity.setIdentity_id(object.getInt("identity_id"));
                                    identity.setQualification(object.getString("qualification"));
                                    identity.setHobby(object.getString("hobby"));
                                    identity.setOrder_num(object.getInt("order_num"));
                                    identity.setConsulting_price(object.getDouble("consulting_price"));
                                    identity.setService_price(object.getDouble("service_price"));
                                    identity.setHead_img(object.getString("head_img"));
                                    identity.setIdentity_name(object.getString("identity_name"));
                                    datas.add(identity);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // page is computed from requestPage rather than incremented, so a
                                // successful refresh also restarts paging.
                                page = requestPage + 1;
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    // For load-more, a status other than 1 marks the list as
                                    // having no more data, which stops further load-more triggers.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure shows the exception message and finishes the
                            // indicator as failed, and page stays unchanged, so the next load-more
                            // asks for the same page again.
                            ToastUtils.showMessage(IdentityListActivity.this, e.getMessage());
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new IdentityListRecyclerViewAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean flag) {
                //点击条目跳转服务信息页面
                Intent intent = new Intent(IdentityListActivity.this, HealthServiceMainActivity.class);
                // position indexes datas directly, so the adapter must show rows in the same order
                // as datas.
                intent.putExtra("id", datas.get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Tapping the top bar closes this screen and returns to the previous one.
     */
    @OnClick({R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回上级界面
            case R.id.rl_top:
                finish();
                break;
            default:
                break;
        }
    }

}
