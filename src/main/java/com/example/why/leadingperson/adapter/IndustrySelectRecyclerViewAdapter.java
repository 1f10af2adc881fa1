/*
 * Lists industry names from a string array, one text row each, and reports the tapped index to a
 * listener so the host can take that name as the choice. No setter replaces the array, so the list
 * is fixed once the adapter is built.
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
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

//行业选择列表，点击选中
public class IndustrySelectRecyclerViewAdapter extends RecyclerView.Adapter<IndustrySelectRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private String[] datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public IndustrySelectRecyclerViewAdapter(Context ctx, String[] datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_industry_select, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The row shows the array element at the same index, so the index reported on tap points
        // straight back into the array.
        holder.tv_name.setText(datas[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    // Passes true as the second argument, while the other lists here pass false.
                    onRecyclerViewItemClick.onItemClick(position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows.
        return datas == null ? 0 : datas.length;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            // The holder field named tv_name is bound to the view with id tv_industry.
            tv_name = itemView.findViewById(R.id.tv_industry);
        }
    }
}
