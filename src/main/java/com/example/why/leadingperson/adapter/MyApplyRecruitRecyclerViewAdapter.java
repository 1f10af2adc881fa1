/*
 * Displays the user's job applications (MyApplyJob) as RecyclerView rows. Each bind copies the
 * title, salary, position, add time and name into text views. It also joins the count, work years
 * and education into one ' I '-separated line, and the nature, scale and industry into another.
 * Two optional callbacks, one for the whole row and one for the recall button, are attached at
 * bind time with the row's position, so both must be set before rows are bound. The list is held
 * by reference and replaced through upDateData.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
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
import com.example.why.leadingperson.bean.MyApplyJob;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class MyApplyRecruitRecyclerViewAdapter extends RecyclerView.Adapter<MyApplyRecruitRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private LayoutInflater mLayoutInflater;
    private List<MyApplyJob> myApplyJobList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public MyApplyRecruitRecyclerViewAdapter(Context ctx, List<MyApplyJob> myApplyJobList) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.myApplyJobList = myApplyJobList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row while the parent
        // provides layout params.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_my_apply_job, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        MyApplyJob myApplyJob = myApplyJobList.get(position);

        holder.tv_title.setText(myApplyJob.getTitle());
        holder.tv_salary.setText(myApplyJob.getSalary());
        // Position is prefixed with the same ' I ' separator used on the joined lines below.
        holder.tv_position.setText(" I " + myApplyJob.getPosition());
        StringBuffer stringBuffer = new StringBuffer();
        // For a count of 3 this builds 招3人 I <years> I <edu>. A null value from a getter appears
        // as the text null, since StringBuffer.append writes null objects that way.
        stringBuffer.append("招").append(myApplyJob.getCount()).append("人")
                .append(" I ").append(myApplyJob.getWork_years())
                .append(" I ").append(myApplyJob.getEdu_req());
        holder.tv_count_and_year_and_edu.setText(stringBuffer.toString());
        holder.tv_add_time.setText(myApplyJob.getAdd_time());
        holder.tv_name.setText(myApplyJob.getName());
        StringBuffer stringBuffer1 = new StringBuffer();
        // Same joining pattern for company nature, scale and industry, e.g. <nature> I <scale> I
        // <industry>.
        stringBuffer1.append(myApplyJob.getNature()).append(" I ")
                .append(myApplyJob.getScale()).append(" I ")
                .append(myApplyJob.getIndustry());
        holder.tv_nature_and_scale_and_industry.setText(stringBuffer1.toString());

        //列表条目的点击事件
        if (onRecyclerViewItemClick != null) {
            // Clicking anywhere on the row reports this bind's position, with false as the second
            // argument.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //控件的点击事件
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }

        //撤回按钮的点击事件
        if (onApplyButtonClick != null) {
            // The recall button reports the row position to OnApplyButtonClick. It is attached
            // only if that callback was set before this bind.
            holder.btn_recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApplyButtonClick.onClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return myApplyJobList.size();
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
        @BindView(R.id.btn_recall)
        Button btn_recall;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Swaps the backing list reference without notifying the RecyclerView, so rows change only
     * when they are rebound.
     */
    public void upDateData(List<MyApplyJob> myApplyJobList) {
        this.myApplyJobList = myApplyJobList;
    }

    private OnApplyButtonClick onApplyButtonClick;

    public void setOnApplyButtonClick(OnApplyButtonClick onApplyButtonClick) {
        this.onApplyButtonClick = onApplyButtonClick;
    }

    /**
     * Callback for the recall button; pos is the position captured when the row was bound.
     */
    public interface OnApplyButtonClick {
        void onClick(int pos);
    }

}
