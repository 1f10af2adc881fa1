/*
 * Shows the signed-in user's received orders in a paged list with pull-to-refresh and pull-up
 * loading. onCreateView binds the views, builds the adapter over orderList, wires the item
 * callbacks and refresh listeners, then calls autoRefresh, which fires onRefresh and so the first
 * request. getMyBuyOrderList posts the token and page number, parses the JSON reply with Gson, and
 * either replaces or extends orderList before passing it to the adapter. The field page holds the
 * next page to fetch and only moves forward after a successful reply, and myOkHttp must be set in
 * onCreate before any request.
 */
package com.example.why.leadingperson.fragment.home.order;

import android.content.Intent;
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
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.health.assessment.EvaluationQueryActivity;
import com.example.why.leadingperson.activity.tishinengTActivity;
import com.example.why.leadingperson.adapter.MyHealthAcceptOrderRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.AcceptOrder_all;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceivedFragment extends Fragment {

    /**
     * Shared client taken from the application object in onCreate; every request in
     * getMyBuyOrderList goes through it.
     */
    private MyOkHttp myOkHttp;
    private View view;
    /**
     * Next page number for a load-more request; a refresh ignores it and asks for page 1, and each
     * successful list reply sets it to one past the page just fetched.
     */
    private int page = 1;
    /**
     * getMyBuyOrderList compares its argument only with REFRESH, so any other value, LOAD_MORE
     * included, follows the load-more path.
     */
    private static final int REFRESH = 2;//刷新
    private static final int LOAD_MORE = 1;//加载
    private static final int DATA_CHANGED = 1001;
    private MyHealthAcceptOrderRecyclerViewAdapter adapter;//recyclerView的adapter
    /**
     * Backing list for the adapter and the click callbacks; each successful reply replaces it with
     * a new merged list, so read the field again rather than keep a reference to it.
     */
    private List<AcceptOrder_all.DataBean> orderList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public MyReceivedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the client is ready when autoRefresh triggers the first
        // request.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_buy_order, container, false);
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // The adapter starts on the empty list; later data is passed through updateNewData because
        // orderList is reassigned rather than filled in place.
        adapter = new MyHealthAcceptOrderRecyclerViewAdapter(getActivity(),orderList);
        recyclerView.setAdapter(adapter);
        // 设置adapter内view的点击事件监听
        adapter.setCallback(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick_TSN(int position, boolean isLongClick) {
                // Positions index the current orderList field at click time. The three callbacks
                // open the same activity and differ only in the type extra, 1, 2 or 3.
                startActivity(new Intent(getContext(),tishinengTActivity.class)
                        .putExtra("type",1)
                        .putExtra("user_id",orderList.get(position).getUser_id())
                        .putExtra("order_id",orderList.get(position).getOrder_id())
                        .putExtra("accepter_id",orderList.get(position).getAccepter_id())
                );
            }

            @Override
            public void onItemClick_YDCF(int position, boolean isLongClick) {
                startActivity(new Intent(getContext(),tishinengTActivity.class)
                        .putExtra("type",2)
                        .putExtra("user_id",orderList.get(position).getUser_id())
                        .putExtra("order_id",orderList.get(position).getOrder_id())
                        .putExtra("accepter_id",orderList.get(position).getAccepter_id())
                );
            }

            @Override
            public void onItemClick_ZYYCF(int position, boolean isLongClick) {
                startActivity(new Intent(getContext(),tishinengTActivity.class)
                        .putExtra("type",3)
                        .putExtra("user_id",orderList.get(position).getUser_id())
                        .putExtra("order_id",orderList.get(position).getOrder_id())
                        .putExtra("accepter_id",orderList.get(position).getAccepter_id())
                );
            }

            @Override
            public void onItemClick_JKZX(int position, boolean isLongClick) {
                // Builds the page address by appending the order, user and accepter ids as path
                // segments, then hands it to the activity as the url extra.
                startActivity(new Intent(getContext(), EvaluationQueryActivity.class)
                        .putExtra("url", "http://api.health-orders.example/home/Prescription/improve/order_id/"+orderList.get(position).getOrder_id()+"/user_id/"+orderList.get(position).getUser_id()+"/accepter_id/"+orderList.get(position).getAccepter_id()+".html_static")
                );
            }

            @Override
            public void onItemClick_ZXZX(int position, boolean isLongClick) {
                // Passes the order's phone, identity id, user id and account amount to the
                // consulting screen; the identity id is sent under both id and identity_id.
                Intent intent = new Intent(getActivity(), OnlineConsultingActivity.class);
                intent.putExtra("phone",orderList.get(position).getAccepter_phone());
                intent.putExtra("id",orderList.get(position).getIdentity_id());
                intent.putExtra("accepter_id",orderList.get(position).getUser_id());
                intent.putExtra("price",orderList.get(position).getAccount());
                intent.putExtra("identity_id",orderList.get(position).getIdentity_id());
                startActivity(intent);
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyBuyOrderList(REFRESH);
            }
        });
        // 上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyBuyOrderList(LOAD_MORE);
            }
        });
        // Starts the refresh animation and fires onRefresh, which loads page 1; without this call
        // the list stays empty until the user pulls.
        refreshLayout.autoRefresh();
        return view;
    }

    // Loads the received orders; REFRESH restarts from the first page
    private void getMyBuyOrderList(final int type) {

        // Example: after a refresh of page 1 succeeds, page is 2; a load-more then asks for 2 and,
        // on success, leaves page at 3. A failed request leaves page unchanged, so the next
        // load-more retries the same page.
        final int requestPage = type == REFRESH ? 1 : page;

        // The key param carries the stored token, p the page number and order_type an empty
        // string; the reply arrives on the handler callbacks below.
        myOkHttp.post().url("https://api.health-orders.example/home/order/getAcceptOrder")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .addParam("order_type","")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                        // Passing false ends the indicator as failed; whichever indicator matches
                        // type must be finished, or it keeps spinning.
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
                            String message = response.getString("msg");
                            // Only status 1 carries data; a missing status or msg raises
                            // JSONException and lands in the catch block.
                            if(status==1){
                                if(type==REFRESH){
                                    // Cleared before the merge copies orderList, so a refresh
                                    // yields only the new page.
                                    orderList.clear();
                                }

                                Gson gson = new Gson();
                                AcceptOrder_all acceptOrders = gson.fromJson(response.toString(), AcceptOrder_all.class);
                                // A fresh list is built and assigned to orderList rather than
                                // adding into the old one; it is then passed to the adapter
                                // through updateNewData.
                                List<AcceptOrder_all.DataBean> merged = new ArrayList<>(orderList);
                                merged.addAll(acceptOrders.getData());
                                orderList = merged;

                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }

                                // Derived from requestPage rather than incremented, so a
                                // successful refresh always resets the counter to 2.
                                page = requestPage + 1;
                                // The adapter receives the new list first, then
                                // notifyDataSetChanged redraws the rows.
                                adapter.updateNewData(orderList);
                                adapter.notifyDataSetChanged();
                            } else {
                                // On load-more, any status other than 1 is taken as the end of the
                                // data and stops further loading; on refresh the old list is kept
                                // and the spinner ends normally.
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // Shows the parse error text and ends the active indicator as failed;
                            // page is not advanced.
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
