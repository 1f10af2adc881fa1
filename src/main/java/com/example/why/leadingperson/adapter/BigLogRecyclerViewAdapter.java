/*
 * Shows a list of log entries from teacher info as rows with a rounded cover image, a title and a
 * "上次直播" (last live) date. Each bind reads the entry at the row's position, prefixes its picture
 * path with a fixed media host, and converts the start time to a yyyy-MM-dd string. A listener set
 * through setOnRecyclerViewItemClick is attached only to rows bound after it is set, and it
 * reports the bound position with false.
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
import com.example.why.leadingperson.bean.TeacherInfo;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class BigLogRecyclerViewAdapter extends RecyclerView.Adapter<BigLogRecyclerViewAdapter.MyHolder>{
    private Context ctx;
    private List<TeacherInfo.LogBean> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public BigLogRecyclerViewAdapter(Context ctx, List<TeacherInfo.LogBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent's layout params still apply.
        View view=LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_big_log,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        TeacherInfo.LogBean bean=datas.get(position);
        ImageUtil.loadRoundImage(
                ctx.getApplicationContext(),
                "http://media.example"+bean.getLog_pic(),
                myHolder.iv_cover,5);

        myHolder.tv_name.setText(bean.getTitle());
        // The start time is passed as seconds.
        myHolder.tv_time.setText("上次直播："+DateUtil.chargeSecondsToNowTime(bean.getStart_time(), "yyyy-MM-dd"));
        // With no listener set, nothing is attached here. A recycled row view then keeps whatever
        // listener an earlier bind gave it.
        if (onRecyclerViewItemClick!=null){
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewItemClick.onItemClick(position,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Throws if a null list was passed to the constructor or to setNewData.
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Only swaps the list reference and does not notify RecyclerView, so rows change only after
     * the caller requests a refresh.
     */
    public void setNewData(List<TeacherInfo.LogBean> datas) {
        this.datas = datas;
    }
}
