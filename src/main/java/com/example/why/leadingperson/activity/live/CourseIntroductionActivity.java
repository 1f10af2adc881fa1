/*
 * Shows one live course, picked by the log_id passed in the intent, and lets the user buy or share
 * it. onCreate starts getData; its success callback fills the shared courseIntroduction model and
 * the log field, then bindDataToView fills the header, teacher list and directory list. While
 * pay_status is 0, the buy button and the teacher rows open a bottom pay popup. Confirming that
 * popup shows a loading dialog and requests an Alipay or WeChat order, which is then handed to
 * that SDK on a background thread. One popupWindow field holds whichever popup, pay or share, was
 * shown last.
 */
package com.example.why.leadingperson.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.CourseInfoListRecyclerviewAdapter;
import com.example.why.leadingperson.adapter.CoursePersonListRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.CourseIntroduction;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.ShareUtils;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields, not in saved instance state. courseIntroduction and log only hold
 * course data after getData succeeds, so every method that reads them must run after that
 * callback.
 */
public class CourseIntroductionActivity extends BaseActivity {

    /**
     * Tag used only by the debug log of the teacher count in bindDataToView.
     */
    private static final String TAG = "CourseIntroductionActiv";
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_introduce) TextView tvIntroduce;
    /**
     * Shared client taken from the application object in onCreate. It must be set before getData
     * or either order request runs.
     */
    private MyOkHttp myOkHttp;
    /**
     * Course id read from the intent, or 0 when the extra is absent. It is sent unchanged with the
     * detail request and with both order requests.
     */
    private int log_id;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.iv_cover) ImageView iv_cover;
    @BindView(R.id.rv_person) RecyclerView rv_person;
    @BindView(R.id.rv_course) RecyclerView rv_course;
    private CoursePersonListRecyclerviewAdapter personAdapter;
    private CourseInfoListRecyclerviewAdapter infoAdapter;
    @BindView(R.id.btn_buy) Button btnBuy;
    @BindView(R.id.tv_share) TextView tvShare;
    @BindView(R.id.ll_content) LinearLayout ll_content;
    private PopupWindow popupWindow;
    /**
     * Created during field initialisation with this activity as context. onCreate registers it
     * before any request, and toWXPay later sends the payment request through it.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Starts empty. bindDataToView and the pay popup call getLog() on it, so they rely on getData
     * having stored a LogBean first.
     */
    private CourseIntroduction courseIntroduction = new CourseIntroduction();
    /**
     * 0 selects Alipay and 1 selects WeChat. It stays -1 until a payment row is tapped, and it
     * keeps its value when the pay popup is opened again.
     */
    private int payType = -1;

    /**
     * Stays null until the detail reply is parsed. The share click checks it because the five
     * share methods dereference it without a check.
     */
    private CourseIntroduction.LogBean log;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before msgApi.sendReq in toWXPay can reach the WeChat client.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_course_introduction);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        log_id = getIntent().getIntExtra("log_id", 0);
        // The request is asynchronous, so the views stay unfilled until the reply arrives.
        getData();
    }

    /**
     * rl_top works as a back button. A share tap before the detail has loaded does nothing,
     * because log is still null.
     */
    @OnClick({R.id.rl_top, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.tv_share:
                if (log != null) {
                    showShareWindow();
                }
                break;
        }
    }

    /**
     * Posts the user token and log_id, then parses the reply into courseIntroduction in three
     * parts: log, person and directory. It calls bindDataToView only when all three have parsed.
     */
    private void getData() {
        myOkHttp.post()
                .url("https://course-server.example/Home/live/index_detail")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("log_id",String.valueOf(log_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CourseIntroductionActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Only status 1 is treated as success. For any other status the screen
                            // stays unfilled and no message is shown.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                JSONObject data = response.getJSONObject("data");
                                JSONObject jsonObject = data.getJSONObject("log");
                                CourseIntroduction.LogBean logBean = new CourseIntroduction.LogBean();
                                // log points to the same bean that is stored in
                                // courseIntroduction, so the share methods and the pay popup read
                                // the same values.
                                log = logBean;
                                logBean.setLog_id(jsonObject.getInt("log_id"));
                                logBean.setTitle(jsonObject.getString("title"));
                                logBean.setLog_pic(jsonObject.getString("log_pic"));
                                logBean.setIntroduce(jsonObject.getString("introduce"));
                                // Price is kept as a double. It is later shown through string
                                // concatenation, so 99 shows as "￥99.0".
                                logBean.setPrice(jsonObject.getDouble("price"));
                                logBean.setPay_status(jsonObject.getInt("pay_status"));
                                courseIntroduction.setLog(logBean);
                                JSONArray person = data.getJSONArray("person");
                                List<CourseIntroduction.PersonBean> personBeanList = new ArrayList<>();
                                for (int i = 0; i < person.length(); i++) {
                                    JSONObject personObject = person.getJSONObject(i);
                                    CourseIntroduction.PersonBean personBean = new CourseIntroduction.PersonBean();
                                    personBean.setPerson_id(personObject.getInt("person_id"));
                                    personBean.setUser_id(personObject.getInt("user_id"));
                                    personBean.setLog_id(personObject.getInt("log_id"));
                                    personBean.setUser_name(personObject.getString("user_name"));
                                    personBean.setHead_img(personObject.getString("head_img"));
                                    // org.json returns the text "null" for a JSON null, so such an
                                    // introduction is stored as an empty string. A teacher whose
                                    // introduction is literally "null" is also blanked.
                                    if (personObject.getString("introduce").equals("null")) {
                                        personBean.setIntroduce("");
                                    } else {
                                        personBean.setIntroduce(personObject.getString("introduce"));
                                    }
                                    personBeanList.add(personBean);
                                }
                                courseIntroduction.setPerson(personBeanList);

                                JSONArray directory = data.getJSONArray("directory");
                                List<CourseIntroduction.DirectoryBean> directoryBeanList = new ArrayList<>();
                                // Directory entries are kept in array order. No sorting by the
                                // sort field happens here.
                                for (int i = 0; i < directory.length(); i++) {
                                    JSONObject personObject = directory.getJSONObject(i);
                                    CourseIntroduction.DirectoryBean directoryBean = new CourseIntroduction.DirectoryBean();
                                    directoryBean.setSort(personObject.getInt("sort"));
                                    directoryBean.setTitle(personObject.getString("title"));
                                    directoryBean.setStart_time(personObject.getString("start_time"));
                                    directoryBeanList.add(directoryBean);
                                }
                                courseIntroduction.setDirectory(directoryBeanList);
                                // Binding happens only after the model is complete. A
                                // JSONException at any earlier step skips it and leaves
                                // courseIntroduction partly filled, with only a stack trace as
                                // output.
                                bindDataToView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Chooses the buy button mode from pay_status, then fills the cover, title, price and
     * introduction. It builds both lists from the model's person and directory lists.
     */
    private void bindDataToView() {
        // 0 means not yet bought. Any other value greys the button and turns it into a hint, so
        // that teachers are chosen from the list below.
        if (courseIntroduction.getLog().getPay_status() == 0) {
            btnBuy.setText("购买");
            btnBuy.setOnClickListener(view -> showPayPopWindow());
        } else {
            btnBuy.setBackgroundColor(Color.parseColor("#cccccc"));
            btnBuy.setText("选择老师开始上课");
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(CourseIntroductionActivity.this, "请选择老师开始上课", Toast.LENGTH_SHORT).show();
                }
            });

        }
        // log_pic holds a path that is appended to the server host. The application context is
        // used for the load, so the request does not depend on this activity's lifecycle.
        Glide.with(getApplicationContext()).load("http://course-server.example" + courseIntroduction.getLog().getLog_pic()).into(iv_cover);
        tvIntroduce.setText(courseIntroduction.getLog().getIntroduce());
        tv_name.setText(courseIntroduction.getLog().getTitle());
        tv_price.setText("￥" + courseIntroduction.getLog().getPrice());
        rv_person.setLayoutManager(new LinearLayoutManager(this));
        Log.d(TAG, "bindDataToView: " + courseIntroduction.getPerson().size());
        personAdapter = new CoursePersonListRecyclerviewAdapter(this, courseIntroduction.getPerson());
        rv_person.setAdapter(personAdapter);
        // Nested scrolling is off for both lists, so they move with the outer scrolling layout
        // instead of scrolling on their own.
        rv_person.setNestedScrollingEnabled(false);
        personAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isFinish) {
                // pay_status is read at click time. It is set only in getData, so after paying, a
                // row tap still opens the pay popup until the detail is loaded again.
                if (courseIntroduction.getLog().getPay_status() == 0) {
                    showPayPopWindow();
                } else {
                    Intent intent = new Intent(CourseIntroductionActivity.this, TeacherProfileActivity.class);
                    // position indexes the same list the adapter was given, so it maps straight to
                    // the tapped teacher. Both the user id and the log id go to
                    // TeacherProfileActivity.
                    intent.putExtra("user_id", courseIntroduction.getPerson().get(position).getUser_id());
                    intent.putExtra("log_id", courseIntroduction.getPerson().get(position).getLog_id());
                    startActivity(intent);
                }
            }
        });

        rv_course.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infoAdapter = new CourseInfoListRecyclerviewAdapter(this, courseIntroduction.getDirectory());
        rv_course.setAdapter(infoAdapter);
        rv_course.setNestedScrollingEnabled(false);
    }

    /**
     * Inflates a fresh pay popup each time. It fills it with the title and price, wires the two
     * payment rows to payType, and shows it at the bottom with the window dimmed.
     */
    private void showPayPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_course_live, null);
        // These locals shadow the bound fields of the same names and refer to the popup's own
        // views.
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_price = view.findViewById(R.id.tv_price);
        tv_name.setText(courseIntroduction.getLog().getTitle());
        tv_price.setText("￥" + courseIntroduction.getLog().getPrice());
        LinearLayout ll_alipay = view.findViewById(R.id.ll_alipay);
        LinearLayout ll_wechatpay = view.findViewById(R.id.ll_wechatpay);
        ImageView iv_alipay = view.findViewById(R.id.iv_alipay);
        ImageView iv_wechatpay = view.findViewById(R.id.iv_wechatpay);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any payType other than 0, including the starting -1 when no row was tapped,
                // takes the WeChat branch.
                if (payType == 0) {
                    // Dismissing first runs onDismiss, which restores the window alpha before the
                    // loading dialog appears.
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    /** 这里执行支付宝支付*/
                    getAlipayOrder();
                } else {
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getWechatpayOrder();
                }
            }
        });

        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the field and the two icons change here. The choice is acted on when
                // confirm is tapped.
                payType = 0;
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);
            }
        });

        ll_wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
            }
        });

        // Overwrites popupWindow. The back-key check and the share listeners always see whichever
        // popup was built last.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background drawable, so outside touches can dismiss the popup together
        // with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Clipping is off so the popup can be placed by the y offset relative to the screen
        // bottom. The offset passed below is the navigation bar height, which lifts the popup
        // above that bar.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // 在底部显示
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0,PopUtil.getNavigationBarHeight(this));
        // Dims the activity to 40% alpha while the popup is open. onDismiss sets it back to 1.0.
        backgroundAlpha(0.4f);
    }

    /**
     * Sets the alpha of the whole activity window: 1.0 is fully opaque and 0.4 is the pay popup's
     * dim. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;

    /**
     * Builds a new loading dialog on each call and replaces the dialog reference. The dialog
     * cannot be closed by touch or by the back key, so only the order callbacks close it, through
     * dialog.cancel().
     */
    private void showDialog(String msg) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(msg)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color
                        .parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false).show();
        // isDialogShow is what onKeyUp checks. Each order callback path sets it back to false
        // after cancelling the dialog.
        isDialogShow = true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return true;
            } else if(dialog != null && isDialogShow) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Requests an Alipay order for this course, with order_type 1. On status 1 the data string is
     * passed unchanged to aliPay. On every path the dialog is cancelled and the flag cleared, so
     * the back key works again.
     */
    private void getAlipayOrder() {
        /** 请求服务器 获取支付宝接口请求报文*/
        myOkHttp.post()
                .url("https://course-server.example/home/pay/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("order_type",String.valueOf(1))
                .addParam("log_id",String.valueOf(log_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CourseIntroductionActivity.this, error_msg);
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
                                // The string is the order info that PayTask.payV2 expects, so it
                                // is not parsed here.
                                String requestUrl = response.getString("data");
                                aliPay(requestUrl);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(CourseIntroductionActivity.this, response.optString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(CourseIntroductionActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Same request shape as getAlipayOrder but to a different path. On status 1, data is an object
     * whose seven string fields go to toWXPay.
     */
    private void getWechatpayOrder() {
        myOkHttp.post().url("https://course-server.example/home/payment/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("order_type",String.valueOf(1))
                .addParam("log_id",String.valueOf(log_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CourseIntroductionActivity.this, error_msg);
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
                                String appid = data.getString("appid");
                                String partnerid = data.getString("partnerid");
                                String prepayid = data.getString("prepayid");
                                String noncestr = data.getString("noncestr");
                                // "package" is a Java keyword, so the value is held as packageStr.
                                String packageStr = data.getString("package");
                                String timestamp = data.getString("timestamp");
                                String sign = data.getString("sign");
                                // Argument order here puts packageStr before noncestr, which
                                // matches the parameter list of toWXPay.
                                toWXPay(appid, partnerid, prepayid, packageStr, noncestr, timestamp, sign);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(CourseIntroductionActivity.this, response.optString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(CourseIntroductionActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        };
                    }
                });
    }

    /**
     * Copies the seven server fields into a PayReq and sends it through msgApi on a new thread.
     * The WeChat payment result does not come back to this activity.
     */
    private void toWXPay(String appid, String partnerid, String prepayid, String packageStr, String noncestr, String timestamp, String sign) {
        /**
         *  需要的一些字段包括 appid partnerid noncestr package prepayid sign timestamp
         */
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.packageValue = packageStr;
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.sign = sign;
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tags messages that carry an Alipay result map, so handleMessage can tell them apart from
     * other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status string decides which toast is shown. resultInfo is read but
                    // not checked here.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showMessage(CourseIntroductionActivity.this, "支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showMessage(CourseIntroductionActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. true asks the SDK to
     * show its own loading UI. The result map is posted to mHandler so that it is handled on the
     * main thread.
     */
    private void aliPay(String requestUrl) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CourseIntroductionActivity.this);
                Map<String, String> result = alipay.payV2(requestUrl,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a share popup with five targets and a cancel row, and replaces popupWindow. Each
     * target dismisses the popup before sharing, which restores the window alpha through
     * onDismiss. It relies on log being non-null, as checked in onViewClicked.
     */
    private void showShareWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        LinearLayout ll_sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        LinearLayout ll_wei_pengyou = (LinearLayout) view.findViewById(R.id.ll_wei_pengyou);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                sina();
            }
        });

        ll_wei_pengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                weixinCircle();
            }
        });

        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                weiXin();
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                qq();
            }
        });

        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                qzone();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Unlike the pay popup, no background drawable is set here.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // 在底部显示
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0,0);
        backgroundAlpha(0.3f);
    }

    /**
     * The share link is built from the course id, so log_id 12 gives a path ending in
     * log_id/12.html. The same link is passed twice to ShareUtils.shareWeb. The title is a fixed
     * prefix plus the course title. log_pic is passed as stored, without the host prefix used for
     * the cover.
     */
    public void sina() {
        ShareUtils.shareWeb(this, "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                "乐学课程直播－" + log.getTitle(),
                "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                log.getLog_pic(), R.mipmap.share_um, SHARE_MEDIA.SINA);
    }

    /**
     * Same arguments as sina, but the target is SHARE_MEDIA.WEIXIN_CIRCLE.
     */
    public void weixinCircle() {
        ShareUtils.shareWeb(this, "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                "乐学课程直播－" + log.getTitle(),
                "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                log.getLog_pic(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * Same arguments as sina, but the target is SHARE_MEDIA.WEIXIN.
     */
    public void weiXin() {
        ShareUtils.shareWeb(this, "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                "乐学课程直播－" + log.getTitle(),
                "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                log.getLog_pic(), R.mipmap.share_um, SHARE_MEDIA.WEIXIN);
    }

    /**
     * Same arguments as sina, but the target is SHARE_MEDIA.QQ.
     */
    public void qq() {
        ShareUtils.shareWeb(this, "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                "乐学课程直播－" + log.getTitle(),
                "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                log.getLog_pic(), R.mipmap.share_um, SHARE_MEDIA.QQ);
    }

    /**
     * Same arguments as sina, but the target is SHARE_MEDIA.QZONE.
     */
    public void qzone() {
        ShareUtils.shareWeb(this, "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                "乐学课程直播－" + log.getTitle(),
                "http://course-server.example/home/share/zhibo/log_id/" + log.getLog_id() + ".html",
                log.getLog_pic(), R.mipmap.share_um, SHARE_MEDIA.QZONE);
    }

}
