/*
 * Shows the reviews of one commodity: a summary star rating with a one-line verdict, a vertical
 * list of individual reviews, and a collapsible group of five satisfaction radio buttons.
 * onCreateView inflates the layout, binds the views with ButterKnife, reads the
 * CommodityDetailsBean.ResultBean passed as the "data" argument, then runs initWidget for the
 * summary and initData for the list. Clicks reach onclick, which either checks one radio button
 * through filter and ChangeStatus or toggles the group. onDestroyView releases the bindings.
 */
package com.example.why.leadingperson.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.CommodityDetailsBean;
import com.example.why.leadingperson.utils.ToastUtils;

public class FragmentDescribe extends Fragment {
    @BindView(R.id.item_fcmanyi)
    RadioButton itemFcmanyi;
    @BindView(R.id.item_bjmanyi)
    RadioButton itemBjmanyi;
    @BindView(R.id.item_yiban)
    RadioButton itemYiban;
    @BindView(R.id.item_bmanyi)
    RadioButton itemBmanyi;
    @BindView(R.id.item_fcbmanyi)
    RadioButton itemFcbmanyi;
    private View view;
    /**
     * Filled only from the "data" argument and read by initWidget and initAdapter, so the fragment
     * needs that argument.
     */
    private CommodityDetailsBean.ResultBean data;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.ratingBar2)
    RatingBar ratingBar;
    @BindView(R.id.group)
    RadioGroup group;
    private Unbinder mBind;
    @BindView(R.id.tv_totail_comments)
    TextView contentTitle;
    @BindView(R.id.content_more)
    TextView contentMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_describe, container, false);
        // Must precede initWidget and initData, whose @BindView fields stay null until bound; the
        // returned Unbinder is kept for onDestroyView.
        mBind = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Bundle.get returns Object, so this cast throws ClassCastException unless a
            // CommodityDetailsBean.ResultBean was stored.
            data = (CommodityDetailsBean.ResultBean) getArguments().get("data");
        } else {
            ToastUtils.showMessage(getActivity(), "参数错误");
        }
        initWidget();
        initData();
        return view;
    }

    /**
     * Shows getEva_count as stars and picks a verdict for whole values 0 to 5, from a prompt at 0
     * through very dissatisfied at 1 to very satisfied at 5; for example 3 gives three stars and
     * "average, still needs improvement". Other values still reach the rating bar but leave the
     * title as the layout set it.
     */
    private void initWidget() {
        int eva_count = (int) data.getEva_count();
        ratingBar.setRating(eva_count);
        if (eva_count == 0) {
            contentTitle.setText("您的评价会让TA做的更好");
        }
        if (eva_count == 1) {
            contentTitle.setText("非常不满意,各方面都很差");
        }
        if (eva_count == 2) {
            contentTitle.setText("不满意,比较差");
        }
        if (eva_count == 3) {
            contentTitle.setText("一般,还需改善");
        }
        if (eva_count == 4) {
            contentTitle.setText("比较满意,仍可改善");
        }
        if (eva_count == 5) {
            contentTitle.setText("非常满意,无可挑剔");
        }

    }


    /**
     * RecyclerView shows no items without a layout manager, so a vertical one is attached before
     * initAdapter sets the adapter.
     */
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }

    private void initAdapter() {
        /**
         * 评价内容
         */
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<CommodityDetailsBean.ResultBean.EvaluateListBean, BaseViewHolder>(R.layout.item_rec, data.getEvaluateList()) {
            @Override
            protected void convert(BaseViewHolder helper, CommodityDetailsBean.ResultBean.EvaluateListBean item) {
                //昵称
                helper.setText(R.id.tv_name, item.getUser_name());
                //时间
                helper.setText(R.id.tv_time, item.getAdd_time());
                //描述
                helper.setText(R.id.tv_des, item.getContent());
                //店铺回复
                LinearLayout linearLayout = helper.getView(R.id.layout_reply);
                // Hidden on every bind, so a recycled row never shows a reply section.
                linearLayout.setVisibility(View.GONE);
                //评星
                RatingBar ratingBar = helper.getView(R.id.ratingBar);
                ratingBar.setMax(5);
                ratingBar.setRating(item.getScore());
                //头像
                ImageView imageView = helper.getView(R.id.im_header);
                Glide.with(mContext).load(item.getHead_img()).into(imageView);
                //图片
                RecyclerView recyclerViews = helper.getView(R.id.rec_replay_image);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViews.setLayoutManager(linearLayoutManager);
                // A fresh horizontal adapter over item.getImg() is set on every bind, so a reused
                // row shows the current entry's images.
                recyclerViews.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img,item.getImg()) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ImageView imageView = helper.getView(R.id.item_imageview);
                        // Each path is appended to the fixed media host prefix with nothing
                        // inserted, so a path "/a.jpg" loads the host followed by "/a.jpg".
                        Glide.with(FragmentDescribe.this.getActivity()).load("http://media.example" + item).into(imageView);
                    }
                });
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * Radio buttons map to filter indexes from most satisfied (1) to least (5), the reverse of the
     * star scale in initWidget; content_more toggles the group, with INVISIBLE, like GONE,
     * switching to VISIBLE.
     */
    @OnClick({R.id.content_more, R.id.item_fcmanyi, R.id.item_bjmanyi, R.id.item_yiban, R.id.item_bmanyi, R.id.item_fcbmanyi})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.item_fcmanyi:
                //非常满意
                filter(1);
                break;
            case R.id.item_bjmanyi:
                //比较满意
                filter(2);
                break;
            case R.id.item_yiban:
                //一般
                filter(3);
                break;
            case R.id.item_bmanyi:
                //不满意
                filter(4);
                break;
            case R.id.item_fcbmanyi:
                //非常不满意
                filter(5);
                break;
            case R.id.content_more:
                if (group.getVisibility() == View.VISIBLE) {
                    group.setVisibility(View.GONE);
                } else {
                    group.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void filter(int index) {
        ChangeStatus(index);
    }

    /**
     * Checks the one button for index 1 to 5 and unchecks the other four; any other index changes
     * nothing.
     */
    private void ChangeStatus(int index) {
        switch (index) {
            case 1:
                itemFcmanyi.setChecked(true);
                itemBjmanyi.setChecked(false);
                itemYiban.setChecked(false);
                itemBmanyi.setChecked(false);
                itemFcbmanyi.setChecked(false);
                break;
            case 2:
                itemFcmanyi.setChecked(false);
                itemBjmanyi.setChecked(true);
                itemYiban.setChecked(false);
                itemBmanyi.setChecked(false);
                itemFcbmanyi.setChecked(false);
                break;
            case 3:
                itemFcmanyi.setChecked(false);
                itemBjmanyi.setChecked(false);
                itemYiban.setChecked(true);
                itemBmanyi.setChecked(false);
                itemFcbmanyi.setChecked(false);
                break;
            case 4:
                itemFcmanyi.setChecked(false);
                itemBjmanyi.setChecked(false);
                itemYiban.setChecked(false);
                itemBmanyi.setChecked(true);
                itemFcbmanyi.setChecked(false);
                break;
            case 5:
                itemFcmanyi.setChecked(false);
                itemBjmanyi.setChecked(false);
                itemYiban.setChecked(false);
                itemBmanyi.setChecked(false);
                itemFcbmanyi.setChecked(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and listeners set at bind time; a second unbind on the same
        // binding throws IllegalStateException.
        mBind.unbind();
    }
}
