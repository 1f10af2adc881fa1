/*
 * Shows and edits a sports group's settings. On start it loads the group's data from the server by
 * its id and fills the bound views. Each tapped row then either opens an editor screen for a
 * result or sends a change straight to the server. Editors return through onActivityResult, which
 * posts the new name, slogan or address, while the cover goes through a two-step upload. Every
 * change request shows one shared blocking dialog and clears isDialogShow on each outcome, and
 * isDataChanged records an accepted edit. On leaving, the caller gets RESULT_OK with a "type"
 * extra: 2 after an edit, or 1 or -1 after leaving the group.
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
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.Activityregistration.GroupUserListActivity;
import com.example.why.leadingperson.activity.createsports.EditGroupLocationActivity;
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

public class GroupSettingActivity extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call and must not be touched before it.
     */
    @BindView(R.id.iv_group_cover)
    ImageView ivGroupCover;
    @BindView(R.id.ll_group_cover)
    LinearLayout llGroupCover;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.tv_group_location)
    TextView tvGroupLocation;
    @BindView(R.id.ll_group_location)
    LinearLayout llGroupLocation;
    @BindView(R.id.tv_group_user_count)
    TextView tvGroupUserCount;
    @BindView(R.id.ll_group_user_setting)
    LinearLayout llGroupUserSetting;
    @BindView(R.id.iv_photo_status)
    ImageView ivPhotoStatus;
    @BindView(R.id.ll_photo_status)
    LinearLayout llPhotoStatus;
    @BindView(R.id.btn_sign_out_group)
    Button btnSignOutGroup;
    @BindView(R.id.tv_group_id)
    TextView tv_group_id;
    @BindView(R.id.tv_group_slogan)
    TextView tvGroupSlogan;
    @BindView(R.id.ll_group_slogan)
    LinearLayout llGroupSlogan;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_modify_group_nickname)
    LinearLayout llModifyGroupNickname;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * A new popup is built on each showPhotoSelectWindow call, and the camera, album and cancel
     * callbacks dismiss whichever instance this field holds when they run.
     */
    private PopupWindow popupWindow;
    /**
     * Replaced on each showDialog call; every request callback cancels whichever dialog this field
     * refers to at the moment it runs.
     */
    private ZLoadingDialog dialog;
    /**
     * Read from the launching intent and 0 when the extra is missing; it is sent as group_id with
     * every group request.
     */
    private int group_id;
    private MyOkHttp myOkHttp;
    /**
     * Mirrors the server's photo_show value: true when it is 2 and false otherwise. It is flipped
     * after a toggle the server accepts.
     */
    private boolean isPhotoShow = false;
    /**
     * True while the blocking loading dialog is up. onKeyUp swallows Back while it is set, and
     * each request callback resets it when it closes the dialog.
     */
    private boolean isDialogShow = false;
    private PoiInfo selectedPoi;
    /**
     * Request codes that onActivityResult matches to decide which field to send.
     */
    private static final int REQUEST_GROUP_NAME = 1;
    private static final int REQUEST_GROUP_SLOGAN = 2;
    private static final int REQUEST_GROUP_LOCATION = 3;
    /**
     * Passed in by the caller; after leaving the group it selects type -1 in the result instead of
     * 1.
     */
    private boolean isCreate = false;
    /**
     * Set only after the server accepts an edit. It then makes the top bar and Back return
     * RESULT_OK with type 2.
     */
    private boolean isDataChanged = false;
    /**
     * Local path of the picked or captured image, kept so the cover view can show that local file
     * once both upload steps succeed.
     */
    private String selectImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);
        // Uses the app-wide client held by MyApplication; the cast requires the application class
        // to be MyApplication.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // group_id must be read before getGroupSetting runs, because that request sends it.
        group_id = getIntent().getIntExtra("group_id", 0);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        getGroupSetting();
    }

    /**
     * Routes every tappable row. The name, slogan and location editors are started for a result
     * that onActivityResult handles, while photo visibility and leaving the group call the server
     * directly.
     */
    @OnClick({R.id.rl_top, R.id.btn_sign_out_group, R.id.ll_photo_status, R.id.ll_modify_group_nickname, R.id.ll_group_user_setting, R.id.ll_group_location, R.id.ll_group_name, R.id.ll_group_slogan, R.id.ll_group_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                // With no accepted edit, no result is set, so the caller receives the default
                // canceled result.
                if (isDataChanged) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("type", 2);
                    setResult(RESULT_OK, resultIntent);
                }
                finish();
                break;
            case R.id.ll_group_cover:
                showPhotoSelectWindow();
                break;
            case R.id.ll_group_name:
                Intent intent = new Intent(this, ModifyGroupNameActivity.class);
                intent.putExtra("name", tvGroupName.getText());
                startActivityForResult(intent, REQUEST_GROUP_NAME);
                break;
            case R.id.ll_group_slogan:
                Intent intent1 = new Intent(this, ModifyGroupSloganActivity.class);
                intent1.putExtra("slogan", tvGroupSlogan.getText());
                startActivityForResult(intent1, REQUEST_GROUP_SLOGAN);
                break;
            case R.id.ll_group_location:
                Intent intent2 = new Intent(this, EditGroupLocationActivity.class);
                intent2.putExtra("slogan", tvGroupSlogan.getText());
                startActivityForResult(intent2, REQUEST_GROUP_LOCATION);
                break;
            case R.id.ll_group_user_setting:
                Intent intent3 = new Intent(this, GroupUserListActivity.class);
                intent3.putExtra("group_id", group_id);
                startActivity(intent3);
                break;
            case R.id.ll_photo_status:
                showDialog("更新中");
                isDialogShow = true;
                // Sends the opposite of the current state, where 2 means shown as getGroupSetting
                // reads it. With isPhotoShow true the request sends 1, and on success updateInfo
                // flips the flag to false and shows the unselected icon.
                int photo_show = isPhotoShow ? 1 : 2;
                // ivPhotoStatus is passed so updateInfo takes its ImageView branch and toggles the
                // icon instead of setting text.
                updateInfo(ivPhotoStatus, "photo_show", String.valueOf(photo_show));
                break;
            case R.id.btn_sign_out_group:
                showDialog("更新中");
                isDialogShow = true;
                exitSportsGroup();
                break;
        }
    }

    /**
     * Builds a bottom popup offering camera, album or cancel. Both picker paths end in updateCover
     * with the chosen file, and the popup's dismiss listener undoes the dimming that
     * backgroundAlpha applies when it is shown.
     */
    private void showPhotoSelectWindow() {
        final View popView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tvPhotoGraph = popView.findViewById(R.id.tv_photoGraph);
        tvPhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.camera(GroupSettingActivity.this)
                        .image() // Take Image.
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                //结果
                                popupWindow.dismiss();
                                // The dialog goes up before updateCover so that its callbacks
                                // always have a dialog to cancel.
                                showDialog("更新中");
                                isDialogShow = true;
                                // Stored so the second upload step can show this same local file
                                // as the new cover.
                                selectImagePath = result;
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
        TextView tvSelectFromAlbum = popView.findViewById(R.id.tv_select_from_album);
        tvSelectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.image(GroupSettingActivity.this)
                        .singleChoice()
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                //结果
                                AlbumFile albumFile = result.get(0);
                                // Single-choice mode is relied on to return the file, and only the
                                // first entry of the list is used.
                                showDialog("更新中");
                                popupWindow.dismiss();
                                isDialogShow = true;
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

        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The width fills the screen and the height wraps the three options.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        // Outside touches, together with the non-null background set below, let a tap outside or
        // Back dismiss the popup, which also fires the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With clipping disabled, the popup may extend beyond the screen bounds when it is
        // positioned.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);// 即为透明度
            }
        });
        // Anchored to the bottom and lifted by the navigation bar height so the navigation bar
        // does not cover the options.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims after showing; the dismiss listener above restores alpha 1 on every way of closing.
        backgroundAlpha(0.3f);


    }

    /**
     * 设置添加屏幕的背景透明度
     */

    public void backgroundAlpha(float bgAlpha) {

        // Changes the alpha of the whole activity window, so 0.3 fades everything behind the popup
        // to 30 percent and 1 restores it. The attributes take effect only once they are written
        // back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha; //0.0-1.0

        getWindow().setAttributes(lp);

        // FLAG_DIM_BEHIND is added on every call, including the restore to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Handles Back on key release rather than through onBackPressed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a request's dialog is up, Back is consumed so the screen cannot close in the
            // middle of an update.
            if (dialog != null && isDialogShow) {
                return true;
            } else {
                // After an accepted edit, Back reports type 2 the same way the top bar does.
                // Otherwise the default handling closes the screen without a result.
                if (isDataChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Posts one field, named by key, for this group along with the user's token. The dialog the
     * caller showed is cancelled on failure, on any parsed reply and on a parse error. On status 1
     * a TextView target gets value as its text, while an ImageView target instead flips
     * isPhotoShow and swaps the photo-status icon, ignoring value.
     */
    private void updateInfo(final View view, final String key, final String value) {
        myOkHttp.post()
                .url("https://server.example/Home/sports/edit_group_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam(key, value)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isDialogShow = false;
                        dialog.cancel();
                        ToastUtils.showMessage(GroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // The dialog is closed and the server's msg is shown before status is
                            // checked, so a rejection surfaces the same way as a success.
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(GroupSettingActivity.this, msg);
                            // Only status 1 counts as accepted; any other status leaves the views
                            // and isDataChanged untouched.
                            if (status == 1) {
                                isDataChanged = true;
                                if (view instanceof TextView) {
                                    TextView textView = (TextView) view;
                                    textView.setText(value);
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
                            ToastUtils.showMessage(GroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as updateInfo but sends address, longitude and latitude in one
     * request. On status 1 the TextView target shows the address.
     */
    private void updateAddress(final View view, final String address, String longitude, String latitude) {
        myOkHttp.post()
                .url("https://server.example/Home/sports/edit_group_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("address", address)
                .addParam("longitude", longitude)
                .addParam("latitude", latitude)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isDialogShow = false;
                        dialog.cancel();
                        ToastUtils.showMessage(GroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(GroupSettingActivity.this, msg);
                            if (status == 1) {
                                isDataChanged = true;
                                if (view instanceof TextView) {
                                    TextView textView = (TextView) view;
                                    textView.setText(address);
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
                            ToastUtils.showMessage(GroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a fresh loading dialog with msg as its hint and shows it. Outside touches and Back
     * cannot dismiss it, so only a request callback's cancel closes it.
     */
    private void showDialog(String msg) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(msg)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        // Sets the flag itself, so callers that set it again after this call change nothing.
        isDialogShow = true;

    }

    /**
     * Each branch acts only on RESULT_OK, so a canceled editor sends nothing and shows no dialog.
     * The returned extra becomes the value for the matching request: a name, a slogan, or a point
     * of interest for the location.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String value = null;
        switch (requestCode) {
            case REQUEST_GROUP_NAME:
                if (resultCode == RESULT_OK) {
                    showDialog("更新中");
                    isDialogShow = true;
                    value = data.getStringExtra("name");
                    updateInfo(tvGroupName, "name", value);
                }
                break;
            case REQUEST_GROUP_SLOGAN:
                if (resultCode == RESULT_OK) {
                    showDialog("更新中");
                    isDialogShow = true;
                    value = data.getStringExtra("slogan");
                    updateInfo(tvGroupSlogan, "slogan", value);
                }
                break;
            case REQUEST_GROUP_LOCATION:
                if (resultCode == RESULT_OK) {
                    showDialog("更新中");
                    isDialogShow = true;
                    // The location editor returns a parcelable PoiInfo under "location". Its
                    // address and coordinates are turned into strings for updateAddress; for
                    // example, a longitude of 116.4 is sent as "116.4".
                    PoiInfo poiInfo = data.getParcelableExtra("location");
                    String address = poiInfo.getAddress();
                    double longitude = poiInfo.getLocation().longitude;
                    double latitude = poiInfo.getLocation().latitude;
                    updateAddress(tvGroupLocation, address, String.valueOf(longitude), String.valueOf(latitude));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks the server to remove the current user from the group. On status 1 it returns RESULT_OK
     * to the caller and finishes; otherwise it only shows the server's message.
     */
    private void exitSportsGroup() {
        myOkHttp.post()
                .url("https://server.example/Home/sports/exit_group")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isDialogShow = false;
                        dialog.cancel();
                        ToastUtils.showMessage(GroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(GroupSettingActivity.this, msg);
                            if (status == 1) {
                                Intent intent = new Intent();
                                // A caller that launched this screen with isCreate gets type -1,
                                // and any other caller gets 1.
                                if (isCreate) {
                                    intent.putExtra("type", -1);
                                } else {
                                    intent.putExtra("type", 1);
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            isDialogShow = false;
                            dialog.cancel();
                            ToastUtils.showMessage(GroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Runs two chained requests: the file is uploaded first, and the server path from its data
     * field is then posted as the group's cover. The dialog stays up across both and is cancelled
     * in whichever step ends the chain, whether by failure, rejection or a parse error.
     */
    private void updateCover(final File cover) {
        myOkHttp.upload()
                .url("http://server.example/Home/user/add_photos")
                .addFile("file", cover)
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(GroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // A rejected upload ends here without the second request being sent.
                            if (status == 1) {
                                // This local String named cover shadows the File parameter; it
                                // holds the server-side path, not the local file.
                                String cover = response.getString("data");
                                myOkHttp.upload()
                                        .url("https://server.example/Home/sports/edit_group_info")
                                        .addParam("key", SharedPreferencesUtil.getInstance(GroupSettingActivity.this).getToken())
                                        .addParam("group_id", String.valueOf(group_id))
                                        .addParam("cover", cover)
                                        .enqueue(new JsonResponseHandler() {
                                            @Override
                                            public void onFailure(int statusCode, String error_msg) {
                                                isDialogShow = false;
                                                dialog.cancel();
                                                ToastUtils.showMessage(GroupSettingActivity.this, error_msg);
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, JSONObject response) {
                                                super.onSuccess(statusCode, response);
                                                try {
                                                    int status = response.getInt("status");
                                                    String msg = response.getString("msg");
                                                    isDialogShow = false;
                                                    dialog.cancel();
                                                    ToastUtils.showMessage(GroupSettingActivity.this, msg);
                                                    if (status == 1) {
                                                        isDataChanged = true;
                                                        // The view shows the local file from selectImagePath
                                                        // rather than downloading the stored cover.
                                                        ImageUtil.loadCirclePic(GroupSettingActivity.this, new File(selectImagePath), ivGroupCover);

                                                    }
                                                } catch (JSONException e) {
                                                    isDialogShow = false;
                                                    dialog.cancel();
                                                    ToastUtils.showMessage(GroupSettingActivity.this, e.getMessage());
                                                }
                                            }
                                        });
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(GroupSettingActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(GroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads the group's current settings and fills the views; it is called once from onCreate. No
     * dialog is shown for this request, so its callbacks only show a toast on failure, rejection
     * or a parse error.
     */
    private void getGroupSetting() {
        myOkHttp.post()
                .url("https://server.example/Home/sports/get_group_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(GroupSettingActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                JSONObject object = response.getJSONObject("data");
                                tv_group_id.setText("团号：" + object.getInt("group_id"));
                                // The cover field is appended to the server host to form the image
                                // address that is loaded as a circle.
                                ImageUtil.loadCirclePic(GroupSettingActivity.this, "http://server.example" + object.getString("cover"), ivGroupCover);
                                tvGroupName.setText(object.getString("name"));
                                tvGroupLocation.setText(object.getString("address"));
                                tvGroupSlogan.setText(object.getString("slogan"));
                                tvGroupUserCount.setText(object.getString("count"));
                                // A photo_show of 2 means shown and selects the checked icon; any
                                // other value, such as 1, counts as hidden.
                                if (object.getInt("photo_show") == 2) {
                                    ivPhotoStatus.setBackgroundResource(R.mipmap.set_select);
                                    isPhotoShow = true;
                                } else {
                                    ivPhotoStatus.setBackgroundResource(R.mipmap.set_unselect);
                                    isPhotoShow = false;
                                }
                            } else {
                                ToastUtils.showMessage(GroupSettingActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(GroupSettingActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
