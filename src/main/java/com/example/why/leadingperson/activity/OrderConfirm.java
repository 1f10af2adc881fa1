/*
 * Builds the order-confirmation screen from three shop requests made through the shared post
 * helper. onCreate loads the whole cart, keeps only the rows whose cart_id appears in the
 * comma-separated cart_ids extra, and sums price times quantity for the total. onResume reloads
 * the address list each time the screen returns, rebuilding addressList and addressItems together
 * and picking the current address. The address area opens a chooser built from addressItems, and
 * the pay button creates the order from cart_ids and address_id, hands the result to PayConfirm
 * and finishes.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.AddressListBean;
import com.example.why.leadingperson.bean.OrderPayBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单确认页：收货地址 + 购物车中选中的商品（"cart_ids"，逗号分隔）+ 合计，提交订单后进入支付页
public class OrderConfirm extends BaseActivity {
    @BindView(R.id.rec_order_confirm)
    RecyclerView rec_order_confirm;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    /**
     * Rows are raw cart JSON objects, bound directly by key rather than through a bean.
     */
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private String cart_ids;
    /**
     * addressList and addressItems are parallel: index i of one describes index i of the other,
     * which showAddress and the chooser both rely on.
     */
    private final List<AddressListBean.ResultBean> addressList = new ArrayList<>();
    private final List<String> addressItems = new ArrayList<>();
    /**
     * The chosen address; null means the list is empty, and then ordering is blocked.
     */
    private AddressListBean.ResultBean address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        cart_ids = getIntent().getStringExtra("cart_ids");
        rec_order_confirm.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_order_goods) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_name, item.optString("goods_name"))
                        .setText(R.id.tv_price, "¥" + item.optString("goods_price"))
                        .setText(R.id.tv_num, "x" + item.optInt("goods_num"));
                Glide.with(OrderConfirm.this).load("http://shop.example" + item.optString("original_img")).into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        rec_order_confirm.setAdapter(adapter);
        post("/home/cart/cartList", response -> {
            // Matching compares strings, each cart_id turned into text against the split pieces,
            // so a piece with spaces around it will not match. For example, cart_ids "12,15" keeps
            // carts 12 and 15.
            List<String> ids = Arrays.asList(cart_ids.split(","));
            JSONArray result = response.getJSONArray("result");
            List<JSONObject> list = new ArrayList<>();
            double total = 0;
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.getJSONObject(i);
                if (ids.contains(String.valueOf(item.getInt("cart_id")))) {
                    list.add(item);
                    // For example, price "19.90" with goods_num 3 adds 59.70. The sum stays a
                    // double and is rounded only when formatted to two decimals below.
                    total += Double.parseDouble(item.getString("goods_price")) * item.getInt("goods_num");
                }
            }
            adapter.setNewData(list);
            tv_total_price.setText(String.format("¥%.2f", total));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从地址编辑页回来时重新取地址：默认地址优先，否则第一条
        post("/home/user/getAddressList", response -> {
            JSONArray result = response.getJSONArray("result");
            addressList.clear();
            addressItems.clear();
            address = null;
            for (int i = 0; i < result.length(); i++) {
                AddressListBean.ResultBean a = new Gson().fromJson(result.getJSONObject(i).toString(), AddressListBean.ResultBean.class);
                addressList.add(a);
                addressItems.add(String.format("%s  %s\n%s%s%s%s", a.getConsignee(), a.getMobile(), a.getProvince(), a.getCity(), a.getDistrict(), a.getAddress()));
                // The first entry is the fallback and any entry with is_default 1 overrides it; if
                // several are marked default, the last one wins. With the default at index 2 of 3,
                // address goes to entry 0, then to entry 2.
                if (address == null || result.getJSONObject(i).optInt("is_default") == 1) address = a;
            }
            showAddress();
        });
    }

    private void showAddress() {
        // indexOf finds the bean because address is only ever taken from addressList. The item
        // splits at its newline into a name-and-phone line and an address line.
        String[] lines = address == null ? new String[]{"请添加收货地址", ""} : addressItems.get(addressList.indexOf(address)).split("\n");
        tvConsignee.setText(lines[0]);
        tvLocation.setText(lines[1]);
    }

    @OnClick({R.id.rl_top, R.id.layout_address, R.id.btn_goto_pay})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                onBackPressed();
                break;
            case R.id.layout_address://选择收货地址，或新增
                // A copy is used so the extra "add" row never enters addressItems. That row's
                // index equals addressList.size(), which is how the click handler tells it apart.
                List<String> items = new ArrayList<>(addressItems);
                items.add("新增收货地址");
                AlertDialog.Builder chooser = new AlertDialog.Builder(this).setTitle("收货地址").setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (which == addressList.size()) {
                        startActivity(new Intent(this, AddressChangeActivity.class));
                    } else {
                        address = addressList.get(which);
                        showAddress();
                    }
                });
                // The edit button passes the current bean as the "data" extra, and the list is
                // fetched again on the next onResume.
                if (address != null) {//修改当前地址
                    chooser.setNeutralButton("修改", (dialog, which) -> startActivity(new Intent(this, AddressChangeActivity.class).putExtra("data", address)));
                }
                chooser.show();
                break;
            case R.id.btn_goto_pay:
                // break leaves the switch, so no order request is sent without an address.
                if (address == null) {
                    ToastUtils.showMessage(this, "请添加收货地址");
                    break;
                }
                post("/home/order/createOrder", response -> {
                    OrderPayBean.ResultBean order = new Gson().fromJson(response.getJSONObject("result").toString(), OrderPayBean.ResultBean.class);
                    startActivity(new Intent(this, PayConfirm.class).putExtra("CartOrder", order));
                    // finish removes this screen, so backing out of PayConfirm does not return to
                    // a confirmation whose order has already been created.
                    finish();
                }, "cart_ids", cart_ids, "address_id", String.valueOf(address.getAddress_id()));
                break;
        }
    }

    /**
     * Success callback for post; it may throw JSONException, which post catches and shows as a
     * message.
     */
    private interface OnOk {
        void ok(JSONObject response) throws JSONException;
    }
    //商城接口：带上 key 与给定的参数，status 为 1 时交给 onOk，否则提示 msg
    private void post(String path, OnOk onOk, String... params) {
        PostBuilder builder = ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("https://shop.example" + path)
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken());
        // params are read as key, value pairs and a trailing unpaired entry is ignored, so
        // ("a","1","b") sends only a=1. Every call also carries the user token as key.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParam(params[i], params[i + 1]);
        }
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // Only status 1 reaches onOk; any other status shows msg. Parse errors,
                    // including ones thrown inside onOk, show the exception text.
                    if (response.getInt("status") == 1) {
                        onOk.ok(response);
                    } else {
                        ToastUtils.showMessage(OrderConfirm.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showMessage(OrderConfirm.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(OrderConfirm.this, error_msg);
            }
        });
    }
}
