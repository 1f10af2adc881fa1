/*
 * Resets a forgotten password in two steps driven by the user. First the user requests an SMS code
 * for the entered phone number. Then the user submits the phone number, the code and a new
 * password. Both requests use the application's shared MyOkHttp client and show the server's msg
 * as a toast. Only a reset answered with status 1 closes the screen; the code request never does.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：用短信验证码重设密码
 */
public class forgetActivity extends BaseActivity {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    private MyOkHttp myOkHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
    }

    /**
     * Each action checks only that the fields it needs are not empty. Text is not trimmed, so a
     * field holding only spaces passes and is sent as it is.
     */
    @OnClick({R.id.iv_back, R.id.tv_getCode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode://获取验证码
                // Requesting a code needs only the phone number. On submit the fields are checked
                // in the order phone, code, password, and the first empty one stops the action
                // with its own message.
                if (et_phone_number.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入手机号码");
                    return;
                }
                sendSMS();
                break;
            case R.id.btn_submit://重设密码
                if (et_phone_number.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入手机号码");
                    return;
                }
                if (et_code.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入验证码");
                    return;
                }
                if (et_new_pwd.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入新密码");
                    return;
                }
                resetPassword();
                break;
            default:
                break;
        }
    }

    private void sendSMS() {
        // The scene value 2 and the type "mobile" are fixed and sent with every code request.
        myOkHttp.post()
                .url("http://api.example/index.php?m=Home&c=Api&a=send_validate_code")
                .addParam("scene", String.valueOf(2))
                .addParam("mobile", et_phone_number.getText().toString())
                .addParam("type", "mobile")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(forgetActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The msg is shown for every status, so a rejected number gets the
                        // server's own text.
                        super.onSuccess(statusCode, response);
                        try {
                            ToastUtils.showMessage(forgetActivity.this, response.getString("msg"));
                        } catch (JSONException e) {
                            ToastUtils.showMessage(forgetActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void resetPassword() {
        // No login token is sent. The reset relies only on the phone, code and new password, all
        // read from the fields at submit time.
        myOkHttp.post()
                .url("https://api.example/Home/user/forget_password")
                .addParam("phone", et_phone_number.getText().toString())
                .addParam("code", et_code.getText().toString())
                .addParam("password", et_new_pwd.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(forgetActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            ToastUtils.showMessage(forgetActivity.this, response.getString("msg"));
                            // Any other status keeps the screen open with the entered values.
                            if (response.getInt("status") == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(forgetActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
