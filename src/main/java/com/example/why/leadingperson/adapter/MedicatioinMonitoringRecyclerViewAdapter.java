/*
 * Shows medication entries in a RecyclerView, one inflated row per entry. Each row has three text
 * lines built from the entry's drug name, daily count, and start and end dates. Rows get their
 * views through ButterKnife in the holder constructor. setNewData swaps the list the adapter reads
 * from.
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
import com.example.why.leadingperson.bean.MedicationMonitoring;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class MedicatioinMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<MedicatioinMonitoringRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<MedicationMonitoring.DataBean> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public MedicatioinMonitoringRecyclerViewAdapter(Context ctx, List<MedicationMonitoring.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_medication_monitoring, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // position indexes straight into datas, so the list must hold getItemCount() entries. For
        // example, num 3 gives the frequency line 服用方法:3次/每天, and start_time A with end_time B
        // gives 服用日期:A至B.
        MedicationMonitoring.DataBean dataBean = datas.get(position);
        holder.tvName.setText("药品名称:" + dataBean.getDrug_name());
        holder.tvFrequency.setText("服用方法:" + dataBean.getNum() + "次/每天");
        holder.tvDate.setText("服用日期:" + dataBean.getStart_time() + "至" + dataBean.getEnd_time());
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list setNewData last stored, or the constructor's list
        // before that.
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void setNewData(List<MedicationMonitoring.DataBean> datas) {
        // Only the reference is replaced; nothing in this method notifies RecyclerView of the
        // change.
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_frequency)
        TextView tvFrequency;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public MyHolder(View itemView) {
            super(itemView);
            // Binding fills the three @BindView fields from itemView. It must finish before
            // onBindViewHolder writes text into them.
            ButterKnife.bind(this, itemView);
        }
    }
}
