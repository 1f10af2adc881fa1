/*
 * Screen that creates, edits or deletes a photo album for a group, choosing create mode when no
 * album id extra arrives and edit mode otherwise. A create submit sends the name and the picked
 * cover file in one multipart request. An edit submit either uploads a newly picked cover first
 * and then posts the edit with the returned server path, or posts the edit with the existing cover
 * path. Before each request, onViewClicked calls showDialog, which sets the shared dialog and
 * isDialogShow; every response path clears them. The popup picker fills selectImagePath, and the
 * back key is swallowed while the popup or the loading dialog is up.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAblumActivity extends AppCompatActivity {


    /**
     * Shared HTTP client taken from the application in onCreate; every request method depends on
     * it being assigned there first.
     */
    private MyOkHttp myOkHttp;
    /**
     * Rebuilt on each showDialog call; the network callbacks dismiss it, so submit, edit,
     * deleteAlbum and uploadImages all expect showDialog to have run before them.
     */
    private ZLoadingDialog dialog;
    /**
     * Rebuilt each time the photo picker menu opens; picker results, picker cancels and the menu's
     * own cancel button all dismiss it.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.btn_delete_album)
    Button btnDeleteAlbum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Defaults to 0 without the extra; sent when creating and passed on to the album list after a
     * successful edit.
     */
    private int group_id;
    /**
     * -1 marks create mode; any other value is the server id of the album being edited or deleted.
     */
    private int alb_id;
    private String name;
    /**
     * Server-relative cover path: appended to the host for display, and sent back unchanged when
     * an edit keeps the old cover.
     */
    private String cover;
    /**
     * Local file path of the picked cover; stays null until the camera or gallery returns a
     * result.
     */
    private String selectImagePath;
    /**
     * Tracks whether the loading dialog is up, so onKeyUp can block the back key during a request.
     */
    private boolean isDialogShow = false;
    /**
     * Server path of the freshly uploaded cover, handed to edit as the new cover value.
     */
    private String uploadPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ablum);
        group_id = getIntent().getIntExtra("group_id", 0);
        // The -1 default matches the mode test below, so a caller that omits alb_id gets create
        // mode.
        alb_id = getIntent().getIntExtra("alb_id", -1);
        name = getIntent().getStringExtra("name");
        cover = getIntent().getStringExtra("cover");
        // The cast requires the app's Application class to be MyApplication.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Binding must come before initView or the title text below, because those touch bound
        // views that are null until now.
        ButterKnife.bind(this);
        if (alb_id != -1) {
            initView();
        } else {
            tvTitle.setText("创建相册");
        }
    }

    private void initView() {
        tvTitle.setText("编辑相册");
        btnDeleteAlbum.setVisibility(View.VISIBLE);
        etName.setText(name);
        // cover is treated as a path relative to the host, so the host string is prepended before
        // loading.
        Glide.with(getApplicationContext()).load("http://server.example" + cover).into(iv_photo);
        iv_photo.setVisibility(View.VISIBLE);
        // Shows the cover in place of the add placeholder; tapping the image reopens the picker to
        // replace it.
        ll_add_photo.setVisibility(View.GONE);
    }

    private void submit() {
        // A cover is required to create, and the loading dialog is already showing from
        // onViewClicked, so it is closed here before returning.
        if (selectImagePath == null) {
            dialog.dismiss();
            isDialogShow = false;
            ToastUtils.showMessage(CreateAblumActivity.this, "请选择封面图片");
            return;
        }
        // One multipart request carries the token, group id, typed name and the cover file.
        myOkHttp.upload().url("https://server.example/Home/sports/add_album")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("name", etName.getText().toString())
                .addFile("file", new File(selectImagePath))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport-level failure: clear the loading state and show the library's
                        // error text.
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(CreateAblumActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Status 1 means success; any other status still toasts the server
                            // message but leaves the screen open for another try.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateAblumActivity.this, msg);
                            if (status == 1) {
                                // RESULT_OK lets the calling screen know an album was added.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            // Reached when the response lacks a status or msg key; the dialog must
                            // still be closed, because it cannot be cancelled by the user.
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateAblumActivity.this, e.getMessage());
                        }
                    }
                });

    }


    private void showDialog(String text) {
        // A new dialog replaces any previous reference each time, so callbacks always close the
        // most recent one.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    private void showPhotoSelectWindow() {
        // Inflated with no parent because the PopupWindow below hosts the view.
        View menuView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tv_photoGraph = (TextView) menuView.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera returns the saved image's path as a plain string.
                Album.camera(CreateAblumActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                Glide.with(CreateAblumActivity.this).load(new File(result)).into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                ll_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                // Stored for submit or uploadImages to read when the user presses
                                // submit.
                                selectImagePath = result;
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        TextView tv_photo_album = (TextView) menuView.findViewById(R.id.tv_select_from_album);
        tv_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(CreateAblumActivity.this)
                        .singleChoice()
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                AlbumFile albumFile = result.get(0);
                                Glide.with(CreateAblumActivity.this).load(new File(albumFile.getPath())).into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                ll_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                selectImagePath = albumFile.getPath();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        // This is the menu's own cancel button, separate from the activity's tv_cancel handled in
        // onViewClicked.
        TextView tv_cancel = (TextView) menuView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Full-width menu that is only as tall as its content.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(menuView);
        // Outside-touchable plus focusable plus a background drawable lets a tap outside or the
        // back key close the menu; the drawable is fully transparent.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Every dismissal path ends here, so the window dim is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored at the bottom of the content and raised by the navigation bar height so the
        // menu sits above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity to 30% opacity while the menu is open.
        backgroundAlpha(0.3f);
    }

    /**
     * Sets the whole window's alpha: 0.3f while the menu shows, 1f to restore it. FLAG_DIM_BEHIND
     * is added on each call and never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so this reads back key AND (menu showing OR a loading dialog
        // flagged as up). Returning true consumes the key so the screen stays open mid-request.
        if (keyCode == KeyEvent.KEYCODE_BACK && (popupWindow != null && popupWindow.isShowing() || dialog != null && isDialogShow))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.ll_add_photo, R.id.btn_delete_album, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                // Create mode always goes through submit, which itself rejects a missing cover.
                if (alb_id == -1) {
                    showDialog("创建中...");
                    submit();
                } else {
                    showDialog("修改中...");
                    // In edit mode a newly picked image takes two requests, upload then edit;
                    // without one, the existing cover path is sent straight to edit.
                    if (selectImagePath != "" && selectImagePath != null) {
                        uploadImages();
                    } else {
                        edit(cover);
                    }
                }
                break;
            // Both the placeholder and the cover preview open the same picker menu.
            case R.id.ll_add_photo:
                showPhotoSelectWindow();
                break;
            case R.id.iv_photo:
                showPhotoSelectWindow();
                break;
            // The delete button is made visible only by initView, so alb_id here is a real album
            // id.
            case R.id.btn_delete_album:
                showDialog("删除中...");
                deleteAlbum();
                break;
        }
    }

    private void deleteAlbum() {
        // Deletes by album id alone; a status of 1 returns RESULT_OK to the caller, the same as a
        // create.
        myOkHttp.post().url("https://server.example/Home/sports/del_photo_album")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("alb_id", String.valueOf(alb_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(CreateAblumActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateAblumActivity.this, msg);
                            if (status == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateAblumActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field: callers pass either the stored cover or the path just
     * returned by uploadImages.
     */
    private void edit(String cover) {
        myOkHttp.post().url("https://server.example/Home/sports/edit_photo_album")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("alb_id", String.valueOf(alb_id))
                .addParam("name", etName.getText().toString())
                .addParam("cover", cover)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(CreateAblumActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateAblumActivity.this, msg);
                            if (status == 1) {
                                // A successful edit opens the group's album list for the same
                                // group_id and closes this screen, rather than setting a result.
                                startActivity(new Intent(CreateAblumActivity.this, GroupAlbumListActivity.class).putExtra("group_id", group_id));
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateAblumActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * First half of the edit-with-new-cover chain: only the file is sent, and the reply's data
     * field holds its server path.
     */
    private void uploadImages() {
        myOkHttp.upload().url("http://server.example/Home/user/add_photos")
                .addFile("file", new File(selectImagePath))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Closes the loading dialog and resets the flag, as the other failure
                        // paths do.
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(CreateAblumActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Only on status 1 does the chain go on; the dialog stays open because
                            // edit closes it. For example, a picked photo uploads, the reply
                            // carries status 1 and its path in data, edit sends that path as
                            // cover, and a status 1 from edit opens the album list.
                            if (status == 1) {
                                uploadPath = response.getString("data");
                                edit(uploadPath);
                            } else {
                                // Upload refused by the server: stop here, so edit is never called
                                // and the old cover stays.
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(CreateAblumActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateAblumActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
