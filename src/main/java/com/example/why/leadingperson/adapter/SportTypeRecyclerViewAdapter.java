/*
 * Shows sport categories as a single-selection list of names that highlights the last row tapped.
 * isCheck maps positions to selected flags. A tap marks its position true, sets every other
 * recorded position false, redraws all rows, then reports the position to the callback.
 * onBindViewHolder reads isCheck to choose either the highlight drawable or a plain colour.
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
import com.example.why.leadingperson.bean.SportsCat;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportTypeRecyclerViewAdapter extends RecyclerView.Adapter<SportTypeRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<SportsCat> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    //recyclerview item选中的背景色改变
    private Map<Integer,Boolean> isCheck=new HashMap<>();
    public SportTypeRecyclerViewAdapter(Context ctx, List<SportsCat> datas) {
        this.ctx = ctx;
        this.datas = datas;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sport_type, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        final SportsCat sportsCat = datas.get(position);
        holder.tv_typeName.setText(sportsCat.getCat_name());
        // A position missing from isCheck counts as unselected; the null check avoids unboxing a
        // missing Boolean.
        if(isCheck.get(position)!=null&& isCheck.get(position)){
            holder.tv_typeName.setBackgroundResource(R.drawable.shape_recyclerview_sport_type_item_);
        }else{
            holder.tv_typeName.setBackgroundColor(0xffffff);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The loop below then sets every other
                // recorded key to false, so at most one entry stays true.
                isCheck.put(position,true);
                //重置其余position的值
                for (Map.Entry<Integer, Boolean> entry : isCheck.entrySet()) {
                    if (!(entry.getKey().equals(position))){
                        entry.setValue(false);
                    }
                }
                // Redraws all rows so the old highlight is cleared and the new one is drawn.
                notifyDataSetChanged();
                if (onRecyclerViewItemClick != null) {
                    // The callback runs after the redraw is requested, with the tapped position
                    // and true.
                    onRecyclerViewItemClick.onItemClick(position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_typeName)
        TextView tv_typeName;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }
}
