/*
 * Shows blood pressure records in a RecyclerView beneath one header row that holds a line chart, a
 * time label and previous/next arrows. Position 0 is typed as the header and every later position
 * as a record. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it,
 * reading the list one index behind the position. The chart is filled through an optional
 * OnBindHeaderViewListener, and arrow taps go to an optional OnItemClickListener. Each listener is
 * read only at the moment it is needed.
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
import com.example.why.leadingperson.bean.BloodPerssurem;
import com.lwz.chart.hellocharts.view.LineChartView;

import java.util.List;

public class BloodPerssuremMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * Must not be null, because getItemCount and row binding use it directly. With an empty list
     * only the header is shown.
     */
    private List<BloodPerssurem.DataBean> datas;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 2;
    private View headerView;
    private boolean isEdit = false;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater mLayoutInflater;
    private boolean isFirst_initMyholder = true;
    /**
     * Label placed in the header's tvTime each time the header binds.
     */
    private String time;
    private OnBindHeaderViewListener onBindHeaderViewListener;

    public BloodPerssuremMonitoringRecyclerViewAdapter(Context ctx, List<BloodPerssurem.DataBean> datas, String time) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.datas = datas;
        this.time = time;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType arrive here through this adapter's own mapping.
        switch (viewType) {
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_blood_perssurem_content, parent, false);
                return new MyHolder(view);
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_blood_perssurem_monitoring_header, parent, false);
                return new HeadHolder(headerView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            if (onBindHeaderViewListener != null) {
                // Called on every header bind, so the listener may be handed the same chart more
                // than once.
                onBindHeaderViewListener.onBindHeaderView(((HeadHolder) holder).chart);
            }
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.tvTime.setText(time);
            // New click listeners are attached on each bind. They look up onItemClickListener only
            // when tapped, so registering it later still works. The previous arrow reports 0 and
            // the next arrow reports 1.
            headHolder.ivPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(0);
                    }
                }
            });
            headHolder.ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(1);
                    }
                }
            });
            // Keeps the header holder out of the record-row code below.
            return;
        }
        // Record rows at positions 1 to size read list indices 0 to size-1. For example, with four
        // records, position 4 shows datas.get(3).
        if (holder instanceof MyHolder) {
            // Only the first data row gets this background; other positions get the layout's
            // original background back.
            if (position == 1) {
                ((MyHolder) holder).image_sign.setBackground(ctx.getResources().getDrawable(R.drawable.shape_weight_monitoring_point_pb));
                isFirst_initMyholder = false;
            } else {
                ((MyHolder) holder).image_sign.setBackground(((MyHolder) holder).signBackground);
            }

            // position 0 is the header, so data items are shifted by one
            BloodPerssurem.DataBean bean = datas.get(position - 1);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvDate.setText(bean.getAdd_date());
            myHolder.tvTime.setText(bean.getAdd_time());
            // Systolic and diastolic values get an mmHg unit, and pulse gets a per-minute unit.
            myHolder.tvHighPressure.setText("收缩压(高压):" + bean.getHigh_pressure() + "mmHg");
            myHolder.tvLowPressure.setText("舒张压(低压):" + bean.getLow_pressure() + "mmHg");
            myHolder.tvPulse.setText("脉搏:" + bean.getPulse() + "次/分钟");
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the header. For example, an empty list
        // gives 1.
        return datas.size() + 1;
    }

    /**
     * Only swaps the list and label. Visible rows change when the RecyclerView rebinds them after
     * being told the data changed.
     */
    public void upDateData(List<BloodPerssurem.DataBean> datas, String time) {
        this.datas = datas;
        this.time = time;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives 0 for the header's previous arrow and 1 for its next arrow.
     */
    public interface OnItemClickListener {
        void onClick(int i);
    }

    /**
     * Lets the caller draw into the header chart on each header bind.
     */
    public interface OnBindHeaderViewListener {
        void onBindHeaderView(LineChartView chart);
    }

    public void setOnBindHeaderViewListener(OnBindHeaderViewListener onBindHeaderViewListener) {
        this.onBindHeaderViewListener = onBindHeaderViewListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Holds one record row. signBackground keeps the marker's layout background from before any
     * bind, so a holder recycled away from position 1 can get that background back.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_high_pressure)
        TextView tvHighPressure;
        @BindView(R.id.tv_low_pressure)
        TextView tvLowPressure;
        @BindView(R.id.tv_pulse)
        TextView tvPulse;
        @BindView(R.id.image_sign)
        View image_sign;
        Drawable signBackground;

        public MyHolder(View itemView) {
            super(itemView);
            // Must run before the next line, which reads the freshly bound image_sign.
            ButterKnife.bind(this, itemView);
            signBackground = image_sign.getBackground();
        }
    }

    /**
     * Holds the single header row, with the chart and the arrows for stepping between periods.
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

        public HeadHolder(View convertView) {
            super(convertView);
            // Once super has run, itemView refers to the same view as convertView.
            ButterKnife.bind(this, itemView);
        }
    }
}
