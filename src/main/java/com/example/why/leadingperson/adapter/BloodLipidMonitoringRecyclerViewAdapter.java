/*
 * Feeds a RecyclerView a list of blood lipid records placed under one header row, which holds a
 * line chart, a time label and previous/next arrows. getItemViewType marks position 0 as the
 * header and every later position as a data row. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it, shifting data positions down by one. The chart is filled by
 * whoever registers an OnBindHeaderViewListener, and arrow taps go to an OnItemClickListener. Both
 * listeners are optional and are read only when they are used.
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
import com.example.why.leadingperson.bean.BloodLipid;
import com.lwz.chart.hellocharts.view.LineChartView;

import java.util.List;

public class BloodLipidMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    /**
     * Must be non-null, because getItemCount and the row binding read it directly. An empty list
     * still yields one item, the header.
     */
    private List<BloodLipid.DataBean> datas;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 2;
    private View headerView;
    private boolean isEdit = false;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater mLayoutInflater;
    private boolean isFirst_initMyholder = true;
    /**
     * Text placed in the header's tvTime on every header bind.
     */
    private String time;
    private OnBindHeaderViewListener onBindHeaderViewListener;

    public BloodLipidMonitoringRecyclerViewAdapter(Context ctx, List<BloodLipid.DataBean> datas, String time) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.datas = datas;
        this.time = time;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_HEADER or TYPE_NORMAL, so the adapter's own mapping
        // never reaches the default branch.
        switch (viewType) {
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_blood_lipid_content, parent, false);
                return new MyHolder(view);
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_blood_lipid_monitoring_header, parent, false);
                return new HeadHolder(headerView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            if (onBindHeaderViewListener != null) {
                // This runs on every header bind, so the listener can receive the same chart
                // several times as the header is rebound.
                onBindHeaderViewListener.onBindHeaderView(((HeadHolder) holder).chart);
            }
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.tvTime.setText(time);
            // The arrow listeners are reattached on each bind. Each one looks up
            // onItemClickListener at tap time, so a listener set after binding still gets the
            // taps. The previous arrow sends 0 and the next arrow sends 1.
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
            // Stops a header holder from falling into the data-row branch below.
            return;
        }
        // Data rows at positions 1 to size map to list indices 0 to size-1. For example, with
        // three records, position 3 binds datas.get(2).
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
            BloodLipid.DataBean bean = datas.get(position - 1);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvDate.setText(bean.getAdd_date());
            myHolder.tvTime.setText(bean.getAdd_time());
            // Each of the four values is placed between its label and a mmol/L unit.
            myHolder.tvOne.setText("总胆固醇:" + bean.getBlood_fat_1() + "mmol/L");
            myHolder.tvTwo.setText("甘油三酯:" + bean.getBlood_fat_2() + "mmol/L");
            myHolder.tvThree.setText("低密度脂蛋白胆固醇:" + bean.getBlood_fat_3() + "mmol/L");
            myHolder.tvFour.setText("高密度脂白胆固醇:" + bean.getBlood_fat_4() + "mmol/L");
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header at position 0. For example, five records give six items.
        return datas.size() + 1;
    }

    /**
     * Only reassigns the two fields. Rows already on screen keep their old text until the
     * RecyclerView binds them again, which requires telling the adapter that the data changed.
     */
    public void upDateData(List<BloodLipid.DataBean> datas, String time) {
        this.datas = datas;
        this.time = time;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gets 0 when the header's previous arrow is tapped and 1 when the next arrow is tapped.
     */
    public interface OnItemClickListener {
        void onClick(int i);
    }

    /**
     * Lets the caller fill or redraw the header chart each time the header is bound.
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
     * Holds one record row. signBackground stores the layout's own marker background before any
     * bind replaces it, so a recycled holder moved away from position 1 can get that background
     * back.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.tv_three)
        TextView tvThree;
        @BindView(R.id.tv_four)
        TextView tvFour;
        @BindView(R.id.image_sign)
        View image_sign;
        Drawable signBackground;

        public MyHolder(View itemView) {
            super(itemView);
            // Binding has to come first, because the next line reads image_sign.
            ButterKnife.bind(this, itemView);
            signBackground = image_sign.getBackground();
        }
    }

    /**
     * Holds the single header row with the chart and the arrows that step between periods.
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
            // After super runs, itemView is the same view as convertView.
            ButterKnife.bind(this, itemView);
        }
    }
}
