/*
 * Shows a list of identity entries, each with its name and an image that Glide loads from a fixed
 * host prefix plus the entry's image path. The list is the one given to the constructor or one
 * swapped in later through setNewData. Taps are reported through an optional
 * OnRecyclerViewItemClick listener.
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
import com.example.why.leadingperson.bean.IdentityInfo;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class HealthServiceHeaderListRecyclerviewAdapter extends RecyclerView.Adapter<HealthServiceHeaderListRecyclerviewAdapter.MyHolder> {
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private Context ctx;
    private List<IdentityInfo> datas;

    /**
     * Keeps the given list by reference, so later changes to it appear at the next bind.
     */
    public HealthServiceHeaderListRecyclerviewAdapter(Context ctx, List<IdentityInfo> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public HealthServiceHeaderListRecyclerviewAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_health_identity_info, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HealthServiceHeaderListRecyclerviewAdapter.MyHolder holder, int i) {
        IdentityInfo info = datas.get(i);
        holder.tv_identity_name.setText(info.getName());
        Glide.with(ctx).load("http://img.example"+info.getImg()).into(holder.iv_identity_icon);
        //设置item的跳转
        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row had when it was bound, with false as the
                    // second argument.
                    onRecyclerViewItemClick.onItemClick(i,false );
                }
            });
        }
    }

    @Override
    public int getItemCount() {
            return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_identity_icon)
        ImageView iv_identity_icon;
        @BindView(R.id.tv_identity_name)
        TextView tv_identity_name;
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so rows change only after a
     * notify call or a rebind.
     */
    public void setNewData(List<IdentityInfo> datas) {
        this.datas = datas;
    }
}
