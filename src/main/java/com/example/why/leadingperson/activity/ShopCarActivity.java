/*
 * Cart screen: loads the cart, shows each item with a checkbox, quantity buttons and delete, and
 * keeps a total for the ticked items. Ticks are held as a set of cart_ids, apart from the adapter
 * rows, so they survive reloads; getCartList trims the set to ids still present. Every server call
 * goes through post(), which adds the token and runs the OnOk callback only when status is 1.
 * Quantity changes and deletes then reload the whole list. onResume reloads each time the screen
 * returns, and settle passes the ticked ids as a comma-joined string to OrderConfirm.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车：商品列表、数量增减、删除，选中的商品结算后进入支付页
 */
public class ShopCarActivity extends BaseActivity {

    private MyOkHttp myOkHttp;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * Keyed by cart_id rather than row position, so reloading or reordering rows does not move the
     * ticks to other items.
     */
    private final Set<Integer> selected = new HashSet<>();
    private TextView tv_total;
    private TextView tv_empty;
    private CheckBox cb_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        ((TextView) findViewById(R.id.tv_title)).setText("购物车");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_total = findViewById(R.id.tv_total);
        tv_empty = findViewById(R.id.tv_empty);
        cb_all = findViewById(R.id.cb_all);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_shop_car) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                // optInt and optString fall back to 0 and an empty string instead of throwing, so
                // an incomplete row still binds.
                int cart_id = item.optInt("cart_id");
                int num = item.optInt("goods_num");
                holder.setText(R.id.tv_name, item.optString("goods_name"))
                        .setText(R.id.tv_price, "¥" + item.optString("goods_price"))
                        .setText(R.id.tv_num, String.valueOf(num));
                Glide.with(ShopCarActivity.this).load("http://shop.example" + item.optString("original_img")).into((ImageView) holder.getView(R.id.iv_goods));
                CheckBox cb = holder.getView(R.id.cb_select);
                // Recycled holders keep the previous row's listener. Detaching it before
                // setChecked stops the restored state from adding or removing the old row's id.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(selected.contains(cart_id));
                cb.setOnCheckedChangeListener((b, checked) -> {
                    if (checked) selected.add(cart_id);
                    else selected.remove(cart_id);
                    updateTotal();
                });
                // num is the quantity captured when the row was bound, and minus does nothing at
                // 1, so this screen never requests less than 1. For example, with num 3 minus
                // sends 2 and the reload rebinds with the server's value.
                holder.getView(R.id.tv_minus).setOnClickListener(v -> {
                    if (num > 1) changeNum(cart_id, num - 1);
                });
                holder.getView(R.id.tv_plus).setOnClickListener(v -> changeNum(cart_id, num + 1));
                holder.getView(R.id.tv_delete).setOnClickListener(v -> post("/home/cart/delCart", r -> getCartList(), "cart_id", String.valueOf(cart_id)));
            }
        };
        recyclerView.setAdapter(adapter);
        // When ticked, the set is rebuilt from every current row; when unticked, it is emptied.
        // All rows are then rebound so each checkbox matches the set.
        cb_all.setOnClickListener(v -> {
            selected.clear();
            if (cb_all.isChecked()) {
                for (JSONObject item : adapter.getData()) selected.add(item.optInt("cart_id"));
            }
            adapter.notifyDataSetChanged();
            updateTotal();
        });
        findViewById(R.id.btn_settle).setOnClickListener(v -> settle());
    }

    /**
     * Runs on every resume, including the first one after onCreate, so changes made on other
     * screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCartList();
    }

    /**
     * result must be an array of objects with an integer cart_id; otherwise getJSONArray or getInt
     * throws and post() shows the error.
     */
    private void getCartList() {
        post("/home/cart/cartList", response -> {
            JSONArray result = response.getJSONArray("result");
            List<JSONObject> list = new ArrayList<>();
            Set<Integer> ids = new HashSet<>();
            for (int i = 0; i < result.length(); i++) {
                list.add(result.getJSONObject(i));
                ids.add(result.getJSONObject(i).getInt("cart_id"));
            }
            // Drops ticks for items no longer in the cart, e.g. after a delete, so the total and
            // select-all ignore missing ids.
            selected.retainAll(ids);
            adapter.setNewData(list);
            tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            updateTotal();
        });
    }

    /**
     * Sends the new absolute quantity, not a step; the list is reloaded on success so the shown
     * number comes from the server.
     */
    private void changeNum(int cart_id, int num) {
        post("/home/cart/changeNum", r -> getCartList(), "cart_id", String.valueOf(cart_id), "goods_num", String.valueOf(num));
    }

    //结算：选中的购物车条目交给订单确认页
    private void settle() {
        if (selected.isEmpty()) {
            ToastUtils.showMessage(this, "请选择商品");
            return;
        }
        // TextUtils.join walks a HashSet, so the order of ids is not fixed: {5, 12} may become
        // "5,12" or "12,5".
        startActivity(new Intent(this, OrderConfirm.class).putExtra("cart_ids", TextUtils.join(",", selected)));
    }

    /**
     * Sums price times quantity over ticked rows only: price "19.90" with quantity 2 plus price
     * "5" with quantity 1 gives 44.80. The price must parse as a number for Double.parseDouble.
     */
    private void updateTotal() {
        double total = 0;
        for (JSONObject item : adapter.getData()) {
            if (selected.contains(item.optInt("cart_id"))) {
                total += Double.parseDouble(item.optString("goods_price", "0")) * item.optInt("goods_num");
            }
        }
        tv_total.setText(String.format("合计：¥%.2f", total));
        // Because retainAll keeps the set a subset of the rows, equal sizes mean every row is
        // ticked. setChecked does not fire cb_all's click listener, so this does not loop back
        // into select-all.
        cb_all.setChecked(!selected.isEmpty() && selected.size() == adapter.getData().size());
    }

    /**
     * Runs only for status 1; a JSONException thrown here is caught in post() and shown as a
     * toast.
     */
    private interface OnOk {
        void ok(JSONObject response) throws JSONException;
    }

    //商城接口：带上 key 与给定的参数，status 为 1 时交给 onOk，否则提示 msg
    private void post(String path, OnOk onOk, String... params) {
        PostBuilder builder = myOkHttp.post()
                .url("https://shop.example" + path)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken());
        // params are read as name/value pairs, and a trailing unpaired name is skipped:
        // ("cart_id", "7", "goods_num") adds only cart_id=7.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParam(params[i], params[i + 1]);
        }
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("status") == 1) {
                        onOk.ok(response);
                    } else {
                        ToastUtils.showMessage(ShopCarActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(ShopCarActivity.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(ShopCarActivity.this, error_msg);
            }
        });
    }
}
