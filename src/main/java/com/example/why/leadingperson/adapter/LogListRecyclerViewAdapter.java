/*
 * Lists live sessions from TeacherInfo.LogBean entries, one row per entry, showing the title, the
 * start time and a coloured status tag. A row tap hands the whole bean to
 * OnRecyclerViewItemClick.onItemClickLog, provided the callback was set before that row was bound.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TeacherInfo;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogListRecyclerViewAdapter extends RecyclerView.Adapter<LogListRecyclerViewAdapter.MyHolder > {

    private Context ctx;
    private List<TeacherInfo.LogBean> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();
    /**
     * Starts at -1 and is the value returned by getSelectGroup.
     */
    private int selectPosition = -1;

    public LogListRecyclerViewAdapter(Context context,List<TeacherInfo.LogBean> datas){
        this.ctx = context;
        this.datas = datas;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_log_list,parent,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // There is no header row, so the adapter position is used directly as the list index.
        final TeacherInfo.LogBean logBean = datas.get(position);
        holder.tv_name.setText(logBean.getTitle());
        // The start time is shown as it comes from the bean, followed by a fixed suffix.
        holder.tv_time.setText(logBean.getStart_time() + "开始直播");
        // Status 2 and status 1 each have their own label and colour. Every other value, including
        // 0 or a negative number, falls through to the third label and colour.
        if (logBean.getLive_status() == 2){
            holder.tv_status.setText("【录播】");
            holder.tv_status.setTextColor(Color.parseColor("#4dc100"));
        }
        else if(logBean.getLive_status() == 1){
            holder.tv_status.setText("【直播中】");
            holder.tv_status.setTextColor(Color.parseColor("#fc9153"));
        }else{
            holder.tv_status.setText("【未开始】");
            holder.tv_status.setTextColor(Color.parseColor("#666565"));
        }



        // The listener is attached only when a callback exists. A recycled holder bound while the
        // callback is null keeps any listener from an earlier bind.
        if (onRecyclerViewItemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the bean captured at bind time, not one looked up again at click
                    // time.
                    onRecyclerViewItemClick.onItemClickLog(logBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per log entry, so an empty list shows no rows.
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Returns selectPosition, which starts at -1.
     */
    public int getSelectGroup(){
        return selectPosition;
    }

}
