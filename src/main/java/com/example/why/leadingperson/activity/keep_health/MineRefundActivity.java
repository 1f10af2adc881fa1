/*
 * Shows a paged list of store service orders fetched from the server by order status. Each request
 * posts the page number p and order_status, which is mPosition, to the order-list endpoint.
 * Pull-to-refresh resets the page to 1 and load-more advances it. The response then either
 * replaces the adapter's data (page 1) or is appended to it. Each row shows the service logo,
 * name, store, price and a refund label for status 4 or 5. The refresh layout's indicator is
 * closed through a callback when a request either succeeds or fails.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.keep_health.personal.SimpleDecoration;
import com.example.why.leadingperson.bean.OrderABean;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

//退款 列表
public class MineRefundActivity extends AppCompatActivity {
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.rf_layout)
    SmartRefreshLayout rfLayout;
    /**
     * This is the page of the next request; the listeners below set it before each call.
     */
    private int page = 1;
    /**
     * Nothing in this class changes this value, so every request sends status 4.
     */
    private int mPosition = 4;//订单状态
    private BaseQuickAdapter<OrderABean.ResultBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_refund);
        ButterKnife.bind(this);
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.addItemDecoration(new SimpleDecoration(this));
        // Each row is inflated from activity_service_order_l and filled from one result bean in
        // convert.
        mAdapter = new BaseQuickAdapter<OrderABean.ResultBean, BaseViewHolder>(R.layout.activity_service_order_l) {
            @Override
            protected void convert(BaseViewHolder holder, OrderABean.ResultBean bean) {
                Glide.with(mContext)
                        .load(bean.getService_logo())
                        .asBitmap()
                        .into((ImageView) holder.getView(R.id.img));
                holder.setText(R.id.tv_1, bean.getService_name());
                holder.setText(R.id.tv_2, bean.getStore_name());
                // The price is shown after the "总价" prefix without any formatting.
                holder.setText(R.id.tv_9, "总价" + bean.getShop_price());
                TextView im_see = (TextView) holder.getView(R.id.im_see);
                im_see.setText("查看进度");
                im_see.setOnClickListener(v -> {

                });
                // Only statuses 4 and 5 set tv_3; any other value leaves that view's text
                // unchanged.
                switch (bean.getOrder_status()) {//订单状态
                    case 4:
                        holder.setText(R.id.tv_3, "退款中");
                        break;
                    case 5:
                        holder.setText(R.id.tv_3, "已退款");
                        break;
                }
            }
        };
        // The empty layout takes the list's place whenever the adapter holds no data, including
        // after a refresh that returns an empty result.
        mAdapter.setEmptyView(R.layout.empty_view_no_order, rec);
        rec.setAdapter(mAdapter);

        rfLayout.setEnableRefresh(true);
        rfLayout.setEnableLoadMore(true);
        // The first page is requested through a refresh, which starts again from page 1.
        rfLayout.autoRefresh();
        rfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so the response handler sees a value
                // above 1 and appends the results.
                page++;
                getStoreOrderList(page, mPosition, () -> refreshLayout.finishLoadMore());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the handler replace the list instead of appending to it.
                page = 1;
                getStoreOrderList(page, mPosition, () -> refreshLayout.finishRefresh());
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The caller supplies the finish step for whichever indicator it started, so one request
     * method serves both refresh and load-more.
     */
    public interface callback {
        void finished();
    }

    private void getStoreOrderList(int page, int orderStatus, callback callback) {
        // RxLife.asOnMain delivers the result on the main thread and ends the subscription with
        // this activity's lifecycle.
        RxHttp.postForm("/home/order/getStoreOrderList")
                .add("p", page)
                .add("order_status", orderStatus)
                .asObject(OrderABean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Finishing the loading indicator first keeps it from spinning when the status
                    // check below fails. An error finishes it in the error handler below.
                    callback.finished();
                    // Only status 1 together with msg "ok" updates the list; any other reply
                    // leaves the current rows as they are.
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        List<OrderABean.ResultBean> result = bean.getResult();
                        // The field, not the parameter, decides the branch: after a refresh the
                        // page is 1 and the list is replaced, and after two load-mores the page is
                        // 3 and the rows are appended.
                        if (this.page == 1) {
                            mAdapter.setNewData(result);
                        } else {
                            mAdapter.addData(result);
                        }
                    }
                }, throwable -> callback.finished());
    }
}
