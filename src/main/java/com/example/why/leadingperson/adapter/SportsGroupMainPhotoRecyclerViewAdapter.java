/*
 * Shows photos from path strings, each loaded through ImageUtil.loadRoundImage after the media
 * host is prefixed to it. The holder finds its ImageView with findViewById rather than through
 * ButterKnife, so no binding class is involved. The list comes from the constructor or setNewData.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class SportsGroupMainPhotoRecyclerViewAdapter extends RecyclerView.Adapter<SportsGroupMainPhotoRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<String> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public SportsGroupMainPhotoRecyclerViewAdapter(Context ctx, List<String> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sports_group_main_photo, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Uses the same host concatenation as the other adapters; a null path becomes the text
        // "null" in the URL.
        String url = "http://media.example" + datas.get(position);
        ImageUtil.loadRoundImage(ctx, url, holder.iv_photo, 2);
    }

    @Override
    public int getItemCount() {
        // datas must not be null, because its size is read whenever the RecyclerView lays out.
        return datas.size();
    }

    /**
     * Replaces the list without notifying the adapter; callers have to notify for the new photos
     * to appear.
     */
    public void setNewData(List<String> imgList) {
        this.datas = imgList;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView iv_photo;

        public MyHolder(View itemView) {
            super(itemView);
            // The cast throws ClassCastException if iv_photo is another view type, and a missing
            // id leaves the field null until a bind tries to use it.
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
