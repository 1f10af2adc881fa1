/*
 * Drives the login screen: it checks the form, runs a chain of network calls and hands the
 * logged-in user to the rest of the app. Tapping login checks the phone field, the second field
 * and the agreement tick, then shows a waiting dialog. It then posts either a password login or an
 * SMS-code login. On success it saves the returned value through SharedPreferencesUtil, fetches
 * the profile with getUserInfo and signs into the EMClient chat SDK with signIn, which opens
 * MainActivity. Every step uses the one shared dialog and the isDialogShow flag; each failure path
 * closes the dialog, clears the flag and shows a toast.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.example.why.leadingperson.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;//手机号码
    @BindView(R.id.et_pwd_or_msg)
    EditText et_pwd_or_msg;//密码或验证码
    @BindView(R.id.btn_login)
    Button btn_login;//登陆
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;//用密码登录（短信验证码登录）
    @BindView(R.id.tv_getCode)
    Button tv_getCode;//获取验证码按钮
    @BindView(R.id.cb_hide_and_show)
    CheckBox cb_hide_and_show;//明文显示与隐藏
    @BindView(R.id.img1)
    ImageView img_1;//勾

    private MyOkHttp myOkHttp;//用于服务器连接

    private UserInfo userInfo=new UserInfo();//用户信息

    private ZLoadingDialog dialog;//等待页面

    /**
     * Holds PWD_LOGIN or SMS_LOGIN and is changed only by the tv_login_type click. It decides
     * which checks the login button runs, which request it sends and what the second field is used
     * for.
     */
    private int login_type=PWD_LOGIN;//登陆方式

    /**
     * Set true in showDialog and set back to false on every path that closes the dialog. onKeyUp
     * reads it to swallow the back key while a request chain is in flight.
     */
    private boolean isDialogShow=false;//等待页面是否显示

    /**
     * Read once in onCreate from the "isExit" intent extra, defaulting to false. When true, the
     * back key clears the stored user and exits the whole app instead of just leaving this screen.
     */
    private boolean isExit=false;//是否是退出登陆

    /**
     * Starts false, so a fresh screen refuses to log in until the img1 tick is tapped. Each tap
     * flips it, and both login branches check it.
     */
    private boolean isImg=false;//是否勾选同意协议

    private static final int PWD_LOGIN=1;//密码登陆

    private static final int SMS_LOGIN=2;//短信验证码登录

    @Override
    protected void onCreate(Bundle savedInstanceStare) {
        super.onCreate(savedInstanceStare);
        setContentView(R.layout.activity_login);
        // Read before ButterKnife.bind because it depends only on the intent, not on any view.
        isExit=getIntent().getBooleanExtra("isExit",false);
        // The @BindView fields stay null until this runs, so the listener on cb_hide_and_show
        // below must be set after it.
        ButterKnife.bind(this);
        //对明文显示/隐藏复选框设置监听器
        cb_hide_and_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b)
            {
                if (b)
                {
                    //设置成明文显示
                    et_pwd_or_msg.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else
                {
                    //默认就是密文显示，所以只需要重新设置一次文本样式即可
                    et_pwd_or_msg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        // All four requests in this class share this client from the application object.
        myOkHttp=((MyApplication)getApplication()).mMyOkhttp;
        initView();
    }

    /**
     * 设置输入框提示字体大小
     */
    private void initHint(EditText editText, String value) {
        // Wraps the whole hint in a 16 dip span, where the true argument means dip rather than px.
        // The hint size therefore does not follow the text size of the EditText.
        SpannableString ss = new SpannableString(value);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initHint(et_phone_number,"请输入手机号码");
        initHint(et_pwd_or_msg,"请输入密码");
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_login,R.id.tv_login_type,R.id.tv_getCode,R.id.img1,R.id.btn_forget_password,
    R.id.tv_1,R.id.tv_3})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.btn_login://登陆
                // Both branches check in the same order: phone, then the second field, then the
                // agreement. Only when all three pass is the dialog shown, and it stays up until
                // the end of the request chain.
                if(login_type==PWD_LOGIN){
                    if(et_phone_number.getText().length()==0){//手机号码
                        ToastUtils.showMessage(this,"请输入手机号码");
                        return;
                    }
                    if(et_pwd_or_msg.getText().length()==0){//密码
                        ToastUtils.showMessage(this,"请输入密码");
                        return;
                    }
                    if(!isImg){
                        ToastUtils.showMessage(this,"请阅读同意《脉脉答用户隐私协议》");
                        return;
                    }
                    // The dialog must exist before the request is sent, because every callback
                    // calls dialog.cancel(). Sending first would leave those callbacks without a
                    // dialog to close.
                    showDialog("登录中");
                    pwdLogin(et_phone_number.getText().toString(),et_pwd_or_msg.getText().toString());
                }else{
                    if(et_phone_number.getText().length()==0){
                        ToastUtils.showMessage(this,"请输入手机号码");
                        return;
                    }
                    if(et_pwd_or_msg.getText().length()==0){//验证码
                        ToastUtils.showMessage(this,"请输入验证码");
                        return;
                    }
                    if(!isImg){
                        ToastUtils.showMessage(this,"请阅读同意《脉脉答用户隐私协议》");
                        return;
                    }
                    showDialog("登录中");
                    SMSLogin();
                }
                break;
            case R.id.tv_login_type://更改登陆方式
                // In SMS mode the get-code button is shown and the visibility checkbox hidden.
                // Typed text is not cleared, so whatever is in the second field carries over to
                // the other mode.
                if(login_type==PWD_LOGIN){
                    tv_login_type.setText("用密码登录");
                    tv_getCode.setVisibility(View.VISIBLE);
                    cb_hide_and_show.setVisibility(View.GONE);
                    et_pwd_or_msg.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    login_type=SMS_LOGIN;
                }else{
                    tv_login_type.setText("用短信验证码登录");
                    tv_getCode.setVisibility(View.GONE);
                    cb_hide_and_show.setVisibility(View.VISIBLE);
                    et_pwd_or_msg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Unchecking fires the checkbox listener if it was checked, so the field is
                    // masked again and the next password-mode visit starts hidden.
                    cb_hide_and_show.setChecked(false);
                    login_type=PWD_LOGIN;
                }
                break;
            case R.id.tv_getCode://获取短信验证码
                // Requesting a code needs only the phone number; the agreement tick is not checked
                // here.
                if(et_phone_number.getText().length()==0){
                    ToastUtils.showMessage(this,"请输入手机号码");
                    return;
                }
                showDialog("发送中");
                sendSMS();
                break;
            case R.id.img1://同意协议
                if(isImg){
                    isImg=false;
                    img_1.setBackgroundResource(R.mipmap.unselect);
                }else{
                    isImg=true;
                    img_1.setBackgroundResource(R.mipmap.select);
                }
                break;
            case R.id.btn_forget_password://忘记密码
                startActivity(new Intent(this,forgetActivity.class));
                break;
            case R.id.tv_1:
                // Both agreement links open H5detailActivity and pass the page address in the
                // "url" extra.
                startActivity(new Intent(this,H5detailActivity.class).putExtra("url","http://api.example/Home/share/agreement"));
                break;
            case R.id.tv_3:
                startActivity(new Intent(this,H5detailActivity.class).putExtra("url","http://api.example/Home/share/agreement2"));
                break;
            default:
                break;
        }
    }

    /**
     * 手机号码与密码登陆
     */
    private void pwdLogin(final String phone_number, final String pwd) {
        // Posts the phone, the password and the stored token under "result". On status 1 the
        // dialog stays open and control passes to getUserInfo. On any other status the server's
        // msg is shown.
        myOkHttp.post()
                .url("https://api.example/Home/user/login")
                .addParam("phone",String.valueOf(phone_number))
                .addParam("password",String.valueOf(pwd))
                .addParam("result", SharedPreferencesUtil.getInstance(LoginActivity.this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow=false;
                        ToastUtils.showMessage(LoginActivity.this,error_msg);
                    }
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Runs the handler's base behaviour before this parsing. A response
                        // missing "status" or "msg" throws JSONException, which closes the dialog
                        // and toasts the exception text.
                        super.onSuccess(statusCode,response);
                        try {
                            int status=response.getInt("status");
                            String msg=response.getString("msg");
                            if(status==1){
                                // Saves the returned result together with the phone and password
                                // before getUserInfo runs, so the profile request can read the
                                // token.
                                SharedPreferencesUtil.getInstance(LoginActivity.this).setUser(response.getString("result"),phone_number,pwd);
                                getUserInfo();
                            }else{
                                dialog.cancel();
                                isDialogShow=false;
                                ToastUtils.showMessage(LoginActivity.this,msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow=false;
                            ToastUtils.showMessage(LoginActivity.this,e.getMessage());
                        }
                    }
                });
    }

    /**
     * 手机号码与短信验证码登陆
     */
    private void SMSLogin() {
        // Reads both fields when the request is sent rather than taking arguments. Editing them
        // during the request does not change what is sent.
        myOkHttp.post()
                .url("https://api.example/Home/user/sms_login")
                .addParam("phone",et_phone_number.getText().toString())
                .addParam("code",et_pwd_or_msg.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow=false;
                        ToastUtils.showMessage(LoginActivity.this,error_msg);
                    }
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode,response);
                        try {
                            int status=response.getInt("status");
                            String msg=response.getString("msg");
                            if(status==1){
                                // Stores the literal "sms" in the password slot, because this mode
                                // never has a password to save.
                                SharedPreferencesUtil.getInstance(LoginActivity.this).setUser(response.getString("result"),et_phone_number.getText().toString(),"sms");
                                getUserInfo();
                            }else{
                                dialog.cancel();
                                isDialogShow=false;
                                ToastUtils.showMessage(LoginActivity.this,msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow=false;
                            ToastUtils.showMessage(LoginActivity.this,e.getMessage());
                        }
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void sendSMS() {
        // Posts the phone number with fixed scene and type values. The status is read only so that
        // a missing field throws into the catch. Whatever its value, msg is shown and the
        // countdown starts.
        myOkHttp.post()
                .url("http://api.example/index.php?m=Home&c=Api&a=send_validate_code")
                .addParam("scene",String.valueOf(6))
                .addParam("mobile",et_phone_number.getText().toString())
                .addParam("type","mobile")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow=false;
                        ToastUtils.showMessage(LoginActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode,response);
                        try {
                            response.getInt("status");
                            String msg=response.getString("msg");
                            ToastUtils.showMessage(LoginActivity.this,msg);
                            dialog.cancel();
                            isDialogShow=false;
                            Wait();
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow=false;
                            ToastUtils.showMessage(LoginActivity.this,e.getMessage());
                        }
                    }
                });
    }

    /**
     * 验证码时间设置
     */
    private void  Wait(){
        // Disables the get-code button for 60000 ms and updates its label every 1000 ms, so a
        // second request cannot be sent until onFinish.
        tv_getCode.setEnabled(false);
        new CountDownTimer(60000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining milliseconds as a date in GMT with the pattern "ss", which
                // gives only the seconds part. For example, 45000 ms becomes "45" and the label
                // reads "45秒". GMT keeps the value from being shifted by the device's time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                String hms = formatter.format(new Date(millisUntilFinished));
                tv_getCode.setText(hms+"秒");
            }
            @Override
            public void onFinish() {
                // Only re-enables the button; the label keeps whatever text the last tick wrote.
                tv_getCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * 设置背景变暗
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha and adds FLAG_DIM_BEHIND. For example, 0.5f makes the
        // window half transparent and 1f makes it fully opaque again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 透明度
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 回退
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isExit){
                // Checked before the dialog test, so in exit mode back clears the user and exits
                // even while a request is running.
                SharedPreferencesUtil.getInstance(this).removeUser();
                MyApplication application=(MyApplication)getApplication();
                application.exit();
                return true;
            }
            // Returning true consumes the back key, keeping the user on this screen until the
            // current request chain closes the dialog.
            if(dialog!=null&&isDialogShow){
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 请求时等待页
     */
    private void showDialog(String text) {
        // Builds a new dialog each time and replaces the field. It can be neither cancelled nor
        // closed by an outside touch, so only the request callbacks close it.
        dialog=new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(text)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow=true;
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        // Sends the stored token as "key". On status 1 it copies the "data" object's fields into
        // userInfo and moves on to signIn. Any missing field throws and closes the dialog with the
        // exception text. These paths use dismiss() where the earlier steps use cancel().
        myOkHttp.post()
                .url("https://api.example/Home/user/get_info")
                .addParam("key",SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow=false;
                        ToastUtils.showMessage(LoginActivity.this,error_msg);
                    }
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode,response);
                        try {
                            int status=response.getInt("status");
                            String msg=response.getString("msg");
                            if(status==1){
                                JSONObject jsonObject=response.getJSONObject("data");
                                userInfo.setUser_id(jsonObject.getInt("user_id"));
                                userInfo.setUser_name(jsonObject.getString("user_name"));
                                userInfo.setHead_img(jsonObject.getString("head_img"));
                                userInfo.setSex_id(jsonObject.getInt("sex_id"));
                                userInfo.setYear(jsonObject.getString("year"));
                                userInfo.setCs(jsonObject.getString("cs"));
                                userInfo.setIntroduce(jsonObject.getString("introduce"));
                                userInfo.setIdentity(jsonObject.getInt("identity"));
                                // Passes the trimmed phone number as both the chat user name and
                                // the chat password.
                                signIn(et_phone_number.getText().toString().trim(),et_phone_number.getText().toString().trim());
                            }else{
                                dialog.dismiss();
                                isDialogShow=false;
                                ToastUtils.showMessage(LoginActivity.this,msg);
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow=false;
                            ToastUtils.showMessage(LoginActivity.this,e.getMessage());
                        }
                    }
                });
    }

    /**
     * 登录环信
     */
    private void signIn(String userName, String password){
        // Runs the chat SDK login. Each result is posted through runOnUiThread so the dialog,
        // toasts and activity start all run on the main thread.
        EMClient.getInstance().login(userName, password, new EMCallBack() {

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.cancel();
                        isDialogShow=false;
                        // 加载所有的会话到内存
                        EMClient.getInstance().chatManager().loadAllConversations();
                        //将用户信息添加全局
                        ((MyApplication) getApplication()).userInfo=userInfo;
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so back from MainActivity does not
                        // return here.
                        finish();
                    }
                });
            }
            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                        isDialogShow=false;
                        Log.d("LoginActivity", "登录失败 Error code:" + code + ", message:" + message);
                        // Known EMError codes each get their own toast text with the code and
                        // message attached. Any other code falls to the default text, and every
                        // case is also written to the log above.
                        switch (code) {
                            // 网络异常 2
                            case EMError.NETWORK_ERROR:
                                Toast.makeText(LoginActivity.this, "网络错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 无效的用户名 101
                            case EMError.INVALID_USER_NAME:
                                Toast.makeText(LoginActivity.this, "无效的用户名 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 无效的密码 102
                            case EMError.INVALID_PASSWORD:
                                Toast.makeText(LoginActivity.this, "无效的密码 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 用户认证失败，用户名或密码错误 202
                            case EMError.USER_AUTHENTICATION_FAILED:
                                Toast.makeText(LoginActivity.this, "用户认证失败，用户名或密码错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 用户不存在 204
                            case EMError.USER_NOT_FOUND:
                                Toast.makeText(LoginActivity.this, "用户不存在 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 无法访问到服务器 300
                            case EMError.SERVER_NOT_REACHABLE:
                                Toast.makeText(LoginActivity.this, "无法访问到服务器 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 等待服务器响应超时 301
                            case EMError.SERVER_TIMEOUT:
                                Toast.makeText(LoginActivity.this, "等待服务器响应超时 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 服务器繁忙 302
                            case EMError.SERVER_BUSY:
                                Toast.makeText(LoginActivity.this, "服务器繁忙 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 未知 Server 异常 303
                            case EMError.SERVER_UNKNOWN_ERROR:
                                Toast.makeText(LoginActivity.this, "未知的服务器异常 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(LoginActivity.this, "ml_sign_in_failed code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
            }
        });
    }
}
