/*
 * Shows one refund: its status, order number, amount, time, reason and proof images. The refund_id
 * extra, or 0 if it is absent, is posted with the stored token. The "data" object of a status 1
 * response goes to setData, which maps pay_status to a status text and builds one ImageView per
 * image path.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款详情：订单、退款金额、原因、凭证图片与处理进度
 */
public class RefundDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        ((TextView) findViewById(R.id.tv_title)).setText("退款详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The id is used only for this one request, so it is passed straight in and not kept in a
        // field.
        getRefundDetails(getIntent().getIntExtra("refund_id", 0));
    }

    private void getRefundDetails(int refund_id) {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/home/order/refund_detail")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("refund_id", String.valueOf(refund_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(RefundDetailsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // A missing or mistyped key raises JSONException, which is shown as a
                            // toast in the catch below.
                            if (response.getInt("status") == 1) {
                                setData(response.getJSONObject("data"));
                            } else {
                                ToastUtils.showMessage(RefundDetailsActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(RefundDetailsActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void setData(JSONObject data) throws JSONException {
        String status;
        // 6 and 7 each get their own text, and any other integer falls to the under-review text; a
        // missing pay_status throws before any view is filled.
        switch (data.getInt("pay_status")) {
            case 6:
                status = "退款成功";
                break;
            case 7:
                status = "商家拒绝退款";
                break;
            default:
                status = "退款审核中";
                break;
        }
        ((TextView) findViewById(R.id.tv_status)).setText(status);
        ((TextView) findViewById(R.id.tv_order_sn)).setText("订单编号：" + data.getString("order_sn"));
        ((TextView) findViewById(R.id.tv_account)).setText("退款金额：￥" + data.getString("account"));
        ((TextView) findViewById(R.id.tv_add_time)).setText("申请时间：" + data.getString("add_time"));
        ((TextView) findViewById(R.id.tv_content)).setText("退款原因：" + data.getString("content"));
        LinearLayout llImages = findViewById(R.id.ll_images);
        // Clearing first means a second call to setData replaces the images instead of adding to
        // them.
        llImages.removeAllViews();
        JSONArray images = data.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            ImageView imageView = new ImageView(this);
            // Each image gets a fixed 200 by 200 pixel box, placed in the container's own
            // orientation.
            llImages.addView(imageView, new LinearLayout.LayoutParams(200, 200));
            // Each array entry is a path string added onto a fixed host prefix before Glide loads
            // it into its view.
            Glide.with(this).load("http://img.example" + images.getString(i)).into(imageView);
        }
    }
}
