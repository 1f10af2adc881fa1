/*
 * Shows a flat list of album entries, one row each, with a cover loaded by Glide, the album name
 * and a count text. Positions map straight to list indexes. Row clicks go to an optional
 * OnRecyclerViewItemClick along with the position and false.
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
import com.example.why.leadingperson.bean.Album;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class GroupAlbumListRecyclerViewAdapter extends RecyclerView.Adapter<GroupAlbumListRecyclerViewAdapter.MyHolder> {
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private Context       ctx;
    private List<Album.DataBean.AlbumBean> datas;

    public GroupAlbumListRecyclerViewAdapter(Context ctx, List<Album.DataBean.AlbumBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_group_album, parent, false);

        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        Album.DataBean.AlbumBean albumBean = datas.get(position);
        // Glide is tied to the application context here, so loads are not scoped to an activity
        // lifecycle. The cover path is appended to a fixed host prefix.
        Glide.with(ctx.getApplicationContext()).load("http://mmd.example" + albumBean.getCover()).into(myHolder.ivCover);
        myHolder.tvName.setText(albumBean.getName());
        myHolder.tvNum.setText(albumBean.getCount());
        // A listener is attached only when one has been set, and it captures the position at bind
        // time.
        if (onRecyclerViewItemClick != null) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * Only replaces the list reference; nothing here notifies the RecyclerView, and later
     * getItemCount calls read the new list.
     */
    public void setNewData(List<Album.DataBean.AlbumBean> datas) {
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView  tvName;
        @BindView(R.id.tv_num)
        TextView  tvNum;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
