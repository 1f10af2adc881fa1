package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TCChatEntity;

import java.util.ArrayList;

/**
 * 直播间的消息列表：把自己设给传入的 ListView，每条显示"发送者：内容"，
 * type 为 1 的通知消息的发送者用另一种颜色。有新消息时滚到最后一条。
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    //通知消息（如成员加入）
    private static final int TYPE_NOTICE = 1;

    private Context ctx;
    private ListView listView;
    private ArrayList<TCChatEntity> datas;

    public TCChatMsgListAdapter(Context ctx, ListView listView, ArrayList<TCChatEntity> datas) {
        this.ctx = ctx;
        this.listView = listView;
        this.datas = datas;
        listView.setAdapter(this);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_chat_msg, parent, false);
        }
        TextView tvSender = convertView.findViewById(R.id.tv_sender);
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        TCChatEntity entity = datas.get(position);
        tvSender.setText(entity.getSenderName() + "：");
        tvSender.setTextColor(entity.getType() == TYPE_NOTICE ? Color.parseColor("#FF9800") : Color.parseColor("#2196F3"));
        tvContent.setText(entity.getContext());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }
}
