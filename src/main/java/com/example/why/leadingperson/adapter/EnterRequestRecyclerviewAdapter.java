/*
 * Lists requests to join a team, each with the applicant's avatar, name, team, the time it was
 * sent, and either accept and reject buttons or a final status label. Accept and reject taps go,
 * with the row index, to two listeners that are set separately. The host carries out the action,
 * passes in a new list through setNewData and then notifies the adapter itself.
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

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.EnterRequest;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;

import java.util.List;

//专家入驻团队的申请：待处理的申请可以同意或拒绝
public class EnterRequestRecyclerviewAdapter extends RecyclerView.Adapter<EnterRequestRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<EnterRequest.DataBean> datas;
    /**
     * Accept handler. While it is null, accept taps are ignored.
     */
    private onOkClickListener onOkClickListener;
    /**
     * Reject handler, set through setOnCancelClickListenert. While it is null, reject taps are
     * ignored.
     */
    private onCancelClickListener onCancelClickListener;

    public EnterRequestRecyclerviewAdapter(Context ctx, List<EnterRequest.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_enter_request, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        EnterRequest.DataBean bean = datas.get(position);
        // The avatar path from the server is appended to a fixed media host prefix and loaded as a
        // circular image. Using the application context means the load is not tied to the hosting
        // screen.
        ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://media.example" + bean.getHead_img(), holder.iv_icon);
        holder.tv_name.setText(bean.getUsername());
        holder.tv_content.setText("申请入驻团队：" + bean.getGroup_name());
        //申请时间是秒数
        holder.tv_time.setText(DateUtil.chargeSecondsToNowTime(String.valueOf(bean.getAdd_time()), "yyyy-MM-dd HH:mm", false));
        //status 0 待处理，1 已同意，其他为已拒绝
        if (bean.getStatus() == 0) {
            // Status 0 means pending. Holders are reused, so each branch sets all three
            // visibilities; skipping one would carry an earlier row's buttons or label into this
            // row.
            holder.tv_ok.setVisibility(View.VISIBLE);
            holder.tv_cancel.setVisibility(View.VISIBLE);
            holder.tv_status.setVisibility(View.GONE);
        } else {
            holder.tv_ok.setVisibility(View.GONE);
            holder.tv_cancel.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.VISIBLE);
            // Only 1 counts as accepted. Any other non-zero status, such as 2 or -1, shows as
            // rejected.
            holder.tv_status.setText(bean.getStatus() == 1 ? "已同意" : "已拒绝");
        }
        // Both listeners are attached on every bind. On handled rows the buttons are GONE, so they
        // cannot be tapped.
        holder.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkClickListener != null) {
                    // The host gets only the bound index and looks the request up in the list it
                    // supplied.
                    onOkClickListener.onClick(position);
                }
            }
        });
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 只替换数据，调用方随后 notifyDataSetChanged
     */
    public void setNewData(List<EnterRequest.DataBean> datas) {
        // Only the reference is swapped. The RecyclerView shows the old rows until the caller
        // notifies it.
        this.datas = datas;
    }

    public void setOnOkClickListener(onOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnCancelClickListenert(onCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    //同意
    public interface onOkClickListener {
        /**
         * position is the index in the list the adapter currently holds.
         */
        void onClick(int position);
    }

    //拒绝
    public interface onCancelClickListener {
        void onClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_ok;
        TextView tv_cancel;
        TextView tv_status;

        public MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_ok = itemView.findViewById(R.id.tv_ok);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
