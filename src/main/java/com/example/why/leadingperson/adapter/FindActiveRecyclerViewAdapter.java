/*
 * Feeds a RecyclerView with an optional header row followed by one row per activity in actList.
 * While isShow is true, position 0 is the header and every later position maps to actList index
 * position minus one. The header carries a four-column grid of select options, a type label that
 * toggles a radio group, and two entry texts. Each activity row shows a cover image, text fields,
 * a status label, a price and a horizontal strip of avatars. Clicks are passed outward through
 * three listeners, and those setters must be called before rows are bound, because listeners are
 * attached only during binding.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewHeaderItemClick;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class FindActiveRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder handles only these two and
     * returns null for any other value.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 3;
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private List<GroupDetails.ActBean> actList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    /**
     * Holds the last inflated header view, or null until a header holder has been created.
     */
    private View headerView;
    /**
     * When true, one extra item is counted and position 0 becomes the header.
     */
    private boolean isShow = true;
    private OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick;
    /**
     * Becomes true after the first header bind, so the select grid setup runs once per adapter
     * rather than once per bind.
     */
    private boolean isLoaded = false;
    private List<String> selectString;

    public FindActiveRecyclerViewAdapter(Context ctx, List<GroupDetails.ActBean> actList, List<String> selectString) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.actList = actList;
        this.selectString = selectString;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_sports_group_main_active, parent, false);
                return new MyHolder(view);
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_reyclerview_sports_group_active_header, parent, false);
                return new HeaderViewHolder(headerView);
            default:
                return null;
        }

    }

    /**
     * One decoration instance is shared by every row's avatar strip. Each avatar except the first
     * gets a left offset of dp2px(ctx, -7), so neighbours overlap: position 0 keeps its offset,
     * while position 1 and later are pulled 7 dp left. Bind removes it before adding it again, so
     * a reused rv_icon never holds it twice.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildLayoutPosition(view);
            if (position != 0) {
                outRect.left = CompanyUtil.dp2px(ctx, -7);
            }
        }
    };

    private OnItemClickListener mListener;

    /**
     * Receives the text and position chosen in the header's select grid.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String selectSt, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof HeaderViewHolder) {
            // The select adapter, its grid layout, the tv_type toggle and the spacing decoration
            // are set up only on this first pass; skipping them later keeps decorations from
            // stacking on rvSelect.
            if (!isLoaded) {
                final RadioSelectRecyclerviewAdapter adapter = new RadioSelectRecyclerviewAdapter(ctx, selectString);
                adapter.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String selectSt, int position) {
                        // The outer listener is told first, and then tv_type shows the chosen text
                        // in an orange highlight.
                        if (mListener != null) {
                            mListener.onItemClick(selectSt, position);
                        }
                        ((HeaderViewHolder) viewholder).tv_type.setText(selectSt);
                        ((HeaderViewHolder) viewholder).tv_type.setTextColor(Color.parseColor("#f57900"));
                    }
                });
                ((HeaderViewHolder) viewholder).rvSelect.setLayoutManager(new GridLayoutManager(ctx, 4));
                ((HeaderViewHolder) viewholder).rvSelect.setAdapter(adapter);
                ((HeaderViewHolder) viewholder).tv_type.setOnClickListener(new View.OnClickListener() {
                    // Clicking tv_type switches rg_select between VISIBLE and GONE.
                    @Override
                    public void onClick(View v) {
                        ((HeaderViewHolder) viewholder).rg_select.setVisibility(((HeaderViewHolder) viewholder).rg_select.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
                ((HeaderViewHolder) viewholder).rvSelect.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // With four columns, positions 0 to 3 form the first row and 4 to 6 start
                        // the second. Those three get a 10 dp top gap. Position 0 gets a 15 dp
                        // left margin and every other cell gets 10 dp. Position 3, the last cell
                        // of row one, also gets a 15 dp right margin.
                        int itemPosition = parent.getChildLayoutPosition(view);
                        if (itemPosition == 4 || itemPosition == 5 || itemPosition == 6) {
                            outRect.top = DeviceUtil.dpToPx(ctx, 10);
                        }
                        if (itemPosition != 0) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);
                        } else {
                            outRect.left = DeviceUtil.dpToPx(ctx, 15);
                        }
                        if (itemPosition == 3) {
                            outRect.right = DeviceUtil.dpToPx(ctx, 15);
                        }
                    }
                });
                // Set only after the one-time setup, so any later header bind goes straight to the
                // click wiring below.
                isLoaded = true;
            }
            // The two entry clicks are wired only if the header callback was set before this bind;
            // they report 0 for tv_myCreateActive and 1 for tv_myJoinActive.
            if (onRecyclerViewHeaderItemClick != null) {
                ((HeaderViewHolder) viewholder).tv_myCreateActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewHeaderItemClick.onItemClick(0);
                    }
                });
                ((HeaderViewHolder) viewholder).tv_myJoinActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewHeaderItemClick.onItemClick(1);
                    }
                });
            }
        } else {
            // the header takes position 0 while it is shown
            int pos = isShow ? position - 1 : position;
            // Example: with the header shown, position 3 reads actList index 2; with it hidden,
            // position 3 reads index 3.
            final GroupDetails.ActBean actBean = actList.get(pos);
            // The cover path from the bean is appended to a fixed host prefix, and Glide loads the
            // result into iv_cover.
            DrawableTypeRequest<String> load = Glide.with(ctx)
                    .load("http://app.example" + actBean.getCover());
            load.into(((MyHolder) viewholder).iv_cover);
            ((MyHolder) viewholder).tv_cat_name.setText(actBean.getCat_name().toString());
            ((MyHolder) viewholder).tv_name.setText(actBean.getName());
            // Builds "time: scope start-end  specific start-end  " with two spaces between the
            // parts and at the end.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("时间：" + actBean.getScope_start_time() + "-" + actBean.getScope_end_time())
                    .append("  ").append(actBean.getSpecific_start_time() + "-" + actBean.getSpecific_end_time())
                    .append("  ");
            ((MyHolder) viewholder).tv_active_time.setText(stringBuffer.toString());
            ((MyHolder) viewholder).tv_address.setText("地点：" + actBean.getAddress());
            ((MyHolder) viewholder).tv_count.setText("等" + actBean.getCount() + "人已参与");
            ((MyHolder) viewholder).rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
            ((MyHolder) viewholder).rv_icon.setAdapter(new SportsGroupMainIconRecyclerViewAdapter(ctx, actBean.getHead_img()));
            ((MyHolder) viewholder).rv_icon.removeItemDecoration(itemDecoration);
            ((MyHolder) viewholder).rv_icon.addItemDecoration(itemDecoration);
            // The row reports its activity id and false to the item callback; if the callback is
            // not yet set, the row gets no click listener on this bind.
            if (onRecyclerViewItemClick != null) {
                ((MyHolder) viewholder).ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewItemClick.onItemClick(actBean.getActivity_id(), false);
                    }
                });
            }
            String state = "";
            // Status codes 0, 1 and 2 map to signup open, signup closed and activity ended; any
            // other code leaves the label empty.
            switch (actBean.getStatus()) {
                case 0:
                    state = "正在报名";
                    break;
                case 1:
                    state = "报名截止";
                    break;
                case 2:
                    state = "活动结束";
                    break;
            }
            ((MyHolder) viewholder).tv_active_state.setText(state);
            // Only a price exactly equal to zero shows the free label; any other value is printed
            // with a per-person suffix, e.g. 25.0 gives "25.0元/人".
            if (actBean.getPrice() == 0.00) {
                ((MyHolder) viewholder).tv_price.setText("免费");
            } else {
                ((MyHolder) viewholder).tv_price.setText(actBean.getPrice() + "元/人");
            }
        }


    }

    @Override
    public int getItemCount() {
        // Example: five activities with the header shown give six items, and give five when it is
        // hidden.
        return isShow ? actList.size() + 1 : actList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 while isShow is true is a header; every other position is a normal row.
        if (isShow) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Must be set before rows are bound, because listeners are attached in onBindViewHolder.
     */
    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind through the MyHolder
     * binding class.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_icon)
        RecyclerView rv_icon;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_active_time)
        TextView tv_active_time;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_active_state)
        TextView tv_active_state;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder; its fields are filled by the HeaderViewHolder binding class when
     * ButterKnife.bind runs.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myCreateActive)
        TextView tv_myCreateActive;
        @BindView(R.id.tv_myJoinActive)
        TextView tv_myJoinActive;
        @BindView(R.id.rv_select)
        RecyclerView rvSelect;
        @BindView(R.id.rg_select)
        RadioGroup rg_select;
        @BindView(R.id.tv_type)
        TextView tv_type;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Like the row listener, this must be set before the header is bound, or the two entry texts
     * stay without click handlers.
     */
    public void setOnRecyclerViewHeaderItemClick(OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick) {
        this.onRecyclerViewHeaderItemClick = onRecyclerViewHeaderItemClick;
    }

    /**
     * Returns the most recently inflated header, or null if no header holder has been created.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Only swaps the list reference and sends no change notice, so the caller must notify the
     * adapter before the new rows appear.
     */
    public void upDateData(List<GroupDetails.ActBean> actList) {
        this.actList = actList;
    }

    /**
     * Changes both the item count and the position offset without notifying, so a notify call must
     * follow for the list to match.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
