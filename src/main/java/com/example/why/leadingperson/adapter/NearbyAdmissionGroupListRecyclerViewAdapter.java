/*
 * Shows a list of AdmissionGroup entries, one row per list element, each with a cover image, name,
 * category name and member count, plus an exit text view that takes taps. onCreateViewHolder
 * inflates a row and MyHolder binds its child views; onBindViewHolder then fills them from the
 * element at the row's position. Row taps go to an OnRecyclerViewItemClick and taps on the exit
 * text go to an OnButtonClick. Each of these is hooked up only if it was set before the row is
 * bound.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.AdmissionGroup;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.lid.lib.LabelImageView;

import java.util.List;

public class NearbyAdmissionGroupListRecyclerViewAdapter extends RecyclerView.Adapter<NearbyAdmissionGroupListRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<AdmissionGroup> admissionGroupList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private OnButtonClick onButtonClick;

    /**
     * Receives the adapter position of the row whose tv_exit view was tapped.
     */
    public interface OnButtonClick{
        void onClick(int position);
    }

    public NearbyAdmissionGroupListRecyclerViewAdapter(Context ctx, List<AdmissionGroup> admissionGroupList) {
        this.ctx = ctx;
        this.admissionGroupList = admissionGroupList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_nearby_admission_group, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
        AdmissionGroup data = admissionGroupList.get(position);

        // When is_chain is exactly 1 the cover goes into the LabelImageView and the plain
        // ImageView is hidden. Any other value does the reverse, so each row shows one of the two
        // image views. Both branches set both visibilities because holders are reused for rows of
        // either kind.
        if (data.getIs_chain() == 1){
            myHolder.iv_group_cover.setVisibility(View.GONE);
            myHolder.iv_groupImage_label.setVisibility(View.VISIBLE);
            // The cover value is appended to a fixed image host prefix, so getCover must supply
            // only the path part.
            Glide.with(ctx).load("http://images.example"+data.getCover()).into(myHolder.iv_groupImage_label);
        }else {
            myHolder.iv_group_cover.setVisibility(View.VISIBLE);
            myHolder.iv_groupImage_label.setVisibility(View.GONE);
            Glide.with(ctx).load("http://images.example"+data.getCover()).into(myHolder.iv_group_cover);
        }

        myHolder.tv_name.setText(data.getName());
        myHolder.tv_cat_name.setText(data.getCat_name());
        // The count is followed by the character 人, so a count of 12 shows as 12人.
        myHolder.tv_count.setText(data.getCount() + "人");

        if (onRecyclerViewItemClick != null) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }

        if (onButtonClick != null) {
            myHolder.tv_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return admissionGroupList.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Replaces the list that getItemCount and onBindViewHolder read from; no notify method of the
     * adapter is called here.
     */
    public void updateNewData(List<AdmissionGroup> admissionGroupList){
        this.admissionGroupList = admissionGroupList;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_group_cover) ImageView iv_group_cover;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_cat_name) TextView tv_cat_name;
        @BindView(R.id.tv_count) TextView tv_count;
        @BindView(R.id.tv_exit) TextView tv_exit;
        @BindView(R.id.iv_groupImage_label) LabelImageView iv_groupImage_label;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
