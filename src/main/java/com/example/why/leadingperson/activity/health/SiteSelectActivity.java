/*
 * Lets the user pick an address from a server-supplied list, or type one into an extra row after
 * the last address, and returns it to the caller as the "address" extra with RESULT_OK. onCreate
 * wires the adapter and pull-to-refresh, then autoRefresh starts getSite(REFRESH), which posts the
 * stored token and the intent's id, refills siteList and passes the type_door flag to the adapter.
 * Item clicks record selectPosition and selectAddress, and the submit click reads them. A
 * selectPosition equal to siteList.size() marks the typed-address row throughout.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.SelectSiteRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.OnRecyclerViewItemWithEditClick;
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

public class SiteSelectActivity extends BaseActivity {

    /**
     * Request modes passed to getSite; they choose whether the list is reset and which
     * refresh-layout finish call ends the spinner.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    private SelectSiteRecyclerViewAdapter adapter;
    /**
     * Read from the launching intent (0 when absent) and sent as the "id" request parameter.
     */
    private int id;

    private MyOkHttp myOkHttp;
    /**
     * Null until the typed-address row is clicked; it is then taken from that row's view so submit
     * can read its text.
     */
    private EditText et_address;

    /**
     * Reset to 1 on refresh and incremented after each successful response.
     */
    private int page = 1;
    private boolean isSelect = false;//是否选择了
    /**
     * -1 means nothing is chosen; siteList.size() means the typed-address row; any smaller value
     * indexes siteList.
     */
    private int selectPosition = -1;//选择的item position

    private List<String> siteList = new ArrayList<>();//地址列表
    /**
     * Set from siteList on a normal item click, or overwritten with the EditText contents at
     * submit when the typed-address row is chosen.
     */
    private String selectAddress;//最后选择的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_select);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        id = getIntent().getIntExtra("id", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectSiteRecyclerViewAdapter(this, siteList);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemWithEditClick() {
            @Override
            public void onItemClick(int position, View view) {
                selectPosition = position;
                // The row one past the last address is the typed-address row: its title is
                // darkened and selectAddress is left alone, because submit reads the typed text
                // instead.
                if (position == siteList.size()) {
                    ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
                    et_address = view.findViewById(R.id.et_address);
                    return;
                }

                selectAddress = siteList.get(position);

                // The adapter holding one more item than siteList means the typed-address row
                // exists; for example with 3 sites the count is 4 and that row sits at position 3,
                // and its title is greyed when a listed address is picked.
                if (adapter.getItemCount() == siteList.size() + 1) {
                    View childAt = recyclerView.getLayoutManager().findViewByPosition(siteList.size());
                    // the custom address item may be scrolled off screen
                    if (childAt != null) {
                        ((TextView) childAt.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Load more is switched off, so only pull-to-refresh and autoRefresh reach getSite even
        // though a load-more listener is registered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSite(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSite(LOAD_MORE);
            }
        });
        // Fires onRefresh, which makes the first fetch; until it succeeds the list is empty.
        refreshLayout.autoRefresh();
    }

    private void getSite(final int type) {
        // A refresh always starts again from the first page.
        if (type == REFRESH) page = 1;
        myOkHttp.post()
                .url("https://api.example/home/health/get_site")
                .addParam("key", SharedPreferencesUtil.getInstance(SiteSelectActivity.this).getToken())
                .addParam("id", String.valueOf(id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SiteSelectActivity.this, error_msg);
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
                            // Only status 1 carries data; any other status ends a refresh as
                            // successful with the list unchanged, or marks a load more as having
                            // no more data.
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // The old selection and the adapter's per-item state refer to
                                    // positions in the old list, so both are cleared before the
                                    // new sites are appended.
                                    selectPosition = -1;
                                    siteList.clear();
                                    adapter.clearMap();
                                }
                                JSONObject jsonObject = response.getJSONObject("data");
                                JSONArray site = jsonObject.getJSONArray("site");
                                for (int i = 0; i < site.length(); i++) {
                                    siteList.add(site.getString(i));
                                }
                                // Read before the refresh layout is finished, so a missing key
                                // lands in the catch and the spinner stops as failed.
                                int type_door = jsonObject.getInt("type_door");
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                page++;
                                adapter.setNewData(siteList);
                                // Any nonzero type_door turns the adapter flag on.
                                adapter.setIsDoor(type_door == 0 ? false : true);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response shows the parser message and ends the spinner
                            // as failed, leaving whatever was already added to siteList in place.
                            ToastUtils.showMessage(SiteSelectActivity.this, e.getMessage());
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.btn_submit, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.btn_submit:
                // Submitting before any row has been clicked only shows a prompt.
                if (selectPosition == -1) {
                    ToastUtils.showMessage(SiteSelectActivity.this, "请选择一个地址");
                    return;
                }
                // For the typed-address row the EditText text replaces selectAddress, and an empty
                // entry is refused with a prompt.
                if (selectPosition == siteList.size()) {
                    selectAddress = et_address.getText().toString();
                    if (selectAddress.length() == 0) {
                        ToastUtils.showMessage(SiteSelectActivity.this, "填写的地址不能为空");
                        return;
                    }
                }
                Intent intent = new Intent();
                // The caller receives the chosen or typed address under the "address" key.
                intent.putExtra("address", selectAddress);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
