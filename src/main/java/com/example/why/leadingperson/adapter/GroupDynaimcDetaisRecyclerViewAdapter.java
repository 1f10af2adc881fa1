/*
 * Shows one group post and its replies in a single RecyclerView. Position 0 is a header bound from
 * the post, and each later position p is the reply at index p - 1. getItemViewType picks the
 * header type only for position 0, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills circular avatars from a fixed host prefix, names, times and text, plus a
 * three-column photo grid for the post and a like icon for each reply. Delete and like clicks go
 * out through two callback interfaces, which are attached only to rows bound after they are set.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.DynamicDetails;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.TimeUtils;

/*
动态详情adapter
 */
public class GroupDynaimcDetaisRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header view from the most recent header inflation, returned by getHeaderView. It stays
     * null until the header row is first created.
     */
    private View headerView;
    private Context ctx;
    private LayoutInflater mLayoutInflater;
    //动态及回复列表数据
    private DynamicDetails datas;
    private OnRecyclerViewItemClick onItemClick;
    private OnButtonClickListener onButtonClickListener;
    private OnDeleteButtonClickListener onDeleteButtonClickListener;

    //头部
    public static final int TYPE_HEADER = 3;
    //正常条目
    public static final int TYPE_NORMAL = 1;


    public GroupDynaimcDetaisRecyclerViewAdapter(Context context, DynamicDetails datas) {
        this.ctx = context;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView;
        switch (viewType) {
            case TYPE_HEADER:
                // Each header inflation overwrites headerView.
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_group_dynamic_details_header, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_NORMAL:
                convertView = mLayoutInflater.inflate(R.layout.item_recyclerview_group_dynamic_details_footer, parent, false);
                return new MyHolder(convertView);
            // Not reached through getItemViewType, which never returns any other type.
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            final DynamicDetails.DataBean.DynamicBean dynamicBean = datas.getData().getDynamic();
            ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://media.example"
                    + dynamicBean.getHead_img(), ((HeaderViewHolder) holder).ivIcon);
            ((HeaderViewHolder) holder).tvUserName.setText(dynamicBean.getUser_name());
            ((HeaderViewHolder) holder).tvTime.setText(TimeUtils.getShownTime(dynamicBean.getAdd_time()));
            ((HeaderViewHolder) holder).tvContent.setText(dynamicBean.getContent());
            ((HeaderViewHolder) holder).rvPhoto.setLayoutManager(new GridLayoutManager(ctx.getApplicationContext(), 3));
            // The photo grid has three columns, and a new photo adapter is built on every bind
            // from the post's photo list. Nested scrolling is turned off so the grid does not
            // scroll separately inside the outer list.
            GroupDynamicPhotoRecyclerViewAdapter photoAdapter = new GroupDynamicPhotoRecyclerViewAdapter(ctx, dynamicBean.getPhoto());
            ((HeaderViewHolder) holder).rvPhoto.setAdapter(photoAdapter);
            ((HeaderViewHolder) holder).rvPhoto.setNestedScrollingEnabled(false);
            ((HeaderViewHolder) holder).tvDelete.setVisibility(dynamicBean.getIs_my() == 0 ? View.GONE : View.VISIBLE);
            // The header delete callback receives the adapter position captured at bind time,
            // which is 0 for the header. It is not a reply index.
            if (onDeleteButtonClickListener != null) {
                ((HeaderViewHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteButtonClickListener.onClick(position);
                    }
                });
            }
        } else if (holder instanceof MyHolder) {//减一处理
            // Position 0 is the header, so the reply index is position minus one; position 3 reads
            // reply 2.
            final DynamicDetails.DataBean.ReplyBean replyBean = datas.getData().getReply().get(position - 1);
            ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://media.example"
                    + replyBean.getHead_img(), ((MyHolder) holder).ivIcon);
            ((MyHolder) holder).tvUserName.setText(replyBean.getUser_name());
            ((MyHolder) holder).tvTime.setText(replyBean.getReply_time());
            ((MyHolder) holder).tvContent.setText(replyBean.getContent());
            ((MyHolder) holder).tvDelete.setVisibility(replyBean.getRe_is_my() == 0 ? View.GONE : View.VISIBLE);
            // A like flag of 0 shows the not-liked icon, and any other value shows the liked icon.
            Drawable drawable = replyBean.getRe_is_like() == 0 ? ctx.getResources().getDrawable(R.mipmap.give_like) : ctx.getResources().getDrawable(R.mipmap.liked);
            // 这一步必须要做,否则不会显示.
            ((MyHolder) holder).tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Both callbacks report the reply index captured at bind time. The second argument is
            // 0 for a click on the name, which carries the like icon, and 1 for delete.
            if (onButtonClickListener != null) {
                ((MyHolder) holder).tvUserName.setOnClickListener(new View.OnClickListener() {//点赞
                    @Override
                    public void onClick(View v) {
                        onButtonClickListener.onClick(position - 1, 0);
                    }
                });
                ((MyHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        onButtonClickListener.onClick(position - 1, 1);
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        // Reply count plus one for the header, so four replies give five rows. Null data gives
        // zero rows, including no header.
        return datas == null ? 0 : datas.getData().getReply().size() + 1;
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Injected by ButterKnife.bind in the constructor, matching the header binding class.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;//用户头像
        @BindView(R.id.tv_user_name)
        TextView tvUserName;//用户名
        @BindView(R.id.tv_content)
        TextView tvContent;//内容
        @BindView(R.id.tv_time)
        TextView tvTime;//时间
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;//阅读量回复量的显示
        @BindView(R.id.rv_photo)
        RecyclerView rvPhoto;//动态的图片
        @BindView(R.id.tv_delete)
        TextView tvDelete;//删除
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * 回复内容条目
     */
    class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;//用户头像
        @BindView(R.id.tv_user_name)
        TextView tvUserName;//用户名
        @BindView(R.id.tv_content)
        TextView tvContent;//回复内容
        @BindView(R.id.tv_time)
        TextView tvTime;//回复时间
        @BindView(R.id.tv_delete)
        TextView tvDelete;//删除

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Returns null until the header row has been created at least once.
     */
    public View getHeaderView() {
        return headerView;
    }

    /*
    更新数据
     */
    public void upDateData(DynamicDetails datas) {
        // Only swaps the reference and calls no notify method, so the list changes on screen only
        // after a notify call.
        this.datas = datas;
    }

    /**
     * position is the reply index (adapter position minus one), and i is 0 for like or 1 for
     * delete.
     */
    public interface OnButtonClickListener {
        void onClick(int position, int i);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Used only by the header row's delete button.
     */
    public interface OnDeleteButtonClickListener {
        void onClick(int position);
    }

    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener onDeleteButtonClickListener) {
        this.onDeleteButtonClickListener = onDeleteButtonClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other position is a reply.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }



}
