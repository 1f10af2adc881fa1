/*
 * Shows a list of qualification input rows, each holding one EditText; setnewCount sets the row
 * count, and nothing is written into the rows on bind.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

public class AddQualificationRecyclerviewAdapter extends RecyclerView.Adapter<AddQualificationRecyclerviewAdapter.MyHolder> {
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private Context ctx;
    /**
     * Number of rows requested through setnewCount; 0, the default, still shows one row.
     */
    private int count;

    public AddQualificationRecyclerviewAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_add_qualification, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // Zero maps to one row so an input is shown before any count is set; for example, count 3
        // gives three rows and count 0 gives one.
        return count == 0 ? 1 : count;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_qualification)
        EditText et_qualification;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Stores the count only; the RecyclerView sees the new count after the owner calls a notify
     * method.
     */
    public void setnewCount(int count) {
        this.count = count;
    }
}
