/*
 * Shows the job-seeking posts the user has published, each with position, salary, a combined
 * detail line and the time it was added. onBindViewHolder fills the cached views of MyHolder and
 * sends row taps, with the index, to one listener so the host can open that post for editing. The
 * host swaps the list through setNewData and notifies the adapter afterwards.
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
import com.example.why.leadingperson.bean.RequestJob;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

//我发布的求职，点击条目进入编辑
public class MyPublishedJobRecyclerViewAdapter extends RecyclerView.Adapter<MyPublishedJobRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<RequestJob> datas;
    /**
     * Optional. Taps are ignored while it is null.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public MyPublishedJobRecyclerViewAdapter(Context ctx, List<RequestJob> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_my_published_job, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        RequestJob job = datas.get(position);
        holder.tv_position.setText(job.getPosition());
        holder.tv_salary.setText(job.getSalary());
        // Nature, scale and address are joined with " I " separators, so the line reads "A I B I
        // C".
        holder.tv_info.setText(job.getNature() + " I " + job.getScale() + " I " + job.getAddress());
        // add_time is shown exactly as the server sent it, with no formatting.
        holder.tv_add_time.setText(job.getAdd_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    // Passes the bound index with false; the host looks the post up in its own
                    // list.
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
    public void setNewData(List<RequestJob> datas) {
        // Only swaps the reference, so the caller must notify the adapter afterwards.
        this.datas = datas;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_position;
        TextView tv_salary;
        TextView tv_info;
        TextView tv_add_time;

        public MyHolder(View itemView) {
            super(itemView);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_salary = itemView.findViewById(R.id.tv_salary);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_add_time = itemView.findViewById(R.id.tv_add_time);
        }
    }
}
