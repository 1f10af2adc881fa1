/*
 * Builds the form screen for publishing a course or, when the inverted "type" extra is false, a
 * service inside a group given by "group_id". Field values are gathered into activity fields
 * through pickers, popups, a date-time screen and album or camera choosers. On submit the checks
 * run first, then a blocking dialog opens and the detail photos upload one at a time, each success
 * callback starting the next upload. The returned values are joined into uploadPath, and the final
 * form post sends them with the cover file. The three bottom popups share the single popupWindow
 * field and dim the window through backgroundAlpha, and a location listener feeds the city
 * picker's locate result.
 */
package com.example.why.leadingperson.activity;

import android.Manifest;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.example.why.leadingperson.activity.Activityregistration.DateTimeSelectActivity;
import com.example.why.leadingperson.adapter.AddPhotoRecyclerviewAdapter;
import com.example.why.leadingperson.adapter.PeopelCountRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.SportTypeRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.SportsCat;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.DataRequest;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnDataRequest;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.LocateState;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseCurriculumActivity extends BaseActivity {

    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    /**
     * Used only from the city picker's locate callback, to ask for location, storage and
     * phone-state permissions before location is started.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Shared by the type, count and photo popups; each open creates a new window and replaces this
     * reference, so every dismiss call acts on the most recently shown popup.
     */
    private PopupWindow popupWindow;

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.et_active_theme)
    EditText etActiveTheme;

    @BindView(R.id.ll_add_image)
    RelativeLayout llAddImage;

    @BindView(R.id.tv_detail)
    TextView tv_detail;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_peopelCount)
    TextView tv_peopelCount;


    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.ll_free)
    LinearLayout ll_free;
    @BindView(R.id.iv_free_image)
    ImageView iv_free_image;
    @BindView(R.id.iv_money_image)
    ImageView iv_money_image;


    @BindView(R.id.et_money)
    EditText et_money;

    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.tv_submit)
    TextView tv_submit;


    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;
    @BindView(R.id.ll_add_photo_list)
    LinearLayout ll_add_photo_list;
    @BindView(R.id.recyclerView)
    RecyclerView rv_photo_list;
    /**
     * Created lazily on the first album result, then reused and refreshed with setNewData for
     * later picks.
     */
    private AddPhotoRecyclerviewAdapter addPhotoRecyclerviewAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_theme_title)
    TextView tv_theme_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * The four date and time strings stay null until DateTimeSelectActivity returns RESULT_OK;
     * submit treats a null startDate as "time not set".
     */
    private String endDate;
    private String endTime;
    private String startDate;
    private String startTime;
    /**
     * Defaults to 0 when the launching intent has no "group_id" extra; it is sent unchanged with
     * the form.
     */
    private int group_id;
    /**
     * True selects course wording for every label, hint and toast. False selects service wording
     * and, after a successful post, opens addNewInfoTijian.
     */
    private boolean type;
    /**
     * Set only by a pick in the city picker; submit rejects a null value, but the form itself
     * sends tv_city's text, which holds the same name after a pick.
     */
    String city;
    private RecyclerView recyclerView;
    private SportTypeRecyclerViewAdapter sportTypeRecyclerViewAdapter;
    private PeopelCountRecyclerViewAdapter peopelCountRecyclerViewAdapter;
    /**
     * Empty until the category request succeeds, then replaced as a whole; selectedTypePosition
     * indexes into it for the label and for cat_id.
     */
    private List<SportsCat> catList = new ArrayList<>();
    /**
     * Scale labels whose list positions match the rows of the count popup; the chosen label text
     * itself is sent as "scale".
     */
    private List<String> countString = new ArrayList<>();
    /**
     * Both selections use -1 for "nothing chosen", and submit stops on either; they keep their
     * value when a popup is reopened or cancelled.
     */
    private int selectedTypePosition = -1;
    private int selectPeopelCount = -1;
    private static final int REQUEST_ACTIVE_TIME = 1;
    /**
     * Detail photo paths in pick order, capped at 9 because each album pick may add at most 9
     * minus the current size.
     */
    private List<String> photoPaths = new ArrayList<>();
    private String selectCoverPath;
    /**
     * True only after the paid option is tapped; while false, releaseCurriculum sends a price of 0
     * whatever the field holds.
     */
    private boolean isInputPrice = false;
    LocationService locationService;
    private double price;
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;
    /**
     * Collects the server values of uploaded detail photos as a comma-separated list; it is
     * cleared at the start of each submit.
     */
    private StringBuffer uploadPath = new StringBuffer();
    private MyOkHttp myOkHttp;
    private int submitType;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_curriculum);
        ButterKnife.bind(this);
        // A missing extra yields group 0.
        group_id = getIntent().getIntExtra("group_id", 0);
        // The extra is negated, so an intent without "type" opens in course mode.
        type = !getIntent().getBooleanExtra("type", false);
        myOkHttp = ((MyApplication) this.getApplication()).mMyOkhttp;
        //添加活动规模
        countString.add("10人");
        countString.add("20人");
        countString.add("50人");
        countString.add("100人");
        countString.add("200人");

        // Every visible label and hint switches between course and service wording on the same
        // flag.
        tv_title.setText(type ? "创建课程" : "创建服务");
        tv_theme_title.setText(type ? "课程主题" : "服务主题");
        tv_type.setText(type ? "请选择课程类型" : "请选择服务类型");
        tv_time.setText(type ? "请设置课程时间" : "请设置服务时间");
        tv_location.setText(type ? "课程地点" : "服务地点");
        tv_city.setText(type ? "请选择课程可见城市" : "请选择服务可见城市");
        tv_detail.setText(type ? "课程详情" : "服务详情");
        tv_peopelCount.setText(type ? "请选择课程人数" : "请选择服务人数");
        initHint(etActiveTheme, type ? "请输入课程主题" : "请输入服务主题");
        initHint(et_address, type ? "请输入课程地点" : "请输入服务地点");
        initHint(et_content, type ? "请输入课程详情" : "请输入服务详情");
        //指定rv布局为每行三个显示
        rv_photo_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_photo_list.setNestedScrollingEnabled(false);
        // Items at positions 0, 3, 6 and so on start a row and get no left gap; all others get
        // 10dp. Every item gets 10dp on top. For example, positions 1, 2, 4 and 5 are shifted 10dp
        // right, while position 3 starts flush at the left.
        rv_photo_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //第一列不用加，第一列起始位置就是从0开始的
                if (parent.getChildLayoutPosition(view) != 0) {
                    if (parent.getChildLayoutPosition(view) % 3 != 0) {
                        outRect.left = DeviceUtil.dpToPx(ReleaseCurriculumActivity.this, 10);
                    }
                }
                outRect.top = DeviceUtil.dpToPx(ReleaseCurriculumActivity.this, 10);
            }
        });
        //定位
        locationService = ((MyApplication) getApplication()).locationService;
        // The listener only receives results after onLocate has started the service; it is removed
        // again in onDestroy.
        locationService.registerListener(mListener);

        // The request is asynchronous. Until it succeeds the type popup lists nothing and its
        // confirm button does nothing, and the cast assumes the callback delivers a list of
        // SportsCat.
        new DataRequest().getSportCat(SharedPreferencesUtil.getInstance(this).getToken(), new OnDataRequest() {
            @Override
            public void onSuccess(Object object) {
                catList = ((List<SportsCat>) object);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showMessage(getApplicationContext(), "获取运动团类别失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps the application-wide location service from calling back into
        // this activity once it is destroyed.
        locationService.unregisterListener(mListener);
        super.onDestroy();
    }

    @OnClick({R.id.ll_city, R.id.ll_type, R.id.ll_time, R.id.ll_address, R.id.ll_count, R.id.ll_money, R.id.ll_free, R.id.ll_cancel, R.id.iv_photo, R.id.ll_add_photo, R.id.ll_add_photo_list, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                // The hot-city list is rebuilt on each tap; each entry holds a display name, a
                // province name and a code string that is handed to the picker library unchanged.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("全国", "全国", "100000000"));
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("天津", "天津", "101281100"));
                hotCities.add(new HotCity("杭州", "浙江", "101283310"));
                hotCities.add(new HotCity("南京", "南京", "101283010"));
                hotCities.add(new HotCity("成都", "成都", "101286510"));
                hotCities.add(new HotCity("武汉", "武汉", "101285210"));
                CityPicker.getInstance()
                        .setFragmentManager(getSupportFragmentManager())
                        .enableAnimation(true)
                        .setHotCities(hotCities)
                        .setLocatedCity(MyApplication.getInstance().location.getCity() != null ? new LocatedCity(MyApplication.getInstance().location.getCity().replace("市", ""), "", "") : new LocatedCity("", "", ""))
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // Only a non-null pick updates the stored city and its label;
                                // dismissing the picker without a pick leaves both unchanged.
                                if (data != null) {
                                    city = data.getName();
                                    tv_city.setText(city);
                                }
                            }
                            @Override
                            public void onLocate() {
                                // RxPermissions emits true only when every requested permission is
                                // granted, and only then does location start. The fix then arrives
                                // in mListener, which reports it to the picker.
                                rxPermissions
                                        .request(Manifest.permission.ACCESS_FINE_LOCATION,
                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_PHONE_STATE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                //权限允许
                                                locationService.start();
                                            }
                                        });
                                //定位接口，需要实现自己的定位，并调用 locateComplete 返回结果
                            }
                        }).show();
                break;
            case R.id.ll_type:
                showTypeSelectWindow();
                break;
            case R.id.ll_count:
                showPeopelCountWindow();
                break;
            case R.id.ll_time:
                //日期选择器
                startActivityForResult(new Intent(this, DateTimeSelectActivity.class), REQUEST_ACTIVE_TIME);
                break;
            // Paid mode clears the amount, focuses the field and opens the keyboard; the text is
            // parsed only later, in releaseCurriculum.
            case R.id.ll_money:
                iv_free_image.setBackgroundResource(R.mipmap.set_unselect);
                iv_money_image.setBackgroundResource(R.mipmap.set_select);
                et_money.setEnabled(true);
                et_money.setFocusable(true);
                et_money.setFocusableInTouchMode(true);
                et_money.requestFocus();
                et_money.setText("");
                et_money.setCursorVisible(true);//设置光标可用
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_money, 0);
                isInputPrice = true;
                break;
            // Free mode locks the field showing "0" and closes the keyboard, and clearing
            // isInputPrice makes the posted price 0.
            case R.id.ll_free:
                iv_free_image.setBackgroundResource(R.mipmap.set_select);
                iv_money_image.setBackgroundResource(R.mipmap.set_unselect);
                InputMethodManager imm2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(et_money.getWindowToken(), 0); //隐藏键盘
                et_money.setEnabled(false);
                et_money.setText("0");
                et_money.setCursorVisible(false);
                isInputPrice = false;
                break;
            case R.id.ll_cancel:
                this.finish();
                break;
            // The cover preview and the add-cover tile both open the same camera-or-album chooser.
            case R.id.iv_photo:
                showPhotoSelectWindow();
                break;
            case R.id.ll_add_photo:
                showPhotoSelectWindow();
                break;
            case R.id.ll_add_photo_list:
                // The limit keeps the total at 9 or fewer: with 4 photos already chosen, at most 5
                // more can be picked, and reaching 9 hides the add tile.
                Album.image(this)
                        .multipleChoice()
                        .columnCount(3)
                        .selectCount(9 - photoPaths.size())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                for (AlbumFile albumFile : result) {
                                    photoPaths.add(albumFile.getPath());
                                }
                                if (photoPaths.size() == 9) {
                                    ll_add_photo_list.setVisibility(View.GONE);
                                }
                                if (addPhotoRecyclerviewAdapter == null) {
                                    addPhotoRecyclerviewAdapter = new AddPhotoRecyclerviewAdapter(ReleaseCurriculumActivity.this, photoPaths);
                                    rv_photo_list.setAdapter(addPhotoRecyclerviewAdapter);
                                }
                                // The adapter is handed the same list again and redrawn, so newly
                                // appended paths appear.
                                addPhotoRecyclerviewAdapter.setNewData(photoPaths);
                                addPhotoRecyclerviewAdapter.notifyDataSetChanged();
                            }
                        })
                        .start();
                break;
            case R.id.tv_submit:
                // The checks run in form order; the first one that fails shows a toast and returns
                // before the dialog opens, so nothing is sent.
                if (etActiveTheme.getText().length() == 0) {
                    ToastUtils.showMessage(this, type ? "请输入课程名称" : "请选择服务名称");
                    return;
                }
                if (selectedTypePosition == -1) {
                    ToastUtils.showMessage(this, type ? "请选择课程类型" : "请选择服务类型");
                    return;
                }
                if (startDate == "" || startDate == null) {
                    ToastUtils.showMessage(this, type ? "请设置课程时间" : "请设置服务时间");
                    return;
                }
                if (et_address.getText().length() == 0) {
                    ToastUtils.showMessage(this, type ? "请输入课程地点" : "请输入服务地点");
                    return;
                }
                if (selectPeopelCount == -1) {
                    ToastUtils.showMessage(this, type ? "请设置课程人数" : "请设置服务人数");
                    return;
                }
                if (city == "" || city == null) {
                    ToastUtils.showMessage(this, type ? "请设置课程可见城市" : "请设置服务可见城市");
                    return;
                }
                if (selectCoverPath == "" || selectCoverPath == null) {
                    ToastUtils.showMessage(this, type ? "请设置课程封面图片" : "请设置服务封面图片");
                    return;
                }
                // The dialog shown here is closed in the callbacks of submitActive() or
                // releaseCurriculum(), or when releaseCurriculum() rejects the price. Every path
                // after this point must reach one of those.
                this.showDialog("发布中");
                // Clearing the buffer keeps a second submit, for example after a failed upload,
                // from appending to values left by the earlier attempt.
                uploadPath.setLength(0);
                // With detail photos the upload chain starts at index 0, which is valid because
                // the list is non-empty. Without them the form is posted directly with an empty
                // content_img.
                if (photoPaths.size() != 0) {
                    submitActive(0);
                } else {
                    ReleaseCurriculumActivity.this.releaseCurriculum();
                }
                break;
        }
    }

    //上传图片接口
    private void submitActive(final int index) {
        // Uploads the photo at index, and on status 1 records the returned "data" and either
        // starts the next index or, after the last, posts the form. Any failure status, transport
        // error or JSON error closes the dialog and ends the chain with a toast, so later photos
        // are not sent.
        UploadBuilder uploadBuilder = myOkHttp.upload();
        uploadBuilder.url("https://api.sportsapp.example/Home/user/add_photos")
                .addFile("file", new File(photoPaths.get(index)))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ReleaseCurriculumActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                //递归上传图片
                                if (index != photoPaths.size() - 1) {
                                    uploadPath.append(response.getString("data") + ",");
                                    submitActive(index + 1);
                                } else {
                                    uploadPath.append(response.getString("data"));
                                    ReleaseCurriculumActivity.this.releaseCurriculum();
                                }
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(ReleaseCurriculumActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ReleaseCurriculumActivity.this, e.getMessage());
                        }
                    }

                });
    }


    //提交资料接口
    private void releaseCurriculum() {
        // Resolves the price before posting. Free mode or an empty paid field gives 0.0, and text
        // such as "12.5" gives 12.5, sent as "12.5". Text that does not parse, such as "abc",
        // closes the dialog, shows a toast and returns without any request.
        if (!isInputPrice) {
            price = 0.00;
        } else {
            if (et_money.getText().toString().isEmpty()) {
                price = 0.00;
            } else {
                try {
                    price = Double.parseDouble(et_money.getText().toString());
                } catch (NumberFormatException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(this, "请输入正确的价格");
                    return;
                }
            }
        }
        // The form carries the token as "key", the inputs as text and the cover image as "file".
        // For example, selectPeopelCount 2 sends "50人" as the scale. cat_id comes from the
        // category at selectedTypePosition, and content_img carries the joined photo values.
        UploadBuilder uploadBuilder = myOkHttp.upload();
        uploadBuilder
                .url("https://api.sportsapp.example/Home/sports/add_course")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .addParam("name", etActiveTheme.getText().toString())
                .addParam("scope_start_time", startDate)
                .addParam("scope_end_time", endDate)
                .addParam("specific_start_time", startTime)
                .addParam("specific_end_time", endTime)
                .addParam("address", et_address.getText().toString())
                .addParam("scale", countString.get(selectPeopelCount))
                .addParam("visible_city", tv_city.getText().toString())
                .addParam("cat_id", String.valueOf(catList.get(selectedTypePosition).getCat_id()))
                .addParam("price", String.valueOf(price))
                .addParam("content", et_content.getText().toString())
                .addParam("content_img", uploadPath.toString())
                .addFile("file", new File(selectCoverPath))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ReleaseCurriculumActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // The dialog is closed and the server message shown for every parsed
                            // response, but only status 1 sets the result and leaves the screen.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ReleaseCurriculumActivity.this, msg);
                            // The result is set before finishing so the calling screen sees RESULT_OK.
                            if (status == 1) {
                                Intent intent = new Intent();
                                ReleaseCurriculumActivity.this.setResult(RESULT_OK, intent);
                                // In service mode the returned "data" is passed on as "course_id"
                                // to addNewInfoTijian before this screen finishes.
                                if (!type) {
                                    startActivity(new Intent(ReleaseCurriculumActivity.this, addNewInfoTijian.class).putExtra("course_id", response.getString("data")));
                                    ReleaseCurriculumActivity.this.finish();
                                } else {
                                    ReleaseCurriculumActivity.this.finish();
                                }
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ReleaseCurriculumActivity.this, e.getMessage());
                        }
                    }

                });
    }

    //运动团类别选择
    private void showTypeSelectWindow() {
        // Tapping a row only records its position; the label changes only on confirm. The popup is
        // always 295dp tall, and when catList is empty the confirm button neither closes it nor
        // shows a message.
        View content = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        sportTypeRecyclerViewAdapter = new SportTypeRecyclerViewAdapter(this, catList);
        recyclerView = content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(sportTypeRecyclerViewAdapter);
        sportTypeRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int postion, boolean cheac) {
                selectedTypePosition = postion;
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);
        TextView cancel = content.findViewById(R.id.tv_cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView confirm = content.findViewById(R.id.tv_submit);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (catList.size() != 0) {
                    if (selectedTypePosition != -1) {
                        tv_type.setText(catList.get(selectedTypePosition).getCat_name());
                        popupWindow.dismiss();
                    } else {
                        ToastUtils.showMessage(ReleaseCurriculumActivity.this, "请选择一个类别");
                    }
                }

            }
        });
        // A fresh window is built on each open, so the field always refers to the popup that is
        // now showing.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 295));
        popupWindow.setContentView(content);
        // Focus, outside touch and a transparent background together let a tap outside the popup
        // or the back key dismiss it, which runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //取消窗口裁剪
        popupWindow.setClippingEnabled(false);
        //PopupWindow 监听背景为黑暗情况
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // The popup is placed above the navigation bar, and the window is dimmed to 0.3 only after
        // it is shown; dismissing restores full opacity.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    //人数选择
    private void showPeopelCountWindow() {
        // Follows the same steps as the type popup and reuses its layout, but lists countString
        // and stores the row in selectPeopelCount.
        View content = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        peopelCountRecyclerViewAdapter = new PeopelCountRecyclerViewAdapter(this, countString);
        recyclerView = content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(peopelCountRecyclerViewAdapter);
        peopelCountRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int postion, boolean cheac) {
                selectPeopelCount = postion;
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);
        TextView cancel = content.findViewById(R.id.tv_cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView confirm = content.findViewById(R.id.tv_submit);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm applies the chosen label and closes the popup; with no row chosen it
                // keeps the popup open and shows a toast.
                if (selectPeopelCount != -1) {
                    tv_peopelCount.setText(countString.get(selectPeopelCount));
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(ReleaseCurriculumActivity.this, "请选择课程人数");
                }
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 295));
        popupWindow.setContentView(content);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //取消窗口裁剪
        popupWindow.setClippingEnabled(false);
        //PopupWindow 监听背景为黑暗情况
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }


    //背景透明
    public void backgroundAlpha(float bgAlpha) {
        // Changes the opacity of the whole activity window: 0.3 while a popup is up and 1.0 on
        // dismiss. The dim-behind flag is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //图片选择
    private void showPhotoSelectWindow() {
        // Each of the two sources, on success, loads the image into the cover preview, swaps the
        // add tile for it, closes the popup and stores the path as the cover. A cancel only closes
        // the popup, and the camera path is also shown in a toast.
        View content = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView photoGraph = content.findViewById(R.id.tv_photoGraph);
        photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.camera(ReleaseCurriculumActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                ToastUtils.showMessage(ReleaseCurriculumActivity.this, result);
                                Glide.with(ReleaseCurriculumActivity.this)
                                        .load(new File(result))
                                        .into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                ll_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                selectCoverPath = result;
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
        TextView selectFromAlbum = content.findViewById(R.id.tv_select_from_album);
        selectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.image(ReleaseCurriculumActivity.this)
                        .singleChoice()
                        .columnCount(3)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // singleChoice returns one file, so the first entry is the chosen
                                // cover.
                                AlbumFile albumFile = result.get(0);
                                Glide.with(ReleaseCurriculumActivity.this)
                                        .load(new File(albumFile.getPath()))
                                        .into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                ll_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                selectCoverPath = albumFile.getPath();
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
        TextView cancel = content.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Unlike the two list popups, this one wraps its content height instead of using a fixed
        // 295dp.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(content);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //取消窗口裁剪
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the date-time screen is used, so a cancel keeps any earlier
        // range. The label reads start date-end date, then start time-end time, such as "A-B C-D".
        if (requestCode == REQUEST_ACTIVE_TIME) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                startDate = bundle.getString("start_date");
                startTime = bundle.getString("start_time");
                endDate = bundle.getString("end_date");
                endTime = bundle.getString("end_time");

                tv_time.setText(startDate + "-" + endDate + " " + startTime + "-" + endTime);
            }
        }
    }

    //初始化弹出层
    private void showDialog(String tip) {
        // A new dialog is made for each submit and stored in the field that every upload callback
        // closes. It cannot be cancelled by touch or the back key, so the user waits until a
        // callback or the price check closes it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(tip)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /****************************************************************
     *                         百度定位
     ****************************************************************/
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes and server-error fixes are ignored. The first other fix stops the service
            // and reports its city to the picker as a successful locate, so the picker gets one
            // result for each start.
            if (bdLocation != null) {
                if (bdLocation.getLocType() != BDLocation.TypeServerError) {
                    StringBuffer sb = new StringBuffer(256);
                    sb.append(bdLocation.getCity());
                    locationService.stop();
                    // 132: located successfully
                    CityPicker.getInstance().locateComplete(new LocatedCity(sb.toString(), "", ""), LocateState.SUCCESS);
                }
            }
        }
    };

    /**
     * The 14dp size applies to the whole hint through a span, so the hint keeps that size whatever
     * text size the EditText uses for typed input.
     */
    private void initHint(EditText sView, String title) {
        SpannableString sText = new SpannableString(title);
        sText.setSpan(new AbsoluteSizeSpan(14, true), 0, sText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sView.setHint(new SpannedString(sText));
    }
}
