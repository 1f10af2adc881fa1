/*
 * Shows a list of strings as rows where at most one row is highlighted at a time. onBindViewHolder
 * sets each row's text and picks either the highlight drawable or a transparent background from
 * the isCheck map. A row tap updates that map, rebinds every row and then reports the tapped
 * position to the optional listener.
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
import java.util.List;
import java.util.Map;

public class PeopelCountRecyclerViewAdapter extends RecyclerView.Adapter<PeopelCountRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private List<String> datas;
    // 存放各条目的选中状态，每次有新的选中，
    // 会重置其他条目的状态并刷新适配器，实现单选功能。
    private Map<Integer,Boolean> isCheck = new HashMap<>();

    public PeopelCountRecyclerViewAdapter(Context ctx, List<String> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sport_type, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
        myHolder.tv_typeName.setText(datas.get(position));
        // Positions that were never tapped have no map entry and return null, so the null check
        // treats them as unselected instead of failing on unboxing.
        if (isCheck.get(position)!= null&&isCheck.get(position)){
            myHolder.tv_typeName.setBackgroundResource(R.drawable.shape_recyclerview_sport_type_item_);
        }else {
            // Alpha 0 makes the background fully transparent, which also removes a highlight left
            // on a reused holder.
            myHolder.tv_typeName.setBackgroundColor(0x00FFFFFF);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with {0=true}, a tap on row 2 first gives {0=true, 2=true}, and the
                // loop then sets 0 to false, leaving {0=false, 2=true}.
                isCheck.put(position,true);
                for (Map.Entry<Integer, Boolean> entry : isCheck.entrySet()) {
                    if (!entry.getKey().equals(position)){
                        entry.setValue(false);
                    }
                }
                // Rebinding every row removes the old highlight and shows the new one before the
                // listener is called with true as its second argument.
                notifyDataSetChanged();
                if (onRecyclerViewItemClick!=null){
                    onRecyclerViewItemClick.onItemClick(position,true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_typeName)
        TextView tv_typeName;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
