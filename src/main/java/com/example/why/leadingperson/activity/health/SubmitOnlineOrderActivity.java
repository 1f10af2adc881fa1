/*
 * Collects a contact phone and a note for an online consultation, creates a paid order and hands
 * payment to Alipay or WeChat. The radio choice picks both the order endpoint and how the data
 * field is read. Alipay gets an order string that PayTask runs on a worker thread; WeChat gets a
 * parameter object that becomes a PayReq. Only the Alipay path ends this screen with RESULT_OK,
 * and this class handles no WeChat result.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交在线咨询订单：填写手机号与备注，选择支付宝或微信支付（order_type 4 在线咨询）
 */
public class SubmitOnlineOrderActivity extends BaseActivity {

    private int id, accepter_id, identity_id;
    private double price;
    private EditText etMyPhone, etNote;
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_online_order);
        ((MyApplication) getApplication()).isHeahth = true;
        // The API is created without an app id and registered here, then registered again in wxPay
        // with the appid the server returns.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        id = getIntent().getIntExtra("id", 0);
        accepter_id = getIntent().getIntExtra("accepter_id", 0);
        identity_id = getIntent().getIntExtra("identity_id", 0);
        // Missing extras default to 0, so with no price passed the label reads ￥0.0.
        price = getIntent().getDoubleExtra("price", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("在线咨询");
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + price);
        etMyPhone = findViewById(R.id.et_my_phone);
        etNote = findViewById(R.id.et_note);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Only emptiness is checked; the number's format is left to the server.
            if (etMyPhone.getText().length() == 0) {
                ToastUtils.showMessage(this, "请输入手机号");
                return;
            }
            // Only a checked rb_alipay selects Alipay; anything else, including no selection, goes
            // to WeChat.
            getOrder(((RadioButton) findViewById(R.id.rb_alipay)).isChecked());
        });
    }

    /** 支付宝返回订单字符串，微信返回支付参数 */
    private void getOrder(boolean alipay) {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url(alipay ? "https://api.example/home/pay/getPay" : "https://api.example/home/payment/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("order_type", String.valueOf(4))
                .addParam("accepter_id", String.valueOf(accepter_id))
                .addParam("id", String.valueOf(id))
                .addParam("identity_id", String.valueOf(identity_id))
                .addParam("reservation_phone", etMyPhone.getText().toString())
                .addParam("note", etNote.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SubmitOnlineOrderActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // With status 1, data is a string for Alipay and an object for WeChat,
                            // so reading it the other way throws into the catch.
                            if (response.getInt("status") != 1) {
                                ToastUtils.showMessage(SubmitOnlineOrderActivity.this, response.getString("msg"));
                            } else if (alipay) {
                                aliPay(response.getString("data"));
                            } else {
                                wxPay(response.getJSONObject("data"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SubmitOnlineOrderActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(SubmitOnlineOrderActivity.this).payV2(orderInfo, true);
            // Toasts and finish touch the UI, so the outcome is posted back to the main thread.
            runOnUiThread(() -> {
                // Only the resultStatus string "9000" counts as paid; any other status shows the
                // failure toast.
                if ("9000".equals(new PayResult(result).getResultStatus())) {
                    ToastUtils.showMessage(this, "支付成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showMessage(this, "支付失败");
                }
            });
        }).start();
    }

    private void wxPay(JSONObject data) throws JSONException {
        PayReq request = new PayReq();
        request.appId = data.getString("appid");
        request.partnerId = data.getString("partnerid");
        request.prepayId = data.getString("prepayid");
        request.packageValue = data.getString("package");
        request.nonceStr = data.getString("noncestr");
        request.timeStamp = data.getString("timestamp");
        request.sign = data.getString("sign");
        // Registering the server's appid before sendReq makes the API use that id for this
        // request.
        msgApi.registerApp(request.appId);
        // sendReq only opens WeChat; this method handles no payment outcome.
        msgApi.sendReq(request);
    }
}
