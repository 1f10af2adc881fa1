/*
 * Fills a horizontal strip of avatar images, one per path string. The activity and course adapters
 * create a fresh instance of it on each of their row binds. Each bind prefixes the path with the
 * media host and passes the result to ImageUtil.loadCirclePic.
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

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;

import java.util.List;

public class SportsGroupMainIconRecyclerViewAdapter extends RecyclerView.Adapter<SportsGroupMainIconRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<String> imgList;

    public SportsGroupMainIconRecyclerViewAdapter(Context ctx, List<String> imgList) {
        this.ctx = ctx;
        this.imgList = imgList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sports_group_main_icon, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A null entry puts the text "null" into the URL rather than throwing.
        String url = "http://media.example" + imgList.get(position);
        ImageUtil.loadCirclePic(ctx, url, holder.iv_icon);
    }

    @Override
    public int getItemCount() {
        // A null head-image list from a bean throws here as soon as the strip asks for its size.
        return imgList.size();
    }

    /**
     * Swaps the list without notifying the adapter; callers that reuse an instance have to notify
     * for the change to show.
     */
    public void setNewData(List<String> imgList) {
        this.imgList = imgList;
    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
