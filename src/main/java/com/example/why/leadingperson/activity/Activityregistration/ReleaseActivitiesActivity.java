/*
 * Collects the fields for a new group activity (theme, type, time range, address, headcount,
 * visible city, price, cover image and up to nine detail photos) and posts them to the server.
 * Popups, the date/time screen, the city picker and the album or camera write their picks into
 * fields such as selectedTypePosition, selectPeopelCount, startDate, city, selectCoverPath and
 * photoPaths. Tapping submit checks those fields in a fixed order, then shows a blocking dialog.
 * It uploads the detail photos one after another through submitActive, and only then calls
 * releaseActive to send the form with the cover file. A successful post returns RESULT_OK and
 * closes the screen; every failure path cancels the dialog and shows a toast.
 */
package com.example.why.leadingperson.activity.Activityregistration;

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
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseActivitiesActivity extends BaseActivity {

    /**
     * Built at field initialisation with this activity. It is used only when the city picker asks
     * to locate: it requests the location, storage and phone-state permissions before
     * locationService is started.
     */
    final
    RxPermissions rxPermissions = new RxPermissions(this);

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_peopelCount)
    TextView tv_peopelCount;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.ll_add_image)
    RelativeLayout llAddImage;
    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;


    /**
     * One popup field is shared by the type, headcount and photo popups. Each show method replaces
     * it, so the cancel and confirm buttons dismiss whichever window was created most recently;
     * only one is on screen at a time because each popup takes focus.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private SportTypeRecyclerViewAdapter sportTypeRecyclerViewAdapter;
    /**
     * Starts empty and is replaced when the category request in onCreate succeeds. Until then the
     * type popup lists nothing and its confirm button does nothing. At submit,
     * selectedTypePosition indexes this list to pick the cat_id.
     */
    private List<SportsCat> catList = new ArrayList<>();
    /**
     * Holds the fixed headcount labels. selectPeopelCount indexes this list, and the chosen label
     * text itself is sent as the scale parameter.
     */
    private List<String> countString = new ArrayList<>();
    /**
     * -1 means no type has been chosen. The popup item click sets it as soon as an item is tapped,
     * before the confirm button is pressed; submit refuses to proceed while it is -1.
     */
    private int selectedTypePosition = -1; // 从0开始
    /**
     * Works the same way as selectedTypePosition, but for the headcount list. It stays -1 until a
     * headcount item is tapped, and submit checks for that value.
     */
    private int selectPeopelCount = -1;
    private PeopelCountRecyclerViewAdapter peopelCountRecyclerViewAdapter;
    /**
     * Read from the launching intent and sent as group_id; it falls back to 0 when the extra is
     * absent.
     */
    private int group_id;

    /**
     * Request code for the date/time screen; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_ACTIVE_TIME = 0x001;
    @BindView(R.id.et_active_theme)
    EditText etActiveTheme;
    @BindView(R.id.ll_free)
    LinearLayout ll_free;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.iv_free_image)
    ImageView iv_free_image;
    @BindView(R.id.iv_money_image)
    ImageView iv_money_image;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ll_add_photo_list)
    LinearLayout ll_add_photo_list;
    @BindView(R.id.recyclerView)
    RecyclerView rv_photo_list;

    private AddPhotoRecyclerviewAdapter addPhotoRecyclerviewAdapter;
    /**
     * Set by either the camera or the single-choice album callback. Submit requires it, and
     * releaseActive sends it as the multipart file part.
     */
    private String selectCoverPath;
    /**
     * Paths of the detail photos. The album picker is limited to 9 minus the current size, which
     * caps this list at nine entries.
     */
    private List<String> photoPaths = new ArrayList<>();
    String city;

    /**
     * Becomes true after the paid option is tapped and false after the free option. releaseActive
     * parses et_money only while this is true; otherwise the price is 0.
     */
    private boolean
    isInputPrice = false;

    /**
     * The four date/time strings come together from the date/time screen. Only startDate is
     * checked at submit, and all four are sent to the server.
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private MyOkHttp myOkHttp;
    private double price;
    private boolean isDialogShow = false;
    private ZLoadingDialog dialog;
    /**
     * Collects the server paths returned for the detail photos, joined by commas; for three photos
     * it ends as "a,b,c". It is cleared at every submit so that a retry does not repeat earlier
     * paths.
     */
    private StringBuffer uploadPath = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_activities);
        ButterKnife.bind(this);
        group_id = getIntent().getIntExtra("group_id", 0);
        // Uses the HTTP client owned by the application, so requests share its configuration.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        // These five labels become both the headcount popup rows and the literal scale values sent
        // to the server.
        countString.add("10人");
        countString.add("20人");
        countString.add("50人");
        countString.add("100人");
        countString.add("200人");

        initHint(etActiveTheme, "请输入活动主题");
        initHint(et_address, "请输入活动地点");
        initHint(et_content, "请输入活动详情");

        // Three-column grid for the detail photos. Nested scrolling is turned off so the grid does
        // not run its own nested scroll.
        rv_photo_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_photo_list.setNestedScrollingEnabled(false);
        rv_photo_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Items in columns two and three get a 10dp left gap, and every item gets a 10dp
                // top gap. For example, positions 0, 3 and 6 start a row with no left gap, while
                // position 4 (4 % 3 = 1) gets one.
                if (parent.getChildLayoutPosition(view) != 0 && parent.getChildLayoutPosition(view) % 3 != 0) {
                    outRect.left = DeviceUtil.dpToPx(ReleaseActivitiesActivity.this, 10);
                }
                outRect.top = DeviceUtil.dpToPx(ReleaseActivitiesActivity.this, 10);
            }
        });

        // The listener is registered here and unregistered in onDestroy. Locating only begins when
        // the city picker's onLocate starts the service after permissions are granted.
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.registerListener(mListener);

        // Fetches the categories asynchronously with the stored token. On success the result is
        // cast to a list of SportsCat and replaces catList, which the type popup reads each time
        // it is opened.
        new DataRequest().getSportCat(SharedPreferencesUtil.getInstance(this).getToken(), new OnDataRequest() {
            @Override
            public void onSuccess(Object extra) {
                catList = (List<SportsCat>) extra;
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showMessage(getApplicationContext(), "获取运动团类别失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same listener instance that was registered in onCreate, so the
        // application-wide location service no longer calls back into this finished activity.
        locationService.unregisterListener(mListener);
        super.onDestroy();
    }


    /**
     * ButterKnife routes clicks on every listed view here; the view id selects the branch.
     */
    @OnClick({R.id.ll_type, R.id.ll_time, R.id.ll_city, R.id.ll_count, R.id.ll_free, R.id.ll_money, R.id.ll_back, R.id.tv_submit, R.id.ll_add_photo, R.id.iv_photo, R.id.ll_add_photo_list, R.id.ll_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type: {
                showTypeSelectWindow();
                break;
            }
            case R.id.ll_time: {
                // The date/time screen is expected to return start_date, start_time, end_date and
                // end_time, which onActivityResult reads.
                Intent intent = new Intent(this, DateTimeSelectActivity.class);
                startActivityForResult(intent, REQUEST_ACTIVE_TIME);
                break;
            }
            case R.id.ll_city: {// select city
                CityPicker cityPicker = CityPicker.getInstance();
                cityPicker.setFragmentManager(getSupportFragmentManager())
                        .enableAnimation(false);

                // If the application already has a location with a city, it is pre-filled as the
                // located city with every 市 character removed, so a name ending in 市 appears
                // without that suffix.
                if (MyApplication.getInstance().location.getCity() != null) {
                    String city = MyApplication.getInstance().location.getCity();
                    String LocatedCity = city.replace("市", "");
                    cityPicker.setLocatedCity(new LocatedCity(LocatedCity, "", ""));
                }

                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A pick stores the city name both in the city field, which submit checks,
                        // and in tv_city, whose text is the value actually sent as visible_city.
                        if (data != null) {
                            city = data.getName();
                            tv_city.setText(city);
                        }
                    }

                    @Override
                    public void onLocate() {
                        //开始定位
                        rxPermissions.request(
                                Manifest.permission.ACCESS_FINE_LOCATION,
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
            }
            case R.id.ll_count: {
                showPeopelCountWindow();
                break;
            }
            case R.id.ll_free: {
                // Free option: it swaps the selection icons, hides the keyboard, locks the price
                // field showing "0", and clears isInputPrice so releaseActive sends a price of 0.
                iv_free_image.setBackgroundResource(R.mipmap.set_select);
                iv_money_image.setBackgroundResource(R.mipmap.set_unselect);
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(et_money.getWindowToken(), 0);
                et_money.setEnabled(false);
                et_money.setText("0");
                et_money.setCursorVisible(false);
                isInputPrice = false;
                break;
            }
            case R.id.ll_money: {
                // Paid option: it enables and focuses the price field, clears it, and shows the
                // keyboard. Setting isInputPrice makes releaseActive parse whatever is typed.
                iv_free_image.setBackgroundResource(R.mipmap.set_unselect);
                iv_money_image.setBackgroundResource(R.mipmap.set_select);
                et_money.setEnabled(true);
                et_money.setFocusable(true);
                et_money.setFocusableInTouchMode(true);
                et_money.requestFocus();
                et_money.setText("");
                et_money.setCursorVisible(true);
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(et_money, 0);
                isInputPrice = true;
                break;
            }
            // The cover image and its empty placeholder both open the same camera-or-album popup,
            // so an already chosen cover can be replaced.
            case R.id.iv_photo:
            case R.id.ll_add_photo: {
                showPhotoSelectWindow();
                break;
            }
            case R.id.ll_add_photo_list: {
                // Multiple choice, limited to the remaining slots. For example, with 4 photos
                // already chosen, up to 5 more can be picked.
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
                                // 最多9张，选满后隐藏添加入口
                                if (photoPaths.size() == 9) {
                                    ll_add_photo_list.setVisibility(View.GONE);
                                }
                                // The adapter is created on the first album result and reused
                                // afterwards. Every result then hands it the same list and redraws
                                // the grid.
                                if (addPhotoRecyclerviewAdapter == null) {
                                    addPhotoRecyclerviewAdapter = new AddPhotoRecyclerviewAdapter(ReleaseActivitiesActivity.this, photoPaths);
                                    rv_photo_list.setAdapter(addPhotoRecyclerviewAdapter);
                                }
                                addPhotoRecyclerviewAdapter.setNewData(photoPaths);
                                addPhotoRecyclerviewAdapter.notifyDataSetChanged();
                            }
                        })
                        .start();
                break;
            }
            case R.id.ll_back: {
                finish();
                break;
            }
            case R.id.tv_submit: {
                // The checks run in this order, and the first one that fails shows its toast and
                // returns before any dialog or upload starts. The price and the detail photos are
                // not required.
                if (etActiveTheme.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入活动名称");
                    return;
                }

                if (selectedTypePosition == -1) {
                    ToastUtils.showMessage(this, "请选择活动类型");
                    return;
                }

                if (startDate == "" || startDate == null) {
                    ToastUtils.showMessage(this, "请设置活动时间");
                    return;
                }
                if (et_address.getText().length() == 0) {
                    ToastUtils.showMessage(this, "请输入活动地点");
                    return;
                }
                if (selectPeopelCount == -1) {
                    ToastUtils.showMessage(this, "请设置活动人数");
                    return;
                }
                if (city == "" || city == null) {
                    ToastUtils.showMessage(this, "请设置活动可见城市");
                    return;
                }

                if (selectCoverPath == "" || selectCoverPath == null) {
                    ToastUtils.showMessage(this, "请设置活动封面图片");
                    return;
                }

                // uploadPath is reset first. The dialog must exist before any request starts,
                // because every callback in submitActive and releaseActive cancels it.
                uploadPath.setLength(0);
                showDialog("发布中");

                // With no detail photos the form is posted at once with an empty content_img.
                // Otherwise the upload chain starts at index 0 and ends in releaseActive.
                if (photoPaths.size() == 0) {
                    releaseActive();
                } else {
                    submitActive(0);
                }

                break;
            }
        }
    }

    // 逐张上传图片，全部上传完成后发布活动
    private void submitActive(int position) {
        // Uploads one detail photo, the one at position, and on success either moves on to
        // position + 1 or, after the last photo, posts the form. With three photos, uploadPath
        // grows to "a,", then "a,b,", then "a,b,c" before releaseActive runs. Any failure cancels
        // the dialog and stops the chain; paths already appended stay until the next submit clears
        // them.
        myOkHttp.upload()
                .url("http://app-server.example/Home/user/add_photos")
                .addFile("file", new File(photoPaths.get(position)))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ReleaseActivitiesActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // A status of 1 marks success and the data field carries the stored
                            // path. Any other status shows the server's msg and ends the chain.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");

                            if (status == 1) {
                                // The last index is checked against the size of photoPaths at the
                                // moment the response arrives. Every photo except the last gets a
                                // trailing comma, so the joined string has no trailing comma.
                                if (position != photoPaths.size() - 1) {
                                    uploadPath.append(response.getString("data") + ",");
                                    submitActive(position + 1);
                                } else {
                                    uploadPath.append(response.getString("data"));
                                    releaseActive();
                                }
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(ReleaseActivitiesActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ReleaseActivitiesActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Works out the price, then posts the whole form with the cover image. In paid mode an empty
     * field gives 0, "12.5" gives 12.5, and text that does not parse cancels the dialog, shows a
     * toast and sends nothing. In free mode the price is always 0.
     */
    private void releaseActive() {
        if (isInputPrice) {
            if (et_money.getText().toString().isEmpty()) {
                price = 0;
            } else {
                try {
                    price = Double.parseDouble(et_money.getText().toString());
                } catch (NumberFormatException e) {
                    dialog.cancel();
                    isDialogShow = false;
                    ToastUtils.showMessage(this, "请输入正确的费用");
                    return;
                }
            }
        } else {
            price = 0;
        }

        // Multipart post of the form. scale is the headcount label, visible_city is tv_city's
        // text, and cat_id comes from catList at selectedTypePosition. price is written by
        // String.valueOf, so 0 becomes "0.0". content_img is the comma-joined list of uploaded
        // paths, and the cover goes in as the file part.
        myOkHttp.upload()
                .url("https://app-server.example/Home/activity/add_activity")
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
                .addParam("price", String.valueOf(price))//费用
                .addParam("content", et_content.getText().toString())
                .addParam("content_img", uploadPath.toString())
                .addFile("file", new File(selectCoverPath))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.cancel();
                        isDialogShow = false;
                        ToastUtils.showMessage(ReleaseActivitiesActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // The dialog is closed before checking the status. On status 1 the
                            // screen returns RESULT_OK and finishes, and the server msg is shown
                            // as a toast either way.
                            dialog.cancel();
                            isDialogShow = false;
                            if (status == 1) {
                                Intent intent = new Intent();
                                ReleaseActivitiesActivity.this.setResult(RESULT_OK, intent);
                                ReleaseActivitiesActivity.this.finish();
                            }
                            ToastUtils.showMessage(ReleaseActivitiesActivity.this, msg);
                        } catch (JSONException e) {
                            dialog.cancel();
                            isDialogShow = false;
                            ToastUtils.showMessage(ReleaseActivitiesActivity.this, e.getMessage());
                        }
                    }
                });
    }

    //定位时使用
    LocationService locationService;
    /**
     * Ignores a null location or a server-error result, and keeps the service running so it can
     * try again. Otherwise it stops the service and hands the city name unchanged to the city
     * picker as a successful locate.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {// 定位回调
            if (null == location || location.getLocType() == BDLocation.TypeServerError) {//定位失败
                return;
            }
            StringBuffer sb = new StringBuffer(256);
            sb.append(location.getCity());
            locationService.stop();//定位成功
            CityPicker.getInstance().locateComplete(new LocatedCity(sb.toString(), "", ""), LocateState.SUCCESS);
        }
    };

    /**
     * Builds a new adapter over the current catList each time it opens, so categories that arrive
     * later are shown. Tapping a row records selectedTypePosition, and confirm copies that
     * category's name into tv_type. The popup is 295dp high and anchored at the bottom; the window
     * behind it is dimmed to 0.3 until dismissal restores 1.0.
     */
    private void showTypeSelectWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        sportTypeRecyclerViewAdapter = new SportTypeRecyclerViewAdapter(this, catList);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(sportTypeRecyclerViewAdapter);
        sportTypeRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                selectedTypePosition = position;
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);

        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no categories loaded, confirm returns and leaves the popup open.
                if (catList.size() == 0) {
                    return;
                }

                if (selectedTypePosition != -1) {
                    tv_type.setText(catList.get(selectedTypePosition).getCat_name());
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(ReleaseActivitiesActivity.this, "请选择一个类别");
                }
            }
        });
        // 创建一个PopupWindow
        // 参数1：width 指定PopupWindow的宽度
        // 参数2：height 指定PopupWindow的高度
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 295));
        popupWindow.setContentView(contentView);
        // Outside-touchable and focusable with a transparent background drawable, so a tap outside
        // the popup dismisses it and it receives key and touch focus.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clipping is off, so the window may be placed past the screen edges.
        popupWindow.setClippingEnabled(false);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // 显示PopupWindow
        // 参数1：rootView 指定PopupWindow的显示位置
        // 参数2：Gravity PopupWindow的对齐方式
        // 参数3：x x和y值，指定PopupWindow出现在坐标点x,y
        // 参数4：y
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * Same popup layout and behaviour as the type popup, but listing the fixed headcount labels.
     * Tapping a row records selectPeopelCount, and confirm copies the label into tv_peopelCount.
     */
    private void showPeopelCountWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        peopelCountRecyclerViewAdapter = new PeopelCountRecyclerViewAdapter(this, countString);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(peopelCountRecyclerViewAdapter);
        peopelCountRecyclerViewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                selectPeopelCount = position;
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);

        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the popup only once a row has been tapped; otherwise it asks for
                // a headcount and stays open.
                if (selectPeopelCount != -1) {
                    tv_peopelCount.setText(countString.get(selectPeopelCount));
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(ReleaseActivitiesActivity.this, "请选择活动人数");
                }
            }
        });
        // 创建一个PopupWindow
        // 参数1：width 指定PopupWindow的宽度
        // 参数2：height 指定PopupWindow的高度
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(this, 295));
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // 显示PopupWindow
        // 参数1：rootView 指定PopupWindow的显示位置
        // 参数2：Gravity PopupWindow的对齐方式
        // 参数3：x x和y值，指定PopupWindow出现在坐标点x,y
        // 参数4：y
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    /**
     * 设置屏幕背景透明效果
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window: 0.3 while a popup is open, 1.0 when it
        // is dismissed. FLAG_DIM_BEHIND is added on every call, including the restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Offers camera capture or a single album pick for the cover. Either result loads the image
     * into iv_photo with Glide, swaps the placeholder for the image, stores selectCoverPath and
     * dismisses the popup, and cancelling also dismisses it. Unlike the list popups, its height
     * wraps its content.
     */
    private void showPhotoSelectWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);

        TextView tv_photoGraph = (TextView) contentView.findViewById(R.id.tv_photoGraph);
        tv_photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(ReleaseActivitiesActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                // Shows the captured file path as a toast before displaying it.
                                ToastUtils.showMessage(ReleaseActivitiesActivity.this, result);
                                Glide.with(ReleaseActivitiesActivity.this).load(new File(result)).into(iv_photo);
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

        TextView tv_select_from_album = (TextView) contentView.findViewById(R.id.tv_select_from_album);
        tv_select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(ReleaseActivitiesActivity.this)
                        .singleChoice()
                        .columnCount(3)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // Single-choice mode, so the first entry is the only pick.
                                AlbumFile albumFile = result.get(0);
                                ToastUtils.showMessage(getApplicationContext(), albumFile.getPath());
                                Glide.with(ReleaseActivitiesActivity.this).load(new File(albumFile.getPath())).into(iv_photo);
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

        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 创建一个PopupWindow
        // 参数1：width 指定PopupWindow的宽度
        // 参数2：height 指定PopupWindow的高度
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // 显示PopupWindow
        // 参数1：rootView 指定PopupWindow的显示位置
        // 参数2：Gravity PopupWindow的对齐方式
        // 参数3：x x和y值，指定PopupWindow出现在坐标点x,y
        // 参数4：y
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        backgroundAlpha(0.3f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a confirmed result from the date/time screen; backing out leaves the
        // earlier values in place. The label reads start date, dash, end date, a space, then start
        // time, dash, end time.
        if (requestCode == REQUEST_ACTIVE_TIME && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            startDate = bundle.getString("start_date");
            startTime = bundle.getString("start_time");
            endDate = bundle.getString("end_date");
            endTime = bundle.getString("end_time");
            tv_time.setText(startDate + "-" + endDate + " " + startTime + "-" + endTime);
        }
    }

    /**
     * Creates a new dialog for each submit and keeps it in the dialog field, where the request
     * callbacks cancel it. It can be dismissed neither by touching outside nor by going back, so
     * only those callbacks close it.
     */
    private void showDialog(String title) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(title)
                .setHintTextSize(16)//设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))//设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Applies a 14dp absolute size span over the whole hint, so the hint text is 14dp whatever
     * text size the field itself uses.
     */
    private void initHint(EditText editText, String hint) {
        //新建一个可以添加属性的文本对象
        SpannableString ss = new SpannableString(hint);
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        //附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置hint
        editText.setHint(new SpannedString(ss));
    }
}
