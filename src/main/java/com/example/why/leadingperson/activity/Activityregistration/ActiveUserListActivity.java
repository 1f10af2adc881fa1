/*
 * Shows the people signed up for one item as a paged list of name and phone rows, with
 * pull-to-refresh and load-more. onCreate reads the item id from the intent under idKey, connects
 * the refresh layout to getUserList and starts an automatic refresh. getUserList posts the page
 * number, then appends rows to the shared list or replaces it, and finishLoading stops the
 * matching indicator. title, idKey and url are protected and not final, so a subclass can assign
 * them in its constructor. The constructor runs before onCreate reads them.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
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
 * 活动成员：活动发布者查看报名者（姓名、电话）
 */
public class ActiveUserListActivity extends BaseActivity {
    /**
     * Request modes for getUserList: REFRESH always asks for page 1, and LOAD_MORE asks for the
     * stored page.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;

    private SmartRefreshLayout refreshLayout;
    private UserListAdapter adapter;
    private final List<JSONObject> list = new ArrayList<>();
    private MyOkHttp myOkHttp;
    /**
     * Next page to request on load-more. It moves forward only after a successful response, so a
     * failed load-more retries the same page.
     */
    private int page = 1;
    //课程成员（CurriculumUserListActivity）换成课程的这三项
    protected String title = "活动成员";
    protected String idKey = "activity_id";
    protected String url = "https://app.sample-host.example/Home/activity/sign_user_list";
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // A missing extra gives 0, and 0 is still sent as the id.
        id = getIntent().getIntExtra(idKey, 0);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shows the real_name and phone fields of each object and holds this same
        // list, so changes to list followed by notifyDataSetChanged redraw the screen.
        adapter = new UserListAdapter(this, list, "real_name", "phone");
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(rl -> getUserList(REFRESH));
        refreshLayout.setOnLoadMoreListener(rl -> getUserList(LOAD_MORE));
        refreshLayout.autoRefresh();
    }

    private void getUserList(final int type) {
        // For example, after pages 1 and 2 have loaded, page is 3: a load-more asks for 3 and a
        // refresh asks for 1.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url(url)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam(idKey, String.valueOf(id))
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ActiveUserListActivity.this, error_msg);
                        finishLoading(type, false);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                if (type == REFRESH) {
                                    // The list is cleared only once a good response has arrived,
                                    // so a refresh that fails on the network keeps the old rows.
                                    list.clear();
                                }
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    list.add(data.getJSONObject(i));
                                }
                                // page is set from requestPage instead of being incremented, so a
                                // refresh resets it: refreshing page 1 leaves page at 2.
                                page = requestPage + 1;
                                adapter.notifyDataSetChanged();
                                finishLoading(type, true);
                            } else if (type == REFRESH) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                ToastUtils.showMessage(ActiveUserListActivity.this, response.getString("msg"));
                                refreshLayout.finishRefresh(true);
                            } else {
                                // A status other than 1 on load-more counts as the end of the data
                                // and stops further load-more.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(ActiveUserListActivity.this, e.getMessage());
                            finishLoading(type, false);
                        }
                    }
                });
    }

    /**
     * Stops whichever indicator the request started. Every response path calls this or the same
     * finish method directly; otherwise the indicator would keep spinning.
     */
    private void finishLoading(int type, boolean success) {
        if (type == REFRESH) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }
}
