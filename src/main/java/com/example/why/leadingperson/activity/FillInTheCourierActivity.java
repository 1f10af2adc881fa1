/*
 * Lets the user enter the courier company and tracking number for an after-sales record and posts
 * them with the user's key. The record id comes from the launching intent's extras and is read
 * only when submit is pressed. The server's msg is shown whatever the outcome, and the screen
 * closes only when status is 1, so after a rejected or failed submission the input stays in place
 * for another try.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写退货快递：售后单（id）寄回商品的快递公司与单号，提交后返回售后列表
 */
public class FillInTheCourierActivity extends BaseActivity {
    private EditText et_courier_company;
    private EditText et_courier_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_the_courier);
        ((TextView) findViewById(R.id.tv_title)).setText("填写快递");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_courier_company = findViewById(R.id.et_courier_company);
        et_courier_number = findViewById(R.id.et_courier_number);
        // The extra is read with get() and String.valueOf, so a numeric or a text id is posted the
        // same way, as text.
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit(String.valueOf(getIntent().getExtras().get("id"))));
    }

    /**
     * Both fields are trimmed and sent as they are; checking them is left to the server, whose msg
     * is shown.
     */
    private void submit(String id) {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://shop.example/home/order/fillCourier")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("id", id)
                .addParam("shipping_name", et_courier_company.getText().toString().trim())
                .addParam("shipping_code", et_courier_number.getText().toString().trim())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // The msg is shown before the status check, so the user sees the
                            // server's text on success and on rejection alike. A missing msg or
                            // status key falls into the JSONException branch.
                            ToastUtils.showMessage(FillInTheCourierActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(FillInTheCourierActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(FillInTheCourierActivity.this, error_msg);
                    }
                });
    }
}
