package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.DataUnit;

import java.util.List;

/**
 * 监测项目的小单位（如年龄、体重、身高）横向标签，当前选中的一个高亮。
 * 点击另一个标签时回调 (之前选中的位置, 新选中的位置)。
 */
public class WeightUnitListRecyclerViewAdapter extends RecyclerView.Adapter<WeightUnitListRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<DataUnit> datas;
    private int currentPosition = 0;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public WeightUnitListRecyclerViewAdapter(Context ctx, List<DataUnit> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_weight_unit, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tv_name.setText(datas.get(position).getName());
        boolean selected = position == currentPosition;
        holder.tv_name.setSelected(selected);
        holder.tv_name.setTextColor(selected ? Color.parseColor("#4CAF50") : Color.parseColor("#666666"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == currentPosition) {
                    return;
                }
                int prePosition = currentPosition;
                currentPosition = position;
                notifyDataSetChanged();
                if (onRecyclerViewItemClick != null) {
                    onRecyclerViewItemClick.onClick(prePosition, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public interface OnRecyclerViewItemClick {
        void onClick(int prePosition, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_unit_name);
        }
    }
}
