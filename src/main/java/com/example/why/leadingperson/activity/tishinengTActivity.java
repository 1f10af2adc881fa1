/*
 * Lets a specialist write and submit a report for an order. The type extra selects the title and
 * hint: 1, 2 or 3 map to the three entries of TITLES. Submit sends the trimmed text with the type,
 * user, order and accepter ids, and closes the screen only when the server answers status 1.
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
 * 专家为接到的订单填写报告：type 1 体适能评估，2 运动处方，3 中医药处方；用户在体适能报告与历史处方中查看
 */
public class tishinengTActivity extends BaseActivity {

    /**
     * Indexed by type - 1: type 1 gives index 0, type 3 gives index 2.
     */
    private static final String[] TITLES = {"体适能评估", "运动处方", "中医药处方"};

    private int type, user_id, order_id, accepter_id;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tishineng_t);
        // Missing type falls back to 1. A value outside 1 to 3 makes the TITLES lookup throw.
        type = getIntent().getIntExtra("type", 1);
        user_id = getIntent().getIntExtra("user_id", 0);
        order_id = getIntent().getIntExtra("order_id", 0);
        accepter_id = getIntent().getIntExtra("accepter_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type - 1]);
        etContent = findViewById(R.id.et_content);
        etContent.setHint("请输入" + TITLES[type - 1] + "内容");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The trimmed text is both checked and sent, so surrounding spaces are never submitted.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showMessage(this, "请输入内容");
            return;
        }
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://app-server.example/home/Monitor/add_fitness")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("type", String.valueOf(type))
                .addParam("user_id", String.valueOf(user_id))
                .addParam("order_id", String.valueOf(order_id))
                .addParam("accepter_id", String.valueOf(accepter_id))
                .addParam("content", content)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(tishinengTActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            ToastUtils.showMessage(tishinengTActivity.this, response.getString("msg"));
                            // Closes without setting a result; on other statuses the screen stays
                            // open and the text is kept for another try.
                            if (response.getInt("status") == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(tishinengTActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
