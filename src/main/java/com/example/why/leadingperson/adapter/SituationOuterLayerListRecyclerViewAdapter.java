package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TeachingSituation;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;

import java.util.List;

/**
 * 教学情况：每个系列课程一行（封面、名称、介绍、价格、节数），下面列出它的各节课（名称、开课时间）
 */
public class SituationOuterLayerListRecyclerViewAdapter extends RecyclerView.Adapter<SituationOuterLayerListRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<TeachingSituation> datas;

    public SituationOuterLayerListRecyclerViewAdapter(Context ctx, List<TeachingSituation> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_situation_outer, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        TeachingSituation situation = datas.get(position);
        ImageUtil.loadRoundImage(ctx.getApplicationContext(), "http://img.example" + situation.getLog_pic(), holder.iv_cover, 4);
        holder.tv_title.setText(situation.getTitle());
        holder.tv_price.setText(situation.getPrice() == 0 ? "免费" : "￥" + situation.getPrice());
        holder.tv_introduce.setText(situation.getIntroduce());
        holder.tv_log_count.setText("共" + (situation.getLog() == null ? 0 : situation.getLog().size()) + "节");
        holder.rv_log.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        holder.rv_log.setAdapter(new LogAdapter(situation.getLog()));
        holder.rv_log.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_price;
        TextView tv_introduce;
        TextView tv_log_count;
        RecyclerView rv_log;

        public MyHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_introduce = itemView.findViewById(R.id.tv_introduce);
            tv_log_count = itemView.findViewById(R.id.tv_log_count);
            rv_log = itemView.findViewById(R.id.recycler_view_log);
        }
    }

    //系列里的各节课
    private class LogAdapter extends RecyclerView.Adapter<LogHolder> {
        private List<TeachingSituation.LogBean> logs;

        LogAdapter(List<TeachingSituation.LogBean> logs) {
            this.logs = logs;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_situation_inner, parent, false);
            return new LogHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            TeachingSituation.LogBean log = logs.get(position);
            holder.tv_title.setText(log.getTitle());
            //开课时间是秒数
            holder.tv_time.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(log.getStart_time()), "yyyy-MM-dd HH:mm", false));
        }

        @Override
        public int getItemCount() {
            return logs == null ? 0 : logs.size();
        }
    }

    class LogHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;

        LogHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_log_title);
            tv_time = itemView.findViewById(R.id.tv_start_time);
        }
    }
}
