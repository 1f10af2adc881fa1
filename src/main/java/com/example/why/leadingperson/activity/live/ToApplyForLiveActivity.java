/*
 * Lets a user apply to host live broadcasts by submitting an email address, or sends them to the
 * identity application first. onCreate checks the identity stored on MyApplication's userInfo. It
 * then sets the email field, hint, button text and button listener for one of the two modes,
 * attaching the button listener in code rather than through ButterKnife. The phone link opens a
 * confirm dialog and places the call only after the CALL_PHONE permission is granted at runtime.
 */
package com.example.why.leadingperson.activity.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.ApplicationForIdentityActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONObject;

public class ToApplyForLiveActivity extends AppCompatActivity {
    @BindView(R.id.et_mail)
    EditText et_mail;
    @BindView(R.id.btn_apply_for_live)
    Button btn_apply_for_live;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_apply_for_live);
        ButterKnife.bind(this);
        // An identity of 0 is treated as having none: the email field is disabled and the button
        // opens ApplicationForIdentityActivity instead.
        if (((MyApplication) getApplication()).userInfo.getIdentity() == 0) {
            ToastUtils.showMessage(this, "您暂无身份，请先申请身份");
            et_mail.setHint("请先申请身份后填写");
            et_mail.setEnabled(false);
            btn_apply_for_live.setText("申请身份");
            btn_apply_for_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This screen stays open underneath, and onCreate's mode choice is not re-run
                    // when the user comes back to it.
                    startActivity(new Intent(ToApplyForLiveActivity.this, ApplicationForIdentityActivity.class));
                }
            });
        } else {
            ToastUtils.showMessage(this, "填写邮箱，申请开通直播哦");
            et_mail.setHint("邮箱地址");
            // The button keeps its layout text in this branch; only the listener changes.
            et_mail.setEnabled(true);
            btn_apply_for_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed text is validated, so surrounding spaces are accepted and an
                    // empty field fails the check; the same trimmed value is submitted.
                    if (!RegexUtils.isEmail(et_mail.getText().toString().trim())) {
                        ToastUtils.showMessage(ToApplyForLiveActivity.this, "请输入正确的邮箱地址");
                        return;
                    }
                    Commit(et_mail.getText().toString().trim());
                }
            });
        }
    }

    /**
     * Handles the phone link and the top bar; the apply button is not listed because its listener
     * is set in onCreate.
     */
    @OnClick({R.id.tv_phone, R.id.rl_top})
    public void call(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                new AlertDialog.Builder(this)
                        .setTitle("打电话给")
                        .setMessage("12300000000")
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void onClick(DialogInterface dialog, int which) {
                                // The permission request runs when the dial button is tapped and
                                // the call is placed only if it is granted, which is why the
                                // missing-permission lint warning is suppressed on this method.
                                new RxPermissions(ToApplyForLiveActivity.this)
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                // 已经获取权限
                                                PhoneUtils.call("12300000000");
                                            } else {
                                                // 未获取权限
                                                ToastUtils.showMessage(ToApplyForLiveActivity.this, "没有获取到拨打电话的权限哦 ~ ");
                                            }
                                        });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.rl_top:
                // The top bar goes through onBackPressed rather than finish, so default back
                // handling applies.
                onBackPressed();
                break;
        }
    }

    /**
     * Posts the token and the validated email. The server's msg is toasted for any parsed
     * response, and optString avoids an exception if msg is absent. No status is checked, so the
     * screen stays open after a successful submit.
     */
    private void Commit(String mail) {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://server.example/Home/live/apply_live")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("mail", mail)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        ToastUtils.showMessage(ToApplyForLiveActivity.this, response.optString("msg"));
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ToApplyForLiveActivity.this, error_msg);
                    }
                });
    }
}
