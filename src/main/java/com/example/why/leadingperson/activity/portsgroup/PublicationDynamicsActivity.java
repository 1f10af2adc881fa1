/*
 * Publishes a group post made of text and up to 9 photos. Tapping publish disables the button and
 * uploads the photos one at a time through a recursive chain. When the last upload returns,
 * publish sends the text and the comma-joined image URLs. On a status of 1 it sets RESULT_OK and
 * closes; any failure re-enables the button so the user can retry from the first photo.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.AddPhotoRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ImageUploadHelper;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布团动态：文字加最多 9 张图片；图片逐张上传后连同文字发布，成功后返回 RESULT_OK 让动态列表刷新
 */
public class PublicationDynamicsActivity extends BaseActivity {

    private MyOkHttp myOkHttp;
    private EditText et_content;
    private View btn_publish;
    private TextView tv_add_photo;
    private AddPhotoRecyclerviewAdapter photoAdapter;
    /**
     * Local file paths chosen in the picker, shared with the photo grid adapter; they are only
     * appended to, never removed here.
     */
    private final List<String> photoPaths = new ArrayList<>();
    /**
     * Server URLs collected during one publish attempt, in the same order as photoPaths.
     */
    private final List<String> uploadedPaths = new ArrayList<>();
    private int group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication_dynamics);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        group_id = getIntent().getIntExtra("group_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("发布动态");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_content = findViewById(R.id.et_content);
        RecyclerView rv_photo = findViewById(R.id.rv_photo);
        rv_photo.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new AddPhotoRecyclerviewAdapter(this, photoPaths);
        rv_photo.setAdapter(photoAdapter);
        tv_add_photo = findViewById(R.id.tv_add_photo);
        tv_add_photo.setOnClickListener(v -> Album.image(this)
                .multipleChoice()
                .columnCount(3)
                .selectCount(9 - photoPaths.size())
                .onResult(result -> {
                    for (AlbumFile albumFile : result) {
                        photoPaths.add(albumFile.getPath());
                    }
                    // Hides the add button once 9 paths are held, so the picker can't be opened
                    // with a selection count of 0.
                    tv_add_photo.setVisibility(photoPaths.size() >= 9 ? View.GONE : View.VISIBLE);
                    photoAdapter.notifyDataSetChanged();
                })
                .start());
        btn_publish = findViewById(R.id.btn_publish);
        btn_publish.setOnClickListener(v -> {
            // A post needs either non-blank text or at least one photo; only when both are missing
            // is it rejected.
            if (et_content.getText().toString().trim().isEmpty() && photoPaths.isEmpty()) {
                ToastUtils.showMessage(this, "请输入动态内容");
                return;
            }
            // Stays disabled until the chain ends in a failure or a server reply, so a second tap
            // cannot start a parallel upload chain.
            btn_publish.setEnabled(false);
            // Clearing matters on a retry: URLs from an earlier attempt that failed partway would
            // otherwise be sent twice.
            uploadedPaths.clear();
            uploadPhoto(0);
        });
    }

    //逐张上传图片，全部上传后发布
    private void uploadPhoto(final int index) {
        // Ends the chain. With 3 photos the calls run for indexes 0, 1, 2, then 3 equals the size
        // and publish runs. With no photos, index 0 already equals 0 and the post goes out
        // text-only.
        if (index == photoPaths.size()) {
            publish();
            return;
        }
        ImageUploadHelper.UpLoadImage(myOkHttp, new File(photoPaths.get(index)), new ImageUploadHelper.callback() {
            @Override
            public void onSucceed(int code, String msg, String imgUrl) {
                uploadedPaths.add(imgUrl);
                // The next upload starts only after this one succeeds, which keeps uploadedPaths
                // in the same order as photoPaths.
                uploadPhoto(index + 1);
            }

            @Override
            public void onFail(String msg) {
                // Stops the chain here. Nothing already uploaded is reused; the next tap restarts
                // from index 0.
                btn_publish.setEnabled(true);
                ToastUtils.showMessage(PublicationDynamicsActivity.this, msg);
            }
        });
    }

    private void publish() {
        myOkHttp.post()
                .url("https://app-server.example/Home/dynamic/add_dynamic")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("content", et_content.getText().toString())
                .addParam("photo", TextUtils.join(",", uploadedPaths))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        btn_publish.setEnabled(true);
                        ToastUtils.showMessage(PublicationDynamicsActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Re-enabled before the status check, so a rejected post can be
                        // resubmitted; the next tap uploads all photos again.
                        btn_publish.setEnabled(true);
                        try {
                            ToastUtils.showMessage(PublicationDynamicsActivity.this, response.getString("msg"));
                            if (response.getInt("status") == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(PublicationDynamicsActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
