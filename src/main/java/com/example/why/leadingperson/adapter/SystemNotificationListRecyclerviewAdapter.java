package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.SystemNotification;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;
import java.util.Locale;

//系统通知：课程购买通知
public class SystemNotificationListRecyclerviewAdapter extends RecyclerView.Adapter<SystemNotificationListRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<SystemNotification> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public SystemNotificationListRecyclerviewAdapter(Context ctx, List<SystemNotification> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_system_notification, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        SystemNotification notification = datas.get(position);
        holder.tv_content.setText("有人购买了您的课程《" + notification.getLog_name() + "》");
        holder.tv_price.setText(String.format(Locale.getDefault(), "￥%.2f", notification.getLog_price()));
        holder.tv_time.setText(notification.getBuy_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 只替换数据，调用方随后 notifyDataSetChanged
     */
    public void setNewData(List<SystemNotification> datas) {
        this.datas = datas;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_price;
        TextView tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
