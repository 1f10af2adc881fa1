/*
 * Shows a daily diet record as a header row followed by nine fixed food category rows. Each
 * category row compares the day's intake with its target. The owning screen passes per-category
 * lists, totals and a date through setData, which rebinds every row. The header arrows compute the
 * neighbouring day and report it through onTimeChange. Binding row 2 reports total intake minus
 * target through onCompare. The per-category lists are static, so all instances read and replace
 * the same pair.
 */
package com.example.why.leadingperson.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AddtargetActivity;
import com.example.why.leadingperson.activity.health.detecting.AddIntakeActivity;
import com.example.why.leadingperson.activity.health.detecting.DietRecordActivity;
import com.example.why.leadingperson.bean.Data_Unit_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DietRecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    /**
     * Starts as today's date with dashes. setData replaces it with the year/month/day form that
     * onClick parses.
     */
    private String usedTime=getCurrentDate();
    /**
     * Daily totals shown in the header. Binding row 2 also uses them as intake - target.
     */
    private int intake = 0;
    private int target = 0;
    private onTimeChange onTimeChangeCall;
    private onCompare onCompareCall;
    /**
     * Holds the most recently created header holder. onClick writes the new date into it, so an
     * arrow click relies on a header having been created.
     */
    private HeadHolder headholder;
    /**
     * 正常的Item类型
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * header类型
     */
    public static final int TYPE_HEADER = 2;

    private View headerView;

    /**
     * Static fields, shared by every instance of this adapter and replaced by each constructor and
     * setData call.
     */
    public static List<Integer> intakes;
    public static List<Integer> targets;
    private View view_content;
    private List<Data_Unit_2.DataBean> data_unit_2;

    public DietRecordRecyclerViewAdapter(Context context, onTimeChange onTimeChange, onCompare onCompare) {
        this.ctx = context;
        this.onTimeChangeCall = onTimeChange;
        this.onCompareCall = onCompare;
        // With both lists empty, getItemCount returns 1, so only the header shows until setData
        // supplies data.
        intakes = new ArrayList<>();
        targets = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only the header or normal type, so these two cases cover every
        // row of this adapter.
        switch (viewType) {
            case TYPE_NORMAL:
                view_content = mLayoutInflater.inflate(R.layout.item_recyclerview_diet_record_content, parent, false);
                return new MyHolder(view_content);
            case TYPE_HEADER:
                // Keeping the inflated header lets the row-2 binding find the compare image and
                // description inside it.
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_diet_record_header, parent, false);
                headholder = new HeadHolder(headerView);
                return headholder;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date currentDate = TimeUtils.getNowDate();
        try {
            currentDate = sdf.parse(usedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(currentDate);
        // Calendar arithmetic rolls across month and year ends; for example, one day before the
        // 1st of a month is that month's last day. Other views leave the parsed date as it is.
        switch (v.getId()) {
            case R.id.iv_prev:
                rightNow.add(Calendar.DATE, -1);
                break;
            case R.id.iv_next:
                rightNow.add(Calendar.DATE, 1);
                break;
            default:
        }
        Date dt1 = rightNow.getTime();
        String time = sdf.format(dt1);

        // Only the header text and the callback receive the new date. usedTime changes only
        // through setData, so a later rebind shows usedTime again.
        headholder.tvTime.setText(time);
        onTimeChangeCall.onChanged(time);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind of the header. A rebind replaces them instead of
        // stacking them.
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.tvIntake.setText(String.valueOf(intake));
            headHolder.tvTarget.setText(String.valueOf(target));
            headHolder.tvTime.setText(usedTime);
            headHolder.ivNext.setOnClickListener(this);
            headHolder.ivPrev.setOnClickListener(this);

            headHolder.im_intake.setOnClickListener(v -> {
                ctx.startActivity(new Intent(ctx, AddIntakeActivity.class).putExtra("sign",true));
            });
            headHolder.im_target.setOnClickListener(v -> {
                // isFirst is true only while DietRecordActivity.foodId is 0.
                ctx.startActivity(new Intent(ctx, AddtargetActivity.class).putExtra("isFirst",DietRecordActivity.foodId==0));
            });
        }

        if (holder instanceof MyHolder) {
            // Positions 1 to 9 map to nine fixed category names. Position p reads index p - 1 of
            // intakes and targets, so each list needs at least nine entries once it is non-empty.
            switch (position) {
                case 1:
                    ((MyHolder) holder).tvName.setText("粗粮");
                    break;
                case 2:
                    ((MyHolder) holder).tvName.setText("细粮");
                    break;
                case 3:
                    ((MyHolder) holder).tvName.setText("豆制品");
                    break;
                case 4:
                    ((MyHolder) holder).tvName.setText("蔬菜");
                    break;
                case 5:
                    ((MyHolder) holder).tvName.setText("水果");
                    break;
                case 6:
                    ((MyHolder) holder).tvName.setText("肉类");
                    break;
                case 7:
                    ((MyHolder) holder).tvName.setText("油脂");
                    break;
                case 8:
                    ((MyHolder) holder).tvName.setText("盐");
                    break;
                case 9:
                    ((MyHolder) holder).tvName.setText("水");
                    break;
            }
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvIntake.setText(String.format("%s", String.valueOf(intakes.get(position - 1))));
            myHolder.tvTargetQuantity.setText(String.format("%s", String.valueOf(targets.get(position - 1))));

            // Example: intake 120 and target 100 give a gap of 20, which is normal. Intake 180
            // gives 80 above the target, so high. Intake 30 gives 70 below, so low. A gap of
            // exactly 50 still counts as normal.
            int gap = Math.abs(intakes.get(position - 1) - targets.get(position - 1));
            if (gap <= 50) {
                ((MyHolder) holder).tvStatus.setText("正常");
                ((MyHolder) holder).tvStatus.setTextColor(Color.parseColor("#5bb0ff"));
                ((MyHolder) holder).tvStatus.setBackgroundResource(R.drawable.shape_text_diet_record_normal_);
            } else if (gap > 50) {
                if (intakes.get(position - 1) > targets.get(position - 1)) {
                    ((MyHolder) holder).tvStatus.setText("偏高");
                    ((MyHolder) holder).tvStatus.setTextColor(Color.parseColor("#f22e29"));
                    ((MyHolder) holder).tvStatus.setBackgroundResource(R.drawable.shape_text_diet_record_high_);
                } else {
                    ((MyHolder) holder).tvStatus.setText("偏低");
                    ((MyHolder) holder).tvStatus.setTextColor(Color.parseColor("#f68211"));
                    ((MyHolder) holder).tvStatus.setBackgroundResource(R.drawable.shape_text_diet_record_low_);
                }
            }
        }

        // Runs whenever row 2 is bound, which can happen only once the count is 10. For example,
        // intake 1500 and target 1800 pass -300 to the caller.
        if (position == 2) {
            onCompareCall.onCompare(intake - target,
                    (ImageView) headerView.findViewById(R.id.im_compare),
                    (TextView) headerView.findViewById(R.id.tv_des));
        }
    }

    @Override
    public int getItemCount() {
        // The count is the header alone while no intakes exist. Otherwise it is the header plus
        // nine category rows, whatever the list length.
        return intakes.size()==0?1:10;
    }

    /**
     * 设置数据
     */
    public void setData(List<Integer> intakeList, List<Integer> targetList, int intakeCount, int targetCount, Data_Unit_2 beans,String usedTime) {
        try {
            // A dashed date splits into three parts, which are joined with the year, month and day
            // characters to match onClick's pattern. Fewer parts or a null argument throw inside
            // the try, and the raw argument is stored instead.
            String[] times1 = usedTime.split("-");
            this.usedTime = times1[0]+"年"+times1[1]+"月"+times1[2]+"日";
        } catch (Exception e) {
            this.usedTime = usedTime;
        }
        // The lists are kept by reference in the static fields. Later changes the caller makes to
        // them appear on the next bind.
        intakes = intakeList;
        targets = targetList;
        intake = intakeCount;
        // Only status 1 takes the bean's data. Any other status leaves an empty list.
        if (beans.getStatus() == 1) {
            data_unit_2 = beans.getData();
        } else {
            data_unit_2 = new ArrayList<>();
        }

        target = targetCount;
        // Rebinds every row, including the header, so the new totals and date appear together.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. Every later position is a category row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_intake)
        TextView tvIntake;
        @BindView(R.id.tv_target_quantity)
        TextView tvTargetQuantity;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_eng)
        TextView tv_eng;
        @BindView(R.id.tv_eng1)
        TextView tv_eng1;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_prev)
        ImageView ivPrev;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.tv_intake)
        TextView tvIntake;
        @BindView(R.id.tv_target)
        TextView tvTarget;
        @BindView(R.id.im_intake)
        LinearLayout im_intake;
        @BindView(R.id.im_target)
        LinearLayout im_target;

        public HeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the neighbouring day, formatted with the year/month/day pattern, after an arrow
     * click.
     */
    public interface onTimeChange {
        /**
         * 中间文字发生变化
         */
        void onChanged(String time);
    }

    /**
     * Receives total intake minus target with the header's compare image and description views, so
     * the caller decides what they show.
     */
    public interface onCompare {
        void onCompare(int compare, ImageView im_compare, TextView tv_des);
    }
}
