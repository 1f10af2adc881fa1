/*
 * Binds a list of AdmissionGroup items to RecyclerView rows, with one inflated row layout per
 * holder. onBindViewHolder picks which cover view to show from the chain flag and loads the cover
 * image through Glide. It fills in the name, category and member count, and shows or hides the
 * exit button according to the constructor flag. The exit button is wired to the OnButtonClick
 * callback with the row position. The list is held by reference and replaced through
 * updateNewData.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.AdmissionGroup;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.lid.lib.LabelImageView;

import java.util.List;

public class MyAdmissionGroupListRecyclerViewAdapter extends RecyclerView.Adapter<MyAdmissionGroupListRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<AdmissionGroup> admissionGroupList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    /**
     * Fixed at construction; decides for every row whether the exit button is shown.
     */
    private boolean isShowExitButton;

    public MyAdmissionGroupListRecyclerViewAdapter(Context ctx, List<AdmissionGroup> admissionGroupList, boolean isShowExitButton) {
        this.ctx = ctx;
        this.admissionGroupList = admissionGroupList;
        this.isShowExitButton = isShowExitButton;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_admission_group, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        AdmissionGroup admissionGroup = admissionGroupList.get(position);

        // Rows with is_chain 1 show the LabelImageView and hide the plain cover, and any other
        // value does the reverse. Both visibilities are set in each branch because a recycled
        // holder may still carry the other state. The cover path from the bean is appended to a
        // fixed image host prefix.
        if (admissionGroup.getIs_chain() == 1) {
            holder.iv_group_cover.setVisibility(View.GONE);
            holder.iv_groupImage_label.setVisibility(View.VISIBLE);
            Glide.with(ctx).load("http://img.example" + admissionGroup.getCover()).into(holder.iv_groupImage_label);
        } else {
            holder.iv_group_cover.setVisibility(View.VISIBLE);
            holder.iv_groupImage_label.setVisibility(View.GONE);
            Glide.with(ctx).load("http://img.example" + admissionGroup.getCover()).into(holder.iv_group_cover);
        }

        holder.tv_name.setText(admissionGroup.getName());
        holder.tv_cat_name.setText(admissionGroup.getCat_name());
        // The count is followed by a unit character, e.g. a count of 12 shows as 12人.
        holder.tv_count.setText(admissionGroup.getCount() + "人");


        // Set in both directions on every bind so a recycled holder never keeps a stale
        // visibility.
        if (isShowExitButton) {
            holder.tv_exit.setVisibility(View.VISIBLE);
        } else {
            holder.tv_exit.setVisibility(View.GONE);
        }

        // The listener is attached only if a callback was set before this row was bound. It
        // reports the position this bind received.
        if (onButtonClick != null) {
            holder.tv_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return admissionGroupList.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_group_cover)
        ImageView iv_group_cover;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_exit)
        TextView tv_exit;
        @BindView(R.id.iv_groupImage_label)
        LabelImageView iv_groupImage_label;

        public MyHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list reference only and makes no notify call, so visible rows reflect the new
     * list when the RecyclerView next rebinds them.
     */
    public void updateNewData(List<AdmissionGroup> admissionGroupList) {
        this.admissionGroupList = admissionGroupList;
    }

    private OnButtonClick onButtonClick;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Callback for the exit button; pos is the adapter position at bind time.
     */
    public interface OnButtonClick {
        void onClick(int pos);
    }
}
