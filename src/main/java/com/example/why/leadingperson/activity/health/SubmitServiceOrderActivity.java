/*
 * Collects a reservation phone, a note and a service address for one service order, then lets the
 * user pay for it with Alipay or WeChat Pay. onCreate reads the service and accepter data from the
 * launching Intent. Picking an address opens SiteSelectActivity, and the choice comes back through
 * onActivityResult. Submit checks the phone and address, then opens a bottom popup for choosing
 * the pay method; its confirm button shows a loading dialog and posts the order to one of two
 * endpoints. The server reply goes either to PayTask on a worker thread, whose result returns
 * through mHandler, or into a PayReq sent through msgApi.
 */
package com.example.why.leadingperson.activity.health;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * id, accepter_id, price, name and accepter_phone are fixed in onCreate. selectAddress and payType
 * change as the user picks. dialog and popupWindow hold the most recent instance, so the request
 * callbacks and onKeyUp can close or check them.
 */
public class SubmitServiceOrderActivity extends BaseActivity {

    @BindView(R.id.et_my_phone)
    EditText et_my_phone;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_service_address)
    TextView tv_service_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_site_name)
    LinearLayout ll_site_name;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Request code that onActivityResult matches before it reads an address; results for any other
     * request code are ignored there.
     */
    private static final int SELECT_ADDRESS = 1001;

    /**
     * Created while the activity is constructed, with the activity as context. onCreate registers
     * it once, and toWXPay registers it again with the appid returned by the server before it
     * sends a request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Value that aliPay puts in msg.what so mHandler can recognise the pay result; mHandler
     * ignores messages with any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Becomes 0 after the Alipay row is tapped and 1 after the WeChat row. The confirm button
     * treats only 0 as Alipay; every other value goes down the WeChat path.
     */
    private int payType = -1;
    /**
     * Replaced on each showDialog call, and the request callbacks cancel whichever instance is
     * current. showDialog therefore has to run before an order request is sent.
     */
    private ZLoadingDialog dialog;
    /**
     * Rebuilt on each showPayPopWindow call; onKeyUp checks whether it is showing to decide
     * whether to consume the back key.
     */
    private PopupWindow popupWindow;
    private MyOkHttp myOkHttp;

    /**
     * accepter_phone is read as the caller's String extra and sent as String.valueOf. A missing
     * extra gives null and is sent as "null".
     */
    private int id, accepter_id;
    /**
     * Used only for display, through the text set in onCreate; it is never sent with the order.
     */
    private double price;
    private String name, accepter_phone;
    /**
     * Stays null until SiteSelectActivity returns a result; submit refuses to go on while it is
     * null or empty.
     */
    private String selectAddress;//选择的地址

    /**
     * Set true by showDialog and set false on every callback path of both order requests; onKeyUp
     * blocks the back key while it is true.
     */
    private boolean isDialogShow = false;//判断Dialog显示

    //提交接口Api（post）参数：order_type订单类别,  accepter_id接单人编号,   accepter_phone接单人手机号
    //                     id服务编号,  reservation_phone预约手机号,  address服务地址,   note留言

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_service_order);
        // The app must be registered before any PayReq can be sent; toWXPay repeats the
        // registration with the appid the server returns.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");//向微信注册

        ButterKnife.bind(this);

        ((MyApplication)getApplication()).isHeahth = true;

        // Both order requests go through this client taken from the application object.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        // Missing extras default to 0, or to null for name and accepter_phone, and are sent to the
        // server as given.
        id = getIntent().getIntExtra("id", 0);
        accepter_id = getIntent().getIntExtra("accepter_id", 0);
        accepter_phone = getIntent().getStringExtra("accepter_phone");
        price = getIntent().getDoubleExtra("price", 0);
        name = getIntent().getStringExtra("name");

        // Concatenating the double keeps its decimal form, so a price of 99 shows as ￥99.0. The
        // pay popup later copies this text as its own price.
        tv_service_price.setText("￥" + price);
        tv_name.setText(name);

        // Only the hint gets these sizes; text the user types keeps the EditText's own size.
        initHint(et_my_phone, "请输入手机号码", 14);
        initHint(et_note, "请输入备注信息，告知对方你的需求", 12);
    }

    /**
     * The AbsoluteSizeSpan is built with dip set to true, so size is in dp: 14 gives a 14dp hint.
     * The span covers the whole string, from 0 to its length.
     */
    private void initHint(EditText editText, String text, int size) {
        //新建一个可改变大小的字符串
        SpannableString spannableString = new SpannableString(text);
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        //附加属性到文本
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置hint
        editText.setHint(new SpannedString(spannableString));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showMessage(SubmitServiceOrderActivity.this, "支付成功");
                        Intent intent = new Intent();
                        // Returns RESULT_OK with an empty Intent so the caller can tell the
                        // payment went through. Any other status only shows a toast and keeps this
                        // screen open for another try.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showMessage(SubmitServiceOrderActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.ll_site_name,R.id.btn_submit, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.ll_site_name:
                //选择地址
                Intent intent = new Intent(SubmitServiceOrderActivity.this, SiteSelectActivity.class);
                // Forwards the service id to SiteSelectActivity; the chosen address comes back
                // under SELECT_ADDRESS.
                intent.putExtra("id", id);
                startActivityForResult(intent, SELECT_ADDRESS);
                break;
            case R.id.btn_submit:
                // Only emptiness is checked. Any non-empty text, whatever its format, is sent as
                // reservation_phone.
                if (et_my_phone.getText().length() == 0) {
                    ToastUtils.showMessage(SubmitServiceOrderActivity.this, "请输入手机号");
                    return;
                }
                // Blocks submit until an address has come back; both null and an empty returned
                // string count as no address.
                if (selectAddress == null || selectAddress.isEmpty()) {
                    ToastUtils.showMessage(SubmitServiceOrderActivity.this, "请选择地址");
                    return;
                }
                // Submit only opens the method popup; no order is created until the popup's
                // confirm button is tapped.
                showPayPopWindow();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous address and its label unchanged. A RESULT_OK result
        // for SELECT_ADDRESS is read as an Intent carrying an address extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_ADDRESS) {
                selectAddress = data.getStringExtra("address");
                tv_service_address.setText(selectAddress);
            }
        }
    }

    /**
     * 获取支付宝订单数据（post）参数：key唯一标识, order_type订单类别,   accepter_id接单人编号,   accepter_phone接单人手机号
     * id服务编号,  reservation_phone预约手机号,  address服务地址,   note留言
     */
    private void getAlipayOrder() {
        // Posts the order with order_type fixed at 5. When status is 1, the data string goes
        // unchanged to PayTask. Failure, a status other than 1 and a JSON parse error each cancel
        // the dialog and clear isDialogShow.
        myOkHttp.post()
                .url("https://api.example/home/pay/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(SubmitServiceOrderActivity.this).getToken())
                .addParam("order_type", String.valueOf(5))
                .addParam("accepter_id", String.valueOf(accepter_id))
                .addParam("accepter_phone", String.valueOf(accepter_phone))
                .addParam("id", String.valueOf(id))
                .addParam("reservation_phone", et_my_phone.getText().toString())
                .addParam("address", selectAddress)
                .addParam("note", et_note.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SubmitServiceOrderActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            // When status is not 1, the dialog is closed and a failure toast
                            // is shown.
                            if (status == 1) {
                                dialog.cancel();
                                isDialogShow = false;
                                // The data value is used as a complete order string for payV2;
                                // nothing is added to it here.
                                final String aliPayRequestUrl = response.getString("data");
                                aliPay(aliPayRequestUrl);//去支付宝支付
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(SubmitServiceOrderActivity.this, "下单失败");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SubmitServiceOrderActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the pay flow ends, so it runs on a new Thread. Its true argument asks
     * PayTask to show its own loading view. The result map is posted to mHandler, which handles it
     * on the main thread.
     */
    private void aliPay(final String aliPayRequestUrl) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitServiceOrderActivity.this);
                Map<String, String> result = alipay.payV2(aliPayRequestUrl, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a new loading dialog on each call and overwrites dialog. Because it is not
     * cancellable, neither back nor an outside touch closes it; only the request callbacks cancel
     * it.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(SubmitServiceOrderActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)//设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))//设置背景色
                .setCancelable(false)// 是否可取消
                .setCanceledOnTouchOutside(false)// 点击外部是否可取消
                .show();
        isDialogShow = true;
    }

    //监听返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the pay popup or the loading dialog is
        // showing, so the screen is not closed in the middle of choosing or ordering. Otherwise
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return true;
            }
            if (dialog != null && isDialogShow) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Inflates a fresh pay-method popup on each call and wires its rows and buttons before showing
     * it at the bottom. The dismiss listener restores the full window alpha after any way of
     * closing it, whether the close button, confirm, an outside touch or back.
     */
    private void showPayPopWindow() {
        //获取popwindow的view
        View popupWindowView = LayoutInflater.from(SubmitServiceOrderActivity.this).inflate(R.layout.pop_avtive_registration, null, false);
        final TextView tv_name = popupWindowView.findViewById(R.id.tv_name);
        final TextView tv_price = popupWindowView.findViewById(R.id.tv_price);

        // Copies the price text already formatted in onCreate, for example ￥99.0.
        tv_price.setText(tv_service_price.getText());

        RelativeLayout rl_close = popupWindowView.findViewById(R.id.rl_close);
        Button btn_register = popupWindowView.findViewById(R.id.btn_confirm);

        LinearLayout ll_alipay = popupWindowView.findViewById(R.id.ll_alipay);
        LinearLayout ll_wechatpay = popupWindowView.findViewById(R.id.ll_wechatpay);

        final ImageView iv_alipay = popupWindowView.findViewById(R.id.iv_alipay);
        final ImageView iv_wechatpay = popupWindowView.findViewById(R.id.iv_wechatpay);

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing first runs the dismiss listener, which resets the window alpha. The
                // loading dialog is then shown before the request, because the callbacks cancel
                // dialog.
                if (payType == 0) {
                    //点击支付宝支付
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getAlipayOrder();
                } else {
                    //点击微信支付
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getWechatpayOrder();
                }
            }
        });

        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row tap also swaps the two check icons, so after a tap exactly one of them
                // shows as selected.
                payType = 0;
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);
            }
        });

        ll_wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
            }
        });

        //弹窗，宽度铺满，高度自适应
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow布局
        popupWindow.setContentView(popupWindowView);
        // A background drawable is set, here a fully transparent one, so that outside touches and
        // back can dismiss the focusable popup.
        popupWindow.setOutsideTouchable(true); //设置点击外面，PopupWindow消失
        popupWindow.setFocusable(true); //设置可获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);//设置弹窗的进出动画
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //设置PopupWindow在window中的显示位置
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(SubmitServiceOrderActivity.this));
        // Dims the activity to 0.4 alpha while the popup is up; the dismiss listener brings it
        // back to 1.
        backgroundAlpha(0.4f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, for example 0.4 while the popup shows
        // and 1 after it closes. FLAG_DIM_BEHIND is added again on every call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 获取微信订单数据（post）参数：key唯一标识, order_type订单类别,   accepter_id接单人编号,   accepter_phone接单人手机号
     * id服务编号,  reservation_phone预约手机号,  address服务地址,   note留言
     */
    private void getWechatpayOrder() {
        // Sends the same parameters as getAlipayOrder to a different endpoint. When status is 1,
        // data must be an object with all seven signing fields. A missing field throws
        // JSONException, which cancels the dialog and shows the exception message.
        myOkHttp.post()
                .url("https://api.example/home/payment/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(SubmitServiceOrderActivity.this).getToken())
                .addParam("order_type", String.valueOf(5))
                .addParam("accepter_id", String.valueOf(accepter_id))
                .addParam("accepter_phone", String.valueOf(accepter_phone))
                .addParam("id", String.valueOf(id))
                .addParam("reservation_phone", et_my_phone.getText().toString())
                .addParam("address", selectAddress)
                .addParam("note", et_note.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(SubmitServiceOrderActivity.this, error_msg);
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
                                JSONObject data = response.getJSONObject("data");
                                String appId = data.getString("appid");
                                String partnerId = data.getString("partnerid");
                                String prepayId = data.getString("prepayid");
                                String nonceStr = data.getString("noncestr");
                                String packageValue = data.getString("package");
                                String timeStamp = data.getString("timestamp");
                                String sign = data.getString("sign");
                                // The arguments follow toWXPay's parameter order, with
                                // packageValue before nonceStr, not the order in which the fields
                                // were read above.
                                toWXPay(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(SubmitServiceOrderActivity.this, "下单失败");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(SubmitServiceOrderActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Copies the server's fields one for one into a PayReq and sends it through msgApi on a new
     * thread. msgApi is registered with the returned appid first, so the request goes out under
     * that id.
     */
    private void toWXPay(final String appId, final String partnerId, final String prepayId,
                         final String packageValue, final String nonceStr, final String timeStamp,
                         final String sign) {
        //用服务端返回的appid注册
        msgApi.registerApp(appId); //微信Appid

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appId;  //appid 应用Id
                request.partnerId = partnerId; //partnerid 商户号id
                request.prepayId = prepayId;   //prepayid 预支付交易会话ID
                request.packageValue = packageValue; //package 扩展字段
                request.nonceStr = nonceStr;  //noncestr 随机字符串
                request.timeStamp = timeStamp; //timestamp 时间戳
                request.sign = sign;          //sign 签名

                msgApi.sendReq(request);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(runnable);
        payThread.start();
    }
}
