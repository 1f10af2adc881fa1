/*
 * Shows the goods of one category, whose id and name come from the launching intent, in a
 * two-column grid that loads pages from the shop's GoodsList endpoint. A pull-down or any sort tap
 * refreshes page 1 and replaces the list, while pulling up fetches the next page and appends it.
 * The three sort flags orderbyD, orderbyP and orderbyS are shared by two parts: the click handler
 * flips them and updates the text colours and arrow icons, and RequestData turns them into request
 * parameters. Tapping an item opens CommodityDetailsActivity with its goods id.
 */
package com.example.why.leadingperson.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.why.leadingperson.bean.ClassificationDetailsBean;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONObject;

public class ClassificationDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_shopCar)
    ImageView iv_gouwuche;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    BaseQuickAdapter<ClassificationDetailsBean.ResultBean, BaseViewHolder> adapter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;//下拉刷新

    /**
     * Refresh and LoadMore are only markers passed to RequestData to choose between replacing and
     * appending the list. Their numeric values carry no other meaning.
     */
    private static final int Refresh = 18;//刷新
    private static final int LoadMore = 17;//加载更多
    @BindView(R.id.iv_1_shang)
    ImageView iv_1_shang;
    @BindView(R.id.iv_1_xia)
    ImageView iv_1_xia;
    @BindView(R.id.iv_2_shang)
    ImageView iv_2_shang;
    @BindView(R.id.iv_2_xia)
    ImageView iv_2_xia;

    @BindView(R.id.tv_order_by_zh)
    TextView tv_defalt;
    @BindView(R.id.tv_order_by_price)
    TextView tv_price;
    @BindView(R.id.tv_order_by_sells)
    TextView tv_sells;


    private MyOkHttp myOkHttp;
    private int id;
    /**
     * page is the last page asked for. It moves ahead before a load-more request and steps back
     * when that request fails or returns nothing.
     */
    int page = 1;
    /**
     * orderbyD picks which sort parameters get a real name: 1 names neither, 2 names both, 3 names
     * only price_order_by and 4 names only sales_sum. orderbyP and orderbyS each hold 1 or 2 and
     * are sent as the values.
     */
    private int orderbyD = 1;//默认排序
    private int orderbyP = 1;//价格排序
    private int orderbyS = 1;//销量排序


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_details);
        ButterKnife.bind(this);
        // The shared HTTP client is read from the application object, so MyApplication must have
        // set mMyOkhttp before this activity is created.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        check();
        initWidget();
        RequestData(Refresh);
    }

    private void check() {
        // A missing id extra yields -1, which is treated as bad input: a toast is shown and finish
        // is called.
        id = getIntent().getIntExtra("id", -1);
        if(id==-1){
            ToastUtils.showMessage(this,"参数有误！");
            finish();
        }
    }

    /**
     * 请求分类商品信息
     */
    private void RequestData(int loadType) {
        // Example: with page at 2, a load-more makes it 3, while a refresh resets it to 1 whatever
        // it was.
        page = loadType == LoadMore ? ++page : 1;
        // Both sort values are always sent, but each one's key is price_order_by or sales_sum only
        // when orderbyD allows it, and otherwise the key is an empty string. With orderbyD at 1
        // both keys are empty, and with 4 only sales_sum is named.
        PostBuilder postBuilder = myOkHttp.post()
                .url("https://shop.example/home/goods/GoodsList")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("cat_id",String.valueOf(id))
                .addParam("p", String.valueOf(page))
                .addParam(orderbyD==1||orderbyD==4?"":"price_order_by",String.valueOf(orderbyP))//价格排序
                .addParam(orderbyD==1||orderbyD==3?"":"sales_sum",String.valueOf(orderbyS));//销量排序
        postBuilder.enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Only the refresh header is closed here. page steps back by one so the failed
                // page is asked for again on the next load-more, and a refresh at page 1 stays at
                // 1.
                mRefreshLayout.finishRefresh();
                ToastUtils.showMessage(ClassificationDetailsActivity.this, error_msg);
                page = page > 1 ? --page : 1;
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                mRefreshLayout.finishRefresh();
                String json=response.toString();
                // The whole response is parsed into ClassificationDetailsBean. An empty result
                // list means no more goods, so page is rolled back and the list is left as it is;
                // for example, page 3 returning nothing resets page to 2.
                ClassificationDetailsBean classificationDetailsBean = new Gson().fromJson(json, ClassificationDetailsBean.class);
                if (classificationDetailsBean.getResult().size() == 0) {
                    page = page > 1 ? --page : 1;
                    return;
                }
                // loadType is the argument captured from RequestData, so a refresh replaces the
                // adapter's items and a load-more appends to them. Both updates are posted with
                // runOnUiThread so the adapter is changed on the main thread.
                if (loadType == Refresh) {
                    ClassificationDetailsActivity.this.runOnUiThread(() -> adapter.setNewData(classificationDetailsBean.getResult()));
                } else {
                    ClassificationDetailsActivity.this.runOnUiThread(() -> adapter.addData(classificationDetailsBean.getResult()));
                }
            }
        });
    }

    private void initWidget() {
        tv_title.setText(getIntent().getStringExtra("name"));
        mRefreshLayout.setEnableRefresh(true);//启用刷新
        mRefreshLayout.setEnableLoadMore(true);//加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                RequestData(Refresh);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                RequestData(LoadMore);
                // The footer is closed after a fixed 1000 ms delay rather than when the response
                // arrives.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // Each grid cell shows the new price, the name, the market price struck through, and an
        // image that Glide loads from the item's image path appended to the shop host.
        adapter = new BaseQuickAdapter<ClassificationDetailsBean.ResultBean, BaseViewHolder>(R.layout.item_class_detail) {
            @Override
            protected void convert(BaseViewHolder holder, ClassificationDetailsBean.ResultBean resultBean) {
                holder.setText(R.id.tv_price_new_class, "¥" + resultBean.getShop_price())
                        .setText(R.id.tv_name_class, resultBean.getGoods_name());
                TextView tv = holder.getView(R.id.tv_price_older_class);
                // setFlags replaces the paint's whole flag set with strike-through alone. It runs
                // on every bind, so a recycled cell keeps the line.
                tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv.setText("¥" + resultBean.getMarket_price());
                Glide.with(ClassificationDetailsActivity.this).load("http://shop.example" + resultBean.getOriginal_img()).into((ImageView) holder.getView(R.id.iv_class));
                // A new click listener is attached on every bind and replaces the one left from
                // the item this cell showed before, so the goods id that opens always matches the
                // shown item.
                holder.getView(R.id.card_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ClassificationDetailsActivity.this,CommodityDetailsActivity.class).putExtra("id",resultBean.getGoods_id()));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_message, R.id.iv_shopCar,R.id.tv_order_by_zh,R.id.tv_order_by_price,R.id.tv_order_by_sells})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_message:
                startActivity(new Intent(this, AllMessageActivity.class));
                break;
            case R.id.iv_shopCar:
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing ShopCarActivity
                // in this task instead of stacking them.
                startActivity(new Intent(this, ShopCarActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.tv_order_by_zh:
                // From any other value this sets 2, which sends both sort parameters by name, and
                // tapping again while it is 2 sets 1, which names neither. All four arrows are
                // shown unselected in both cases.
                orderbyD=orderbyD==2?1:2;//默认排序
                tv_defalt.setTextColor(Color.parseColor("#f68326"));
                tv_price.setTextColor(Color.parseColor("#999999"));
                tv_sells.setTextColor(Color.parseColor("#999999"));

                iv_1_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                iv_1_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                iv_2_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                iv_2_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                // autoRefresh fires the refresh listener, which requests page 1 with the new flags
                // and replaces the list.
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_order_by_price:
                // 2 lights the up arrow of the first pair, and 1 lights its down arrow. The
                // default flag is set to 3, which sends price_order_by alone.
                orderbyP=orderbyP==1?2:1;
                orderbyD=3;//只按价格排序
                tv_defalt.setTextColor(Color.parseColor("#999999"));
                tv_price.setTextColor(Color.parseColor("#f68326"));
                tv_sells.setTextColor(Color.parseColor("#999999"));
                // Starting from the initial 1, the first price tap sends price_order_by=2 and
                // shows the up arrow, and the next tap sends 1 with the down arrow. orderbyS keeps
                // its own direction while price is chosen.
                if(orderbyP==2){
                    iv_1_shang.setBackground(getResources().getDrawable(R.mipmap.shang_select));
                    iv_1_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                    iv_2_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                    iv_2_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                }else{
                    iv_1_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                    iv_1_xia.setBackground(getResources().getDrawable(R.mipmap.xia_select));
                    iv_2_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                    iv_2_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                }
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_order_by_sells:
                // Sales work like price: orderbyS at 2 lights the second pair's up arrow and at 1
                // its down arrow. orderbyD at 4 sends sales_sum alone, while the price value goes
                // under an empty key.
                orderbyS=orderbyS==1?2:1;
                orderbyD=4;//只按销量排序
                tv_defalt.setTextColor(Color.parseColor("#999999"));
                tv_price.setTextColor(Color.parseColor("#999999"));
                tv_sells.setTextColor(Color.parseColor("#f68326"));

                if(orderbyS==2){
                    iv_1_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                    iv_1_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                    iv_2_shang.setBackground(getResources().getDrawable(R.mipmap.shang_select));
                    iv_2_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                }else{
                    iv_1_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                    iv_1_xia.setBackground(getResources().getDrawable(R.mipmap.xia_unselect));
                    iv_2_shang.setBackground(getResources().getDrawable(R.mipmap.shang_unselect));
                    iv_2_xia.setBackground(getResources().getDrawable(R.mipmap.xia_select));
                }
                mRefreshLayout.autoRefresh();
                break;
        }
    }
}
