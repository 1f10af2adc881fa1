/*
 * Shows the signed-in user's profile (avatar, nickname, age, city, introduction) and lets each
 * field be edited and saved to the server. On creation it shows a loading dialog and fetches the
 * profile. Every save goes through editBaseInfo, which posts one field plus the stored token; a
 * status of 1 triggers getUserInfo again, which refills the shared userInfo, publishes it on the
 * application and redraws the views. A new avatar is first uploaded by upLoadImage, and the
 * returned path is then saved as "head_img". The network callbacks close the current dialog field,
 * so showDialog must run before each request.
 */
package com.example.why.leadingperson.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location listener is registered in onCreate and unregistered in onDestroy; between those
 * calls it feeds located cities to the city picker.
 */
public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.ll_nick_name)
    LinearLayout llNickName;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    /**
     * Taken from the application in onCreate, before the first request is sent.
     */
    private MyOkHttp myOkHttp;
    LocationService locationService;
    /**
     * Each showDialog call replaces this reference, so the request callbacks close only the dialog
     * shown most recently.
     */
    private ZLoadingDialog dialog;//加载与等待（旋转等待框）
    private PopupWindow popupWindow;
    /**
     * Built while the activity is being constructed; onLocate uses it to ask for location-related
     * permissions.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Set to true in showDialog and back to false in every callback branch that closes the dialog.
     */
    private boolean isDialogShow = false;
    /**
     * One instance is reused: getUserInfo overwrites its fields in place and stores this same
     * object on the application.
     */
    private UserInfo userInfo = new UserInfo();

    /**
     * Request codes for the three editor screens; onActivityResult switches on them to choose
     * which server field to save.
     */
    private static final int EDIT_NAME = 1;
    private static final int EDIT_AGE = 2;
    private static final int EDIT_INTRODUCTION = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        // Must be assigned before getUserInfo below, because that method sends its request through
        // this client.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Shown before the request because both getUserInfo callbacks call dialog.dismiss(), and
        // they need a dialog to exist.
        showDialog("加载中...");
        getUserInfo();
        //定位
        locationService = ((MyApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerListener in onCreate, so the listener is removed before the activity
        // is destroyed.
        locationService.unregisterListener(mListener);
        super.onDestroy();
    }

    private void setView(){
        ImageUtil.loadCirclePic(getApplicationContext(),"http://api.server.example"+ userInfo.getHead_img(), ivIcon);
        tvNickName.setText(userInfo.getUser_name());
        tvAddress.setText(userInfo.getCs());
        // year is kept as a String, so this calls the CharSequence overload of setText rather than
        // the one that takes a resource id.
        tvAge.setText(userInfo.getYear());
        tvIntroduction.setText(userInfo.getIntroduce());
    }
    @OnClick({R.id.rl_top, R.id.ll_icon, R.id.ll_nick_name, R.id.ll_age, R.id.ll_address, R.id.ll_introduction})
    public void onViewClicked(View view) {
        // Back, avatar and the three text fields each start a separate flow; only the city row
        // saves without leaving this screen.
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.ll_icon:
                showPhotoSelectWindow();
                break;
            case R.id.ll_nick_name:
                // The edited value comes back in onActivityResult under request code EDIT_NAME.
                startActivityForResult(new Intent(PersonalCenterActivity.this, EditNickNameActivity.class), EDIT_NAME);
                break;
            case R.id.ll_age:
                startActivityForResult(new Intent(PersonalCenterActivity.this, EditAgeActivity.class), EDIT_AGE);
                break;
            case R.id.ll_address:
                //选择器
                CityPicker cityPicker = CityPicker.getInstance();
                cityPicker.setFragmentManager(getSupportFragmentManager());
                cityPicker.enableAnimation(false);//关闭动画效果
                // replace strips every 市 character from the city the application already located,
                // so "杭州市" is preset as "杭州"; without a located city the picker opens with no
                // preset.
                if (MyApplication.getInstance().location.getCity()!=null){
                    String mCurrentCity = MyApplication.getInstance().location.getCity().replace("市", "");
                    LocatedCity locatedCity = new LocatedCity(mCurrentCity, "", "");//定位城市
                    cityPicker.setLocatedCity(locatedCity);
                }
                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A null pick is ignored, so no dialog is opened and no request is sent.
                        if (data!=null){
                            // The dialog comes first because editBaseInfo's callbacks dismiss it.
                            showDialog("修改中...");
                            editBaseInfo("cs",data.getName());
                        }
                    }

                    @Override
                    public void onLocate() {
                        // RxPermissions emits a single true only when all four permissions are
                        // granted; the location fix then arrives in mListener, which reports it to
                        // the picker. On denial nothing is started.
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                            if (granted){
                                //请求开启定位
                                locationService.start();
                            }
                        });
                    }
                }).show();
                break;
            case R.id.ll_introduction:
                startActivityForResult(new Intent(PersonalCenterActivity.this, EditIntroductionActivity.class), EDIT_INTRODUCTION);
                break;
        }
    }

    /**
     * Sends the token as "key" together with one field, such as "cs" with a city name; the caller
     * must have called showDialog first. On status 1 the profile is fetched again, so the views
     * show the value the server stored.
     */
    final  void editBaseInfo(String key,String value){
        PostBuilder postBuilder = myOkHttp.post();
        postBuilder.url("https://api.server.example/Home/user/edit_info");
        postBuilder.addParam("key",  SharedPreferencesUtil.getInstance(PersonalCenterActivity.this).getToken());
        postBuilder.addParam(key, value);
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dialog.dismiss();
                isDialogShow = false;
                ToastUtils.showMessage(PersonalCenterActivity.this,error_msg);
            }
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // getInt and getString throw if the field is missing, which routes the
                    // response to the catch block below.
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    // The server's msg is shown whether or not the save succeeded.
                    ToastUtils.showMessage(PersonalCenterActivity.this,msg);
                    dialog.dismiss();
                    isDialogShow = false;
                    // Only status 1 counts as success; any other status leaves the views
                    // unchanged.
                    if (status == 1) {
                        getUserInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(PersonalCenterActivity.this,e.getMessage());
                    dialog.dismiss();
                    isDialogShow = false;
                }
            }
        });
    }

    /**
     * A new dialog is built on every call. It cannot be cancelled by the back key or by an outside
     * tap, so only a request callback closes it.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)//设置点击外面是否取消
                .setCancelable(false)//设置是否可用点击返回键取消
                .show();
        isDialogShow = true;
    }
    /**
     * Posts the token and, on status 1, copies the "data" object into userInfo; any other status
     * only shows the server message.
     */
    private void getUserInfo(){
        myOkHttp.post()
                .url("https://api.server.example/Home/user/get_info")
                .addParam("key", SharedPreferencesUtil.getInstance(PersonalCenterActivity.this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(PersonalCenterActivity.this,error_msg);
                    }
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // The dialog is closed before "data" is read, so it is already gone
                            // even if parsing fails below.
                            dialog.dismiss();
                            isDialogShow = false;
                            if (status == 1) {
                                // Fields are read in order, so a missing or wrongly typed field
                                // throws midway, leaves userInfo partly updated and skips setView.
                                JSONObject jsonObject = response.getJSONObject("data");
                                userInfo.setUser_id(jsonObject.getInt("user_id"));
                                userInfo.setUser_name(jsonObject.getString("user_name"));
                                userInfo.setHead_img(jsonObject.getString("head_img"));
                                userInfo.setSex_id(jsonObject.getInt("sex_id"));
                                userInfo.setYear(jsonObject.getString("year"));
                                userInfo.setCs(jsonObject.getString("cs"));
                                userInfo.setIntroduce(jsonObject.getString("introduce"));
                                // The application-wide copy is the same object that setView reads
                                // from.
                                userInfo.setIdentity(jsonObject.getInt("identity"));
                                ((MyApplication) getApplication()).userInfo = userInfo;
                                // The views refresh only after all eight fields have parsed.
                                setView();
                            } else {
                                ToastUtils.showMessage(PersonalCenterActivity.this,msg);
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(PersonalCenterActivity.this,e.getMessage());
                        }
                    }
                });
    }

    //选择图片
    private void showPhotoSelectWindow(){
        // Inflated without a parent; the PopupWindow built below supplies the width and height.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tvPhotoGraph = popView.findViewById(R.id.tv_photoGraph);
        tvPhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                Album.camera(PersonalCenterActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                // The popup closes before uploading starts, and the dialog stays
                                // up through both the upload and the later save.
                                popupWindow.dismiss();
                                showDialog("上传中...");
                                upLoadImage(result);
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

        TextView tvSelect = popView.findViewById(R.id.tv_select_from_album);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开图片选择器
                Album.image(PersonalCenterActivity.this) // Image selection.
                        .singleChoice()
                        .columnCount(3)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                popupWindow.dismiss();
                                showDialog("上传中...");
                                // singleChoice limits the picker to one image, but every returned
                                // file is uploaded, and all uploads share the one dialog.
                                for (AlbumFile albumFile : result) {
                                    upLoadImage(albumFile.getPath());
                                }
                            }
                        })  .onCancel(new Action<String>() {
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
                // The listeners call the popupWindow field, so they close the window created in
                // this same call.
                popupWindow.dismiss();
            }
        });

        // The full-width window is rebuilt on each opening, replacing the field.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The transparent background, together with outside touch and focus, lets a tap outside
        // the window or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置PopupWindow的显示和隐藏动画
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the window ends here, which restores full brightness.
                backgroundAlpha(1f);
            }
        });
        // Lifted by the navigation bar height so the window sits above the system buttons instead
        // of behind them.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0,  PopUtil.getNavigationBarHeight(this));
        // The activity window is dimmed to 0.3 while the popup is open; onDismiss sets it back to
        // 1.
        backgroundAlpha(0.3f);
    }

    /**
     * Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on each call and is
     * never cleared here.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Uploads the image at the given path and sets it as the head image.
     */
    private void upLoadImage(String path) {
        // Sends the image as a multipart "file" part; on status 1 the "data" string is the stored
        // image path, which is saved as "head_img" through editBaseInfo.
        myOkHttp.upload()
                .url("http://api.server.example/Home/user/add_photos")
                .addFile("file", new File(path)).enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The failure branches close the dialog with cancel, whereas the other requests
                // use dismiss.
                dialog.cancel();
                isDialogShow = false;
                ToastUtils.showMessage(PersonalCenterActivity.this,error_msg);
            }
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    if (status == 1) {
                        // The dialog is left open here, and editBaseInfo's callbacks close it once
                        // the save ends.
                        String headImg = response.getString("data");
                        editBaseInfo("head_img",headImg);
                    } else {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(PersonalCenterActivity.this,msg);
                    }
                } catch (JSONException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(PersonalCenterActivity.this,e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit sends nothing. The dialog opens before the switch because every case
        // hands off to editBaseInfo.
        if (resultCode == RESULT_OK) {
            showDialog("修改中...");
            switch (requestCode) {
                case EDIT_NAME:
                    // The extra keys "nickname", "age" and "introduction" must match what each
                    // editor screen puts in its result intent.
                    editBaseInfo("user_name",data.getStringExtra("nickname"));
                    break;
                case EDIT_AGE:
                    editBaseInfo("year",data.getStringExtra("age"));
                    break;
                case EDIT_INTRODUCTION:
                    editBaseInfo("introduce",data.getStringExtra("introduction"));
                    break;
                    default:
                        break;
            }
        }
    }

    /**
     * Receives the location fixes that onLocate starts and passes the city on to the picker.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and fixes that report a server error are ignored, so location keeps
            // running until a usable fix comes.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                // StringBuffer.append writes a null city as the text "null", so the picker would
                // then show "null".
                sb.append(location.getCity());
                String mCurrentCity = sb.toString();
                // Location stops after the first usable fix, so each tap on the picker's locate
                // button gets one result.
                locationService.stop(); //停止定位服务
                // Marks the locate state as SUCCESS in the shared picker instance so that it shows
                // this city.
                CityPicker.getInstance().locateComplete(new LocatedCity(mCurrentCity, "", ""), LocateState.SUCCESS);
            }
        }

    };
}
