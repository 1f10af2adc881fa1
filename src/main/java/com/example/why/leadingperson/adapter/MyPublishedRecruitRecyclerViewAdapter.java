/*
 * Shows the recruitment posts the user has published. Each row has the title, position, salary,
 * head count, required years and education, a name, nature, scale, industry, the time added and
 * how many people applied. Row taps go, with the index, to one listener that the host uses to open
 * the post's details. The host replaces the list through upDateData and then notifies the adapter.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.MyPublishedRecruit;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

//我发布的招聘，点击条目查看职位详情
public class MyPublishedRecruitRecyclerViewAdapter extends RecyclerView.Adapter<MyPublishedRecruitRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<MyPublishedRecruit> datas;
    /**
     * Set through setOnRecyclerViewItemClickListenler. Taps are ignored while it is null.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public MyPublishedRecruitRecyclerViewAdapter(Context ctx, List<MyPublishedRecruit> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_my_published_recruit, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        MyPublishedRecruit recruit = datas.get(position);
        holder.tv_title.setText(recruit.getTitle());
        // The " I " separator is put at the front of this text, unlike the other joined lines.
        holder.tv_position.setText(" I " + recruit.getPosition());
        holder.tv_salary.setText(recruit.getSalary());
        // Head count, years and education are joined into one line; for example, a count of 3
        // starts the line with 招3人 and is followed by the other two values with " I " between
        // them.
        holder.tv_count_and_year_and_edu.setText("招" + recruit.getCount() + "人 I " + recruit.getWork_years() + " I " + recruit.getEdu_req());
        holder.tv_name.setText(recruit.getName());
        // Nature, scale and industry are joined with the same separator.
        holder.tv_nature_and_scale_and_industry.setText(recruit.getNature() + " I " + recruit.getScale() + " I " + recruit.getIndustry());
        // add_time is shown as the server sent it.
        holder.tv_add_time.setText(recruit.getAdd_time());
        // The number is followed by a suffix, so an apply count of 5 shows as 5人申请.
        holder.tv_apply_count.setText(recruit.getApply_count() + "人申请");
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
        // A null list gives zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 只替换数据，调用方随后 notifyDataSetChanged
     */
    public void upDateData(List<MyPublishedRecruit> datas) {
        // Only replaces the reference, so rows keep their old content until the caller notifies
        // the adapter.
        this.datas = datas;
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_position;
        TextView tv_salary;
        TextView tv_count_and_year_and_edu;
        TextView tv_name;
        TextView tv_nature_and_scale_and_industry;
        TextView tv_add_time;
        TextView tv_apply_count;

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_salary = itemView.findViewById(R.id.tv_salary);
            tv_count_and_year_and_edu = itemView.findViewById(R.id.tv_count_and_year_and_edu);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_nature_and_scale_and_industry = itemView.findViewById(R.id.tv_nature_and_scale_and_industry);
            tv_add_time = itemView.findViewById(R.id.tv_add_time);
            tv_apply_count = itemView.findViewById(R.id.tv_apply_count);
        }
    }
}
