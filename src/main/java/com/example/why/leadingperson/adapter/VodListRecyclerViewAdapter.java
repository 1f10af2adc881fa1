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
import com.example.why.leadingperson.bean.VodInfo;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

//直播回放列表：封面和课程名，点击播放
public class VodListRecyclerViewAdapter extends RecyclerView.Adapter<VodListRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<VodInfo> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public VodListRecyclerViewAdapter(Context ctx, List<VodInfo> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_vod_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        VodInfo vodInfo = datas.get(position);
        ImageUtil.loadRoundImage(ctx.getApplicationContext(), "http://img.example" + vodInfo.getLog_pic(), holder.iv_cover, 4);
        holder.tv_log_name.setText(vodInfo.getLog_name());
        holder.tv_room.setText("房间号：" + vodInfo.getRoom());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 只替换数据，调用方随后 notifyDataSetChanged
     */
    public void setNewData(List<VodInfo> datas) {
        this.datas = datas;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_log_name;
        TextView tv_room;

        public MyHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_log_name = itemView.findViewById(R.id.tv_log_name);
            tv_room = itemView.findViewById(R.id.tv_room);
        }
    }
}
