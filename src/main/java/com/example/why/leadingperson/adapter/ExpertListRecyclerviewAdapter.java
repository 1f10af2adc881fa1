/*
 * Shows a list of Expert objects as rows with a round avatar, a name and a delete label, all built
 * from one row layout. Tapping delete reports the row position to the OnRecyclerViewItemClick
 * listener, with false as the second argument. The list is held by reference and replaced
 * wholesale by setNewData.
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
import com.example.why.leadingperson.bean.Expert;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class ExpertListRecyclerviewAdapter extends RecyclerView.Adapter<ExpertListRecyclerviewAdapter.MyHolder> {

    private Context ctx;

    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without checks.
     */
    private List<Expert> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public ExpertListRecyclerviewAdapter(Context ctx, List<Expert> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_group_user_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Expert expert = datas.get(position);
        holder.tv_userName.setText(expert.getUsername());
        // The avatar address is head_img appended to a fixed host prefix.
        ImageUtil.loadCirclePic(ctx, "http://images.example" + expert.getHead_img(), holder.iv_icon);
        // The delete handler is attached only if the listener was set before this bind. Rows bound
        // before setOnRecyclerViewItemClick get none until they are rebound.
        if (onRecyclerViewItemClick != null) {
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Only replaces the reference. The caller must notify the adapter for the list to redraw.
     */
    public void setNewData(List<Expert> datas) {
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through
            // ExpertListRecyclerviewAdapter$MyHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
