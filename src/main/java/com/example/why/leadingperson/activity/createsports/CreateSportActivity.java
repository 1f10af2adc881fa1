/*
 * Collects the details for a new sports group and submits them to the server. The name, slogan and
 * location come back from child screens through startActivityForResult. The cover photo comes from
 * the camera or album through a bottom popup, and the category from a popup list filled by a
 * request started in onCreate. One of three buttons then uploads everything as a multipart
 * request, and a status of 1 opens a follow-up screen chosen by the button. Both popups share one
 * popupWindow field, and the dialog and isDialogShow pair keeps the back key from acting while an
 * upload is running.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.why.leadingperson.adapter.SportTypeRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.bean.SportsCat;
import com.example.why.leadingperson.utils.DataRequest;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnDataRequest;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateSportActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in onCreate when bind(this) runs; each one is null
     * before that call.
     */
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.ll_group_name)
    LinearLayout ll_group_name;
    @BindView(R.id.tv_group_slogan)
    TextView tv_group_slogan;
    @BindView(R.id.ll_group_slogan)
    LinearLayout ll_group_slogan;
    @BindView(R.id.tv_group_location)
    TextView tv_group_location;
    @BindView(R.id.ll_group_location)
    LinearLayout ll_group_location;
    @BindView(R.id.ll_sport_type)
    LinearLayout ll_sport_type;
    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_select_sport_type)
    TextView tv_select_sport_type;
    @BindView(R.id.btn_create)
    Button btn_create;
    @BindView(R.id.btn_liansuo)
    Button btn_liansuo;
    @BindView(R.id.btn_ruzhu)
    Button btn_ruzhu;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * The category request replaces this list as a whole. It stays empty until that request
     * succeeds, so a type popup opened earlier shows no rows.
     */
    private List<SportsCat> catList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SportTypeRecyclerViewAdapter sportTypeRecyclerViewAdapter;
    /**
     * Index into catList confirmed with 确定, or -1 when nothing is confirmed. btn_create refuses to
     * submit at -1, and createSport reads catList at this index.
     */
    private int selectedTypePosition = -1;
    private int pickedTypePosition = -1; // the row tapped in the open category popup, taken by 确定
    /**
     * Both popups assign this one field, so every dismiss() in their listeners acts on whichever
     * popup was created last.
     */
    private PopupWindow popupWindow;
    /**
     * Request codes for the three child editors, matched again in onActivityResult.
     */
    private final static int REQUEST_GROUP_NAME = 1;
    private final static int REQUEST_GROUP_SLOGAN = 2;
    private final static int REQUEST_GROUP_LOCATION = 3;
    /**
     * File path from the camera or album result. The create buttons check it is non-empty, and
     * createSport uploads it as the "file" part.
     */
    private String selectImagePath;
    private String name;
    private String slogan;
    /**
     * Place returned by the location screen. It supplies the address shown and the address and
     * coordinates sent in the upload.
     */
    private PoiInfo selectedPoi;
    private ZLoadingDialog dialog;
    /**
     * True while the loading dialog is up. onKeyUp reads it, and the upload callbacks reset it.
     */
    private boolean isDialogShow = false;
    /**
     * Shared HTTP client taken from the application object, used only for the upload.
     */
    private MyOkHttp myOkHttp;
    /**
     * Built from the "data" object of a successful create response.
     */
    private GroupDetails groupDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that is already inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sport);
        ButterKnife.bind(this);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // The stored login token is sent with the category request here and again as the "key"
        // parameter of the upload.
        String token = SharedPreferencesUtil.getInstance(this).getToken();
        // The category list loads asynchronously, so the screen is usable before it arrives. On
        // failure a toast appears and catList stays the empty list.
        new DataRequest().getSportCat(token, new OnDataRequest() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the code takes the object passed to onSuccess to be a List of
                // SportsCat.
                catList = (List<SportsCat>) data;
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showMessage(getApplicationContext(), "获取运动团类别失败");

            }
        });


    }

    /**
     * One click handler for the back area, the three editor rows, the category and photo rows, and
     * the three submit buttons.
     */
    @OnClick({R.id.rl_top, R.id.ll_group_name, R.id.ll_group_slogan, R.id.ll_group_location, R.id.ll_sport_type, R.id.ll_add_photo,
         R.id.btn_liansuo, R.id.btn_ruzhu,R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            // Each editor screen is started for a result, and its value is stored in
            // onActivityResult under the matching request code.
            case R.id.ll_group_name:
                Intent intent = new Intent(this, EditGroupNameActivity.class);
                startActivityForResult(intent, REQUEST_GROUP_NAME);
                break;
            case R.id.ll_group_slogan:
                Intent intent1 = new Intent(this, EditGroupSloganActivity.class);
                startActivityForResult(intent1, REQUEST_GROUP_SLOGAN);
                break;
            case R.id.ll_group_location:
                Intent intent2 = new Intent(this, EditGroupLocationActivity.class);
                startActivityForResult(intent2, REQUEST_GROUP_LOCATION);
                break;
            case R.id.ll_sport_type:
                showTypeSelectWindow();
                break;
            case R.id.ll_add_photo:
                showPhotoSelectWindow();
                break;
            // Checks run in a fixed order: photo, name, slogan, location, category. Only the first
            // missing item is reported. For example, with a photo chosen but no name, the name
            // toast shows and the method returns.
            case R.id.btn_create:
                if (selectImagePath == null || selectImagePath.isEmpty()) {
                    ToastUtils.showMessage(this, "请选择团封面照片");
                    return;
                } else if (name == null || name.isEmpty()) {
                    ToastUtils.showMessage(this, "请填写团名称");
                    return;
                } else if (slogan == null || slogan.isEmpty()) {
                    ToastUtils.showMessage(this, "请填写团标语");
                    return;
                } else if (selectedPoi == null) {
                    ToastUtils.showMessage(this, "请选择团位置");
                    return;
                } else if (selectedTypePosition == -1) {
                    ToastUtils.showMessage(this, "请选择团类别");
                    return;
                } else {
                    showDialog("创建中");
                    isDialogShow = true;
                    // Type 0 makes a successful create open CreateSuccessActivity.
                    createSport(0);
                }
                break;
            // This button only checks the photo and the location before submitting. createSport(2)
            // leads to JoinChainActivity on success.
            case R.id.btn_liansuo:
                if (selectImagePath == null || selectImagePath.isEmpty()) {
                    ToastUtils.showMessage(this, "请选择团封面照片");
                    return;
                } else if (selectedPoi == null) {
                    ToastUtils.showMessage(this, "请选择团位置");
                    return;
                }
                showDialog("创建中");
                isDialogShow = true;
                createSport(2);
                break;
            // Same two checks as btn_liansuo. createSport(1) leads to StudioEntryActivity on
            // success.
            case R.id.btn_ruzhu:
                if (selectImagePath == null || selectImagePath.isEmpty()) {
                    ToastUtils.showMessage(this, "请选择团封面照片");
                    return;
                } else if (selectedPoi == null) {
                    ToastUtils.showMessage(this, "请选择团位置");
                    return;
                }
                showDialog("创建中");
                isDialogShow = true;
                createSport(1);
                break;
            default:
                break;

        }
    }

    /**
     * pickedTypePosition starts at the confirmed choice. Row taps change only pickedTypePosition,
     * and 取消 or an outside tap leaves the earlier selection as it was.
     */
    private void showTypeSelectWindow() {
        pickedTypePosition = selectedTypePosition;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        //recyclerView
        sportTypeRecyclerViewAdapter = new SportTypeRecyclerViewAdapter(this, catList);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(sportTypeRecyclerViewAdapter);
        sportTypeRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isChecked) {
                // Only the position is kept. The isChecked flag from the adapter is ignored.
                pickedTypePosition = position;
            }
        });
        DividerItemDecoration divider = new DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL);
        divider.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(divider);
        //取消
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        // Closes the popup without copying pickedTypePosition, so the confirmed category does not
        // change.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //确定
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming copies the tapped row into the selection, even before the checks
                // below.
                selectedTypePosition = pickedTypePosition;
                // Nothing was picked and nothing was confirmed before, so the popup just closes.
                if (selectedTypePosition == -1) {
                    popupWindow.dismiss();
                } else {
                    // With an empty category list the popup stays open, and no label or button
                    // changes are made.
                    if (catList.size() != 0) {
                        tv_select_sport_type.setText(catList.get(selectedTypePosition).getCat_name());
                        // The last two categories are created through the studio-entry or chain buttons
                        if (selectedTypePosition == catList.size() - 1 || selectedTypePosition == catList.size() - 2) {
                            btn_create.setVisibility(View.GONE);
                            btn_liansuo.setVisibility(View.VISIBLE);
                            btn_ruzhu.setVisibility(View.VISIBLE);
                        } else {
                            btn_create.setVisibility(View.VISIBLE);
                            btn_liansuo.setVisibility(View.GONE);
                            btn_ruzhu.setVisibility(View.GONE);
                        }
                        popupWindow.dismiss();
                    } else {
                        return;
                    }

                }
            }
        });

        // Full width, with a height of 295 dp converted to pixels for this device.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 295));
        popupWindow.setContentView(view);
        // Outside touches together with focus let a tap outside the popup close it.
        // ColorDrawable(0) is a fully transparent background.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        // Every way of closing the popup passes through this listener: cancel, confirm and an
        // outside tap. So the window brightness is always restored here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Anchored at the bottom of the content and raised by the navigation bar height so it sits
        // above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // The window is dimmed after the popup is shown and restored in onDismiss.
        backgroundAlpha(0.3f);
    }

    /**
     * Bottom popup with three choices: take a photo, pick from the album, or cancel. It reuses the
     * popupWindow field and the same dimming.
     */
    private void showPhotoSelectWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tv_photoGraph = (TextView) view.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera result is the path of the captured image as a String.
                Album.camera(CreateSportActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                // The preview replaces the add-photo row. After that, only the
                                // stored path marks a photo as chosen.
                                Glide.with(CreateSportActivity.this).load(new File(result)).into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                ll_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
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
        //从相册选择封面
        TextView tv_select_from_album = (TextView) view.findViewById(R.id.tv_select_from_album);
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // singleChoice lets the user pick one image, and the result list is read at index
                // 0.
                Album.image(CreateSportActivity.this)
                        .singleChoice()
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                AlbumFile albumFile = result.get(0);
                                Glide.with(CreateSportActivity.this).load(new File(albumFile.getPath())).into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                ll_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                // The album file's path becomes the upload source, just as the
                                // camera path does.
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
        //取消
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // Unlike the type popup, this one wraps its content height.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Changes the alpha of the whole activity window: 0.3 while a popup is shown, 1.0 on dismiss.
     * FLAG_DIM_BEHIND is added on every call, including when restoring 1.0.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Returning true consumes the back-key release while a popup is showing or the loading dialog
     * is flagged. In every other case the base class handles the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return true;
            } else if (dialog != null && isDialogShow == true) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Each branch reads its extra only on RESULT_OK. A cancelled editor leaves the earlier value
     * and label unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GROUP_NAME:
                if (resultCode == RESULT_OK) {
                    // The name is stored in the field for validation and shown in the label.
                    // createSport reads it back from the label.
                    name = data.getExtras().getString("name");
                    tv_group_name.setText(name);
                }
                break;
            case REQUEST_GROUP_SLOGAN:
                if (resultCode == RESULT_OK) {
                    slogan = data.getExtras().getString("slogan");
                    tv_group_slogan.setText(slogan);
                }
                break;
            case REQUEST_GROUP_LOCATION:
                if (resultCode == RESULT_OK) {
                    // The place arrives as a Parcelable under "location". Its name labels the row,
                    // and its address and coordinates are used in the upload.
                    selectedPoi = data.getParcelableExtra("location");
                    tv_group_location.setText(selectedPoi.name);
                }
                break;
            default:
        }
    }

    /**
     * Creates a new dialog on each call. It cannot be closed by touch or back, so only the
     * cancel() calls in the upload callbacks dismiss it.
     */
    private void showDialog(String h) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色，
                .setHintText(h)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * type selects the screen shown after a successful create: 0 for success, 1 for studio entry,
     * anything else for chain joining. Name and slogan come from the labels, the address and
     * coordinates from selectedPoi, and cat_id from catList at selectedTypePosition.
     */
    private void createSport(final int type) {
        String token = SharedPreferencesUtil.getInstance(this).getToken();
        final String groupName = tv_group_name.getText().toString();
        final String groupSlogan = tv_group_slogan.getText().toString();
        String location = selectedPoi.getAddress();
        int catid = catList.get(selectedTypePosition).getCat_id();
        // Coordinates are sent as decimal strings. For example, a longitude of 116.40 becomes
        // "116.4" through String.valueOf.
        double locationlongitude = selectedPoi.getLocation().longitude;
        double locationlatitude = selectedPoi.getLocation().latitude;
        File groupPhoto = new File(selectImagePath);
        myOkHttp.upload()
                .addFile("file", groupPhoto)
                .addParam("key", token)
                .addParam("name", groupName)
                .addParam("slogan", groupSlogan)
                .addParam("address", location)
                .addParam("cat_id", String.valueOf(catid))
                .addParam("longitude", String.valueOf(locationlongitude))
                .addParam("latitude", String.valueOf(locationlatitude))
                .url("https://app-server.example/Home/sports/add_team")
                .enqueue(new JsonResponseHandler() {
                    // A transport or HTTP failure shows the library's message, closes the dialog
                    // and clears the flag, so back works again and the user can retry.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(CreateSportActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;

                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = 0;
                            status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(CreateSportActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            if (status == 1) {
                                // group_id, name and cover must be present in "data". A missing
                                // key throws a JSONException, which the catch below handles.
                                JSONObject jsonObject = response.getJSONObject("data");
                                groupDetails = new GroupDetails();
                                groupDetails.setGroup_id(jsonObject.getInt("group_id"));
                                groupDetails.setName(jsonObject.getString("name"));
                                groupDetails.setCover(jsonObject.getString("cover"));
                                // Type 0 passes the whole GroupDetails as a Parcelable under
                                // "group". The other types pass only the group_id int. Each branch
                                // calls finish() so the form does not stay in the back stack.
                                if (type == 0) {
                                    Intent intent = new Intent(CreateSportActivity.this, CreateSuccessActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("group", groupDetails);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                } else if (type == 1) {
                                    Intent intent = new Intent(CreateSportActivity.this, StudioEntryActivity.class);
                                    intent.putExtra("group_id", groupDetails.getGroup_id());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(CreateSportActivity.this, JoinChainActivity.class);
                                    intent.putExtra("group_id", groupDetails.getGroup_id());
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(CreateSportActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
