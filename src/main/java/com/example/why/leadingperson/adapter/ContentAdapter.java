/*
 * Turns a store search result into one flat list of rows and shows it in a RecyclerView, with a
 * separate layout for each kind of row: a store head, one row per service, and an optional "more"
 * footer. setNewData runs Convert to build the mixed list. getItemViewType maps each element's
 * class to a view type, onCreateViewHolder inflates the matching holder subclass, and
 * onBindViewHolder fills it. Binding shares two fields across rows: sign_mid_count is worked out
 * from the items next to the current one, and the single sign_is_show flag, flipped by a tap on
 * any footer, decides whether later service rows are drawn. Taps are passed to the CallBack given
 * to the constructor.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.IndexBean;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Rows in display order, holding only Bean_1, Bean_2 and Bean_3 instances; setNewData replaces
     * the whole list and nothing edits it in place.
     */
    private List<Object> mList;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType; 0 is left for any other element and gets the
     * empty layout.
     */
    private final int TYPE_HEAD = 1;
    private final int TYPE_MID = 2;
    private final int TYPE_END = 3;
    /**
     * The place of the row being bound among its store's services, read from the list: 1 for the
     * first, 2 for any later one, whatever order the rows are bound in.
     */
    private int sign_mid_count=0;
    /**
     * One flag for the whole adapter, not one per store: while false, every store's services after
     * its first are collapsed, and a tap on any footer flips it for all stores at once.
     */
    private boolean sign_is_show=false;
    /**
     * Called from the click handlers with no null check, so it must be non-null.
     */
    private CallBack mCall;

    /**
     * onMoreShowHide has an empty default, so implementers may skip it; it is called after the
     * flag has flipped and the rebind has been requested.
     */
    public interface CallBack {
        void onStoreClick(Bean_1 mBean1);

        void onServiceDetailsClick(Bean_2 mBean2);

        default void onMoreShowHide(boolean sign_is_show) {

        }
    }


    /**
     * Starts with an empty list, so no rows show until setNewData is called; the inflater is taken
     * from the given context once and reused for every row.
     */
    public ContentAdapter(Context mContext, CallBack mCall) {
        mList = new ArrayList<>();
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mCall = mCall;
    }


    /**
     * Each known view type gets its own holder subclass, so onBindViewHolder can branch with
     * instanceof; any other type falls through to a plain BaseViewHolder on the empty layout,
     * which binding leaves untouched because it matches none of the subclasses.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case TYPE_HEAD:
                //店铺
                v = mLayoutInflater.inflate(R.layout.item_content_head, parent, false);
                return new Head_holder(v);
            case TYPE_MID:
                //服务
                v = mLayoutInflater.inflate(R.layout.item_content_mid, parent, false);
                return new Mid_holder(v);
            case TYPE_END:
                //查看更多
                v = mLayoutInflater.inflate(R.layout.item_content_end, parent, false);
                return new End_holder(v);
        }
        //0
        v = mLayoutInflater.inflate(R.layout.cp_empty_view, parent, false);
        return new BaseViewHolder(v);
    }

    /**
     * Branches on the holder's class rather than on the item; the two agree because the holder was
     * created for the view type of the item at this same position.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof Head_holder) {
            // A head row starts a new store, so the shared counter is reset here; mid and end rows
            // work it out again from their neighbours.
            sign_mid_count=0;

            Head_holder mHolder = (Head_holder) holder;
            final Bean_1 item = (Bean_1) mList.get(position);

            int distance = item.getDistance();

            String suffix = distance  < 1000 ? ("m") : ("km");

            // Below 1000 the raw value is shown, e.g. 850 gives "850m"; otherwise one decimal is
            // cut off, not rounded: 2345 gives 2345/1000 = 2 and 2345%1000/100 = 3, so "2.3km".
            String mDistance = distance  < 1000 ? distance + suffix : distance / 1000 + "." + distance % 1000 / 100 + suffix;

            mHolder.setText(R.id.textView3, item.getStore_name())//店铺名称
                    .setText(R.id.textView4, item.getSc_name())   //店铺分类
                    .setText(R.id.textView5, "已售:" + item.getSales_count())//已销售量
            .setText(R.id.textView9, mDistance);//距离
            Glide.with(mContext).load(item.getStore_logo()).into((ImageView) holder.getView(R.id.imageView));

            // The listener captures this row's Bean_1, so the callback gets the store bound here
            // until the row is bound again.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCall.onStoreClick(item);
                }
            });


        } else if (holder instanceof Mid_holder) {
            // A store's first service follows its head row.
            sign_mid_count = mList.get(position - 1) instanceof Bean_1 ? 1 : 2;
            // From the second mid row on, collapsed rows are hidden: no text, no tap, no height.
            if(sign_mid_count>=2 && !sign_is_show){
                // Both GONE and zero height are set, and the else branch restores both, because
                // the same holder may later be reused for a visible service row.
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
                holder.itemView.setOnClickListener(null);
            }else{
                // A store's first service always takes this branch, whatever sign_is_show is;
                // later services take it only while the flag is true.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                Mid_holder mHolder = (Mid_holder) holder;
                final Bean_2 item = (Bean_2) mList.get(position);

                // The price string is printed unchanged after the ¥ sign, and the sales count goes
                // in parentheses.
                mHolder.setText(R.id.textView11, "¥" + item.getShop_price())//服务价格
                        .setText(R.id.textView12, item.getService_name())//服务名称
                        .setText(R.id.textView5, "(已售" + item.getSales_count() + ")");//已售数量

                // Captures this row's Bean_2 for onServiceDetailsClick.
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCall.onServiceDetailsClick(item);
                    }
                });
            }

        } else if (holder instanceof End_holder) {
            // The end row is filled in only when its store has two or more services, that is a row
            // to hide; the row just before it is the store's last service.
            sign_mid_count = mList.get(position - 2) instanceof Bean_1 ? 1 : 2;
            // In lists from Convert a footer follows two or more services, so position - 2 is at
            // least 1 and holds a service; the count is then 2 and binding goes on.
            if(sign_mid_count<2){
                return;
            }
            End_holder mHolder = (End_holder) holder;
            // getItemViewType gives TYPE_END only for Bean_3, so the cast holds, and getText turns
            // a null label into an empty string.
            Bean_3 item = (Bean_3) mList.get(position);
            mHolder.setText(R.id.tv,item.getText());

            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is flipped first, then every row is rebound so each later service
                    // row runs its hide check again with the new value, then the new state goes to
                    // the callback; e.g. false becomes true and every store's services show.
                    sign_is_show=!sign_is_show;
                    notifyDataSetChanged();
                    mCall.onMoreShowHide(sign_is_show);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Head, service and footer rows are all counted together.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Convert adds only these three classes, so with the lists it builds the fallback 0 is not
        // returned.
        if (mList.get(position) instanceof Bean_1) {
            return TYPE_HEAD;
        } else if (mList.get(position) instanceof Bean_2) {
            return TYPE_MID;
        } else if (mList.get(position) instanceof Bean_3) {
            return TYPE_END;
        } else {
            return 0;
        }
    }

    /**
     * Replaces all rows and redraws the whole list; sign_is_show is kept, so an adapter that was
     * expanded shows the new data expanded too.
     */
    public void setNewData(IndexBean mData) {
        this.mList = Convert(mData);
        notifyDataSetChanged();
    }

    /**
     * Each result adds one Bean_1, then one Bean_2 per service, in the server's order, then a Bean_3
     * when it has a service row to hide.
     */
    private List<Object> Convert(IndexBean mData) {
        List<Object> mlist = new ArrayList<>();
        Bean_3 mBean3 ;
        // An empty result gives an empty list; a null one would throw NullPointerException in this
        // for-each.
        for (IndexBean.ResultBean mResultBean : mData.getResult()) {
            Bean_1 mBean1 = new Bean_1(mResultBean.getStore_id(), mResultBean.getStore_name(), mResultBean.getSc_id(),
                    mResultBean.getLongitude(), mResultBean.getLatitude(), mResultBean.getStore_logo(), mResultBean.getSc_name(),
                    mResultBean.getSales_count(), mResultBean.getDistance());
            mlist.add(mBean1);

            Bean_2 mBean2 ;
            // Services keep the server's order, and a store with no services still gets its head
            // row.
            for (IndexBean.ResultBean.ServiceBean mServiceBean : mResultBean.getService()) {
                mBean2 = new Bean_2(mServiceBean.getService_id(), mServiceBean.getService_name(), mServiceBean.getShop_price(), mServiceBean.getSales_count());
                mlist.add(mBean2);
            }
            mBean3 = new Bean_3();
            // Example: two services give [Bean_1, Bean_2, Bean_2, Bean_3 "查看更多" ("view more")],
            // while one service gives only [Bean_1, Bean_2]; a Bean_3 is made for every store but
            // added only in the first case.
            if (mResultBean.getService().size() >= 2) {
                mlist.add(mBean3.setText("查看更多"));
            }
        }
        return mlist;
    }

   //头
    public class Bean_1 {
        /**
         * Head row data copied field by field in Convert; binding reads only the name, category
         * name, sales count, distance and logo, while the ids and coordinates travel with the bean
         * to onStoreClick.
         */
        private int store_id;
        private String store_name;
        private int sc_id;
        private String longitude;
        private String latitude;
        private String store_logo;
        private String sc_name;
        private int sales_count;
        private int distance;

        /**
         * Package-private, so Convert creates the instances; as an inner class, each one also
         * holds a reference to its adapter.
         */
        Bean_1(int store_id, String store_name, int sc_id, String longitude, String latitude, String store_logo, String sc_name, int sales_count, int distance) {

            this.store_id = store_id;
            this.store_name = store_name;
            this.sc_id = sc_id;
            this.longitude = longitude;
            this.latitude = latitude;
            this.store_logo = store_logo;
            this.sc_name = sc_name;
            this.sales_count = sales_count;
            this.distance = distance;

        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public int getSc_id() {
            return sc_id;
        }

        public void setSc_id(int sc_id) {
            this.sc_id = sc_id;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        String getSc_name() {
            return sc_name;
        }

        public void setSc_name(String sc_name) {
            this.sc_name = sc_name;
        }

        int getSales_count() {
            return sales_count;
        }

        public void setSales_count(int sales_count) {
            this.sales_count = sales_count;
        }

        int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }

    //中
    public class Bean_2 {
        /**
         * Service row data copied from ServiceBean in Convert; the price stays a string as the
         * server sent it, and the whole bean is handed to onServiceDetailsClick.
         */
        private int service_id;
        private String service_name;
        private String shop_price;
        private int sales_count;

        public Bean_2(int service_id, String service_name, String shop_price, int sales_count) {
            this.service_id = service_id;
            this.service_name = service_name;
            this.shop_price = shop_price;
            this.sales_count = sales_count;
        }

        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getSales_count() {
            return sales_count;
        }

        public void setSales_count(int sales_count) {
            this.sales_count = sales_count;
        }
    }

    //尾
    public class Bean_3 {
        /**
         * Footer label, an empty string by default; getText also maps a null passed to setText to
         * an empty string, so the TextView always receives a string.
         */
        String text = "";

        public String getText() {
            return text == null ? "" : text;
        }

        public Bean_3 setText(String text) {
            this.text = text;
            return this;
        }
    }

    /**
     * The three holder subclasses add nothing to BaseViewHolder; they only mark a holder with its
     * row kind for the instanceof checks in onBindViewHolder.
     */
    class Head_holder extends BaseViewHolder {
        Head_holder(View view) {
            super(view);
        }
    }

    class Mid_holder extends BaseViewHolder {
        Mid_holder(View view) {
            super(view);
        }
    }

    class End_holder extends BaseViewHolder {
        End_holder(View view) {
            super(view);
        }
    }
}
