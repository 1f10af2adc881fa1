/*
 * Renders a conversation in a RecyclerView where each message's msg_type picks the row kind. 2001
 * gives a text row, 2002 and 2003 give a photo row on one shared layout, and any other value gives
 * an empty placeholder row. Every row holds both an incoming and an outgoing side.
 * onBindViewHolder shows one side based on the message's type field and loads avatars and photos
 * through ImageUtil. setNewMessage appends to the shared list and reports a single insertion, so
 * the new row appears at the end.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.MessageInfo;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;

import java.util.List;

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    private List<MessageInfo> info;
    public MessageRecyclerViewAdapter(Context ctx, List<MessageInfo> info) {
        this.ctx = ctx;
        this.info = info;
    }

    // viewType is the message's getMsg_type()
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2001) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_online_consulting, parent, false);
            return new MyHolder(view);
        } else if (viewType == 2002) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_online_consulting_photo, parent, false);
            return new PhotoHolder(view);
        } else if (viewType == 2003) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_online_consulting_photo, parent, false);
            return new PhotoHolder(view);
        } else
            return new VoiceHolder(new View(ctx));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageInfo msg = info.get(position);
        // Marks the holder as not recyclable, so RecyclerView does not hand it to another position
        // while it is in use.
        holder.setIsRecyclable(false);
        if (holder instanceof MyHolder) {
            // type 1 shows the "to" side and hides the "from" side. Any other value, including 0,
            // shows the "from" side instead.
            if (msg.getType() == 1) {
                ((MyHolder) holder).ll_from.setVisibility(View.GONE);
                ((MyHolder) holder).ll_to.setVisibility(View.VISIBLE);
                // The avatar path from getIcon is appended to a fixed host prefix before loading,
                // and for text rows the content is shown as plain text.
                ImageUtil.loadCirclePic(ctx, "http://media.example" + msg.getIcon(), ((MyHolder) holder).iv_to_icon);
                ((MyHolder) holder).tv_to_message.setText(msg.getContent());
            } else {
                ((MyHolder) holder).ll_from.setVisibility(View.VISIBLE);
                ((MyHolder) holder).ll_to.setVisibility(View.GONE);
                ImageUtil.loadCirclePic(ctx, "http://media.example" + msg.getIcon(), ((MyHolder) holder).iv_from_icon);
                Log.i("TAGGG", "http://media.example" + msg.getIcon());
                ((MyHolder) holder).tv_from_message.setText(msg.getContent());
            }
        } else if (holder instanceof PhotoHolder) {
            if (msg.getType() == 1) {
                ((PhotoHolder) holder).ll_from.setVisibility(View.GONE);
                ((PhotoHolder) holder).ll_to.setVisibility(View.VISIBLE);
                ImageUtil.loadCirclePic(ctx, "http://media.example" + msg.getIcon(), ((PhotoHolder) holder).iv_to_icon);
                // For photo rows the message content is passed to loadRoundImage directly as the
                // image source, with no host prefix, unlike the icon.
                ImageUtil.loadRoundImage(ctx, msg.getContent(), ((PhotoHolder) holder).iv_to_photo, 5);
            } else {
                ((PhotoHolder) holder).ll_from.setVisibility(View.VISIBLE);
                ((PhotoHolder) holder).ll_to.setVisibility(View.GONE);
                ImageUtil.loadCirclePic(ctx, "http://media.example" + msg.getIcon(), ((PhotoHolder) holder).iv_from_icon);
                ImageUtil.loadRoundImage(ctx, msg.getContent(), ((PhotoHolder) holder).iv_from_photo, 5);
            }
        }
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the raw msg_type, so onCreateViewHolder's branches decide every row
        // kind. For example, msg_type 2003 produces a PhotoHolder, and 3000 produces a
        // VoiceHolder.
        return info.get(position).getMsg_type();
    }

    public void setNewMessage(MessageInfo msg) {
        this.info.add(msg);
        // After add, the new item sits at size() - 1. For example, a list of 4 grows to 5, and
        // position 4 is reported as one inserted item. The constructor's list is changed in place,
        // so its owner sees the new message too.
        this.notifyItemRangeInserted(info.size() - 1, 1);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_from)
        LinearLayout ll_from;
        @BindView(R.id.ll_to)
        LinearLayout ll_to;
        @BindView(R.id.iv_from_icon)
        ImageView iv_from_icon;
        @BindView(R.id.iv_to_icon)
        ImageView iv_to_icon;
        @BindView(R.id.tv_from_message)
        TextView tv_from_message;
        @BindView(R.id.tv_to_message)
        TextView tv_to_message;

        public MyHolder(View view) {
            super(view);
            // ButterKnife.bind fills the six @BindView fields, so the text row layout must contain
            // every one of those ids.
            ButterKnife.bind(this, view);
        }
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_from)
        LinearLayout ll_from;
        @BindView(R.id.ll_to)
        LinearLayout ll_to;
        @BindView(R.id.iv_from_icon)
        ImageView iv_from_icon;
        @BindView(R.id.iv_to_icon)
        ImageView iv_to_icon;
        @BindView(R.id.iv_from_photo)
        ImageView iv_from_photo;
        @BindView(R.id.iv_to_photo)
        ImageView iv_to_photo;

        public PhotoHolder(View view) {
            super(view);
            // Binding requires all six ids in the photo layout, which rows of both 2002 and 2003
            // inflate.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound fields, and onBindViewHolder leaves any row of this kind unchanged.
     */
    class VoiceHolder extends RecyclerView.ViewHolder {

        public VoiceHolder(View itemView) {
            super(itemView);
        }
    }
}
