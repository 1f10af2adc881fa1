/*
 * Shows one tab of the shop order list, fetching pages of orders over HTTP and showing them as raw
 * JSON objects in a RecyclerView inside a pull-to-refresh layout. getInstance puts the tab type in
 * the arguments, and onCreate reads it together with the shared HTTP client. onCreateView builds
 * the adapter and routes refresh and load-more to getOrderList, and onResume reloads the first
 * page every time the tab comes back. Each reply replaces or extends the adapter's data, depending
 * on the kind of request, and the page counter moves on only after a successful page.
 */
package com.example.why.leadingperson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.PayConfirm;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.OrderPayBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单列表的一页：0 全部，1 待付款，2 待发货，3 待收货，4 待评价
 */
public class OrderFragment extends Fragment {
    /**
     * Request kind for reloading from page 1; it only needs to differ from LOAD_MORE.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;
    /**
     * Indexed directly by pay_status in convert, so code 0 shows the first label and code 2 shows
     * the third, while codes outside 0 to 4 show an empty status.
     */
    private static final String[] STATUS_TEXT = {"待付款", "待发货", "待收货", "待评价", "已完成"};

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private MyOkHttp myOkHttp;
    /**
     * Tab filter read from the arguments; 0 means all orders and is sent as an empty type
     * parameter.
     */
    private int type;
    /**
     * Next page for load-more. Refresh always asks for page 1 and then sets this to 2.
     */
    private int page = 1;

    /**
     * The type travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static Fragment getInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the HTTP client kept on MyApplication; the cast throws if the app's Application
        // is some other class, and getActivity must be non-null at this point.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        // With no arguments, type stays 0, so a fragment made with new instead of getInstance
        // shows all orders.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list so the empty view can show until the first reply arrives.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_goods_order, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // A missing pay_status reads as 0 through optInt, which counts as unpaid and so
                // shows the pay button.
                int payStatus = item.optInt("pay_status");
                helper.setText(R.id.tv_order_sn, "订单号：" + item.optString("order_sn"));
                helper.setText(R.id.tv_order_status, payStatus >= 0 && payStatus < STATUS_TEXT.length ? STATUS_TEXT[payStatus] : "");
                StringBuilder goods = new StringBuilder();
                // An order without a goods array shows empty goods text instead of failing.
                JSONArray goodsArr = item.optJSONArray("goods");
                if (goodsArr != null) {
                    for (int i = 0; i < goodsArr.length(); i++) {
                        JSONObject g = goodsArr.optJSONObject(i);
                        // The newline goes before every entry except the first, so two items give
                        // "A ×1  ￥9\nB ×2  ￥5" with no trailing break.
                        if (i > 0) {
                            goods.append("\n");
                        }
                        goods.append(g.optString("goods_name")).append(" ×").append(g.optInt("goods_num"))
                                .append("  ￥").append(g.optString("goods_price"));
                    }
                }
                helper.setText(R.id.tv_order_goods, goods.toString());
                // The total uses the order's own goods_price and does not add up the per-item
                // prices above.
                helper.setText(R.id.tv_order_price, "合计：￥" + item.optString("goods_price"));
                TextView tvPay = helper.getView(R.id.tv_order_pay);
                // Only unpaid orders get the pay button. The else branch hides the button and
                // drops its listener, because recycled rows would otherwise keep an earlier
                // order's button and click target.
                if (payStatus == 0) {
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies only the order id, number and price into the bean that the
                            // pay screen receives under the CartOrder extra.
                            OrderPayBean.ResultBean bean = new OrderPayBean.ResultBean();
                            bean.setOrder_id(item.optInt("order_id"));
                            bean.setOrder_sn(item.optString("order_sn"));
                            bean.setGoods_price(item.optString("goods_price"));
                            startActivity(new Intent(getActivity(), PayConfirm.class).putExtra("CartOrder", bean));
                        }
                    });
                } else {
                    tvPay.setVisibility(View.GONE);
                    tvPay.setOnClickListener(null);
                }
            }
        };
        // Shown whenever the list is empty, including after a successful refresh whose result
        // array is empty.
        adapter.setEmptyView(R.layout.empty_view_no_order, recyclerView);
        recyclerView.setAdapter(adapter);
        // Pulling down reloads page 1 and pulling up asks for the page stored in page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrderList(REFRESH);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getOrderList(LOAD_MORE);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Because this runs on every resume, the first load of the tab happens here and not in
        // onCreateView.
        super.onResume();
        // 从支付页回来时订单状态可能已变
        getOrderList(REFRESH);
    }

    private void getOrderList(final int refreshType) {
        // Refresh always asks for page 1 and load-more for the stored page. For example, after a
        // successful refresh page becomes 2, and the next load-more asks for 2 and then sets page
        // to 3.
        final int requestPage = refreshType == REFRESH ? 1 : page;
        // The token from SharedPreferencesUtil is sent as key, and type 0 is sent as an empty
        // string instead of "0".
        myOkHttp.post()
                .url("https://shop.example/home/order/goodsOrderList")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .addParam("type", type == 0 ? "" : String.valueOf(type))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failure ends whichever spinner was started with a failed state and
                        // leaves page and the list untouched, so the same page is requested next
                        // time.
                        ToastUtils.showMessage(getActivity(), error_msg);
                        if (refreshType == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // getInt and getJSONArray throw JSONException on missing keys, and the
                            // catch below turns that into a message and a failed finish.
                            int status = response.getInt("status");
                            if (status == 1) {
                                JSONArray result = response.getJSONArray("result");
                                List<JSONObject> orders = new ArrayList<>();
                                for (int i = 0; i < result.length(); i++) {
                                    orders.add(result.getJSONObject(i));
                                }
                                // Refresh replaces the whole list, while load-more appends the new
                                // rows after the existing ones.
                                if (refreshType == REFRESH) {
                                    adapter.setNewData(orders);
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    adapter.addData(orders);
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Set from requestPage rather than incremented, so a refresh
                                // resets the next load-more to page 2 even after several pages
                                // were loaded.
                                page = requestPage + 1;
                            } else {
                                // On load-more, a status other than 1 is taken as the end of the
                                // list and further load-more is disabled. On refresh, the spinner
                                // stops as successful and the old rows stay.
                                ToastUtils.showMessage(getActivity(), response.getString("msg"));
                                if (refreshType == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are reported the same way as network failures and leave
                            // page unchanged.
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            if (refreshType == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }
}
