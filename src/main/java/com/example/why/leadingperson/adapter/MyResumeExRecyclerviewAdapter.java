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

import java.util.List;

//我的简历：工作经历
public class MyResumeExRecyclerviewAdapter extends RecyclerView.Adapter<MyResumeExRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<MyResume.ResumeBean.ExBean> datas;

    public MyResumeExRecyclerviewAdapter(Context ctx, List<MyResume.ResumeBean.ExBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_resume_work, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MyResume.ResumeBean.ExBean bean = datas.get(position);
        holder.tv_company.setText(bean.getCompany());
        holder.tv_position.setText(bean.getPosition());
        //入职、离职时间是秒数
        holder.tv_time.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(bean.getInduction_time()), "yyyy.MM", false)
                + " - " + DateUtil.chargeSecondsToNowTime(String.valueOf(bean.getDeparture_time()), "yyyy.MM", false));
        holder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_company;
        TextView tv_position;
        TextView tv_time;
        TextView tv_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
