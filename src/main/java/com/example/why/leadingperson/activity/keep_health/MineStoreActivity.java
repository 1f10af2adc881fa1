/*
 * Shows the user's own store through two chained requests. On every resume, getStoreInfo looks up
 * the store id, then getStoreDetail fills the header and loads technicians and services into two
 * adapters. The add buttons open add screens, and tapping an item opens the edit screen with that
 * item's id, so returning from any of them reloads everything. RxLife.asOnMain delivers results on
 * the main thread, bound to this activity's lifecycle.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.StoreBean;
import com.example.why.leadingperson.bean.StoreInfoBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * 我的店铺：店铺信息、技师与服务；可添加、编辑技师和服务
 */
public class MineStoreActivity extends BaseActivity {

    private ImageView iv_logo;
    private TextView tv_store_name;
    private TextView tv_address;
    /**
     * Created in onCreate and refilled by getStoreDetail with setNewData on every successful load.
     */
    private BaseQuickAdapter<StoreBean.ResultBean.TechnicianBean, BaseViewHolder> technicianAdapter;
    private BaseQuickAdapter<StoreBean.ResultBean.ServiceBean, BaseViewHolder> serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_store);
        ((TextView) findViewById(R.id.tv_title)).setText("我的店铺");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        iv_logo = findViewById(R.id.iv_logo);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_address = findViewById(R.id.tv_address);
        findViewById(R.id.btn_add_technician).setOnClickListener(v -> startActivity(new Intent(this, AddTechnicianActivity.class)));
        findViewById(R.id.btn_add_service).setOnClickListener(v -> startActivity(new Intent(this, AddServiceActivity.class)));

        RecyclerView recTechnician = findViewById(R.id.rec_technician);
        recTechnician.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is assigned to the field inside the same expression, so getStoreDetail can
        // refill it later.
        recTechnician.setAdapter(technicianAdapter = new BaseQuickAdapter<StoreBean.ResultBean.TechnicianBean, BaseViewHolder>(R.layout.item_img_technian) {
            @Override
            protected void convert(BaseViewHolder helper, StoreBean.ResultBean.TechnicianBean item) {
                Glide.with(MineStoreActivity.this).load(item.getTechnician_head_img()).centerCrop().into((ImageView) helper.getView(R.id.img));
                helper.setText(R.id.tv_name, item.getTechnician_name());
                // The id is sent under the key "Technician_id", with a capital T, which the edit
                // screen must read under the same key.
                helper.itemView.setOnClickListener(v -> startActivity(new Intent(MineStoreActivity.this, EditTechnicianActivity.class).putExtra("Technician_id", item.getTechnician_id())));
            }
        });

        RecyclerView recService = findViewById(R.id.rec_service);
        recService.setLayoutManager(new LinearLayoutManager(this));
        recService.setAdapter(serviceAdapter = new BaseQuickAdapter<StoreBean.ResultBean.ServiceBean, BaseViewHolder>(R.layout.item_mine_store_service) {
            @Override
            protected void convert(BaseViewHolder helper, StoreBean.ResultBean.ServiceBean item) {
                Glide.with(MineStoreActivity.this).load(item.getService_logo()).centerCrop().into((ImageView) helper.getView(R.id.iv_service_logo));
                helper.setText(R.id.tv_service_name, item.getService_name());
                // For example, shop_price 88 shows as "¥88/人".
                helper.setText(R.id.tv_price, "¥" + item.getShop_price() + "/人");
                // The id is passed under "service_id", and the service list reloads in onResume
                // after editing.
                helper.itemView.setOnClickListener(v -> startActivity(new Intent(MineStoreActivity.this, EditServiceActivity.class).putExtra("service_id", item.getService_id())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加或编辑后回到本页时重新加载
        getStoreInfo();
    }

    //自己的养生馆
    private void getStoreInfo() {
        // Sends no form fields of its own.
        RxHttp.postForm("/home/user/getStoreInfo")
                .asObject(StoreInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Detail is requested only when status is 1, msg is exactly "ok" and a result
                    // exists. The store_id from that result is what the second request sends.
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok") && bean.getResult() != null) {
                        getStoreDetail(bean.getResult().getStore_id());
                    } else {
                        // A null result shows the prompt to apply for a store first. Otherwise the
                        // server's message is shown, and the page keeps whatever it showed before.
                        ToastUtils.showMessage(this, bean.getResult() == null ? "请先申请入驻" : bean.getMsg());
                    }
                }, e -> ToastUtils.showMessage(this, e.getMessage()));
    }

    private void getStoreDetail(int store_id) {
        // Sends the location held in MyApplication along with the store id.
        RxHttp.postForm("/home/store/getStoreDetail")
                .add("lat", MyApplication.Latitude)
                .add("lng", MyApplication.Longitude)
                .add("store_id", store_id)
                .asObject(StoreBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        StoreBean.ResultBean result = bean.getResult();
                        tv_store_name.setText(result.getDetail().getStore_name());
                        tv_address.setText(result.getDetail().getStore_address());
                        Glide.with(this).load(result.getDetail().getStore_logo()).centerCrop().into(iv_logo);
                        // setNewData replaces the technician list, so items removed on the server
                        // disappear after reload.
                        technicianAdapter.setNewData(result.getTechnician());
                        serviceAdapter.setNewData(result.getService());
                    } else {
                        // On failure the header and lists keep their previous contents.
                        ToastUtils.showMessage(this, bean.getMsg());
                    }
                }, e -> ToastUtils.showMessage(this, e.getMessage()));
    }
}
