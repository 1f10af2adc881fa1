/*
 * Collects a studio's city, address, contact name and phone plus three photos, then uploads the
 * photos one at a time and submits the form. Photos must be added in order (storefront, interior,
 * license); each pick stores a local path in selectPhoto under key 0, 1 or 2. Submit checks every
 * field and photo, shows a blocking loading dialog and calls uploadImg(0). Each successful upload
 * stores the returned server path in pathMap and starts the next one, and the last calls
 * submission, which posts the form and opens the success screen on status 1. Locating starts only
 * when the city picker asks for it, and its result feeds back into the picker.
 */
package com.example.why.leadingperson.activity.createsports;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.LocateState;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudioEntryActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_add_face_photo)
    RelativeLayout llAddFacePhoto;
    @BindView(R.id.iv_photo_1)
    ImageView ivPhoto1;
    @BindView(R.id.ll_add_environmental_photo)
    RelativeLayout llAddEnvironmentalPhoto;
    @BindView(R.id.iv_photo_2)
    ImageView ivPhoto2;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_add_license_photo)
    RelativeLayout llAddLicensePhoto;
    @BindView(R.id.iv_photo_3)
    ImageView ivPhoto3;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * A new window is created on each photo-slot click, and the dismiss calls in the photo
     * callbacks act on whichever window is current.
     */
    private PopupWindow popupWindow;
    /**
     * Set only by the city picker; the submitted area is read from tv_city instead.
     */
    private String city;
    private ZLoadingDialog dialog;
    /**
     * True while the loading dialog is up. onKeyUp uses it to swallow Back, and each failure or
     * completion path resets it to false.
     */
    private boolean isDialogShow = false;
    /**
     * Defaults to 0 when the launching intent has no group_id extra; it is sent with the form and
     * passed on to the success screen.
     */
    private int group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_entry);
        ButterKnife.bind(this);
        initHint(etAddress, "请填写详细地址", 14);
        initHint(etName, "请填写联系人", 14);
        initHint(etPhoneNumber, "请填写联系人电话", 14);
        // Prefills the city from the app-wide location with the 市 character removed, so "X市" shows
        // as "X".
        if (((MyApplication) getApplication()).location.getCity() != null) {
            tv_city.setText(((MyApplication) getApplication()).location.getCity().replace("市", ""));
        }
        group_id = getIntent().getIntExtra("group_id", 0);
        myOkHttp = new MyOkHttp();
        locationService = ((MyApplication) getApplication()).locationService;
        // The listener is registered here, but locating only starts when the city picker's
        // onLocate calls start.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before stopping, so a late fix no longer reaches the picker after this
        // activity goes.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onDestroy();
    }


    /**
     * Shows a bottom sheet to take or choose a photo for one slot. group is the add placeholder
     * that is hidden once a photo is picked, iv_photo shows the image, and index is the
     * selectPhoto key (0 storefront, 1 interior, 2 license). Each outcome dismisses the window,
     * and the dismiss listener restores the background.
     */
    private void showPhotoSelectWindow(View group, final ImageView iv_photo, final int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tv_photoGraph = view.findViewById(R.id.tv_photoGraph);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select_from_album = view.findViewById(R.id.tv_select_from_album);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera result is a file path; it is loaded into the slot, the placeholder is
                // hidden and the path is recorded under index, overwriting any earlier pick.
                Album.camera(StudioEntryActivity.this) // 照相机功能。
                        .image() // 拍照。
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                Glide.with(StudioEntryActivity.this)
                                        .load(new File(result))
                                        .into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                group.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                selectPhoto.put(index, result);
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
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(StudioEntryActivity.this) // 选择图片。
                        .singleChoice() // 单选。
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // Single-choice mode, so only the first entry of the result list
                                // is used.
                                AlbumFile albumFile = result.get(0);
                                Glide.with(StudioEntryActivity.this)
                                        .load(new File(albumFile.getPath()))
                                        .into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                group.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                selectPhoto.put(index, albumFile.getPath());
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
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Outside-touchable and focusable, so a tap outside the sheet dismisses it and the dismiss
        // listener still runs.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //显示window
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity to 0.3 alpha while the sheet is up. The sheet sits at the bottom,
        // raised by the navigation bar height, and its dismiss listener sets alpha back to 1.
        backgroundAlpha(0.3f);
    }

    /**
     * Sets the alpha of the whole activity window: 0.3 while a sheet shows and 1 after. The
     * dim-behind flag is added on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is swallowed while the photo sheet or the loading dialog is up, so the user cannot
        // leave during an upload; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return true;
            }
            if (dialog != null && isDialogShow) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds a new non-cancelable loading dialog on each call and replaces the dialog field that
     * the upload and submit callbacks later cancel.
     */
    private void showDialog(String message) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(message)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5)  // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    @OnClick({R.id.ll_add_face_photo, R.id.ll_add_environmental_photo, R.id.ll_add_license_photo, R.id.rl_top, R.id.iv_photo_3, R.id.iv_photo_2, R.id.iv_photo_1, R.id.ll_city, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.ll_add_face_photo:
                showPhotoSelectWindow(llAddFacePhoto, ivPhoto1, 0);
                break;
            case R.id.ll_add_environmental_photo:
                // Photo slots unlock in order: the interior photo needs a storefront path at key 0
                // first.
                if (selectPhoto.get(0) == "" || selectPhoto.get(0) == null) {
                    ToastUtils.showMessage(this, "请先添加门脸照片");
                } else {
                    showPhotoSelectWindow(llAddEnvironmentalPhoto, ivPhoto2, 1);
                }
                break;
            case R.id.ll_add_license_photo:
                // The license photo needs both earlier slots filled, so selectPhoto only ever
                // gains keys 0, 1 and 2, in that order.
                if (selectPhoto.get(0) == "" || selectPhoto.get(0) == null) {
                    ToastUtils.showMessage(this, "请先添加门脸照片");
                } else {
                    if (selectPhoto.get(1) == "" || selectPhoto.get(1) == null) {
                        ToastUtils.showMessage(this, "请先添加店内环境照片");
                    } else {
                        showPhotoSelectWindow(llAddLicensePhoto, ivPhoto3, 2);
                    }
                }
                break;
            case R.id.ll_city:
                final CityPicker cityPicker = CityPicker.getInstance();   //初始化实例
                cityPicker.setFragmentManager(getSupportFragmentManager());
                cityPicker.enableAnimation(false);
                if (MyApplication.getInstance().location.getCity() != null) {
                    // Seeds the picker's located-city entry from the app-wide location, with 市
                    // removed as in the label.
                    cityPicker.setLocatedCity(new LocatedCity(MyApplication.getInstance().location.getCity().replace("市", ""), "", ""));
                }
                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        if (data != null) {
                            // A picked city only updates the label; submission reads the label,
                            // not this field.
                            city = data.getName();
                            tv_city.setText(city);
                        }
                    }

                    @Override
                    public void onLocate() {
                        // Starts locating; mListener reports the found city back to the picker
                        // through locateComplete.
                        locationService.start();
                    }
                }).show();
                break;
            case R.id.btn_submit:
                // Checks run in form order and stop at the first gap, each with its own toast:
                // city, address, contact, phone, then the three photos.
                if (tv_city.getText().toString() == null || tv_city.getText().toString().isEmpty()) {
                    ToastUtils.showMessage(this, "请选择店铺位置");
                } else {
                    if (etAddress.getText().length() == 0) {
                        ToastUtils.showMessage(this, "请填写店铺详细地址");
                    } else {
                        if (etName.getText().length() == 0) {
                            ToastUtils.showMessage(this, "请填写联系人");
                        } else {
                            if (etPhoneNumber.getText().length() == 0) {
                                ToastUtils.showMessage(this, "请填写联系人电话");
                            } else {
                                if (selectPhoto.get(0) == "" || selectPhoto.get(0) == null) {
                                    ToastUtils.showMessage(this, "请添加门脸照片");
                                } else {
                                    if (selectPhoto.get(1) == "" || selectPhoto.get(1) == null) {
                                        ToastUtils.showMessage(this, "请添加店内环境照片");
                                    } else {
                                        if (selectPhoto.get(2) == "" || selectPhoto.get(2) == null) {
                                            ToastUtils.showMessage(this, "请添加营业执照照片");
                                        } else {
                                            // The dialog stays up from here until a failure
                                            // handler or the final submission response cancels it.
                                            showDialog("提交中");
                                            isDialogShow = true;
                                            // Uploads start at key 0 and chain through the upload
                                            // callbacks.
                                            uploadImg(0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private MyOkHttp myOkHttp;
    /**
     * Local file paths of picked photos, keyed by slot 0 to 2; picking a slot again overwrites its
     * path.
     */
    private Map<Integer, String> selectPhoto = new HashMap<>();
    /**
     * Server paths returned by the photo upload, under the same slot keys as selectPhoto.
     */
    private Map<Integer, String> pathMap = new HashMap<>();
    private LocationService locationService;
    /**
     * Passes a fix's city name, with 市 removed, to the picker unless the fix is null or a server
     * error.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append(bdLocation.getCity());
                // 132 为定位成功状态
                CityPicker.getInstance().locateComplete(new LocatedCity(sb.toString().replace("市", ""), "", ""), LocateState.SUCCESS);
            }
        }
    };

    /**
     * Posts the form with the stored token and the three uploaded paths, and runs only after every
     * photo upload succeeded. Every outcome cancels the dialog. Status 1 opens the success screen
     * with group_id and closes this one; any other status only shows the server's msg.
     */
    private void submission() {
        myOkHttp.upload()
                .url("https://api.studio.example/home/sports/studio")
                .addParam("key", SharedPreferencesUtil.getInstance(StudioEntryActivity.this).getToken())
                .addParam("area", tv_city.getText().toString())
                .addParam("contact_ads", etAddress.getText().toString())
                .addParam("contact", etName.getText().toString())
                .addParam("phone", etPhoneNumber.getText().toString())
                .addParam("img", pathMap.get(0))
                .addParam("img1", pathMap.get(1))
                .addParam("group_id", String.valueOf(group_id))
                .addParam("img2", pathMap.get(2))
                .addParam("type", String.valueOf(1))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(StudioEntryActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(StudioEntryActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            if (status == 1) {
                                Intent intent = new Intent(StudioEntryActivity.this, SubmitSuccessActivity.class);
                                intent.putExtra("group_id", group_id);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(StudioEntryActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Uploads the photo at index. On status 1 it stores the returned data path and calls itself
     * with index + 1 until index equals selectPhoto.size() - 1, then submits. With three photos
     * the order is 0, then 1, then 2, and the callback for 2 calls submission. A failure or a
     * status other than 1 stops the chain, cancels the dialog and shows a toast.
     */
    private void uploadImg(final int index) {
        myOkHttp.upload()
                .url("https://api.studio.example/Home/user/add_photos")
                .addFile("file", new File(selectPhoto.get(index)))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(StudioEntryActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                pathMap.put(index, response.getString("data"));
                                if (index != selectPhoto.size() - 1) {
                                    uploadImg(index + 1);
                                } else {
                                    submission();
                                }
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(StudioEntryActivity.this, msg);
                            }
                        } catch (Exception e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(StudioEntryActivity.this, e.getMessage());
                        }
                    }
                });
    }


    /**
     * Sets a hint with its own size in dp (textSize), for example 14, so the hint can differ in size
     * from the typed text.
     */
    private void initHint(EditText et, String str, int textSize) {
        //新建一个可以添加属性的文本对象
        SpannableString ss = new SpannableString(str);
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        //附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置hint
        et.setHint(new SpannedString(ss));
    }
}
