/*
 * Shows the paged list of requests to join a sports group and lets the user accept or reject each
 * one. Pull-to-refresh and load-more on the SmartRefreshLayout both call getGroupRequest, which
 * fetches one page from the server and either replaces or extends admissionApplicationList. The
 * adapter holds that same list object, so the row position its accept and reject buttons report
 * indexes straight into it when agreeJoin or delJoin looks up the request_id. When either of those
 * succeeds, autoRefresh fires the refresh listener, which reloads from page 1 so the list is
 * rebuilt from the server.
 */
package com.example.why.leadingperson.fragment.home.message;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.AdmissionApplicationListRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.AdmissionApplication;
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

/**
 *
 * 加入运动群申请
 */
public class ApplyToJoinTheSportsGroupFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View view;

    private MyOkHttp myOkHttp;

    /**
     * Shared with the adapter by reference: a refresh clears it before adding the new page, and a
     * load-more appends to it.
     */
    private List<AdmissionApplication> admissionApplicationList = new ArrayList<>();
    /**
     * Next page that load-more will request. It starts at 1 and is set to one past the last page
     * that loaded successfully.
     */
    private int page = 1;

    private AdmissionApplicationListRecyclerviewAdapter adapter;


    private static final int DATA_CHANGED = 1001;
    /**
     * Passed to getGroupRequest as its type so the callbacks know whether to finish the refresh or
     * the load-more indicator.
     */
    private final static int LOAD_MORE = 1;
    private final static int REFRESH = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the one MyOkHttp held by the application; the cast throws ClassCastException if the
        // host activity's application is not a MyApplication.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_join_active, container, false);
        // Binding must come before any use of recyclerView or refreshLayout, which stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the fragment's list instance, not a copy, so changes made in
        // getGroupRequest show up after notifyDataSetChanged.
        adapter = new AdmissionApplicationListRecyclerviewAdapter(getActivity(), admissionApplicationList);
        recyclerView.setAdapter(adapter);
        // The adapter reports the tapped row's position; agreeJoin and delJoin read the request at
        // that index.
        adapter.setOnOkClickListener(new AdmissionApplicationListRecyclerviewAdapter.onOkClickListener() {
            @Override
            public void onClick(int position) {
                agreeJoin(position);
            }
        });
        adapter.setOnCancelClickListenert(new AdmissionApplicationListRecyclerviewAdapter.onCancelClickListener() {
            @Override
            public void onClick(int position) {
                delJoin(position);
            }
        });
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);


        // The refresh gesture and autoRefresh both land here, always reloading from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getGroupRequest(REFRESH);
            }
        });

        // Load-more asks for the page held in the page field.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getGroupRequest(LOAD_MORE);
            }
        });


        return view;
    }


    /**
     * @desc 同意用户加入运动群请求
     */
    private void agreeJoin(int position) {
        // Posts the login token and the request_id of the row at position; position must be a
        // valid index into admissionApplicationList or get throws IndexOutOfBoundsException before
        // any request is sent.
        myOkHttp.post()
                .url("https://api.example/Home/user/agree_group_request")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("request_id",String.valueOf(admissionApplicationList.get(position).getRequest_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // The server's message is shown whatever the status; only status 1
                            // reloads the list.
                            ToastUtils.showMessage(getActivity(), msg);
                            if (status == 1) {
                                // Triggers the refresh listener, so the list is fetched again from
                                // page 1.
                                refreshLayout.autoRefresh();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * @desc 拒绝用户加入运动群请求
     */
    private void delJoin(int position) {
        // Same flow as agreeJoin, with a different endpoint: toast the server message, and reload
        // from page 1 when status is 1.
        myOkHttp.post()
                .url("https://api.example/Home/user/del_group_requestt")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("request_id",String.valueOf(admissionApplicationList.get(position).getRequest_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(getActivity(), msg);
                            if (status == 1) {
                                refreshLayout.autoRefresh();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    /**
     * @desc 获取用户申请加入运动群列表
     */
    private void getGroupRequest(final int type) {
        // Refresh always asks for page 1, and load-more asks for the stored page. The value is
        // final so the callbacks advance page from the page actually requested, not from whatever
        // page holds when the reply arrives.
        final int requestPage = type == REFRESH ? 1 : page;


        myOkHttp.post()
                .url("https://api.example/Home/user/get_group_request")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network failure ends whichever indicator is running with success
                        // false, so the spinner stops and the list stays as it was.
                        ToastUtils.showMessage(getActivity(), error_msg);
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

                            // Status 1 means the server returned a page of entries; any other
                            // status is handled as "no data".
                            if (status == 1) {

                                if (type == REFRESH) {
                                    // The list is cleared only once a good reply arrives, so a
                                    // failed refresh keeps the old rows on screen.
                                    admissionApplicationList.clear();
                                }

                                // Each entry must carry every key read below. A missing key throws
                                // JSONException, which the catch handles, and any entries already
                                // added stay in the list.
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    AdmissionApplication a = new AdmissionApplication();
                                    a.setRequest_id(json.getInt("request_id"));
                                    a.setUser_id(json.getInt("user_id"));
                                    a.setGroup_id(json.getInt("group_id"));
                                    a.setStatus(json.getInt("status"));
                                    a.setShow(json.getInt("show"));
                                    a.setUser_name(json.getString("username"));
                                    a.setAdd_time(json.getString("add_time"));
                                    a.setHead_img(json.getString("head_img"));
                                    a.setUser_name(json.getString("user_name"));
                                    a.setSex_id(json.getInt("sex_id"));
                                    a.setGroup_name(json.getString("group_name"));
                                    a.setGroup_cover(json.getString("group_cover"));
                                    a.setGroup_slogan(json.getString("group_slogan"));
                                    admissionApplicationList.add(a);
                                }

                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Example: a refresh requests page 1 and sets page to 2; the next
                                // load-more requests 2 and sets page to 3.
                                page = requestPage + 1;
                                adapter.setNewData(admissionApplicationList);
                                adapter.notifyDataSetChanged();

                            } else {
                                // A non-1 reply to a refresh empties the list so no stale requests
                                // remain. A non-1 reply to a load-more marks the footer as having
                                // no more data, and page is not advanced.
                                if (type == REFRESH) {
                                    admissionApplicationList.clear();
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON shows the parser's message and ends the indicator
                            // with success false.
                            ToastUtils.showMessage(getActivity(), e.getMessage());

                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }

                    }
                });
    }
}
