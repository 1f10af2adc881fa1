/*
 * Shows income as one list: position 0 is a header with the total, and each later position is one
 * income record. getItemViewType picks the header type only for position 0. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder branches on the holder's class. The whole
 * Income response is kept, and every row reads through datas.getData().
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
import com.example.why.leadingperson.bean.Income;
import com.example.why.leadingperson.utils.DateUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;

//我的收入：第一行是累计收入，后面每行一笔收入
public class IncomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //头部
    public static final int TYPE_HEADER = 0;
    //正常条目
    public static final int TYPE_NORMAL = 1;

    private Context ctx;
    /**
     * The full response. Both the total and the record list are read from its getData().
     */
    private Income datas;

    public IncomeRecyclerViewAdapter(Context ctx, Income datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with three records there are four rows: position 0 is the header and
        // positions 1 to 3 are normal rows.
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type decides which holder class is made, which is what onBindViewHolder later
        // checks.
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_income_header, parent, false));
        }
        return new MyHolder(LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_income, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returning early means position 0 never reaches the record lookup below, which would ask
        // for index -1.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).tv_total.setText("￥" + datas.getData().getTotal());
            return;
        }
        //第 position 行是第 position - 1 笔收入
        Income.DataBean.IncomeBean bean = datas.getData().getIncome().get(position - 1);
        // This cast is safe only because every non-header type creates a MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://media.example" + bean.getHead_img(), myHolder.iv_icon);
        myHolder.tv_name.setText(bean.getUsername());
        myHolder.tv_order_type.setText(bean.getOrder_type());
        //支付时间是秒数
        myHolder.tv_time.setText(DateUtil.chargeSecondsToNowTime(bean.getPay_time(), "yyyy-MM-dd HH:mm", false));
        // pay_time is passed as a string without conversion, and the amount gets a plus sign in
        // front.
        myHolder.tv_account.setText("+" + bean.getAccount());
    }

    @Override
    public int getItemCount() {
        // The record count plus one for the header, so five records give six rows. A null Income
        // gives zero rows and no header.
        return datas == null ? 0 : datas.getData().getIncome().size() + 1;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tv_total;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_total = itemView.findViewById(R.id.tv_total);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_order_type;
        TextView tv_time;
        TextView tv_account;

        public MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order_type = itemView.findViewById(R.id.tv_order_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_account = itemView.findViewById(R.id.tv_account);
        }
    }
}
