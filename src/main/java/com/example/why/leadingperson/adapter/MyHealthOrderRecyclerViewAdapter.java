/*
 * Shows a list of orders in a RecyclerView, one row per Order, where the status text, the price
 * line and which action buttons are visible all follow from the order's pay_status and order_type.
 * onBindViewHolder fills a row and wires its buttons to up to three callbacks held in fields: item
 * click, consult click, and a button click that carries an action code. A listener is attached
 * only when its callback is non-null at bind time, so the setters must be called before rows are
 * bound. For online consultations in status 1, a CountDownTimer stored on the holder rewrites the
 * status text every second until the end time. That timer is cancelled when the holder is bound
 * again.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.example.why.leadingperson.activity.health.RefundDetailsActivity;
import com.example.why.leadingperson.bean.Order;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MyHealthOrderRecyclerViewAdapter extends RecyclerView.Adapter<MyHealthOrderRecyclerViewAdapter.MyHolder> {
    /**
     * Used to inflate rows, load head images and start RefundDetailsActivity from the progress
     * button.
     */
    private Context ctx;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount; the adapter keeps the
     * caller's list reference and can swap it through updateNewData.
     */
    private List<Order> orderList;

    public MyHealthOrderRecyclerViewAdapter(Context ctx, List<Order> orderList) {
        this.ctx = ctx;
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets its layout params.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_my_buy_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // Captured as final so the click listeners created below read the order that was bound
        // here.
        final Order order = orderList.get(position);
        // A reused holder may still run a timer from the order it showed before; cancelling it
        // first keeps that countdown from writing into this row's status text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // Set on every bind whatever the status, but the button is made visible only for statuses
        // 4 to 7, where a tap opens the refund details for this order's refund_id.
        holder.tv_look_at_the_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, RefundDetailsActivity.class);
                intent.putExtra("refund_id", order.getRefund_id());
                ctx.startActivity(intent);
            }
        });
        // The head image path from the order is appended to the host prefix to form the full URL
        // for the circular image.
        ImageUtil.loadCirclePic(ctx, "http://app.example" + order.getAccepter_head_img(), holder.iv_icon);
        holder.tv_name.setText(order.getAccepter_username());
        holder.tv_identity.setText(order.getIdentity());
        // Online consultations show type, length and price, e.g. num 2 with unit "hour" and
        // account 50 gives "在线咨询 2h ￥50"; any other unit gets 天. Other types give type, price and
        // "/次". order_type and unit must be non-null, since equals is called on them.
        if (order.getOrder_type().equals("在线咨询")) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(order.getOrder_type());
            stringBuffer.append(" ");
            stringBuffer.append(order.getNum());
            if (order.getUnit().equals("hour")) {
                stringBuffer.append("h");
            } else {
                stringBuffer.append("天");
            }
            stringBuffer.append(" ￥").append(order.getAccount());
            holder.tv_type_and_money.setText(stringBuffer);
        } else {
            StringBuffer stringBuffer = new StringBuffer().append(order.getOrder_type()).append(" ￥").append(order.getAccount()).append("/次");
            holder.tv_type_and_money.setText(stringBuffer);
        }
        // Each case sets the status text and the visibility of the buttons it handles, because
        // holders are reused and would otherwise keep the previous row's state. A pay_status
        // outside 0 to 7 matches no case and leaves the row as it was.
        switch (order.getPay_status()) {
            case 0:
                //待支付
                holder.status.setText("未支付");
                holder.tv_pay.setVisibility(View.VISIBLE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.GONE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_automatic_end.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                // Statuses 0 and 1 hide the prescription button here; statuses 2, 3 and 7 show it,
                // and the empty-recipe check after the switch can still hide it.
                holder.tv_medical_prescription.setVisibility(View.GONE);//医嘱
                if (onButtonClick != null) {
                    holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Action code 0 tells the OnButtonClick callback that pay was tapped
                            // for this position.
                            onButtonClick.onClick(position, 0);
                        }
                    });
                }
                break;
            case 1:
                // Status 1 splits on order type: online consultations get a countdown and the
                // consult button, and other orders get the voucher-code button.
                holder.tv_medical_prescription.setVisibility(View.GONE);
                if (order.getOrder_type().equals("在线咨询")) {
                    try {
                        Date currentTime = new Date(System.currentTimeMillis());
                        // end_time must match this pattern; it is parsed in the device's default
                        // time zone and compared with the current time to get diff in
                        // milliseconds.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String endTime = order.getEnd_time();
                        Date endDate = formatter.parse(endTime);
                        long diff = endDate.getTime() - currentTime.getTime();
                        // A new timer is started on every bind; the holder keeps it so the next
                        // bind cancels it before the row shows another order.
                        CountDownTimer countDownTimer = new CountDownTimer(diff, 1000) {
                            @Override
                            public void onTick(long l) {
                                // Whole hours are counted from the remaining milliseconds and the
                                // rest is formatted in GMT as mm:ss, for example 5,400,000 ms as
                                // 01:30:00 and 25 hours as 25:00:00.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                                // GMT makes the formatter treat l as a plain duration from the
                                // epoch, so a local zone offset cannot shift the minutes and
                                // seconds.
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                String time = String.format("%02d:", l / 3600000) + simpleDateFormat.format(new Date(l));
                                holder.status.setText(time + "后结束");
                            }

                            @Override
                            public void onFinish() {
                                // Replaces the countdown text once the timer has run out.
                                holder.status.setText("咨询已结束");
                            }
                        };
                        countDownTimer.start();
                        holder.countDownTimer = countDownTimer;
                    } catch (ParseException e) {
                        // If end_time fails to parse, no timer starts and the status keeps its
                        // earlier text, but the button setup below still runs.
                        e.printStackTrace();
                    }
                    // tv_medical_prescription is hidden for status 1 before this branch.
                    holder.tv_consult_a_doctor.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_evaluate.setVisibility(View.GONE);
                    holder.tv_look_at_the_progress.setVisibility(View.GONE);
                    holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                    holder.tv_automatic_end.setVisibility(View.GONE);
                    holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                    if (onConsultButtonClick != null) {
                        holder.tv_consult_a_doctor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The consult callback receives only the position, with no action
                                // code.
                                onConsultButtonClick.onClick(position);
                            }
                        });
                    }
                } else {
                    // Paid orders that are not online consultations wait to be used and offer
                    // their voucher code.
                    holder.status.setText("待使用");
                    holder.tv_look_at_the_voucher_code.setVisibility(View.VISIBLE);
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_evaluate.setVisibility(View.GONE);
                    holder.tv_look_at_the_progress.setVisibility(View.GONE);
                    holder.tv_consult_a_doctor.setVisibility(View.GONE);
                    holder.tv_automatic_end.setVisibility(View.GONE);
                    holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                    if (onButtonClick != null) {
                        holder.tv_look_at_the_voucher_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Action code 1 reports a tap on the voucher-code button.
                                onButtonClick.onClick(position, 1);
                            }
                        });
                    }
                }
                break;
            case 2:
                //待评价
                holder.tv_automatic_end.setVisibility(View.VISIBLE);
                holder.status.setText("待评价");
                holder.tv_evaluate.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.GONE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.VISIBLE);
                if (onButtonClick != null) {
                    holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Action code 2 reports a tap on evaluate.
                            onButtonClick.onClick(position, 2);
                        }
                    });
                    holder.tv_medical_prescription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Code 4 is the prescription tap; statuses 2, 3 and 7 all report it
                            // with the same code.
                            onButtonClick.onClick(position, 4);
                        }
                    });
                }
                break;
            case 3:
                //已完成
                holder.tv_automatic_end.setVisibility(View.VISIBLE);
                holder.status.setText("已完成");
                holder.tv_look_at_the_evaluation.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.GONE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.VISIBLE);
                if (onButtonClick != null) {
                    holder.tv_look_at_the_evaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Action code 3 reports a tap on the view-evaluation button.
                            onButtonClick.onClick(position, 3);
                        }
                    });
                    holder.tv_medical_prescription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onButtonClick.onClick(position, 4);
                        }
                    });
                }
                break;
            case 4:
                //已取消
                holder.status.setText("已取消");
                holder.tv_automatic_end.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.GONE);
                break;
            case 5:
                //已申请退款
                holder.status.setText("已申请退款");
                holder.tv_automatic_end.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.GONE);
                break;
            case 6:
                //退款已同意
                holder.status.setText("退款已同意");
                holder.tv_automatic_end.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.GONE);
                break;
            case 7:
                //退款已拒绝
                holder.status.setText("退款已拒绝");
                holder.tv_automatic_end.setVisibility(View.GONE);
                holder.tv_look_at_the_evaluation.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_evaluate.setVisibility(View.GONE);
                holder.tv_look_at_the_progress.setVisibility(View.VISIBLE);
                holder.tv_consult_a_doctor.setVisibility(View.GONE);
                holder.tv_look_at_the_voucher_code.setVisibility(View.GONE);
                holder.tv_medical_prescription.setVisibility(View.VISIBLE);
                if (onButtonClick != null) {
                    holder.tv_medical_prescription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onButtonClick.onClick(position, 4);
                        }
                    });
                }
                break;
        }
        // This check runs after the switch so an empty recipe hides the prescription button even
        // where a case made it visible; recipe must be non-null.
        if (orderList.get(position).getRecipe().equals("")) {
            holder.tv_medical_prescription.setVisibility(View.GONE);
        }
        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This adapter passes false as the second argument, while the identity list
                    // adapter passes true.
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Follows whatever list updateNewData last set.
        return orderList.size();
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind in the constructor, plus the countdown
     * timer that is currently writing to this row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_identity)
        TextView tv_identity;
        @BindView(R.id.tv_type_and_money)
        TextView tv_type_and_money;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_consult_a_doctor)
        TextView tv_consult_a_doctor;
        @BindView(R.id.tv_medical_prescription)
        TextView tv_medical_prescription;
        @BindView(R.id.tv_automatic_end)
        TextView tv_automatic_end;
        @BindView(R.id.tv_evaluate)
        TextView tv_evaluate;
        @BindView(R.id.tv_look_at_the_evaluation)
        TextView tv_look_at_the_evaluation;
        @BindView(R.id.tv_presentation)
        TextView tv_presentation;
        @BindView(R.id.tv_exercise_prescription)
        TextView tv_exercise_prescription;
        @BindView(R.id.tv_look_at_the_voucher_code)
        TextView tv_look_at_the_voucher_code;
        @BindView(R.id.tv_look_at_the_progress)
        TextView tv_look_at_the_progress;
        /**
         * Non-null only after a status 1 online-consultation bind whose end time parsed;
         * onBindViewHolder cancels it and sets it back to null.
         */
        CountDownTimer countDownTimer;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class; onBindViewHolder
            // relies on them being set.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional; when it is null, rows get no item click listener at bind time.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void updateNewData(List<Order> list) {
        // Only the reference is replaced; the caller has to notify the adapter of the change for
        // the RecyclerView to redraw with the new list.
        orderList = list;
    }

    /**
     * Fired only from tv_consult_a_doctor on status 1 online-consultation rows.
     */
    public interface OnConsultButtonClick {
        void onClick(int position);
    }

    private OnConsultButtonClick onConsultButtonClick;

    public void setOnConsultButtonClick(OnConsultButtonClick onButtonClick) {
        this.onConsultButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        /**
         * status is the action code, not pay_status: 0 pay, 1 voucher code, 2 evaluate, 3 view
         * evaluation, 4 prescription.
         */
        void onClick(int position, int status);
    }

    private OnButtonClick onButtonClick;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

}
