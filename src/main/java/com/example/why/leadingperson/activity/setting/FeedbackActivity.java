/*
 * Collects a contact number, a problem description and one picked image, then posts them as
 * feedback. Picking an image opens the gallery; the result is resolved to a path, compressed with
 * Luban, previewed, and uploaded, and the path the server returns is stored in upPath. Submitting
 * runs check, which blocks the request until both text fields are non-blank and upPath is set, so
 * the image upload has to finish first. The post sends the stored token as key, and on success
 * shows the server's msg and leaves the screen.
 */
package com.example.why.leadingperson.activity.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.base.Statics;
import com.example.why.leadingperson.utils.ImageHelper;
import com.example.why.leadingperson.utils.ImageUploadHelper;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import static android.content.ContentValues.TAG;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.et_problem_description)
    EditText et_problem_description;

    /**
     * The app-wide client taken from MyApplication, shared with the image upload helper.
     */
    private MyOkHttp myOkHttp;
    /**
     * Empty means no uploaded image yet; check compares against "" to block submission, and each
     * new pick resets it.
     */
    private String upPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Binding has to follow setContentView because the views it looks up belong to that
        // layout.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        initHint(et_phone_number, "请输入手机号或QQ号");
        initHint(et_problem_description, "请输入问题描述");
    }

    /**
     * AbsoluteSizeSpan(14, true) reads 14 as dp, so the hint is drawn at 14dp whatever text size
     * the EditText uses; the span covers the whole string, from 0 to its length.
     */
    private void initHint(EditText et, String str) {
        //定义hint的值
        SpannableString ss = new SpannableString(str);
        //设置hint字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        //设置hint字体内容
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //输入框设置hint
        et.setHint(new SpannedString(ss));
    }

    @OnClick({R.id.ll_back, R.id.btn_submit, R.id.frame_img})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.frame_img:
                // The picked image comes back in onActivityResult under PICK_IMAGE_CODE.
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, Statics.PICK_IMAGE_CODE);
                break;
            case R.id.btn_submit:
                if (check())
                    commit();
                break;
        }
    }

    private void commit() {
        // Values are trimmed again here, matching what check validated; upPath is the server path
        // from the upload, not the local file.
        myOkHttp.post()
                .url("https://api.feedback-server.example/Home/user/add_feedback")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("number", et_phone_number.getText().toString().trim())
                .addParam("content", et_problem_description.getText().toString().trim())
                .addParam("img", upPath)
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure the screen stays open, so the user can submit again.
                        ToastUtils.showMessage(FeedbackActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // If the response has no msg, the JSONException is only printed and the
                        // screen still closes.
                        super.onSuccess(statusCode, response);
                        try {
                            ToastUtils.showMessage(FeedbackActivity.this, response.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onBackPressed();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: a number of "  " trims
     * to length 0 and is rejected before the description or image is looked at.
     */
    private boolean check() {
        if (et_phone_number.getText().toString().trim().length() == 0) {
            ToastUtils.showMessage(this, "请先输入QQ号");
            return false;
        }
        if (et_problem_description.getText().toString().trim().length() == 0) {
            ToastUtils.showMessage(this, "请输入问题描述");
            return false;
        }
        if (upPath.equals("")) {
            ToastUtils.showMessage(this, "请选择你要上传的图片");
            return false;
        }
        return true;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null result are ignored, which leaves the
        // current upPath untouched.
        if (requestCode == Statics.PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null) {
            // Clearing upPath first means a submit made while compression or upload is still
            // running is rejected instead of sending the previous image's path.
            upPath = "";
            String path = ImageHelper.handleImageOnKitKat(data, FeedbackActivity.this);
            Luban.with(this)
                    .load(path)
                    .ignoreBy(200)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // An empty path is filtered out and not compressed.
                            return !TextUtils.isEmpty(path);
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.i(TAG, "onStart: Compress");
                        }

                        @Override
                        public void onSuccess(final File file) {

                            Log.i(TAG, "onSuccess: Compress");
                            // The preview is posted to the UI thread so the view changes run there
                            // whichever thread delivers this callback.
                            FeedbackActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    image.setVisibility(View.VISIBLE);
                                    Glide.with(FeedbackActivity.this).load(file).into(image);
                                }
                            });
                            // Upload starts alongside the preview; upPath changes only when the
                            // upload succeeds, so a failed upload keeps submission blocked.
                            ImageUploadHelper.UpLoadImage(myOkHttp, file, new ImageUploadHelper.callback() {
                                @Override
                                public void onSucceed(int code, String msg, String path) {
                                    upPath = path;
                                    ToastUtils.showMessage(FeedbackActivity.this, msg);
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.showMessage(FeedbackActivity.this, msg);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error is only logged and upPath stays empty, so the
                            // user has to pick an image again before submitting.
                            Log.i(TAG, "onError: Compress" + e.getMessage());
                        }
                    }).launch();

        }

    }
}
