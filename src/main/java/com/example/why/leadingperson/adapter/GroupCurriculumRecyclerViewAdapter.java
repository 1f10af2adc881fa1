/*
 * Shows a fixed ten rows of a curriculum layout. Each row holds a horizontal inner RecyclerView
 * that is given a layout manager and a shared decoration making its items overlap. The row count
 * does not depend on any data; binding only configures the inner lists.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.CompanyUtil;

public class GroupCurriculumRecyclerViewAdapter extends RecyclerView.Adapter<GroupCurriculumRecyclerViewAdapter.MyHolder>{
    private Context ctx;
    /**
     * Built in the constructor because the anonymous decoration captures ctx for the pixel
     * conversion.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    public GroupCurriculumRecyclerViewAdapter(Context context) {
        this.ctx = context;

        itemDecoration=new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // Every item except position 0 in the inner list gets the negative left offset and
                // overlaps the one before it.
                if (position != 0) {//第一个不设置偏移
                    outRect.left = CompanyUtil.dp2px(ctx, -7);
                }
            }
        };
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview__group_curriculum, parent, false);
        return new MyHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        // Removing before adding keeps a recycled row at exactly one copy of the decoration
        // instead of stacking offsets.
        holder.rv_icon.removeItemDecoration(itemDecoration);
        holder.rv_icon.addItemDecoration(itemDecoration);
    }

    @Override
    public int getItemCount() {
        // Always ten rows, whatever data exists.
        return 10;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        RecyclerView rv_icon;
        public MyHolder(View itemView) {
            super(itemView);
            rv_icon = itemView.findViewById(R.id.rv_icon);
        }
    }

}
