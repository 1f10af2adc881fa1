/*
 * Signs the user up for an activity by collecting a real name and phone; for a paid activity it
 * takes payment first. The activity details come as intent extras, read once in onCreate. The
 * register button checks the fields, then either posts the signup directly (registration) or opens
 * a payment sheet (showPayPopWindow). In that sheet the user picks Alipay or WeChat Pay, and
 * confirming calls getPayOrder, which requests an order and hands it to the chosen SDK. A
 * successful free signup or Alipay payment closes the screen with RESULT_OK. This screen does not
 * handle the WeChat Pay result itself.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动报名：填写姓名和电话；收费活动（type 1 且价格大于 0）先选择支付宝或微信支付，免费活动直接报名
 */
public class ActivityRegistration extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate injects these views; before that call they are null.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rb_agree)
    RadioButton rb_agree;
    @BindView(R.id.btn_Registration)
    Button btn_Registration;

    private MyOkHttp myOkHttp;
    private IWXAPI msgApi;
    private PopupWindow popupWindow;
    /**
     * activity_id, accepter_id, type and price come from intent extras and default to 0 when
     * absent. A price of 0 shows the free label and skips payment.
     */
    private int activity_id;
    private int accepter_id;
    private int type;
    private double price;
    private String activeName;
    /**
     * The choice persists while the screen is open, so reopening the sheet shows the last choice.
     * It also selects the order endpoint and how getPayOrder reads the response.
     */
    private int payType = 0;//支付类型 0 支付宝，1 微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_registration);
        // This must run before any bound view is used below.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        //微信支付回调页据此决定支付成功后去向：活动报名只需关闭回调页
        ((MyApplication) getApplication()).isHeahth = false;
        ((MyApplication) getApplication()).isHeahthTO = false;
        // Created without an app id. getPayOrder calls registerApp later with the id from the
        // order data.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        activity_id = getIntent().getIntExtra("activity_id", 0);
        activeName = getIntent().getStringExtra("activeName");
        price = getIntent().getDoubleExtra("price", 0);
        type = getIntent().getIntExtra("type", 0);
        accepter_id = getIntent().getIntExtra("accepter_id", 0);
        ((TextView) findViewById(R.id.tv_active_name)).setText(activeName);
        ((TextView) findViewById(R.id.tv_active_price)).setText(price > 0 ? "￥" + price : "免费");
        // The register button is disabled until the agreement button is checked, and after that it
        // follows the button's checked state.
        btn_Registration.setEnabled(rb_agree.isChecked());
        rb_agree.setOnCheckedChangeListener((compoundButton, checked) -> btn_Registration.setEnabled(checked));
    }

    /**
     * rl_top closes the screen. The register branch checks the name, then the phone, then whether
     * payment is needed, and stops at the first check that fails.
     */
    @OnClick({R.id.btn_Registration, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.btn_Registration:
                // Only an empty field is rejected; the name and phone are sent as typed.
                if (et_name.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入真实姓名");
                } else if (et_phone.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入联系电话");
                } else if (type == 1 && price > 0) {
                    showPayPopWindow();
                } else {
                    registration();
                }
                break;
        }
    }

    /**
     * Free signup: posts the token, the activity id and the contact fields. The server message is
     * always shown, and only status 1 closes the screen with RESULT_OK for the caller.
     */
    private void registration() {
        myOkHttp.post()
                .url("https://app.sample-host.example/Home/activity/activity_sign")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("activity_id", String.valueOf(activity_id))
                .addParam("real_name", et_name.getText().toString())
                .addParam("phone", et_phone.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ActivityRegistration.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            ToastUtils.showMessage(ActivityRegistration.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(ActivityRegistration.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 下单：支付宝回 data 为支付串，微信回 data 为调起支付所需参数
     */
    private void getPayOrder() {
        // The endpoint depends on payType at the moment of the call. order_type 3, accepter_id and
        // the contact fields are sent for both payment methods.
        myOkHttp.post()
                .url(payType == 0 ? "https://api.server.example/home/pay/getPay" : "https://api.server.example/home/payment/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("order_type", "3")
                .addParam("accepter_id", String.valueOf(accepter_id))
                .addParam("activity_id", String.valueOf(activity_id))
                .addParam("real_name", et_name.getText().toString())
                .addParam("phone", et_phone.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ActivityRegistration.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // For any status other than 1, only the message is shown; the sheet is
                            // already closed, so the user has to tap register again.
                            if (response.getInt("status") != 1) {
                                ToastUtils.showMessage(ActivityRegistration.this, response.getString("msg"));
                            } else if (payType == 0) {
                                // For Alipay, data is a string that is passed unchanged to the
                                // SDK.
                                aliPay(response.getString("data"));
                            } else {
                                // For WeChat Pay, data is an object whose fields fill the PayReq.
                                // A missing key throws JSONException, which shows as a toast, and
                                // no payment request is sent.
                                JSONObject data = response.getJSONObject("data");
                                PayReq request = new PayReq();
                                request.appId = data.getString("appid");
                                request.partnerId = data.getString("partnerid");
                                request.prepayId = data.getString("prepayid");
                                request.packageValue = data.getString("package");
                                request.nonceStr = data.getString("noncestr");
                                request.timeStamp = data.getString("timestamp");
                                request.sign = data.getString("sign");
                                // The app is registered with the app id from the order before
                                // sending, because msgApi was created without one.
                                msgApi.registerApp(request.appId);
                                msgApi.sendReq(request);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(ActivityRegistration.this, e.getMessage());
                        }
                    }
                });
    }

    //支付宝支付须在后台线程调起，结果回到主线程处理
    private void aliPay(final String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until the payment flow ends and returns the raw result map, which
            // PayResult wraps so the status can be read.
            Map<String, String> result = new PayTask(ActivityRegistration.this).payV2(orderInfo, true);
            // The toast, setResult and finish change the screen, so they run back on the main
            // thread.
            runOnUiThread(() -> {
                // Only a status of "9000" counts as success. Every other status shows the failure
                // toast and leaves the screen open so the user can try again.
                if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                    ToastUtils.showMessage(ActivityRegistration.this, "支付成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showMessage(ActivityRegistration.this, "支付失败");
                }
            });
        }).start();
    }

    /**
     * Builds a new PopupWindow on each call and stores it in popupWindow. The close and confirm
     * handlers dismiss whichever window the field holds when they are tapped.
     */
    private void showPayPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_avtive_registration, null);
        ((TextView) contentView.findViewById(R.id.tv_name)).setText("【活动】" + activeName);
        ((TextView) contentView.findViewById(R.id.tv_price)).setText("￥" + price);
        final ImageView iv_alipay = contentView.findViewById(R.id.iv_alipay);
        final ImageView iv_wechatpay = contentView.findViewById(R.id.iv_wechatpay);
        // The first marks follow payType, so a reopened sheet keeps the previous choice.
        iv_alipay.setImageResource(payType == 0 ? R.mipmap.select : R.mipmap.unselect);
        iv_wechatpay.setImageResource(payType == 1 ? R.mipmap.select : R.mipmap.unselect);
        contentView.findViewById(R.id.rl_close).setOnClickListener(v -> popupWindow.dismiss());
        contentView.findViewById(R.id.ll_alipay).setOnClickListener(v -> {
            payType = 0;
            iv_alipay.setImageResource(R.mipmap.select);
            iv_wechatpay.setImageResource(R.mipmap.unselect);
        });
        contentView.findViewById(R.id.ll_wechatpay).setOnClickListener(v -> {
            payType = 1;
            iv_alipay.setImageResource(R.mipmap.unselect);
            iv_wechatpay.setImageResource(R.mipmap.select);
        });
        // The sheet is dismissed before the order request starts, so it is gone while the request
        // runs.
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            popupWindow.dismiss();
            getPayOrder();
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // With a background drawable set, a touch outside the sheet or the back key dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // The sheet spans the full width and sits at the bottom of the screen, anchored to
        // ll_content.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, 0);
    }
}
