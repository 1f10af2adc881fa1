/*
 * Shows one header row followed by one row per image path. getItemViewType marks position 0 as
 * TYPE_HEADER and every later position as TYPE_IMAGE, and onCreateViewHolder inflates the matching
 * layout for that type. onBindViewHolder then loads the icon, name and content into the header, or
 * the image for that position into an image row. The header data is fixed in the constructor,
 * while the image list decides how many rows follow it.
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
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class PinpaiRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values are the only view types getItemViewType returns and the only ones
     * onCreateViewHolder builds a holder for.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_HEADER = 2;

    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private List<String> imgList;
    private OnRecyclerViewItemClick onItemClick;
    private String icon;
    private String name;
    private String content;

    public PinpaiRecyclerViewAdapter(Context ctx, List<String> imgList, String icon, String name,
                                     String content) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.imgList = imgList;
        this.icon = icon;
        this.name = name;
        this.content = content;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        switch (viewType){
            case TYPE_IMAGE:
                v = mLayoutInflater.inflate(R.layout.item_recyclerview_content_pinpai, parent, false);
                return new ImageViewHolder(v);
            case TYPE_HEADER:
                v = mLayoutInflater.inflate(R.layout.item_recyclerview_header_pinpai, parent, false);
                return new HeaderViewHolder(v);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder){
            Glide.with(ctx).load("http://images.example"+icon).into(((HeaderViewHolder) holder).iv_icon);
            // When content is the four-letter text "null", tv_content keeps whatever text the
            // header layout gave it.
            if (!content.equals("null")){
                ((HeaderViewHolder) holder).tv_content.setText(content);
            }
            ((HeaderViewHolder) holder).tv_name.setText(name);
        }else if (holder instanceof ImageViewHolder){
            // 第0项是头部，图片下标需减1
            Glide.with(ctx).load("http://images.example"+imgList.get(position-1)).into(((ImageViewHolder) holder).iv_photo);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the header, so three images give four rows: the header at 0
        // and the images at 1 to 3.
        return this.imgList.size() + 1;

    }

    class ImageViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_photo) ImageView iv_photo;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_icon) ImageView iv_icon;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_content) TextView tv_content;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header even when imgList is empty, in which case it is the only row.
        if (position == 0){
            return TYPE_HEADER;
        }else {
            return TYPE_IMAGE;
        }
    }
}
