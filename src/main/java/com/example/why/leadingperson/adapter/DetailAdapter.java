/*
 * Drives a four-row product detail list in a RecyclerView: the row position picks the view type,
 * each type inflates its own layout and holder, and onBindViewHolder fills the rows from the bean
 * passed to setData. Until setData runs, rows are created but left unfilled. The third row builds
 * two fragments that share one Bundle, serves them through a FragmentPagerAdapter on its
 * ViewPager, and links an XTabLayout that has custom tab views. Tab clicks are reported through
 * CallBack. initFragment fills titleList, which getCustionView reads, so initFragment must run
 * first.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.CommodityDetailsBean;
import com.example.why.leadingperson.fragment.FragmentDescribe;
import com.example.why.leadingperson.fragment.FragmentDetail;

import java.util.ArrayList;

/**
 * 商品详情的适配器
 */

public class DetailAdapter extends RecyclerView.Adapter {
    /**
     * View type constants. getItemViewType maps positions 0 to 3 onto these types in this order.
     */
    private static final int TYPE_HEAD_IMAGE = 1;
    private static final int TYPE_DESCRIBE = 2;
    private static final int TYPE_SELECTER = 3;
    private static final int TYPE_DETAIL = 4;
    private Context mContext;
    private CallBack callBack;
    private final LayoutInflater inflater;
    /**
     * fragmentList and titleList are appended in initFragment and read by index by the pager
     * adapter and the tab views. Index 0 is the details page and index 1 is the reviews page.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private String[] titles = {"商品详情","商品评价"};
    /**
     * The pager adapter built in initViewPager attaches its fragments through this manager.
     */
    private FragmentManager fragmentManager;

    public DetailAdapter(Context mContext, FragmentManager fragmentManager,CallBack callBack) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.fragmentManager = fragmentManager;
        this.callBack = callBack;
    }
    /**
     * Stays null until setData is called, and onBindViewHolder returns early while it is null.
     */
    private CommodityDetailsBean.ResultBean result;


    /**
     * 按position返回四种条目类型，其他位置返回-1
     */
    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 to 3 gives -1, but getItemCount is 4, so only these four
        // positions occur.
        switch (position){
            case 0:
                return TYPE_HEAD_IMAGE;
            case 1:
                return TYPE_DESCRIBE;
            case 2:
                return TYPE_SELECTER;
            case 3:
                return TYPE_DETAIL;
        }
        return -1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type falls back to the banner holder, so a holder is always returned.
        switch (viewType){
            case TYPE_HEAD_IMAGE:
                return new HeadViewHolder(inflater.inflate(R.layout.item_header_image,parent,false));
            case TYPE_DESCRIBE:
                return new DescribeHolder(inflater.inflate(R.layout.item_describe,parent,false));
            case TYPE_SELECTER:
                return new SelecterHolder(inflater.inflate(R.layout.item_selecter, parent, false));
            case TYPE_DETAIL:
                return new DetailHolder(inflater.inflate(R.layout.item_detail, parent, false));
        }
        return new HeadViewHolder(inflater.inflate(R.layout.item_header_image,parent,false));
    }

    @Override
    public int getItemCount() {
        // The banner, the description, the tabs (details and reviews) and the detail rows.
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //防止数据为空
        if(result == null){
            return;
        }
        // Each holder is an instance of only one of these classes, so exactly one of the separate
        // checks matches.
        if(holder instanceof HeadViewHolder){
            HeadViewHolder holder1 = (HeadViewHolder) holder;
            // The banner gets the image paths. fillBannerItem prefixes each path with a fixed host
            // before Glide loads it, using the same drawable for the placeholder and for a failed
            // load.
            holder1.convenientBanner.setData(result.getGoodsImages(), null);
            holder1.convenientBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    Glide.with(mContext)
                            .load("http://img.example"+model)
                            .placeholder(R.drawable.ic_shaodeng)
                            .error(R.drawable.ic_shaodeng)
                            .centerCrop()
                            .dontAnimate()
                            .into(itemView);
                }
            });

        }
        if(holder instanceof DescribeHolder){
            DescribeHolder holder1 = (DescribeHolder) holder;
            holder1.tv_title.setText(result.getGoodsInfo().getGoods_name());
            // Prices are shown with a yuan sign, so a shop price of "99" displays as ¥99. The
            // market price below is struck through.
            holder1.tv_sellPrice.setText(String.format("¥%s", result.getGoodsInfo().getShop_price()));
            holder1.tv_sorcePrice.setText(String.format("¥%s", result.getGoodsInfo().getMarket_price()));
            holder1.tv_express.setText("快递：包邮");
            holder1.tv_sorcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(holder instanceof SelecterHolder){
            // initFragment must run before initViewPager, because the custom tab views take their
            // text from titleList.
            initFragment();
            initViewPager((SelecterHolder)holder, position);
        }
        if(holder instanceof DetailHolder){
            DetailHolder holder1 = (DetailHolder) holder;
        }
    }
    private void initViewPager(final DetailAdapter.SelecterHolder mHolder, final int y) {
        // The pager gets id position + 1, so 3 for the row at position 2. FragmentPagerAdapter
        // tags its fragments using the container's id, so the pager needs an id.
        mHolder.viewPager.setId(y+1);
        mHolder.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                // Pages are taken from fragmentList by index, and getCount below is the size of
                // that list.
                return fragmentList.get(position);
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        //将ViewPager与Tablayout绑定
        mHolder.tabLayout.setupWithViewPager(mHolder.viewPager);
        mHolder.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The selected tab gets the pressed background and the unselected tab gets the
                // normal one. Both use the same text colour.
                if(tab!=null){
                    View customView = tab.getCustomView();
                    if(customView!=null){
                        TextView tv = (TextView) customView.findViewById(R.id.tab_layout_text);
                        tv.setTextColor(Color.parseColor("#333333"));
                        tv.setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
                    }

                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

                if(tab!=null){
                    View customView = tab.getCustomView();
                    if(customView!=null){
                        TextView tv = (TextView) customView.findViewById(R.id.tab_layout_text);
                        tv.setTextColor(Color.parseColor("#333333"));
                        tv.setBackgroundResource(R.drawable.shape_tablayout_item_normal);
                    }

                }

            }
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

        });
        XTabLayout.Tab tabItem;
        // The loop covers two tabs. getTabAt must return a tab here, so the pager must hold at
        // least two pages.
        for (int i = 0; i < 2; i++) {
            //获取tab
            tabItem = mHolder.tabLayout.getTabAt(i);
            //给tab设置自定义view
            tabItem.setCustomView(getCustionView(i));
            // Tab 0 is shown first, so it gets the pressed background directly, before any
            // selection callback has run.
            if (i == 0) {
                TextView tv = (TextView) tabItem.getCustomView().findViewById(R.id.tab_layout_text);
                tv.setBackgroundResource(R.drawable.shape_tablayout_item_pressed);

            }
            //点击tab切换页面并回调当前页
            final int finalI = i;
            // A click on the custom view moves the pager to that tab's page, then passes the
            // pager's resulting current item to callBack.
            tabItem.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHolder.viewPager.setCurrentItem(finalI);
                    callBack.onItemClick(mHolder.viewPager.getCurrentItem());
                }
            });
        }
    }

    /**
     * Both fragments receive the same Bundle, holding result under the key "data". Each call
     * appends two fragments and two titles.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",result);
        FragmentDetail detail = new FragmentDetail();
        FragmentDescribe describeFragment = new FragmentDescribe();
        detail.setArguments(bundle);
        describeFragment.setArguments(bundle);
        fragmentList.add(detail);
        fragmentList.add(describeFragment);
        titleList.add("商品详情");
        titleList.add("商品评价");
    }
    /**
     * Inflates tab_layout_item without a parent and sets its text from titleList. Any position
     * other than 0 or 1 keeps the text set in the layout.
     */
    public View getCustionView(int position) {
        View view = inflater.inflate(R.layout.tab_layout_item,null);
        TextView tv_item = (TextView) view.findViewById(R.id.tab_layout_text);
        switch (position){

            case 0:
                tv_item.setText(titleList.get(0));
                break;
            case 1:
                tv_item.setText(titleList.get(1));
                break;
        }
        return view;
    }

    /**
     * Stores the bean and calls notifyDataSetChanged, so all four rows are bound again with the
     * new data.
     */
    public void setData(CommodityDetailsBean.ResultBean result) {
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * Each holder binds its annotated fields with ButterKnife in its constructor, through the
     * matching _ViewBinding class.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.banner_guide_content)
        BGABanner convenientBanner;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class DescribeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_sellPrice)
        TextView tv_sellPrice;
        @BindView(R.id.tv_sorcePrice)
        TextView tv_sorcePrice;
        @BindView(R.id.tv_express)
        TextView tv_express;
        public DescribeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public class SelecterHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tabLayout)
        XTabLayout tabLayout;
        @BindView(R.id.vp_center)
        ViewPager viewPager;
        public SelecterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * This holder has no bound fields, and onBindViewHolder only casts it.
     */
    public class DetailHolder extends RecyclerView.ViewHolder{

        public DetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the pager's current page index after a tab is clicked.
     */
    public interface CallBack{
        void onItemClick(int position);
    }
}
