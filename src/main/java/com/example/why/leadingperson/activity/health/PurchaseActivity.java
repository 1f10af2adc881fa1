/*
 * Lists the health packages on sale and opens CampaignActivity with the tapped package's id as
 * taocan_id. loadPackages posts without a token and parses the whole reply into TaoCanListBean
 * with Gson. It then either shows the reply's msg or replaces the adapter's data with the package
 * list.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TaoCanListBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 购买：列出可购买的健康套餐，点击进入套餐详情 (CampaignActivity) 选择疗程并支付
 */
public class PurchaseActivity extends BaseActivity {

    private BaseQuickAdapter<TaoCanListBean.DataDTO.ListDTO, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ((TextView) findViewById(R.id.tv_title)).setText("购买健康套餐");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created with only a layout id, so the list is empty until loadPackages answers.
        adapter = new BaseQuickAdapter<TaoCanListBean.DataDTO.ListDTO, BaseViewHolder>(R.layout.item_health) {
            @Override
            protected void convert(BaseViewHolder holder, TaoCanListBean.DataDTO.ListDTO item) {
                // Glide loads the item's image into the row's ImageView, using the adapter's
                // context.
                Glide.with(mContext).load(item.getImage()).into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.tv_name, item.getTitle());
                // desc is rendered as HTML, and a null desc shows as empty text.
                holder.setText(R.id.tv_value, Html.fromHtml(item.getDesc() == null ? "" : item.getDesc()));
                // A null price_sum leaves the price blank. Otherwise the per-person suffix is
                // appended, so 99 becomes 99/人.
                holder.setText(R.id.tv_price, item.getPrice_sum() == null ? "" : item.getPrice_sum() + "/人");
            }
        };
        // getItem reads the adapter's current data, so the position matches the list last set.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, CampaignActivity.class)
                .putExtra("taocan_id", adapter.getItem(position).getId())));
        recyclerView.setAdapter(adapter);
        loadPackages();
    }

    private void loadPackages() {
        ((MyApplication) getApplication()).mMyOkhttp.post()
                .url("http://api.example/Home/health/taocan_list")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(PurchaseActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The whole reply is mapped at once, including status and msg, rather than
                        // reading fields from the JSONObject.
                        TaoCanListBean bean = new Gson().fromJson(response.toString(), TaoCanListBean.class);
                        // Any status other than 1 shows msg and keeps the rows already on screen.
                        if (bean.getStatus() != 1) {
                            ToastUtils.showMessage(PurchaseActivity.this, bean.getMsg());
                        } else {
                            // setNewData swaps in the package list and redraws the rows in one
                            // call.
                            adapter.setNewData(bean.getData().getList());
                        }
                    }
                });
    }
}
