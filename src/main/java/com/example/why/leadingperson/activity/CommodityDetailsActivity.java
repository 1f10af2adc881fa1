/*
 * Product detail page: loads one product into a RecyclerView and offers favourite, add to cart and
 * buy now. All four requests go through post, which sends the token and goods id, adds a quantity
 * for cart and buy, and calls an OnOk callback only when status is 1. Buying turns the returned
 * order into a bean and hands it to PayConfirm. Favouriting flips a local is_collect flag that
 * drives the button text.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.DetailAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.CommodityDetailsBean;
import com.example.why.leadingperson.bean.OrderPayBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：图片、名称价格；收藏、加入购物车、立即购买
 */
public class CommodityDetailsActivity extends BaseActivity {

    private MyOkHttp myOkHttp;
    private DetailAdapter adapter;
    private TextView tv_collect;
    /**
     * -1 marks a missing extra, and the screen closes at once.
     */
    private int id;
    /**
     * Local copy of the favourite state. It is seeded from the detail response and flipped after
     * each successful collect call, so the same endpoint serves as a toggle.
     */
    private boolean is_collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            ToastUtils.showMessage(this, "参数有误！");
            finish();
            // finish does not stop onCreate, so the return keeps the rest of setup from running
            // without an id.
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText("商品详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // With CLEAR_TOP, an existing ShopCarActivity in the task is brought forward and the
        // screens above it are cleared, instead of a new copy being stacked.
        findViewById(R.id.iv_shopCar).setOnClickListener(v -> startActivity(new Intent(this, ShopCarActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        tv_collect = findViewById(R.id.tv_collect);
        tv_collect.setOnClickListener(v -> post("/home/goods/collect", false, response -> {
            is_collect = !is_collect;
            tv_collect.setText(is_collect ? "已收藏" : "收藏");
            ToastUtils.showMessage(this, response.getString("msg"));
        }));
        findViewById(R.id.btn_add_cart).setOnClickListener(v -> post("/home/cart/addCart", true,
                response -> ToastUtils.showMessage(this, response.getString("msg"))));
        findViewById(R.id.btn_buy).setOnClickListener(v -> post("/home/order/createOrder", true, response -> {
            // The response's result object is parsed by Gson into the order bean passed as the
            // CartOrder extra.
            OrderPayBean.ResultBean order = new Gson().fromJson(response.getJSONObject("result").toString(), OrderPayBean.ResultBean.class);
            startActivity(new Intent(this, PayConfirm.class).putExtra("CartOrder", order));
        }));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item clicks on the detail list are ignored.
        adapter = new DetailAdapter(this, getSupportFragmentManager(), position -> {
        });
        recyclerView.setAdapter(adapter);
        // The detail load starts after tv_collect and the adapter exist, because its callback uses
        // both.
        post("/home/goods/goodsDetail", false, response -> {
            CommodityDetailsBean bean = new Gson().fromJson(response.toString(), CommodityDetailsBean.class);
            adapter.setData(bean.getResult());
            // optInt yields 0 for a missing field, which means not favourited.
            is_collect = response.getJSONObject("result").optInt("is_collect") == 1;
            tv_collect.setText(is_collect ? "已收藏" : "收藏");
        });
    }

    private interface OnOk {
        /**
         * May throw JSONException so callbacks can call getString and similar directly; post's
         * catch turns that into a toast.
         */
        void ok(JSONObject response) throws JSONException;
    }

    //商城接口：带上 key、商品 id（加购与购买时数量为 1），status 为 1 时交给 onOk，否则提示 msg
    private void post(String path, boolean withNum, OnOk onOk) {
        PostBuilder builder = myOkHttp.post()
                .url("https://shop.example" + path)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("goods_id", String.valueOf(id));
        if (withNum) {
            // The quantity is always 1 for both add-to-cart and buy-now.
            builder.addParam("goods_num", "1");
        }
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("status") == 1) {
                        onOk.ok(response);
                    } else {
                        ToastUtils.showMessage(CommodityDetailsActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(CommodityDetailsActivity.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(CommodityDetailsActivity.this, error_msg);
            }
        });
    }
}
