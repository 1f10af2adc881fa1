/*
 * Collects a new service offering and publishes it to the backend: a theme, a date and time range,
 * an address, a headcount, a visible city, a price, a description, a cover image and up to nine
 * detail photos. Each click goes through onViewClicked, which opens a picker: the city picker, the
 * date-time activity, a popup window, or the album or camera. The picker callbacks write the
 * chosen values into activity fields. On submit the fields are validated and a loading dialog is
 * shown. submitActive then uploads the detail photos one by one and chains into releaseCurriculum,
 * which posts every field with the cover file and, on success, hands the returned course id to the
 * next screen.
 */
package com.example.why.leadingperson.activity.health;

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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishingServiceActivity extends BaseActivity {
    /**
     * Built at field initialisation with this activity and used only by the city picker's onLocate
     * callback to ask for location and storage permissions before locating.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    @BindView(R.id.et_active_theme)
    EditText etActiveTheme;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_add_image)
    RelativeLayout llAddImage;
    @BindView(R.id.ll_free)
    LinearLayout ll_free;
    @BindView(R.id.iv_free_image)
    ImageView iv_free_image;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.iv_money_image)
    ImageView iv_money_image;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_peopelCount)
    TextView tv_peopelCount;
    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_add_photo_list)
    LinearLayout ll_add_photo_list;
    @BindView(R.id.recyclerView)
    RecyclerView rv_photo_list;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Set only by the city picker's onPick callback. Submit refuses to publish while it is null,
     * but the request itself sends the text of tv_city.
     */
    String city;
    /**
     * The location service is owned by the application. This activity only registers mListener
     * with it in onCreate, unregisters it in onDestroy, and starts and stops it around a locate
     * request.
     */
    LocationService locationService;
    /**
     * Both popups share this field, and each show method replaces it with a new window. The
     * dismiss calls inside the listeners therefore act on whichever popup was created last.
     */
    private PopupWindow popupWindow;
    private PeopelCountRecyclerViewAdapter peopelCountRecyclerViewAdapter;
    private SportTypeRecyclerViewAdapter sportTypeRecyclerViewAdapter;
    private List<SportsCat> catList = new ArrayList<>();
    /**
     * Labels for the headcount popup, filled in onCreate. Their positions are the indices stored
     * in selectPeopelCount, and the label text itself is what gets sent as the scale parameter.
     */
    private List<String> countString = new ArrayList<>();
    /**
     * -1 means no headcount has been chosen. An item click in the headcount popup sets it at once.
     * Both the popup's confirm button and the submit check look for -1.
     */
    private int selectPeopelCount = -1;
    private RecyclerView recyclerView;
    private MyOkHttp myOkHttp;
    /**
     * Local paths of the detail photos, in upload order. The album picker limits each pick to the
     * slots left out of nine, so the list is meant to stay at nine or fewer.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Path of the cover image, set by either the camera or the album callback. It is required by
     * submit and sent as the multipart file of the publish request.
     */
    private String selectCoverPath;
    /**
     * When this is false, releaseCurriculum sends a price of 0 whatever the money field contains.
     */
    private boolean isInputPrice = false; //判断是不是输入了价格
    private AddPhotoRecyclerviewAdapter addPhotoRecyclerviewAdapter;
    private boolean isDialogShow = false;
    /**
     * Collects the server URLs of the uploaded detail photos, joined by commas. For example, three
     * uploads give "u0,u1,u2", while no photos leave it empty.
     */
    private StringBuffer uploadPath = new StringBuffer();
    /**
     * Read from the launching intent and sent as group_id. It falls back to 0 when the extra is
     * absent.
     */
    private int group_id;
    /**
     * Created anew by every showDialog call. Each failure and success callback cancels it, because
     * the user cannot dismiss it.
     */
    private ZLoadingDialog dialog;
    private int submitType;
    /**
     * The four date and time strings are filled together in onActivityResult from the date-time
     * activity's result extras, and are sent unchanged as the scope and specific time parameters.
     */
    private String startTime;
    private String startDate;
    private String endDate;
    private String endTime;
    /**
     * Worked out in releaseCurriculum just before the request is built, so that the free or paid
     * choice made last is the one that counts.
     */
    private double price;
    /**
     * Receives fixes after onLocate has started the location service. A non-null fix that is not a
     * server error hands its city name to the city picker as located. The service is stopped at
     * once, so each locate request yields at most one fix.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append(bdLocation.getCity());
                //定位成功后停止定位服务
                locationService.stop();
                // Only the city name is filled in. The other two constructor arguments are left
                // empty.
                LocatedCity locatedCity = new LocatedCity(sb.toString(), "", "");
                CityPicker.getInstance().locateComplete(locatedCity, LocateState.SUCCESS);
            }
        }
    };
    private String url;
    /**
     * The request code for the date-time screen, matched again in onActivityResult.
     */
    private static final int REQUEST_ACTIVE_TIME = 1;

    /**
     * Binds the views, loads the shared HTTP client and location service, fills the headcount
     * labels, sets up the photo grid and fetches the sport categories. The layout must be set
     * before ButterKnife.bind, or the bound fields would stay unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishing_service2);
        ButterKnife.bind(this);
        group_id = getIntent().getIntExtra("group_id", 0);
        // Reuses the application's single MyOkHttp instance instead of building a client here.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // The order here fixes the positions used by selectPeopelCount. For example, tapping
        // position 2 later sends the label "50人".
        countString.add("10人");
        countString.add("20人");
        countString.add("50人");
        countString.add("100人");
        countString.add("200人");
        // Each hint is set through initHint so that it draws at a fixed smaller size than typed
        // text.
        initHint(etActiveTheme, "请输入服务主题");
        initHint(et_address, "请输入服务地点");
        initHint(et_content, "请输入服务详情");
        // A three-column grid, which matches the column arithmetic in the item decoration below.
        rv_photo_list.setLayoutManager(new GridLayoutManager(this, 3));
        // Lets the photo grid scroll together with the surrounding page instead of taking nested
        // scroll events itself.
        rv_photo_list.setNestedScrollingEnabled(false);
        rv_photo_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp left gap to every cell except the first in each row. For example,
                // positions 0, 3 and 6 give position % 3 == 0 and get no gap, while positions 1,
                // 2, 4, 5, 7 and 8 get one.
                if (parent.getChildLayoutPosition(view) != 0 && parent.getChildLayoutPosition(view) % 3 != 0) {
                    outRect.left = DeviceUtil.dpToPx(PublishingServiceActivity.this, 10);
                }
                // Every cell, the first row included, gets a 10dp top gap.
                outRect.top = DeviceUtil.dpToPx(PublishingServiceActivity.this, 10);
            }
        });
        locationService = ((MyApplication) getApplication()).locationService;
        // Once registered, the listener hears every fix the shared service delivers until
        // onDestroy unregisters it.
        locationService.registerListener(mListener);
        //获取运动类别
        DataRequest dataRequest = new DataRequest();
        // Fetches the categories with the stored token. On success the returned list replaces
        // catList. On failure only a toast is shown, and the form stays usable.
        dataRequest.getSportCat(SharedPreferencesUtil.getInstance(this).getToken(), new OnDataRequest() {
            @Override
            public void onSuccess(Object result) {
                catList = (List<SportsCat>) result;

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showMessage(getApplicationContext(), "获取运动团类别失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the super call, so the shared service stops calling into this
        // activity once it is being destroyed.
        locationService.unregisterListener(mListener);
        super.onDestroy();
    }

    /**
     * One handler for every bound clickable view. It switches on the view id, and each case either
     * opens a picker or runs the submit flow.
     */
    @OnClick({R.id.ll_add_photo, R.id.ll_city, R.id.ll_count, R.id.ll_cancel, R.id.iv_photo,
            R.id.ll_free, R.id.ll_money, R.id.tv_submit, R.id.ll_add_photo_list, R.id.ll_time, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.ll_city:
                // CityPicker is a singleton, so the fragment manager, animation, located city and
                // listener are set again on every open.
                final CityPicker cityPicker = CityPicker.getInstance();
                cityPicker.setFragmentManager(getSupportFragmentManager());
                cityPicker.enableAnimation(false);
                // Prefills the located city from the application's last known location. Every
                // occurrence of the character 市 is removed from the name first.
                if (MyApplication.getInstance().location.getCity() != null) {
                    LocatedCity locatedCity = new LocatedCity(MyApplication.getInstance().location.getCity().replace("市", ""), "", "");
                    cityPicker.setLocatedCity(locatedCity);
                }
                // The listener is replaced on each open. The picked city's name goes both into
                // city and into tv_city.
                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        if (data != null) {
                            city = data.getName();
                            tv_city.setText(city);
                        }
                    }

                    // Asks for all four permissions at once. The combined result is true only when
                    // every one was granted, and only then does the location service start. Its
                    // fix comes back through mListener.
                    @Override
                    public void onLocate() {
                        //申请权限后开始定位
                        rxPermissions
                                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        locationService.start();
                                    }
                                });

                    }
                }).show();
                break;
            case R.id.ll_count:
                showPeopelCountWindow();
                break;
            // Tapping the cover preview and tapping the add-cover placeholder open the same cover
            // picker, so an existing cover can be replaced.
            case R.id.iv_photo:
                showPhotoSelectWindow();
                break;
            case R.id.ll_add_photo:
                showPhotoSelectWindow();
                break;
            case R.id.ll_add_photo_list:
                // Limits multi-selection to the free slots. For example, with 4 paths already
                // held, selectCount is 9 - 4 = 5.
                Album.image(this) // Image selection.
                        .multipleChoice()
                        .columnCount(3)
                        .selectCount(9 - photoPaths.size())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                //取到多张图片
                                for (AlbumFile albumFile : result) {
                                    // New paths are appended after the existing ones without any
                                    // check for duplicates.
                                    photoPaths.add(albumFile.getPath());
                                }
                                // Hides the add button once nine photos are held, so the album
                                // cannot be opened with a selection count of zero.
                                if (photoPaths.size() == 9) {
                                    ll_add_photo_list.setVisibility(View.GONE);
                                }
                                // The adapter is created on the first successful pick. It is given
                                // the same list object that later picks keep appending to.
                                if (addPhotoRecyclerviewAdapter == null) {
                                    addPhotoRecyclerviewAdapter = new AddPhotoRecyclerviewAdapter(PublishingServiceActivity.this, photoPaths);
                                    rv_photo_list.setAdapter(addPhotoRecyclerviewAdapter);
                                }
                                addPhotoRecyclerviewAdapter.setNewData(photoPaths);
                                addPhotoRecyclerviewAdapter.notifyDataSetChanged();
                            }
                        })
                        .start();
                break;
            // Free option: marks it selected, closes the keyboard, then locks the money field with
            // the text "0". Clearing isInputPrice makes releaseCurriculum send 0.
            case R.id.ll_free:
                iv_free_image.setBackgroundResource(R.mipmap.set_select);
                iv_money_image.setBackgroundResource(R.mipmap.set_unselect);
                //取消软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_money.getWindowToken(), 0);

                // Disabling the field after hiding the keyboard stops the user from typing a price
                // while free is selected.
                et_money.setEnabled(false);
                et_money.setText("0");
                et_money.setCursorVisible(false);
                isInputPrice = false;
                break;
            // Paid option: enables the money field, gives it focus, clears the "0" left by the
            // free option, and opens the keyboard so a price can be typed straight away.
            case R.id.ll_money:
                iv_free_image.setBackgroundResource(R.mipmap.set_unselect);
                iv_money_image.setBackgroundResource(R.mipmap.set_select);
                et_money.setEnabled(true);
                et_money.setFocusable(true);
                et_money.setFocusableInTouchMode(true);
                et_money.requestFocus();
                et_money.setText("");
                et_money.setCursorVisible(true);
                //弹出软键盘
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(et_money, 0);
                isInputPrice = true;
                break;
            // Validation runs in this order: theme, time, address, headcount, city, cover. The
            // first failure shows a toast and returns before any dialog or request, so nothing is
            // sent.
            case R.id.tv_submit:
                if (etActiveTheme.getText().length() == 0) {
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请输入服务名称");
                    return;
                }

                // Only startDate is checked, because onActivityResult sets it together with the
                // other three date and time fields.
                if (startDate == "" || startDate == null) {
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请设置服务时间");
                    return;
                }

                if (et_address.getText().length() == 0) {
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请输入服务地点");
                    return;
                }
                if (selectPeopelCount == -1) {
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请设置服务人数");
                    return;
                }
                if (city == "" || city == null) {
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请设置服务可见城市");
                    return;
                }
                if (selectCoverPath == "" || selectCoverPath == null) {
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请设置服务封面图片");
                    return;
                }
                // Clears URLs left from an earlier attempt that failed partway. Otherwise they
                // would be sent again ahead of the new ones.
                uploadPath.setLength(0);
                // The dialog must be showing before any request starts, since every async callback
                // cancels it.
                showDialog("发布中");
                // With detail photos, the upload chain runs first and ends in releaseCurriculum.
                // Without them, the publish request is sent at once with an empty content_img.
                if (photoPaths.size() != 0) {
                    //开始上传图片并获取到url
                    submitActive(0);
                } else {
                    //开始发布课程的接口调用
                    releaseCurriculum();
                }
                break;
            case R.id.ll_time:
                // The chosen range comes back through onActivityResult under REQUEST_ACTIVE_TIME.
                Intent intent = new Intent(PublishingServiceActivity.this, DateTimeSelectActivity.class);
                startActivityForResult(intent, REQUEST_ACTIVE_TIME);
                break;


        }
    }


    /**
     * Uploads the photo at currentItem. On success it appends the returned URL and calls itself
     * for the next index, so the uploads run one after another in list order. Any failure, bad
     * status or parse error stops the chain, closes the dialog and shows a toast. For three
     * photos: index 0 appends "u0,", index 1 appends "u1,", and index 2 appends "u2" and then
     * calls releaseCurriculum.
     */
    private void submitActive(int currentItem) {
        myOkHttp.upload()
                .url("https://api.service.example/Home/user/add_photos")
                .addFile("file", new File(photoPaths.get(currentItem)))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(PublishingServiceActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int statusss = response.getInt("status");
                            String msg = response.getString("msg");
                            if (statusss == 1) {
                                // A comma follows every URL except the one for the last index, so
                                // the joined string has no trailing separator.
                                if (currentItem != (photoPaths.size() - 1)) {
                                    uploadPath.append(response.getString("data") + ",");
                                    submitActive(currentItem + 1);
                                } else {
                                    uploadPath.append(response.getString("data"));
                                    //开始发布课程的接口调用
                                    releaseCurriculum();
                                }
                            } else {
                                // A status other than 1 ends the chain here, and the later photos
                                // are not uploaded. The server's message is shown.
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(PublishingServiceActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            // A response without the expected status, msg or data keys lands here
                            // and ends the chain the same way.
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(PublishingServiceActivity.this, e.getMessage());
                        }

                    }
                });
    }

    /**
     * Works out price from the free or paid choice, then sends one multipart request carrying
     * every form field, the comma-joined detail photo URLs and the cover file. It runs either
     * straight from submit or after the last photo upload.
     */
    private void releaseCurriculum() {
        // Free is selected, or no choice was made.
        if (!isInputPrice) {
            price = 0;
        } else {
            // Paid is selected but the field is left empty, which counts as 0.
            if (et_money.getText().toString().isEmpty()) {
                price = 0;
            } else {
                try {
                    // For example, "12.5" becomes 12.5. Text that does not parse closes the
                    // dialog, shows a toast and returns before any request is built.
                    price = Double.parseDouble(et_money.getText().toString());
                } catch (NumberFormatException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请输入正确的价格");
                    return;
                }
            }
        }
        // The stored token goes in as key. Every text field is read from its view at this moment,
        // not from values captured earlier.
        myOkHttp.upload()
                .url("https://api.service.example/Home/sports/add_course")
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
                .addParam("cat_id", String.valueOf(6))
                .addParam("price", String.valueOf(price))
                .addParam("content", et_content.getText().toString())
                .addParam("content_img", uploadPath.toString())
                .addFile("file", new File(selectCoverPath))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(PublishingServiceActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int statusss = response.getInt("status");
                            String msg = response.getString("msg");
                            // The dialog is closed before the status is checked, so it closes on
                            // both outcomes.
                            dialog.cancel();
                            isDialogShow = false;
                            // On status 1, data is read as an integer course id. It is passed to
                            // PhysicalExaminationItemsActivity, and this screen finishes so that
                            // back does not return to the filled form.
                            if (statusss == 1) {
                                int course_id = response.getInt("data");
                                Intent intent = new Intent(PublishingServiceActivity.this, PhysicalExaminationItemsActivity.class);
                                intent.putExtra("course_id", course_id);
                                startActivity(intent);
                                finish();
                            }

                            // Runs for both outcomes, so the server's message is shown whether the
                            // publish succeeded or not.
                            ToastUtils.showMessage(PublishingServiceActivity.this, msg);
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(PublishingServiceActivity.this, e.getMessage());
                        }

                    }
                });
    }

    /**
     * Builds a new headcount popup with a new adapter each time it is opened. A tap on an item
     * records its position at once. Confirm copies that label into tv_peopelCount, or asks for a
     * choice while none is made. Cancel only dismisses, and selectPeopelCount keeps whatever was
     * last tapped.
     */
    private void showPeopelCountWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        peopelCountRecyclerViewAdapter = new PeopelCountRecyclerViewAdapter(this, countString);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(peopelCountRecyclerViewAdapter);
        peopelCountRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                selectPeopelCount = position;
            }
        });
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(divider);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectPeopelCount != -1) {
                    tv_peopelCount.setText(countString.get(selectPeopelCount));
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(PublishingServiceActivity.this, "请选择课程人数");
                }
            }
        });
        // Full width and a fixed 295dp height, converted to pixels for this device.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 295));
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable with a transparent background set, so a tap outside the
        // popup dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        //设置屏幕透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every dismissal, by button or by outside tap, restores full window opacity through
            // this listener.
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Anchored to the bottom and lifted by the navigation bar's height. Disabled clipping lets
        // the popup be placed at that offset.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity window to 30 percent opacity while the popup is visible.
        backgroundAlpha(0.3f);
    }

    /**
     * 设置window透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the activity window's alpha. The popups call it with 0.3 when shown and with 1 from
        // their dismiss listeners.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // The dim-behind flag is added on every call and is never cleared here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds the cover popup with camera, album and cancel buttons. Both picking paths load the
     * image into iv_photo, show it in place of the add placeholder, dismiss the popup and store
     * the path in selectCoverPath, which submit requires.
     */
    private void showPhotoSelectWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView tv_photoGraph = view.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes a single photo. The callback receives the file path of the captured image.
                Album.camera(PublishingServiceActivity.this)
                        .image() // Image capture.
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                //拿到单张图片的地址
                                ToastUtils.showMessage(PublishingServiceActivity.this, result);
                                // The picture is loaded from the local file path, so iv_photo
                                // shows exactly the file that will be uploaded as the cover.
                                Glide.with(PublishingServiceActivity.this).load(new File(result)).into(iv_photo);
                                iv_photo.setVisibility(View.VISIBLE);
                                ll_add_photo.setVisibility(View.GONE);
                                popupWindow.dismiss();
                                // The stored path replaces any earlier cover. The submit check
                                // reads this field.
                                selectCoverPath = result;
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                // Backing out of the camera still closes the popup, which restores
                                // window opacity through the dismiss listener.
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        TextView tv_select_from_album = view.findViewById(R.id.tv_select_from_album);
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.image(PublishingServiceActivity.this) // Image selection.
                        .singleChoice()
                        .columnCount(3)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            // Single-choice mode returns one file, so the first element is the
                            // picked image.
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                //取到单张图片
                                AlbumFile albumFile = result.get(0);
                                ToastUtils.showMessage(getApplicationContext(), albumFile.getPath());
                                Glide.with(PublishingServiceActivity.this).load(new File(albumFile.getPath())).into(iv_photo);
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
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Width matches the screen, and the height wraps the three buttons, unlike the
        // fixed-height headcount popup.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        //设置屏幕透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Takes the date and time range picked in DateTimeSelectActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the earlier values and the displayed text as they
        // were.
        if (requestCode == REQUEST_ACTIVE_TIME && resultCode == RESULT_OK) {
            // Reads all four extras together. A missing key gives null for that field.
            Bundle bundle = data.getExtras();
            startDate = bundle.getString("start_date");
            startTime = bundle.getString("start_time");
            endDate = bundle.getString("end_date");
            endTime = bundle.getString("end_time");
            // Shows the range as "D1-D2 T1-T2", with the start and end dates first and the start
            // and end times after.
            tv_time.setText(startDate + "-" + endDate + " " + startTime + "-" + endTime);
        }


    }

    /**
     * Shows a new loading dialog with the given hint text. It cannot be cancelled by touch or
     * back, so it stays until one of the request callbacks cancels it.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))//设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }


    /**
     * Wraps the hint in a span sized to 14, so only the hint text gets this size and typed text
     * keeps the EditText's own size.
     */
    private void initHint(EditText editText,String hintText){
                SpannableString ss = new SpannableString(hintText);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass,0,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }
}
