/*
 * Binds a list of raw server JSON objects to rows showing an avatar, a name and one info line.
 * nameKey and infoKey choose which fields fill the two text lines, so one adapter can serve
 * different member lists. Row clicks go to an optional listener along with the row's current
 * adapter position.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import org.json.JSONObject;

import java.util.List;

/**
 * 成员列表（活动报名者、课程报名者、团成员）：头像、名字和一行说明，行数据是服务器回的 JSON 对象
 */
class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyHolder> {
    private final Context ctx;
    /**
     * Kept by reference, so the owner changes this list and then notifies the adapter.
     */
    private final List<JSONObject> datas;
    private final String nameKey;
    private final String infoKey;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    UserListAdapter(Context ctx, List<JSONObject> datas, String nameKey, String infoKey) {
        this.ctx = ctx;
        this.datas = datas;
        this.nameKey = nameKey;
        this.infoKey = infoKey;
    }

    void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(ctx).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        JSONObject user = datas.get(position);
        // optString returns an empty string for a missing key, so an absent field shows blank
        // instead of throwing.
        holder.tv_name.setText(user.optString(nameKey));
        holder.tv_info.setText(user.optString(infoKey));
        // head_img is a path appended to a fixed image host prefix; the load is tied to the
        // application context, not the activity.
        Glide.with(ctx.getApplicationContext()).load("http://images.example" + user.optString("head_img")).into(holder.iv_icon);
        holder.itemView.setOnClickListener(v -> {
            if (onRecyclerViewItemClick != null) {
                // The position is read when the click happens, so it stays correct after rows
                // shift without a rebind; the long-click flag is always false here.
                onRecyclerViewItemClick.onItemClick(holder.getAdapterPosition(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        final ImageView iv_icon;
        final TextView tv_name;
        final TextView tv_info;

        MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
        }
    }
}
