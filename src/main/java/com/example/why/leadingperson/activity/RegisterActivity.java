/*
 * Registration screen: the user enters a phone number, an SMS code and a password, and must tick
 * the agreement box before registering. Clicks arrive in onViewClicked. Requesting a code or
 * registering shows a blocking loading dialog and sends a request through the app's shared
 * MyOkHttp client; each response handler dismisses that dialog. A successful server registration
 * then creates a Hyphenate chat account on a worker thread. When that also succeeds, the screen
 * opens BaseInfoSettingActivity with the server's result string and finishes. The isDialogShow
 * flag, shared by all these callbacks, lets onKeyUp swallow the back key while a request is
 * running.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife, so they stay null until bind runs in onCreate.
 */
public class RegisterActivity extends BaseActivity {
    private PopupWindow popupWindow;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_pwd_or_msg)
    EditText et_pwd_or_msg;
    @BindView(R.id.et_set_pwd)
    EditText et_set_pwd;
    @BindView(R.id.img1)
    ImageView img_1;
    @BindView(R.id.ll_toLogin)
    LinearLayout ll_toLogin;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;


    /**
     * True from showDialog until a callback cancels the dialog; onKeyUp reads it together with a
     * null check on dialog.
     */
    private boolean isDialogShow = false;
    /**
     * Replaced on every showDialog call, so callbacks always cancel the dialog shown most
     * recently.
     */
    private ZLoadingDialog dialog;
    private MyOkHttp myOkHttp;
    /**
     * Tracks the agreement checkbox; starts false, so the first register tap only shows a reminder
     * toast.
     */
    private boolean isImg = false;
    /**
     * Written from the register response's result field and passed as the "result" extra once the
     * chat account exists.
     */
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before initView and any click handling, because both use the injected views.
        ButterKnife.bind(this);
        // Reuses the client held by the application rather than building one per screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        initView();
    }

    /**
     * Sets hint text at 16 density-independent pixels. The span covers the whole string (0 to
     * length), and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing to take in inserted text.
     */
    private void initHint(EditText editText, String hintText) {
        SpannableString userNameSS = new SpannableString(hintText);
        AbsoluteSizeSpan userNameSizeSpan = new AbsoluteSizeSpan(16, true);
        userNameSS.setSpan(userNameSizeSpan, 0, userNameSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(userNameSS));
    }


    private void initView() {
        initHint(et_phone_number, "请输入手机号码");
        initHint(et_pwd_or_msg, "请输入短信验证码");
        initHint(et_set_pwd, "设置账号密码");
    }

    /**
     * One handler for six views, switched on view id; ids not listed here never reach it.
     */
    @OnClick({R.id.btn_register, R.id.tv_getCode, R.id.ll_toLogin, R.id.img1, R.id.tv_1, R.id.tv_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // Registration is refused until the checkbox is ticked; no field is checked for
                // emptiness before the request is sent.
                if (!isImg) {
                    ToastUtils.showMessage(this, "请阅读同意《脉脉答用户隐私协议》");
                } else {
                    showDialog("注册中");
                    isDialogShow = true;
                    register(et_phone_number.getText().toString(), et_set_pwd.getText().toString(), et_pwd_or_msg.getText().toString());
                }
                break;
            case R.id.tv_getCode:
                showDialog("发送中");
                isDialogShow = true;
                getCode(et_phone_number.getText().toString());
                break;
            case R.id.ll_toLogin:
                // Finishing here drops this screen, so pressing back from the login screen does
                // not come back to it.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.img1:
                // Toggles both the flag and the checkbox image; e.g. two taps return to false with
                // the unselect image.
                if (isImg) {
                    isImg = false;
                    img_1.setBackgroundResource(R.mipmap.unselect);
                } else {
                    isImg = true;
                    img_1.setBackgroundResource(R.mipmap.select);
                }
                break;
            case R.id.tv_1:
                startActivity(new Intent(this, H5detailActivity.class).putExtra("url", "http://api.example/Home/share/agreement"));
                break;
            case R.id.tv_3:
                startActivity(new Intent(this, H5detailActivity.class).putExtra("url", "http://api.example/Home/share/agreement2"));
                break;
            default:
                break;
        }
    }


    //环信注册
    private void signUp(final String userName, final String password) {
        // createAccount is a blocking network call, so it runs on a new thread, and every UI
        // change is posted back with runOnUiThread.
        new Thread(() -> {

            try {
                // 参数userName代表用户名，password代表密码
                EMClient.getInstance().createAccount(userName, password);
                // 调用主线程更新UI
                runOnUiThread(() -> {
                    // The dialog is left alone once the activity is finishing; the toast,
                    // navigation and finish below still run.
                    if (!this.isFinishing()) {
                        dialog.cancel();
                        isDialogShow = false;
                    }
                    Toast.makeText(RegisterActivity.this, "注册成功",
                            Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(RegisterActivity.this, BaseInfoSettingActivity.class);
                    intent.putExtra("result", result);
                    startActivity(intent);
                    finish();
                });
            } catch (final HyphenateException e) {
                // 调用主线程更新UI
                runOnUiThread(() -> {
                    if (!this.isFinishing()) {
                        dialog.cancel();
                        isDialogShow = false;
                    }
                    // Maps the Hyphenate error code to a string resource; any code not listed
                    // falls through to the generic registration-failed message.
                    int errorCode = e.getErrorCode();
                    if (errorCode == EMError.NETWORK_ERROR) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_anomalies),
                                Toast.LENGTH_SHORT).show();
                    } else if (errorCode == EMError.USER_ALREADY_EXIST) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.User_already_exists),
                                Toast.LENGTH_SHORT).show();
                    } else if (errorCode == EMError.USER_AUTHENTICATION_FAILED) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_failed_without_permission),
                                Toast.LENGTH_SHORT).show();
                    } else if (errorCode == EMError.USER_ILLEGAL_ARGUMENT) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.illegal_user_name),
                                Toast.LENGTH_SHORT).show();
                    }else if (errorCode == EMError.EXCEED_SERVICE_LIMIT) {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.register_exceed_service_limit),
                                Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registration_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    //获取验证码
    private void getCode(String phone) {
        // Posts the phone number with type "mobile" and scene 1. Both callbacks close the dialog
        // and show a toast.
        myOkHttp.post()
                .url("http://api.example/index.php?m=Home&c=Api&a=send_validate_code")
                .addParam("mobile", String.valueOf(phone))
                .addParam("type", String.valueOf("mobile"))
                .addParam("scene", String.valueOf(1))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(RegisterActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Whatever the status, the server's msg is shown; a missing field
                            // throws, and the catch shows the exception message instead.
                            response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(RegisterActivity.this, msg);
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(RegisterActivity.this, e.getMessage());
                        }
                    }
                });

    }

    //注册
    private void register(String phone, String password, String code) {
        // Sends phone, password and SMS code. On status 1 the dialog stays open, because signUp
        // dismisses it after the chat account call finishes.
        myOkHttp.post()
                .url("https://api.example/Home/user/register")
                .addParam("phone", String.valueOf(phone))
                .addParam("password", String.valueOf(password))
                .addParam("code", String.valueOf(code))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(RegisterActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Any other status ends the flow here, with the server's message shown
                            // as a toast.
                            if (status == 1) {
                                signUp(et_phone_number.getText().toString(), et_phone_number.getText().toString());
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(RegisterActivity.this, msg);
                            }
                            result = response.getString("result");
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Sets the window's alpha (0.0 to 1.0) and turns on FLAG_DIM_BEHIND, so a value such as 0.5
     * half-fades the window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed only while a loading dialog is showing. Since the dialog also cannot be
        // cancelled, a request cannot be abandoned halfway through.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null && isDialogShow) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void showDialog(String type) {
        // A fresh dialog is built on every call, and the passed text becomes its hint.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(type)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }
}
