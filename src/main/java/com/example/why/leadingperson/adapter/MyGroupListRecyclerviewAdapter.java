/*
 * Fills a RecyclerView with one row per CreatedGroups entry. onCreateViewHolder inflates the group
 * row layout and binds its views into a MyHolder. onBindViewHolder then copies the entry at that
 * position into the row: cover image, name, category name and slogan. The list is held by
 * reference and can be swapped with setNewData. A callback set through setOnRecyclerViewItemClick
 * is attached to rows bound after it is set.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.CreatedGroups;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.lid.lib.LabelImageView;

import java.util.List;

public class MyGroupListRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    private List<CreatedGroups> datas;

    /**
     * The list is stored by reference, so the caller and the adapter share the same list object.
     */
    public MyGroupListRecyclerviewAdapter(Context ctx, List<CreatedGroups> datas) {
        this.ctx = ctx;
        this.datas=datas;
    }

    private OnRecyclerViewItemClick onRecyclerViewItemClick;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves the attaching to the RecyclerView.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_findgroup, viewGroup, false);
        // The view type i is ignored: every row uses the same layout and holder class.
        MyGroupListRecyclerviewAdapter.MyHolder myHolder = new MyGroupListRecyclerviewAdapter.MyHolder(view);
        return myHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // The casts below hold because onCreateViewHolder only ever returns a MyHolder.
            // position must lie within datas.
            CreatedGroups createdGroups = datas.get(position);
            // chain groups show their cover in the labelled image view
            if (createdGroups.getIs_chain() == 1 || createdGroups.getIs_chain() == 2) {
                ((MyGroupListRecyclerviewAdapter.MyHolder) holder).iv_groupImage.setVisibility(View.GONE);
                ((MyGroupListRecyclerviewAdapter.MyHolder) holder).iv_groupImage_label.setVisibility(View.VISIBLE);
                // The cover path is appended to a fixed image host prefix, and Glide loads it
                // asynchronously. Each branch hides the other image view, so a recycled row never
                // shows both.
                Glide.with(ctx).load("http://images.example" + createdGroups.getCover())
                        .into(((MyHolder) holder).iv_groupImage_label);
            } else {
                ((MyGroupListRecyclerviewAdapter.MyHolder) holder).iv_groupImage.setVisibility(View.VISIBLE);
                ((MyGroupListRecyclerviewAdapter.MyHolder) holder).iv_groupImage_label.setVisibility(View.GONE);
                    Glide.with(ctx).load("http://images.example" + createdGroups.getCover())
                            .into(((MyHolder) holder).iv_groupImage);
            }

        ((MyGroupListRecyclerviewAdapter.MyHolder) holder).tv_title.setText(createdGroups.getName());
        ((MyGroupListRecyclerviewAdapter.MyHolder) holder).tv_lable.setText(createdGroups.getCat_name());
        ((MyGroupListRecyclerviewAdapter.MyHolder) holder).tv_content.setText(createdGroups.getSlogan() );

            // A listener is attached only when a callback is already set. It reports the position
            // captured at bind time, with false as the second argument.
            if (onRecyclerViewItemClick != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecyclerViewItemClick.onItemClick(position, false);
                    }
                });
            }

    }


    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list gives no rows, and a null list
        // would throw here.
        if (datas.size()==0){
            return 0;
        }else {
            return datas.size();
        }

    }
    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Only the list reference is replaced; rows show the new entries only when the RecyclerView
     * binds them again.
     */
    public void setNewData(List<CreatedGroups> mdatas) {
        this.datas=mdatas;

    }

    /**
     * Holds one row's views, looked up by the IDs in the annotations when ButterKnife.bind runs in
     * the constructor.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_groupImage)
        ImageView iv_groupImage;
        @BindView(R.id.tv_title)
        TextView   tv_title;

        @BindView(R.id.tv_distance)
        TextView    tv_distance;
        @BindView(R.id.tv_lable)
        TextView    tv_lable;
        @BindView(R.id.tv_peopleCount)
        TextView    tv_peopleCount;
        @BindView(R.id.tv_content)
        TextView    tv_content;
        @BindView(R.id.ll_item_content)
        LinearLayout ll_item_content;
        @BindView(R.id.iv_groupImage_label)
        LabelImageView iv_groupImage_label;

        public MyHolder(View itemView) {
            super(itemView);
            // Binding happens here, before the holder is returned, because onBindViewHolder reads
            // these fields right away.
            ButterKnife.bind(this,itemView);

        }


    }

}
