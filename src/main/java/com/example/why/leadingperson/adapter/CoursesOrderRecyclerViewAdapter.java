/*
 * Shows the user's service orders. Each row gets a circular cover image, the name, the group, a
 * type-and-price line and a status label. All action buttons are hidden first, then the pay_status
 * switch reveals at most one. Item clicks, the consult button and the four order buttons each go
 * to their own optional listener. Every listener is attached during binding and carries the bound
 * position. updateNewData swaps the list reference and leaves refreshing to the caller.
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
import com.example.why.leadingperson.bean.CoursesOrder;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

/**
 * 健康服务订单（我买的）：按 pay_status 显示状态和可用的按钮。
 * 0 未支付：付款；1 待使用：在线咨询显示咨询，其他显示查看券码；2 待评价：评价；3 已完成：查看评价；
 * 4 已取消，5 已申请退款，6 退款已同意，7 退款已拒绝：只显示状态。
 * 按钮回调 OnButtonClick 的第二个参数：0 付款，1 查看券码，2 评价，3 查看评价。
 */
public class CoursesOrderRecyclerViewAdapter extends RecyclerView.Adapter<CoursesOrderRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<CoursesOrder> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private OnButtonClick onButtonClick;
    private OnConsultButtonClick onConsultButtonClick;

    public CoursesOrderRecyclerViewAdapter(Context ctx, List<CoursesOrder> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_courses_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        CoursesOrder order = datas.get(position);
        // The cover path is appended directly to the host.
        ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://app.example" + order.getCover(), holder.iv_icon);
        holder.tv_name.setText(order.getName());
        holder.tv_identity.setText(order.getGroup_name());
        // Example: an online consultation with num 2, unit "hour" and account 100 shows "在线咨询 2h
        // ￥100". Any other unit shows 天 instead of h. Other order types show "type ￥account/次".
        if ("在线咨询".equals(order.getOrder_type())) {
            holder.tv_type_and_money.setText(order.getOrder_type() + " " + order.getNum()
                    + ("hour".equals(order.getUnit()) ? "h" : "天") + " ￥" + order.getAccount());
        } else {
            holder.tv_type_and_money.setText(order.getOrder_type() + " ￥" + order.getAccount() + "/次");
        }

        // Rows are recycled, so every button is hidden first. Without this, a button left from an
        // earlier order's status would stay visible.
        holder.tv_pay.setVisibility(View.GONE);
        holder.tv_consult.setVisibility(View.GONE);
        holder.tv_voucher_code.setVisibility(View.GONE);
        holder.tv_evaluate.setVisibility(View.GONE);
        holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
        // Statuses 4 to 7 show a label and no button. Unknown values clear the label so text from
        // a recycled row does not linger.
        switch (order.getPay_status()) {
            case 0:
                holder.status.setText("未支付");
                holder.tv_pay.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.status.setText("待使用");
                // Status 1 branches on the order type: online consultations get the consult
                // button, everything else the voucher-code button.
                if ("在线咨询".equals(order.getOrder_type())) {
                    holder.tv_consult.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_voucher_code.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                holder.status.setText("待评价");
                holder.tv_evaluate.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.status.setText("已完成");
                holder.tv_look_at_the_evaluation.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.status.setText("已取消");
                break;
            case 5:
                holder.status.setText("已申请退款");
                break;
            case 6:
                holder.status.setText("退款已同意");
                break;
            case 7:
                holder.status.setText("退款已拒绝");
                break;
            default:
                holder.status.setText("");
                break;
        }

        // The whole row reports its position with false as the second argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            }
        });
        // Consult uses its own interface, which reports only the position.
        holder.tv_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConsultButtonClick != null) {
                    onConsultButtonClick.onClick(position);
                }
            }
        });
        // Listeners go on all four buttons even when hidden; hidden views never receive the
        // clicks. The codes 0 to 3 match the class description.
        setButton(holder.tv_pay, position, 0);
        setButton(holder.tv_voucher_code, position, 1);
        setButton(holder.tv_evaluate, position, 2);
        setButton(holder.tv_look_at_the_evaluation, position, 3);
    }

    /**
     * Captures position and btnType in a new listener on each bind, replacing the one left by the
     * row's earlier use.
     */
    private void setButton(TextView button, final int position, final int btnType) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.onClick(position, btnType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 只替换数据，调用方随后 notifyDataSetChanged
     */
    public void updateNewData(List<CoursesOrder> datas) {
        this.datas = datas;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public void setOnConsultButtonClick(OnConsultButtonClick onConsultButtonClick) {
        this.onConsultButtonClick = onConsultButtonClick;
    }

    //订单按钮：btnType 见类说明
    public interface OnButtonClick {
        void onClick(int position, int btnType);
    }

    //在线咨询
    public interface OnConsultButtonClick {
        void onClick(int position);
    }

    /**
     * Looks up every row view once and reuses them when the row is recycled.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_identity;
        TextView tv_type_and_money;
        TextView status;
        TextView tv_pay;
        TextView tv_consult;
        TextView tv_voucher_code;
        TextView tv_evaluate;
        TextView tv_look_at_the_evaluation;

        public MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_identity = itemView.findViewById(R.id.tv_identity);
            tv_type_and_money = itemView.findViewById(R.id.tv_type_and_money);
            status = itemView.findViewById(R.id.status);
            tv_pay = itemView.findViewById(R.id.tv_pay);
            tv_consult = itemView.findViewById(R.id.tv_consult);
            tv_voucher_code = itemView.findViewById(R.id.tv_voucher_code);
            tv_evaluate = itemView.findViewById(R.id.tv_evaluate);
            tv_look_at_the_evaluation = itemView.findViewById(R.id.tv_look_at_the_evaluation);
        }
    }
}
