/*
 * Feeds a RecyclerView with one header row followed by one row per Identity, so adapter position 0
 * is the header and position p shows datas.get(p - 1). getItemViewType picks the type from the
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder either wires the
 * header or fills an identity row. The header holds a nested three-column grid of selectString
 * choices; a tap there goes to the listener from setOnItemClickListener and writes the chosen name
 * into tv_type. Taps on identity rows go to the OnRecyclerViewItemClick with the data index, not
 * the adapter position.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.MyHealthCenterActivity;
import com.example.why.leadingperson.activity.health.MyHealthMainActivity;
import com.example.why.leadingperson.bean.Identity;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class HealthGroupRecyclerViewAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<Identity> datas;
    private LayoutInflater mLayoutInflater;
    /**
     * Row-tap callback for identity rows, set through setOnRecyclerViewItemClickListenler.
     */
    private OnRecyclerViewItemClick onItemClick;
    /**
     * Callback for choices in the header's nested grid, set through setOnItemClickListener; it may
     * stay null.
     */
    private OnItemClickListener mListener;
    private List<String> selectString;
    /**
     * Adapter-wide flag, set after the first header bind, so the nested grid setup in
     * onBindViewHolder runs once per adapter, not once per header holder.
     */
    private boolean isLoaded = false;
    /**
     * Overwritten each time a header holder is inflated; getHeaderView returns the latest one.
     */
    private View headerView;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 3;

    /**
     * Both lists are kept by reference. The inflater is built once from ctx and reused for both
     * layouts.
     */
    public HealthGroupRecyclerViewAdapter(Context ctx, List<Identity> datas,List<String> selectString) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.datas = datas;
        this.selectString = selectString;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = null;
        switch (viewType) {
            case TYPE_NORMAL:
                view = mLayoutInflater.inflate(R.layout.item_recyclerview_healthgroup, viewGroup, false);
                return new MyHolder(view);
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_health_service_header, viewGroup, false);
                return new HeaderViewHolder(headerView);
            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            // Attaches the nested adapter, grid layout, tv_type toggle and item spacing only on
            // the first header bind. The two shortcut listeners further down are set on every
            // header bind.
            if (!isLoaded) {
                // The nested grid's choices come from the selectString list given to the
                // constructor.
                final RadioSelectRecyclerviewAdapter adapter = new RadioSelectRecyclerviewAdapter(ctx, selectString);
                adapter.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String name, int position) {
                        // The outer listener is optional. tv_type still shows the chosen name in
                        // orange when none is set.
                        if (mListener != null){
                            mListener.onItemClick(name,position);
                        }
                        ((HeaderViewHolder) holder).tv_type.setText(name);
                        ((HeaderViewHolder) holder).tv_type.setTextColor(Color.parseColor("#f57900"));
                    }
                });

                ((HeaderViewHolder) holder).rvSelect.setLayoutManager(new GridLayoutManager(ctx, 3));
                ((HeaderViewHolder) holder).rvSelect.setAdapter(adapter);

                ((HeaderViewHolder) holder).tv_type.setOnClickListener(new View.OnClickListener() {
                    // Each tap on tv_type flips rg_select between VISIBLE and GONE. A starting
                    // state of INVISIBLE counts as not visible, so it becomes VISIBLE.
                    @Override
                    public void onClick(View v) {
                        ((HeaderViewHolder) holder).rg_select.setVisibility(((HeaderViewHolder) holder).rg_select.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                    }
                });
                ((HeaderViewHolder) holder).rvSelect.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Spacing follows the three-span grid set above. Positions 1, 4 and 7 get
                        // 10dp on both sides; 0, 3 and 6 get 15dp on the left; every other
                        // position gets 15dp on the right. For example, position 5 gets right =
                        // 15dp plus the top gap below.
                        int pos = parent.getChildLayoutPosition(view);

                        if (pos == 1 || pos == 4 || pos == 7) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);
                            outRect.right = DeviceUtil.dpToPx(ctx, 10);
                        } else if (pos == 0 || pos == 3 || pos == 6) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 15);
                        } else {
                            outRect.right = DeviceUtil.dpToPx(ctx, 15);
                        }
                        // With three items per row, pos > 2 means the second row onward, so the
                        // first row has no top gap.
                        if (pos > 2){
                            outRect.top = DeviceUtil.dpToPx(ctx,10);
                        }
                    }
                });
                isLoaded = true;
            }


            ((HeaderViewHolder) holder).tv_myGroupCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both header shortcuts start activities straight from ctx with a plain
                    // Intent.
                    ctx.startActivity(new Intent(ctx, MyHealthCenterActivity.class));
                }
            });


            ((HeaderViewHolder) holder).ll_application_service_identity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.startActivity(new Intent(ctx, MyHealthMainActivity.class));
                }
            });
        } else {
            // Rows after the header are shifted by one: adapter position 3 reads datas.get(2). The
            // Identity is fetched before the holder type is checked, so position must lie in
            // 1..datas.size().
            Identity identity = datas.get(position-1);
            if (holder instanceof HealthGroupRecyclerViewAdapter.MyHolder) {
                // The image URL is built by plain concatenation of the fixed prefix and head_img,
                // with no separator added.
                String url = "http://images.example" + identity.getHead_img();

                ImageUtil.loadCirclePic(ctx, url, ((MyHolder) holder).iv_healthImage);
                // The row click listener is attached only if an OnRecyclerViewItemClick was
                // already set at bind time. Setting it later affects only rows bound afterwards.
                if (onItemClick != null) {
                    ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured when the row is bound, so the callback gets
                            // that bind's data index, position - 1, with true as the second
                            // argument.
                            onItemClick.onItemClick(position-1, true);
                        }
                    });
                }
                ((MyHolder) holder).tv_health_name.setText(identity.getReal_name());
                ((MyHolder) holder).tv_health_id.setText(" ID:" + identity.getId());

                // Any sex_id other than 1, including 0, gets the R.mipmap.sex_woman background.
                if (identity.getSex_id() == 1) {
                    ((MyHolder) holder).iv_health_sex.setBackgroundResource(R.mipmap.sex_man);
                } else {
                    ((MyHolder) holder).iv_health_sex.setBackgroundResource(R.mipmap.sex_woman);
                }


                ((MyHolder) holder).tv_cat_name.setText(identity.getIdentity_name());

                ((MyHolder) holder).tv_order_num.setText("接单(" + identity.getOrder_num() + ")");
                ((MyHolder) holder).tv_qualification.setText(identity.getQualification());
                ((MyHolder) holder).tv_hobby.setText(identity.getHobby());

                //设置价格时分类型
                int identityType = identity.getIdentity_id();
                // The price is built as HTML and rendered through Html.fromHtml, so the font tags
                // set the colors and <br> splits it onto two lines.
                StringBuffer priceBuf = new StringBuffer();
                priceBuf.append("线上咨询:");
                double xscost = identity.getConsulting_price();
                double xxcost = identity.getService_price();
                // identity_id decides which prices appear and with which unit suffix.
                // consulting_price and service_price are read up front for every case.
                switch (identityType) {
                    // Ids 1, 4, 5 and 8 always show the online part as 免费, whatever
                    // consulting_price holds. Only service_price is checked.
                    case 1:
                    case 4:
                    case 5:
                    case 8:
                        priceBuf.append("<font color='#f57900'>免费 </font>");
                        priceBuf.append("<br>");
                        priceBuf.append("线下服务:");
                        // A price shows as 免费 only when it is exactly 0; any other value, negative
                        // included, is printed.
                        if (xxcost == 0) {
                            priceBuf.append("<font color='#f57900'>免费</font>");
                        } else {
                            // The double is concatenated directly, so a price of 50 prints as
                            // ￥50.0/次.
                            priceBuf.append("<font color='#fba600'>￥" + xxcost + "/次</font>");
                        }
                        break;
                    // Ids 2 and 3 show both prices. For example, consulting 30.0 and service 0
                    // render 线上咨询:￥30.0/24h, a line break, then 线下服务:免费.
                    case 2:
                    case 3:
                        if (xscost == 0) {
                            priceBuf.append("<font color='#f57900'>免费 </font>");
                        } else {
                            priceBuf.append("<font color='#f57900'>￥" + xscost + "/24h</font>");
                        }
                        priceBuf.append("<br>");
                        priceBuf.append("线下服务:");
                        if (xxcost == 0) {
                            priceBuf.append("<font color='#f57900'>免费</font>");
                        } else {
                            priceBuf.append("<font color='#fba600'>￥" + xxcost + "/次</font>");
                        }
                        break;
                    // Id 6 shows only the online line, priced per 24h, with no offline line.
                    case 6:
                        if (xscost == 0) {
                            priceBuf.append("<font color='#f57900'>免费 </font>");
                        } else {
                            priceBuf.append("<font color='#f57900'>￥" + xscost + "/24h</font>");
                        }
                        break;
                    // Every other id, 7 included, also shows only the online line, but priced per
                    // hour.
                    default:
                        if (xscost == 0) {
                            priceBuf.append("<font color='#f57900'>免费 </font>");
                        } else {
                            priceBuf.append("<font color='#f57900'>￥" + xscost + "/h</font>");
                        }
                        break;
                }

                ((MyHolder) holder).tv_price.setText(Html.fromHtml(priceBuf.toString()));
            }
        }


    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still yields one row.
        return datas.size()+1;
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        onItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_healthImage)
        ImageView iv_healthImage;
        @BindView(R.id.tv_health_name)
        TextView tv_health_name;
        @BindView(R.id.tv_health_id)
        TextView tv_health_id;
        @BindView(R.id.iv_health_sex)
        ImageView iv_health_sex;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;
        @BindView(R.id.tv_order_num)
        TextView tv_order_num;
        @BindView(R.id.tv_qualification)
        TextView tv_qualification;
        @BindView(R.id.tv_hobby)
        TextView tv_hobby;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myGroupCenter)
        TextView tv_myGroupCenter;
        @BindView(R.id.ll_application_service_identity)
        LinearLayout ll_application_service_identity;
        @BindView(R.id.rv_select)
        RecyclerView rvSelect;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.rg_select)
        RadioGroup rg_select;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(String type, int position);
    }

    /**
     * Returns the header most recently inflated by onCreateViewHolder, or null before any header
     * holder exists.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Only swaps the list reference. No notify call is made here, so the RecyclerView is not told
     * that rows changed.
     */
    public void upDateData(List<Identity> newDatas){
        this.datas = newDatas;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an identity row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
}
