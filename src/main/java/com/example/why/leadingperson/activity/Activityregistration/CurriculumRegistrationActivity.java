/*
 * Course sign-up screen that collects a real name and phone number, then either submits a free
 * registration or, when the launching intent's type is 1, lets the user pick Alipay or WeChat in a
 * bottom popup and pays. Each server call goes through the application's shared MyOkHttp client
 * with the stored token, under a loading dialog that every callback cancels. An Alipay result
 * comes back from a worker thread through mHandler. A successful registration or Alipay payment
 * returns RESULT_OK to the caller and finishes. The back key is swallowed while the popup or the
 * dialog is showing.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程报名
 */

public class CurriculumRegistrationActivity extends BaseActivity {
    /**
     * Checking this button is the only thing in this class that enables the register button; its
     * starting state comes from the layout.
     */
    @BindView(R.id.rb_agree)
    RadioButton rb_agree;
    @BindView(R.id.btn_Registration)
    Button btn_Registration;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Shared HTTP client taken from the application in onCreate, so it is null until then.
     */
    private MyOkHttp myOkHttp;
    /**
     * Course id, type, receiver id and price are all read from intent extras and fall back to 0
     * when the caller omits them.
     */
    private int course_id;
    private double price;
    private String curriculumName;
    /**
     * Built while the activity is constructed; it is registered in onCreate and again with the
     * server's app id in toWXPay before any request is sent.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(CurriculumRegistrationActivity.this, null);
    private PopupWindow popupWindow;
    private int accepter_id;
    private int type;
    /**
     * Written only by the two payment rows in the popup and read by its confirm button.
     */
    private int payType = -1;//支付类型0为支付宝，1为微信
    /**
     * Replaced by each showDialog call; every network callback cancels it, so showDialog must run
     * before any request method or the callbacks would hit a null dialog.
     */
    private ZLoadingDialog dialog;
    /**
     * Tells onKeyUp whether the loading dialog is still up; each callback resets it to false.
     */
    private boolean isDialogShow = false;
    /**
     * Tag used in the what field to mark messages carrying an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_registration);
        ((MyApplication) getApplication()).isHeahth = false;
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Binding must follow setContentView and come before initHint, which reads the bound
        // fields.
        ButterKnife.bind(this);
        // Both hints are shown at 14dp whatever text size the fields use.
        initHint(et_name, "请输入真实姓名", 14);
        initHint(et_phone, "请输入联系电话", 14);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Reading extras here fixes the order data for the popup and for the three requests.
        course_id = getIntent().getIntExtra("course_id", 0);
        type = getIntent().getIntExtra("type", 0);
        accepter_id = getIntent().getIntExtra("accepter_id", 0);
        curriculumName = getIntent().getStringExtra("curriculumName");
        price = getIntent().getDoubleExtra("price", 0);
        // Ties the register button's enabled state to the agreement choice, so an unchecked
        // agreement blocks both the free and the paid paths.
        rb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                btn_Registration.setEnabled(b);
            }
        });
    }

    /**
     * 获取支付宝参数
     */
    private void getAlipayOrder() {
        // Asks the server for a signed Alipay order string for this course; order_type is sent as
        // "2" and the token from SharedPreferencesUtil identifies the user.
        myOkHttp.post()
                .url("https://api.server.example/home/pay/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(CurriculumRegistrationActivity.this).getToken())
                .addParam("order_type", String.valueOf(2))
                .addParam("accepter_id", String.valueOf(accepter_id))
                .addParam("course_id", String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    // Network or HTTP failure: the server's error text is shown and the dialog is
                    // closed so the user can retry.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CurriculumRegistrationActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // A missing status key throws JSONException and lands in the catch
                            // below.
                            int status = response.getInt("status");
                            if (status == 1) {
                                dialog.cancel();
                                isDialogShow = false;
                                String alipay_data = response.getString("data");
                                // Only status 1 launches Alipay; the "data" value is passed
                                // through unchanged as the order string.
                                aliPay(alipay_data);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(CurriculumRegistrationActivity.this, response.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // Covers a missing status or data field; the dialog is still closed so
                            // the screen does not stay blocked.
                            ToastUtils.showMessage(CurriculumRegistrationActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }


    /**
     * 调起支付宝支付
     *
     * @param str
     */
    private void aliPay(final String str) {
        //创建一个 Runnable，用于在后台线程执行支付操作
        Runnable  payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is built and run inside the worker thread because payV2 blocks until the
                // payment flow returns.
                PayTask alipay = new PayTask(CurriculumRegistrationActivity.this);
                // The returned map holds the raw outcome that PayResult parses later in mHandler.
                Map<String, String> result = alipay.payV2(str, true);
                Log.i("msp", result.toString());

                // The result is posted as a message because this thread must not touch views;
                // mHandler handles it on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);//发送消息给handler
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Starting a new thread per call keeps the blocking payV2 off the main thread.
        payThread.start();
    }

    /**
     * 获取支付宝回调信息
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the handler, the main thread, so toasts, setResult and
        // finish are allowed here.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Log.i("123", "124");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.i("123", "125");
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showMessage(CurriculumRegistrationActivity.this, "支付成功");
                        Intent intents = new Intent();
                        // RESULT_OK with an empty intent is the only signal the caller gets that
                        // payment succeeded.
                        setResult(RESULT_OK, intents);
                        finish();
                    } else {
                        Log.i("123", "123");
                        // Any other status, including cancel, only shows a toast and leaves the
                        // screen open for another attempt.
                        ToastUtils.showMessage(CurriculumRegistrationActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Replaces a field's hint with text whose whole length is sized to size; the true flag makes
     * the unit dp, so 14 means 14dp.
     */
    private void initHint(EditText editText, String text, int size) {
        SpannableString ss = new SpannableString(text);
        //设置提示文字大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(
                size, true);
        // The span runs from 0 to the text length so every hint character gets the same size.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * Same request parameters as the Alipay order call against the payment endpoint; a status 1
     * response must carry a data object with every field listed below.
     */
    private void getWechatpayOrder() {
        myOkHttp.post()
                .url("https://api.server.example/home/payment/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(CurriculumRegistrationActivity.this).getToken())
                .addParam("order_type", String.valueOf(2))
                .addParam("accepter_id", String.valueOf(accepter_id))
                .addParam("course_id", String.valueOf(course_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CurriculumRegistrationActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            if (status == 1) {
                                dialog.cancel();
                                isDialogShow = false;
                                // Any of these seven keys missing makes getString throw, which
                                // goes to the catch and skips toWXPay.
                                JSONObject wechatPayData = response.getJSONObject("data");//微信支付所需数据
                                String appId = wechatPayData.getString("appid");
                                String partnerId = wechatPayData.getString("partnerid");
                                String prepayId = wechatPayData.getString("prepayid");
                                String nonceStr = wechatPayData.getString("noncestr");
                                String packageValue = wechatPayData.getString("package");
                                String timeStamp = wechatPayData.getString("timestamp");
                                String sign = wechatPayData.getString("sign");
                                // Arguments are passed in toWXPay's parameter order, where
                                // packageValue comes before noncestr.
                                toWXPay(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);


                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(CurriculumRegistrationActivity.this, response.optString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(CurriculumRegistrationActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Free sign-up: sends course id, the name and phone exactly as typed, and the token; no
     * payment is involved.
     */
    private void registration() {
        myOkHttp.post()
                .url("https://api.server.example/Home/sports/course_sign")
                .addParam("course_id", String.valueOf(course_id))
                .addParam("real_name", et_name.getText().toString())
                .addParam("key", SharedPreferencesUtil.getInstance(CurriculumRegistrationActivity.this).getToken())
                .addParam("phone", et_phone.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CurriculumRegistrationActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            // The message is shown whatever the status, so the server's text
                            // explains both success and refusal.
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(CurriculumRegistrationActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            // Only status 1 closes the screen with RESULT_OK; other statuses keep
                            // the form for correction.
                            if (status == 1) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(CurriculumRegistrationActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Handles the register button and the top bar, which acts as a back button.
     */
    @OnClick({R.id.btn_Registration, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Registration:
                // Only emptiness is checked; any non-empty name or phone is sent as is.
                if (et_name.getText().length() == 0) {
                    ToastUtils.showMessage(CurriculumRegistrationActivity.this, "请输入真实姓名");
                } else if (et_phone.getText().length() == 0) {
                    ToastUtils.showMessage(CurriculumRegistrationActivity.this, "请输入联系电话");
                } else {
                    // type 1 marks a paid course and opens the payment popup; any other value,
                    // including the default 0, registers directly.
                    if (type == 1) {
                        showPayPopWindow();
                    } else {
                        // The dialog is shown before the request so its callbacks always have a
                        // dialog to cancel.
                        showDialog("提交中");
                        isDialogShow = true;
                        registration();
                    }

                }
                break;
            // Closes without setting a result, so the caller sees the default cancelled result.
            case R.id.rl_top:
                finish();
                break;
        }
    }

    /**
     * Builds a fresh popup on each call, with course name, price, two payment choices and a
     * confirm button, and anchors it at the bottom of ll_content.
     */
    private void showPayPopWindow() {
        View contentView = LayoutInflater.from(CurriculumRegistrationActivity.this).inflate(R.layout.pop_avtive_registration, null);
        RelativeLayout close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        tv_name.setText("【活动】" + curriculumName);
        // The double is concatenated directly, so 99.5 shows as "￥99.5" and 100 as "￥100.0".
        tv_price.setText("￥" + price);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing triggers the dismiss listener below, which restores full window
                // opacity.
                popupWindow.dismiss();
            }
        });

        LinearLayout llAlipay = (LinearLayout) contentView.findViewById(R.id.ll_alipay);
        LinearLayout llWechatpay = (LinearLayout) contentView.findViewById(R.id.ll_wechatpay);


        ImageView iv_alipay = (ImageView) contentView.findViewById(R.id.iv_alipay);
        ImageView iv_wechatpay = (ImageView) contentView.findViewById(R.id.iv_wechatpay);

        //确认按钮
        Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        //确认购买
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only payType 0 requests an Alipay order; every other value goes to the WeChat
                // branch.
                if (payType == 0) {//支付宝
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getAlipayOrder();
                } else {//微信
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getWechatpayOrder();
                }

            }
        });
        //支付宝支付
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row sets payType and swaps the two check icons so exactly one appears
                // selected.
                payType = 0;
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);

            }
        });
        //微信支付
        llWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
            }
        });
        //设置PopupWindow的View
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        //点击外部可以关闭
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take key events, which works with onKeyUp refusing back while
        // it is open.
        popupWindow.setFocusable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置透明背景
        popupWindow.setBackgroundDrawable(dw);
        // Disabling clipping lets the window be placed partly outside the screen bounds, which the
        // bottom offset may need.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // 关闭时恢复屏幕背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 dimming applied when the popup was shown.
                backgroundAlpha(1f);
            }
        });
        //在底部显示窗口
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity window to 40% opacity while the popup is visible.
        backgroundAlpha(0.4f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's own window; 1f restores it and smaller values fade
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // The dim flag is added on every call, including the restore to 1f.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Shows a new non-cancellable loading dialog with the given hint; touches outside and the
     * dialog's own cancel are disabled, so only cancel() from a callback closes it.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(CurriculumRegistrationActivity.this);
        // setDurationTime(0.5) scales the animation duration by half, per the existing comment.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Consumes the back key release while the popup is open or a request is running, so the
     * default back handling never leaves mid-payment.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A popup that was dismissed stays non-null, so isShowing decides whether back is
            // blocked.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    return true;
                }
            }
            // The dialog is kept after cancel, so isDialogShow rather than the null check decides.
            if (dialog != null) {
                if (isDialogShow) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    //调起微信支付
    private void toWXPay(final String appid, final String partnerid, final String prepayid, final String packageValue, final String noncestr,
                         final String timestamp, final String sign) {
        // Registers the app id returned by the server before sending, overriding the registration
        // made in onCreate.
        msgApi.registerApp(appid);

        //创建一个 Runnable，用于在后台线程执行支付操作
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Every field is copied from the server's data object without change; the sign is
                // computed on the server.
                PayReq request = new PayReq();
                request.appId = appid;//应用ID，必填
                request.partnerId = partnerid;//商户号，必填
                request.prepayId = prepayid;//预支付交易会话ID，必填
                request.packageValue = packageValue;//必填
                request.nonceStr = noncestr;//随机字符串，必填
                request.timeStamp = timestamp;//时间戳，必填
                request.sign = sign;//签名，必填
                // sendReq hands the request to the WeChat client; no result is handled in this
                // class.
                msgApi.sendReq(request);//发起支付请求
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(runnable);
        // Runs the request on a new thread, following the same pattern as aliPay.
        payThread.start();
    }

}
