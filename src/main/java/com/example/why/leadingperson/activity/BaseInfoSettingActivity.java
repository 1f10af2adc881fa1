/*
 * Collects a profile after sign-up: an avatar picked from the gallery, a nickname and a sex
 * choice. These are posted with the sign-up token, and then the user moves on to login. Picking an
 * image uploads it at once, and the server path it returns is kept in head_img for saveInfo to
 * send later. The avatar is therefore included only if its upload returned status 1 before saving.
 * The token comes from the "result" extra, or from the stored token when the extra is absent.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册后填写基本资料：头像、昵称、性别
 */
public class BaseInfoSettingActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_selectImg)
    ImageView iv_selectImg;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.radioBtn_woman)
    RadioButton radioBtn_woman;
    @BindView(R.id.tv_toLogin)
    TextView tv_toLogin;

    private MyOkHttp myOkHttp;
    private String result;//注册返回的 token
    /**
     * An empty value means no avatar has been accepted yet, and saveInfo then leaves the head_img
     * parameter out.
     */
    private String head_img = "";//上传后的头像路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_setting);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        result = getIntent().getStringExtra("result");
        if (result == null) {
            result = SharedPreferencesUtil.getInstance(this).getToken();
        }
    }

    /**
     * Dispatches the three clickable views by id. Saving requires a nickname that is not blank
     * after trimming.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_selectImg://选择头像
                Album.image(this)
                        .singleChoice()
                        .columnCount(3)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> files) {
                                // With singleChoice the list holds the one picked file, so index 0
                                // is the selection.
                                upLoadImage(files.get(0).getPath());
                            }
                        })
                        .start();
                break;
            case R.id.btn_next://保存资料
                if (et_nickName.getText().toString().trim().length() == 0) {
                    ToastUtils.showMessage(this, "请输入昵称");
                    return;
                }
                saveInfo();
                break;
            case R.id.tv_toLogin://去登录
                toLogin();
                break;
            default:
                break;
        }
    }

    private void upLoadImage(final String path) {
        myOkHttp.upload()
                .url("http://api.example/Home/user/add_photos")
                .addFile("file", new File(path))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(BaseInfoSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // The local file is shown only after the server accepts it, so the
                            // preview matches what saveInfo will send. A failed upload keeps any
                            // earlier head_img.
                            if (response.getInt("status") == 1) {
                                head_img = response.getString("data");
                                Glide.with(BaseInfoSettingActivity.this).load(new File(path)).into(iv_selectImg);
                            } else {
                                ToastUtils.showMessage(BaseInfoSettingActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(BaseInfoSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void saveInfo() {
        PostBuilder postBuilder = myOkHttp.post()
                .url("https://api.example/Home/user/edit_info")
                .addParam("key", result)
                .addParam("user_name", et_nickName.getText().toString().trim())
                .addParam("sex_id", radioBtn_woman.isChecked() ? "2" : "1");
        if (!head_img.equals("")) {
            postBuilder.addParam("head_img", head_img);
        }
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(BaseInfoSettingActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    ToastUtils.showMessage(BaseInfoSettingActivity.this, response.getString("msg"));
                    // Only status 1 goes on to login. Any other status keeps the form open after
                    // showing the server message.
                    if (response.getInt("status") == 1) {
                        toLogin();
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(BaseInfoSettingActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * finish() takes this screen off the back stack, so leaving the login screen does not return
     * to the profile form.
     */
    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
