/*
 * Shows job applicants in a RecyclerView, one row per JobAppBean.DataBean: an avatar, the name,
 * the time added, and one line that joins sex, age, work years and school. The adapter keeps the
 * caller's list by reference, and positions map straight to list indexes with no header row. Row
 * clicks and the contact button go to two optional listeners. These must be set before rows are
 * bound, because onBindViewHolder attaches click handlers only when the listener is non-null at
 * that moment.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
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
import com.example.why.leadingperson.bean.JobAppBean;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class JobApplyListRecyclerViewAdapter extends RecyclerView.Adapter<JobApplyListRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    /**
     * Rows in display order; getItemCount reads its size, so it must not be null.
     */
    private List<JobAppBean.DataBean> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private OnButtonClickListener onButtonClickListener;


    public JobApplyListRecyclerViewAdapter(Context ctx, List<JobAppBean.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_job_apply_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // Adapter position is used directly as the list index.
        final JobAppBean.DataBean bean = datas.get(position);
        //头像
        String iconStr = "http://media.example" + bean.getHead_img();
        // The avatar URL is the fixed media host prefix followed by head_img as stored, drawn as a
        // circle through the application context rather than ctx.
        ImageUtil.loadCirclePic(ctx.getApplicationContext(), iconStr, holder.ivIcon);
        //用户名
        holder.tvUserName.setText(bean.getReal_name());
        //添加时间
        holder.tvAddTime.setText(bean.getAdd_time());
        //（性别，年龄，经验，学历）
        StringBuffer buffer = new StringBuffer();
        // sex_id 1 selects the male label, and any other value, including 0, selects the female
        // label. Example: sex_id 1 and years 28 start the line with the male label, then "28岁 I ",
        // then work years and " I ", then the school.
        if (bean.getSex_id() == 1) {
            buffer.append("男 I ");
        } else {
            buffer.append("女 I ");
        }
        buffer.append(bean.getYears()).append("岁 I ");
        buffer.append(bean.getWork_years()).append(" I ");
        buffer.append(bean.getSchool());
        holder.tvCountAndYearAndEdu.setText(buffer.toString());

        // The listener gets the position captured at bind time and always false as its second
        // argument.
        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }
        // The contact button reports only the bound position; the listener looks up the row
        // itself.
        if (onButtonClickListener!=null){
            holder.btnContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickListener.onClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_count_and_year_and_edu)
        TextView  tvCountAndYearAndEdu;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.btn_contact)
        Button btnContact;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }


    //类似构造,外部传进来
    public void setNewData(List<JobAppBean.DataBean> datas) {
        // Replaces the list reference only; the RecyclerView shows the new rows once the caller
        // notifies it.
        this.datas = datas;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Callback for the contact button, given the row's adapter position, which here equals the
     * list index.
     */
    public interface OnButtonClickListener{
        void onClick(int position);
    }



}
