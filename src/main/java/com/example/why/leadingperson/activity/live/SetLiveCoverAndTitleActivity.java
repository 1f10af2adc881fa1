/*
 * Collects a cover image, a title and an introduction for a live broadcast, uploads the image,
 * then asks the server to start a live session and opens LivePushActivity with the returned stream
 * details. Tapping the cover area opens a bottom popup that offers camera capture or a single
 * album pick. Either result is shown in iv_bg and its path is kept in selectPath. The start button
 * checks cover, title and introduction in that order, shows a loading dialog, then chains
 * uploadImg into getLiveUrl. The second request runs only after the upload returns status 1 and
 * sets uploadPath, and every failure path cancels the dialog and shows a toast.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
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

public class SetLiveCoverAndTitleActivity extends BaseActivity {
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;

    @BindView(R.id.ll_img_and_text)
    LinearLayout ll_img_and_text;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.et_jianjie)
    EditText et_jianjie;

    @BindView(R.id.tv_start_live)
    TextView tv_start_live;

    private PopupWindow popupWindow;

    /**
     * Local file path of the chosen cover. It stays null until the camera or album returns a
     * result, and the start button refuses to proceed without it.
     */
    private String selectPath;
    /**
     * The "data" string from a successful upload response, sent as the "cover" parameter when
     * starting the live session.
     */
    private String uploadPath;

    /**
     * Replaced by a new dialog on each showDialog call; the network callbacks cancel whichever
     * dialog the field holds at that moment.
     */
    private ZLoadingDialog dialog;
    /**
     * Set true when the loading dialog is shown and false on each path that cancels it.
     */
    private boolean isDialogShow = false;
    private MyOkHttp myOkHttp;

    /**
     * Read from the launching intent and forwarded unchanged as the "type" request parameter.
     */
    private int type;

    /**
     * Points at the most recently created instance, assigned in onCreate.
     */
    public static SetLiveCoverAndTitleActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_live_cover_and_title);
        ButterKnife.bind(this);
        instance = this;

        // Defaults to 0 when the launching intent carries no "type" extra.
        type = getIntent().getIntExtra("type",0);

        // Reuses the application's shared MyOkHttp client instead of building one per screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // 16 is in dip, because initHint passes true as the second AbsoluteSizeSpan argument.
        initHint(et_title, "请输入直播标题",16);
        initHint(et_jianjie, "请输入直播简介",16);
    }

    // 初始化直播标题和简介输入框hint
    private void initHint(EditText editText, String hint, int size) {
        // The span covers the whole hint, from 0 to its length, and is set only on the hint, so
        // typed text keeps the EditText's own size.
        SpannableString ss = new SpannableString(hint);
        //设置提示文字字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置提示文字
        SpannedString hintText = new SpannedString(ss);
        editText.setHint(hintText);
    }

    /**
     * dialog显示
     *
     * @param text
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(this);
        // Because it cannot be cancelled by touch or back, the dialog stays up until a network
        // callback cancels it.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(text)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    @OnClick({R.id.rl_top, R.id.rl_cover, R.id.tv_start_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.rl_cover:
                showPhotoSelectWindow();
                break;
            case R.id.tv_start_live:
                // A null or empty path means no cover has been picked yet.
                if (selectPath == "" || selectPath == null) {
                    ToastUtils.showMessage(this, "请添加直播封面图片");
                } else {
                    // Only the first missing item is reported: the cover, then the title, then the
                    // introduction.
                    if (et_title.getText().length() == 0) {
                        ToastUtils.showMessage(this, "请填写直播标题");
                    } else if (et_jianjie.getText().length() == 0) {
                        ToastUtils.showMessage(this, "请填写直播简介");
                    } else {
                        showDialog("请稍等");
                        isDialogShow = true;
                        uploadImg();
                    }
                }
                break;
        }
    }

    /**
     * Sends the file at selectPath as a multipart field named "file". On status 1 it keeps the
     * dialog open and hands off to getLiveUrl. Any other status, a transport failure or a parse
     * exception cancels the dialog and shows a toast.
     */
    private void uploadImg() {
        myOkHttp.upload()
                .url("https://server.example/Home/user/add_photos")
                .addFile("file", new File(selectPath))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(SetLiveCoverAndTitleActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // getInt and getString throw when a key is missing, and the catch
                            // below turns that into a toast.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                // Must be set before getLiveUrl runs, because that request reads
                                // this field as the cover.
                                uploadPath = response.getString("data");
                                getLiveUrl();
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(SetLiveCoverAndTitleActivity.this, msg);
                            }
                        } catch (Exception e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(SetLiveCoverAndTitleActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the stored token, the current title and introduction text, the uploaded cover path and
     * the type. It expects data.user.head_img and data.live.url, room and live_id, and passes all
     * four to LivePushActivity.
     */
    private void getLiveUrl() {
        myOkHttp.post()
                .url("https://server.example/Home/live/other_start_live")
                .addParam("key", SharedPreferencesUtil.getInstance(SetLiveCoverAndTitleActivity.this).getToken())
                .addParam("title", et_title.getText().toString())
                .addParam("cover", uploadPath)
                .addParam("introduce", et_jianjie.getText().toString())
                .addParam("type",String.valueOf(type))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(SetLiveCoverAndTitleActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                JSONObject responseData = response.getJSONObject("data");

                                JSONObject user = responseData.getJSONObject("user");
                                String headImg = user.getString("head_img");

                                JSONObject live = responseData.getJSONObject("live");
                                String url = live.getString("url");
                                String room = live.getString("room");
                                int liveId = live.getInt("live_id");

                                // The dialog is cancelled only after every field parses, so a
                                // missing key goes to the catch block instead.
                                dialog.cancel();
                                isDialogShow = false;

                                Intent intent = new Intent(SetLiveCoverAndTitleActivity.this, LivePushActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("live_id", liveId);
                                intent.putExtra("head_img",headImg);
                                intent.putExtra("room",room);
                                // This activity is not finished here, so it stays in the back
                                // stack under the push screen.
                                startActivity(intent);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(SetLiveCoverAndTitleActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(SetLiveCoverAndTitleActivity.this, e.getMessage());
                        }

                    }
                });
    }

    /**
     * 照片选择方式菜单
     */
    private void showPhotoSelectWindow() {
        // The popup and its content view are rebuilt on every tap of the cover area, and each
        // build replaces the popupWindow field.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select,
                null);

        //拍照
        TextView tv_photoGraph = contentView.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera result is a file path string. It is previewed with Glide, and the
                // placeholder layout is hidden so that only the image shows.
                Album.camera(SetLiveCoverAndTitleActivity.this) // 相机功能。
                        .image() // Image功能。
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                Glide.with(SetLiveCoverAndTitleActivity.this).load(new File(result)).into(iv_bg);
                                ll_img_and_text.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                // The path is stored after the preview and dismissal. A later pick
                                // overwrites the earlier one.
                                selectPath = result;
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


        //从相册选择
        TextView tv_select_from_album = contentView.findViewById(R.id.tv_select_from_album);
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album.image with singleChoice limits the user to a single image.
                Album.image(SetLiveCoverAndTitleActivity.this) // 选择图片。
                        .singleChoice() // 单选。
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // With single choice, index 0 is the chosen image.
                                AlbumFile albumFile = result.get(0);
                                Glide.with(SetLiveCoverAndTitleActivity.this).load(new File(albumFile.getPath())).into(iv_bg);

                                ll_img_and_text.setVisibility(View.GONE);

                                popupWindow.dismiss();

                                selectPath = albumFile.getPath();
                            }
                        }).onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        //取消选择
                        popupWindow.dismiss();
                    }
                }).start();
            }
        });


        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup fills the screen width and is as tall as its content.
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // Outside touches and focus let the popup be dismissed by tapping elsewhere.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With clipping disabled, the popup may extend beyond the window bounds when positioned.
        popupWindow.setClippingEnabled(false);//popupwindow全屏显示
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // Every dismissal, whether from a pick, a cancel or an outside touch, brings the window
        // back to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // With Gravity.BOTTOM, a y offset equal to the navigation bar height lifts the popup so
        // that it sits above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));

        // The window is dimmed to 0.3 alpha while the popup shows, and the dismiss listener
        // restores 1.0.
        backgroundAlpha(0.3f);
    }

    //设置窗口透明度 1.0为完全不透明,0为完全透明
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //重写返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back-key release while the popup is showing is consumed by returning true, so the
        // activity does not handle it. All other keys get the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }
}
