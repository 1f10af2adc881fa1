package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;

import java.util.List;

/**
 * 专家主页的约课场地：每个场地一行；支持上门服务时最后多一行上门服务
 */
public class SiteListRecyclerviewAdapter extends RecyclerView.Adapter<SiteListRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<String> datas;
    //是否上门服务
    private boolean isDoor;
    //是否是自己的主页
    private boolean isMe;

    public SiteListRecyclerviewAdapter(Context ctx, List<String> datas, boolean isDoor, boolean isMe) {
        this.ctx = ctx;
        this.datas = datas;
        this.isDoor = isDoor;
        this.isMe = isMe;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_site, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (position < siteCount()) {
            holder.tv_site.setText(datas.get(position));
        } else {
            holder.tv_site.setText(isMe ? "上门服务：已开启" : "可上门服务");
        }
    }

    private int siteCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemCount() {
        return siteCount() + (isDoor ? 1 : 0);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_site;

        public MyHolder(View itemView) {
            super(itemView);
            tv_site = itemView.findViewById(R.id.tv_site);
        }
    }
}
