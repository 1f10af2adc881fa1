/*
 * Shows a studio group's settings and lets the user edit them, leave the group, or open the
 * related member, expert and brand screens. onCreate reads group_id and isCreate from the
 * launching intent, then getGroupSetting fetches the group and fills the bound views. Each
 * editable row opens an editor activity for a result, and onActivityResult sends the returned
 * value as one server field through updateInfo, which changes the on-screen text only when the
 * server replies with status 1. A new cover goes through two requests in turn: the file upload,
 * then an edit that stores the returned path. The loading dialog and isDialogShow flag are shared
 * by every request, and isDataChanged decides whether leaving the screen hands a type 2 result
 * back to the caller.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.Activityregistration.GroupUserListActivity;
import com.example.why.leadingperson.activity.createsports.ExpertListActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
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

/**
 * 工作室团队设置
 */
public class StudioGroupSettingActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills all these view fields, so they are null until then and
     * must not be touched before it.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_group_cover)
    LinearLayout llGroupCover;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_group_slogan)
    LinearLayout llGroupSlogan;
    @BindView(R.id.tv_group_slogan)
    TextView tvGroupSlogan;
    @BindView(R.id.ll_modify_group_nickname)
    LinearLayout llModifyGroupNickname;
    @BindView(R.id.ll_group_user_setting)
    LinearLayout llGroupUserSetting;
    @BindView(R.id.btn_sign_out_group)
    Button btnSignOutGroup;
    @BindView(R.id.iv_group_cover)
    ImageView ivGroupCover;
    @BindView(R.id.tv_group_user_count)
    TextView tvGroupUserCount;
    @BindView(R.id.ll_photo_status)
    LinearLayout llPhotoStatus;
    @BindView(R.id.iv_photo_status)
    ImageView ivPhotoStatus;
    @BindView(R.id.tv_group_business_hours)
    TextView tv_group_business_hours;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_group_capacity)
    TextView tv_group_capacity;
    @BindView(R.id.tv_group_address)
    TextView tv_group_address;
    @BindView(R.id.tv_group_phone)
    TextView tv_group_phone;
    @BindView(R.id.iv_brand_logo)
    ImageView iv_brand_logo;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_brand_content)
    TextView tv_brand_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_group_id)
    TextView tv_group_id;
    @BindView(R.id.ll_group_expert)
    LinearLayout ll_group_expert;
    @BindView(R.id.ll_group_pinpai)
    LinearLayout ll_group_pinpai;

    /**
     * Request codes for the editor screens; each has a case in onActivityResult, so the values
     * must stay distinct. REQUEST_GROUP_LOCATION is the one used for the address editor.
     */
    private static final int REQUEST_GROUP_NAME = 1;
    private static final int REQUEST_GROUP_SLOGAN = 2;
    private static final int REQUEST_GROUP_LOCATION = 3;
    private static final int REQUEST_GROUP_TIME = 4;
    private static final int REQUEST_GROUP_AREA = 5;
    private static final int REQUEST_GROUP_PHONE = 6;
    private static final int REQUEST_GROUP_CAPACITY = 7;

    /**
     * Mirrors the server's photo_show value: true when it is 2, false for any other value; after
     * loading, it flips only on a successful status-1 update.
     */
    private boolean isPhotoShow = false;
    /**
     * Rebuilt on every showPhotoSelectWindow call; the option and album callbacks read this field
     * when they run, so they dismiss whichever popup is current.
     */
    private PopupWindow popupWindow;
    /**
     * Kept after the pick so that, once both cover requests succeed, the local file can be drawn
     * into the cover view without downloading it again.
     */
    private String selectImagePath;
    /**
     * True from showDialog until a request callback cancels the dialog; while it is true, onKeyUp
     * swallows the back key so the screen cannot close mid-request.
     */
    private boolean isDialogShow = false;
    private boolean isCreate = false; //是否是创建团队之后进入该界面
    /**
     * Set only on a status-1 reply from an edit request; the top bar and the back key both read it
     * to decide whether to return a type 2 result.
     */
    private boolean isDataChanged = false; //团队数据是否有刷新，用于传递给上一个界面进行提示刷新

    /**
     * Replaced by each showDialog call; the response callbacks cancel whatever instance is
     * current.
     */
    private ZLoadingDialog dialog;

    /**
     * Falls back to 0 when the intent has no group_id extra, and is sent as a decimal string with
     * every request.
     */
    private int group_id;
    private MyOkHttp myOkHttp;
    private PoiInfo selectedPoi;


    /**
     * The order matters: bind must run before getGroupSetting because its callback writes into
     * bound views, and myOkHttp must be set before any request is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_group_setting);
        ButterKnife.bind(this);
        // Reuses the HTTP client held by the application object instead of creating one per
        // screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        group_id = getIntent().getIntExtra("group_id", 0);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        //获取团队信息
        getGroupSetting();
    }

    /**
     * One handler for every clickable row, routed by view id. Editor rows pass the text that is
     * shown now so the editor can prefill it, and their results return through onActivityResult.
     */
    @OnClick({R.id.rl_top, R.id.ll_group_cover, R.id.ll_group_name, R.id.ll_photo_status, R.id.ll_group_slogan,
            R.id.ll_modify_group_nickname, R.id.ll_group_user_setting, R.id.btn_sign_out_group, R.id.ll_group_capacity
            , R.id.ll_group_business_hours, R.id.ll_group_area, R.id.ll_group_address, R.id.ll_group_phone, R.id.ll_group_expert, R.id.ll_group_pinpai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                // The top bar works as a back button: a type 2 result is set only when some edit
                // succeeded, otherwise the screen just finishes with no result set.
                if (isDataChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ll_group_cover:
                showPhotoSelectWindow();
                break;
            case R.id.ll_group_name:
                // getText() returns a CharSequence, so the extra is stored through the
                // CharSequence overload of putExtra.
                Intent intent_name = new Intent(this, ModifyGroupNameActivity.class);
                intent_name.putExtra("name", tvGroupName.getText());
                startActivityForResult(intent_name, REQUEST_GROUP_NAME);
                break;
            case R.id.ll_group_slogan:
                Intent intent_slogan = new Intent(this, ModifyGroupSloganActivity.class);
                intent_slogan.putExtra("slogan", tvGroupSlogan.getText());
                startActivityForResult(intent_slogan, REQUEST_GROUP_SLOGAN);
                break;
            // The business-hours row uses REQUEST_GROUP_TIME and the "time" extra;
            // onActivityResult maps that to the server field business_time.
            case R.id.ll_group_business_hours:
                Intent intent_time = new Intent(this, EditTimeActivity.class);
                intent_time.putExtra("time", tv_group_business_hours.getText());
                startActivityForResult(intent_time, REQUEST_GROUP_TIME);
                break;
            case R.id.ll_group_area:
                Intent intent_area = new Intent(this, EditAreaActivity.class);
                intent_area.putExtra("area", tv_area.getText());
                startActivityForResult(intent_area, REQUEST_GROUP_AREA);
                break;
            // The shown capacity text carries the suffix added in getGroupSetting, so the editor
            // receives something like "30人" rather than a bare number.
            case R.id.ll_group_capacity:
                Intent intent_capacity = new Intent(this, EditCountActivity.class);
                intent_capacity.putExtra("count", tv_group_capacity.getText());
                startActivityForResult(intent_capacity, REQUEST_GROUP_CAPACITY);
                break;
            case R.id.ll_group_address:
                Intent intent_address = new Intent(this, EditAddressActivity.class);
                intent_address.putExtra("address", tv_group_address.getText());
                startActivityForResult(intent_address, REQUEST_GROUP_LOCATION);
                break;
            case R.id.ll_group_phone:
                Intent intent_phone = new Intent(this, EditPhoneActivity.class);
                intent_phone.putExtra("phone", tv_group_phone.getText());
                startActivityForResult(intent_phone, REQUEST_GROUP_PHONE);
                break;
            // These three rows start plain activities with no result, so changes made there never
            // set isDataChanged on this screen.
            case R.id.ll_group_user_setting:
                Intent intent4 = new Intent(this, GroupUserListActivity.class);
                intent4.putExtra("group_id", group_id);
                startActivity(intent4);
                break;
            case R.id.ll_group_expert:
                Intent intent5 = new Intent(this, ExpertListActivity.class);
                intent5.putExtra("group_id", group_id);
                startActivity(intent5);
                break;
            case R.id.ll_group_pinpai:
                Intent intent6 = new Intent(this, EditPinpaiActivity.class);
                intent6.putExtra("group_id", group_id);
                startActivity(intent6);
                break;
            // Sends the opposite of the current state: with isPhotoShow false it sends "2", with
            // true it sends "1". Passing ivPhotoStatus makes updateInfo take its ImageView branch
            // and flip the flag instead of setting text.
            case R.id.ll_photo_status:
                showDialog("更新中");
                isDialogShow = true;
                updateInfo(ivPhotoStatus, "photo_show", String.valueOf(!isPhotoShow ? 2 : 1));
                break;
            // Exiting uses the same loading dialog; exitSportsGroup closes the screen only if the
            // server confirms.
            case R.id.btn_sign_out_group:
                showDialog("更新中");
                isDialogShow = true;
                exitSportsGroup();
                break;
        }
    }

    /**
     * 展示选择图片的对话框
     */
    private void showPhotoSelectWindow() {
        // Inflates a new bottom sheet with camera, album and cancel options on each call. The
        // popup itself is created further down, before the user can tap anything, so the
        // listeners' references to popupWindow resolve when they run.
        final View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_create_sport_photo_select, null);
        TextView tvPhotograph = (TextView) contentView.findViewById(R.id.tv_photoGraph);
        tvPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //相机拍照
                Album.camera(StudioGroupSettingActivity.this) // 相机功能。
                        .image() // 拍照图片功能
                        .onResult(new Action<String>() {
                            // Camera success: close the sheet, show the loading dialog, remember
                            // the captured file path and start the two-step cover upload.
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                                showDialog("更新中");
                                isDialogShow = true;
                                selectImagePath = result;
                                updateCover(new File(selectImagePath));
                            }
                        })
                        .onCancel(new Action<String>() {
                            // A cancelled capture only closes the sheet; no request is made and no
                            // dialog is shown.
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });

        TextView tvSelectFromAlbum = (TextView) contentView.findViewById(R.id.tv_select_from_album);
        tvSelectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //从相册选择图片
                Album.image(StudioGroupSettingActivity.this) // 选择图片。
                        .singleChoice()
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // singleChoice mode makes the result list hold the one picked
                                // file, which get(0) takes.
                                AlbumFile albumFile = result.get(0);
                                showDialog("更新中");
                                popupWindow.dismiss();
                                isDialogShow = true;
                                // The album path goes into the same selectImagePath field the
                                // camera branch uses, so updateCover's final step works the same
                                // for both sources.
                                selectImagePath = albumFile.getPath();
                                updateCover(new File(selectImagePath));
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
        //取消
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // Cancel just dismisses; the dismiss listener then restores the window alpha.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Full width and content height, so the sheet spans the bottom edge of the screen.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // Outside touches and focus let a tap outside the sheet, or the back key, dismiss it,
        // which also triggers the alpha restore.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clipping is turned off so the sheet may be placed beyond the normal window bounds, next
        // to the navigation bar.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored at the bottom with a y offset equal to the navigation bar height, so the sheet
        // sits just above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity only after the popup is shown; onDismiss sets it back to 1f.
        backgroundAlpha(0.3f);
    }

    /**
     * Changes the alpha of the whole activity window, for example 0.3f while the sheet is open and
     * 1f after. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Back key handling: ignored while a request dialog is open; if an edit succeeded, returns a
     * type 2 result and finishes; otherwise falls through to the default behaviour, which leaves
     * without a result.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && isDialogShow) {
                return true;
            }
            if (isDataChanged) {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Posts the token, group_id and a single key/value pair. Every callback path cancels the
     * dialog and shows a toast. Only status 1 marks the data changed and updates the view; for
     * example, name "Run Club" with status 1 sets tvGroupName to "Run Club".
     */
    private void updateInfo(final View view, final String key, final String value) {
        myOkHttp.post()
                .url("https://api.sports-app.example/Home/sports/edit_group_info")
                .addParam("key", SharedPreferencesUtil.getInstance(StudioGroupSettingActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam(key, value)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isDialogShow = false;
                        dialog.cancel();
                        ToastUtils.showMessage(StudioGroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, msg);
                            if (status == 1) {
                                isDataChanged = true;
                                // The TextView check comes first and writes the raw value sent.
                                // The ImageView branch ignores value and toggles isPhotoShow,
                                // swapping the icon to match.
                                if (view instanceof TextView) {
                                    ((TextView) view).setText(value);
                                } else if (view instanceof ImageView) {
                                    isPhotoShow = !isPhotoShow;
                                    if (isPhotoShow) {
                                        ivPhotoStatus.setBackgroundResource(R.mipmap.set_select);
                                    } else {
                                        ivPhotoStatus.setBackgroundResource(R.mipmap.set_unselect);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A reply missing status or msg lands here; the dialog is still closed
                            // so the back key is usable again.
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void updateAddress(final View view, final String address, final String lng, final String lat) {
        myOkHttp.post()
                .url("https://api.sports-app.example/Home/sports/edit_group_info")
                .addParam("key", SharedPreferencesUtil.getInstance(StudioGroupSettingActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("address", address)
                .addParam("longitude", lng)
                .addParam("latitude", lat)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isDialogShow = false;
                        dialog.cancel();
                        ToastUtils.showMessage(StudioGroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, msg);
                            if (status == 1) {
                                isDataChanged = true;
                                if (view instanceof TextView) {
                                    ((TextView) view).setText(address);
                                } else if (view instanceof ImageView) {
                                    isPhotoShow = !isPhotoShow;
                                    if (isPhotoShow) {
                                        ivPhotoStatus.setBackgroundResource(R.mipmap.set_select);
                                    } else {
                                        ivPhotoStatus.setBackgroundResource(R.mipmap.set_unselect);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a fresh dialog on each call. Touching outside and the back key are both disabled, so
     * only the request callbacks' dialog.cancel() can close it, and every request started after
     * this call must reach one of those callbacks.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))  //颜色,默认白色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5)  //设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色，默认白色
                .setCanceledOnTouchOutside(false) //点击window区域销毁dialog
                .setCancelable(false) //返回键销毁dialog
                .show();
        isDialogShow = true;
    }

    /**
     * Handles only RESULT_OK; a cancelled editor starts no request and shows no dialog. Each
     * request code maps an extra to a server field, for example REQUEST_GROUP_TIME reads "time"
     * and sends it as business_time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GROUP_NAME:
                    showDialog("更新中");
                    isDialogShow = true;
                    // getStringExtra reads the value the editor put back under the same name used
                    // when the editor was opened.
                    updateInfo(tvGroupName, "name", data.getStringExtra("name"));
                    break;
                case REQUEST_GROUP_SLOGAN:
                    showDialog("更新中");
                    isDialogShow = true;
                    updateInfo(tvGroupSlogan, "slogan", data.getStringExtra("slogan"));
                    break;
                case REQUEST_GROUP_LOCATION:
                    showDialog("更新中");
                    isDialogShow = true;
                    // The address editor's result goes through updateInfo, so only the address
                    // text is sent, under the key "address".
                    updateInfo(tv_group_address, "address", data.getStringExtra("address"));
                    break;
                case REQUEST_GROUP_TIME:
                    showDialog("更新中");
                    isDialogShow = true;
                    updateInfo(tv_group_business_hours, "business_time", data.getStringExtra("time"));
                    break;
                case REQUEST_GROUP_AREA:
                    showDialog("更新中");
                    isDialogShow = true;
                    updateInfo(tv_area, "area", data.getStringExtra("area"));
                    break;
                case REQUEST_GROUP_PHONE:
                    showDialog("更新中");
                    isDialogShow = true;
                    updateInfo(tv_group_phone, "phone", data.getStringExtra("phone"));
                    break;

                case REQUEST_GROUP_CAPACITY:
                    showDialog("更新中");
                    isDialogShow = true;
                    // Capacity comes back under "count" and is sent as count; the value loaded in
                    // getGroupSetting comes from contain_num.
                    updateInfo(tv_group_capacity, "count", data.getStringExtra("count"));
                    break;

            }
        }
    }

    //退出团队
    private void exitSportsGroup() {
        // Asks the server to remove the current user from the group; only a status-1 reply ends
        // the screen, and any other status leaves the user here with the toast.
        myOkHttp.post()
                .url("https://api.sports-app.example/Home/sports/exit_group")
                .addParam("key", SharedPreferencesUtil.getInstance(StudioGroupSettingActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isDialogShow = false;
                        dialog.cancel();
                        ToastUtils.showMessage(StudioGroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, msg);
                            if (status == 1) {
                                //返回运动邦
                                Intent intent = new Intent();
                                // Result type -1 tells the caller to go back to the screen shown
                                // after group creation, and type 1 tells the group list to
                                // refresh; both override the type 2 used for edits.
                                if (isCreate) { //如果是创建团队之后进入的这个界面，返回去的时候要返回到“进入运动帮”的界面。
                                    intent.putExtra("type", -1);
                                } else { //如果是从“我的运动帮列表”里进入该界面，则刷新“我的运动帮列表”
                                    intent.putExtra("type", 1);
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    //团队封面更新
    private void updateCover(File file) {
        // Step one uploads the file as multipart field "file". The dialog opened by the caller
        // stays up across both steps and is cancelled in whichever step finishes or fails.
        myOkHttp.upload()
                .url("http://api.sports-app.example/Home/user/add_photos")
                .addFile("file", file)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(StudioGroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Only a status-1 upload continues; its "data" string is the stored
                            // image path that the second request saves as the group's cover.
                            if (status == 1) {
                                //上传成功，更新团队封面
                                String data = response.getString("data");
                                // Step two is built with upload() but carries only text
                                // parameters, the same fields the other edit calls send to
                                // edit_group_info.
                                myOkHttp.upload()
                                        .url("https://api.sports-app.example/Home/sports/edit_group_info")
                                        .addParam("key", SharedPreferencesUtil.getInstance(StudioGroupSettingActivity.this).getToken())
                                        .addParam("group_id", String.valueOf(group_id))
                                        .addParam("cover", data)
                                        .enqueue(new JsonResponseHandler() {
                                            @Override
                                            public void onFailure(int statusCode, String error_msg) {
                                                isDialogShow = false;
                                                dialog.cancel();
                                                ToastUtils.showMessage(StudioGroupSettingActivity.this, error_msg);
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, JSONObject response) {
                                                super.onSuccess(statusCode, response);
                                                try {
                                                    int status = response.getInt("status");
                                                    String msg = response.getString("msg");
                                                    isDialogShow = false;
                                                    dialog.cancel();
                                                    ToastUtils.showMessage(StudioGroupSettingActivity.this, msg);
                                                    if (status == 1) {
                                                        isDataChanged = true;
                                                        // Loads the local file from selectImagePath rather
                                                        // than the server path, so the new cover shows
                                                        // without another download.
                                                        ImageUtil.loadCirclePic(StudioGroupSettingActivity.this, new File(selectImagePath), ivGroupCover);
                                                    }
                                                } catch (JSONException e) {
                                                    isDialogShow = false;
                                                    dialog.cancel();
                                                    ToastUtils.showMessage(StudioGroupSettingActivity.this, e.getMessage());
                                                }
                                            }
                                        });
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(StudioGroupSettingActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * The initial load shows no loading dialog, so its callbacks only toast and never touch
     * dialog, which may still be null at this point.
     */
    private void getGroupSetting() {
        myOkHttp.post()
                .url("https://api.sports-app.example/Home/sports/get_group_info")
                .addParam("key", SharedPreferencesUtil.getInstance(StudioGroupSettingActivity.this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(StudioGroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                // The group id is shown after a fixed label prefix.
                                tv_group_id.setText("团号：" + jsonObject.getInt("group_id"));
                                // cover and brand_logo come back as relative paths and are
                                // prefixed with the API host before loading.
                                ImageUtil.loadCirclePic(StudioGroupSettingActivity.this, "http://api.sports-app.example" + jsonObject.getString("cover"), ivGroupCover);
                                tvGroupName.setText(jsonObject.getString("name"));
                                tvGroupSlogan.setText(jsonObject.getString("slogan"));
                                tvGroupUserCount.setText(jsonObject.getString("count"));
                                // An empty business_time or area shows the placeholder text in
                                // place of a blank.
                                tv_group_business_hours.setText("".equals(jsonObject.getString("business_time")) ?
                                        "未设置" : jsonObject.getString("business_time"));
                                tv_area.setText("".equals(jsonObject.getString("area")) ?
                                        "未设置" : jsonObject.getString("area"));
                                // Capacity comes from contain_num with a unit suffix, for example
                                // 30 becomes "30人".
                                tv_group_capacity.setText(jsonObject.getString("contain_num") + "人");
                                tv_group_address.setText(jsonObject.getString("address"));
                                // phone is compared with the literal "null" because the Android
                                // org.json getString turns a JSON null into that string.
                                tv_group_phone.setText("null".equals(jsonObject.getString("phone")) ? "未设置" : jsonObject.getString("phone"));
                                Glide.with(StudioGroupSettingActivity.this).load("http://api.sports-app.example" + jsonObject.getString("brand_logo")).into(iv_brand_logo);
                                // The brand name row shows the group's own name field, not a
                                // separate brand name.
                                tv_brand_name.setText(jsonObject.getString("name"));
                                tv_brand_content.setText(jsonObject.getString("brand_content"));
                                // photo_show 2 means shown: selected icon and isPhotoShow true;
                                // any other number gives the unselected icon and false.
                                if (jsonObject.getInt("photo_show") == 2) {
                                    ivPhotoStatus.setBackgroundResource(R.mipmap.set_select);
                                    isPhotoShow = true;
                                } else {
                                    ivPhotoStatus.setBackgroundResource(R.mipmap.set_unselect);
                                    isPhotoShow = false;
                                }
                            } else {
                                // A non-1 status leaves every view with its layout default and
                                // only shows the server message.
                                ToastUtils.showMessage(StudioGroupSettingActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            // A missing key or wrong type stops filling at that field; views set
                            // before it keep their new values.
                            ToastUtils.showMessage(StudioGroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
