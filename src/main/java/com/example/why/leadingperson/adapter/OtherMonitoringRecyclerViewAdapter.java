/*
 * Lists OtherMonitoring.DataBean records, one row each, showing the monitor name, the monitor
 * detail and a time stamp. onCreateViewHolder inflates a row layout and MyHolder binds its three
 * text views. onBindViewHolder then copies the fields of the record at the row's position into
 * them.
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
import com.example.why.leadingperson.bean.OtherMonitoring;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class OtherMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<OtherMonitoringRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private List<OtherMonitoring.DataBean> datas;

    public OtherMonitoringRecyclerViewAdapter(Context ctx, List<OtherMonitoring.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_other_monitoring, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        OtherMonitoring.DataBean data = datas.get(position);
        myHolder.tvName.setText(data.getMonitor_name());
        myHolder.tv_detail.setText(data.getMonitor_detail());
        // Date and time are joined with a single space, so a date D and a time T show as "D T".
        myHolder.tv_time.setText(String.format("%s %s",data.getAdd_date(),data.getAdd_time()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the current list, so the list must not be null.
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Replaces the list reference that getItemCount and onBindViewHolder read, without calling any
     * notify method.
     */
    public void setNewData(List<OtherMonitoring.DataBean> datas) {
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_detail) TextView tv_detail;
        @BindView(R.id.tv_time) TextView tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
