/*
 * Renders Curriculum.DataBean entries as activity-style rows. Each bind loads the cover through
 * Glide and writes the name, time range, address, participant count, group name, status and price.
 * It also sets up a nested horizontal RecyclerView of head images, using
 * SportsGroupMainIconRecyclerViewAdapter, with overlapping icons. Holders are recycled, so views
 * whose visibility or decoration depend on the data are either set in both directions or guarded.
 * An optional item-click callback is attached only when it was set before binding, and the data
 * list is swapped by reference through updateNewData.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.Curriculum;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

/**
 * Declared over the base ViewHolder type, so onBindViewHolder casts to MyHolder. The cast holds
 * because onCreateViewHolder returns a MyHolder for every view type.
 */
public class MyCurriculumListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<Curriculum.DataBean> curriculumList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public MyCurriculumListRecyclerViewAdapter(Context ctx, List<Curriculum.DataBean> curriculumList) {
        this.ctx = ctx;
        this.curriculumList = curriculumList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_my_active, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Curriculum.DataBean dataBean = curriculumList.get(position);

        // The cover path is appended to a fixed image host prefix. Just below, the category view
        // is hidden on every row.
        Glide.with(ctx).load("http://img.example" + dataBean.getCover()).into(((MyHolder) holder).iv_cover);
        ((MyHolder) holder).tv_name.setText(dataBean.getName());
        ((MyHolder) holder).tv_cat_name.setVisibility(View.GONE);

        // Joins the scope start and end, then the specific start and end, each pair dash-separated
        // and followed by two spaces, e.g. 时间：<scope start>-<scope end>  <specific
        // start>-<specific end>.
        StringBuffer sp1 = new StringBuffer();
        sp1.append("时间：").append(dataBean.getScope_start_time()).append("-")
                .append(dataBean.getScope_end_time()).append("  ")
                .append(dataBean.getSpecific_start_time()).append("-")
                .append(dataBean.getSpecific_end_time()).append("  ");
        ((MyHolder) holder).tv_active_time.setText(sp1.toString());

        ((MyHolder) holder).tv_address.setText("地点：" + dataBean.getAddress());

        ((MyHolder) holder).tv_count.setText("等" + dataBean.getCount() + "人已参与");

        // The group line hides when the name is null or empty, and the else branch makes it
        // visible again for a recycled holder.
        if (dataBean.getGroup_name() == null || dataBean.getGroup_name().isEmpty()) {
            ((MyHolder) holder).tv_name_for_group.setVisibility(View.GONE);
        } else {
            ((MyHolder) holder).tv_name_for_group.setVisibility(View.VISIBLE);
            ((MyHolder) holder).tv_name_for_group.setText("所属团：" + dataBean.getGroup_name());
        }

        ((MyHolder) holder).rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        ((MyHolder) holder).rv_icon.setAdapter(new SportsGroupMainIconRecyclerViewAdapter(ctx, dataBean.getHead_img()));
        // A new layout manager and icon adapter are set on every bind, but the decoration is added
        // only while none exists. Holders are reused, and adding one per bind would stack the
        // negative offset.
        if (((MyHolder) holder).rv_icon.getItemDecorationCount() == 0)
        ((MyHolder) holder).rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every icon after the first gets a left offset of -7 passed through
                // CompanyUtil.dp2px. This pulls it over its left neighbour, so the icons overlap.
                if (parent.getChildLayoutPosition(view) != 0)
                    outRect.left = CompanyUtil.dp2px(ctx, -7.0F);
            }
        });
        ((MyHolder) holder).ll_content.setOnClickListener(new View.OnClickListener() {
            // Setting a listener makes the content area clickable, so taps on it are consumed here
            // and do not reach the row's item-click listener.
            @Override
            public void onClick(View v) {
                //内容点击事件
            }
        });

        // Status 0, 1 and 2 map to open for sign-up, sign-up closed and event ended. Any other
        // value leaves the label empty.
        String state = "";
        switch (dataBean.getStatus()) {
            case 0:
                state = "正在报名";
                break;
            case 1:
                state = "报名截止";
                break;
            case 2:
                state = "活动结束";
                break;
        }
        ((MyHolder) holder).tv_active_state.setText(state);
        // A price equal to 0 shows the free label. Any other price shows its value followed by a
        // per-person unit.
        if (dataBean.getPrice() == 0.00) {
            ((MyHolder) holder).tv_price.setText("免费");
        } else {
            ((MyHolder) holder).tv_price.setText(dataBean.getPrice() + "元/人");
        }
        //条目点击事件
        if (onRecyclerViewItemClick != null) {
            // Attached only when the callback was set before this bind; it reports the bind-time
            // position with false.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return curriculumList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_icon)
        RecyclerView rv_icon;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_active_time)
        TextView tv_active_time;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_active_state)
        TextView tv_active_state;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_name_for_group)
        TextView tv_name_for_group;

        public MyHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Swaps the list reference only; nothing is notified here, so rows update when they are next
     * rebound.
     */
    public void updateNewData(List<Curriculum.DataBean> curriculumList) {
        this.curriculumList = curriculumList;
    }
}
