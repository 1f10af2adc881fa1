/*
 * Shows a resume's education entries as a list and reports which row was tapped, so the hosting
 * screen can open that entry for editing. onCreateViewHolder inflates one row and MyHolder caches
 * its four text views once. onBindViewHolder fills those views from the entry at that index and
 * attaches the tap handler. The list given to the constructor is kept for good, because there is
 * no setter to replace it, so callers change that same list and then notify the adapter.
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
import com.example.why.leadingperson.bean.MyResume;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

//教育经历列表，点击条目进入编辑
public class EduExRecyclerViewAdapter extends RecyclerView.Adapter<EduExRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<MyResume.ResumeBean.EduBean> datas;
    /**
     * Optional. While it is null, row taps do nothing. The click handler reads this field when the
     * tap happens, so the setter works whether it is called before or after rows are bound.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public EduExRecyclerViewAdapter(Context ctx, List<MyResume.ResumeBean.EduBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_resume_edu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Entrance and graduation times are turned into strings and formatted with the yyyy.MM
        // pattern, so the time line reads as two year.month values joined by " - ".
        MyResume.ResumeBean.EduBean bean = datas.get(position);
        holder.tv_school_name.setText(bean.getSchool_name());
        holder.tv_professional.setText(bean.getProfessional());
        //入学、毕业时间是秒数
        holder.tv_time.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(bean.getEntrance_time()), "yyyy.MM", false)
                + " - " + DateUtil.chargeSecondsToNowTime(String.valueOf(bean.getGraduation_time()), "yyyy.MM", false));
        holder.tv_edu_ex.setText(bean.getEdu_ex());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    // Passes false as the second argument, while the industry list passes true;
                    // what it means is up to the listener.
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Looks up the row's views once per inflated row, so a reused row is bound without searching
     * its layout again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_school_name;
        TextView tv_professional;
        TextView tv_time;
        TextView tv_edu_ex;

        public MyHolder(View itemView) {
            super(itemView);
            tv_school_name = itemView.findViewById(R.id.tv_school_name);
            tv_professional = itemView.findViewById(R.id.tv_professional);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_edu_ex = itemView.findViewById(R.id.tv_edu_ex);
        }
    }
}
