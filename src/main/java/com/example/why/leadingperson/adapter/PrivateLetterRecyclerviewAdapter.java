/*
 * Feeds a RecyclerView with one row per conversation, showing the contact's name, avatar, last
 * message time and a short preview of that message. onBindViewHolder reads the Conversation at the
 * row position and picks the preview text from the message type. If a click callback was set
 * beforehand, it forwards row taps with that position. setNewConversation only swaps the list
 * reference and calls no notify method, so rows change once the adapter is notified elsewhere.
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
import com.example.why.leadingperson.bean.Conversation;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.TimeUtils;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.util.List;

public class PrivateLetterRecyclerviewAdapter extends RecyclerView.Adapter<PrivateLetterRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    /**
     * Held by reference, not copied; getItemCount and every bind read whatever list is currently
     * assigned.
     */
    private List<Conversation> datas;
    /**
     * Read at bind time, so it must be set before rows are bound; rows bound while it is null get
     * no click listener.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public PrivateLetterRecyclerviewAdapter(Context ctx, List<Conversation> datas) {
        this.ctx = ctx;
        this.datas = datas;


    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_private_letter,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String ig = datas.get(position).getIcon();
        String name = datas.get(position).getName();
        String phone = datas.get(position).getPhone();
        EMMessage emMessage = datas.get(position).getEmConversation();
        holder.tv_userName.setText(name);
        // The message time is turned into a string before TimeUtils formats it for display.
        holder.tv_time.setText(TimeUtils.getShownTime(String.valueOf(emMessage.getMsgTime())));
        // The stored icon value is appended to a fixed host prefix and loaded into the avatar as a
        // circular picture.
        ImageUtil.loadCirclePic(ctx,"http://media.example"+ig,holder.iv_icon);
//       获取消息对象
        if (emMessage.getType() == EMMessage.Type.IMAGE){
//            图片消息
            EMImageMessageBody body = (EMImageMessageBody) emMessage.getBody();
            // Image messages show a fixed placeholder label instead of content; for types other
            // than image, text and voice, tv_content is not set here and keeps whatever text the
            // holder had.
            holder.tv_content.setText("[图片]");
            long time = emMessage.getMsgTime();   //获取消息时间
        }else if (emMessage.getType() == EMMessage.Type.TXT){
//            文本消息
            EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
            // Only text messages show their own body as the preview.
            holder.tv_content.setText(body.getMessage());   //获取消息内容
            long time = emMessage.getMsgTime();   //获取消息时间

        }else if (emMessage.getType() == EMMessage.Type.VOICE){
//            语音消息
            EMVoiceMessageBody body = (EMVoiceMessageBody) emMessage.getBody();
            holder.tv_content.setText("[语音]");
            long time = emMessage.getMsgTime();   //获取消息时间
        }

        if (onRecyclerViewItemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound, and the second
                    // argument is always false.
                    onRecyclerViewItemClick.onItemClick(position,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

//    刷新新的会话
    public void setNewConversation(List<Conversation> datas){
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
