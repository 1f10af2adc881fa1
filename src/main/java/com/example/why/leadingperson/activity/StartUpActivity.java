/*
 * Launch screen that makes the user accept an agreement, then sets up speech synthesis, asks for
 * runtime permissions, and either shows the login and register controls or logs in automatically
 * with stored credentials. onCreate reads the stored agreement flag. If it is unset,
 * initAgreeDialog shows a dialog that cannot be cancelled, and its agree button calls initAll;
 * otherwise initAll runs at once. Automatic login chains three asynchronous steps: pwdLogin posts
 * the stored phone and password, getUserInfo fills the shared userInfo field, and signIn logs into
 * the EMClient chat service before opening MainActivity. Failures along this chain open
 * LoginActivity instead.
 */
package com.example.why.leadingperson.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.TTSUtils;
import com.example.why.leadingperson.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.Objects;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class StartUpActivity extends BaseActivity {

    /**
     * Created when the field is initialized, with this activity, so it exists before onCreate
     * runs; initAll uses it once to ask for all six permissions together.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);

    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.re_bg)
    RelativeLayout reBg;


    /**
     * Launch mode taken from the "type" intent extra, 0 when the extra is absent; automatic login
     * is tried only when it is 0, so any other value leaves the splash screen showing once a token
     * exists.
     */
    private int type;
    @BindView(R.id.ll_)
    LinearLayout ll;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Client shared through MyApplication; onCreate assigns it before anything can reach pwdLogin
     * or getUserInfo.
     */
    private MyOkHttp myOkHttp;
    /**
     * Filled field by field in getUserInfo and handed to MyApplication only in signIn's success
     * callback, so MainActivity sees the profile only after the chat login succeeds.
     */
    private UserInfo userInfo = new UserInfo();

    /**
     * Registers the iFlytek speech utility with this activity as context and turns its logging
     * off; TTSUtils.init runs only after both steps.
     */
    private void initTTS() {
        //初始化语音组件
        SpeechUtility.createUtility(StartUpActivity.this, "appid=YOUR_APP_ID");
        //设置是否显示日志
        Setting.setShowLog(false);
        //初始化科大讯飞SDK
        TTSUtils.getInstance().init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        myOkHttp = ((MyApplication)getApplication()).mMyOkhttp;
        // The agreement flag decides whether initAll runs now or only after the user accepts in
        // the dialog; declining there finishes the activity without initializing anything.
        boolean is = SharedPreferencesUtil.getAgree(StartUpActivity.this);
        if(!is){
            //dialog
            initAgreeDialog();
        }else{
            //继续
            initAll();
        }
    }

    private void initAll() {
        //tts
        initTTS();
        // An empty stored token shows the ll container before permissions are requested, so it
        // appears whatever the permission result turns out to be.
        if(SharedPreferencesUtil.getInstance(this).getToken().equals("")){//-- token为空 显示登录注册页面
            ll.setVisibility(View.VISIBLE);
        }
        // All six permissions are requested in one call; RxPermissions.request emits a single
        // Boolean that is true only when every one of them was granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Both branches below run the same steps, so the permission result does
                        // not change navigation; only the token, type and stored password decide
                        // it.
                        if(granted){
                            //-- 如果授权 然后token不为空 则自动登录
                            if(SharedPreferencesUtil.getInstance(StartUpActivity.this).getToken()!=null&&!SharedPreferencesUtil.getInstance(StartUpActivity.this).getToken().equals("")){//-- token 不空 自动登录 登陆过
                                llLogo.setVisibility(View.GONE);
                                reBg.setBackground(getDrawable(R.mipmap.start_2021));
                                if(type==0){
                                    //-- 判断是验证码登录还是密码登录
                                    if(SharedPreferencesUtil.getInstance(StartUpActivity.this).getPwd().equals("sms")){//-- 验证码登录
                                        startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                                        finish();
                                    }else{
                                        pwdLogin(SharedPreferencesUtil.getInstance(StartUpActivity.this).getName(),SharedPreferencesUtil.getInstance(StartUpActivity.this).getPwd());
                                    }

                                }
                            }else{//-- 没登陆过
                                // With no token, the bottom layout is shown and the activity waits
                                // for a click handled in onViewClicked.
                                ll_bottom.setVisibility(View.VISIBLE);
                            }

                        }else{
                            if(SharedPreferencesUtil.getInstance(StartUpActivity.this).getToken()!=null&&!SharedPreferencesUtil.getInstance(StartUpActivity.this).getToken().equals("")){//-- token 不空 自动登录 登陆过
                                llLogo.setVisibility(View.GONE);
                                reBg.setBackground(getDrawable(R.mipmap.start_2021));
                                if(type==0){
                                    //-- 判断是验证码登录还是密码登录
                                    if(SharedPreferencesUtil.getInstance(StartUpActivity.this).getPwd().equals("sms")){//-- 验证码登录
                                        startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                                        finish();
                                    }else{
                                        pwdLogin(SharedPreferencesUtil.getInstance(StartUpActivity.this).getName(),SharedPreferencesUtil.getInstance(StartUpActivity.this).getPwd());
                                    }

                                }
                            }else{//-- 没登陆过
                                ll_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Login and register replace this screen by finishing it, while the two agreement links open
     * H5detailActivity on top of it, so returning from them lands back here.
     */
    @OnClick({R.id.btn_login, R.id.btn_reg,R.id.tv_1,R.id.tv_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                finish();
                break;
            case R.id.btn_reg:
                startActivity(new Intent(StartUpActivity.this,RegisterActivity.class));
                finish();
                break;
            case R.id.tv_1:
                startActivity(new Intent(StartUpActivity.this, H5detailActivity.class).putExtra("url","http://app-server.example/Home/share/agreement"));
                break;
            case R.id.tv_3:
                startActivity(new Intent(StartUpActivity.this, H5detailActivity.class).putExtra("url","http://app-server.example/Home/share/agreement2"));
                break;
        }
    }


    private Dialog mAgreeDialog;

    private WebView webView;

    /**
     * Builds a dialog that neither the back key nor an outside touch can dismiss, so the user must
     * press one of its two buttons; a WebView inside it, with JavaScript enabled, shows the
     * agreement page.
     */
    private void initAgreeDialog() {
        mAgreeDialog = new Dialog(Objects.requireNonNull(this), R.style.dialog_bottom_full);
        mAgreeDialog.setCanceledOnTouchOutside(false);
        mAgreeDialog.setCancelable(false);
        Window window = mAgreeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(this, R.layout.dialog_agree, null);
        webView=view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://app-server.example/Home/share/agreement2");
        // Close stores false and finishes the activity; the isShowing check ignores any click that
        // arrives after the dialog is gone.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (null != mAgreeDialog && mAgreeDialog.isShowing()) {
                SharedPreferencesUtil.saveAgree(this,false);
                finish();
            }
        });
        // Agree stores true so later launches skip this dialog, dismisses it, and then continues
        // with initAll, the same path onCreate takes when the flag is already set.
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            if (null != mAgreeDialog && mAgreeDialog.isShowing()) {
                //继续
                SharedPreferencesUtil.saveAgree(this,true);
                mAgreeDialog.dismiss();
                initAll();
            }
        });
        // The content view goes on the dialog window, the width is set to match the parent and the
        // height to wrap its content, and only then is the dialog shown.
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mAgreeDialog.show();
    }

    /**
     * Posts phone, password and the stored token as "result". A JSON reply with status 1 stores
     * the returned "result" as the new token through setUser, together with phone and password,
     * and then calls getUserInfo. Any other status, an HTTP failure or a missing field opens
     * LoginActivity, toasts the message and finishes this activity.
     */
    private void pwdLogin(final String phone, final String password) {
        myOkHttp.post()
                .url("https://app-server.example/Home/user/login")
                .addParam("phone",String.valueOf(phone))
                .addParam("password",String.valueOf(password))
                .addParam("result",SharedPreferencesUtil.getInstance(StartUpActivity.this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                        ToastUtils.showMessage(StartUpActivity.this,error_msg);
                        finish();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // getInt and getString throw JSONException when a key is missing,
                            // which lands in the catch below and takes the same LoginActivity
                            // route as a failed status.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if(status==1){
                                //-- 保存数据
                                SharedPreferencesUtil.getInstance(StartUpActivity.this).setUser(response.getString("result"),phone,password);
                                getUserInfo();
                            }else{
                                startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                                ToastUtils.showMessage(StartUpActivity.this,msg);
                                finish();
                            }

                        } catch (JSONException e) {
                            startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                            ToastUtils.showMessage(StartUpActivity.this,e.getMessage());
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the stored token as "key". On status 1 it copies eight fields from the "data" object
     * into userInfo and then calls signIn with the stored name. Failures toast and open
     * LoginActivity, but this activity is not finished.
     */
    private void getUserInfo() {
        myOkHttp.post()
                .url("https://app-server.example/Home/user/get_info")
                .addParam("key",SharedPreferencesUtil.getInstance(StartUpActivity.this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(StartUpActivity.this,error_msg);
                        startActivity(new Intent(StartUpActivity.this, LoginActivity.class));
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                // A missing or mistyped field stops the copy partway and falls
                                // into the catch, so userInfo can be left partly filled, but it is
                                // never handed to MyApplication on that path.
                                JSONObject data = response.getJSONObject("data");
                                userInfo.setUser_id(data.getInt("user_id"));
                                userInfo.setUser_name(data.getString("user_name"));
                                userInfo.setHead_img(data.getString("head_img"));
                                userInfo.setSex_id(data.getInt("sex_id"));
                                userInfo.setYear(data.getString("year"));
                                userInfo.setCs(data.getString("cs"));
                                userInfo.setIntroduce(data.getString("introduce"));
                                userInfo.setIdentity(data.getInt("identity"));
                                signIn(SharedPreferencesUtil.getInstance(StartUpActivity.this).getName(),SharedPreferencesUtil.getInstance(StartUpActivity.this).getName());
                            }else{
                                ToastUtils.showMessage(StartUpActivity.this,msg);
                                startActivity(new Intent(StartUpActivity.this, LoginActivity.class));
                            }

                        } catch (JSONException e) {
                            ToastUtils.showMessage(StartUpActivity.this,e.getMessage());
                            startActivity(new Intent(StartUpActivity.this, LoginActivity.class));
                        }
                    }
                });
    }

    /**
     * Logs into the EMClient chat service. Both callbacks wrap their work in runOnUiThread, so
     * toasts and activity starts run on the main thread whatever thread the callback arrives on.
     */
    private void signIn(String userName, String password){
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                StartUpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //加载离线消息
                        EMClient.getInstance().chatManager().loadAllConversations();
                        ((MyApplication)StartUpActivity.this.getApplication()).userInfo = userInfo;
                        //跳转
                        startActivity(new Intent(StartUpActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                StartUpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("EMLogin", "登录失败 Error code:" + code + ", message:" + message);
                        // Each listed EMError code selects its own toast text; for example
                        // EMError.USER_NOT_FOUND shows the user-not-found message, and any
                        // unlisted code falls to default. Every case then reaches the
                        // startActivity below.
                        switch (code) {
                            //网络异常 2
                            case EMError.NETWORK_ERROR:
                                Toast.makeText(StartUpActivity.this, "网络错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //无效的用户名 101
                            case EMError.INVALID_USER_NAME:
                                Toast.makeText(StartUpActivity.this, "无效的用户名 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //无效的密码 102
                            case EMError.INVALID_PASSWORD:
                                Toast.makeText(StartUpActivity.this, "无效的密码 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //用户认证失败，用户名或密码错误 202
                            case EMError.USER_AUTHENTICATION_FAILED:
                                Toast.makeText(StartUpActivity.this, "用户认证失败，用户名或密码错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //用户不存在 204
                            case EMError.USER_NOT_FOUND:
                                Toast.makeText(StartUpActivity.this, "用户不存在 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //无法访问到服务器 300
                            case EMError.SERVER_NOT_REACHABLE:
                                Toast.makeText(StartUpActivity.this, "无法访问到服务器 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //等待服务器响应超时 301
                            case EMError.SERVER_TIMEOUT:
                                Toast.makeText(StartUpActivity.this, "等待服务器响应超时 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //服务器繁忙 302
                            case EMError.SERVER_BUSY:
                                Toast.makeText(StartUpActivity.this, "服务器繁忙 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            //未知 Server 异常 303
                            case EMError.SERVER_UNKNOWN_ERROR:
                                Toast.makeText(StartUpActivity.this, "未知的服务器异常 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(StartUpActivity.this, "ml_sign_in_failed code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                        }
                        // LoginActivity opens for every error code; this activity is not finished
                        // here.
                        startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                    }
                });
            }

            // Progress updates are ignored.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
