/*
 * Shows accepted orders in a RecyclerView, one row per AcceptOrder_all.DataBean. onBindViewHolder
 * first fills the shared part of the row: avatar, user name and a line with the order type and
 * price. It then maps the order's pay status to a status label, a tip and a set of five action
 * buttons. For some statuses ViewTragger picks the buttons from a type number; the other listed
 * statuses hide all five. Button clicks go to the callback given through setCallback, which must
 * be set before any button is clicked.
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

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.AcceptOrder_all;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class MyHealthAcceptOrderRecyclerViewAdapter extends RecyclerView.Adapter<MyHealthAcceptOrderRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<AcceptOrder_all.DataBean> orderList;

    /**
     * The list is stored by reference, not copied, so adapter and caller share it.
     */
    public MyHealthAcceptOrderRecyclerViewAdapter(Context mctx,List<AcceptOrder_all.DataBean> morderList) {
        this.ctx = mctx;
        this.orderList=morderList;
    }

    /**
     * The button listeners read this field when a button is clicked, not when the row is bound. A
     * callback set after binding still reaches rows already on screen.
     */
    private OnRecyclerViewItemClick itemClickCallback;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false: the row takes the parent's layout params, and the RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_my_accept_order, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // position must be valid for orderList. Holders are reused for other orders, so each
        // listed status sets the buttons' visibility again rather than relying on layout defaults.
        AcceptOrder_all.DataBean dataBean = orderList.get(position);

        /*公共部分*/
        Glide.with(ctx).load("http://images.example"+dataBean.getHead_img()).into(holder.iv_icon);
        holder.tv_name.setText(dataBean.getUsername());
        // getOrder_type() must not be null, or equals throws. For this type the line shows type,
        // count, unit suffix and price. For example, with num 2, unit "hour" and account 50, the
        // text after the type is " 2h ￥50". Any other unit gets the other suffix.
        if (dataBean.getOrder_type().equals("在线咨询")){
            StringBuffer buffer3 = new StringBuffer().append(dataBean.getOrder_type())
                    .append(" ")
                    .append(dataBean.getNum());
            if (dataBean.getUnit().equals("hour")){
                buffer3.append("h");
            }else {
                buffer3.append("天");
            }
            buffer3.append(" ")
                    .append("￥")
                    .append(dataBean.getAccount());
            holder.tv_type_and_money.setText(buffer3);
        }else {
            // Other order types show a price per use: type, " ￥", account, then "/次". For example,
            // account 30 gives "￥30/次" after the type.
            StringBuffer buffer2 = new StringBuffer().append(dataBean.getOrder_type())
                    .append(" ￥")
                    .append(dataBean.getAccount())
                    .append("/次");
            holder.tv_type_and_money.setText(buffer2);
        }


        // type is used only by ViewTragger, to choose which action buttons appear for the paid
        // statuses.
        int type;
        if (String.valueOf(dataBean.getAccepter_type()).length()==0) {
             type = dataBean.getIdentity_id();
        }else {
             type = dataBean.getAccepter_type();
        }

        // Statuses 0, 1, 6 and 8 hide all five buttons, while 2, 3, 5 and 7 let ViewTragger choose
        // them from type. A value matching no case, such as 4, leaves the label, tip and buttons
        // as the previous bind of this holder set them.
        switch (dataBean.getPay_status()) {
            case 0:
                holder.status.setText("未支付");
                holder.tv_medical_zyycf.setVisibility(View.GONE);
                holder.tv_medical_jggszl.setVisibility(View.GONE);
                holder.tv_medical_zxzx.setVisibility(View.GONE);
                holder.tv_medical_tishineng.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.GONE);
                holder.tv_tip.setText("用户暂未支付");
                break;
            case 1://1 已支付  待使用
                holder.status.setText("待使用");
                holder.tv_medical_zyycf.setVisibility(View.GONE);
                holder.tv_medical_jggszl.setVisibility(View.GONE);
                holder.tv_medical_zxzx.setVisibility(View.GONE);
                holder.tv_medical_tishineng.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.GONE);
                holder.tv_tip.setText("等待用户扫码确认");
                break;
            case 2:
                holder.status.setText("待评价");
                ViewTragger(holder,type);
                break;
            case 3:
                holder.status.setText("已评价");
                ViewTragger(holder,type);
                break;
            case 5:
                holder.status.setText("退款中");
                ViewTragger(holder,type);
                break;
            case 6:
                holder.status.setText("退款中");
                holder.tv_medical_zyycf.setVisibility(View.GONE);
                holder.tv_medical_jggszl.setVisibility(View.GONE);
                holder.tv_medical_zxzx.setVisibility(View.GONE);
                holder.tv_medical_tishineng.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.GONE);
                // The tip is cleared so that no text from the previous bind remains.
                holder.tv_tip.setVisibility(View.VISIBLE);
                holder.tv_tip.setText("");
                break;
            case 7:
                holder.status.setText("拒接退款");
                ViewTragger(holder,type);
                break;
            case 8:
                holder.status.setText("已退款");
                holder.tv_medical_zyycf.setVisibility(View.GONE);
                holder.tv_medical_jggszl.setVisibility(View.GONE);
                holder.tv_medical_zxzx.setVisibility(View.GONE);
                holder.tv_medical_tishineng.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.GONE);
                holder.tv_tip.setVisibility(View.VISIBLE);
                holder.tv_tip.setText("该笔订单已退款");
                break;
        }
        // Listeners are set on every bind and replace those from the holder's previous row. Each
        // lambda reports this bind's position with false, and throws if no callback has been set
        // by the time of the click.
        holder.tv_medical_tishineng.setOnClickListener(v->itemClickCallback.onItemClick_TSN(position,false));
        holder.tv_medical_prescription.setOnClickListener(v->itemClickCallback.onItemClick_YDCF(position,false));
        holder.tv_medical_zyycf.setOnClickListener(v->itemClickCallback.onItemClick_ZYYCF(position,false));
        holder.tv_medical_jggszl.setOnClickListener(v->itemClickCallback.onItemClick_JKZX(position,false));
        holder.tv_medical_zxzx.setOnClickListener(v->itemClickCallback.onItemClick_ZXZX(position,false));
    }
    /**
     * Shows the action buttons for a type: 1, 4 or 5 show tishineng and prescription, 2 shows
     * jggszl, 3 shows zyycf and jggszl, and any other type hides them all. The tip text is
     * cleared first, and set only in the last case.
     */
    private void ViewTragger(@NonNull MyHolder holder,int type) {
        holder.tv_tip.setText("");
        // Every branch sets all five buttons, so the result never depends on what an earlier bind
        // of this holder showed.
        if ((type==1)||(type==4)||(type==5)) {
            holder.tv_medical_tishineng.setVisibility(View.VISIBLE);
            holder.tv_medical_prescription.setVisibility(View.VISIBLE);
            holder.tv_medical_zyycf.setVisibility(View.GONE);
            holder.tv_medical_jggszl.setVisibility(View.GONE);
            holder.tv_medical_zxzx.setVisibility(View.GONE);
        }else if (type==2){
            holder.tv_medical_tishineng.setVisibility(View.GONE);
            holder.tv_medical_prescription.setVisibility(View.GONE);
            holder.tv_medical_zyycf.setVisibility(View.GONE);
            holder.tv_medical_jggszl.setVisibility(View.VISIBLE);
            holder.tv_medical_zxzx.setVisibility(View.GONE);
        }
        else if (type==3){
            holder.tv_medical_tishineng.setVisibility(View.GONE);
            holder.tv_medical_prescription.setVisibility(View.GONE);
            holder.tv_medical_zyycf.setVisibility(View.VISIBLE);
            holder.tv_medical_jggszl.setVisibility(View.VISIBLE);
            holder.tv_medical_zxzx.setVisibility(View.GONE);
        }else {
            holder.tv_medical_tishineng.setVisibility(View.GONE);
            holder.tv_medical_prescription.setVisibility(View.GONE);
            holder.tv_medical_zyycf.setVisibility(View.GONE);
            holder.tv_medical_jggszl.setVisibility(View.GONE);
            holder.tv_medical_zxzx.setVisibility(View.GONE);
            holder.tv_tip.setText("暂无需开处方");
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, so a list passed to updateNewData decides
        // how many rows are asked for from the next layout on.
        return orderList.size();
    }
    /**
     * Must be called before any action button is clicked, since the listeners look the callback up
     * only at click time.
     */
    public void setCallback(OnRecyclerViewItemClick callback) {
        this.itemClickCallback=callback;

    }

    /**
     * Only the reference is swapped; rows show the new orders when they are next bound.
     */
    public void updateNewData(List<AcceptOrder_all.DataBean> mdata) {
        this.orderList = mdata;
    }


    /**
     * Holds one order row's views. ButterKnife fills the annotated fields by ID when the
     * constructor runs.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.tv_type_and_money)
        TextView tv_type_and_money;
        @BindView(R.id.tv_tip)
        TextView tv_tip;
        @BindView(R.id.tv_medical_tishineng)
        TextView tv_medical_tishineng;
        @BindView(R.id.tv_medical_prescription)
        TextView tv_medical_prescription;
        @BindView(R.id.tv_medical_zyycf)
        TextView tv_medical_zyycf;
        @BindView(R.id.tv_medical_jggszl)
        TextView tv_medical_jggszl;
        @BindView(R.id.tv_medical_zxzx)
        TextView tv_medical_zxzx;

        public MyHolder(View itemView) {
            super(itemView);
            // Binding here, before the holder is handed out, makes every field ready for
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);

        }
    }
}
