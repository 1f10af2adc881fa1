/*
 * Shows recruit posts in a RecyclerView with one fixed header row in front. getItemViewType marks
 * adapter position 0 as the header and every other position as a normal row, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder either makes the header open
 * the user's own recruit screen, or fills a row from recruitList at position minus one. Clicks go
 * to two optional listeners. They are read at bind time, so a listener set later reaches only rows
 * bound after that.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.recruit.MyRecruitCenterActivity;
import com.example.why.leadingperson.bean.Recruit;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class RecruitRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 3;
    /**
     * Last inflated header view, kept for getHeaderView; it stays null until RecyclerView has
     * created the header holder.
     */
    private View headerView;
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private List<Recruit> recruitList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    /**
     * Optional; while null, bound apply buttons get no new click listener.
     */
    private OnApplyButtonClick onApplyButtonClick;

    //参数1为 上下文 ， 2为 加载列表
    public RecruitRecyclerViewAdapter(Context ctx, List<Recruit> recruitList) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.recruitList = recruitList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // attachToRoot is false because RecyclerView attaches item views itself.
                headerView = mLayoutInflater.inflate(R.layout.item_reyclerview_recruit_header, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_NORMAL:
                view = mLayoutInflater.inflate(R.layout.item_recyclerview_recruit, parent, false);
                return new RecruitRecyclerViewAdapter.MyHolder(view);
            default:
                return null;
        }
    }

    /**
     * Header rows only get a click that starts MyRecruitCenterActivity from ctx. Normal rows read
     * recruitList at position - 1, so with three recruits, position 3 shows recruitList.get(2).
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //判断是不是holder的实例
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tv_myRecruitCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.startActivity(new Intent(ctx, MyRecruitCenterActivity.class));
                }
            });
        } else if (holder instanceof MyHolder) {
            //position-1 是因为多了一个头部
            Recruit recruit = recruitList.get(position - 1);
            //进而根据cast进行取值
            ((MyHolder) holder).tv_title.setText(recruit.getTitle());
            ((MyHolder) holder).tv_salary.setText(recruit.getSalary());
            ((MyHolder) holder).tv_position.setText(" I " + recruit.getPosition());

            // Joins the count, work years and education requirement into one line with " I "
            // separators, with the count placed between two fixed labels.
            StringBuffer countAndYearAndEdu = new StringBuffer();
            countAndYearAndEdu.append("招").append(recruit.getCount()).append("人")
                    .append(" I ").append(recruit.getWork_years())
                    .append(" I " + recruit.getEdu_req());
            ((MyHolder) holder).tv_count_and_year_and_edu.setText(countAndYearAndEdu.toString());

            ((MyHolder) holder).tv_add_time.setText(recruit.getAdd_time());
            ((MyHolder) holder).tv_name.setText(recruit.getName());
            StringBuffer natureAndScaleAndIndustry = new StringBuffer();
            natureAndScaleAndIndustry.append(recruit.getNature()).append(" I ")
                    .append(recruit.getScale()).append(" I ")
                    .append(recruit.getIndustry());
            ((MyHolder) holder).tv_nature_and_scale_and_industry.setText(natureAndScaleAndIndustry.toString());

            // Rows with is_my equal to 1 show a disabled button with a grey fill and white text.
            // Because holders are recycled, the other branch restores the background and text
            // colours saved in MyHolder; without that, a reused row would keep the grey look.
            if (recruit.getIs_my() == 1) {
                ((MyHolder) holder).btn_apply.setVisibility(View.VISIBLE);
                ((MyHolder) holder).btn_apply.setEnabled(false);
                ((MyHolder) holder).btn_apply.setBackground(new ColorDrawable(Color.parseColor("#999999")));
                ((MyHolder) holder).btn_apply.setTextColor(Color.parseColor("#ffffff"));
                ((MyHolder) holder).btn_apply.setText("我发布的");
            } else {
                ((MyHolder) holder).btn_apply.setVisibility(View.VISIBLE);
                ((MyHolder) holder).btn_apply.setBackground(((MyHolder) holder).defaultApplyBackground);
                ((MyHolder) holder).btn_apply.setTextColor(((MyHolder) holder).defaultApplyTextColors);
                // A status of 0 leaves the button enabled with the apply label; any other status
                // disables it and shows the already-applied label.
                if (recruit.getStatus() == 0) {
                    ((MyHolder) holder).btn_apply.setEnabled(true);
                    ((MyHolder) holder).btn_apply.setText("申请");
                } else {
                    ((MyHolder) holder).btn_apply.setEnabled(false);
                    ((MyHolder) holder).btn_apply.setText("已申请");
                }
            }

            //若监听器不为空，则执行
            if (onRecyclerViewItemClick != null) {
                ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    // Reports the index into recruitList, not the adapter position.
                    @Override
                    public void onClick(View v) {
                        //传给activity一个确切的position
                        onRecyclerViewItemClick.onItemClick(position - 1, false);
                    }
                });
            }
            //若监听器不为空，则执行
            if (onApplyButtonClick != null) {
                ((MyHolder) holder).btn_apply.setOnClickListener(new View.OnClickListener() {
                    // This listener gets the adapter position with the header counted, so the
                    // first recruit arrives as 1. The receiver has to subtract one to reach the
                    // same entry in recruitList.
                    @Override
                    public void onClick(View v) {
                        onApplyButtonClick.onClick(position);
                    }
                });
            }
        }
    }

    /**
     * One more than the list size, for the header; an empty list still yields 1 and shows the
     * header alone.
     */
    @Override
    public int getItemCount() {
        return recruitList.size() + 1;
    }


    class MyHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_salary)
        TextView tv_salary;
        @BindView(R.id.tv_position)
        TextView tv_position;
        @BindView(R.id.tv_count_and_year_and_edu)
        TextView tv_count_and_year_and_edu;
        @BindView(R.id.tv_add_time)
        TextView tv_add_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_nature_and_scale_and_industry)
        TextView tv_nature_and_scale_and_industry;
        @BindView(R.id.btn_apply)
        Button btn_apply;
        /**
         * The button's own layout background and text colours, captured once per holder so
         * onBindViewHolder can undo the grey style used for own posts.
         */
        Drawable defaultApplyBackground;
        ColorStateList defaultApplyTextColors;

        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Read only after ButterKnife.bind, since btn_apply is null before binding.
            defaultApplyBackground = btn_apply.getBackground();
            defaultApplyTextColors = btn_apply.getTextColors();
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myRecruitCenter)
        TextView tv_myRecruitCenter;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    //提供给rv设置监听的方法
    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Only replaces the reference without notifying RecyclerView; getItemCount and later binds
     * read the new list.
     */
    public void upDateData(List<Recruit> recruitList) {
        this.recruitList = recruitList;
    }

    /**
     * Returns null until the header holder has been created.
     */
    public View getHeaderView() {
        return headerView;
    }

    public interface OnApplyButtonClick {
        void onClick(int position);
    }

    public void setOnApplyButtonClick(OnApplyButtonClick onApplyButtonClick) {
        this.onApplyButtonClick = onApplyButtonClick;
    }

    /**
     * Only position 0 is the header, which is what keeps the position - 1 offset in
     * onBindViewHolder correct.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

}
