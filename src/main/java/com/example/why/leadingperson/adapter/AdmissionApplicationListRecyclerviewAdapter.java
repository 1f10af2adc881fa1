/*
 * Shows admission applications, one row per entry, with the applicant's avatar, name and sex icon,
 * the group's cover, name and slogan, plus ok and cancel buttons. onCreateViewHolder inflates a
 * row and MyHolder binds its views, then onBindViewHolder fills them from the entry at the same
 * index in datas. It also wires the two buttons to the listeners set at that time, passing the row
 * position. Listeners should be set before rows are bound, since binding attaches a button handler
 * only when its listener is non-null.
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

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.AdmissionApplication;

import java.util.List;

public class AdmissionApplicationListRecyclerviewAdapter extends RecyclerView.Adapter<AdmissionApplicationListRecyclerviewAdapter.MyHolder> {
    private Context ctx;
    /**
     * Backing list read by index on every bind; must be non-null because getItemCount calls size
     * on it.
     */
    private List<AdmissionApplication> datas;
    /**
     * Called with the row position when a row's ok button is pressed; if still null at bind time
     * the button gets no handler from this bind.
     */
    private onOkClickListener onOkClickListener;
    private onCancelClickListener onCancelClickListener;

    public AdmissionApplicationListRecyclerviewAdapter(Context ctx, List<AdmissionApplication> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public AdmissionApplicationListRecyclerviewAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_group_request, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdmissionApplicationListRecyclerviewAdapter.MyHolder holder, final int position) {
        AdmissionApplication application = datas.get(position);
        // Image paths from the entry are appended to a fixed host string to form the URL Glide
        // loads.
        Glide.with(ctx).load("http://img.example" + application.getHead_img()).into(holder.iv_icon);
        holder.tv_username.setText(application.getUser_name());
        // The sex icon is set to the same drawable for every entry.
        holder.iv_sex.setBackgroundResource(R.mipmap.sex_man);
        Glide.with(ctx).load("http://img.example" + application.getGroup_cover()).into(holder.iv_group_cover);
        holder.tv_group_name.setText(application.getGroup_name());
        holder.tv_group_slogan.setText(application.getGroup_slogan());
        if (onOkClickListener != null) {
            holder.btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured when this row was bound.
                    onOkClickListener.onClick(position);
                }
            });
        }

        if (onCancelClickListener != null) {
            holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClickListener.onClick(position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, with no extra header or footer rows.
        return datas.size();
    }

    /**
     * Only swaps the reference; the rows on screen change once the adapter is told its data
     * changed.
     */
    public void setNewData(List<AdmissionApplication> datas) {
        this.datas = datas;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through the generated
     * binding class.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.iv_group_cover)
        ImageView iv_group_cover;
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;
        @BindView(R.id.tv_group_slogan)
        TextView tv_group_slogan;
        @BindView(R.id.btn_cancel)
        Button btn_cancel;
        @BindView(R.id.btn_ok)
        Button btn_ok;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onOkClickListener {
        void onClick(int pos);
    }

    public void setOnOkClickListener(AdmissionApplicationListRecyclerviewAdapter.onOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public interface onCancelClickListener {
        void onClick(int pos);
    }

    /**
     * Stores the listener used for cancel buttons on rows bound after this call.
     */
    public void setOnCancelClickListenert(onCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
