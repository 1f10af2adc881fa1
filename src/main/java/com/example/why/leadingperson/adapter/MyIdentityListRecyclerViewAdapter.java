/*
 * Lists identity applications, one row per MyIdentity, showing head image, real name, sex icon,
 * identity name, qualification, hobby and review status. onBindViewHolder copies these values into
 * the holder's views and, when a callback has been set, wires a row tap to it with the position.
 * upDateData swaps the backing list without notifying the RecyclerView.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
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
import com.example.why.leadingperson.bean.MyIdentity;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class MyIdentityListRecyclerViewAdapter extends RecyclerView.Adapter<MyIdentityListRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    /**
     * Created once from ctx in the constructor and reused for every row.
     */
    private LayoutInflater mLayoutInflater;
    private List<MyIdentity> datas;

    public MyIdentityListRecyclerViewAdapter(Context ctx, List<MyIdentity> datas) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recyclerview_my_identity, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        MyIdentity apply = datas.get(position);
        if (holder instanceof MyHolder) {
            // The head image path is appended to the host prefix and loaded as a circular picture.
            ImageUtil.loadCirclePic(ctx, "http://app.example" + apply.getHead_img(), holder.iv_healthImage);//头像
            if (onItemClick != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes true as the second argument; the health order adapter passes
                        // false.
                        onItemClick.onItemClick(position, true);
                    }
                });
            }
            holder.tv_health_name.setText(apply.getReal_name());
            // Only sex_id 1 shows the male icon; every other value, including 0, shows the female
            // one. The icon is set as the background.
            if (apply.getSex_id() == 1) {
                holder.iv_health_sex.setBackgroundResource(R.mipmap.sex_man);
            } else {
                holder.iv_health_sex.setBackgroundResource(R.mipmap.sex_woman);
            }
            holder.tv_cat_name.setText(apply.getIdentity_name());
            holder.tv_qualification.setText(apply.getQualification());
            holder.tv_hobby.setText(apply.getHobby());
            // Status 0 shows the under-review text; any other value shows the approved text.
            holder.tv_status.setText(apply.getStatus() == 0 ? "审核中" : "审核通过");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind from the matching binding class when the holder is
     * constructed.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_healthImage)
        ImageView iv_healthImage;
        @BindView(R.id.tv_health_name)
        TextView tv_health_name;
        @BindView(R.id.iv_health_sex)
        ImageView iv_health_sex;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;
        @BindView(R.id.tv_qualification)
        TextView tv_qualification;
        @BindView(R.id.tv_hobby)
        TextView tv_hobby;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional; rows bound while it is null get no click listener.
     */
    private OnRecyclerViewItemClick onItemClick;

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick itemClick) {
        this.onItemClick = itemClick;
    }

    public void upDateData(List<MyIdentity> list) {
        // Replaces the list reference only; the caller must notify the adapter for rows to
        // refresh.
        datas = list;
    }
}
