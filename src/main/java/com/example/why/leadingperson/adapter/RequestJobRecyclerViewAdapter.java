/*
 * Shows job-seeker entries in a RecyclerView with one fixed header row in front. getItemViewType
 * marks adapter position 0 as the header and all later positions as normal rows, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder either makes the header open
 * the user's published-job screen, or fills a row from requestJobList at position minus one. The
 * row fill loads a round avatar, builds two summary lines and shows or hides the contact button.
 * Clicks go to two optional listeners, which are read at bind time.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.requestjob.MyPublishedJobActivity;
import com.example.why.leadingperson.bean.RequestJob;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class RequestJobRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 3;
    /**
     * Last inflated header view, kept for getHeaderView; it stays null until the header holder
     * exists.
     */
    private View headerView;
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private List<RequestJob> requestJobList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    /**
     * Optional; while null, bound contact buttons get no new click listener.
     */
    private OnApplyButtonClick onApplyButtonClick;

    //参数1为 上下文 ， 2为 加载列表
    public RequestJobRecyclerViewAdapter(Context ctx, List<RequestJob> requestJobList) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.requestJobList = requestJobList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // attachToRoot is false because RecyclerView attaches item views itself.
                headerView = mLayoutInflater.inflate(R.layout.item_reyclerview_request_job_header, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_NORMAL:
                view = mLayoutInflater.inflate(R.layout.item_recyclerview_request_job, parent, false);
                return new RequestJobRecyclerViewAdapter.MyHolder(view);
            default:
                return null;
        }
    }

    /**
     * Header rows only get a click that starts MyPublishedJobActivity from ctx. Normal rows read
     * requestJobList at position - 1, so position 1 shows the first entry.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //判断是不是holder的实例
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tv_myRecruitCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.startActivity(new Intent(ctx, MyPublishedJobActivity.class));
                }
            });
        } else if (holder instanceof MyHolder) {
            //position-1 是因为多了一个头部
            RequestJob requestJob = requestJobList.get(position - 1);
            //加载图片
            String head_img = "http://img.example" + requestJob.getHead_img();
            // The stored image path is appended to a fixed host prefix, and the result is loaded
            // through ImageUtil with the application context.
            ImageUtil.loadCirclePic(ctx.getApplicationContext(), head_img, ((MyHolder) holder).iv_icon);
            //进而根据cast进行取值
            ((MyHolder) holder).tv_user_name.setText(requestJob.getReal_name());
            ((MyHolder) holder).tv_status.setText("在找");
            ((MyHolder) holder).tv_position.setText(requestJob.getPosition());

            StringBuffer sexAndYearAndWork = new StringBuffer();
            // A sex_id of 1 picks one label, and any other value, including 0, picks the other.
            if (requestJob.getSex_id() == 1) {
                sexAndYearAndWork.append("男" + " I ");
            } else {
                sexAndYearAndWork.append("女" + " I ");
            }
            // Yields a line such as sex, age with its unit, work years and school, joined by " I
            // ".
            sexAndYearAndWork.append(requestJob.getYears()).append("岁 I ")
                    .append(requestJob.getWork_years()).append(" I ")
                    .append(requestJob.getSchool());
            ((MyHolder) holder).tv_count_and_year_and_edu.setText(sexAndYearAndWork.toString());

            ((MyHolder) holder).tv_add_time.setText(requestJob.getAdd_time());
            ((MyHolder) holder).tv_name.setText(requestJob.getSalary());
            StringBuffer natureAndScaleAndAddress = new StringBuffer();
            natureAndScaleAndAddress.append(requestJob.getNature()).append(" I ")
                    .append(requestJob.getScale()).append(" I ")
                    .append(requestJob.getAddress());
            ((MyHolder) holder).tv_nature_and_scale_and_industry.setText(natureAndScaleAndAddress.toString());

            // The contact button appears only when is_my is 0. It is hidden with GONE otherwise,
            // and both branches set it so recycled rows never keep an old state.
            if (requestJob.getIs_my() == 0) {
                ((MyHolder) holder).btn_contact.setVisibility(View.VISIBLE);
            } else {
                ((MyHolder) holder).btn_contact.setVisibility(View.GONE);
            }

            //若监听器不为空，则执行
            if (onRecyclerViewItemClick != null) {
                ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    // Reports the index into requestJobList, not the adapter position.
                    @Override
                    public void onClick(View v) {
                        //传给activity一个确切的position
                        onRecyclerViewItemClick.onItemClick(position - 1, false);
                    }
                });
            }
            //若监听器不为空，则执行
            if (onApplyButtonClick != null) {
                ((MyHolder) holder).btn_contact.setOnClickListener(new View.OnClickListener() {
                    // Unlike the recruit adapter's apply listener, this one already subtracts the
                    // header, so the first entry arrives as 0.
                    @Override
                    public void onClick(View v) {
                        //传给activity一个确切的position
                        onApplyButtonClick.onClick(position-1);
                    }
                });
            }
        }
    }

    /**
     * One more than the list size, for the header; an empty list yields 1 and shows only the
     * header.
     */
    @Override
    public int getItemCount() {
        return requestJobList.size() + 1;
    }


    class MyHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_position)
        TextView tv_position;
        @BindView(R.id.tv_count_and_year_and_edu)
        TextView tv_count_and_year_and_edu;
        @BindView(R.id.tv_add_time)
        TextView tv_add_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_nature_and_scale_and_industry)
        TextView tv_nature_and_scale_and_industry;
        @BindView(R.id.btn_contact)
        Button btn_contact;

        /**
         * Only binds views; unlike the recruit row, no default button style is saved, because the
         * contact button only changes visibility.
         */
        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myRecruitCenter)
        TextView tv_myRecruitCenter;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    //提供给rv设置监听的方法
    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Only replaces the reference without notifying RecyclerView; later counts and binds read the
     * new list.
     */
    public void upDateData(List<RequestJob> requestJobList) {
        this.requestJobList = requestJobList;
    }

    public View getHeaderView() {
        return headerView;
    }

    public interface OnApplyButtonClick {
        void onClick(int position);
    }

    public void setOnApplyButtonClick(OnApplyButtonClick onApplyButtonClick) {
        this.onApplyButtonClick = onApplyButtonClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, which keeps the position - 1 offset in onBindViewHolder
        // correct.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

}
