/*
 * Builds a two-level list. Row 0 of the outer RecyclerView is a header that the callback fills.
 * Once setData supplies a result, the header is followed by a horizontal strip of categories and
 * then by one titled horizontal strip of goods per category. Each content row builds a fresh
 * BaseQuickAdapter for its inner RecyclerView every time it is bound. Clicks on categories, on
 * goods and on a section's "more" link are all reported through the callback given to the
 * constructor.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.HealthPreserveMainBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw-typed adapter: it creates either a HeaderHolder or a ContentHolder, and binding tells them
 * apart with instanceof.
 */
public class HealthPreservingAdapter extends RecyclerView.Adapter{

    /**
     * getItemViewType returns only these two types, and onBindViewHolder also compares the row
     * position against R_TYPE_HEAD.
     */
    private static final int R_TYPE_HEAD = 1;
    private static final int R_TYPE_CONTENT = 0;
    /**
     * These tags are passed as the first callback argument, so the listener can tell a category
     * click (273) from a goods click (274).
     */
    public static final int TYPE_CONTENT_1 = 273;
    public static final int TYPE_CONTENT_2 = 274;
    private final Context ctx;
    private BaseQuickAdapter<HealthPreserveMainBean.ResultBean.CategoryBean,BaseViewHolder>adapter_type;
    private BaseQuickAdapter<HealthPreserveMainBean.ResultBean.GoodsBean,BaseViewHolder>adapter_content;
    private final LayoutInflater inflater;
    /**
     * This category list drives the row count. It starts empty, so only the header row exists
     * until setData runs.
     */
    private List<HealthPreserveMainBean.ResultBean.CategoryBean> mData;
    private HealthPreserveMainBean.ResultBean mBean;
    private callback callback;

    public HealthPreservingAdapter(Context ctx,callback listener){
        mData = new ArrayList<>();
        this.ctx=ctx;
        this.inflater=LayoutInflater.from(ctx);
        this.callback = listener;
    }
    /**
     * Every method has an empty default, so a listener implements only the events it needs.
     */
    public interface callback{
        default void onItemClick(int type_goods, int goods_id,String goods_name){}
        default void onBindHeader(HeaderHolder holder){}
        default void onClickLoadMore(String title, int id, int position){}
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The callback fills header rows entirely. Content rows bind nothing when no result is set
        // or its first goods list is null, and the inflated layout stays as it is.
        if(viewHolder instanceof HeaderHolder){
            //绑定头布局
            callback.onBindHeader((HeaderHolder)viewHolder);

        }else{
            //内容布局
            if(mBean==null||mBean.getGoods_1()==null)return;
            // Position 1 is the category strip. It has a fixed title and its more link is hidden.
            if(position==R_TYPE_HEAD){
                ContentHolder holder = (ContentHolder)viewHolder;
                holder.content_more.setVisibility(View.GONE);
                onBindContentHeader(holder.content_recycleview,mBean.getCategory());
                holder.content_title.setText("商品类别");
            }else {
                ContentHolder holder = (ContentHolder)viewHolder;
                // Section rows start at position 2, so position p shows category p-2. With 5
                // categories the count is 7, and positions 2 to 6 map to categories 0 to 4.
                String name = mBean.getCategory().get(position-2).getName();
                holder.content_title.setText(name);
                holder.content_more.setVisibility(View.VISIBLE);
                holder.content_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The category is read from mBean at click time, so the click uses
                        // whatever result the latest setData stored.
                        callback.onClickLoadMore(name,mBean.getCategory().get(position-2).getId(),position-2);
                    }
                });
                //绑定列表
                if(position==2){
                    // Goods lists are fixed by position: 2 takes goods_1, and so on up to 6, which
                    // takes goods_5. No other position binds a goods list here.
                    onBindContent(holder.content_recycleview,mBean.getGoods_1());
                }else if(position==3){
                    onBindContent(holder.content_recycleview,mBean.getGoods_2());
                }else if(position==4){
                    onBindContent(holder.content_recycleview,mBean.getGoods_3());
                }else if(position==5){
                    onBindContent(holder.content_recycleview,mBean.getGoods_4());
                }else if(position==6){
                    onBindContent(holder.content_recycleview,mBean.getGoods_5());
                }


            }
        }
    }

    /**
     * Sets a new layout manager and adapter on the inner list at every bind. adapter_type refers
     * only to the most recently built one.
     */
    private void onBindContentHeader(RecyclerView content_recycleview, List<HealthPreserveMainBean.ResultBean.CategoryBean> category) {
        adapter_type = new BaseQuickAdapter<HealthPreserveMainBean.ResultBean.CategoryBean, BaseViewHolder>(R.layout.item_ysgf_main,category) {
            @Override
            protected void convert(BaseViewHolder helper, HealthPreserveMainBean.ResultBean.CategoryBean    item) {
                helper.setText(R.id.ysgf_textview,item.getName());
                // Each image path is appended to a fixed host prefix before Glide loads it into
                // the row's image view.
                Glide.with(ctx).load("http://img.example"+item.getImage()).into((ImageView) helper.getView(R.id.ysgf_imageview));

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onItemClick(TYPE_CONTENT_1,item.getId(),item.getName());
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        content_recycleview.setLayoutManager(manager);
        content_recycleview.setAdapter(adapter_type);
    }

    private void onBindContent(RecyclerView content_recycleview, List<HealthPreserveMainBean.ResultBean.GoodsBean> goods_data) {
        adapter_content = new BaseQuickAdapter<HealthPreserveMainBean.ResultBean.GoodsBean, BaseViewHolder>(R.layout.item_content,goods_data) {
            @Override
            protected void convert(BaseViewHolder helper, HealthPreserveMainBean.ResultBean.GoodsBean item) {
                helper.setText(R.id.ysgf_content_tv_1,item.getGoods_name());
                // The price appears as a currency sign followed by the shop price exactly as the
                // bean returns it.
                helper.setText(R.id.ysgf_content_tv_2,"¥"+item.getShop_price());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onItemClick(TYPE_CONTENT_2,item.getGoods_id(),item.getGoods_name());
                    }
                });
                Glide.with(ctx).load("http://img.example"+item.getOriginal_img()).into((ImageView) helper.getView(R.id.ysgf_content_imageView));
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        content_recycleview.setLayoutManager(manager);
        content_recycleview.setAdapter(adapter_content);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = null;
        switch (type) {
            case R_TYPE_CONTENT://内容布局
                view = inflater.inflate(R.layout.health_content, viewGroup, false);
                return new ContentHolder(view);
            case R_TYPE_HEAD: //头部布局
                view = inflater.inflate(R.layout.health_header, viewGroup, false);
                return new HeaderHolder(view);
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }

    public void setData(HealthPreserveMainBean data) {
        this.mBean= data.getResult();
        // mData and mBean now share the same category list. A null result makes this line throw.
        mData = data.getResult().getCategory();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty or null category list still leaves one row, the header. Otherwise the header
        // and the category strip add 2 rows.
        if (mData == null || mData.size() == 0) return 1;
        return mData.size() + 2;//数量加上头布局
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return R_TYPE_HEAD;//头布局
        return R_TYPE_CONTENT;

    }

    /**
     * The banner and the link view are public so that the callback can fill them in onBindHeader.
     */
    public class HeaderHolder extends BaseViewHolder {
        @BindView(R.id.banner_curriculum)
        public Banner banner;
        @BindView(R.id.tv_myRecruitCenter)
        public TextView tv_GoToCenter;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class ContentHolder extends BaseViewHolder{
        @BindView(R.id.content_title)
        TextView content_title;
        @BindView(R.id.content_recycleview)
        RecyclerView content_recycleview;
        @BindView(R.id.content_more)
        TextView content_more;

        public ContentHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
