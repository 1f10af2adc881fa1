/*
 * Shows a team's activity feed. Each post has the author's round avatar, name, time text, content,
 * a nested photo grid, a like label, and a delete button shown only on the user's own posts. Taps
 * on the row, the like label and the delete button go to three separate listeners, each with the
 * row index, and are ignored while that listener is unset. The host applies likes or deletions,
 * passes in a new list through setNewData and then notifies the adapter.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.GroupDynamic;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.TimeUtils;

import java.util.List;

//团队动态列表
public class GroupDynamicRecyclerViewAdapter extends RecyclerView.Adapter<GroupDynamicRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<GroupDynamic.DataBean> datas;
    /**
     * Row tap handler. It is called with false as its second argument.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    /**
     * Handler for the like label.
     */
    private OnLikeButtonClickListenler onLikeButtonClickListenler;
    /**
     * Handler for the delete button, which can only be tapped on posts where is_my is non-zero.
     */
    private OnDeleteButtonClickListener onDeleteButtonClickListener;

    public GroupDynamicRecyclerViewAdapter(Context ctx, List<GroupDynamic.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_group_dynamic, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        GroupDynamic.DataBean bean = datas.get(position);
        // The avatar path is appended to the media host prefix and loaded as a circle.
        ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://media.example" + bean.getHead_img(), holder.iv_icon);
        holder.tv_user_name.setText(bean.getUser_name());
        // add_time goes to TimeUtils.getShownTime as it is, whereas the other lists format times
        // through DateUtil.
        holder.tv_time.setText(TimeUtils.getShownTime(bean.getAdd_time()));
        holder.tv_content.setText(bean.getContent());
        // A new three-column GridLayoutManager and a new photo adapter are built on every bind.
        // This is because a reused row's nested list may still hold the previous post's photos.
        holder.rv_photo.setLayoutManager(new GridLayoutManager(ctx.getApplicationContext(), 3));
        holder.rv_photo.setAdapter(new GroupDynamicPhotoRecyclerViewAdapter(ctx, bean.getPhoto()));
        // Turning off nested scrolling lets the photo grid move with the outer feed instead of
        // taking its scroll gestures.
        holder.rv_photo.setNestedScrollingEnabled(false);
        // is_like 0 shows the prompt to like. Any other value shows the post as already liked.
        holder.tv_like.setText(bean.getIs_like() == 0 ? "点赞" : "已赞");
        //只有自己发的动态可以删除
        holder.tv_delete.setVisibility(bean.getIs_my() == 0 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            }
        });
        // The label text is not changed here. The host must update is_like and rebind for the
        // label to flip.
        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeButtonClickListenler != null) {
                    onLikeButtonClickListenler.onClick(position);
                }
            }
        });
        // Attached on every bind. It only fires when the button is visible, which is when is_my is
        // non-zero.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteButtonClickListener != null) {
                    onDeleteButtonClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty feed.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 只替换数据，调用方随后 notifyDataSetChanged
     */
    public void setNewData(List<GroupDynamic.DataBean> datas) {
        // Only swaps the reference. Rows keep their old content until the caller notifies the
        // adapter.
        this.datas = datas;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void setOnLikeButtonClickListenler(OnLikeButtonClickListenler onLikeButtonClickListenler) {
        this.onLikeButtonClickListenler = onLikeButtonClickListenler;
    }

    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener onDeleteButtonClickListener) {
        this.onDeleteButtonClickListener = onDeleteButtonClickListener;
    }

    //点赞
    public interface OnLikeButtonClickListenler {
        void onClick(int position);
    }

    //删除
    public interface OnDeleteButtonClickListener {
        void onClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_user_name;
        TextView tv_time;
        TextView tv_content;
        RecyclerView rv_photo;
        TextView tv_like;
        TextView tv_delete;

        public MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            rv_photo = itemView.findViewById(R.id.rv_photo);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
