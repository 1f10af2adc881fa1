/*
 * Lists the user's refund and after-sales items. Each row shows the product image, a
 * struck-through market price, the paid price, the quantity and a status button whose label and
 * action depend on the item's status. onResume triggers afterSalesList, so the list is refetched
 * every time the screen returns to the foreground. The pull-to-refresh container is present but
 * both refresh and load-more are switched off. Tapping a row opens the product details for the
 * row's order id.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AllMessageActivity;
import com.example.why.leadingperson.activity.FillInTheCourierActivity;
import com.example.why.leadingperson.activity.ProductDetailsActivity;
import com.example.why.leadingperson.activity.ShopCarActivity;
import com.example.why.leadingperson.base.Statics;
import com.example.why.leadingperson.bean.RefundBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rxhttp.wrapper.param.RxHttp;

public class MyRefundAfterActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rec)
    RecyclerView rec;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<RefundBean.ResultBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund_after);
        ButterKnife.bind(this);
        initWidget();
    }

    private void initWidget() {
        tvTitle.setText("退款售后");

        // Both gestures are disabled, so the empty listener below never fires and updates come
        // only from onResume.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        rec.setLayoutManager(new LinearLayoutManager(this));
        // Created without data; rows arrive through setNewData in afterSalesList.
        mAdapter = new BaseQuickAdapter<RefundBean.ResultBean, BaseViewHolder>(R.layout.item_myrefund){
            @Override
            protected void convert(BaseViewHolder helper, RefundBean.ResultBean item) {
                Glide.with(mContext)
                        .load(item.getOriginal_img())
                        .into((ImageView) helper.getView(R.id.item_circle_image));
                TextView textMarket=helper.getView(R.id.tv_price_older_class);
                // setPaintFlags replaces the text view's paint flags with the strike-through flag,
                // marking the market price as the old price.
                textMarket.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textMarket.setText(String.format("¥%s",item.getMarket_price()));

                helper.setText(R.id.tv_price_new_class,String.format("¥%s",item.getGoods_price()));
                // %d needs an integer goods count; a count of 2 prints as "数量：X 2".
                helper.setText(R.id.tv_count,String.format("数量：X %d",item.getGoods_num()));
                helper.setText(R.id.tv_title,item.getGoods_name());

                TextView btn=helper.getView(R.id.tv_button);
                // Status 1 gets a button that opens the courier form for this refund's id.
                // Statuses 2 and 3 only relabel the button. Each case installs its own listener
                // because rows are recycled, and this stops a reused button from keeping an
                // earlier row's courier action.
                switch (item.getStatus()){
                    case 1://快递
                        btn.setText("填写快递");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(MyRefundAfterActivity.this,FillInTheCourierActivity.class).putExtra("id",item.getId()));
                            }
                        });
                        break;
                    case 2://等待退款
                        btn.setText("等待退款");
                        // This no-op listener replaces any courier handler left from a recycled
                        // status-1 row.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        break;
                    case 3://已处理
                        btn.setText("已处理");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        break;
                        default:break;
                    }
            }


        };
        rec.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "id" extra sent to the details screen is the row's order id, not the refund
                // id that the status-1 button uses.
                startActivity(new Intent(MyRefundAfterActivity.this, ProductDetailsActivity.class).putExtra("id", ((RefundBean.ResultBean) adapter.getData().get(position)).getOrder_id()));
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.iv_shoppingCar, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_shoppingCar:
                // CLEAR_TOP closes any activities above an existing cart screen in the task
                // instead of opening another copy.
                startActivity(new Intent(this, ShopCarActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.iv_message:
                startActivity(new Intent(this, AllMessageActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that after the user fills in a courier form and returns, the list
        // shows the updated statuses.
        initData();
    }

    private void initData(){
        afterSalesList();
    }

    private void afterSalesList(){
        Statics.showLoadding(this);
        // RxLife.asOnMain delivers the reply on the main thread and cancels it if the activity's
        // lifecycle ends first, so the callbacks do not touch released views.
        RxHttp.postForm("/home/order/afterSalesList")
                .asObject(RefundBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean->{
                    // Only status 1 with msg "ok" replaces the list. Any other reply toasts the
                    // server message and leaves the rows currently shown unchanged.
                    if(bean.getStatus()==1&&bean.getMsg().equals("ok")){
                        mAdapter.setNewData(bean.getResult());
                    }else{
                        ToastUtils.showMessage(this,bean.getMsg());
                    }
                    // The loading dialog is dismissed on both success and failure replies, and also
                    // when the request errors.
                    Statics.dismissLoadding();
                },(Throwable e)->{
                    Log.i("MyRefundAfterActivity", String.valueOf(e.getMessage()));
                    Statics.dismissLoadding();
                });
    }
}
