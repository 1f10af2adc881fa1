/*
 * Lists a group's notices in a RecyclerView, taking rows from the notice list inside one
 * Notice.DataBean. Each row shows the notice's formatted add time, content and reply count, and
 * shows a delete label only when the bean's boss value is 1. The click callback and the data are
 * both replaced through setters. setNewData only swaps the reference, so the caller must also call
 * a notify method for the list to redraw.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.Notice;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

//群组公告
public class GroupNoticeRecyclerViewAdapter extends RecyclerView.Adapter<GroupNoticeRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private Notice.DataBean datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public GroupNoticeRecyclerViewAdapter(Context ctx, Notice.DataBean datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_notice, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        //公告
        Notice.DataBean.NoticesBean bean = datas.getNotices().get(position);
        // The add time is turned into a string by concatenation and handed to DateUtil together
        // with the date pattern used for display.
        holder.tvTime.setText(DateUtil.chargeSecondsToNowTime(bean.getAdd_time() + "", "yyyy-MM-dd HH:mm:ss", false));
        holder.tvContent.setText(bean.getContent());
        // Prepending an empty string makes this a text value, because setText with an int would
        // treat the count as a resource id.
        holder.tvReply.setText("" + bean.getCount());

        // Both branches set visibility because recycled holders keep whatever the previous row
        // set. Only the value 1 shows the label.
        if (datas.getBoss() == 1) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        // A listener is attached only if one was registered before this row was bound. The
        // position it reports is the one captured at bind time.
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
        // A null bean gives an empty list, but a non-null bean must return a non-null notice list.
        return datas == null ? 0 : datas.getNotices().size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void setNewData(Notice.DataBean datas) {
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
