/*
 * Shows a group's activities as a paged list with pull-to-refresh and load-more. onCreate reads
 * the group id, builds the list and adapter in initData, connects both refresh-layout gestures to
 * getActiveList, and then starts an automatic refresh. getActiveList posts one page request. Its
 * callback fills the shared datas list, advances page and ends the gesture. datas is the same list
 * the adapter holds, so it is changed in place and the adapter is then notified. Tapping a row
 * opens that activity's detail screen, and tapping the top bar closes this one.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.ActiveDetailsActivity;
import com.example.why.leadingperson.adapter.GroupAllActiveRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.GroupDetails;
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

public class GroupAllActiveListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Holds every loaded row in order. The adapter is given this very list, and a refresh clears
     * it before the new first page goes in.
     */
    private List<GroupDetails.ActBean> datas = new ArrayList<>();
    private GroupAllActiveRecyclerViewAdapter adapter;
    /**
     * Request types passed to getActiveList. They choose which page is asked for and which finish
     * call ends the gesture.
     */
    public static final int LOAD_MORE = 1;
    public static final int REFRESH = 2;
    /**
     * Next page to load more. It starts at 1 and moves past the page just fetched only after that
     * page parses without error, so a failed refresh leaves it as it was.
     */
    private int page = 1;
    private MyOkHttp myOkHttp;
    /**
     * Group whose activities are listed, taken from the "group_id" extra. It is 0 when the extra
     * is absent.
     */
    private int group_id;
    /**
     * Request code used when the detail screen is started from a row click.
     */
    private static final int DATA_CHANGED = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_all_active_list);
        group_id = getIntent().getIntExtra("group_id", 0);
        // Binding must happen before initData and the listener setup, since both use the bound
        // views.
        ButterKnife.bind(this);
        // Shared HTTP client held by the application object.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getActiveList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getActiveList(LOAD_MORE);
            }
        });
        // Shows the refresh header and fires onRefresh, so the first page loads through the same
        // REFRESH path. initData has already built the adapter that the callback uses.
        refreshLayout.autoRefresh();
    }

    /**
     * Posts one list request and handles the JSON reply. The page is fixed before the call, so the
     * callback advances from the page actually requested. For example, after a refresh page
     * becomes 2; a load-more then asks for 2 and, on success, sets page to 3.
     */
    private void getActiveList(final int type) {
        // A refresh always asks for page 1 and leaves page alone until the reply parses.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://backend.example/Home/activity/activity_list")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("cat_id", "")
                .addParam("group_id", String.valueOf(group_id))
                .addParam("p", String.valueOf(requestPage))
                .addParam("title", "")
                .addParam("cat_id", "")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(GroupAllActiveListActivity.this, error_msg);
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
                            // Any missing key or wrong type throws JSONException and goes to the
                            // catch below. Beans parsed before the throw stay in datas, and the
                            // catch redraws them.
                            int status = response.getInt("status");
                            // msg is not used further, but reading it still requires the key. A
                            // reply without it goes to the catch even when status is 1.
                            String msg = response.getString("msg");
                            // Status 1 means rows came back; any other value is handled as no
                            // data.
                            if (status == 1) {
                                // A refresh replaces the list, so old rows are dropped only once
                                // the reply has status 1.
                                if (type==REFRESH){
                                    datas.clear();
                                }
                                JSONArray data = response.getJSONArray("data");
                                // Every field below is read with a strict getter, so one bad entry
                                // stops the loop.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    GroupDetails.ActBean bean = new GroupDetails.ActBean();
                                    bean.setActivity_id(jsonObject.getInt("activity_id"));
                                    bean.setName(jsonObject.getString("name"));
                                    bean.setCover(jsonObject.getString("cover"));
                                    bean.setCat_id(jsonObject.getInt("cat_id"));
                                    bean.setPrice(jsonObject.getDouble("price"));
                                    bean.setAddress(jsonObject.getString("address"));
                                    bean.setScope_start_time(jsonObject.getString("scope_start_time"));
                                    bean.setScope_end_time(jsonObject.getString("scope_end_time"));
                                    bean.setSpecific_start_time(jsonObject.getString("specific_start_time"));
                                    bean.setSpecific_end_time(jsonObject.getString("specific_end_time"));
                                    bean.setGroup_id(jsonObject.getInt("group_id"));
                                    bean.setStatus(jsonObject.getInt("status"));
                                    bean.setCat_name(jsonObject.getString("cat_name"));
                                    bean.setGroup_name(jsonObject.getString("group_name"));
                                    bean.setCount(jsonObject.getInt("count"));
                                    // head_img is an array of strings, copied in order into a new
                                    // list for the bean.
                                    JSONArray head_img = jsonObject.getJSONArray("head_img");
                                    List<String> head_list = new ArrayList<>();
                                    for (int j = 0; j < head_img.length(); j++) {
                                        head_list.add(head_img.getString(j));
                                    }
                                    bean.setHead_img(head_list);
                                    datas.add(bean);
                                }
                                // The gesture ends before the adapter update, and only on this
                                // path does page move on.
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                page = requestPage + 1;
                                // Hands the same list back to the adapter and redraws every row.
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                // A refresh with a status other than 1 empties the list and still
                                // ends as a success, showing no rows. A load-more with such a
                                // status marks the end, so the footer stops asking for more pages.
                                if (type == REFRESH) {
                                    datas.clear();
                                    adapter.upDateData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error shows the exception text and ends the gesture as
                            // failed. page does not move.
                            ToastUtils.showMessage(GroupAllActiveListActivity.this, e.getMessage());
                            adapter.notifyDataSetChanged();
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }

                    }
                });
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built around datas itself before any request is made, so the first reply
        // always finds it.
        adapter = new GroupAllActiveRecyclerViewAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        // Row clicks pass the activity id. isLongClick is not checked, so long and short clicks
        // both open the details.
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int activity_id, boolean isLongClick) {
                Intent intent = new Intent(GroupAllActiveListActivity.this, ActiveDetailsActivity.class);
                intent.putExtra("activity_id", activity_id);
                startActivityForResult(intent, DATA_CHANGED);
            }
        });
    }

    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        finish();
    }
}
