/*
 * Shows the details of one service, identified by the "server_id" intent extra. Each onResume
 * posts a form request with that id. A successful response is stored in mResult and republished
 * through EventBus as a "getServiceDetail" event, which this same activity receives on the main
 * thread to fill the banner, the text fields, a horizontal technician list and the comment list.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, so the event only
 * reaches it between those calls. The pay button needs mResult and the call button needs the store
 * phone, and both are set only after a successful load; until then each shows a waiting toast.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.PayConfirm;
import com.example.why.leadingperson.bean.CommodityDetailsBean;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.bean.OrderPayBean;
import com.example.why.leadingperson.bean.ServiceDetailBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class KeepServerDetailActivity extends AppCompatActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rec_artificer_img)
    RecyclerView recArtificerImg;
    @BindView(R.id.rec_comments)
    RecyclerView recComments;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_sell_time)
    TextView tvSellTime;


    @BindView(R.id.tv_server_detail)
    TextView tvServerDetail;

    @BindView(R.id.tv_store_notice)
    TextView tvStoreNotice;

    private BaseQuickAdapter<ServiceDetailBean.ResultBean.TechnicianBean, BaseViewHolder> mImgAdapter;
    private BaseQuickAdapter<CommodityDetailsBean.ResultBean.EvaluateListBean, BaseViewHolder> CommAdapter;


    /**
     * Null until the first successful response, then replaced on every reload; the pay button
     * checks it before building an order.
     */
    private ServiceDetailBean.ResultBean mResult;
    /**
     * Holds the subscription of the call-permission request so it can be disposed in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * -1 is the sentinel for a missing "server_id" extra.
     */
    private int mServerId;
    /**
     * Starts empty and is filled from the store detail when the event arrives; PhoneCall treats
     * null or empty as not loaded yet.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_server_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mServerId = getIntent().getIntExtra("server_id", -1);
        // A missing extra shows an error toast and closes the screen.
        if (mServerId == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the event this activity posts after loading; ThreadMode.MAIN keeps the view updates
     * on the UI thread, and any other message string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initViewWithData(MessageEvent msg) {
        switch (msg.getMsg()) {
            case "getServiceDetail":
                ServiceDetailBean.ResultBean mResult1 = (ServiceDetailBean.ResultBean) msg.getObj();
                // The phone is stored before the views are filled, so the call button works as
                // soon as any detail has arrived.
                phone = mResult1.getDetail().getStore_phone();
                initView(mResult1);
                break;
        }
    }

    /**
     * Rebuilds every section from scratch on each event, so a reload on resume replaces the
     * adapters rather than updating them.
     */
    private void initView(ServiceDetailBean.ResultBean data) {
        initBanner(data.getDetail().getImages());
        initWidgetWithData(data.getDetail());
        initTechnicianAdapter(data.getTechnician());
        initCommentsAdapter(data.getEvaluation());
    }

    /**
     * Banner paths are relative and get the media host prefix; slides advance every 2000 ms.
     */
    private void initBanner(List<String> mList) {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load("http://media.example" + path).into(imageView);
            }
        }).setBannerStyle(1).setIndicatorGravity(7)
                .setDelayTime(2000)
                .setImages(mList)
                .start();
    }

    private void initWidgetWithData(ServiceDetailBean.ResultBean.DetailBean data) {
        tvName.setText(data.getService_name());
        // For example, an area of "120" and a capacity of "30" give "面积120㎡  ▏可容纳30人".
        tvArea.setText(String.format("面积%s㎡  ▏可容纳%s人", data.getStore_area(), data.getStore_accommodate()));
        // A shop price of "99" is shown as "¥99/人".
        tvPrice.setText(String.format("¥%s/人", data.getShop_price()));
        tvType.setText(data.getSc_name());
        tvSellTime.setText(data.getStore_workingtime());
        tvLocation.setText(data.getStore_address());
        tvStoreNotice.setText(data.getStore_brand());
        tvServerDetail.setText(data.getContent());
    }

    private void initTechnicianAdapter(List<ServiceDetailBean.ResultBean.TechnicianBean> mList) {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recArtificerImg.setLayoutManager(mManager);
        // Technician head images are loaded exactly as given, without the media prefix that banner
        // and comment images get.
        mImgAdapter = new BaseQuickAdapter<ServiceDetailBean.ResultBean.TechnicianBean, BaseViewHolder>(R.layout.item_img_technian, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceDetailBean.ResultBean.TechnicianBean item) {
                Glide.with(KeepServerDetailActivity.this).load(item.getTechnician_head_img()).centerCrop().into((ImageView) helper.getView(R.id.img));
                helper.setText(R.id.tv_name, item.getTechnician_name());
                // The listener is set again on every bind and captures the current item, so a
                // recycled row opens the technician it now shows.
                helper.itemView.setOnClickListener(v -> startActivity(new Intent(KeepServerDetailActivity.this, TechnicianActivity.class).putExtra("Technician_id", item.getTechnician_id())));
            }
        };
        recArtificerImg.setAdapter(mImgAdapter);
    }

    private void initCommentsAdapter(List<CommodityDetailsBean.ResultBean.EvaluateListBean> mList) {
        recComments.setLayoutManager(new LinearLayoutManager(this));
        // Comment rows reuse the evaluation bean from commodity details; the reply block is always
        // hidden.
        CommAdapter = new BaseQuickAdapter<CommodityDetailsBean.ResultBean.EvaluateListBean, BaseViewHolder>(R.layout.item_rec, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CommodityDetailsBean.ResultBean.EvaluateListBean item) {
                helper.setText(R.id.tv_name, item.getUser_name());
                helper.setText(R.id.tv_time, item.getAdd_time());
                helper.setText(R.id.tv_des, item.getContent());
                helper.getView(R.id.layout_reply).setVisibility(View.GONE);

                RatingBar ratingBar = helper.getView(R.id.ratingBar);
                ratingBar.setMax(5);
                // The rating bar is capped at 5, so a score of 4 fills four of five stars.
                ratingBar.setRating(item.getScore());

                ImageView im_header = helper.getView(R.id.im_header);
                Glide.with(mContext).load(item.getHead_img()).into(im_header);

                RecyclerView RecReplyImage = helper.getView(R.id.rec_replay_image);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(KeepServerDetailActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecReplyImage.setLayoutManager(linearLayoutManager);
                // A new layout manager and adapter are created each time a row binds, and each
                // image path gets the media host prefix.
                RecReplyImage.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img, item.getImg()) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ImageView imageView = helper.getView(R.id.item_imageview);
                        Glide.with(KeepServerDetailActivity.this).load("http://media.example" + item).into(imageView);
                    }
                });

            }
        };
        recComments.setAdapter(CommAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the data after returning from payment or a
        // technician page; each load posts a new event and rebuilds all sections.
        getServiceDetail(mServerId);
    }

    private void getServiceDetail(int service_id) {
        // RxLife.asOnMain delivers the result on the main thread and ends the subscription with
        // the activity's lifecycle.
        RxHttp.postForm("/home/store/getServiceDetail")
                .add("service_id", service_id)
                .asObject(ServiceDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Both status 1 and the message "ok" are required; any other response shows
                    // the server's message as a toast.
                    if (data.getStatus() == 1 && data.getMsg().equals("ok")) {
                        mResult = data.getResult();
                        EventBus.getDefault().post(new MessageEvent<ServiceDetailBean.ResultBean>("getServiceDetail", mResult));
                    } else {
                        ToastUtils.showMessage(KeepServerDetailActivity.this, data.getMsg());
                    }
                }, throwable -> ToastUtils.showMessage(KeepServerDetailActivity.this, String.valueOf(throwable.getMessage())));
    }

    @OnClick({R.id.top_back, R.id.top_share, R.id.btn_pay, R.id.img_call, R.id.onclick_store_notice, R.id.onclick_store_brand, R.id.onclick_technician, R.id.onclick_feature_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                onBackPressed();
                break;
            case R.id.img_call:
                PhoneCall();
                break;
            case R.id.btn_pay:
                if (mResult == null) {
                    ToastUtils.showMessage(this, "等待数据加载 ~ ");
                    break;
                }
                // The order bean takes its price and id from the loaded service detail, and the
                // order number field gets a fixed literal.
                OrderPayBean.ResultBean resultBean = new OrderPayBean.ResultBean();
                resultBean.setGoods_price(mResult.getDetail().getShop_price());// 价格
                resultBean.setOrder_sn("1.1.1.1"); // 编号
                resultBean.setOrder_id(mResult.getDetail().getService_id()); // id
                // The service id goes to the payment screen twice: inside the bean as the order id
                // and again as the "serverId" extra.
                startActivity(new Intent(this, PayConfirm.class).putExtra("CartOrder", resultBean).putExtra("serverId", mResult.getDetail().getService_id()));
                break;
        }
    }

    /**
     * The lint check is suppressed because PhoneUtils.call runs only after RxPermissions reports
     * the CALL_PHONE permission as granted.
     */
    @SuppressLint("MissingPermission")
    private void PhoneCall() {
        // s is true only when the permission is granted; if it is granted before the details load,
        // the empty phone leads to the waiting toast instead of a call.
        mDisposable = new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(s -> {
            if (s) {
                if (phone == null || phone.equals("")) {
                    ToastUtils.showMessage(this, "等待数据加载 ~ ");
                } else {
                    PhoneUtils.call(phone);
                }
            } else {
                ToastUtils.showMessage(this, "没有获取到拨打电话的权限哦 ~ ");
            }
        });
    }
}
