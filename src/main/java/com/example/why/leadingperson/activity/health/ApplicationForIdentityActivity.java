/*
 * Runs an identity-certification application form. On launch it shows the signed-in user's name
 * and avatar, sets the field hints and starts fetching the identities the user can pick. Sex and
 * identity are chosen in bottom popups, the birth month in a time picker, and qualification and
 * hobby text come back from AddQualificationActivity. Two ID photos, a personal photo and up to
 * six certificate photos are picked from the camera or album. Submitting checks the fields in a
 * fixed order, then chains uploads: img1, img2, img3, then each certificate photo, then the form
 * post that carries the server paths. Any failed step cancels the loading dialog and shows a
 * toast.
 */
package com.example.why.leadingperson.activity.health;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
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
import com.example.why.leadingperson.adapter.ApplicationPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.IdentityChoiceRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.PeopelCountRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.IdentityInfo;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份认证申请
 */

public class ApplicationForIdentityActivity extends BaseActivity {
    /**
     * Local file paths of the certificate photos, in the order they were added. The grid adapter
     * is given this list, uploadImages indexes into it by position, and submit needs at least one
     * entry.
     */
    private List<String> photos = new ArrayList<>();
    /**
     * The two sex labels. The chosen index plus one is sent as sex_id, so the first label becomes
     * 1 and the second becomes 2.
     */
    private List<String> sexString = new ArrayList<>();
    /**
     * Holds only the popup most recently built by a show method. Each cancel, confirm and pick
     * callback dismisses whatever popup this field refers to at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Index into sexString, or -1 while nothing is picked. It is set as soon as a row is tapped,
     * even if the popup is then cancelled, and it keeps its value when the popup is reopened.
     */
    private int selectSex = -1;
    /**
     * Index into identityInfoList, or -1 while nothing is picked. submit uses it to look up the
     * identity_id it sends.
     */
    private int selectIdentity = -1;
    /**
     * Filled asynchronously by getIdentityInfo. It stays empty until that response arrives, so the
     * identity popup shows no rows if it is opened earlier.
     */
    private List<IdentityInfo> identityInfoList = new ArrayList<>();
    private MyOkHttp myOkHttp;
    /**
     * The loading dialog created by showDialog. Every terminal upload or submit callback calls
     * cancel on it, so it must exist before uploadImg(1) starts the chain.
     */
    private ZLoadingDialog dialog;
    /**
     * Maps each certificate photo's position in photos to the path the server returned for it.
     * submit reads keys 0 up to size minus 1 to build the upload1, upload2… parameters.
     */
    private Map<Integer, String> photosPath = new HashMap<>();
    /**
     * Server paths returned for img1, img2 and img3 respectively, filled in order by uploadImg and
     * sent by submit as id_img1, id_img2 and people_img.
     */
    private String path1;
    private String path2;
    private String path3;
    /**
     * Set to true in showDialog and cleared wherever the loading dialog is cancelled.
     */
    private boolean isDialogShow = false;
    /**
     * Local paths of the two ID photos (img1, img2) and the personal photo (img3). Each is null
     * until picked; img1 decides which ID slot the add button fills next, and all three are
     * required before submitting.
     */
    private String img1;
    private String img2;
    private String img3;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_icon) ImageView iv_icon;
    @BindView(R.id.tv_user_name) TextView tv_user_name;

    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.tv_sex) TextView tv_sex;
    @BindView(R.id.tv_date_for_birth) TextView tv_date_for_birth;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_identity_number) EditText et_identity_number;
    @BindView(R.id.tv_identity) TextView tv_identity;
    @BindView(R.id.tv_qualification) TextView tv_qualification;
    @BindView(R.id.tv_hobby) TextView tv_hobby;
    @BindView(R.id.et_introduce) EditText et_introduce;
    //照片
    @BindView(R.id.iv_head_img) ImageView iv_head_img;
    @BindView(R.id.iv_identity_photo_1) ImageView iv_identity_photo_1;
    @BindView(R.id.iv_identity_photo_2) ImageView iv_identity_photo_2;
    @BindView(R.id.ll_add_head_img) LinearLayout ll_add_head_img;
    @BindView(R.id.ll_add_identity_photo) LinearLayout ll_add_identity_photo;


    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    //按钮
    @BindView(R.id.tv_submit) TextView tv_submit;
    //点击view
    @BindView(R.id.ll_sex) LinearLayout ll_sex;
    @BindView(R.id.ll_date_of_birth) LinearLayout ll_date_of_birth;
    @BindView(R.id.ll_identity) LinearLayout ll_identity;
    @BindView(R.id.ll_qualification) LinearLayout ll_qualification;
    @BindView(R.id.ll_hobby) LinearLayout ll_hobby;


    /**
     * Request codes for the two launches of the same AddQualificationActivity. onActivityResult
     * uses them to decide whether the returned text fills qualification or hobby.
     */
    private static final int REQUEST_QUALIFICATION = 0x3e9;
    private static final int REQUEST_HOBBY = 0x3ea;
    private ApplicationPhotoRecyclerViewAdapter adapter;
    private PeopelCountRecyclerViewAdapter peopelCountRecyclerViewAdapter;
    /**
     * Text returned through the "string" extra by AddQualificationActivity. Both must be non-empty
     * to pass validation and are sent unchanged.
     */
    private String qualificationString;
    private String hobbyString;
    private TimePicker timePicker;
    /**
     * Birth month formatted as yyyy.MM, used only to check that a date was picked. submit sends
     * the label text instead, which holds the same string.
     */
    private String selectDate;
    private IdentityChoiceRecyclerViewAdapter identityChoiceRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_for_identity);
        ButterKnife.bind(this);

        tv_user_name.setText(((MyApplication)getApplication()).userInfo.getUser_name());
        // The avatar URL is a fixed host followed by the head_img value stored on the user info.
        ImageUtil.loadCirclePic(getApplicationContext(),"http://server.example" + ((MyApplication)getApplication()).userInfo.getHead_img(),iv_icon);


        initHint(et_name,"请输入您的真实姓名",14);
        initHint(tv_sex,"请选择性别",14);
        initHint(tv_date_for_birth,"请选择出生年月",14);
        initHint(et_phone,"请输入您的电话号码",14);
        initHint(et_identity_number,"请输入您的身份证号码",14);

        initHint(tv_identity,"请选择健康服务身份",14);
        initHint(tv_qualification,"请输入您的职业资质",14);
        initHint(tv_hobby,"请输入个人擅长项目",14);
        initHint(et_introduce,"请输入个人简介",14);




        // Reuses the HTTP client held by the application object, so every request here goes
        // through the same instance.
        myOkHttp = ((MyApplication)getApplication()).mMyOkhttp;

        // Called early so the identity list has time to load before the user opens the identity
        // popup.
        getIdentityInfo();

        sexString.add("男");
        sexString.add("女");

        // Three-column vertical grid; the item decoration below relies on this column count.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false));


        // The 6 matches the cap the album picker enforces with selectCount(6 - photos.size()). The
        // adapter is given the same list object that showPhotoSelectWindow() appends to.
        adapter = new ApplicationPhotoRecyclerViewAdapter(this, photos,true,6);
        recyclerView.setAdapter(adapter);
        // Lets the grid move with the surrounding page instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 8dp left spacing to every item except those in the first column, and 8dp
                // top spacing to every item after the first row. For example, position 4 gives 4 %
                // 3 = 1, so it gets a left gap, and it also gets a top gap because it is past
                // position 2; position 3 gets only the top gap.
                int pos = parent.getChildLayoutPosition(view);
                if (pos == 0||pos % 3 == 0){

                } else {
                    outRect.left = DeviceUtil.dpToPx(ApplicationForIdentityActivity.this,8);
                }

                if (pos == 0||pos == 1||pos == 2){

                } else {
                    outRect.top = DeviceUtil.dpToPx(ApplicationForIdentityActivity.this,8);
                }


            }
        });

        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isCheck) {
                // Only position -1 from the adapter is handled, and it opens the multi-photo
                // picker for the certificate grid; taps on other positions do nothing here.
                if (position == -1){
                    showPhotoSelectWindow();
                }
            }
        });
    }

    @OnClick({R.id.rl_top, R.id.ll_sex, R.id.ll_date_of_birth, R.id.ll_identity, R.id.ll_qualification, R.id.ll_hobby, R.id.ll_add_head_img,R.id.ll_add_identity_photo,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.ll_sex:
                showSexChoiceWindow();
                break;
            case R.id.ll_date_of_birth:
                //年月
                Calendar startDate = Calendar.getInstance();
                // Lower and upper bounds passed to the picker's range; the day-of-month values
                // play no part, since only year and month are kept.
                startDate.set(1900, 1, 1);

                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 1, 1);

                // A new picker is built on every tap, so the range and interceptor settings are
                // applied again each time.
                timePicker = new TimePicker.Builder(ApplicationForIdentityActivity.this, 3, new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date date) {
                        // Formats as year.month; for example, a date in May 1990 becomes
                        // "1990.05". The label and selectDate receive the same string.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
                        tv_date_for_birth.setText(sdf.format(date.getTime()));
                        selectDate = sdf.format(date);
                    }
                })
                        .setRangDate(startDate.getTimeInMillis(), endDate.getTimeInMillis())
                        .setInterceptor(new BasePicker.Interceptor() {
                            @Override
                            public void intercept(PickerView pickerView) {
                                //设置在一屏中显示5个item
                                pickerView.setVisibleItemCount(5);
                                //tag为1或2的列可循环滑动
                                int type = (int) pickerView.getTag();
                                if (type == 1 || type == 2) {
                                    pickerView.setIsCirculation(true);
                                }
                            }
                        })
                        .create();
                timePicker.show();
                break;
            case R.id.ll_identity:
                showIdentityChoiceWindow();
                break;
            case R.id.ll_qualification:
                // Both rows open the same activity, so only the request code tells
                // onActivityResult which field the returned text belongs to.
                Intent intent = new Intent(this,AddQualificationActivity.class);
                startActivityForResult(intent,REQUEST_QUALIFICATION);
                break;
            case R.id.ll_hobby:
                Intent intent1 = new Intent(this,AddQualificationActivity.class);
                startActivityForResult(intent1,REQUEST_HOBBY);
                break;
            case R.id.ll_add_head_img:
                // Flag 2 with index 3 stores the path in img3, previews it in iv_head_img and
                // hides the add button once img3 is set.
                showPhotoSelectWindow(2,3,iv_head_img);
                break;
            case R.id.ll_add_identity_photo:
                // The first pick fills the img1 slot and later picks fill img2. After both are
                // set, showPhotoSelectWindow hides this button, so at most two ID photos are taken
                // this way.
                if (img1 == null || img1.isEmpty()){
                    showPhotoSelectWindow(1,1,iv_identity_photo_1);
                } else {
                    showPhotoSelectWindow(1,2,iv_identity_photo_2);
                }
                break;
            case R.id.tv_submit:
                // Fields are checked in screen order. The first failing check shows a toast and
                // returns without touching the network, so an upload only starts when every field,
                // all three single photos and at least one certificate photo are present.
                if (et_name.getText().length() == 0){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请输入姓名");
                    return;
                }
                if (selectSex == -1){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请选择性别");
                    return;
                }
                if (selectDate == null || selectDate.isEmpty()){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请选择出生年月");
                    return;
                }
                if (et_phone.getText().length() == 0){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请输入电话号码");
                    return;
                }
                if (et_identity_number.getText().length() == 0){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请输入身份证号码");
                    return;
                }
                // Both ID photos are required; the same message is shown whichever one is missing.
                if (img1 == null || img1.isEmpty()){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请添加身份证照片");
                    return;
                } else {
                    if (img2 == null || img2.isEmpty()){
                        ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请添加身份证照片");
                        return;
                    }
                }
                if (img3 == null || img3.isEmpty()){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请添加个人照片");
                    return;
                }
                if (selectIdentity == -1){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请选择健康服务身份");
                    return;
                }
                if (qualificationString == null || qualificationString.isEmpty()){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请输入职业资质");
                    return;
                }
                if (hobbyString == null || hobbyString.isEmpty()){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请输入个人擅长");
                    return;
                }
                // This check also keeps uploadImages(0) from reading past the end of an empty
                // list.
                if (photos.size() == 0){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请添加至少一张资质证书照片");
                    return;
                }
                if (et_introduce.getText().length() == 0){
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请输入个人简介");
                    return;
                }
                //提交
                showDialog("提交中...");
                isDialogShow = true;
                // Starts the chain with img1; each successful upload triggers the next step from
                // inside its own callback.
                uploadImg(1);
                break;

        }
    }

    /**
     * Builds a bottom popup listing sexString. Tapping a row only records selectSex; confirm
     * copies the matching label into tv_sex and dismisses, or shows a toast if nothing has been
     * picked. The popup's list is assigned to the recyclerView field, which from then on refers to
     * the popup list rather than the photo grid.
     */
    private void showSexChoiceWindow() {
        View sexChoiceView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);

        peopelCountRecyclerViewAdapter = new PeopelCountRecyclerViewAdapter(this, sexString);
        recyclerView = sexChoiceView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(peopelCountRecyclerViewAdapter);

        peopelCountRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isCheck) {
                // The position is stored straight into the field, so it outlives this popup
                // instance.
                selectSex = position;
            }
        });

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(divider);

        TextView tv_cancle = sexChoiceView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_submit = sexChoiceView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSex != -1){
                    tv_sex.setText(sexString.get(selectSex));
                    popupWindow.dismiss();
                }else{
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请选择性别");
                }

            }
        });

        // Full width, with height sized to the inflated content.
        popupWindow = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        //设置菜单项视图
        popupWindow.setContentView(sexChoiceView);
        //设置点击菜单以外其他地方以及返回键PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        // Focusable plus a non-null background is what lets outside touches and the back key
        // dismiss the popup, as the comment above describes.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the popup ends here, which restores the activity window to
                // full opacity.
                backgroundAlpha(1);
            }
        });

        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Anchored to the bottom of the content and lifted by the navigation bar height so it sits
        // above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity to 30% opacity while the popup is open; the dismiss listener undoes
        // this.
        backgroundAlpha(0.3f);
    }

    /**
     * Same layout and flow as the sex popup, but the rows come from identityInfoList and the
     * choice is stored in selectIdentity. Confirm copies the identity name into tv_identity. This
     * method also reassigns the recyclerView field to the popup's list.
     */
    private void showIdentityChoiceWindow() {
        View sexChoiceView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);

        identityChoiceRecyclerViewAdapter = new IdentityChoiceRecyclerViewAdapter(this, identityInfoList);
        recyclerView = sexChoiceView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(identityChoiceRecyclerViewAdapter);

        identityChoiceRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isCheck) {
                selectIdentity = position;
            }
        });

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(divider);

        TextView tv_cancle = sexChoiceView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_submit = sexChoiceView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIdentity != -1){
                    // selectIdentity is a row position, so it indexes the same list the adapter
                    // was built from.
                    tv_identity.setText(identityInfoList.get(selectIdentity).getName());
                    popupWindow.dismiss();
                }else{
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,"请选择健康身份");
                }

            }
        });

        // Fixed height of 295dp converted to pixels, rather than wrap-content, so a long identity
        // list scrolls inside the popup.
        popupWindow = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this,295));

        //设置菜单项视图
        popupWindow.setContentView(sexChoiceView);
        //设置点击菜单以外其他地方以及返回键PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });

        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Picks one image for a single slot. index decides which of img1, img2 or img3 receives the
     * path, iv shows the preview, and flag decides which add button may hide: 1 hides the ID
     * button once img1 and img2 are both set, anything else hides the head button once img3 is
     * set. For example, a second ID tap passes flag 1 and index 2, so img2 is filled and the ID
     * button disappears.
     */
    private void showPhotoSelectWindow(int flag,int index,ImageView iv) {
        View statusSelectView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);

        TextView tv_photoGraph = (TextView) statusSelectView.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera result is the local path of the captured image.
                Album.camera(ApplicationForIdentityActivity.this)                                              // Camera function.
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                // The preview is loaded from the local file; the view is made
                                // visible in case the layout starts with it hidden.
                                Glide.with(ApplicationForIdentityActivity.this).load(new File(result)).into(iv);
                                iv.setVisibility(View.VISIBLE);
                                if (index == 1){
                                    img1 = result;
                                } else if (index == 2){
                                    img2 = result;
                                } else{
                                    img3 = result;
                                }
                                if (flag == 1){
                                    if (img1 != null && !img1.isEmpty() && img2 != null && !img2.isEmpty()){
                                        ll_add_identity_photo.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (img3 != null && !img3.isEmpty() ){
                                        ll_add_head_img.setVisibility(View.GONE);
                                    }
                                }
                                // Dismissing also fires the dismiss listener, which restores the
                                // window opacity.
                                popupWindow.dismiss();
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

        TextView tv_select_from_album = (TextView)statusSelectView.findViewById(R.id.tv_select_from_album);
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice, so result.get(0) is the one file the user picked.
                Album.image(ApplicationForIdentityActivity.this)                              // Image selection.
                        .singleChoice()
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                AlbumFile file = result.get(0);
                                Glide.with(ApplicationForIdentityActivity.this).load(new File(file.getPath())).into(iv);
                                iv.setVisibility(View.VISIBLE);
                                if (index == 1){
                                    img1 = file.getPath();
                                } else if (index == 2){
                                    img2 = file.getPath();
                                } else{
                                    img3 = file.getPath();
                                }
                                if (flag == 1){
                                    if (img1 != null && !img1.isEmpty() && img2 != null && !img2.isEmpty()){
                                        ll_add_identity_photo.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (img3 != null && !img3.isEmpty() ){
                                        ll_add_head_img.setVisibility(View.GONE);
                                    }
                                }
                                popupWindow.dismiss();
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

        TextView tv_cancel = (TextView)statusSelectView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        //设置菜单项视图
        popupWindow.setContentView(statusSelectView);
        //设置点击菜单以外其他地方以及返回键PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });

        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Adds certificate photos to the grid. The camera appends one path; the album allows several
     * picks up to the six-photo total. Both refresh the adapter by passing it the updated list and
     * notifying it that its data changed.
     */
    private void showPhotoSelectWindow() {
        View statusSelectView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);

        TextView tv_photoGraph = (TextView) statusSelectView.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(ApplicationForIdentityActivity.this)                                              // Camera function.
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                // The path is added to the shared photos list before the adapter
                                // is refreshed, so the grid and the later upload order stay the
                                // same.
                                photos.add(result);
                                adapter.upDateData(photos);
                                adapter.notifyDataSetChanged();
                                popupWindow.dismiss();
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

        TextView tv_select_from_album = (TextView)statusSelectView.findViewById(R.id.tv_select_from_album);
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(ApplicationForIdentityActivity.this)                              // Image selection.
                        .multipleChoice()
                        .selectCount(6 - photos.size())                                       // Up to 6 pictures in total.
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // Appended in the order the album returns them, which becomes the
                                // upload1, upload2… order in submit.
                                for (AlbumFile file : result){
                                    photos.add(file.getPath());
                                }
                                adapter.upDateData(photos);
                                adapter.notifyDataSetChanged();
                                popupWindow.dismiss();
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

        TextView tv_cancel = (TextView)statusSelectView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        //设置菜单项视图
        popupWindow.setContentView(statusSelectView);
        //设置点击菜单以外其他地方以及返回键PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });

        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    //设置屏幕背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Posts the stored token as key. When status is 1, it turns each element of the data array
     * into an IdentityInfo with id, name and image and appends it to identityInfoList. Any other
     * status is ignored without a message, and JSON errors are only printed. Entries are appended,
     * so a second call would add duplicates.
     */
    private void getIdentityInfo(){
        myOkHttp
                .post()
                .url("https://server.example/Home/health/add_identity_info")

                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ApplicationForIdentityActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Every endpoint here replies with a status, a msg and, on success, a
                            // data field; a status of 1 means success.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1){
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0;i < jsonArray.length();i ++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    IdentityInfo identityInfo = new IdentityInfo();
                                    identityInfo.setIdentity_id(jsonObject.getInt("identity_id"));
                                    identityInfo.setName(jsonObject.getString("name"));
                                    identityInfo.setImg(jsonObject.getString("img"));
                                    identityInfoList.add(identityInfo);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one of the three single photos: 1 selects img1, 2 selects img2 and any other value
     * selects img3. On success the returned data string is stored in path1, path2 or path3, and
     * the method calls itself with the next index. After the third photo it starts
     * uploadImages(0). A failure or a non-1 status stops the chain, cancels the dialog and shows
     * the error.
     */
    private void uploadImg(int index){
        String path = "";
        if (index == 1){
            path = img1;
        }else if (index == 2){
            path = img2;
        } else {
            path = img3;
        }
        UploadBuilder postBuilder = myOkHttp.upload()
                .url("http://server.example/Home/user/add_photos")
                .addFile("file", new File(path));
        // The index is copied into a final local so the anonymous handler can read it when the
        // response arrives.
        final int finalIndex = index;
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dialog.cancel();
                isDialogShow = false;
                ToastUtils.showMessage(ApplicationForIdentityActivity.this,error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    if (status == 1){
                        String img = response.getString("data");
                        if (finalIndex == 1){
                            path1 = img;
                            uploadImg(finalIndex +1);
                        } else if (finalIndex == 2){
                            path2 = img;
                            uploadImg(finalIndex +1);
                        } else {
                            path3 = img;
                            // Certificate uploads start only after all three single paths are
                            // stored, so submit always finds path1 to path3 filled.
                            uploadImages(0);
                        }

                    }else {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ApplicationForIdentityActivity.this,msg);
                    }
                } catch (JSONException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,e.getMessage());
                }
            }
        });
    }

    /**
     * Uploads photos.get(index) and stores the returned path in photosPath under the same index.
     * If it was not the last photo it recurses with index + 1; otherwise it calls submit. With
     * three photos the calls go 0, 1, 2, and at 2 (equal to size minus 1) submit runs with keys 0,
     * 1 and 2. It requires a non-empty photos list, which the submit validation guarantees.
     */
    private void uploadImages(int index){
        myOkHttp
                .upload()
                .url("http://server.example/Home/user/add_photos")
                .addFile("file", new File(photos.get(index)))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ApplicationForIdentityActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1){
                                String img = response.getString("data");
                                // Both branches store the path first, so the last one is in the
                                // map before submit reads it.
                                if (index != photos.size() -1){
                                    photosPath.put(index,img);
                                    uploadImages(index + 1);
                                } else {
                                    photosPath.put(index,img);
                                    submit();
                                }

                            }else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(ApplicationForIdentityActivity.this,msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ApplicationForIdentityActivity.this,e.getMessage());
                        }
                    }
                });

    }

    /**
     * Posts the completed form with the token, the field texts, sex_id as selectSex + 1, and the
     * identity_id of the selected IdentityInfo. It also sends the three server photo paths, then
     * upload1 to uploadN taken from photosPath. The server's msg is shown whether or not it
     * succeeded; status 1 opens the success screen and finishes this activity.
     */
    private void submit(){

        PostBuilder postBuilder =  myOkHttp.post();
        postBuilder.url("https://server.example/Home/health/add_identity");

        postBuilder.addParam("key",SharedPreferencesUtil.getInstance(this).getToken());
        postBuilder.addParam("real_name",et_name.getText().toString());
        postBuilder.addParam("sex_id",String.valueOf(selectSex +1));
        // Sends the label text, which holds the same yyyy.MM string as selectDate because both
        // come from the same format call.
        postBuilder.addParam("birth",tv_date_for_birth.getText().toString());
        postBuilder.addParam("phone",et_phone.getText().toString());
        postBuilder.addParam("id_card",et_identity_number.getText().toString());
        postBuilder.addParam("id_img1",path1);
        postBuilder.addParam("id_img2",path2);
        postBuilder.addParam("people_img",path3);
        postBuilder.addParam("identity_id",String.valueOf(identityInfoList.get(selectIdentity).getIdentity_id()));
        postBuilder.addParam("qualification",qualificationString);
        postBuilder.addParam("hobby",hobbyString);
        // Keys run from 0 without gaps because uploadImages fills them in order, so get(i) finds a
        // value for every i; the parameter names are numbered from 1, so key 0 becomes upload1.
        for (int i = 0;i < photosPath.size();i ++){
            postBuilder.addParam("upload"+(i+1),photosPath.get(i));
        }
        postBuilder.addParam("introduce",et_introduce.getText().toString());
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dialog.cancel();
                isDialogShow = false;
                ToastUtils.showMessage(ApplicationForIdentityActivity.this,error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    // The dialog is closed before branching so that both success and failure leave
                    // the screen usable.
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,msg);
                    if (status == 1) {
                        startActivity(new Intent(ApplicationForIdentityActivity.this, IdentitySubmitSuccessActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(ApplicationForIdentityActivity.this,e.getMessage());
                }
            }
        });

    }

    /**
     * Shows a loading dialog that cannot be closed by touching outside it or pressing back, so
     * only the upload and submit callbacks close it.
     */
    private void showDialog(String hintText) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hintText)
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
     * Handles only RESULT_OK results and reads the "string" extra for the request code that
     * matches. Other codes and cancelled results leave both fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_QUALIFICATION:
                    qualificationString = data.getStringExtra("string");
                    tv_qualification.setText(qualificationString);
                    break;
                case REQUEST_HOBBY:
                    hobbyString = data.getStringExtra("string");
                    tv_hobby.setText(hobbyString);
                    break;
            }
        }
    }

    /**
     * Wraps the hint in an absolute size span, with the size in dip because the second argument is
     * true. This way the hint is drawn at 14dp whatever text size the view has. EditText arguments
     * pick this overload because it is the more specific match.
     */
    private void initHint(EditText view, String text, int textSize){
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setHint(new SpannedString(ss));
    }

    /**
     * Same span logic for plain TextViews, such as the labels that are filled from pickers or
     * activity results.
     */
    private void initHint(TextView view, String text, int textSize){
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setHint(new SpannedString(ss));
    }
}
