/*
 * Shows a course's directory entries in a RecyclerView, one row per DirectoryBean with its title
 * and start time. MyHolder gets its views through Butter Knife, and taps go to an optional
 * OnRecyclerViewItemClick along with the row position.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.CourseIntroduction;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class CourseInfoListRecyclerviewAdapter extends RecyclerView.Adapter<CourseInfoListRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<CourseIntroduction.DirectoryBean> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public CourseInfoListRecyclerviewAdapter(Context ctx, List<CourseIntroduction.DirectoryBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_course_info, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Reads the list given to the constructor or to setNewData directly, so that list must not
        // be null.
        CourseIntroduction.DirectoryBean dataBean = datas.get(position);
        holder.tv_name.setText(dataBean.getTitle());
        // The start time is shown as given, followed by a fixed Chinese label meaning the live
        // broadcast starts then.
        holder.tv_startTime.setText(dataBean.getStart_time() + "开始直播");

        // A listener is attached only if one was registered before this row was bound; it reports
        // the position the row was bound at, and always false as the second argument.
        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Swaps the list read by getItemCount and onBindViewHolder; it does not notify the
     * RecyclerView itself.
     */
    public void setNewData(List<CourseIntroduction.DirectoryBean> datas) {
        this.datas = datas;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_startTime)
        TextView tv_startTime;

        public MyHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the matching
            // MyHolder_ViewBinding constructor, which throws if either id is absent from the row
            // layout.
            ButterKnife.bind(this, view);
        }
    }
}
