/*
 * Collects today's intake for nine food categories from text fields and posts it, with the user's
 * token and today's date, to the add_food_intake endpoint. onCreate titles the screen from the
 * "sign" extra, shows the date, and wires the back and submit buttons. submit walks the parallel
 * FOODS and IDS arrays to read each field. The server's msg is shown on every parsed reply, and
 * the screen closes only when status is 1.
 */
package com.example.why.leadingperson.activity.health.detecting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加摄入：填写今天各类食物的摄入量（克/毫升），加到当天的饮食记录上
 */
public class AddIntakeActivity extends BaseActivity {

    /** 与饮食记录的九行顺序相同 */
    private static final String[] FOODS = {"grain_1", "grain_2", "products", "vegetables", "fruit", "meat", "grease", "salt", "water"};
    /**
     * Must stay index-aligned with FOODS, because submit pairs IDS[i] with FOODS[i]; reordering
     * one array without the other posts a field's value under the wrong parameter name.
     */
    private static final int[] IDS = {R.id.et_grain_1, R.id.et_grain_2, R.id.et_products, R.id.et_vegetables, R.id.et_fruit,
            R.id.et_meat, R.id.et_grease, R.id.et_salt, R.id.et_water};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_intake);
        //从饮食记录头部的摄入量进入时 sign 为 true
        boolean sign = getIntent().getBooleanExtra("sign", false);
        ((TextView) findViewById(R.id.tv_title)).setText(sign ? "今日摄入" : "添加摄入");
        ((TextView) findViewById(R.id.tv_date)).setText("日期：" + today());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    /**
     * Formats the device's current date as yyyy-MM-dd. The same pattern feeds both the on-screen
     * date and the posted time parameter, so the two match unless the day rolls over while the
     * screen is open.
     */
    private String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private void submit() {
        PostBuilder builder = ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://api.example/Home/health/add_food_intake")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("time", today());
        for (int i = 0; i < FOODS.length; i++) {
            String value = ((EditText) findViewById(IDS[i])).getText().toString().trim();
            // Whitespace is trimmed first, and a blank field is sent as "0" rather than an empty
            // string, so "  120 " posts 120 and "   " posts 0.
            builder.addParam(FOODS[i], value.isEmpty() ? "0" : value);
        }
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(AddIntakeActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    ToastUtils.showMessage(AddIntakeActivity.this, response.getString("msg"));
                    // msg is shown before status is checked, so a rejected request also shows the
                    // server's text. A missing msg or status key lands in the JSONException
                    // branch, and the screen stays open.
                    if (response.getInt("status") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(AddIntakeActivity.this, e.getMessage());
                }
            }
        });
    }
}
