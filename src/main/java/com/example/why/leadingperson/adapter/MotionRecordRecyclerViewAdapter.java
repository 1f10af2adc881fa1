/*
 * Shows exercise records in a RecyclerView whose row 0 is a header holding a month calendar and
 * whose later rows each show one record from the list given to setData. Header binding hands the
 * calendar and date label to an OnBindHeaderViewListener, forwards the arrow clicks to it, and
 * marks each record's parseable date on the calendar once per setData call. Item binding maps row
 * position p to record p - 1, highlights the marker of row 1, and fills in the date, time and
 * minute breakdown. setData must be called for records to appear, since the constructor starts
 * with an empty record list.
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
import com.example.why.leadingperson.bean.ExerciseBean;
import com.example.why.leadingperson.bean.WeightMonitoring;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 运动记录页面的RecyclerViewAdapter
 */
public class MotionRecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; position 0
     * is always TYPE_HEADER.
     */
    public static final int TYPE_NORMAL = 1;//item
    public static final int TYPE_HEADER = 2;        //头部


    /**
     * Holds the most recently inflated header row; each TYPE_HEADER creation overwrites it.
     */
    private View headerView;
    private Context ctx;
    private LayoutInflater mLayoutInflater;
    private List datas;
    private boolean isEdit = false;
    private OnBindHeaderViewListener onBindHeaderViewListener;
    private List<ExerciseBean.DataBean> bean;
    /**
     * Cleared on the first item bind; the marker background follows position 1.
     */
    private boolean isFirst_initMyholder = true;
    /**
     * True until the header has marked the current records on the calendar; setData sets it back
     * so the next header bind marks the new dates.
     */
    private boolean isFirst_initHeadholder = true;


    private OnRecyclerViewItemClick onItemClick;
    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MotionRecordRecyclerViewAdapter(Context ctx, List datas) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        // A null list is replaced by an empty one.
        this.datas = datas == null ? new ArrayList() : datas;
        // Records start empty, so until setData runs only the header row exists.
        bean = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_motion_record_header, parent, false);
                return new HeadHolder(headerView);
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_motion_monitoring_content, parent,false);
                return new MyHolder(view);
        }
        // Reached only for a view type other than the two constants.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadHolder) {
            // Without a listener the header is neither initialised nor given arrow clicks or date
            // marks.
            if (onBindHeaderViewListener != null) {
                onBindHeaderViewListener.onBindHeaderView(((HeadHolder) holder).calendarView, ((HeadHolder) holder).tvTime);
                //当日历改变时,交给Activity处理
                ((HeadHolder) holder).ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBindHeaderViewListener.OnDateChanged(((HeadHolder) holder).ivNext, "Next");
                    }
                });
                ((HeadHolder) holder).ivPrev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBindHeaderViewListener.OnDateChanged(((HeadHolder) holder).ivPrev, "Prev");
                    }
                });
                //将数据设置到日历上
                if (bean != null && bean.size() != 0 && isFirst_initHeadholder) {
                    isFirst_initHeadholder = false;
                    Map<String, Calendar> map = new HashMap<>();
                    for (ExerciseBean.DataBean item : bean) {
                        String add_date = item.getAdd_date();//获取日期
                        // Each record's add_date must be in year-month-day form; a record that
                        // fails to parse is logged and left off the calendar, and the rest are
                        // still marked.
                        String pattern = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                        Date date = null;
                        try {
                            date = sdf.parse(add_date);
                            java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                            calendar1.setTime(date);
                            Calendar calendar = new Calendar();
                            calendar.setYear(calendar1.get(java.util.Calendar.YEAR));
                            // java.util.Calendar.MONTH counts from 0, the calendar's month from 1.
                            calendar.setMonth(calendar1.get(java.util.Calendar.MONTH) + 1);
                            calendar.setDay(calendar1.get(java.util.Calendar.DAY_OF_MONTH));
                            // Keyed by the calendar's string form, so two records on the same day
                            // share one entry.
                            map.put(calendar.toString(), calendar);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    ((HeadHolder) holder).calendarView.setSchemeDate(map);
                }
            }
        } else if (holder instanceof MyHolder) {
            // With no records there is nothing to show in item rows, so binding stops. Since
            // getItemCount gives size + 1, positions here run from 1 to size.
            if (bean.size() == 0 || bean.size() < position - 1) {
                return;
            }
            MyHolder myHolder = (MyHolder) holder;

            // Only the first item row gets this background; other positions get the layout's
            // original background back.
            if(position == 1){
                ((MyHolder) holder).image_sign.setBackground(ctx.getResources().getDrawable(R.drawable.shape_weight_monitoring_point_pb));
                isFirst_initMyholder  = false;
            }else {
                ((MyHolder) holder).image_sign.setBackground(((MyHolder) holder).signBackground);
            }
            // Row 0 is the header, so row p shows record p - 1; with three records, rows 1, 2 and
            // 3 show indexes 0, 1 and 2.
            ExerciseBean.DataBean dataBean = bean.get(position -1);
            // Ten labelled lines, warm-up and then train_1 to train_9, each followed by min, with
            // a trailing newline.
            String text
                    = "热身准备:"+dataBean.getWarm_up()+"min"
                    + "\n" + "心肺功能(有氧训练):"+dataBean.getTrain_1()+"min"
                    + "\n" + "肌力肌耐力(抗阻力):"+dataBean.getTrain_2()+"min"
                    + "\n" + "柔韧协调(柔韧性):"+dataBean.getTrain_3()+"min"
                    + "\n" + "反应/速度训练:"+dataBean.getTrain_4()+"min"
                    + "\n" + "爆发力训练:"+dataBean.getTrain_5()+"min"
                    + "\n" + "灵敏训练:"+dataBean.getTrain_6()+"min"
                    + "\n" + "平衡训练:"+dataBean.getTrain_7()+"min"
                    + "\n" + "协调训练:"+dataBean.getTrain_8()+"min"
                    + "\n" + "整理放松:"+dataBean.getTrain_9()+"min"
                    + "\n";
            myHolder.tv_date.setText(dataBean.getAdd_date());
            myHolder.tv_time.setText(dataBean.getAdd_time());
            myHolder.tv_info.setText(text);

        }

    }

    @Override
    public int getItemCount() {
        // One row per record plus the header: both inner branches give size + 1, so no records
        // gives 1, three records give 4, and a null list gives 1.
        return bean != null ? (bean.size() == 0 ? (bean.size() + 1) : (bean.size() + 1)) : 1;
    }

    public void setData(List<ExerciseBean.DataBean> bean) {
        // A null list becomes empty, which leaves only the header row.
        this.bean = bean == null ? new ArrayList<>() : bean;
        isFirst_initHeadholder = true;
        notifyDataSetChanged();//因item个数可能改变
    }

    /**
     * Item row holder; its views are bound by ButterKnife in the constructor.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.image_sign)
        View image_sign;
        Drawable signBackground;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Captured right after binding, before onBindViewHolder can replace it, so every later
            // row other than row 1 can restore the layout's own marker background.
            signBackground = image_sign.getBackground();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an item row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    //更新数据
    public void upDateData(List<WeightMonitoring.DataBean> datas) {
        // Only replaces the stored list; no notify call is made here.
        this.datas = datas;
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_prev)
        ImageView ivPrev;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.calendarView)
        CalendarView calendarView;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callbacks for the header row: onBindHeaderView gets the calendar and time label on each
     * header bind, and OnDateChanged gets the tapped arrow with "Next" or "Prev".
     */
    public interface OnBindHeaderViewListener {
        //初始化头部View
        void onBindHeaderView(CalendarView calendarView, TextView tvDate);
        //当日期发生改变时
        void OnDateChanged(ImageView imageView, String direction);
    }

    public void setOnBindHeaderViewListener(OnBindHeaderViewListener onBindHeaderViewListener) {
        this.onBindHeaderViewListener = onBindHeaderViewListener;
    }




}
