/*
 * Shows a group's courses as rows, one per GroupDetails.CouBean. Each bind sets the cover, name,
 * joined count and price. It then gives the nested horizontal rv_icon a fresh icon adapter over
 * the bean's head images and attaches a label view to the cover. Unlike the activity adapter, the
 * click callback receives the row position and true.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.lid.lib.LabelView;

import java.util.List;

public class SportsGroupMainCurriculumRecyclerViewAdapter extends RecyclerView.Adapter<SportsGroupMainCurriculumRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<GroupDetails.CouBean> couBeanList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public SportsGroupMainCurriculumRecyclerViewAdapter(Context ctx, List<GroupDetails.CouBean> couBeanList) {
        this.ctx = ctx;
        this.couBeanList = couBeanList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sports_group_main_curriculum, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        GroupDetails.CouBean couBean = couBeanList.get(position);

        // Uses the same host-prefix concatenation as the activity rows; a null cover becomes the
        // text "null" in the URL.
        String url = "http://media.example" + couBean.getCover();
        Glide.with(ctx).load(url).into(holder.iv_icon);

        holder.tv_name.setText(couBean.getName());
        holder.tv_count.setText("等" + couBean.getCount() + "人已加入");
        // For example, a price of 30 is held as 30.0, so the text reads "￥30.0元/每人"; a price of
        // exactly 0 shows "免费" instead.
        double price = couBean.getPrice();
        if (price == 0) {
            holder.tv_price.setText("免费");
        } else {
            holder.tv_price.setText("￥" + price + "元/每人");
        }
        // Set on every bind so that a recycled holder shows the current course's icons, not those
        // of its previous row.
        holder.rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        holder.rv_icon.setAdapter(new SportsGroupMainIconRecyclerViewAdapter(ctx, couBean.getHead_img()));
        // Added only once per holder, so a recycled row's strip keeps a single decoration.
        if (!holder.iconDecorated) {
            holder.iconDecorated = true;
            holder.rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // As in the activity rows, every icon after position 0 gets its left inset
                    // from CompanyUtil.dp2px(ctx, -7).
                    if (parent.getChildLayoutPosition(view) != 0) {
                        outRect.left = CompanyUtil.dp2px(ctx, -7);
                    }
                }
            });
        }

        // The listener is read at bind time, so a listener registered later reaches only rows
        // bound after that.
        if (onRecyclerViewItemClick != null) {
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at this bind; if items shift without a
                    // rebind, the callback reports the old index.
                    onRecyclerViewItemClick.onItemClick(position, true);
                }
            });
        }
        // A new LabelView with the fixed text "报名中" and fixed colours is created on every bind,
        // whatever the course data, and is attached to iv_icon.
        LabelView view = new LabelView(ctx);
        view.setText("报名中");
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(11);
        view.setBackgroundColor(Color.parseColor("#fee003"));
        view.setTargetView(holder.iv_icon,5, LabelView.Gravity.LEFT_TOP);

    }

    @Override
    public int getItemCount() {
        return couBeanList.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Replaces the list without notifying the adapter; the caller has to trigger a notify for the
     * rows to refresh.
     */
    public void setNewData(List<GroupDetails.CouBean> couBeanList) {
        this.couBeanList = couBeanList;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_icon)
        RecyclerView rv_icon;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.iv_cover)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_price)
        TextView tv_price;
        /**
         * False for a new holder; the first bind sets it to true once the inset decoration has
         * been added.
         */
        boolean iconDecorated;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
