/*
 * Shows a list of group activities as cards, one per GroupDetails.ActBean. onCreateViewHolder
 * inflates the card layout, and MyHolder binds its views through ButterKnife. onBindViewHolder
 * then fills in the cover image (loaded with Glide from a fixed host prefix plus the cover path),
 * category, name, time ranges, address, participant count, status label and price. It also nests a
 * horizontal list of participant avatars whose entries overlap through a shared item decoration.
 * The data list and the click callback are plain fields that bind reads each time a row is bound.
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

public class GroupAllActiveRecyclerViewAdapter extends RecyclerView.Adapter<GroupAllActiveRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mListener;

    /**
     * Backing list, indexed directly by adapter position with no header offset. getItemCount reads
     * its size, so it must not be null.
     */
    private List<GroupDetails.ActBean> actList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list are
     * what the adapter reads.
     */
    public GroupAllActiveRecyclerViewAdapter(Context context, List<GroupDetails.ActBean> actBeanList) {
        this.ctx = context;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.actList = actBeanList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout's own size parameters apply.
        View convertView = mLayoutInflater.inflate(R.layout.item_recyclerview_sports_group_main_active, parent, false);
        return new MyHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        final GroupDetails.ActBean actBean = actList.get(position);

        // The image address is plain string concatenation of a fixed host prefix and getCover(),
        // so a null cover appends the text "null".
        Glide.with(ctx)
                .load("http://media.example" + actBean.getCover())
                .into(holder.iv_cover);

        // toString() is called on the category name, so a null category throws here.
        holder.tv_cat_name.setText(actBean.getCat_name().toString());
        holder.tv_name.setText(actBean.getName());
        // Builds the time line from four values. With scope start S1, scope end S2, specific start
        // T1 and specific end T2, it yields "时间：S1-S2  T1-T2  ", including the two trailing
        // spaces.
        StringBuffer timeBuffer = new StringBuffer();
        timeBuffer.append("时间：");
        timeBuffer.append(actBean.getScope_start_time())
                .append("-")
                .append(actBean.getScope_end_time())
                .append("  ")
                .append(actBean.getSpecific_start_time())
                .append("-")
                .append(actBean.getSpecific_end_time())
                .append("  ")
        ;
        holder.tv_active_time.setText(timeBuffer.toString());
        holder.tv_address.setText("地点：" + actBean.getAddress());
        // The count is wrapped in fixed text, so a count of 5 becomes "等5人已参与".
        holder.tv_count.setText("等" + actBean.getCount() + "人已参与");
        // Holders are recycled, so the inner list gets its horizontal layout manager and a fresh
        // avatar adapter on every bind. This keeps a reused row from showing the previous
        // activity's avatars.
        holder.rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        //设置图片列表
        holder.rv_icon.setAdapter(new SportsGroupMainIconRecyclerViewAdapter(ctx, actBean.getHead_img()));
        // Removing before adding keeps a recycled inner list at exactly one copy of the shared
        // decoration. Without the remove, each rebind would stack another negative offset.
        holder.rv_icon.removeItemDecoration(itemDecoration);
        holder.rv_icon.addItemDecoration(itemDecoration);
        // The click listener is attached only if a callback is already set when the row is bound.
        // Rows bound earlier get it only on their next bind. The callback receives the activity id
        // and a fixed false.
        if (onRecyclerViewItemClick != null) {
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClick.onItemClick(actBean.getActivity_id(), false);
                }
            });

        }


        //设置活动的状态
        String active_state = "";
        // Status 0, 1 and 2 map to the three labels. Any other value leaves the text empty.
        switch (actBean.getStatus()) {
            case 0:
                active_state = "正在报名";

                break;
            case 1:
                active_state = "报名截止";

                break;
            case 2:
                active_state = "活动结束";

                break;
        }
        holder.tv_active_state.setText(active_state);
        // A price equal to 0 shows the free label. Any other price is concatenated with the
        // per-person suffix, so 30 shows as "30元/人".
        if (actBean.getPrice() == 0) {
            holder.tv_price.setText("免费");
        } else {
            holder.tv_price.setText(actBean.getPrice() + "元/人");
        }


    }

    @Override
    public int getItemCount() {
        return actList.size();
    }

    /**
     * Views are injected by ButterKnife.bind in the constructor, which fills these fields by the
     * ids in the annotations.
     */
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


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;

    }

    public interface OnItemClickListener {
        void onItemClick(String activity_id, int data);
    }

    /**
     * One decoration instance is shared by every avatar list. Each avatar except the first gets a
     * left offset from CompanyUtil.dp2px(ctx, -7). The negative value pulls the avatar back over
     * the one before it, so the avatars overlap.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Uses the child's layout position inside the inner list, so only that list's first
            // avatar keeps a zero offset.
            int position = parent.getChildLayoutPosition(view);
            if (position != 0) {//第一个不设置偏移
                outRect.left = CompanyUtil.dp2px(ctx, -7);
            }
        }
    };

    /*
    重新设置数据
     */
    public void upDateData(List<GroupDetails.ActBean> actBeanList) {
        // Only swaps the list reference and calls no notify method. The RecyclerView shows the new
        // data only after one of its notify methods is called.
        this.actList = actBeanList;
    }


}
