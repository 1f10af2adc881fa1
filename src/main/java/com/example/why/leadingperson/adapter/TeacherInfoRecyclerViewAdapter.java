/*
 * Shows a teacher's profile as a header row followed by one row per entry of the teacher's log
 * list. getItemViewType marks position 0 as TYPE_HEADER and the rest as TYPE_NORMAL, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the header from
 * data.getUser() and each other row from the log entry at position - 1. Row clicks are passed to
 * an optional OnRecyclerViewItemClick as the log index.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TeacherInfo;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

public class TeacherInfoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Must hold a user and a non-null log list, since getItemCount and the header bind read them
     * without checks.
     */
    private TeacherInfo data;
    private Context ctx;

    private OnRecyclerViewItemClick onItemClick;
    /**
     * The header view last inflated; it stays null until RecyclerView creates the header holder.
     */
    private View headerView;
    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_NORMAL = 1;

    public TeacherInfoRecyclerViewAdapter(Context aty, TeacherInfo data) {
        this.ctx = aty;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;

        // Each type inflates its own layout, and the header view is also kept for getHeaderView.
        switch (viewType) {
            case TYPE_NORMAL:
                view = mLayoutInflater.inflate(R.layout.item_recyclerview_course_live, parent, false);
                holder = new MyHolder(view);
                break;
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_course_live_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            Context context = ctx.getApplicationContext();
            // The picture address is a fixed host prefix joined to the user's head_img path.
            String pic = "http://media.example" + data.getUser().getHead_img();
            ImageUtil.loadCirclePic(context, pic, ((HeaderViewHolder) holder).iv_icon);

            ((HeaderViewHolder) holder).tv_name.setText(data.getUser().getUser_name());
            ((HeaderViewHolder) holder).tv_age.setText(data.getUser().getYear());

            ((HeaderViewHolder) holder).iv_sex.setBackgroundResource(data.getUser().getSex_id() == 1 ? R.mipmap.sex_man : R.mipmap.sex_woman);
            ((HeaderViewHolder) holder).tv_local.setText(data.getUser().getCs());
            ((HeaderViewHolder) holder).tv_jianjie.setText(data.getUser().getIntroduce());
        } else if (holder instanceof MyHolder) {
            // Position 0 is the header, so adapter position 1 shows log entry 0.
            TeacherInfo.LogBean bean = data.getLog().get(position - 1);
            // Statuses -1, 0, 1 and 2 each set a label, its color and the status text. Any other
            // value matches no case, and these views keep whatever they showed before.
            switch (bean.getLive_status()) {
                // Not-yet-started rows also show the start time followed by a fixed suffix.
                case -1://未开始
                    ((MyHolder) holder).tv_type.setText("【未开始】");
                    ((MyHolder) holder).tv_type.setTextColor(Color.parseColor("#777777"));
                    ((MyHolder) holder).tv_status.setText(bean.getStart_time()+"开始直播");
                    break;
                // This status shows no tv_status text, so the view's text is cleared.
                case 0://未直播
                    ((MyHolder) holder).tv_type.setText("【未直播】");
                    ((MyHolder) holder).tv_type.setTextColor(Color.parseColor("#777777"));
                    ((MyHolder) holder).tv_status.setText("");
                    break;
                case 1://直播中
                    ((MyHolder) holder).tv_type.setText("【直播中】");
                    ((MyHolder) holder).tv_type.setTextColor(Color.parseColor("#f68211"));
                    ((MyHolder) holder).tv_status.setText("正在直播");
                    break;

                case 2://录播
                    ((MyHolder) holder).tv_type.setText("【录播】");
                    ((MyHolder) holder).tv_type.setTextColor(Color.parseColor("#43b229"));
                    ((MyHolder) holder).tv_status.setText("已结束");
                    break;
            }

            ((MyHolder) holder).tv_name.setText(bean.getTitle());


            // The listener is attached only when one was set before this row was bound.
            if (onItemClick != null) {

                ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the log index, position - 1, with false as the second argument;
                        // at position 3 it passes 2.
                        onItemClick.onItemClick(position - 1, false);
                    }
                });

            }

        }


    }

    @Override
    public int getItemCount() {

        // One row per log entry plus the header, so an empty log still shows the header.
        return data.getLog().size()+1;
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other position is a course row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Returns null until the header row has been created.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Only replaces the reference; the caller has to notify the RecyclerView for the rows to
     * refresh.
     */
    public void upDateData(TeacherInfo data) {
        this.data = data;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public MyHolder(View view) {
            super(view);
            // Fills the three text fields through the matching ViewBinding class before the holder
            // is first bound.
            ButterKnife.bind(this, view);


        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.tv_local)
        TextView tv_local;
        @BindView(R.id.tv_jianjie)
        TextView tv_jianjie;


        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }


}
