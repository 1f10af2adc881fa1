/*
 * Runs the health-store home screen: it fetches banner images, categories, home content and the
 * user's store info, then shows them and routes taps to other screens. loadData starts three
 * requests, and getTopBanner starts a fourth. None of them touches a view directly. Each
 * successful response is posted on EventBus as a MessageEvent tagged with a string key.
 * initViewWithData is the subscriber for these events: it switches on that key to fill the
 * category strip, the content list or the banner, or to set sign_go_to_apply. The city picker only
 * changes the location label, and it can start a runtime-permission request whose subscription
 * lives until onDestroy.
 */
package com.example.why.leadingperson.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.keep_health.ApplyInKeepActivity;
import com.example.why.leadingperson.activity.keep_health.KeepHealthSecendMain;
import com.example.why.leadingperson.activity.keep_health.KeepServerDetailActivity;
import com.example.why.leadingperson.activity.keep_health.KeepStoreActivity;
import com.example.why.leadingperson.activity.keep_health.keepKindsActivity;
import com.example.why.leadingperson.adapter.ContentAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.CategoryBean;
import com.example.why.leadingperson.bean.IndexBean;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.bean.StoreInfoBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.Myloader;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements ContentAdapter.CallBack, so taps on store or service rows in the content list come
 * back here as onStoreClick and onServiceDetailsClick.
 */
public class KeepHealthActivity extends AppCompatActivity implements ContentAdapter.CallBack {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.mRec_title)
    RecyclerView mRecTitle;
    @BindView(R.id.mRec_content)
    RecyclerView mRecContent;
    @BindView(R.id.banner_curriculum)
    Banner bannerCurriculum;

    private ContentAdapter mContentAdapter;
    private BaseQuickAdapter<CategoryBean.ResultBean, BaseViewHolder> mTitleAdapter;
    /**
     * Holds the permission request started from the picker's locate action. It stays null until
     * that action runs, which is why onDestroy checks it before disposing.
     */
    private Disposable location_des;
    /**
     * Starts true and becomes false only when the store-info response carries a non-null result. A
     * tap on the personal-center button before that response arrives therefore sends true.
     */
    private boolean sign_go_to_apply = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_health);
        // Must follow setContentView, because binding looks up the annotated views in the layout
        // that has just been inflated.
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);

        tvLocation.setText(MyApplication.City);
        // The requests are sent before the adapters exist. That works because their results are
        // handled on the main thread, which cannot happen before onCreate returns.
        // initViewWithData still rebuilds an adapter if it finds one missing.
        loadData();
        initAdapter();
        getTopBanner();  //获取顶部的广告条
        initSearch();
    }

    /**
     * Starts three independent requests. Their responses can arrive in any order, and each one is
     * handled on its own by its event key.
     */
    private void loadData(){
        getCategory();
        getIndex();
        getStoreInfo();
    }

    private void initAdapter(){
        initContentAdapter();
        initKindsAdapter();
    }

    //获取顶部的广告条
    private void getTopBanner() {

        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("http://server.example/Home/movement/getBanner")
                .addParam("type", "5")
                .enqueue(new JsonResponseHandler() {
                    // Network or HTTP failures show the handler's error message as a toast. The
                    // banner then keeps whatever images it already had, or none.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(KeepHealthActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Only status 1 fills the banner. Any other status is ignored without
                            // a message.
                            if (response.getInt("status") == 1) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element of "data" is a relative path, and the server
                                    // base is prefixed so the banner receives absolute URLs.
                                    list.add("http://server.example" + jsonArray.getString(i));
                                }
                                // Routed to initBanner through the "BannerData" case of
                                // initViewWithData.
                                EventBus.getDefault().post(new MessageEvent<>("BannerData",list));//广告
                            }
                        } catch (JSONException e) {
                            // Covers a missing "status" or "data" key or a non-string element, and
                            // shows the parser's message instead.
                            ToastUtils.showMessage(KeepHealthActivity.this, e.getMessage());
                        }
                    }
                });

    }

    //监听搜索框的键盘搜索动作
    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = ((InputMethodManager) etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    // toggleSoftInput flips the keyboard state, so when the user presses search
                    // while the keyboard is open, it closes.
                    if (manager != null)
                        manager.toggleSoftInput(0, 0);
                    //搜索事件
                    String text_s = etSearch.getText().toString();

                    return true;
                }
                return false;
            }
        });

    }

    //获取分类目录
    private void getCategory(){
        // RxLife.asOnMain delivers the result on the main thread and ends the subscription with
        // the activity, so a late response does not reach a destroyed screen.
        RxHttp.postForm("/home/store/getCategory")
                .asObject(CategoryBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A response counts as success only when status is 1 and msg is exactly "ok".
                    // Anything else shows the server's msg as a toast.
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")){
                        EventBus.getDefault().post(new MessageEvent<>("CategoryData",bean));
                    }else {
                        ToastUtils.showMessage(KeepHealthActivity.this,bean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(KeepHealthActivity.this, throwable.getMessage()));
    }

    //主页面数据接口
    private void getIndex(){

        // Latitude and longitude are read from MyApplication's static fields at call time, so they
        // are whatever values were stored there before this screen opened.
        RxHttp.postForm("/home/store/index")
                .add("lat", MyApplication.Latitude)//纬度
                .add("lng", MyApplication.Longitude)//经度
                .add("sc_id", "")
                .asObject(IndexBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")){
                        EventBus.getDefault().post(new MessageEvent<>("IndexData",bean));
                    }else {
                        ToastUtils.showMessage(KeepHealthActivity.this,bean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(KeepHealthActivity.this, throwable.getMessage()));
    }

    //获取用户的养生馆信息
    private void getStoreInfo(){
        RxHttp.postForm("/home/user/getStoreInfo")
                .asObject(StoreInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")){
                        // Only the inner result is posted, and it may be null. The "getStoreInfo"
                        // handler reads null as "this user has no store yet".
                        StoreInfoBean.ResultBean result = bean.getResult();
                        EventBus.getDefault().post(new MessageEvent<>("getStoreInfo",result));
                    }else {
                        ToastUtils.showMessage(KeepHealthActivity.this,bean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(KeepHealthActivity.this, throwable.getMessage()));

    }

    private void initContentAdapter() {
        mRecContent.setLayoutManager(new LinearLayoutManager(KeepHealthActivity.this));
        // The activity is passed twice: once as the context and once as the CallBack that receives
        // row clicks.
        mContentAdapter = new ContentAdapter(this, this);
        mRecContent.setAdapter(mContentAdapter);
    }

    //初始化养生分类菜单
    private void initKindsAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the category items out in a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecTitle.setLayoutManager(layoutManager);
        mTitleAdapter = new BaseQuickAdapter<CategoryBean.ResultBean, BaseViewHolder>(R.layout.item_ysgf_main) {
            @Override
            protected void convert(BaseViewHolder holder, CategoryBean.ResultBean item) {
                ImageView icon = holder.getView(R.id.ysgf_imageview);
                Glide.with(KeepHealthActivity.this)
                        .load(item.getImage())
                        .into(icon);
                holder.setText(R.id.ysgf_textview, item.getName());

                // The listener is set again on every bind because view holders are reused. Each
                // listener captures the item bound at that moment, so the opened keepKindsActivity
                // receives that row's id as "sc_id".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(KeepHealthActivity.this,keepKindsActivity.class)
                                .putExtra("sc_id",item.getId()));
                    }
                });
            }
        };

        mRecTitle.setAdapter(mTitleAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // location_des is only assigned after the picker's locate action, so it is often null
        // here.
        if (location_des != null) {
            location_des.dispose();
        }

        //本界面销毁死的时候解除注册
        EventBus.getDefault().unregister(this);

    }

    /**
     * Dispatches by view id. The two sorting buttons are bound but their cases do nothing.
     */
    @OnClick({R.id.iv_back,R.id.tv_location, R.id.iv_message,R.id.goto_personal_center,R.id.apply_settled,
            R.id.comprehensive_ranking, R.id.sort_by_kinds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_location:
                ShowPicker();
                break;
            case R.id.iv_message://信息
                startActivity(new Intent(this,AllMessageActivity.class));
                break;
            case R.id.goto_personal_center:
                // Passes the flag's value at click time, which depends on whether the store-info
                // response has arrived yet.
                startActivity(new Intent(this,KeepHealthSecendMain.class)
                        .putExtra("sign_go_to_apply",sign_go_to_apply));  //传递是否需要申请开店

                break;
            case R.id.apply_settled://申请入驻
                startActivity(new Intent(this,ApplyInKeepActivity.class));
                break;
            case R.id.comprehensive_ranking:

                break;
            case R.id.sort_by_kinds:

                break;
        }
    }

    //弹出城市选择器
    private void ShowPicker() {
        CityPicker cityPicker = CityPicker.getInstance();
        cityPicker.setFragmentManager(getSupportFragmentManager())
                .enableAnimation(false);
        // When a city is known, the trailing 市 character is stripped before it is shown as the
        // located city. For example, a name ending in 市 is shown without it.
        if (MyApplication.getInstance().location.getCity() != null) {
            LocatedCity locatedCity = new LocatedCity(
                    MyApplication.getInstance().location.getCity().replace("市", "")
                    , "", "");
            cityPicker.setLocatedCity(locatedCity);
        }
        cityPicker.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City data) {
                // A null pick is ignored. A real pick only changes the label. MyApplication.City
                // and the loaded data stay as they were.
                if (data == null) {
                    return;
                }
                tvLocation.setText(data.getName());
            }

            @Override
            public void onLocate() {
                // RxPermissions request emits a single boolean that is true only when all four
                // permissions are granted. The subscription is kept so onDestroy can dispose it.
                location_des = new RxPermissions(KeepHealthActivity.this)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE)
                        .subscribe(granted -> {
                            if (granted) {

                            }
                        });

            }
        }).show();

    }


    //根据事件来初始化界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initViewWithData(MessageEvent event) {

        // The string key chooses how the event's object is cast and used. Keys that no case
        // matches are ignored.
        String msg = event.getMsg();
        switch (msg){
            case "CategoryData":       //养生分类
                // The adapter should already exist from onCreate. This rebuilds it if it is
                // somehow missing, so setNewData is not called on null.
                if (mTitleAdapter == null){    //若出错，重现初始化
                    initKindsAdapter();
                }
                mTitleAdapter.setNewData(((CategoryBean) event.getObj()).getResult());
                break;
            case "BannerData":         //顶部广告
                // Unchecked cast. It depends on "BannerData" events always carrying the
                // List<String> built in getTopBanner.
                initBanner((List<String>) event.getObj());
                break;
            case "IndexData":          //内容主界面
                if (mContentAdapter == null){  //若出错，重现初始化
                    initContentAdapter();
                }
                mContentAdapter.setNewData(((IndexBean) event.getObj()));
                break;
            case "getStoreInfo":      //判断是不是开过养生馆
                Object obj = event.getObj();
                // A null result means no store is on record, so the personal-center screen is told
                // the user still needs to apply.
                if (obj == null){
                    sign_go_to_apply = true;
                }else {
                    sign_go_to_apply = false;
                }
                break;
        }
    }

    private void initBanner(List<String> urlList){
        // Sets the loader, the style and the images on each call. start() then applies them, so a
        // second banner response replaces the earlier list.
        bannerCurriculum.setImageLoader(new Myloader());
        bannerCurriculum.setBannerStyle(BannerConfig.NOT_INDICATOR);
        bannerCurriculum.setImages(urlList);
        bannerCurriculum.start();
    }

    //ContentAdapter的点击监听器
    @Override
    public void onStoreClick(ContentAdapter.Bean_1 bean) {  //店铺
        // The store id is passed under the "store_id" key, which KeepStoreActivity reads.
        startActivity(new Intent(KeepHealthActivity.this,KeepStoreActivity.class)
                .putExtra("store_id",bean.getStore_id()));
    }

    @Override
    public void onServiceDetailsClick(ContentAdapter.Bean_2 bean) {  //服务
        // The service id is sent under the key "server_id", not "service_id".
        startActivity(new Intent(this,KeepServerDetailActivity.class)
                .putExtra("server_id",bean.getService_id()));
    }

}
