/*
 * Shows a health-service provider's profile page and lets a visitor contact them or lets the owner
 * manage their own listing. onCreate reads the provider id from the intent, registers the location
 * listener and starts the detail request. A successful response is parsed into a HealthMain that
 * is kept in a field, and setData then fills every view from it. onViewClicked reads that field to
 * decide which screen to open or which request to send: toggling order-taking, or changing the
 * service city chosen through CityPicker and the location listener. All requests share one loading
 * dialog, held in a field: showDialog opens it and the network or image callbacks close it.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.HealthMainGroupRecyclerviewAdapter;
import com.example.why.leadingperson.adapter.SiteListRecyclerviewAdapter;
import com.example.why.leadingperson.adapter.SportsGroupMainPhotoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Chat;
import com.example.why.leadingperson.bean.ChatDao;
import com.example.why.leadingperson.bean.HealthMain;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.LocateState;
import com.zhouwei.blurlibrary.EasyBlur;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康服务主页面
 */

public class HealthServiceMainActivity extends BaseActivity {

    @BindView(R.id.btn_onLine)
    Button btnOnLine;
    @BindView(R.id.btn_service)
    Button btnService;
    @BindView(R.id.btn_start_the_receipt)
    Button btn_start_the_receipt;
    @BindView(R.id.btn_stop_the_receipt)
    Button btn_stop_the_receipt;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_cat_name)
    TextView tv_cat_name;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_qualification)
    TextView tv_qualification;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;

    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.tv_consulting_price)
    TextView tv_consulting_price;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_service_adress)
    TextView tv_service_adress;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.recyclerView_ads)
    RecyclerView recyclerView_ads;
    @BindView(R.id.rv_sportsGroup)
    RecyclerView rv_sportsGroup;
    @BindView(R.id.rv_zizhi)
    RecyclerView rv_zizhi;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.ll_ratingbar)
    LinearLayout ll_ratingbar;
    @BindView(R.id.ll_site)
    LinearLayout ll_site;
    @BindView(R.id.ll_service_address)
    LinearLayout ll_service_address;
    @BindView(R.id.ll_more_group)
    LinearLayout ll_more_group;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    /**
     * Shared HTTP client taken from the application in onCreate; every request below goes through
     * it, so it must be set before getHealthMainDetails runs.
     */
    private MyOkHttp myOkHttp;
    /**
     * Stays null until the detail request succeeds and parses completely; most click cases check
     * for null before reading it.
     */
    private HealthMain healthMain;
    /**
     * Provider id from the "id" intent extra, 0 when absent; it is sent as the "id" parameter of
     * every request and passed on as a String to the edit screens.
     */
    private int id;
    private HealthMainGroupRecyclerviewAdapter healthMainGroupRecyclerviewAdapter;
    private SiteListRecyclerviewAdapter siteListRecyclerviewAdapter;
    private SportsGroupMainPhotoRecyclerViewAdapter photoAdapter;
    /**
     * The loading dialog most recently opened by showDialog; each call replaces the reference, and
     * the callbacks dismiss or cancel whichever dialog it points to at that moment.
     */
    private ZLoadingDialog dialog;

    /**
     * Built at field initialisation with this activity; used only when the city picker asks for
     * the current location.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Set true by showDialog and set false wherever a callback closes the dialog, so it tracks
     * whether a loading dialog is open.
     */
    private boolean isDialogShow = false;
    //定位相关
    LocationService locationService;

    /**
     * Receives fixes from the shared location service once onLocate starts it. A fix that is
     * non-null and not a server error has its city handed to CityPicker as a successful location.
     * Any other result is ignored, and the service keeps running.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // Holds only the city name; if getCity returns null, StringBuffer appends the text
                // "null".
                StringBuffer sb = new StringBuffer(256);
                sb.append(location.getCity());
                // Stopped after the first usable fix, so later fixes don't reach the picker again;
                // the service is started again only by the next onLocate.
                locationService.stop();
                // 132: 定位成功
                CityPicker.getInstance().locateComplete(new LocatedCity(sb.toString(), "", ""), LocateState.SUCCESS);
            }
        }
    };

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist. The listener
     * registered here is removed in onDestroy. The detail request starts last, once the client,
     * the id and the views are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_service_main);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;// okhttp工具类
        id = getIntent().getIntExtra("id", 0);
        // Bind the @BindView fields; the network callbacks and setData write to these views, so
        // binding has to happen before any request starts.
        ButterKnife.bind(this);
        locationService = ((MyApplication) getApplication()).locationService;
        // Pairs with the unregisterListener call in onDestroy; the service is shared through the
        // application, so a listener left registered would keep a reference to this finished
        // activity.
        locationService.registerListener(mListener);// 注册监听函数
        // Opens the loading dialog and sends the request; the dialog stays up until an error path
        // or the avatar load in setData closes it.
        getHealthMainDetails();
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy so no fix arrives after the activity is gone.
        locationService.unregisterListener(mListener);
        super.onDestroy();
    }

    /**
     * Posts the stored token and the provider id. On status 1, every field of "data" is read into
     * a new HealthMain, which is stored and rendered by setData. Any other status, a transport
     * failure or a parse error closes the dialog and shows the message instead.
     */
    private void getHealthMainDetails() {
        showDialog("加载中...");

        myOkHttp.post()
                .url("https://server.example/home/health/detail")
                .addParam("key", SharedPreferencesUtil.getInstance(HealthServiceMainActivity.this).getToken())
                .addParam("id", String.valueOf(id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Close the dialog here because setData, which would otherwise close it,
                        // never runs on this path.
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(HealthServiceMainActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);


                        try {

                            // Status 1 means success; any other value takes the else branch and
                            // shows the server's "msg" text.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Local object that hides the field of the same name; it is copied to
                            // the field only after the whole parse succeeds, so a half-filled
                            // object is never visible to the click handlers.
                            final HealthMain healthMain = new HealthMain();

                            if (status == 1) {
                                // getInt, getString, getDouble and getJSONArray throw
                                // JSONException when a key is missing or has the wrong type, so
                                // one bad field abandons the whole page through the catch below.
                                JSONObject jsonObject = response.getJSONObject("data");
                                healthMain.setId(jsonObject.getInt("id"));
                                healthMain.setUser_id(jsonObject.getInt("user_id"));
                                healthMain.setReal_name(jsonObject.getString("real_name"));
                                healthMain.setSex_id(jsonObject.getString("sex_id"));
                                healthMain.setBirth(jsonObject.getString("birth"));
                                healthMain.setPhone(jsonObject.getString("phone"));
                                healthMain.setId_card(jsonObject.getString("id_card"));
                                healthMain.setId_img1(jsonObject.getString("id_img1"));
                                healthMain.setId_img2(jsonObject.getString("id_img2"));
                                healthMain.setPeople_img(jsonObject.getString("people_img"));
                                healthMain.setIdentity_id(jsonObject.getInt("identity_id"));
                                healthMain.setQualification(jsonObject.getString("qualification"));
                                healthMain.setHobby(jsonObject.getString("hobby"));
                                healthMain.setUpload1(jsonObject.getString("upload1"));
                                healthMain.setUpload2(jsonObject.getString("upload2"));
                                healthMain.setUpload3(jsonObject.getString("upload3"));
                                healthMain.setUpload4(jsonObject.getString("upload4"));
                                healthMain.setUpload5(jsonObject.getString("upload5"));
                                healthMain.setUpload6(jsonObject.getString("upload6"));
                                healthMain.setIntroduce(jsonObject.getString("introduce"));
                                healthMain.setStatus(jsonObject.getInt("status"));
                                healthMain.setAdd_time(jsonObject.getInt("add_time"));

                                List<String> list1 = new ArrayList<>();
                                // Site entries are copied as strings in array order; an empty
                                // array gives an empty list, which later makes the start-order
                                // button refuse to start.
                                JSONArray jsonArray1 = jsonObject.getJSONArray("site");
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    list1.add(jsonArray1.getString(i));
                                }
                                healthMain.setSite(list1);
                                healthMain.setService_ads(jsonObject.getString("service_ads"));
                                healthMain.setConsulting_price(jsonObject.getDouble("consulting_price"));
                                healthMain.setService_price(jsonObject.getDouble("service_price"));
                                healthMain.setType_door(jsonObject.getInt("type_door"));
                                healthMain.setType_order(jsonObject.getInt("type_order"));
                                healthMain.setOrder_num(jsonObject.getInt("order_num"));
                                healthMain.setHead_img(jsonObject.getString("head_img"));
                                healthMain.setIdentity(jsonObject.getString("identity"));
                                healthMain.setEvaluation(jsonObject.getInt("evaluation"));

                                List<String> list2 = new ArrayList<>();
                                // Parsed and stored, but setData builds the certificate gallery
                                // from upload1 to upload6 rather than from this list.
                                JSONArray jsonArray2 = jsonObject.getJSONArray("certificate");
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    list2.add(jsonArray2.getString(i));
                                }
                                healthMain.setCertificate(list2);

                                List<HealthMain.GroupsBean> list3 = new ArrayList<>();
                                JSONArray jsonArray3 = jsonObject.getJSONArray("groups");

                                // Each element of "groups" becomes one GroupsBean, in array order,
                                // and is shown in the sports-group list.
                                for (int i = 0; i < jsonArray3.length(); i++) {
                                    HealthMain.GroupsBean bean = new HealthMain.GroupsBean();
                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(i);
                                    bean.setName(jsonObject3.getString("name"));
                                    bean.setCover(jsonObject3.getString("cover"));
                                    bean.setCat_id(jsonObject3.getInt("cat_id"));
                                    bean.setIs_chain(jsonObject3.getInt("is_chain"));
                                    bean.setGroup_id(jsonObject3.getInt("group_id"));
                                    bean.setCount(jsonObject3.getInt("count"));
                                    bean.setCat_name(jsonObject3.getString("cat_name"));
                                    list3.add(bean);
                                }


                                healthMain.setGroups(list3);

                                healthMain.setIs_me(jsonObject.getInt("is_me"));

                                // Publish the fully parsed object before setData, because setData
                                // and every later click read the field rather than the local copy.
                                HealthServiceMainActivity.this.healthMain = healthMain;
                                setData();
                            } else {
                                // Non-success status: setData is skipped, so the dialog has to be
                                // closed here.
                                dialog.dismiss();
                                isDialogShow = false;
                                ToastUtils.showMessage(HealthServiceMainActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            // Only parsing can throw here, because setData throws no
                            // JSONException; the page stays unfilled and healthMain keeps its
                            // previous value.
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(HealthServiceMainActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fills the page from healthMain. is_me == 0 means a visitor, who gets the consult and service
     * buttons. Any other value means the owner, who gets the edit link and one of the start or
     * stop order buttons. The loading dialog is closed by the avatar image callbacks, not at the
     * end of this method.
     */
    private void setData() {

        int identity_id = healthMain.getIdentity_id();
        //判断是否是自己
        if (healthMain.getIs_me() == 0) {
            if (healthMain.getConsulting_price() == 0) {
                btnOnLine.setText("在线咨询");
            } else {
                btnOnLine.setText("在线咨询");
            }

            if (healthMain.getService_price() == 0) {
                btnService.setText("线下服务");
            } else {
                btnService.setText("线下服务");
            }
            // Identities 1, 2, 3, 4, 5 and 8 show both contact buttons; every other identity, such
            // as 6 or 7, shows only the online-consult button.
            if (identity_id == 1 || identity_id == 2 || identity_id == 3 || identity_id == 4 || identity_id == 5 || identity_id == 8) {
                btnOnLine.setVisibility(View.VISIBLE);
                btnService.setVisibility(View.VISIBLE);
            } else {
                btnOnLine.setVisibility(View.VISIBLE);
            }
        } else {
            tv_edit.setVisibility(View.VISIBLE);
            //判断是否已开启接单
            if (healthMain.getType_order() == 0) {
                btn_start_the_receipt.setVisibility(View.VISIBLE);
            } else {
                btn_stop_the_receipt.setVisibility(View.VISIBLE);
            }

        }
        //设置资质证书
        List<String> certificates = new ArrayList<>();
        // The nesting stops at the first empty slot. For example, if upload1 and upload2 are set,
        // upload3 is "" and upload4 is set, only two images are collected. If upload1 is "", the
        // list stays empty.
        if (!"".equals(healthMain.getUpload1())) {
            certificates.add(healthMain.getUpload1());
            if (!"".equals(healthMain.getUpload2())) {
                certificates.add(healthMain.getUpload2());
                if (!"".equals(healthMain.getUpload3())) {
                    certificates.add(healthMain.getUpload3());
                    if (!"".equals(healthMain.getUpload4())) {
                        certificates.add(healthMain.getUpload4());
                        if (!"".equals(healthMain.getUpload5())) {
                            certificates.add(healthMain.getUpload5());
                            if (!"".equals(healthMain.getUpload6())) {
                                certificates.add(healthMain.getUpload6());

                            }
                        }
                    }
                }
            }
        }
        // The gallery is configured only when there is at least one image; otherwise rv_zizhi gets
        // no layout manager or adapter.
        if (certificates.size() != 0) {
            rv_zizhi.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));

            photoAdapter = new SportsGroupMainPhotoRecyclerViewAdapter(this, certificates);
            rv_zizhi.setAdapter(photoAdapter);
            // Adds a 5dp left gap to every thumbnail except the one at position 0, giving even
            // spacing between images with no leading gap.
            rv_zizhi.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) != 0)
                        outRect.left = CompanyUtil.dp2px(getApplicationContext(), 5);
                }
            });
        }
        //设置头像
        Glide.with(getApplicationContext()).load("http://server.example" + healthMain.getHead_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                dialog.dismiss();
                isDialogShow = false;
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                iv_icon.setImageDrawable(circularBitmapDrawable);

                // A fast blur with radius 2 of the same bitmap used for the avatar becomes the
                // header background.
                Bitmap bitmap = EasyBlur.with(HealthServiceMainActivity.this)
                        .bitmap(resource)
                        .radius(2)
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                        .blur();

                iv_top_bg.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                dialog.dismiss();
                isDialogShow = false;
            }
        });

        tv_name.setText(healthMain.getReal_name());
        Drawable drawable;
        // Only the exact value "男" selects the male icon; any other value, including an empty
        // string, gets the female icon. A null sex_id would throw here.
        if (healthMain.getSex_id().equals("男")) {
            drawable = getResources().getDrawable(R.mipmap.sex_man);
        } else {
            drawable = getResources().getDrawable(R.mipmap.sex_woman);
        }
        tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv_cat_name.setText(healthMain.getIdentity());
        // The order count is wrapped in the label, so order_num 12 shows "接单(12)".
        tv_order_num.setText("接单(" + healthMain.getOrder_num() + ")");
        tv_qualification.setText(healthMain.getQualification());
        tv_hobby.setText(healthMain.getHobby());

        double consulting_pric = healthMain.getConsulting_price();
        double service_pric = healthMain.getService_price();

        //收费情况
        if (identity_id == 1 || identity_id == 4 || identity_id == 5 || identity_id == 8) {
            tv_consulting_price.setText("免费");
            if (service_pric == 0) {
                tv_service_price.setText("免费");
            } else {
                tv_service_price.setText("￥" + service_pric + "/次");
            }
        } else if (identity_id == 2 || identity_id == 3) {
            if (consulting_pric == 0) {
                tv_consulting_price.setText("免费");
            } else {
                tv_consulting_price.setText("￥" + consulting_pric + "/24h");
            }

            if (service_pric == 0) {
                tv_service_price.setText("免费");
            } else {
                tv_service_price.setText("￥" + service_pric + "/次");
            }
        } else if (identity_id == 6) {
            if (consulting_pric == 0) {
                tv_consulting_price.setText("免费");
            } else {
                tv_consulting_price.setText("￥" + consulting_pric + "/24h");
            }
        } else {
            if (consulting_pric == 0) {
                tv_consulting_price.setText("免费");
            } else {
                tv_consulting_price.setText("￥" + consulting_pric + "/h");
            }
        }


        //服务地点
        tv_service_adress.setText(healthMain.getService_ads());


        //约课场地
        recyclerView_ads.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // The two flags passed to the adapter are true when type_door is 1 and true when is_me is
        // non-zero. This adapter is what the start-order check reads later for its item count.
        siteListRecyclerviewAdapter = new SiteListRecyclerviewAdapter(this, healthMain.getSite(),
                healthMain.getType_door() == 1 ? true : false,
                healthMain.getIs_me() == 0 ? false : true);
        recyclerView_ads.setAdapter(siteListRecyclerviewAdapter);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // an enclosing scroll container; the same is done for the groups list below.
        recyclerView_ads.setNestedScrollingEnabled(false);
        //综合评价
        ratingBar.setStar(healthMain.getEvaluation() / 2);
        //介绍
        tv_introduce.setText(healthMain.getIntroduce());
        //运动小组
        rv_sportsGroup.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // The adapter receives the group list parsed from the response; an empty "groups" array
        // gives an empty list.
        healthMainGroupRecyclerviewAdapter = new HealthMainGroupRecyclerviewAdapter(this, healthMain.getGroups());
        rv_sportsGroup.setAdapter(healthMainGroupRecyclerviewAdapter);
        rv_sportsGroup.setNestedScrollingEnabled(false);
    }

    /**
     * Sends each bound click to its action by view id. The contact and order buttons read
     * healthMain without a null check; the other layout rows return early while it is still null.
     */
    @OnClick({R.id.btn_start_the_receipt, R.id.btn_stop_the_receipt, R.id.tv_edit, R.id.ll_site, R.id.ll_service_address, R.id.ll_more_group, R.id.ll_online, R.id.ll_service, R.id.ll_ratingbar, R.id.ll_top,
            R.id.btn_onLine, R.id.btn_service
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_onLine://在线咨询

                // Identities 1, 4, 5 and 8 always open a free chat. Identities 2, 3, 6 and 7 open
                // a chat only when the consulting price is 0 and otherwise go to order submission.
                // Any other identity does nothing.
                if (healthMain.getIdentity_id() == 1 || healthMain.getIdentity_id() == 4 || healthMain.getIdentity_id() == 5 || healthMain.getIdentity_id() == 8) {
                    //查询列表中是否存咨询了该成员
                    Chat chat1 = ((MyApplication) getApplication()).getDaoInstant()
                            .getChatDao()
                            .queryBuilder().where(ChatDao.Properties.UserPhone.eq(String.valueOf(healthMain.getPhone()))).unique();
                    if (chat1 == null) {
                        //在消息列表中添加该好友
                        Chat chat = new Chat();
                        chat.setUserPhone(healthMain.getPhone());
                        // The end time is stored as the literal "forever" for these free chats.
                        chat.setEndTime("forever");
                        ((MyApplication) getApplication()).getDaoInstant().getChatDao().insert(chat);

                    }

                    Intent intent = new Intent(this, OnlineConsultingActivity.class);
                    intent.putExtra("phone", healthMain.getPhone());
                    startActivity(intent);
                } else if (healthMain.getIdentity_id() == 2 || healthMain.getIdentity_id() == 3 || healthMain.getIdentity_id() == 6 || healthMain.getIdentity_id() == 7) {
                    //判断是否免费
                    if (healthMain.getConsulting_price() == 0) {
                        //查询列表中是否存咨询了该成员
                        Chat chat1 = ((MyApplication) getApplication()).getDaoInstant()
                                .getChatDao()
                                .queryBuilder().where(ChatDao.Properties.UserPhone.eq(String.valueOf(healthMain.getPhone()))).unique();
                        if (chat1 == null) {
                            //在消息列表中添加该好友
                            Chat chat = new Chat();
                            chat.setUserPhone(healthMain.getPhone());
                            chat.setEndTime("forever");
                            ((MyApplication) getApplication()).getDaoInstant().getChatDao().insert(chat);

                        }

                        // Unlike the free-identity case above, this chat also receives the
                        // provider id, user id, price and identity.
                        Intent intent = new Intent(this, OnlineConsultingActivity.class);
                        intent.putExtra("phone", healthMain.getPhone());
                        intent.putExtra("id", healthMain.getId());
                        intent.putExtra("accepter_id", healthMain.getUser_id());
                        intent.putExtra("price", healthMain.getConsulting_price());
                        intent.putExtra("identity_id", healthMain.getIdentity_id());
                        startActivity(intent);

                    } else {
                        //跳转到提交订单
                        Intent intent = new Intent(this, SubmitOnlineOrderActivity.class);
                        intent.putExtra("id", healthMain.getId());
                        intent.putExtra("accepter_id", healthMain.getUser_id());
                        intent.putExtra("price", healthMain.getConsulting_price());
                        intent.putExtra("identity_id", healthMain.getIdentity_id());
                        startActivity(intent);

                    }
                }

                break;
            case R.id.btn_service://线下服务
                //跳转到提交订单
                Intent intent = new Intent(this, SubmitServiceOrderActivity.class);
                intent.putExtra("id", healthMain.getId());
                intent.putExtra("accepter_phone", healthMain.getPhone());
                intent.putExtra("accepter_id", healthMain.getUser_id());
                intent.putExtra("price", healthMain.getService_price());
                intent.putExtra("name", healthMain.getReal_name());
                startActivity(intent);
                break;
            case R.id.btn_start_the_receipt://开启接单
                // Taking orders requires at least one lesson site. The adapter exists only after
                // setData, and the start button is visible only after setData as well.
                if (siteListRecyclerviewAdapter.getItemCount() == 0) {
                    ToastUtils.showMessage(this, "请先设置教学场地 ~ ");
                } else {
                    showDialog("请稍等");
                    isDialogShow = true;
                    // The dialog opened just above is closed by startTheReceipt's callbacks.
                    startTheReceipt();
                }
                break;
            case R.id.btn_stop_the_receipt://关闭接单
                showDialog("请稍等");
                isDialogShow = true;
                // The dialog opened just above is closed by stopTheReceipt's callbacks.
                stopTheReceipt();
                break;
            case R.id.tv_edit://编辑个人资料
                Intent intent1 = new Intent(this, EditPersonalProfileActivity.class);
                // This screen is given the activity's id as a String, while the site and
                // evaluation screens are given healthMain.getId() as an int; each receiver has to
                // read the matching type.
                intent1.putExtra("id", String.valueOf(id));
                startActivity(intent1);

                break;
            case R.id.ll_service_address:
                //服务地点
                if (healthMain == null) break;
                // Only the owner can change the service city. The picker is seeded with the
                // application's last known city, with "市" removed, so "成都市" becomes "成都". The
                // chosen name is then sent by editServiceAds.
                if (healthMain.getIs_me() == 1) {
                    CityPicker cityPicker = CityPicker.getInstance();
                    cityPicker.setFragmentManager(getSupportFragmentManager());

                    cityPicker.enableAnimation(false);

                    if (MyApplication.getInstance().location != null) {
                        cityPicker.setLocatedCity(new LocatedCity(MyApplication.getInstance().location.getCity().replace("市", ""), "", ""));
                    }
                    cityPicker.setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City data) {

                            // A null pick is ignored; otherwise the dialog opens before the
                            // request so the request's callbacks have a dialog to cancel.
                            if (data != null) {
                                showDialog("提交中...");
                                editServiceAds(data.getName());
                            }
                        }

                        @Override
                        public void onLocate() {
                            // RxPermissions emits a single true only when every requested
                            // permission is granted. Only then does the location service start,
                            // and its first usable fix reaches mListener, which completes the
                            // picker's location.
                            rxPermissions.request(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                                if (granted) {
                                    locationService.start();
                                }
                            });
                        }
                    }).show();
                }
                break;
            case R.id.ll_site://管理约课场地
                if (healthMain == null) break;
                Intent intent2 = new Intent(this, SiteManagerActivity.class);
                intent2.putExtra("id", healthMain.getId());
                intent2.putExtra("isMe", healthMain.getIs_me());
                startActivity(intent2);
                break;
            case R.id.ll_more_group://查看更多小组
                if (healthMain == null) break;
                Intent intent3 = new Intent(this, MyAdmissionGroupListActivity.class);
                intent3.putExtra("is_me", healthMain.getIs_me());
                intent3.putExtra("user_id", healthMain.getUser_id());
                startActivity(intent3);
                break;
            case R.id.ll_online://点击设置在线咨询费用
                //判断是否是自己
                if (healthMain == null) break;
                // Only the owner can edit the consulting price, and identities 1, 4, 5 and 8 are
                // excluded because their consulting is always shown as free.
                if (healthMain.getIs_me() == 1) {
                    //判断身份
                    if (healthMain.getIdentity_id() != 1 && healthMain.getIdentity_id() != 4 && healthMain.getIdentity_id() != 5 && healthMain.getIdentity_id() != 8) {
                        Intent intent4 = new Intent(this, EditConsultingPriceActivity.class);
                        intent4.putExtra("id", String.valueOf(id));
                        startActivity(intent4);
                    }
                }
                break;
            case R.id.ll_service://点击设置线下服务费用
                //判断是否是自己
                if (healthMain == null) break;
                // Only the owner can edit the service price, and identities 6 and 7 are excluded;
                // setData never writes a service price text for them.
                if (healthMain.getIs_me() == 1) {
                    //判断身份
                    if (healthMain.getIdentity_id() != 6 && healthMain.getIdentity_id() != 7) {
                        Intent intent4 = new Intent(this, EditServicePriceActivity.class);
                        intent4.putExtra("id", String.valueOf(id));
                        startActivity(intent4);
                    }
                }
                break;
            case R.id.ll_ratingbar:
                //综合评价详情
                if (healthMain == null) break;
                Intent intent5 = new Intent(this, ComprehensiveEvaluationActivity.class);
                intent5.putExtra("id", healthMain.getId());
                startActivity(intent5);
                break;
            case R.id.ll_top:
                // The top bar closes the page.
                finish();
                break;
        }
    }

    /**
     * 编辑服务地址
     */
    final void editServiceAds(final String s) {
        // Posts the chosen city as service_ads for this provider. The server's message is shown
        // whatever the status, the dialog is cancelled in every path, and the address text changes
        // only when status is 1. healthMain itself keeps the old address.
        myOkHttp.post()
                .url("https://server.example/home/health/edit_info")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("service_ads", s)
                .addParam("id", String.valueOf(id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(HealthServiceMainActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(HealthServiceMainActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            if (status == 1) {
                                tv_service_adress.setText(s);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(HealthServiceMainActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }

                    }
                });
    }

    /**
     * 开启接单
     */
    private void startTheReceipt() {
        // Sends type "ok" to turn order-taking on. On status 1 the start button is hidden and the
        // stop button shown. healthMain's type_order is not updated, so only the buttons reflect
        // the new state.
        myOkHttp.post()
                .url("https://server.example/home/health/edit_type_order")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("type", "ok")
                .addParam("id", String.valueOf(id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(HealthServiceMainActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(HealthServiceMainActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            if (status == 1) {
                                btn_start_the_receipt.setVisibility(View.GONE);
                                btn_stop_the_receipt.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(HealthServiceMainActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }

                    }
                });
    }

    /**
     * 关闭接单
     */
    private void stopTheReceipt() {
        // Same request with type "no". On status 1 the buttons swap back, so the start button
        // shows again and the stop button is hidden.
        myOkHttp.post()
                .url("https://server.example/home/health/edit_type_order")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("type", "no")
                .addParam("id", String.valueOf(id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(HealthServiceMainActivity.this, error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessage(HealthServiceMainActivity.this, msg);
                            dialog.cancel();
                            isDialogShow = false;
                            if (status == 1) {
                                btn_start_the_receipt.setVisibility(View.VISIBLE);
                                btn_stop_the_receipt.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(HealthServiceMainActivity.this, e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }

                    }
                });
    }

    /**
     * Creates a fresh dialog on every call and overwrites the field, so an earlier dialog that is
     * still open is no longer reachable from this field. Touching outside the dialog and the back
     * key are both disabled, so only the request and image callbacks can close it.
     */
    private void showDialog(String hintText) {

        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hintText)
                .setHintTextSize(16)//设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) //设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;

    }
}
