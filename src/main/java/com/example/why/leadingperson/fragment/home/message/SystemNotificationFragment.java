/*
 * Shows the user's purchase records as a paged list with pull-to-refresh and load-more. Both
 * gestures on the SmartRefreshLayout call getBuyNotices, which posts the login token and a page
 * number. It turns each returned entry into a SystemNotification holding a name, price and time,
 * then either replaces or extends systemNotificationList, which the adapter holds by reference.
 * page holds the next page for load-more and advances only after a page loads successfully.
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
import com.example.why.leadingperson.adapter.SystemNotificationListRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.SystemNotification;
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

/**
 *
 * 系统通知（购买记录）
 */
public class SystemNotificationFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View view;

    private MyOkHttp myOkHttp;

    /**
     * The same instance is given to the adapter: a refresh clears it, and a load-more appends to
     * it.
     */
    private List<SystemNotification> systemNotificationList = new ArrayList<>();
    /**
     * Next page for load-more, starting at 1.
     */
    private int page = 1;

    private SystemNotificationListRecyclerviewAdapter adapter;

    private static final int DATA_CHANGED = 1001;
    /**
     * Passed to getBuyNotices as its type so the callbacks finish the matching indicator.
     */
    private final static int LOAD_MORE = 1;
    private final static int REFRESH = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the MyOkHttp held by MyApplication; the cast requires the host's application to
        // be a MyApplication.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_join_active, container, false);
        // The bound views are null until this call, so it must come before any use of recyclerView
        // or refreshLayout.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new SystemNotificationListRecyclerviewAdapter(getActivity(), systemNotificationList);
        recyclerView.setAdapter(adapter);
        // Row taps are accepted but do nothing.
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {

            }
        });
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);


        // Refresh always reloads from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getBuyNotices(REFRESH);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getBuyNotices(LOAD_MORE);
            }
        });


        return view;
    }


    /**
     * @desc 获取购买通知列表
     */
    private void getBuyNotices(final int type) {
        // Refresh sends page 1, and load-more sends the stored page. The final copy lets the
        // callback compute the next page from what was actually requested.
        final int requestPage = type == REFRESH ? 1 : page;


        myOkHttp.post()
                .url("https://api.example/Home/user/buy_notice")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network error shows the message and stops the running indicator with
                        // success false, leaving the rows unchanged.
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

                            if (status == 1) {

                                // The list is cleared only after a status-1 reply, so a failed
                                // refresh keeps the current rows.
                                if (type == REFRESH) {
                                    systemNotificationList.clear();
                                }

                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    SystemNotification s = new SystemNotification();
                                    s.setLog_name(json.getString("log_name"));
                                    // log_price is read as a double. A missing or non-numeric
                                    // value throws JSONException, which the catch below handles.
                                    s.setLog_price(json.getDouble("log_price"));
                                    s.setBuy_time(json.getString("buy_time"));

                                    systemNotificationList.add(s);

                                }

                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Example: after a refresh of page 1, page becomes 2; a load-more
                                // of page 2 then sets it to 3.
                                page = requestPage + 1;
                                adapter.setNewData(systemNotificationList);
                                adapter.notifyDataSetChanged();

                            } else {
                                // A non-1 status on refresh leaves the existing rows and just ends
                                // the spinner. On load-more it marks that no more data is
                                // available, and page stays where it was.
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error shows the exception message and ends the running
                            // indicator with success false.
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
