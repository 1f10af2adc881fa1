/*
 * Shows a completed service order together with the review written for it, using two independent
 * requests keyed by the same order id. One request fills the service header from the order-detail
 * endpoint through OrderInfoBBean, and the other fills the rating, time, text and a horizontal
 * strip of review images. The two requests run in parallel and write to separate views, so either
 * may finish first, and a failure in one leaves the other's part intact. The image adapter is
 * created before either request is sent, so the review callback always has a target.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.CommodityDetailsBean;
import com.example.why.leadingperson.bean.OrderInfoBBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * 查看评价：已评价的服务订单及自己写下的评分、内容与图片
 */
public class OrderServiceSeeComActivity extends BaseActivity {

    /** getStoreEvaluate 的回复：result 为这笔订单的评价 */
    public static class EvaluateBean {
        int status;
        String msg;
        /**
         * Reuses the review entry type from CommodityDetailsBean, so the score, time, content and
         * image getters come from that class.
         */
        CommodityDetailsBean.ResultBean.EvaluateListBean result;
    }

    /**
     * Kept as a field so getStoreEvaluate can replace its data once the review arrives.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service_see_com);
        ((TextView) findViewById(R.id.tv_title)).setText("查看评价");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recImages = findViewById(R.id.rec_images);
        // A horizontal layout lets the review images scroll sideways in a single row.
        recImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recImages.setAdapter(imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each item is treated as a path: it is appended to a fixed host prefix before
                // Glide loads it.
                Glide.with(OrderServiceSeeComActivity.this).load("http://media.example" + item).into((ImageView) helper.getView(R.id.item_imageview));
            }
        });
        // A missing extra yields -1 and closes the screen before any request is sent.
        int orderId = getIntent().getIntExtra("orderId", -1);
        if (orderId == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
            return;
        }
        // The two calls are independent, and their order here does not decide which reply is
        // applied first.
        getStoreOrderDetail(orderId);
        getStoreEvaluate(orderId);
    }

    private void getStoreOrderDetail(int orderId) {
        RxHttp.postForm("/home/order/getStoreOrderDetail")
                .add("order_id", orderId)
                .asObject(OrderInfoBBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Success needs both status 1 and message "ok"; any other reply only shows the
                    // server's message, and the header views keep their layout defaults.
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        OrderInfoBBean.ResultBean order = bean.getResult();
                        Glide.with(this).load(order.getService_logo()).centerCrop().into((ImageView) findViewById(R.id.iv_service_logo));
                        ((TextView) findViewById(R.id.tv_service_name)).setText(order.getService_name());
                        ((TextView) findViewById(R.id.tv_store_name)).setText(order.getStore_name());
                        ((TextView) findViewById(R.id.tv_price)).setText(String.format("总价 ¥%s", order.getShop_price()));
                    } else {
                        ToastUtils.showMessage(this, bean.getMsg());
                    }
                }, e -> ToastUtils.showMessage(this, e.getMessage()));
    }

    private void getStoreEvaluate(int orderId) {
        RxHttp.postForm("/home/order/getStoreEvaluate")
                .add("order_id", orderId)
                .asObject(EvaluateBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Uses the same success rule as the header request; on failure the rating,
                    // text and image strip stay empty.
                    if (bean.status == 1 && bean.msg.equals("ok")) {
                        ((RatingBar) findViewById(R.id.ratingBar)).setRating(bean.result.getScore());
                        ((TextView) findViewById(R.id.tv_time)).setText(bean.result.getAdd_time());
                        ((TextView) findViewById(R.id.tv_content)).setText(bean.result.getContent());
                        // setNewData replaces the adapter's list rather than appending to it, so
                        // the strip shows exactly this review's images.
                        imgAdapter.setNewData(bean.result.getImg());
                    } else {
                        ToastUtils.showMessage(this, bean.msg);
                    }
                }, e -> ToastUtils.showMessage(this, e.getMessage()));
    }
}
