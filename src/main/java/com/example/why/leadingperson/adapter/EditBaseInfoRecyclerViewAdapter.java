/*
 * Lists a fixed array of labels where at most one row is highlighted as selected. isCheck records
 * the selection by position. A click marks the clicked position, clears every other recorded
 * position, rebinds all rows and then tells an optional listener. The row count equals the array
 * length.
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
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EditBaseInfoRecyclerViewAdapter extends RecyclerView.Adapter<EditBaseInfoRecyclerViewAdapter.MyHolder> {
    private String[] datas;
    /**
     * Maps position to its selected flag. A position that was never clicked has no entry and
     * counts as unselected.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    private Context ctx;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public EditBaseInfoRecyclerViewAdapter(Context ctx, String[] datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sport_type, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tv_typeName.setText(datas[position]);
        // The null check covers rows with no entry yet. Without it, unboxing a missing value would
        // throw.
        if (isCheck.get(position) != null && isCheck.get(position)) {
            holder.tv_typeName.setBackgroundResource(R.drawable.shape_recyclerview_sport_type_item_);
        } else {
            // fully transparent white
            holder.tv_typeName.setBackgroundColor(0x00FFFFFF);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked position is stored first, so the loop below skips it and resets
                // every other known position to false. This leaves exactly one true entry.
                isCheck.put(position, true);
                Iterator iter = isCheck.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (!((Integer) entry.getKey()).equals(position)) {
                        entry.setValue(false);
                    }
                }
                // A full rebind lets the previously selected row lose its highlight as well as the
                // new one gaining it.
                EditBaseInfoRecyclerViewAdapter.this.notifyDataSetChanged();
                if (onRecyclerViewItemClick != null) {
                    // The listener always receives true here, after the highlight state is already
                    // updated.
                    onRecyclerViewItemClick.onItemClick(position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.length;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_typeName)
        TextView tv_typeName;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
