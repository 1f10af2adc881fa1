/*
 * Shows a list of HealthMain.GroupsBean entries, one row each, with a cover image loaded through
 * Glide, the name, the category, a people count and, for chain groups, a corner badge. The list is
 * held by reference and can be swapped with setNewData, and item count and binding both read it
 * directly.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.example.why.leadingperson.bean.HealthMain;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.lid.lib.LabelView;

import java.util.List;

public class HealthMainGroupRecyclerviewAdapter extends RecyclerView.Adapter<HealthMainGroupRecyclerviewAdapter.MyHolder> {

    private Context ctx;

    /**
     * Held by reference from the constructor or setNewData; position p binds datas.get(p) with no
     * header offset.
     */
    private List<HealthMain.GroupsBean> datas;

    private OnRecyclerViewItemClick onRecyclerViewItemClick;


    public HealthMainGroupRecyclerviewAdapter(Context ctx, List<HealthMain.GroupsBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_health_main_group, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A row is always inflated from the same layout, so position maps straight to the list
        // index.
        HealthMain.GroupsBean group = datas.get(position);
        // The cover URL is the fixed prefix concatenated with getCover(), with no separator added.
        Glide.with(ctx).load("http://images.example" + group.getCover()).into(holder.iv_groupImage);
        holder.tv_name.setText(group.getName());
        holder.tv_cat_name.setText(group.getCat_name());
        // The count is followed by 人; for example, a count of 12 shows as 12人.
        holder.tv_peopleCount.setText(group.getCount()+"人");
        // The badge is added only when is_chain is 1. Each such bind creates a new LabelView with
        // text 连锁 and attaches it to the cover image's top-left corner.
        if (group.getIs_chain() == 1){
            LabelView labelView = new LabelView(ctx);
            labelView.setText("连锁");
            labelView.setTextColor(Color.parseColor("#ffffff"));
            labelView.setTextSize(11);
            labelView.setBackgroundColor(Color.parseColor("#fee003"));
            labelView.setTargetView(holder.iv_groupImage, 5, LabelView.Gravity.LEFT_TOP);
        }
    }

    @Override
    public int getItemCount() {
        // Equals the list size, so an empty list shows no rows.
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_groupImage)
        ImageView iv_groupImage;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_peopleCount)
        TextView tv_peopleCount;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Only replaces the list reference; no notify call is made here.
     */
    public void setNewData(List<HealthMain.GroupsBean> datas){
        this.datas = datas;
    }
}
