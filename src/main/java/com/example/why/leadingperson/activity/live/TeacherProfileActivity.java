/*
 * Shows one teacher's profile header and list of live-course entries, and opens either a live
 * stream or a replay when an entry is tapped. onCreate reads user_id and log_id from the launching
 * Intent and builds the adapter around one shared TeacherInfo. That object's user and log list are
 * the same objects the network callbacks fill, and onCreate then starts a refresh. getTeacherInfo
 * posts to the person-detail endpoint, rewrites userBean, appends to logBeanList in place and
 * redraws the adapter. Tapping an entry with live_status 1 calls getLivePlayUrl, which fetches
 * stream addresses and starts LivePlayActivity; live_status 2 goes straight to VodPlayActivity.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.TeacherInfoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TeacherInfo;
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

public class TeacherProfileActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    /**
     * Shared client taken from MyApplication in onCreate; both requests in this screen go through
     * it.
     */
    private MyOkHttp myOkHttp;
    /**
     * Teacher and course ids from the launching Intent; both default to 0 when the extra is absent
     * and are sent as strings with each getTeacherInfo request.
     */
    private int user_id;
    private int log_id;
    /**
     * Mode flags for getTeacherInfo: REFRESH resets page, clears the course list and closes the
     * header spinner; LOAD_MORE appends and closes the footer spinner.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;
    private TeacherInfoRecyclerViewAdapter adapter;
    /**
     * Single model handed to the adapter; initData points its log and user at logBeanList and
     * userBean, so changes to those two fields show up here without reassigning it.
     */
    private TeacherInfo teacherInfo = new TeacherInfo();//数据总集合
    private List<TeacherInfo.LogBean> logBeanList = new ArrayList<>();//log 课集合数据
    private TeacherInfo.UserBean userBean = new TeacherInfo.UserBean();//user
    /**
     * Page counter: reset to 1 on refresh and incremented after each successful status-1 response,
     * e.g. a first successful refresh leaves it at 2.
     */
    private int page = 1;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile);
        ButterKnife.bind(this);
        // Pull-up loading is switched off, so the gesture does not trigger the load-more listener
        // below while this stays false.
        refreshLayout.setEnableLoadMore(false);
        user_id = getIntent().getIntExtra("user_id", 0);
        log_id = getIntent().getIntExtra("log_id", 0);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // initData must run before the first request, because the response handler calls
        // adapter.upDateData and expects the adapter to be attached already.
        initData();
        getTeacherInfo(REFRESH);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down re-fetches the profile and replaces the course list.
                getTeacherInfo(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getTeacherInfo(LOAD_MORE);
            }
        });
    }

    /**
     * Wires the list once: vertical layout, the adapter bound to teacherInfo, and the tap handler
     * that routes by each entry's live_status.
     */
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Linking the shared list and bean here is what lets getTeacherInfo update the screen by
        // mutating them in place.
        teacherInfo.setLog(logBeanList);
        teacherInfo.setUser(userBean);
        adapter = new TeacherInfoRecyclerViewAdapter(this, teacherInfo);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // The tap position is used directly as an index into logBeanList; any live_status
                // other than 1 or 2 makes the tap do nothing.
                if (logBeanList.get(position).getLive_status() == 1) {//正在直播 请求直播地址
                    // The teacher id comes from the user bean filled by the last successful
                    // profile response, not from the Intent's user_id.
                    getLivePlayUrl(teacherInfo.getUser().getUser_id(), logBeanList.get(position).getLog_id());
                } else if (logBeanList.get(position).getLive_status() == 2) {//直播已完成 可以播放回放
                    Intent intent = new Intent(TeacherProfileActivity.this, VodPlayActivity.class);
                    // The replay URL is taken from the entry as parsed; no request is made before
                    // starting VodPlayActivity.
                    intent.putExtra("url", logBeanList.get(position).getVideo_url());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks the server for the stream addresses of one live course and opens the player only when
     * status is 1; the server's msg is toasted for every parsed response, whatever the status.
     */
    private void getLivePlayUrl(int user_id, int log_id) {
        myOkHttp.post()
                .url("https://server.example/Home/live/look_live")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("user_id", String.valueOf(user_id))
                .addParam("log_id", String.valueOf(log_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(TeacherProfileActivity.this, msg);
                            switch (status) {
                                case 1:
                                    JSONObject data = response.getJSONObject("data");
                                    // rtmp and m3u8 are read with getString, so if either key is
                                    // absent a JSONException is thrown and the player is not
                                    // opened even when flv exists; only the flv address is passed
                                    // on as the url extra.
                                    JSONObject data1 = data.getJSONObject("url");
                                    String flv = data1.getString("flv");
                                    String rtmp = data1.getString("rtmp");
                                    String m3u8 = data1.getString("m3u8");
                                    Intent intent = new Intent(TeacherProfileActivity.this, LivePlayActivity.class);
                                    intent.putExtra("url", flv);
                                    startActivity(intent);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }

    /**
     * Loads the teacher profile and course list; type decides whether the result replaces
     * (REFRESH) or extends (LOAD_MORE) the list and which spinner is closed. Each of the four
     * outcomes (parsed success, other status, parse error and request failure) closes the matching
     * spinner.
     */
    private void getTeacherInfo(final int type) {
        // Resetting before the request means a refresh starts again from page 1 even if it later
        // fails.
        if (type == REFRESH) {
            page = 1;
        }
        myOkHttp.post()
                .url("https://server.example/Home/live/person_detail")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("user_id", String.valueOf(user_id))
                .addParam("log_id", String.valueOf(log_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            switch (status) {
                                case 1:
                                    // Clearing only on success keeps the old list visible when a
                                    // refresh fails; teacherInfo.getLog() is logBeanList itself,
                                    // so this empties the list the loop below appends to.
                                    if (type == REFRESH) {
                                        teacherInfo.getLog().clear();
                                    }
                                    JSONObject data = response.getJSONObject("data");
                                    JSONObject user = data.getJSONObject("user");
                                    // The user fields are overwritten on the same userBean the
                                    // adapter holds, so the header picks them up on the next
                                    // notify.
                                    userBean.setUser_id(user.getInt("user_id"));
                                    userBean.setUser_name(user.getString("user_name"));
                                    userBean.setHead_img(user.getString("head_img"));
                                    userBean.setSex_id(user.getInt("sex_id"));
                                    userBean.setYear(user.getString("year"));
                                    userBean.setCs(user.getString("cs"));
                                    userBean.setIntroduce(user.getString("introduce"));
                                    JSONArray log = data.getJSONArray("log");
                                    for (int i = 0; i < log.length(); i++) {
                                        JSONObject logObject = log.getJSONObject(i);
                                        TeacherInfo.LogBean logBean = new TeacherInfo.LogBean();
                                        logBean.setLog_id(logObject.getInt("log_id"));
                                        logBean.setParent_id(logObject.getInt("parent_id"));
                                        logBean.setTitle(logObject.getString("title"));
                                        logBean.setLog_pic(logObject.getString("log_pic"));
                                        logBean.setCat_id(logObject.getInt("cat_id"));
                                        logBean.setIntroduce(logObject.getString("introduce"));
                                        logBean.setSort(logObject.getInt("sort"));
                                        logBean.setPrice(logObject.getDouble("price"));
                                        logBean.setStart_time(logObject.getString("start_time"));
                                        logBean.setLive_status(logObject.getInt("live_status"));
                                        // getString throws on a missing key, so reading live_room
                                        // only for status 1 lets other entries omit it; those
                                        // entries keep live_room unset.
                                        if (logObject.getInt("live_status") == 1) {//正在直播课程 才有直播地址
                                            logBean.setLive_room(logObject.getString("live_room"));
                                        }
                                        // video_url is required on every entry. If one lacks it,
                                        // the loop stops with a JSONException, entries added
                                        // before it stay in logBeanList, and the adapter is not
                                        // notified until a later success.
                                        logBean.setVideo_url(logObject.getString("video_url"));
                                        logBeanList.add(logBean);
                                    }
                                    if (type == REFRESH) {
                                        refreshLayout.finishRefresh(true);
                                    } else {
                                        refreshLayout.finishLoadMore(true);
                                    }
                                    // Counted only on success, so failed loads do not advance it.
                                    page++;
                                    // upDateData is given the same teacherInfo object the adapter
                                    // already holds, then notifyDataSetChanged redraws every row,
                                    // since the callback does not track which rows changed.
                                    adapter.upDateData(teacherInfo);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // A non-1 status is not treated as an error. A refresh still
                                // closes as successful, and on load-more it is taken as the end of
                                // the data, which marks the footer as having no more to load.
                                default:
                                    if (type == REFRESH) {
                                        refreshLayout.finishRefresh(true);
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            // The parser's message is shown and the spinner closes as failed; any
                            // entries already appended are kept.
                            ToastUtils.showMessage(TeacherProfileActivity.this, e.getMessage());
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }

                    // On a network or HTTP failure the error text is shown and the spinner closes
                    // as failed, leaving the list as it was.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(TeacherProfileActivity.this, error_msg);
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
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
}
