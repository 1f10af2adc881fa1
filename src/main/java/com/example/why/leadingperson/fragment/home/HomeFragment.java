/*
 * The home screen fragment shows a banner, a grid of sport categories, two horizontal category
 * strips and a list of health packages, each fetched from the backend and bound to its own view.
 * Taps either open other screens or switch the host MainActivity to another tab, and a QR scan
 * result either redeems an order or opens a group page. onCreate takes the shared HTTP client and
 * location service from the application object before onCreateView binds views and starts every
 * load. The isEdit flag links the city picker and the location listener, so that a fix arriving
 * after the picker opens does not overwrite the chosen city.
 */
package com.example.why.leadingperson.fragment.home;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AllMessageActivity;
import com.example.why.leadingperson.activity.ClassificationDetailsActivity;
import com.example.why.leadingperson.activity.CurriculumAndLiveActivity;
import com.example.why.leadingperson.activity.HomeSearchActivity;
import com.example.why.leadingperson.activity.RecruitAndJobWantedActivity;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.activity.health.CampaignActivity;
import com.example.why.leadingperson.activity.health.StudioGroupMainActivity;
import com.example.why.leadingperson.activity.keep_health.keepKindsActivity;
import com.example.why.leadingperson.activity.main.SportGroupListActivity;
import com.example.why.leadingperson.adapter.MainSportRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseFragment;
import com.example.why.leadingperson.bean.CategoryBean;
import com.example.why.leadingperson.bean.HealthPreserveMainBean;
import com.example.why.leadingperson.bean.SportsCat;
import com.example.why.leadingperson.bean.TaoCanListBean;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.BadgeHelper;
import com.example.why.leadingperson.view.Myloader;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.jaeger.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.LocateState;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import itheima.okhttp3utils.ItHeiMaHttp;
import itheima.okhttp3utils.WSCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class HomeFragment extends BaseFragment {

    /**
     * Shows the image URLs in banner_image_path_list once getTopBanner succeeds and calls
     * initView.
     */
    @BindView(R.id.banner_home)
    Banner banner_home;
    /**
     * Built fresh by showDialog before an order is redeemed and dismissed by either consumeOrder
     * callback.
     */
    private ZLoadingDialog dialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_health)
    RecyclerView recyclerViewHealth;
    @BindView(R.id.tv_local_city)
    TextView tv_local_city;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_zhaopin)
    RelativeLayout rl_zhaopin;
    @BindView(R.id.rl_qiuzhi)
    RelativeLayout rl_qiuzhi;
    @BindView(R.id.rl_active)
    RelativeLayout rl_active;
    @BindView(R.id.rl_curriculum)
    RelativeLayout rl_curriculum;
    /**
     * Pairs the scanner launch in onViewClicked with the check in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 1001;
    private View view;
    /**
     * Set true by showDialog and back to false wherever consumeOrder dismisses the dialog.
     */
    private boolean isDialogShow = false;
    /**
     * Cleared and refilled in place by getTopBanner, so the banner shows only the latest response.
     */
    private List<String> banner_image_path_list = new ArrayList<>();
    /**
     * The same list instance backs mainSportRecyclerviewAdapter and the grid's click handler, so a
     * clicked position indexes straight into it.
     */
    private List<SportsCat> catList = new ArrayList<>();
    private MyOkHttp myOkHttp;

    /**
     * True from opening the city picker until the next location callback, which then leaves the
     * city label alone.
     */
    private boolean isEdit = false;
    private BaseQuickAdapter<TaoCanListBean.DataDTO.ListDTO, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<HealthPreserveMainBean.ResultBean.CategoryBean, BaseViewHolder> adapter_type;

    private MainSportRecyclerviewAdapter mainSportRecyclerviewAdapter;
    public static final int COLUMN_NUM = 5;
    private BaseQuickAdapter<CategoryBean.ResultBean, BaseViewHolder> mTitleAdapter;
    /**
     * The application-wide location client: started on refresh and on the picker's locate request,
     * and stopped by onPause or by the first usable fix.
     */
    LocationService locationService;
    /**
     * Created on the first message update and reused after that.
     */
    private BadgeHelper badgeHelper;
    @BindView(R.id.rc_health_preserve)
    RecyclerView rcHealthPreserve = null;
    @BindView(R.id.rc_health_keep)
    RecyclerView rcHealthKeep = null;
    @BindView(R.id.ll_item_gongyi)
    LinearLayout llItemGongyi;
    @BindView(R.id.ll_item_sijiao)
    LinearLayout llItemSijiao;
    @BindView(R.id.ll_item_kecheng)
    LinearLayout llItemKecheng;
    @BindView(R.id.ll_item_saishi)
    LinearLayout llItemSaishi;

    @BindView(R.id.ll_item_device)
    LinearLayout llItemDevice;
    /**
     * Bound to this fragment in onCreate; used only when the city picker asks to locate.
     */
    RxPermissions rxPermissions;

    /**
     * One handler for every clickable header and entry. The tab cases cast the host to
     * MainActivity, so this fragment has to live inside MainActivity. They select a radio button
     * and then store a sub-page index in fIndex.
     */
    @OnClick({R.id.rl_curriculum, R.id.rl_active, R.id.rl_health_service, R.id.rl_health_check, R.id.iv_message, R.id.iv_scan, R.id.rl_zhaopin, R.id.rl_qiuzhi, R.id.tv_search,
            R.id.ll_item_sijiao, R.id.ll_item_gongyi, R.id.ll_item_kecheng,
            R.id.ll_item_device, R.id.tv_local_city,

            R.id.ll_item_saishi, R.id.ll_item_exercise})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Switches to tab 1 and stores 2 in fIndex; rl_active below selects the same tab with
            // 1.
            case R.id.rl_curriculum:
                ((MainActivity) getActivity())
                        .setSelectRadioButton(1);
                ((MainActivity) getActivity()).fIndex = 2;
                break;
            case R.id.tv_local_city:
                // Set before the picker opens so that a location fix during picking does not
                // replace the user's choice.
                isEdit = true;
                CityPicker cityPicker = CityPicker.getInstance();
                cityPicker.setFragmentManager(getFragmentManager());
                cityPicker.enableAnimation(false);
                // Prefills the picker with the last stored fix's city, stripped of "市", for
                // example "杭州市" becomes "杭州". It is skipped while no city is known yet.
                if (MyApplication.getInstance().location.getCity() != null) {
                    cityPicker.setLocatedCity(new LocatedCity(MyApplication.getInstance().location.getCity().replace("市", ""), "", ""));
                }
                cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A null pick leaves the label unchanged.
                        if (data != null) {
                            tv_local_city.setText(data.getName());
                        }
                    }

                    @Override
                    public void onLocate() {
                        // RxPermissions emits true only when all four permissions are granted.
                        // Only then does the service start, and mListener reports the city back to
                        // the picker.
                        rxPermissions.request(ACCESS_FINE_LOCATION,
                                        ACCESS_COARSE_LOCATION,
                                        WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        locationService.start();
                                    }
                                });
                    }
                }).show();
                break;
            case R.id.ll_item_device:
                // Opens the category detail screen with the fixed id 11, the same extras that the
                // health-preserve strip passes per item.
                startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("id", 11).putExtra("name", "设备"));

                break;
            case R.id.ll_item_gongyi:
                // The gongyi, saishi and sijiao entries all open the list with bigType 1; kecheng
                // uses 0.
                intent = new Intent(getActivity(), CurriculumAndLiveActivity.class);
                intent.putExtra("bigType", 1);
                startActivity(intent);

                break;
            case R.id.ll_item_kecheng:
                intent = new Intent(getActivity(), CurriculumAndLiveActivity.class);
                intent.putExtra("bigType", 0);
                startActivity(intent);
                break;
            case R.id.ll_item_saishi:
                intent = new Intent(getActivity(), CurriculumAndLiveActivity.class);
                intent.putExtra("bigType", 1);
                startActivity(intent);
                break;
            case R.id.ll_item_sijiao:
                intent = new Intent(getActivity(), CurriculumAndLiveActivity.class);
                intent.putExtra("bigType", 1);
                startActivity(intent);
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));

                break;
            case R.id.rl_active:
                ((MainActivity) getActivity()).setSelectRadioButton(1);
                ((MainActivity) getActivity()).fIndex = 1;
                break;
            case R.id.rl_zhaopin:
                startActivity(new Intent(getActivity(), RecruitAndJobWantedActivity.class).putExtra("type", 0));
                break;
            case R.id.rl_qiuzhi:
                startActivity(new Intent(getActivity(), RecruitAndJobWantedActivity.class).putExtra("type", 1));
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), AllMessageActivity.class));
                break;
            case R.id.iv_scan:
                // The scanner's text comes back through onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
                break;
            // Health check and health service both select tab 2, with fIndex 1 and 0 respectively.
            case R.id.rl_health_check:
                ((MainActivity) getActivity()).setSelectRadioButton(2);
                ((MainActivity) getActivity()).fIndex = 1;
                break;
            case R.id.rl_health_service:
                ((MainActivity) getActivity()).setSelectRadioButton(2);
                ((MainActivity) getActivity()).fIndex = 0;
                break;
            case R.id.ll_item_exercise:
                startActivity(new Intent(getActivity(), SportActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMessageUpdate(int num) {
        // Lazily created once, then reconfigured and rebound to the message icon on every update.
        if (badgeHelper == null) {
            badgeHelper = new BadgeHelper(getActivity());
        }
        badgeHelper.setBadgeType(0);
        badgeHelper.setBadgeOverlap(false);
        badgeHelper.bindToTargetView(iv_message);
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the client and location service are in place
        // before any load or refresh uses them.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        locationService = ((MyApplication) getActivity().getApplication()).locationService;
        // Registered here and unregistered in onDestroy, so the listener spans the fragment's
        // whole life and not just its view.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_home, container, false);
        // Makes the status bar translucent with alpha 112 out of 255.
        StatusBarUtil.setTranslucent(getActivity(), 112);
        ButterKnife.bind(this, view);
        // Only pull-down refresh is used; nothing here pages in more items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh re-locates and reloads sport types, the banner and packages, but not
                // the two category strips. The spinner is stopped only on getSportType's status-1
                // path.
                locationService.start();
                getSportType();
                getTopBanner();
                taoCanList();


            }
        });

        // Each call is asynchronous. taoCanList and getSportType fill adapters that initData
        // creates, and their results are delivered after this method has returned.
        getHealthPreserveInfo();
        getHealthKeepInfo();
        taoCanList();
        initData();
        getSportType();
        getTopBanner();
        initHint();
        return view;
    }

    /**
     * Hands the current URL list to the banner and starts it; called again after each successful
     * banner fetch.
     */
    private void initView() {
        //设置图片加载器
        banner_home.setImageLoader(new Myloader());
        banner_home.setImages(banner_image_path_list);
        banner_home.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shrinks only the hint text to 11dp (true means the size is in dip) without changing the
     * search box's own text size.
     */
    private void initHint() {
        SpannableString str = new SpannableString("搜索团队、活动、课程/服务");

        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);
        str.setSpan(ass, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_search.setHint(new SpannedString(str));

    }

    //获取banner集合

    private void getTopBanner() {
        // Parameters are added to a shared singleton before the post.
        ItHeiMaHttp instance = ItHeiMaHttp.getInstance();
        instance.addParam("type", "1");
        instance.post("http://api.backend.example/Home/movement/getBanner", new WSCallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtils.showMessage(getActivity(), "失败");
            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // Success is recognised by the message text rather than by a status code, so
                    // any other msg leaves the old images in place.
                    if (jsonObject.getString("msg").equals("获取成功")) {
                        // Clearing only on success means a failed refresh keeps the previous
                        // images showing.
                        banner_image_path_list.clear();
                        JSONArray array = jsonObject.getJSONArray("data");
                        List<String> strings = new ArrayList<>();
                        for (int x = 0; x < array.length(); x++) {
                            //将获取到的banner图片地址和netUrl连接
                            String url = "http://api.backend.example" + array.getString(x);
                            strings.add(url);
                            Log.i("mineTAG", url);
                        }
                        banner_image_path_list.addAll(strings);
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取团队类型
     */
    private void getSportType() {
        // Sends the stored login token as "key"; the response's data array becomes the category
        // grid.
        myOkHttp.post()
                .url("https://api.backend.example/Home/sports/get_sport_cat")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Any status other than 1 leaves the grid as it was and the refresh
                            // spinner running.
                            if (response.getInt("status") == 1) {
                                refreshLayout.finishRefresh(true);
                                // Rebuilt in place because the adapter and the click handler both
                                // hold this list.
                                catList.clear();
                                JSONArray array = response.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    SportsCat cat = new SportsCat();
                                    cat.setCat_id(item.getInt("cat_id"));
                                    cat.setCat_name(item.getString("cat_name"));
                                    cat.setCat_pic(item.getString("cat_pic"));
                                    catList.add(cat);
                                }
                                mainSportRecyclerviewAdapter.setNewData(catList);
                                mainSportRecyclerviewAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }

    private void initData() {
        // Lays the sport categories out six per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mainSportRecyclerviewAdapter = new MainSportRecyclerviewAdapter(getActivity(), catList);
        recyclerView.setAdapter(mainSportRecyclerviewAdapter);
        mainSportRecyclerviewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                Intent i = new Intent(getActivity(), SportGroupListActivity.class);
                // The position maps directly onto catList, which is why that list is reused rather
                // than replaced.
                i.putExtra("cat_id", catList.get(position).getCat_id());
                i.putExtra("cat_name", catList.get(position).getCat_name());
                startActivity(i);
            }
        });
        // Rows for health packages. The adapter starts empty and is filled by taoCanList.
        mAdapter = new BaseQuickAdapter<TaoCanListBean.DataDTO.ListDTO, BaseViewHolder>(R.layout.item_health) {

            @Override
            protected void convert(BaseViewHolder holder, TaoCanListBean.DataDTO.ListDTO item) {
                Glide.with(mContext).load(item.getImage()).into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.tv_name, item.getTitle());
                // The description is HTML, rendered as styled text.
                holder.setText(R.id.tv_value, Html.fromHtml(item.getDesc(), null, null));
                // The price line is set only when a price exists; for example 99 shows as "99/人".
                if (item.getPrice_sum() != null )
                    holder.setText(R.id.tv_price, item.getPrice_sum() + "/人");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the package page, passing its id as "taocan_id".
                        startActivity(new Intent(getActivity(), CampaignActivity.class).putExtra("taocan_id", item.getId()));
                    }
                });
            }
        };
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewHealth.setLayoutManager(manager2);
        recyclerViewHealth.setAdapter(mAdapter);
    }


    private void taoCanList() {
        // RxLife.asOnMain delivers the result on the main thread and drops it once the fragment's
        // lifecycle ends, so the callbacks can touch views.
        RxHttp.postForm("/Home/health/taocan_list")
                .asObject(TaoCanListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {
                    // For a status other than 1, the server's message is shown as a toast and the
                    // list keeps its current rows.
                    if (responseBean.getStatus() != 1) {
                        ToastUtils.showMessage(getActivity(), responseBean.getMsg());
                    } else {
                        mAdapter.setNewData(responseBean.getData().getList());
                    }
                }, throwable -> ToastUtils.showMessage(getActivity(), throwable.getMessage()));
    }


    private void getHealthKeepInfo() {
        // Each success builds a new horizontal layout manager and adapter; the strip stays hidden
        // until the first success. It needs both status 1 and msg "ok".
        RxHttp.postForm("/home/store/getCategory")
                .asObject(CategoryBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(responseBean -> {
                    if (responseBean.getStatus() == 1 && responseBean.getMsg().equals("ok")) {
                        LinearLayoutManager manager_type = new LinearLayoutManager(getActivity());
                        manager_type.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rcHealthKeep.setLayoutManager(manager_type);
                        rcHealthKeep.setVisibility(View.VISIBLE);
                        rcHealthKeep.setAdapter(mTitleAdapter = new BaseQuickAdapter<CategoryBean.ResultBean, BaseViewHolder>(R.layout.item_main_activity_menu, responseBean.getResult()) {
                            @Override
                            protected void convert(BaseViewHolder holder, CategoryBean.ResultBean item) {
                                Glide.with(getActivity()).load(item.getImage()).into((ImageView) holder.getView(R.id.iv_icon));
                                holder.setText(R.id.tv_title, item.getName());
                                // Each cell is (screen width minus 30dp) divided by 5, so five
                                // cells fill the strip. For example, a 1080px screen at density 3
                                // gives 30dp = 90px, so (1080 − 90) / 5 = 198px per cell.
                                int width = ScreenUtils.getScreenWidth(getActivity());
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                layoutParams.width = (int) ((width - ScreenUtils.dp2Px(getActivity(), 30)) / 5.0f);
                                holder.itemView.setLayoutParams(layoutParams);
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The category id goes to the next screen as "sc_id".
                                        startActivity(new Intent(getActivity(), keepKindsActivity.class).putExtra("sc_id", item.getId()));
                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtils.showMessage(getActivity(), responseBean.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(getActivity(), throwable.getMessage()));
    }

    private void getHealthPreserveInfo() {
        // The whole response is mapped with Gson and shown without checking a status field. On
        // each success a fresh adapter replaces the old one and the strip is made visible.
        myOkHttp.post()
                .url("https://api.backend.example/home/goods/index")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        String s = response.toString();
                        HealthPreserveMainBean bean = new Gson().fromJson(s, HealthPreserveMainBean.class);
                        LinearLayoutManager manager_type = new LinearLayoutManager(getActivity());
                        manager_type.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rcHealthPreserve.setVisibility(View.VISIBLE);
                        rcHealthPreserve.setLayoutManager(manager_type);
                        rcHealthPreserve.setAdapter(adapter_type = new BaseQuickAdapter<HealthPreserveMainBean.ResultBean.CategoryBean, BaseViewHolder>(R.layout.item_main_activity_menu, bean.getResult().getCategory()) {
                            @Override
                            protected void convert(BaseViewHolder holder, HealthPreserveMainBean.ResultBean.CategoryBean item) {
                                holder.setText(R.id.tv_title, item.getName());
                                // Image paths are relative, so the host is prepended here, as with
                                // the banner.
                                Glide.with(getContext()).load("http://api.backend.example" + item.getImage()).into((ImageView) holder.getView(R.id.iv_icon));
                                int width = ScreenUtils.getScreenWidth(getActivity());
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                // Uses the same five-across cell width as the health-keep strip.
                                layoutParams.width = (int) ((width - ScreenUtils.dp2Px(getActivity(), 30)) / 5.0f);
                                holder.itemView.setLayoutParams(layoutParams);

                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Passes the category's id and name, the same extras the
                                        // fixed device entry uses.
                                        startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("id", item.getId()).putExtra("name", item.getName()));

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location while the fragment is not in front; a refresh or the picker's locate
        // starts it again.
        locationService.stop();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration in onCreate.
        locationService.unregisterListener(mListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled scan or other
        // request codes fall through untouched.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // "codedContent" is the extra in which the scanner activity returns the decoded
                // text.
                String result = data.getStringExtra("codedContent");
                // Text longer than 8 characters is taken as an order number to redeem; anything
                // shorter is parsed as a group code.
                if (result.length() > 8) {
                    // The loading dialog cannot be cancelled, so only consumeOrder's callbacks
                    // close it.
                    showDialog("请稍等...");
                    consumeOrder(result);
                } else {
                    try {
                    // scanned content has the form "groupId,type,status"
                    String groupId = result.substring(0, result.indexOf(","));
                    // Trace for "12,0,1": groupId is "12" and s1 is ",0,1". The next comma after
                    // index 1 is at 2, so type is "0". s2 is ",1", so status is "1".
                    String s1 = result.substring(groupId.length());
                    String type = s1.substring(1, s1.indexOf(",", 1));
                    String s2 = s1.substring(type.length() + 1);
                    String status = s2.substring(1);
                    Intent intent = new Intent();
                    // Type 0 with a status other than 1 opens the sports group page. Every other
                    // case, such as "12,0,1" or "12,1,0", opens the studio group page.
                    if (Integer.parseInt(type) == 0) {
                        if (Integer.parseInt(status) != 1) {
                            intent.setClass(getActivity(), SportsGroupMainActivity.class);
                        } else {
                            intent.setClass(getActivity(), StudioGroupMainActivity.class);
                        }
                    } else {
                        intent.setClass(getActivity(), StudioGroupMainActivity.class);
                    }
                    intent.putExtra("group_id", Integer.parseInt(groupId));

                    startActivity(intent);
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        // A missing comma makes indexOf return −1 and substring throw, and
                        // non-numeric parts fail parseInt. Both cases end here.
                        ToastUtils.showMessage(getActivity(), "二维码无效");
                    }
                }
            }
        }
    }

    /**
     * Redeems the scanned order number with the user's token. Each path dismisses the dialog that
     * showDialog opened and resets isDialogShow, and the server's message is shown whatever its
     * status.
     */
    private void consumeOrder(String order_sn) {
        myOkHttp.post()
                .url("https://api.backend.example/home/order/consume_order")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("order_sn", order_sn)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(getActivity(), error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Reading "status" sends a response without that field into the catch
                            // branch, even though its value is not used.
                            response.getInt("status");
                            String msg = response.getString("msg");
                            ToastUtils.showMessageLong(getActivity(), msg);
                            dialog.dismiss();
                            isDialogShow = false;
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Created with the fragment and registered with the location service in onCreate, so it also
     * runs while the city picker is open.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A result that is not a GPS, network or offline fix is discarded without stopping the
            // service, so the location client keeps running until onPause or a later good fix.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                // Stores the fix application-wide; the city picker reads its city when it opens.
                MyApplication.getInstance().location = location;
                // One usable fix is enough, so the client stops until something starts it again.
                locationService.stop();
                // An open city picker gets the fix's city, without its trailing "市" as in its prefill.
                if (location.getCity() != null)
                    CityPicker.getInstance().locateComplete(new LocatedCity(location.getCity().replace("市", ""), "", ""), LocateState.SUCCESS);
                // The label follows the fix only when the picker has not been opened since the
                // previous callback.
                if (!isEdit)
                    tv_local_city.setText(location.getCity());

            }
            // Reset on every callback, discarded ones included, so opening the picker blocks only
            // the next callback.
            isEdit = false;
        }
    };

    /**
     * Each call builds a new dialog and stores it in the field that consumeOrder dismisses. It
     * cannot be cancelled by touch or back, so only those callbacks close it.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(getActivity());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }
}
