package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.fitnessBean;

import java.util.ArrayList;
import java.util.List;

//我的体适能报告：每份报告显示类型、填写的专家、时间和内容
public class tishinengAdapter extends RecyclerView.Adapter<tishinengAdapter.MyHolder> {

    private Context ctx;
    private List<fitnessBean.DataBean> datas = new ArrayList<>();

    public tishinengAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setData(List<fitnessBean.DataBean> data) {
        datas = data == null ? new ArrayList<fitnessBean.DataBean>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_tishineng, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        fitnessBean.DataBean bean = datas.get(position);
        holder.tv_type.setText(typeName(bean.getType()));
        holder.tv_name.setText("专家：" + bean.getAccepter_name());
        holder.tv_time.setText(bean.getAdd_time());
        holder.tv_content.setText(bean.getContent());
    }

    private String typeName(int type) {
        switch (type) {
            case 1:
                return "体适能评估";
            case 2:
                return "运动处方";
            case 3:
                return "中医药处方";
            default:
                return "报告";
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_type;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
