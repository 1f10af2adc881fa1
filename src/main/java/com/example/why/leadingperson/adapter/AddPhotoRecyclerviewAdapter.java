/*
 * Shows local image files, one row per path in datas, each loaded with Glide into the holder's
 * ImageView. The owner supplies the list and an optional OnRecyclerViewItemClick, and each bind
 * reports its position to that listener.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.io.File;
import java.util.List;

public class AddPhotoRecyclerviewAdapter extends RecyclerView.Adapter<AddPhotoRecyclerviewAdapter.MyHolder> {
    private Context ctx;
    private List<String> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public AddPhotoRecyclerviewAdapter(Context ctx, List<String> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_add_photo, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Each string is treated as a filesystem path and wrapped in a File before Glide loads it.
        Glide.with(ctx).load(new File(datas.get(position))).into(holder.iv_photo);
        // The listener is called on every bind rather than on a tap, with the bound position and
        // false; nothing is called while no listener is set.
        if (onRecyclerViewItemClick != null){
            onRecyclerViewItemClick.onItemClick(position, false);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Only swaps the list reference and makes no notify call, so the shown rows change once the
     * owner refreshes the adapter.
     */
    public void setNewData(List<String> datas) {
        this.datas = datas;
    }
}
