/*
 * Shows one store's details. The store id comes from the launching intent, and each resume posts a
 * form request with the app's saved location and that id. A successful reply is re-sent through
 * the default EventBus as a "getStoreDetail" MessageEvent. The main-thread subscriber takes that
 * event, fills the technician strip and the service list, writes the store's text and blurred
 * header, and keeps the store phone. The call icon asks for the call permission and dials that
 * phone once loaded. A technician item opens TechnicianActivity, and a service's pay button opens
 * PayConfirm. The EventBus registration from onCreate is removed in onDestroy.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.PayConfirm;
import com.example.why.leadingperson.activity.keep_health.personal.SimpleDecoration;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.bean.OrderPayBean;
import com.example.why.leadingperson.bean.StoreBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouwei.blurlibrary.EasyBlur;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class KeepStoreActivity extends AppCompatActivity {

    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_store_notice)
    TextView tv_store_notice;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_cat_des)
    TextView tv_cat_des;
    @BindView(R.id.tv_cat_name_3)
    TextView tv_cat_name_3;
    @BindView(R.id.tv_cat_name_1)
    TextView tv_cat_name_1;
    @BindView(R.id.tv_cat_name_2)
    TextView tv_cat_name_2;
    @BindView(R.id.tv_sell_time)
    TextView tv_sell_time;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_store_brand)
    TextView tv_store_brand;
    @BindView(R.id.rec_feature_server)
    RecyclerView recFeatureServer;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_c_1)
    TextView tvC1;
    @BindView(R.id.tv_c_2)
    TextView tvC2;

    /**
     * Store id from the "store_id" extra. -1 marks a missing extra, and the id is sent with every
     * detail request.
     */
    private int Id;
    private Disposable mDisposable;
    private String phone;
    /**
     * Built in onCreate and refilled with setNewData each time a detail event arrives.
     */
    private BaseQuickAdapter<StoreBean.ResultBean.TechnicianBean, BaseViewHolder> ImageAdapter;
    private BaseQuickAdapter<StoreBean.ResultBean.ServiceBean, BaseViewHolder> FeatureAdapter;
    @BindView(R.id.rec_artificer_img)
    RecyclerView recArtificerImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_store);
        // Must follow setContentView. The @BindView fields are null until this call, and the
        // adapter setup below uses them.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.layout_title));
        StatusBarUtil.setDarkMode(this);


        // Registered before onResume issues the first request, so the event from that request has
        // a subscriber.
        EventBus.getDefault().register(this);

        Id = getIntent().getIntExtra("store_id", -1);

        // An intent without the extra shows an error toast and finishes the activity.
        if (Id == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
        }

        initAdapter();

    }

    private void initAdapter() {
        initArtificerImgAdapter();
        initFeatureServerAdapter();
    }

    private void initArtificerImgAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Technicians scroll sideways in one row. Services, further down, use a vertical list.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recArtificerImg.setLayoutManager(manager);
        ImageAdapter = new BaseQuickAdapter<StoreBean.ResultBean.TechnicianBean, BaseViewHolder>(R.layout.item_img_technian) {
            @Override
            protected void convert(BaseViewHolder helper, StoreBean.ResultBean.TechnicianBean item) {
                Glide.with(KeepStoreActivity.this).load(item.getTechnician_head_img()).centerCrop().into((ImageView) helper.getView(R.id.img));
                helper.setText(R.id.tv_name, item.getTechnician_name());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the technician's id is passed on. TechnicianActivity reads it under
                        // the "Technician_id" key.
                        startActivity(new Intent(KeepStoreActivity.this, TechnicianActivity.class).putExtra("Technician_id", item.getTechnician_id()));
                    }
                });
            }
        };
        recArtificerImg.setAdapter(ImageAdapter);
    }

    private void initFeatureServerAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recFeatureServer.setLayoutManager(manager);
        FeatureAdapter = new BaseQuickAdapter<StoreBean.ResultBean.ServiceBean, BaseViewHolder>(R.layout.item_feature_keep) {
            @Override
            protected void convert(BaseViewHolder helper, StoreBean.ResultBean.ServiceBean item) {
                    Glide.with(KeepStoreActivity.this).load(item.getService_logo()).asBitmap().centerCrop().into((ImageView) helper.getView(R.id.imageView5));
                    helper.setText(R.id.textView22,item.getService_name());
                    // The price string is inserted as returned. For example, a shop price of "88"
                    // shows as "¥88/人".
                    helper.setText(R.id.tv_price,"¥"+item.getShop_price()+"/人");
                    helper.setText(R.id.tv_type,item.getSc_name());
                helper.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a single-item order from the service. The service id doubles as
                        // the order id, and the order number is a fixed string.
                        OrderPayBean.ResultBean resultBean = new OrderPayBean.ResultBean();
                        resultBean.setGoods_price(item.getShop_price());
                        resultBean.setOrder_sn("1.1.1.1");
                        resultBean.setOrder_id(item.getService_id());
                        // PayConfirm receives the bean under "CartOrder" and the service id again
                        // under "serverId".
                        startActivity(new Intent(KeepStoreActivity.this, PayConfirm.class).putExtra("CartOrder", resultBean).putExtra("serverId", item.getService_id()));
                    }
                });
            }
        };
        recFeatureServer.setAdapter(FeatureAdapter);
        recFeatureServer.addItemDecoration(new SimpleDecoration(this));
    }

    /**
     * Runs on the main thread whatever thread posted. It receives every MessageEvent on the
     * default bus, and the switch keeps only "getStoreDetail".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PutDateToView(MessageEvent event) {
        String msg = event.getMsg();
        switch (msg) {
            case "getStoreDetail":
                StoreBean.ResultBean storeBeanResult = (StoreBean.ResultBean) event.getObj();
                if (ImageAdapter == null) {
                    initArtificerImgAdapter();
                }
                ImageAdapter.setNewData(storeBeanResult.getTechnician());
                if (FeatureAdapter == null) {
                    initArtificerImgAdapter();
                }
                FeatureAdapter.setNewData(storeBeanResult.getService());
                // The list sizes become the counts shown in the two section headings.
                setViewWithData(storeBeanResult.getDetail(),storeBeanResult.getTechnician().size(),storeBeanResult.getService().size());
                // Saved for PhoneCall. Until the first event arrives it stays null, and tapping
                // the call icon only shows a "wait for data" toast.
                phone = storeBeanResult.getDetail().getStore_phone();
                break;
        }
    }

    private void setViewWithData(StoreBean.ResultBean.DetailBean detail,int technician_count,int service_count) {
        // The distance arrives as text in metres. Integer.parseInt throws NumberFormatException on
        // anything that is not a whole number.
        int distance = Integer.parseInt(detail.getDistance());
        // Integer arithmetic runs left to right before "km" is appended. 2500 gives 2 + 0 = "2km",
        // 1500 gives "1km", and 999 stays "999m".
        String distanceStr = distance >= 1000 ? distance / 1000 + distance % 100 / 100 + "km" : distance + "m";
        tvC1.setText(String.format("技师介绍(%d)",technician_count));
        tvC2.setText(String.format("特色服务(%d)",service_count));

        tv_group_name.setText(detail.getStore_name());
        iv_code.setVisibility(View.GONE);

        tv_cat_des.setText(String.format("距离:%s|%s",distanceStr,detail.getStore_city()));
        tv_cat_name_1.setText(detail.getSc_name());
        tv_sell_time.setText(String.format("  营业时间%s",detail.getStore_workingtime()));

        tv_area.setText(String.format("  面积%s㎡  ▏可容纳%s人",detail.getStore_area(),detail.getStore_accommodate()));

        tv_location.setText(detail.getStore_address());
        tv_store_notice.setText(detail.getStore_notice());
        tv_store_brand.setText(detail.getStore_brand());

        // The application context ties this load to the app rather than to the activity. The
        // callback can therefore run after the activity is gone.
        Glide.with(getApplicationContext()).load(detail.getStore_logo()).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_top_icon.setImageBitmap(resource);
                // setImageBitmap wraps the bitmap in a BitmapDrawable, which is why the cast back
                // succeeds.
                Bitmap bitmap = ((BitmapDrawable) iv_top_icon.getDrawable()).getBitmap();

                // The sharp logo stays in the icon, and a blurred copy with radius 2 fills the
                // header background.
                Bitmap blur = EasyBlur.with(KeepStoreActivity.this)
                        .bitmap(bitmap) //要处理的bitmap
                        .radius(2)//模糊半径
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                        .blur();
                iv_top_bg.setImageBitmap(blur);// 处理后的bitmap
            }
        });
    }

    private void getStoreDetail() {
        // Location comes from the static fields on MyApplication, so a request made before those
        // are set sends whatever they hold.
        RxHttp.postForm("/home/store/getStoreDetail")
                .add("lat", MyApplication.Latitude)
                .add("lng", MyApplication.Longitude)
                .add("store_id", Id)
                .asObject(StoreBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(servers -> {
                    // The payload is used only when status is 1 and the message is exactly "ok".
                    // Any other reply shows its message as a toast.
                    if (servers.getStatus() == 1 && servers.getMsg().equals("ok")) {
                        // Routed through the bus instead of updating views directly, so
                        // PutDateToView does all view work.
                        EventBus.getDefault().post(new MessageEvent<>("getStoreDetail", servers.getResult()));
                    } else {
                        ToastUtils.showMessage(KeepStoreActivity.this, servers.getMsg());
                    }
                }, throwable -> {
                    // A failed request leaves the current views as they are; the next resume loads again.
                });
    }

    @SuppressLint("MissingPermission")
    @OnClick({R.id.img_call, R.id.ll_back, R.id.onclick_group_name, R.id.onclick_store_notice, R.id.onclick_store_brand, R.id.onclick_technician, R.id.onclick_feature_server, R.id.onclick_artificer})
    public void onViewClicked(View v) {
        // Eight ids are bound, but only the call icon and the back row act. The other six reach
        // the default branch and do nothing.
        switch (v.getId()) {
            case R.id.img_call:
                PhoneCall();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void PhoneCall() {
        // Keeps the latest permission request so onDestroy can dispose it. A new tap replaces the
        // earlier reference.
        mDisposable = new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        // A null or empty phone means the details have not loaded yet.
                        if (phone != null && !phone.equals("")) {
                            PhoneUtils.call(phone);
                        } else {
                            ToastUtils.showMessage(KeepStoreActivity.this, "等待数据加载 ~ ");
                        }
                    } else {
                        ToastUtils.showMessage(KeepStoreActivity.this, "没有获取到拨打电话的权限哦 ~ ");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen reloads the store
        // and refills both lists.
        getStoreDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the call icon was never tapped.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Without this the default bus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
