/*
 * Lists a health group's experts in a RecyclerView, one row per entry in the list passed to the
 * constructor. Each row loads the expert's head image with Glide and shows the real name and
 * identity text. A click callback can be registered and reports the row position. The list is read
 * on every bind and count, so changes to it show up only after the caller notifies the adapter.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.view.MyRoundImageView;

import java.util.List;

//健康管理群-健康专家
public class HealthGroupMainExpertRecyclerViewAdapter extends RecyclerView.Adapter<HealthGroupMainExpertRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<GroupDetails.ExpertBean> expertBeanList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;


    public HealthGroupMainExpertRecyclerViewAdapter(Context ctx, List<GroupDetails.ExpertBean> expertBeanList) {
        this.ctx = ctx;
        this.expertBeanList = expertBeanList;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_health_group_main_expert, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        GroupDetails.ExpertBean expertBean = expertBeanList.get(position);

        // The head image path is appended to a fixed base address, and Glide loads the result into
        // the round image view asynchronously.
        Glide.with(ctx).load("http://api.example" + expertBean.getHead_img()).into(holder.iv_icon);
        holder.tv_name.setText(expertBean.getReal_name());
        holder.tv_cat_name.setText(expertBean.getIdentity());

        // Only rows bound after a listener was registered get a click handler, and each handler
        // reports the position captured here.
        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Unlike the notice adapter, there is no null check here, so the list passed to the
        // constructor must not be null.
        return expertBeanList.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        MyRoundImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
