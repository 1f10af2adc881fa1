/*
 * Shows the health shop home page in one RecyclerView whose adapter draws a banner header followed
 * by categories and goods. onCreate starts two independent requests whose replies may arrive in
 * either order. getBanner refills the shared bannerList and rebinds item 0. getMainInfo passes the
 * parsed page data to the adapter. Taps come back through the adapter's callback interface and
 * open either the category list or the goods detail screen.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.HealthPreservingAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.HealthPreserveMainBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.Myloader;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 养生商城首页：顶部广告、商品类别、各类别的商品
 */
public class HealthPreservingActivity extends BaseActivity implements HealthPreservingAdapter.callback {

    private MyOkHttp myOkHttp;
    private HealthPreservingAdapter adapter;
    /**
     * This list is shared with onBindHeader, which hands it to the banner. It is cleared and
     * refilled on each successful banner reply.
     */
    private final List<String> bannerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_preserving);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        ((TextView) findViewById(R.id.tv_title)).setText("养生商城");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_message).setOnClickListener(v -> startActivity(new Intent(this, AllMessageActivity.class)));
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing cart screen in the task is brought forward and
        // the screens above it are closed, instead of stacking a second cart.
        findViewById(R.id.iv_shopCar).setOnClickListener(v -> startActivity(new Intent(this, ShopCarActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthPreservingAdapter(this, this);
        recyclerView.setAdapter(adapter);
        getBanner();
        getMainInfo();
    }

    //商城首页：分类与商品
    private void getMainInfo() {
        myOkHttp.post()
                .url("https://api.backend.example/home/goods/index")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The whole reply is re-parsed with Gson. A null result leaves the adapter
                        // unchanged and shows no message.
                        HealthPreserveMainBean bean = new Gson().fromJson(response.toString(), HealthPreserveMainBean.class);
                        if (bean.getResult() != null) {
                            adapter.setData(bean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(HealthPreservingActivity.this, error_msg);
                    }
                });
    }

    //顶部广告
    private void getBanner() {
        myOkHttp.post()
                .url("http://shop.example/Home/movement/getBanner")
                .addParam("type", "5")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                JSONArray data = response.getJSONArray("data");
                                bannerList.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    // Each entry is a path, and the shop host is prefixed to form
                                    // a full image URL.
                                    bannerList.add("http://shop.example" + data.getString(i));
                                }
                                // Only item 0 is rebound, so the category and goods rows already
                                // shown are left untouched.
                                adapter.notifyItemChanged(0);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(HealthPreservingActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(HealthPreservingActivity.this, error_msg);
                    }
                });
    }

    @Override
    public void onBindHeader(HealthPreservingAdapter.HeaderHolder holder) {
        // The adapter calls this when it binds the header. The banner gets the current bannerList
        // and restarts, so a later rebind shows newly loaded images.
        holder.banner.setImageLoader(new Myloader());
        holder.banner.setImages(bannerList);
        holder.banner.start();
        // 头部的“中心”入口：商城的个人页面（订单、收藏、售后）尚不在本构建中
        holder.tv_GoToCenter.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int type_goods, int goods_id, String goods_name) {
        // TYPE_CONTENT_1 rows are categories, and their id and name open the category list. Any
        // other type is treated as a goods row, and only its id is passed.
        if (type_goods == HealthPreservingAdapter.TYPE_CONTENT_1) {//商品类别
            startActivity(new Intent(this, ClassificationDetailsActivity.class).putExtra("id", goods_id).putExtra("name", goods_name));
        } else {//商品
            startActivity(new Intent(this, CommodityDetailsActivity.class).putExtra("id", goods_id));
        }
    }

    @Override
    public void onClickLoadMore(String title, int id, int position) {
        startActivity(new Intent(this, ClassificationDetailsActivity.class).putExtra("id", id).putExtra("name", title));
    }
}
