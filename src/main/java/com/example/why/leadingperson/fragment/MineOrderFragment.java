/*
 * Shows one tab of the user's service orders as a paged list. The position argument picks the
 * order status sent to the server. onViewCreated sets up the list, its adapter and
 * pull-to-refresh. Refresh, load-more and every onResume go through getStoreOrderList and share
 * the page field: refresh and resume reset it to 1, and load-more increments it. Each row's button
 * and row tap open a payment, detail or review screen, chosen by the order's status.
 */
package com.example.why.leadingperson.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.OrderServiceFillComActivity;
import com.example.why.leadingperson.activity.PayConfirm;
import com.example.why.leadingperson.activity.keep_health.OrderServiceDetailActivity;
import com.example.why.leadingperson.activity.keep_health.OrderServiceSeeComActivity;
import com.example.why.leadingperson.activity.keep_health.personal.SimpleDecoration;
import com.example.why.leadingperson.bean.OrderABean;
import com.example.why.leadingperson.bean.OrderPayBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rxhttp.wrapper.param.RxHttp;

public class MineOrderFragment extends Fragment {
    private Context mContext;
    /**
     * Status filter read from the arguments; -1 is sent as an empty status, and any other value is
     * sent as its decimal string.
     */
    private int mPosition;
    /**
     * Page of the most recent request; refresh and onResume reset it to 1, and load-more raises it
     * by one before asking.
     */
    private int page=1;
    private BaseQuickAdapter<OrderABean.ResultBean, BaseViewHolder>mAdapter;
    private static final String TAG = "MineOrderFragment";
    @BindView(R.id.rec_base)
    RecyclerView rec;
    @BindView(R.id.rf_layout)
    SmartRefreshLayout rfLayout;
    /**
     * Stores the status filter under the key that onAttach reads back; for example, getInstance(2)
     * gives a tab that lists orders whose order_status is 2.
     */
    public static Fragment getInstance(int position){
        MineOrderFragment fragment=new MineOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }
    private Unbinder mBind;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
        // With no arguments at all, mPosition stays 0; with arguments that lack the key, it
        // becomes 1.
        if (getArguments()!=null){
            mPosition=getArguments().getInt("position",1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragments,container,false);
        // The unbinder is kept so onDestroyView can null the bound view fields again.
        mBind= ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rec.setLayoutManager(new LinearLayoutManager(mContext));
        rec.addItemDecoration(new SimpleDecoration(mContext));
        // Each row maps its order's order_status to a status label, and to the text and action of
        // the im_see button.
        mAdapter=new BaseQuickAdapter<OrderABean.ResultBean, BaseViewHolder>(R.layout.activity_service_order_l) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder helper, OrderABean.ResultBean item) {
                Glide.with(mContext).load(item.getService_logo()).into((ImageView) helper.getView(R.id.img));
                helper.setText(R.id.tv_1,item.getService_name());
                helper.setText(R.id.tv_2,item.getStore_name());
                helper.setText(R.id.tv_9,"总价"+item.getShop_price());
                TextView tvs=helper.getView(R.id.im_see);
                // Every case sets a new listener because row views are reused; the default case
                // clears it so a reused row does not keep another order's action.
                switch (item.getOrder_status()){
                    case 0:
                        helper.setText(R.id.tv_3,"待付款");
                        tvs.setText("付款");
                        tvs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The payment screen gets a freshly built pay bean holding this
                                // order's id and its price, turned into text by String.valueOf.
                                OrderPayBean.ResultBean bean=new OrderPayBean.ResultBean();
                                bean.setOrder_id(item.getOrder_id());
                                bean.setGoods_price(String.valueOf(item.getShop_price()));
                                bean.setOrder_sn("0.0.0.0");
                                startActivity(new Intent(getActivity(), PayConfirm.class).putExtra("CartOrder",bean));
                            }
                        });
                            break;
                    case 1:
                        helper.setText(R.id.tv_3,"待消费");
                        tvs.setText("查看券码");
                        tvs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), OrderServiceDetailActivity.class).putExtra("orderId",item.getOrder_id()));
                            }
                        });
                        break;
                    case 2:
                        helper.setText(R.id.tv_3,"待评价");
                        tvs.setText("评价");
                        tvs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), OrderServiceFillComActivity.class).putExtra("orderId",item.getOrder_id()));
                            }
                        });
                        break;
                    case 3:
                        helper.setText(R.id.tv_3,"已评价");
                        tvs.setText("查看评价");
                        tvs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), OrderServiceSeeComActivity.class).putExtra("orderId",item.getOrder_id()));
                            }
                        });
                        break;
                    default:
                        helper.setText(R.id.tv_3,"ERROR");
                        tvs.setOnClickListener(null);
                        break;
                }
                // Tapping elsewhere on the row opens the order detail for any status, the same
                // screen the status-1 button opens.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            startActivity(new Intent(getActivity(), OrderServiceDetailActivity.class).putExtra("orderId",item.getOrder_id()));
                    }
                });
            }
        };
        // The adapter shows this layout while it holds no rows, for example when the first page
        // comes back empty.
        mAdapter.setEmptyView(R.layout.empty_view_no_order,rec);
        rec.setAdapter(mAdapter);
        rfLayout.setEnableRefresh(true);
        rfLayout.setEnableLoadMore(true);
        rfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment comes before the request, so with page at 1 the first load-more
                // asks for p=2.
                page++;
                getStoreOrderList(page, mPosition, new callback() {
                    @Override
                    public void finished() {
                        refreshLayout.finishLoadMore();
                    }
                });
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                getStoreOrderList(page, mPosition, new callback() {
                    @Override
                    public void finished() {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }
    /**
     * Filter value rebuilt on every call of getStoreOrderList before it is sent.
     */
    private String status;
    @SuppressLint("CheckResult")
    private void getStoreOrderList(int num, int position, callback finish){
        // Position -1 means no status filter, so an empty string is sent; position 3 sends "3".
        if (position==-1){
            status="";
        }else {
            status=String.valueOf(position);
        }
        Log.d(TAG, "getStoreOrderListp: "+num);
        Log.d(TAG, "getStoreOrderListorder_status: "+status);
        RxHttp.postForm("/home/order/getStoreOrderList")
                .add("p",num)
                .add("order_status",status)
                .asObject(OrderABean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean->{
                    // finish is called on success and on a request error. On a non-ok reply the
                    // refresh or load-more spinner is never finished.
                    if (bean.getStatus()==1&&bean.getMsg().equals("ok")){
                        // The choice reads the page field rather than num; every call here passes
                        // page as num, so both hold the same value.
                        if (page==1){
                            mAdapter.setNewData(bean.getResult());
                        }else {
                            mAdapter.addData(bean.getResult());
                        }
                        finish.finished();
                    }else {
                        ToastUtils.showMessage(getActivity(),bean.getMsg());
                    }
                }, throwable->{
                    Log.e(TAG, "getStoreOrderList failed", throwable);
                    // Errors are only logged, but finishing still stops the refresh or load-more
                    // spinner.
                    finish.finished();
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list from page 1, so it shows the orders as they are now.
        page=1;
        getStoreOrderList(page, mPosition, new callback() {
            @Override
            public void finished() {
                Log.i(TAG, "加载完成");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mBind is null if onCreateView never ran, so unbinding is skipped then.
        if (mBind!=null){
            mBind.unbind();
        }
    }
     /**
      * Hook each caller uses to stop its own spinner, or just log, once a successful or failed
      * request ends.
      */
     public interface callback{
        void finished();
    }
}
