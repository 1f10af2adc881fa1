/*
 * Shows identity names as a single-choice list. A map from position to selected state is filled on
 * taps; binding reads it to draw the highlighted background or a transparent one. A tap marks its
 * position, sets every other known entry to false, redraws all rows and then reports the position
 * to the registered listener.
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
import com.example.why.leadingperson.bean.IdentityInfo;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentityChoiceRecyclerViewAdapter extends RecyclerView.Adapter<IdentityChoiceRecyclerViewAdapter.MyHolder>{
    private  Context ctx;
    private  List<IdentityInfo> datas;
    /**
     * Keys are adapter positions; a position with no entry counts as not selected, so the map
     * starts empty and grows only as items are tapped.
     */
    private Map<Integer,Boolean> isCheck=new HashMap<>();
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    public IdentityChoiceRecyclerViewAdapter(Context ctx, List<IdentityInfo> datas) {
        this.ctx = ctx;
        this.datas=datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sport_type,viewGroup,false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int i) {
        holder.tv_typeName.setText(datas.get(i).getName());
        // The null check is needed because positions that were never tapped have no entry, and
        // unboxing null would throw.
        if (isCheck.get(i)!=null && isCheck.get(i)){
            holder.tv_typeName.setBackgroundResource(R.drawable.shape_recyclerview_sport_type_item_);
        }else {
            // The alpha byte is zero, so the background is fully transparent.
            holder.tv_typeName.setBackgroundColor(0x00FFFFFF);
        }
        // The listener captures the position from this bind, so a recycled holder gets a new
        // listener with its new position on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // single selection: mark this item, clear all others
                isCheck.put(i,true);
                // Example: with {0=true}, tapping position 2 gives {0=true, 2=true}, and this loop
                // turns it into {0=false, 2=true}.
                for(Map.Entry<Integer,Boolean> entry:isCheck.entrySet()){
                    if (!entry.getKey().equals(i)){
                        entry.setValue(false);
                    }
                }
                // Redraws every row because the tapped item and the previously selected item both
                // change.
                notifyDataSetChanged();
                if (onRecyclerViewItemClick!=null){
                    // The second argument is always true here.
                    onRecyclerViewItemClick.onItemClick(i,true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    class MyHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.tv_typeName)
        TextView tv_typeName;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }
}
