/*
 * Shows a list of Order objects as RecyclerView rows, inflating one item layout per row and
 * filling it in onBindViewHolder from the order at that position. The order's pay status picks a
 * status text and which action button is shown, and that button is wired to a callback supplied
 * through a setter: OnButtonClick receives a code from 0 to 3, and OnConsultButtonClick serves
 * online consultations that are running. The list and the three callbacks are shared adapter state
 * read at bind time, so a callback set after a row is bound reaches that row only when it is bound
 * again. updateNewData swaps the list reference and makes no notify call itself.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.why.leadingperson.activity.health.PurchaseActivity;
import com.example.why.leadingperson.activity.health.RefundDetailsActivity;
import com.example.why.leadingperson.bean.Order;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HealthServiceOrderRecyclerViewAdapter extends RecyclerView.Adapter<HealthServiceOrderRecyclerViewAdapter.MyHolder> {
    /**
     * Used to inflate rows, load the avatar image and start activities from button taps.
     */
    private Context ctx;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount; the constructor and
     * updateNewData store the caller's list as given.
     */
    private List<Order> orderList;
    /**
     * Each of these three callbacks stays null until its setter runs, and while it is null,
     * binding attaches no listener for it.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private OnButtonClick onButtonClick;
    private OnConsultButtonClick onConsultButtonClick;

    public HealthServiceOrderRecyclerViewAdapter(Context ctx, List<Order> orderList) {
        this.ctx = ctx;
        this.orderList = orderList;
    }

    @Override
    public @NonNull
    MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params of the item root are applied.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_health_service_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The click listeners below capture this order and the position passed in, so a tap
        // reports the index the row had when it was last bound.
        Order order = orderList.get(position);
        // This listener is attached for every row, but only statuses 4 to 7 make the button
        // visible; it opens the refund screen with the order's refund id.
        holder.tv_look_at_the_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, RefundDetailsActivity.class);
                intent.putExtra("refund_id",order.getRefund_id());
                ctx.startActivity(intent);
            }
        });
        // The avatar URL is the fixed host string followed by the head image path, and a null path
        // is appended as the text "null" by string concatenation.
        ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://images.example" + order.getAccepter_head_img(), holder.ivIcon);
        holder.tvName.setText(order.getAccepter_username());
        holder.tv_identity_name.setText(order.getIdentity());
        // Count and total are appended to their label prefixes exactly as the getters return them,
        // without any number formatting.
        holder.tvNum.setText("数量：" + order.getNum());
        holder.tvPrice.setText("总价：" + order.getAccount());
        // Every case sets the status text and the visibility of the same six buttons, showing at
        // most one of them; a status outside 0 to 7 matches no case, so a recycled row keeps the
        // text and buttons of the order it showed before.
        switch (order.getPay_status()) {
            case 0:
                holder.status.setText("未支付");
                holder.tv_pay.setVisibility(View.VISIBLE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.GONE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                if (onButtonClick != null) {
                    holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The code passed matches the status: 0 for pay, 1 for voucher code, 2
                            // for evaluate and 3 for viewing the evaluation.
                            onButtonClick.onClick(position, 0);
                        }
                    });
                }
                break;
            case 1:
                // equals is called on the order type outside the try, so getOrder_type() must not
                // be null here.
                if (order.getOrder_type().equals("在线咨询")){
                    try {
                        Date date = new Date(System.currentTimeMillis());
                        //计算时长
                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // A malformed or null end time throws inside the try, so the status text
                        // is left unchanged while the buttons below are still set.
                        long duringTime = dfs.parse(order.getEnd_time()).getTime() - date.getTime();
                        // Hours, minutes and seconds are worked out from the duration in
                        // milliseconds. Example: 5,400,000 ms becomes 01:30:00, and 90,000,000 ms
                        // shows 25:00:00.
                        if (duringTime <= 0) {
                            holder.status.setText("已结束");
                        } else {
                            long seconds = duringTime / 1000;
                            String timeString = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
                            holder.status.setText(timeString+"后结束");
                        }
                    }catch (Exception e){
                        // The exception is only printed, and binding continues.
                        e.printStackTrace();
                    }
                    // These visibility changes sit after the try, so the consult button shows even
                    // when the remaining time could not be computed.
                    holder.tv_consult_a_doctor.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_evaluate.setVisibility(View.GONE);
                    holder.tv_look_at_the_progress.setVisibility(View.GONE);
                    holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                    holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                    // The consult callback gets only the position, with no check code.
                    if (onConsultButtonClick != null) {
                        holder.tv_consult_a_doctor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onConsultButtonClick.onClick(position);
                            }
                        });
                    }
                } else {
                    // Paid orders of any other type show only the voucher code button.
                    holder.status.setText("待使用");
                    holder.tv_look_at_the_voucher_code.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_evaluate.setVisibility(View.GONE);
                    holder.tv_look_at_the_progress.setVisibility(View.GONE);
                    holder.tv_consult_a_doctor.setVisibility(View.GONE);
                    holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                    if (onButtonClick != null) {
                        holder.tv_look_at_the_voucher_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onButtonClick.onClick(position, 1);
                            }
                        });
                    }
                }
                break;
            case 2:
                holder.status.setText("待评价");
                holder.tv_evaluate.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.GONE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                if (onButtonClick != null) {
                    holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onButtonClick.onClick(position, 2);
                        }
                    });
                }
                break;
            case 3:
                holder.status.setText("已完成");
                holder.tv_look_at_the_evaluation.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.GONE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                if (onButtonClick != null) {
                    holder.tv_look_at_the_evaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onButtonClick.onClick(position, 3);
                        }
                    });
                }
                break;
            // Statuses 4 to 7 differ only in their text; each shows the progress button, whose
            // listener was already attached above, and adds no OnButtonClick listener.
            case 4:
                holder.status.setText("已取消");
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                break;
            case 5:
                holder.status.setText("已申请退款");
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                break;
            case 6:
                holder.status.setText("退款已同意");
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                break;
            case 7:
                holder.status.setText("退款已拒绝");
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                break;
        }
        // The row click always passes false as the second argument.
        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }
        // The purchase button opens PurchaseActivity with no extras for every status, and its
        // visibility is never changed in this method.
        holder.tvPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, PurchaseActivity.class);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, before any row is bound.
        return orderList.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Only the reference is replaced, so rows on screen keep their old contents until the
     * RecyclerView is told to rebind them.
     */
    public void updateNewData(List<Order> list){
        orderList = list;
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.tv_identity_name)
        TextView tv_identity_name;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_presentation)
        TextView tvPresentation;
        @BindView(R.id.tv_exercise_prescription)
        TextView tvExercisePrescription;
        @BindView(R.id.tv_evaluate)
        TextView tv_evaluate;
        @BindView(R.id.tv_look_at_the_progress)
        TextView tv_look_at_the_progress;
        @BindView(R.id.tv_look_at_the_evaluation)
        TextView tv_look_at_the_evaluation;
        @BindView(R.id.tv_look_at_the_voucher_code)
        TextView tv_look_at_the_voucher_code;
        @BindView(R.id.tv_consult_a_doctor)
        TextView tv_consult_a_doctor;
        @BindView(R.id.tv_medical_prescription)
        TextView tvMedicalPrescription;
        @BindView(R.id.tv_purchase)
        TextView tvPurchase;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields before onBindViewHolder reads them, and throws here if
            // the inflated layout lacks one of the ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * check is the code of the tapped button (0 to 3), which equals the pay status of the order
     * shown in that row.
     */
    public interface OnButtonClick {
        void onClick(int position, int check);
    }

    public void setOnConsultButtonClick(OnConsultButtonClick onConsultButtonClick) {
        this.onConsultButtonClick = onConsultButtonClick;
    }

    /**
     * This callback is used only for orders with pay status 1 whose type is the online
     * consultation one.
     */
    public interface OnConsultButtonClick {
        void onClick(int position);
    }
}
