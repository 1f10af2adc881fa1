/*
 * Shows orders as one flat RecyclerView list, where each order's goods rows are followed by a
 * footer row with its status and action buttons. convert() flattens an OrderListBean into
 * mData_list, putting a titleBean after each order's GoodsListBean items and recording in map
 * which order index each row came from. getItemViewType picks the holder from the row object's
 * class. onBindViewHolder fills the rows and forwards taps to the Callback. setNewData must run
 * before addData or remove, because both read mBeanSRC.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.OrderListBean;
import com.example.why.leadingperson.bean.OrderListBean.ResultBean.GoodsListBean;
import com.example.why.leadingperson.bean.titleBean;
import com.example.why.leadingperson.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class Adapter_new extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Order data last passed to setNewData; goods-row taps look up orders in its result list by
     * the index stored in map.
     */
    private OrderListBean mBeanSRC;
    private Callback mCallback;
    /**
     * Flattened rows, each either a GoodsListBean or a titleBean; adapter positions index directly
     * into this list.
     */
    private ArrayList<Object> mData_list = new ArrayList<>();
    /**
     * Maps a row position (Integer) to the index of its order within the result list being
     * converted; each convert() call rebuilds it.
     */
    private HashMap<Object, Object> map = new HashMap<>();

    public Adapter_new(Context context, Callback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer rows inflate item_fragment_footer and goods rows inflate item_fragment_base,
        // keyed by the value from getItemViewType.
        if (viewType == TYPE_END) return new mViewHolder_E(LayoutInflater.from(mContext).inflate(R.layout.item_fragment_footer, parent, false));
        if (viewType == TYPE_HEAD) return new mViewHolder_H(LayoutInflater.from(mContext).inflate(R.layout.item_fragment_base, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object mData = mData_list.get(position);
        if (holder instanceof mViewHolder_E) {
            mViewHolder_E mHolder = (mViewHolder_E) holder;
            final titleBean mData_bean = (titleBean) mData;
            mHolder.footer_tvStatus.setText(mData_bean.getOrder_status_name());
            // footer_changes runs after the status name is set, so for statuses 0–3 its fixed text
            // replaces the name. Other statuses keep the name and leave button visibility as the
            // recycled holder had it.
            footer_changes(mData_bean.getOrder_status(), mHolder);

            // Each button reports its own view id with the same titleBean, so one Callback.onClick
            // can tell the actions apart by viewID. All seven listeners are reset on every bind,
            // so a recycled holder does not keep an earlier row's order.
            mHolder.footer_tvSeeLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClick(R.id.tv_see_logistics, mData_bean);
                }
            });
            mHolder.footer_tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClick(R.id.tv_delete_order, mData_bean);
                }
            });
            mHolder.footer_tvApplyRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClick(R.id.tv_apply_refuse, mData_bean);
                }
            });
            mHolder.footer_tvSeeEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClick(R.id.tv_see_evaluation, mData_bean);
                }
            });
            mHolder.footer_tvConfRecGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClick(R.id.tv_conf_rec_goods, mData_bean);
                }
            });
            mHolder.footer_tvPayMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClick(R.id.tv_pay_money, mData_bean);
                }
            });
            mHolder.footer_tvRemindShipments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClick(R.id.tv_remind_shipments, mData_bean);
                }
            });
        } else if (holder instanceof mViewHolder_H) {
            mViewHolder_H mHolder = (mViewHolder_H) holder;
            final GoodsListBean goodsListBean = (GoodsListBean) mData;
            Glide.with(mContext).load(goodsListBean.getOriginal_img()).into(mHolder.itemCircleImage);
            // setPaintFlags replaces the view's paint flags with the strike-through flag, so the
            // market price is drawn crossed out.
            mHolder.tvPriceOlderClass.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mHolder.tvPriceNewClass.setText(String.format("¥%s", goodsListBean.getGoods_price()));
            mHolder.tvPriceOlderClass.setText(String.format("¥%s", goodsListBean.getMarket_price()));
            // %d needs getGoods_num to return an integer type; a count of 3 renders as 数量：X 3.
            mHolder.tvCount.setText(String.format("数量：X %d", goodsListBean.getGoods_num()));
            mHolder.tvTitle.setText(goodsListBean.getGoods_name());
            mHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time, and map turns it into an order
                    // index. For example, with orders of 2 and 1 goods, positions 0–2 give 0 and
                    // positions 3–4 give 1, and that order's order_id goes to onItemClick. A
                    // position missing from map sends nothing.
                    if (map.get(position) != null)
                        mCallback.onItemClick(mBeanSRC.getResult().get((Integer) map.get(position)).getOrder_id());
                }
            });
        }

    }

    /**
     * Sets the status text and chooses the visible buttons for statuses 0 to 3: 0 shows delete and
     * pay, 1 shows remind shipment, 2 shows confirm receipt and logistics, and 3 shows evaluation
     * and logistics. Any other value leaves text and visibility unchanged, and this method never
     * touches the apply-refuse button.
     */
    private void footer_changes(int order_status, mViewHolder_E mHolder) {
        switch (order_status) {
            case 0:
                mHolder.footer_tvStatus.setText("等待买家付款");
                mHolder.footer_tvDeleteOrder.setVisibility(View.VISIBLE);
                mHolder.footer_tvPayMoney.setVisibility(View.VISIBLE);
                mHolder.footer_tvRemindShipments.setVisibility(View.GONE);
                mHolder.footer_tvConfRecGoods.setVisibility(View.GONE);
                mHolder.footer_tvSeeEvaluation.setVisibility(View.GONE);
                mHolder.footer_tvSeeLogistics.setVisibility(View.GONE);
                break;
            case 1:
                mHolder.footer_tvStatus.setText("买家已付款");
                mHolder.footer_tvDeleteOrder.setVisibility(View.GONE);
                mHolder.footer_tvPayMoney.setVisibility(View.GONE);
                mHolder.footer_tvRemindShipments.setVisibility(View.VISIBLE);
                mHolder.footer_tvConfRecGoods.setVisibility(View.GONE);
                mHolder.footer_tvSeeEvaluation.setVisibility(View.GONE);
                mHolder.footer_tvSeeLogistics.setVisibility(View.GONE);
                break;
            case 2:
                mHolder.footer_tvStatus.setText("待评价");
                mHolder.footer_tvDeleteOrder.setVisibility(View.GONE);
                mHolder.footer_tvPayMoney.setVisibility(View.GONE);
                mHolder.footer_tvRemindShipments.setVisibility(View.GONE);
                mHolder.footer_tvConfRecGoods.setVisibility(View.VISIBLE);
                mHolder.footer_tvSeeEvaluation.setVisibility(View.GONE);
                mHolder.footer_tvSeeLogistics.setVisibility(View.VISIBLE);
                break;
            case 3:
                mHolder.footer_tvStatus.setText("交易成功");
                mHolder.footer_tvDeleteOrder.setVisibility(View.GONE);
                mHolder.footer_tvPayMoney.setVisibility(View.GONE);
                mHolder.footer_tvRemindShipments.setVisibility(View.GONE);
                mHolder.footer_tvConfRecGoods.setVisibility(View.GONE);
                mHolder.footer_tvSeeEvaluation.setVisibility(View.VISIBLE);
                mHolder.footer_tvSeeLogistics.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mData_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = mData_list.get(position);
        if (obj instanceof GoodsListBean) return TYPE_HEAD;
        else if (obj instanceof titleBean) return TYPE_END;
        else return super.getItemViewType(position);
    }

    /**
     * Flattens orders in result order: all of an order's goods, then a titleBean built from its
     * order_id, order_sn, status, price, pay status and status name. count is the last position
     * written and p is the order index, so map gets one entry per row. For example, two orders
     * with 2 and 1 goods give five rows and map {0:0,1:0,2:0,3:1,4:1}.
     */
    private ArrayList<Object> convert(OrderListBean bean) {
        ArrayList<Object> list = new ArrayList<>();
        map.clear();
        int count = -1;
        int p = 0;
        for (OrderListBean.ResultBean resultBean : bean.getResult()) {
            list.addAll(resultBean.getGoodsList());
            for (int i = 0; i < resultBean.getGoodsList().size(); i++) {
                map.put(++count, p);
            }
            list.add(new titleBean(resultBean.getOrder_id(), resultBean.getOrder_sn(), resultBean.getOrder_status(),
                    resultBean.getGoods_price(), resultBean.getPay_status(), resultBean.getOrder_status_name()));
            map.put(++count, p);
            p++;
        }
        return list;
    }

    /**
     * Replaces all rows with the flattened beanSRC and redraws the whole list; it also sets
     * mBeanSRC, which addData and remove then extend or read.
     */
    public void setNewData(OrderListBean beanSRC) {
        this.mBeanSRC = beanSRC;
        mData_list = convert(beanSRC);
        notifyDataSetChanged();
    }

    /**
     * Returns early on an empty page. Otherwise it appends the new orders to mBeanSRC's result
     * list and their flattened rows after the existing rows, then redraws everything.
     */
    public void addData(OrderListBean beanSRC) {
        if (beanSRC.getResult().size() == 0) return;
        mBeanSRC.getResult().addAll(beanSRC.getResult());
        ArrayList<Object> list = convert(beanSRC);
        mData_list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes orders whose order_id equals p from the result list, rebuilds all rows and map from
     * the rest, then redraws the whole list.
     */
    public void remove(int p) {
        OrderListBean mBeanSRC_NOW = new OrderListBean();
        mBeanSRC_NOW.setResult(this.mBeanSRC.getResult());
        for (int j = 0; j < mBeanSRC.getResult().size(); j++) {
            if (mBeanSRC.getResult().get(j).getOrder_id() == p)
                mBeanSRC_NOW.getResult().remove(j);
        }
        ArrayList<Object> list = convert(mBeanSRC_NOW);
        mData_list = list;
        notifyDataSetChanged();
    }

    public interface Callback {
        /**
         * item中不同按钮的点击事件，不同view区分开来
         *
         * @param viewID viewID
         * @param mData  数据
         */
        void onClick(int viewID, titleBean mData);

        /**
         * 订单页商品item点击事件
         *
         * @param id 订单id
         */
        void onItemClick(int id);
    }

    /**
     * View type values that getItemViewType returns and onCreateViewHolder tests; TYPE_HEAD marks
     * goods rows and TYPE_END marks footer rows.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_END = 2;

    /**
     * Holder for a goods row; ButterKnife.bind fills its annotated fields in the constructor, so
     * they are set before onBindViewHolder uses them.
     */
    class mViewHolder_H extends RecyclerView.ViewHolder {
        @BindView(R.id.item_circle_image)
        RoundImageView itemCircleImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price_new_class)
        TextView tvPriceNewClass;
        @BindView(R.id.tv_price_older_class)
        TextView tvPriceOlderClass;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.cons_layout)
        View layout;

        mViewHolder_H(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class mViewHolder_E extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_see_logistics)
        TextView footer_tvSeeLogistics;
        @BindView(R.id.tv_delete_order)
        TextView footer_tvDeleteOrder;
        @BindView(R.id.tv_apply_refuse)
        TextView footer_tvApplyRefuse;
        @BindView(R.id.tv_see_evaluation)
        TextView footer_tvSeeEvaluation;
        @BindView(R.id.tv_conf_rec_goods)
        TextView footer_tvConfRecGoods;
        @BindView(R.id.tv_status)
        TextView footer_tvStatus;
        @BindView(R.id.tv_pay_money)
        TextView footer_tvPayMoney;
        @BindView(R.id.tv_remind_shipments)
        TextView footer_tvRemindShipments;

        mViewHolder_E(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
