/*
 * Reads an order id from the launching intent, posts it to the order-detail endpoint, and fills in
 * the service logo, name, store, price and order number once the reply arrives. The nested bean
 * mirrors the reply the JSON parser fills, and showOrder runs only when the reply reports status 1
 * with message "ok". When the order status is 1, a code panel shows the order number both as text
 * and as a generated QR bitmap. Request and parse errors appear only as toasts, and the views stay
 * as the layout left them.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.zxing.WriterException;
import com.rxjava.rxlife.RxLife;
import com.yzq.zxinglibrary.encode.CodeCreator;

import rxhttp.wrapper.param.RxHttp;

/**
 * 服务订单详情：服务与店铺、价格、订单状态；待消费时显示券码（订单号）及其二维码，供店家扫码消费
 */
public class OrderServiceDetailActivity extends BaseActivity {

    /** getStoreOrderDetail 的回复（含订单号与状态） */
    public static class OrderDetailBean {
        /**
         * status and msg together decide success, and result is read only after both checks pass.
         */
        int status;
        String msg;
        Result result;

        static class Result {
            String service_logo;
            String service_name;
            String store_name;
            String shop_price;
            String order_sn;
            /**
             * Used as an index into STATUS, and the value 1 also turns on the code panel in
             * showOrder.
             */
            int order_status;
        }
    }

    /**
     * Labels are indexed by order_status, so their order must follow the server's numbering: 0
     * maps to the first entry and 4 to the last.
     */
    private static final String[] STATUS = {"待付款", "待消费", "待评价", "已评价", "退款/售后"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // -1 is the default that detects a missing extra, so a caller must pass "orderId" as an
        // int.
        int orderId = getIntent().getIntExtra("orderId", -1);
        if (orderId == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
            return;
        }
        // RxLife.asOnMain delivers the reply on the main thread and ends the subscription with the
        // activity, so the view lookups in both callbacks run on the UI thread.
        RxHttp.postForm("/home/order/getStoreOrderDetail")
                .add("order_id", orderId)
                .asObject(OrderDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.status == 1 && bean.msg.equals("ok")) {
                        showOrder(bean.result);
                    } else {
                        ToastUtils.showMessage(this, bean.msg);
                    }
                }, e -> ToastUtils.showMessage(this, e.getMessage()));
    }

    private void showOrder(OrderDetailBean.Result order) {
        Glide.with(this).load(order.service_logo).centerCrop().into((ImageView) findViewById(R.id.iv_service_logo));
        ((TextView) findViewById(R.id.tv_service_name)).setText(order.service_name);
        ((TextView) findViewById(R.id.tv_store_name)).setText(order.store_name);
        ((TextView) findViewById(R.id.tv_price)).setText(String.format("总价 ¥%s", order.shop_price));
        ((TextView) findViewById(R.id.tv_order_sn)).setText(String.format("订单号：%s", order.order_sn));
        // The bounds check keeps an unexpected code such as 5 or -1 from indexing past the array,
        // and the status text is left empty instead.
        boolean known = order.order_status >= 0 && order.order_status < STATUS.length;
        ((TextView) findViewById(R.id.tv_status)).setText(known ? STATUS[order.order_status] : "");
        // The panel is only ever made visible here; for any other status it keeps the visibility
        // the layout gives it.
        if (order.order_status == 1) {//待消费：出示券码
            findViewById(R.id.layout_code).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_code)).setText(String.format("券码：%s", order.order_sn));
            // The QR bitmap is 400 by 400 pixels; a WriterException while encoding only shows a
            // toast, and the text code stays on screen.
            try {
                ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(CodeCreator.createQRCode(order.order_sn, 400, 400, null));
            } catch (WriterException e) {
                ToastUtils.showMessage(this, e.getMessage());
            }
        }
    }
}
