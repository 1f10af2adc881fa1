/*
 * Shows a list of strings as radio buttons where at most one is checked across the whole list. The
 * checked row lives only in mSelectedItem. A click stores that row and rebinds every row so each
 * works out its checked state again. It then reports the text and position to the listener.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;

import java.util.List;

/**
 * 点击后刷新全部选中状态的单选RB列表
 */

public class RadioSelectRecyclerviewAdapter extends RecyclerView.Adapter<RadioSelectRecyclerviewAdapter.MyHolder> {
    private Context ctx;
    private List<String> datas;
    private OnItemClickListener mListener;
    /**
     * -1 means nothing is selected, so no row matches it at first.
     */
    private int mSelectedItem = -1;


    public RadioSelectRecyclerviewAdapter(Context ctx, List<String> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_radio_select,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.rbSelect.setText(datas.get(position));
        // The checked state comes only from mSelectedItem, so a recycled button never keeps an old
        // check.
        holder.rbSelect.setChecked(position == mSelectedItem);
        // The position is stored as the tag so the click handler reads the row this button was
        // bound for.
        holder.rbSelect.setTag(position);

        holder.rbSelect.setOnClickListener(view -> {

         mSelectedItem = (Integer) view.getTag();
         // Rebinding every row clears the old check and sets the new one; selecting row 3 after
         // row 1 redraws rows 0 to size-1 with only row 3 checked.
         notifyItemRangeChanged(0,datas.size());
         if (mListener!=null){
             mListener.onItemClick(datas.get(holder.getLayoutPosition()),holder.getLayoutPosition());
         }
            });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rb_select)
        RadioButton rbSelect;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Swaps the reference only; mSelectedItem keeps its old index and no notify call is made here.
     */
    public void setNewData(List<String> datas){
        this.datas = datas;
    }

    public interface OnItemClickListener{
        void onItemClick(String s, int position);
    }
}
