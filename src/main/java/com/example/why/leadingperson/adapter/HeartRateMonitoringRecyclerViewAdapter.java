/*
 * Drives a list that starts with one header row and then has one row per heart-rate or temperature
 * reading. Position 0 is always the header and holds a line chart, a period label and
 * previous/next arrows; positions 1 and up map to datas index position minus one. The owner fills
 * the chart through the header-bind callback and learns of arrow taps through the click callback.
 * Two independent flags decide the wording: type sets the header label and isTemperature sets
 * which value each row shows.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.HeartRate;
import com.lwz.chart.hellocharts.view.LineChartView;

import java.util.List;

/**
 * Uses the base ViewHolder type because it mixes two holder classes, picked by the value from
 * getItemViewType.
 */
public class HeartRateMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private  Context ctx;
    private LayoutInflater mLayoutInflater;
    private List<HeartRate.DataBean> datas;
    private String time;
    /**
     * False shows the heart_rate value with a beats-per-minute suffix, true shows the animal_heat
     * value in °C; only the five-argument constructor can set it.
     */
    private boolean isTemperature=false;//是否是体温
    private OnItemClickListener onItemClickListener;
    private OnBindHeaderViewListener onBindHeaderViewListener;
    /**
     * Cleared after the first content row is bound; the point background follows position 1.
     */
    private  boolean isFirst_initMyholder=true;
    /**
     * Used only for the header label: 1 shows the temperature label, any other value shows the
     * heart-rate label.
     */
    private  int type;
    /**
     * With this constructor isTemperature stays false, so rows always show heart rate.
     */
    public HeartRateMonitoringRecyclerViewAdapter(Context ctx, List<HeartRate.DataBean> datas,String time,int type) {
        this.ctx = ctx;
        this.type=type;
        mLayoutInflater=LayoutInflater.from(this.ctx);
        this.datas = datas;
        this.time=time;
    }

    public HeartRateMonitoringRecyclerViewAdapter(Context ctx, List<HeartRate.DataBean> datas, String time, boolean temperature,int type) {
        this.ctx = ctx;
        mLayoutInflater=LayoutInflater.from(this.ctx);
        this.datas = datas;
        this.time=time;
        this.isTemperature=temperature;
        this.type=type;
    }

    /**
     * Refers to the most recently inflated header view; creating another header holder replaces
     * it.
     */
    private View headerView;
    /**
     * These two values come from getItemViewType and are switched on in onCreateViewHolder.
     */
    public static final int TYPE_NORMAL=1;
    public static final int TYPE_HEADER=2;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder=null;
        switch (i){
            case TYPE_NORMAL:
                View view=mLayoutInflater.inflate(R.layout.item_recyclerview_heart_rate_monitoring_content,viewGroup,false);
                holder=new HeartRateMonitoringRecyclerViewAdapter.MyHolder(view);
                break;
            case TYPE_HEADER:
                headerView=mLayoutInflater.inflate(R.layout.item_heart_rate_monitoring_header,viewGroup,false);
                holder=new HeartRateMonitoringRecyclerViewAdapter.HeadHolder(headerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The chart is handed to the owner on every header bind, so the owner redraws it each time
        // the header is rebound.
        if (viewHolder instanceof HeadHolder){
            if (onBindHeaderViewListener!=null){
                onBindHeaderViewListener.onBindHeaderView(((HeadHolder) viewHolder).chart);
            }
            // type, not isTemperature, picks this label, so the two can disagree if the adapter is
            // built with mismatched values.
            if (type==1){
                ((HeadHolder) viewHolder).tip.setText("体温");
            }else {
                ((HeadHolder) viewHolder).tip.setText("心率");
            }
            ((HeadHolder) viewHolder).tvTime.setText(time);
            ((HeadHolder) viewHolder).ivPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        // The value is a direction, not a position: 0 for the previous arrow and 1
                        // for the next arrow.
                        onItemClickListener.onClick(0);
                    }
                }
            });
            ((HeadHolder) viewHolder).ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(1);
                    }
                }
            });
        }else if (viewHolder instanceof MyHolder){
            // Only the first content row gets this background; other positions get the layout's
            // original background back.
            if (i==1){
                ((MyHolder) viewHolder).image_sign.setBackground(ctx.getResources().getDrawable(R.drawable.shape_weight_monitoring_point_pb));
                // Example of the background rule: binding position 1 sets the point drawable, and
                // when that holder is later recycled for position 5 the stored signBackground is
                // put back.
                isFirst_initMyholder=false;
            }else {
                ((MyHolder) viewHolder).image_sign.setBackground(((MyHolder) viewHolder).signBackground);
            }
            // position 0 is the header
            int pos=i-1;
            // Example: adapter position 1 reads datas.get(0) and position 4 reads datas.get(3).
            HeartRate.DataBean bean=datas.get(pos);
            ((MyHolder) viewHolder).tvDate.setText(bean.getAdd_date());
            ((MyHolder) viewHolder).tvTime.setText(bean.getAdd_time());
            // The row text label and unit follow this flag; type has no effect here.
            if (!isTemperature){
                ((MyHolder) viewHolder).tvHeartRate.setText("心率:"+bean.getHeart_rate()+"次/分钟");
            }else {
                ((MyHolder) viewHolder).tvHeartRate.setText("体温:"+bean.getAnimal_heat()+"°C");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header with a count of
        // 1.
        return datas.size()+1;
    }


    /**
     * Only swaps the list and period text; the caller must notify the adapter before the rows and
     * header show the new values.
     */
    public void upDateData(List<HeartRate.DataBean> datas,String time){
        this.datas=datas;
        this.time=time;
    }
    /**
     * Row holder for one reading; keeps the marker view's layout background so recycled rows can
     * restore it.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_heart_rate)
        TextView tvHeartRate;
        @BindView(R.id.image_sign)
        View image_sign;
        /**
         * Background from the inflated layout, captured before any bind changes it.
         */
        Drawable signBackground;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Must come after ButterKnife.bind, since image_sign is still null before that call.
            signBackground=image_sign.getBackground();
        }
    }
    /**
     * Header holder with the chart, period text, arrow buttons and label.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_prev)
        ImageView ivPrev;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.chart)
        LineChartView chart;
        @BindView(R.id.textView10)
        TextView tip;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The callback receives the header's chart each time the header row is bound.
     */
    public void setOnBindHeaderViewListener(OnBindHeaderViewListener onBindHeaderViewListener) {
        this.onBindHeaderViewListener = onBindHeaderViewListener;
    }

    /**
     * Only position 0 is a header; every other position is a content row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
    /**
     * Receives 0 or 1 from the header arrows, as set in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
    public  interface OnBindHeaderViewListener{
        /**
         * Called with the header's chart so the owner can set its data.
         */
        void onBindHeaderView(LineChartView chart);
    }
}
