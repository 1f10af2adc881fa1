/*
 * Shows an order's number and price, lets the user pick Alipay or WeChat Pay, and on the pay
 * button asks the server for payment parameters and hands them to that payment SDK. onCreate reads
 * the order from the intent, and initView sets sign from the order number. onclick sets pay_way,
 * and onPayClick picks one of six request methods from the pair (pay_way, sign). Each request
 * method posts a form and, on success, passes the reply to toAliPay or toWXPay, which run the SDK
 * call on a background thread. Replies arrive on the main thread through RxLife.asOnMain, tied to
 * this activity's lifecycle.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.alipay.sdk.app.PayTask;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.Statics;
import com.example.why.leadingperson.bean.OrderPayBean;
import com.example.why.leadingperson.bean.PaymentBean_wx;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.Map;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import rxhttp.wrapper.param.RxHttp;

//订单支付确认页
public class PayConfirm extends AppCompatActivity {
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.alipay)
    ImageView iv_alipay;
    @BindView(R.id.wechart)
    ImageView iv_wechatpay;
    /**
     * The order passed in the "CartOrder" extra. Every request except the sign 3 ones reads its
     * order id.
     */
    private OrderPayBean.ResultBean mCartOrder;
    /**
     * Taken from the "serverId" extra, or -1 when that extra is absent. Only the sign 3 requests
     * send it, as service_id.
     */
    private int mServerId;
    /**
     * Stays -1 until a payment row is tapped, and onPayClick refuses to go on while it is -1.
     */
    private int pay_way = -1;//1支付宝，2微信
    /**
     * Created with no app id. toWXPay registers the app id from each server reply before sending a
     * request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private int sign = 1;//订单类型，由订单号决定


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);
        ButterKnife.bind(this);
        mCartOrder = (OrderPayBean.ResultBean) getIntent().getSerializableExtra("CartOrder");
        mServerId = getIntent().getIntExtra("serverId",-1);

        // initView dereferences the order, so a missing extra closes the page with a toast
        // instead.
        if (mCartOrder != null) {
            initView();
        } else {
            ToastUtils.showMessage(this, "参数错误");
            finish();
        }
    }

    /**
     * 初始化Views
     */
    private void initView() {
        DecimalFormat format = new DecimalFormat("0.00");
        // Formats the price to two decimals: 12.5 becomes "12.50", and the label reads ¥12.50.
        String price = format.format(Float.valueOf(mCartOrder.getGoods_price()));

        tv_order_number.setText(String.format("订单号：%s", mCartOrder.getOrder_sn()));
        tv_total_price.setText(String.format("¥%s", price));
        // These two fixed order numbers hide the number label and switch sign, so payment goes
        // through the service or store endpoints.
        if (mCartOrder.getOrder_sn().equals("0.0.0.0")) {//服务订单
            tv_order_number.setVisibility(View.GONE);
            sign = 2;
        }else if(mCartOrder.getOrder_sn().equals("1.1.1.1")){
            tv_order_number.setVisibility(View.GONE);
            sign = 3;
        }
    }

    @SingleClick(2000)
    @OnClick(R.id.btn_goto_pay)
    public void onPayClick() {
        // Example: pay_way 2 with sign 3 reaches getStoreOrderPay_wxPay. A sign other than 1 to 3
        // would match no case and do nothing, but initView sets only those values.
        if (pay_way != -1) {
            switch (pay_way) {
                case 1:
                    switch (sign){
                        case 1:
                            getOrderPay(1);
                            break;
                        case 2:
                            payService_ali();
                            break;
                        case 3:
                            getStoreOrderPay_aliPay();
                            break;
                    }
                    break;
                case 2:
                    switch (sign){
                        case 1:
                            getOrderPay(2);
                            break;
                        case 2:
                            payService_wx();
                            break;
                        case 3:
                            getStoreOrderPay_wxPay();
                            break;
                    }
                    break;
            }
        } else {
            ToastUtils.showMessage(this, "请先选择支付方式");
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.rl_top,R.id.layout_alipay,R.id.layout_wx})
    public void onclick(View view){
        // Tapping a payment row stores its choice and swaps the select and unselect images, so
        // only the last row tapped looks selected.
        switch (view.getId()){
            case R.id.rl_top:
                onBackPressed();
                break;
            case R.id.layout_alipay://两个支付方式
                pay_way = 1;
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);
                break;
            case R.id.layout_wx:
                pay_way = 2;
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
                break;
        }
    }

    /**
     * 获取商品订单支付微信
     */
    private void getStoreOrderPay_wxPay(){
        // Keyed by mServerId rather than the order id. Success needs both status 1 and the message
        // "ok"; any other reply toasts the server's message. No loading dialog is shown here.
        RxHttp.postForm("/home/payment/getStoreOrderPay")
                .add("service_id",mServerId)
                .asObject(PaymentBean_wx.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<PaymentBean_wx>() {

                    @Override
                    public void accept(PaymentBean_wx bean_wx) throws Exception {
                        if (bean_wx.getStatus() == 1 && bean_wx.getMsg().equals("ok")) {
                            PaymentBean_wx.ResultBean resultBean = bean_wx.getResult();
                            // The numeric timestamp is turned into a string because toWXPay and
                            // PayReq take strings.
                            toWXPay(resultBean.getAppid(), resultBean.getPartnerid(),
                                    resultBean.getPrepayid(), resultBean.getPackageX(),
                                    resultBean.getNoncestr(), String.valueOf(resultBean.getTimestamp()),
                                    resultBean.getSign());
                        } else {
                            ToastUtils.showMessage(PayConfirm.this, bean_wx.getMsg());
                        }
                    }
                }, throwable -> ToastUtils.showMessage(PayConfirm.this, "网络请求失败"));

    }

    /**
     *获取商品订单支付支付宝
     */
    private void getStoreOrderPay_aliPay() {
        // The Alipay twin of the method above: the result string of a reply with status 1 and "ok"
        // is passed to the SDK as its order info.
        RxHttp.postForm("/home/pay/getStoreOrderPay")
                .add("service_id",mServerId)
                .asObject(PaymentBean_alipay.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<PaymentBean_alipay>() {
                    @Override
                    public void accept(PaymentBean_alipay bean_alipay) throws Exception {
                        if (bean_alipay.getStatus() == 1 && bean_alipay.getMsg().equals("ok")) {
                            toAliPay(bean_alipay.getResult());
                        } else {
                            ToastUtils.showMessage(PayConfirm.this, bean_alipay.getMsg());
                        }
                    }
                }, throwable -> ToastUtils.showMessage(PayConfirm.this, "网络请求失败"));
    }

    /**
     *支付服务微信支付
     */
    private void payService_wx(){
        // Sends the order's id rather than mServerId, and the result handling is the same as in
        // the store WeChat request.
        RxHttp.postForm("/home/payment/getStoreOrderPay")
                .add("order_id", mCartOrder.getOrder_id())
                .asObject(PaymentBean_wx.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<PaymentBean_wx>() {

                    @Override
                    public void accept(PaymentBean_wx bean_wx) throws Exception {
                        if(bean_wx.getStatus() == 1 && bean_wx.getMsg().equals("ok")){
                            PaymentBean_wx.ResultBean resultBean = bean_wx.getResult();
                            toWXPay(resultBean.getAppid(), resultBean.getPartnerid(),
                                    resultBean.getPrepayid(),resultBean.getPackageX(),
                                    resultBean.getNoncestr(),String.valueOf(resultBean.getTimestamp()),
                                    resultBean.getSign());
                        }else {
                            ToastUtils.showMessage(PayConfirm.this,bean_wx.getMsg());
                        }
                    }
                }, throwable -> ToastUtils.showMessage(PayConfirm.this, "网络请求失败"));
    }

    /**
     * 支付服务支付宝
     */
    private void payService_ali(){
        // Alipay request keyed by the order's id. A reply with status 1 and "ok" goes to toAliPay;
        // any other reply toasts its message.
        RxHttp.postForm("/home/pay/getStoreOrderPay")
                .add("order_id", mCartOrder.getOrder_id())
                .asObject(PaymentBean_alipay.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<PaymentBean_alipay>() {
                    @Override
                    public void accept(PaymentBean_alipay bean_alipay) throws Exception {
                        if (bean_alipay.getStatus() == 1 && bean_alipay.getMsg().equals("ok")){
                            toAliPay(bean_alipay.getResult());
                        }else {
                            ToastUtils.showMessage(PayConfirm.this,bean_alipay.getMsg());
                        }
                    }
                }, throwable -> ToastUtils.showMessage(PayConfirm.this, "网络请求失败"));
    }

    /**
     * 获取订单支付参数
     * 商城
     */
    private void getOrderPay(int pay_method) {
        // The loading dialog is dismissed in both the success and the error consumers.
        Statics.showLoadding(this);
        // pay_method uses the same numbering as pay_way. Here success needs only status 1; the
        // message is not compared with "ok" as in the other request methods.
        switch (pay_method){
            case 1:
                RxHttp.postForm("/home/pay/getOrderPay")
                        .add("order_id", mCartOrder.getOrder_id())
                        .asObject(PaymentBean_alipay.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(new Consumer<PaymentBean_alipay>() {
                            @Override
                            public void accept(PaymentBean_alipay bean_alipay) throws Exception {
                                // Dismissed before the status is checked, so the dialog closes
                                // whether the reply is accepted or rejected.
                                Statics.dismissLoadding();
                                if (bean_alipay.getStatus() != 1) {
                                    ToastUtils.showMessage(PayConfirm.this, bean_alipay.getMsg());
                                } else {//调起支付宝
                                    toAliPay(bean_alipay.getResult());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Statics.dismissLoadding();
                                ToastUtils.showMessage(PayConfirm.this, "网络请求失败");
                                // String.valueOf keeps a null message from reaching Log.i, which rejects null.
                                Log.i("PayConfirmActivity", String.valueOf(throwable.getMessage()));
                            }
                        });
                break;
            case 2:
                RxHttp.postForm("/home/payment/getOrderPay")
                        .add("order_id", mCartOrder.getOrder_id())
                        .asObject(PaymentBean_wx.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(new Consumer<PaymentBean_wx>() {
                            @Override
                            public void accept(PaymentBean_wx bean_wx) throws Exception {
                                Statics.dismissLoadding();
                                // Any status other than 1 shows the server's message and opens no
                                // payment.
                                if (bean_wx.getStatus() != 1) {
                                    ToastUtils.showMessage(PayConfirm.this, bean_wx.getMsg());
                                } else {//调起微信
                                    PaymentBean_wx.ResultBean resultBean = bean_wx.getResult();
                                    toWXPay(resultBean.getAppid(), resultBean.getPartnerid(),
                                            resultBean.getPrepayid(), resultBean.getPackageX(),
                                            resultBean.getNoncestr(), String.valueOf(resultBean.getTimestamp()),
                                            resultBean.getSign());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Statics.dismissLoadding();
                                ToastUtils.showMessage(PayConfirm.this, "网络请求失败");
                                Log.i("PayConfirmActivity", String.valueOf(throwable.getMessage()));
                            }
                        });
                break;
        }
    }

    /**
     * 去微信支付
     */
    private void toWXPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        // Registration uses the app id from this reply, so WeChat Pay has no fixed id until the
        // first request.
        msgApi.registerApp(appId);
        Run.onBackground(new Action() {
            @Override
            public void call() {
                // The request fields are copied one to one from the server reply, which has
                // already signed them.
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                // The return value of sendReq is not checked, and this page stays open after the
                // request.
                msgApi.sendReq(request);
            }
        });
    }

    /**
     * 去支付宝支付
     */
    private void toAliPay(final String requestUrl) {

        // payV2 blocks until the user leaves the Alipay flow, so it runs on a background thread;
        // true asks the SDK to show its own loading view.
        Run.onBackground(new Action() {
            @Override
            public void call() {
                PayTask alipay = new PayTask(PayConfirm.this);
                Map<String, String> result = alipay.payV2(requestUrl, true);
                // The toast and finish() belong on the main thread.
                runOnUiThread(() -> {
                    ToastUtils.showMessage(PayConfirm.this, result.get("memo"));
                    // "9000" is the Alipay SDK's success status. Any other status only shows the
                    // memo and leaves the page open, so the user can pay again.
                    if (result.get("resultStatus").equals("9000")) {
                        finish();//关闭本页面

                    }
                });
            }
        });
    }
}
