/*
 * Lists sports groups as rows with a cover image, a title, a category label and a slogan. Rows are
 * inflated with an inflater created once in the constructor, and onBindViewHolder fills them from
 * datas at the row position. The cover goes to one of two image views depending on the group's
 * is_chain value, and the other image view is hidden. datas is shared state that upDateData
 * replaces and refreshData empties in place; neither one notifies the RecyclerView.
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
import com.example.why.leadingperson.bean.SportsGroup;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.lid.lib.LabelImageView;

import java.util.List;

public class SportGroupListRecyclerViewAdapter extends RecyclerView.Adapter<SportGroupListRecyclerViewAdapter.MyHolder> {
    /**
     * Created once from ctx and reused to inflate every row.
     */
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private List<SportsGroup> datas;
    private OnRecyclerViewItemClick onItemClick;
    private View headerView;

    public SportGroupListRecyclerViewAdapter(Context ctx, List<SportsGroup> datas) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.datas = datas;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_recyclerview_findgroup, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        SportsGroup sportsGroup = datas.get(position);
        // is_chain values 1 and 2 put the cover in the labelled image view; any other value, such
        // as 0, uses the plain one. Both branches set both visibilities because recycled holders
        // may keep the state of a previous row.
        if (sportsGroup.getIs_chain() != 1 && sportsGroup.getIs_chain() != 2) {
            holder.iv_groupImage.setVisibility(View.VISIBLE);
            holder.iv_groupImage_label.setVisibility(View.GONE);
            Glide.with(ctx).load("http://images.example" + sportsGroup.getCover()).into(holder.iv_groupImage);
        }else{
            holder.iv_groupImage.setVisibility(View.GONE);
            holder.iv_groupImage_label.setVisibility(View.VISIBLE);
            Glide.with(ctx).load("http://images.example" + sportsGroup.getCover()).into(holder.iv_groupImage_label);
        }
        Glide.with(ctx).load("http://images.example" + sportsGroup.getCover()).into(holder.iv_groupImage);
        holder.tv_title.setText(sportsGroup.getName());
        holder.tv_lable.setText(sportsGroup.getCat_name());
        holder.tv_content.setText(sportsGroup.getSlogan());
        // The click target is the content layout, not itemView. It reports the bind-time position
        // with true.
        if (onItemClick != null) {
            holder.ll_item_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(position, true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, with no header row counted.
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_groupImage)
        ImageView iv_groupImage;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_lable)
        TextView tv_lable;
        @BindView(R.id.tv_peopleCount)
        TextView tv_peopleCount;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ll_item_content)
        LinearLayout ll_item_content;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_groupImage_label)
        LabelImageView iv_groupImage_label;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Replaces the list reference only; the caller has to trigger a redraw.
     */
    public void upDateData(List<SportsGroup> datas) {
        this.datas = datas;
    }

    /**
     * Empties the list object the adapter currently holds, which is the one passed in by the
     * constructor or upDateData, so that list must support clear.
     */
    public void refreshData() {
        datas.clear();
    }
}
