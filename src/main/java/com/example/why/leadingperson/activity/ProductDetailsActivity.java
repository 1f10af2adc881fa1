/*
 * Loads one shop order by the id extra and shows its summary text above a list of its goods.
 * getOrderDetail posts the order id with the user's key, and on status 1 it formats the order
 * number, paid amount, consignee and address into tv_order_info and then copies the goods array
 * into the adapter. Tapping a goods row opens CommodityDetailsActivity with that row's goods_id. A
 * status other than 1, a request failure or a missing key each end in a toast.
 */
package com.example.why.leadingperson.activity;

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
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后商品详情：按订单 id 显示该商城订单的商品、金额与收货信息，点商品进入商品详情页
 */
public class ProductDetailsActivity extends BaseActivity {
    /**
     * Rows are the raw goods JSON objects from the order reply.
     */
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private TextView tv_order_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ((TextView) findViewById(R.id.tv_title)).setText("商品详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_order_info = findViewById(R.id.tv_order_info);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row binding reads keys with opt methods, so a missing name or price shows empty text and
        // a missing quantity shows x0, instead of failing the list. The image path is relative and
        // gets the shop host as a prefix.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_order_goods) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_name, item.optString("goods_name"))
                        .setText(R.id.tv_price, "¥" + item.optString("goods_price"))
                        .setText(R.id.tv_num, "x" + item.optInt("goods_num"));
                Glide.with(ProductDetailsActivity.this).load("http://shop.example" + item.optString("original_img")).into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        // goods_id is read from the clicked row in the adapter's current data; a row without it
        // passes 0.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, CommodityDetailsActivity.class)
                .putExtra("id", adapter.getData().get(position).optInt("goods_id"))));
        recyclerView.setAdapter(adapter);
        // The extra is read with get() and String.valueOf, so a numeric or a text id is posted the
        // same way.
        getOrderDetail(String.valueOf(getIntent().getExtras().get("id")));
    }

    private void getOrderDetail(String order_id) {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://shop.example/home/order/goodsOrderDetail")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("order_id", order_id)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // Any status other than 1 shows msg and returns before any view is
                            // touched.
                            if (response.getInt("status") != 1) {
                                ToastUtils.showMessage(ProductDetailsActivity.this, response.getString("msg"));
                                return;
                            }
                            JSONObject result = response.getJSONObject("result");
                            // getString throws on a missing key and jumps to the catch before the
                            // goods are read. The address parts are joined with no separator, so
                            // province "A", city "B", district "C" and address "D" print as
                            // "ABCD".
                            tv_order_info.setText(String.format("订单号：%s\n实付：¥%s\n收货人：%s %s\n收货地址：%s%s%s%s",
                                    result.getString("order_sn"), result.getString("goods_price"),
                                    result.getString("consignee"), result.getString("mobile"),
                                    result.getString("province"), result.getString("city"),
                                    result.getString("district"), result.getString("address")));
                            JSONArray goods = result.getJSONArray("goods");
                            List<JSONObject> list = new ArrayList<>();
                            // JSONArray offers no list view, so the objects are copied one by one;
                            // setNewData then replaces any previous rows.
                            for (int i = 0; i < goods.length(); i++) {
                                list.add(goods.getJSONObject(i));
                            }
                            adapter.setNewData(list);
                        } catch (JSONException e) {
                            ToastUtils.showMessage(ProductDetailsActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(ProductDetailsActivity.this, error_msg);
                    }
                });
    }
}
