/*
 * Shows the user's saved products: a four-column strip of category tabs on top and a vertical list
 * of collected goods below. onCreate binds the views and builds both adapters. onResume then calls
 * getCollectList each time the screen comes forward, so the list is refetched after returning from
 * a product page. The reply fills the content adapter and switches between the list container and
 * an empty-tips layout, changing the parent background to match. The tab strip keeps its own
 * selection state in clickedPosition, and tapping a goods row opens its detail page.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.example.why.leadingperson.activity.AllMessageActivity;
import com.example.why.leadingperson.activity.CommodityDetailsActivity;
import com.example.why.leadingperson.activity.ShopCarActivity;
import com.example.why.leadingperson.base.Statics;
import com.example.why.leadingperson.bean.CollectionListBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MyCollectionActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.rec_content)
    RecyclerView rec_content;
    @BindView(R.id.layout_cont)
    View layout_cont;
    @BindView(R.id.layout_tips)
    View layout_tips;

    @BindView(R.id.layout_parent)
    View layout_parent;

    /**
     * Adapter for the category tab strip; its item type is the tab label itself.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    private BaseQuickAdapter<CollectionListBean.ResultBean, BaseViewHolder> contentAdapter;

    /**
     * Index of the highlighted tab. -1 means no tab is selected, so on first display every tab is
     * drawn with the unfocused style.
     */
    private int clickedPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        initview();
    }

    private void initview() {
        tv_title.setText("我的收藏");

        // Six fixed labels in a four-column grid lay out as two rows, one of 4 tabs and one of 2.
        List<String> titles = Arrays.asList("全部", "膏方", "茶饮", "功能食品", "药膳食品", "院内制剂");
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.health_item, titles) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tv = helper.getView(R.id.btn_item);
                tv.setText(item);

                // indexOf recovers the row position from the label, which works because the six
                // labels are distinct. For example, tapping the third tab sets clickedPosition to
                // 2 and indexOf of that label is 2, so only that tab gets the focused colour and
                // drawable. Both branches set colour and background because recycled views keep
                // whatever was last applied.
                if (clickedPosition != -1 && clickedPosition == titles.indexOf(item)) {
                    tv.setTextColor(Color.parseColor("#f52900"));
                    tv.setBackground(getResources().getDrawable(R.drawable.btn_focused));
                } else {
                    tv.setTextColor(Color.parseColor("#f5f5f5"));
                    tv.setBackground(getResources().getDrawable(R.drawable.btn_unfocused));
                }

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the full redraw so that convert sees the new
                // selection for every tab, un-highlighting the old one and highlighting the new
                // one.
                clickedPosition = position;
                adapter.notifyDataSetChanged();

            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);


        rec_content.setLayoutManager(new LinearLayoutManager(this));
        // Created without initial data. Rows appear only when getCollectList passes the server
        // result to setNewData.
        contentAdapter = new BaseQuickAdapter<CollectionListBean.ResultBean, BaseViewHolder>(R.layout.item_collection) {
            @Override
            protected void convert(BaseViewHolder helper, CollectionListBean.ResultBean item) {

                Glide.with(MyCollectionActivity.this).load(item.getOriginal_img()).into((ImageView) helper.getView(R.id.item_circle_image));

                helper.setText(R.id.tv_name, item.getGoods_name());
                // Prices are formatted with %s, so whatever the bean returns is printed after the
                // currency sign as is, e.g. 88.00 becomes ¥88.00.
                helper.setText(R.id.tv_price_new_class, String.format("¥%s", item.getShop_price()));
                helper.setText(R.id.tv_price_older_class, String.format("¥%s", item.getMarket_price()));
            }
        };
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the goods id passed as the
                // "id" extra always belongs to the row that was tapped.
                startActivity(new Intent(MyCollectionActivity.this, CommodityDetailsActivity.class).putExtra("id", contentAdapter.getData().get(position).getGoods_id()));
            }
        });
        rec_content.setLayoutManager(new LinearLayoutManager(this));
        rec_content.setAdapter(contentAdapter);
    }

    @OnClick({R.id.ll_back, R.id.iv_shoppingCar, R.id.iv_message})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_shoppingCar:
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing cart screen in
                // the task instead of stacking another copy on top of them.
                startActivity(new Intent(this, ShopCarActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.iv_message:
                startActivity(new Intent(this, AllMessageActivity.class));
                break;
        }
    }

    /**
     * Posts to the collection-list endpoint with a loading dialog shown. RxLife.asOnMain delivers
     * the result on the main thread and drops it if the activity's lifecycle ends first.
     */
    private void getCollectList() {
        Statics.showLoadding(this);
        RxHttp.postForm("/home/goods/getCollectList")
                .asObject(CollectionListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A reply counts as success only when status is 1 and msg is exactly "ok". Any
                    // other reply toasts the server message and shows the empty-tips layout.
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        Statics.dismissLoadding();
                        // A successful but empty result is treated like no data: the tips layout
                        // and a white background replace the list container.
                        if (bean.getResult().size() != 0) {
                            layout_cont.setVisibility(View.VISIBLE);
                            layout_tips.setVisibility(View.GONE);
                            layout_parent.setBackground(getResources().getDrawable(R.color.background_eeeeee));
                        } else {
                            layout_cont.setVisibility(View.GONE);
                            layout_tips.setVisibility(View.VISIBLE);
                            layout_parent.setBackground(getResources().getDrawable(R.color.white));
                        }
                        // The adapter is updated in both branches, so an empty result also clears
                        // rows left over from an earlier load.
                        contentAdapter.setNewData(bean.getResult());
                    } else {
                        Statics.dismissLoadding();
                        ToastUtils.showMessage(this, bean.getMsg());

                        layout_cont.setVisibility(View.GONE);
                        layout_tips.setVisibility(View.VISIBLE);
                        layout_parent.setBackground(getResources().getDrawable(R.color.white));
                    }

                }, (Throwable e) -> {
                    // On a network or parse error a log line is written, the loading dialog is
                    // closed and the empty-tips layout is shown.
                    Statics.dismissLoadding();
                    layout_cont.setVisibility(View.GONE);
                    layout_tips.setVisibility(View.VISIBLE);
                    layout_parent.setBackground(getResources().getDrawable(R.color.white));
                    Log.i("ShopCarActivity", String.valueOf(e.getMessage()));
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in onCreate keeps the list current when the user comes back
        // from another screen.
        getCollectList();
    }
}
