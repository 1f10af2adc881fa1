/*
 * Shows a group's activities as rows, one per GroupDetails.ActBean in the list given to the
 * constructor or to setNewData. Each bind fills the cover image, texts, status label and price
 * from the bean. It also gives the row's nested horizontal rv_icon its own
 * SportsGroupMainIconRecyclerViewAdapter over the bean's head images. A listener registered
 * through setOnRecyclerViewItemClick reaches a row only when that row is bound after the listener
 * is set, and it reports the activity id rather than the position.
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
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class SportsGroupMainActiveRecyclerViewAdapter extends RecyclerView.Adapter<SportsGroupMainActiveRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    /**
     * Read on every bind and by getItemCount; setNewData replaces it without any change
     * notification.
     */
    private List<GroupDetails.ActBean> actList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public SportsGroupMainActiveRecyclerViewAdapter(Context ctx, List<GroupDetails.ActBean> actList) {
        this.ctx = ctx;
        this.actList = actList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_sports_group_main_active, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        GroupDetails.ActBean actBean = actList.get(position);

        // The cover value is appended to a fixed host prefix, so it is expected to be a path; a
        // null cover puts the text "null" into the URL.
        String url = "http://media.example" + actBean.getCover();
        Glide.with(ctx).load(url).into(holder.iv_cover);
        // Calling toString on getCat_name throws if the category name is null.
        holder.tv_cat_name.setText(actBean.getCat_name().toString());
        holder.tv_name.setText(actBean.getName());//标题

        StringBuffer strb = new StringBuffer();
        // Produces "时间：" followed by scope start-end and then specific start-end, each pair
        // followed by two spaces, for example "时间：a-b  c-d  ".
        strb.append("时间：").append(actBean.getScope_start_time()).append("-")
                .append(actBean.getScope_end_time()).append("  ")
                .append(actBean.getSpecific_start_time()).append("-")
                .append(actBean.getSpecific_end_time()).append("  ");

        holder.tv_active_time.setText(strb.toString());
        holder.tv_address.setText("地点：" + actBean.getAddress());
        holder.tv_count.setText("等" + actBean.getCount() + "人已参与");

        // A fresh layout manager and icon adapter are set on every bind, replacing whatever a
        // recycled holder carried from its previous row.
        holder.rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        holder.rv_icon.setAdapter(new SportsGroupMainIconRecyclerViewAdapter(ctx, actBean.getHead_img()));
        // The decoration is added once per row and kept on the holder, so a recycled row's strip
        // does not gain another one on each bind.
        if (holder.iconDecoration == null) {
            holder.iconDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every icon except the one at layout position 0 gets its left inset set to
                    // CompanyUtil.dp2px(ctx, -7); the first icon keeps the insets from super.
                    if (parent.getChildLayoutPosition(view)!=0){
                        outRect.left = CompanyUtil.dp2px(ctx,-7);
                    }
                }
            };
            holder.rv_icon.addItemDecoration(holder.iconDecoration);
        }

        // The handler captures this bind's actBean, so a recycled row reports the id of the
        // activity it now shows, with false as the second argument.
        if (onRecyclerViewItemClick!=null){
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewItemClick.onItemClick(actBean.getActivity_id(),false);
                }
            });
        }
        // Status 0, 1 and 2 select the three labels; any other value leaves the empty string,
        // which clears the text a recycled row showed before.
        String status_str = "";
        switch (actBean.getStatus()){
            case 0:
                status_str = "正在报名";
                break;
            case 1:
                status_str = "报名截止";
                break;
            case 2:
                status_str = "活动结束";
                break;
        }
        holder.tv_active_state.setText(status_str);
        // Only a price exactly equal to 0.0 shows "免费"; any other value, including a negative one,
        // is printed with "元/人" appended.
        if (actBean.getPrice() == 0.0){
            holder.tv_price.setText("免费");
        }else {
            holder.tv_price.setText(actBean.getPrice() + "元/人");
        }

    }

    @Override
    public int getItemCount() {
        return actList.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Does not notify the adapter; rows change only after the caller triggers a notify or a
     * rebind.
     */
    public void setNewData(List<GroupDetails.ActBean> actList) {
        this.actList = actList;
    }

    class MyHolder extends RecyclerView.ViewHolder{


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
        /**
         * Null until the holder's first bind; after that it holds the single decoration attached
         * to rv_icon.
         */
        RecyclerView.ItemDecoration iconDecoration;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
