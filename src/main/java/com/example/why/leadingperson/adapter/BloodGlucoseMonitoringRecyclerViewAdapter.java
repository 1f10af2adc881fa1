/*
 * Shows blood glucose readings as a list preceded by one header row. Position 0 is always the
 * header, which holds the time label, the previous and next arrows and a line chart. Positions 1
 * to n map to datas.get(i-1), so the item count is the list size plus one. The header hands its
 * chart to OnBindHeaderViewListener for drawing and reports arrow taps to OnItemClickListener.
 * upDateData only swaps the list and the time label, so callers must refresh the view afterwards.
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
import com.example.why.leadingperson.bean.BloodGlucoseMonitoring;
import com.lwz.chart.hellocharts.view.LineChartView;

import java.util.List;

public class BloodGlucoseMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match the cases in onCreateViewHolder, and getItemViewType returns only
     * these two.
     */
    public final static int TYPE_HEADER=2;
    public final static int TYPE_NORMAL=1;
    private Context ctx;
    private LayoutInflater mLayoutInflater;
    private List<BloodGlucoseMonitoring.DataBean> datas;
    private OnItemClickListener onItemClickListener;
    private OnBindHeaderViewListener onBindHeaderViewListener;
    private String time;
    private View headerView;

    public BloodGlucoseMonitoringRecyclerViewAdapter(Context ctx, List<BloodGlucoseMonitoring.DataBean> datas, String time) {
        this.ctx = ctx;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        this.datas = datas;
        this.time = time;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_blood_glucose_monitoring_header, parent, false);
                return new HeadHolder(headerView);
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_blood_glucose_content, parent, false);
                return new MyHolder(view);
        }
        // Reached only for a view type other than the two constants.
        return null;
    }

    private boolean isEdit=false;//是否已经编辑
    // only the first item row gets the highlighted marker background
    private boolean isFirst_initMyholder=true;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof HeadHolder){
            // Runs on every header bind, so the listener redraws the chart each time the header is
            // rebound, for example after a refresh.
            if (onBindHeaderViewListener != null) {
                onBindHeaderViewListener.onBindHeaderView(((HeadHolder) viewHolder).chart);
            }
            final HeadHolder holder = (HeadHolder) viewHolder;
            holder.tvTime.setText(time);
            holder.ivPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The argument 0 means previous and 1 means next. It is a direction, not
                        // an item position.
                        onItemClickListener.onClick(0);
                    }
                }
            });
            holder.ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(1);
                    }
                }
            });
        } else if (viewHolder instanceof MyHolder){
            // Position 1 is the first data row, just under the header, and gets the highlight
            // drawable. Every other row restores the background saved in its holder. Because
            // holders are recycled, a holder reused from position 1 would otherwise keep the
            // highlight.
            if (i==1){
                ((MyHolder) viewHolder).image_sign
                        .setBackground(ctx.getResources().getDrawable(R.drawable.shape_weight_monitoring_point_pb));
                isFirst_initMyholder=false;
            }else {
                ((MyHolder) viewHolder).image_sign.setBackground(((MyHolder) viewHolder).signBackground);
            }
            // position 0 is the header, so data is shifted by one
            BloodGlucoseMonitoring.DataBean data=datas.get(i-1);
            MyHolder holder= (MyHolder) viewHolder;
            holder.tvDate.setText(data.getAdd_date());
            holder.tvTime.setText(data.getAdd_time());
            // Each reading is shown with its label prefix (fasting, before meal, after meal,
            // before bed) and an mmol/L suffix.
            holder.tvFasting.setText("空腹:"+data.getLimosis()+"mmol/L");
            holder.tvBeforeMeal.setText("餐前:"+data.getMeal_before()+"mmol/L");
            holder.tvAfterMeal.setText("餐后:"+data.getMeal_after()+"mmol/L");
            holder.tvBeforeGoingToBed.setText("睡前:"+data.getSleep_before()+"mmol/L");
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. An empty list still yields one row, so the header and its
        // arrows always show.
        return datas.size()+1;
    }

    /**
     * Does not notify RecyclerView, so the header time and the rows update only after the caller
     * requests a refresh.
     */
    public void upDateData(List<BloodGlucoseMonitoring.DataBean> datas, String time) {
        this.datas = datas;
        this.time = time;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class HeadHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_prev)
        ImageView ivPrev;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.chart)
        LineChartView chart;
        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_fasting)
        TextView tvFasting;
        @BindView(R.id.tv_before_meal)
        TextView tvBeforeMeal;
        @BindView(R.id.tv_after_meal)
        TextView tvAfterMeal;
        @BindView(R.id.tv_before_going_to_bed)
        TextView tvBeforeGoingToBed;
        @BindView(R.id.image_sign)
        View image_sign;
        /**
         * Holds image_sign's original layout background, read right after binding, so a recycled
         * holder can undo the first-row highlight.
         */
        Drawable signBackground;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            signBackground=image_sign.getBackground();
        }
    }

    public void setOnBindHeaderViewListener(OnBindHeaderViewListener onBindHeaderViewListener) {
        this.onBindHeaderViewListener = onBindHeaderViewListener;
    }

    public interface OnBindHeaderViewListener {
        /**
         * Receives the header's chart on every header bind. The adapter itself never fills the
         * chart with data.
         */
        void onBindHeaderView(LineChartView chart);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every other position is a data row.
        if (position==0)
           return TYPE_HEADER;
        else
            return TYPE_NORMAL;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
