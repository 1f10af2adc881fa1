/*
 * Shows the photos of one feed post, one cell for each server-side path. Each path is joined to a
 * fixed media host and loaded center-cropped with Glide. The feed adapter creates an instance for
 * every bound post; cells have no click handling.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;

import java.util.List;

//动态里的图片（三列九宫格）
public class GroupDynamicPhotoRecyclerViewAdapter extends RecyclerView.Adapter<GroupDynamicPhotoRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    //图片在服务器上的路径
    private List<String> datas;

    public GroupDynamicPhotoRecyclerViewAdapter(Context ctx, List<String> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_photo_grid, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The application context keeps the load off the screen's lifecycle. centerCrop fills each
        // cell and trims the overflow.
        Glide.with(ctx.getApplicationContext()).load("http://media.example" + datas.get(position)).centerCrop().into(holder.iv_photo);
    }

    @Override
    public int getItemCount() {
        // A null photo list gives an empty grid inside the post.
        return datas == null ? 0 : datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;

        public MyHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }
}
