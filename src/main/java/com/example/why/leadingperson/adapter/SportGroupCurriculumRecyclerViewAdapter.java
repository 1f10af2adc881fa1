/*
 * Shows curriculum entries as rows with a cover image, a name, a time range, an address, a
 * participant count, a group name, a status, a price and a horizontal strip of head images.
 * onCreateViewHolder inflates a row, and MyHolder binds its widgets through ButterKnife.
 * onBindViewHolder then reads the entry at the row's position from datas and fills those widgets.
 * The list and the click callback are shared state, replaced by setNewData and
 * setOnRecyclerViewItemClick. A callback set after a row is bound reaches only rows bound later,
 * and setNewData does not notify the RecyclerView.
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

public class SportGroupCurriculumRecyclerViewAdapter extends RecyclerView.Adapter<SportGroupCurriculumRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so it must not be null.
     */
    private List<Curriculum.DataBean> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public SportGroupCurriculumRecyclerViewAdapter(Context ctx, List<Curriculum.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sports_group_curriculum, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The adapter position indexes datas directly, with no header offset.
        Curriculum.DataBean dataBean = datas.get(position);
        // The cover path is appended to a fixed base URL, and Glide loads it asynchronously into
        // the cover view.
        Glide.with(ctx).load("http://images.example" + dataBean.getCover()).into(holder.iv_cover);
        holder.tv_name.setText(dataBean.getName());
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the scope range and the specific range. For example, scope 06-01 to 06-30 and
        // times 08:00 to 09:00 give "时间：06-01-06-30  08:00-09:00  ".
        stringBuffer.append("时间：" + dataBean.getScope_start_time() + "-" + dataBean.getScope_end_time() + "  " + dataBean.getSpecific_start_time() + "-" + dataBean.getSpecific_end_time() + "  ");
        holder.tv_active_time.setText(stringBuffer.toString());
        holder.tv_address.setText("地点：" + dataBean.getAddress());
        holder.tv_count.setText("等" + dataBean.getCount() + "人已参与");
        // The group line is filled only when the group name is neither null nor empty; otherwise
        // the view is hidden.
        if (dataBean.getGroup_name() != null && !"".equals(dataBean.getGroup_name())) {
            holder.tv_name_for_group.setText("所属团：" + dataBean.getGroup_name());
        } else {
            holder.tv_name_for_group.setVisibility(View.GONE);
        }
        // The nested horizontal list of head images gets a new layout manager and a new adapter on
        // every bind.
        holder.rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        holder.rv_icon.setAdapter(new SportsGroupMainIconRecyclerViewAdapter(ctx, dataBean.getHead_img()));
        //设置间距
        holder.rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first icon keeps its place, and each later icon gets a left offset of
                // CompanyUtil.dp2px(ctx, -7), which shifts it relative to the icon before it.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.left = CompanyUtil.dp2px(ctx, -7);
                }
            }
        });
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        String status = "";
        // Status codes 0, 1 and 2 map to three labels; any other code leaves status empty, so the
        // state view shows blank text.
        switch (dataBean.getStatus()) {
            case 0:
                status = "正在报名";
                break;
            case 1:
                status = "报名截止";
                break;
            case 2:
                status = "活动结束";
                break;
        }
        holder.tv_active_state.setText(status);
        // A price of 0 shows the free label; any other price shows the number with a per-person
        // unit, so 30 gives "30元/人".
        if (dataBean.getPrice() == 0) {
            holder.tv_price.setText("免费");
        } else {
            holder.tv_price.setText(dataBean.getPrice() + "元/人");
        }
        // The listener is attached only if a callback is already set. It reports the position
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
        // The row count equals the list size, so an empty list shows no rows.
        return datas.size();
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

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Swaps only the list reference; the caller must notify the adapter for the visible rows to
     * change.
     */
    public void setNewData(List<Curriculum.DataBean> datas) {
        this.datas = datas;
    }
}
