/*
 * Shows purchased items, one row each with a rounded cover, name, price and pay status, and
 * reports row taps with the row position. onBindViewHolder fills a row from the entry at the same
 * index. MyHolder records the status text the inflated layout starts with, so rows that are not
 * paid can be reset to it when a holder is reused.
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

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.AlreadyBuy;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

/**
 * 已购买
 */
public class AlreadyBuyRecyclerViewAdapter extends RecyclerView.Adapter<AlreadyBuyRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<AlreadyBuy> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public AlreadyBuyRecyclerViewAdapter(Context ctx, List<AlreadyBuy> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public AlreadyBuyRecyclerViewAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_alreay_buy, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlreadyBuyRecyclerViewAdapter.MyHolder holder, final int position) {
        AlreadyBuy alreadyBuy = datas.get(position);
        // The cover path is appended to a fixed host string and loaded through the project's image
        // helper with the value 4 as its last argument.
        ImageUtil.loadRoundImage(ctx.getApplicationContext(),"http://img.example"+alreadyBuy.getLog_pic(),holder.iv_cover,4);
        holder.tv_name.setText(alreadyBuy.getLog_name());
        // Price is shown after a currency sign, as the entry's value is converted to text.
        holder.tv_price.setText("￥"+alreadyBuy.getLog_price());
        // Only status 1 gets the fixed purchased label; every other value restores the layout's
        // own text, which a reused holder would otherwise keep from a paid row.
        if (alreadyBuy.getPay_status()==1){
            holder.tv_status.setText("已购买");
        } else {
            holder.tv_status.setText(holder.defaultStatus);
        }

        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second argument is false for every row here.
                    onRecyclerViewItemClick.onItemClick(position, false);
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

    public void setNewData(List<AlreadyBuy> datas) {
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_status)
        TextView tv_status;
        /**
         * Text the status view had straight after inflation, captured before any bind changes it.
         */
        CharSequence defaultStatus;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, since tv_status is null until then.
            defaultStatus = tv_status.getText();
        }
    }
}
