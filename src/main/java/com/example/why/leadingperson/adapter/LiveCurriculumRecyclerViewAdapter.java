/*
 * Drives a live curriculum list made of one header row followed by one row per LiveCurriculum.
 * getItemViewType returns TYPE_HEADER for position 0 and TYPE_NORMAL otherwise, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder either sets up the header or fills a row from
 * liveCurriculumList at position minus one. The header holds a four-column grid of selectString
 * categories; each pick updates the header label and is passed to mListener. The isLoaded flag
 * limits the grid setup to the first header bind in the adapter's life.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.live.MyLiveCenterActivity;
import com.example.why.leadingperson.bean.LiveCurriculum;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewHeaderItemClick;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class LiveCurriculumRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_NORMAL and TYPE_HEADER are the only view types handled; any other value makes
     * onCreateViewHolder return null.
     */
    public static final int TYPE_NORMAL = 1;
    private Context ctx;
    private List<LiveCurriculum> liveCurriculumList;
    private LayoutInflater mLayoutInflater;
    /**
     * Header view from the most recent TYPE_HEADER creation, exposed by getHeaderView; null until
     * the header is created.
     */
    private View headerView;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick;
    public static final int TYPE_HEADER = 3;
    /**
     * Set after the first header bind, so later binds do not build a new grid adapter or stack
     * another item decoration on rvSelect.
     */
    private boolean isLoaded = false;
    /**
     * Category labels shown in the header grid, in grid order.
     */
    private List<String> selectString;
    private OnItemClickListener mListener;


    public LiveCurriculumRecyclerViewAdapter(Context ctx, List<LiveCurriculum> liveCurriculumList, List<String> selectString) {
        this.ctx = ctx;
        this.mLayoutInflater = LayoutInflater.from(this.ctx);
        this.liveCurriculumList = liveCurriculumList;
        this.selectString = selectString;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_reyclerview_live_curriculum_header, parent, false);
                mHolder = new HeaderViewHolder(headerView);
                break;
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_live_curriculum, parent, false);
                mHolder = new MyHolder(view);
                break;
            default:
                break;
        }
        return mHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            // Everything inside runs once per adapter; the live-center click handler below is
            // attached again on every header bind.
            if (!isLoaded) {

                final RadioSelectRecyclerviewAdapter adapter = new RadioSelectRecyclerviewAdapter(ctx, selectString);
                adapter.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String type, int position) {
                        // The inner position is the category's index in the grid, not the outer
                        // adapter position. The pick is forwarded first, then shown in tv_type in
                        // orange.
                        if (mListener != null) {
                            mListener.onItemClick(type, position);
                        }
                        ((HeaderViewHolder) holder).tv_type.setText((type));
                        ((HeaderViewHolder) holder).tv_type.setTextColor(Color.parseColor("#f57900"));
                    }
                });

                ((HeaderViewHolder) holder).rvSelect.setLayoutManager(new GridLayoutManager(ctx, 4));
                ((HeaderViewHolder) holder).rvSelect.setAdapter(adapter);
                ((HeaderViewHolder) holder).tv_type.setOnClickListener(new View.OnClickListener() {
                    // Each tap on the type label toggles rg_select between VISIBLE and GONE.
                    @Override
                    public void onClick(View v) {
                        ((HeaderViewHolder) holder).rg_select.setVisibility(((HeaderViewHolder) holder).rg_select.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });

                ((HeaderViewHolder) holder).rvSelect.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Spacing assumes four columns. Positions 4 to 6, on the second row, get a
                        // 10 dp top gap. Position 0 gets a 15 dp left inset and every other item
                        // 10 dp. Position 3, last on the first row, also gets 15 dp on the right.
                        // Example: position 5 gets top 10 dp and left 10 dp, while position 7 gets
                        // only the 10 dp left gap.
                        int position = parent.getChildLayoutPosition(view);
                        switch (position) {
                            case 4:
                            case 5:
                            case 6:
                                outRect.top = DeviceUtil.dpToPx(ctx, 10);
                                break;
                            default:
                                break;
                        }
                        if (position != 0) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);
                        } else {
                            outRect.left = DeviceUtil.dpToPx(ctx, 15);
                        }
                        if (position == 3) {
                            outRect.right = DeviceUtil.dpToPx(ctx, 15);
                        }
                    }
                });

                isLoaded = true;
            }

            //我的直播中心
            ((HeaderViewHolder) holder).tv_myLiveCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ctx.startActivity(new Intent(ctx, MyLiveCenterActivity.class));
                }
            });

            return;
        }

        if (holder instanceof MyHolder) {
            // The header takes position 0, so adapter position 1 reads list index 0.
            LiveCurriculum liveCurriculum = liveCurriculumList.get(position - 1);
            String imgUrl = "http://media.example" + liveCurriculum.getLog_pic();
            // The cover URL is the media host prefix plus log_pic, loaded with 4 passed as the
            // corner rounding value.
            ImageUtil.loadRoundImage(ctx.getApplicationContext(), imgUrl, ((MyHolder) holder).iv_cover, 4);
            ((MyHolder) holder).tv_name.setText(liveCurriculum.getTitle());
            ((MyHolder) holder).tv_price.setText("￥" + liveCurriculum.getPrice());
        }
        // Reached only for row holders, because the header branch has already returned; the
        // listener receives the list index, position minus one.
        if (onRecyclerViewItemClick != null) {
            ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClick.onItemClick(position - 1, false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One extra for the header, so an empty list still gives one row.
        return liveCurriculumList.size() + 1;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * RecyclerView.ViewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myLiveCenter)
        TextView tv_myLiveCenter;
        @BindView(R.id.rv_select)
        RecyclerView rvSelect;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.rg_select)
        RadioGroup rg_select;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }
    }


    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void setOnRecyclerViewHeaderItemClick(OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick) {
        this.onRecyclerViewHeaderItemClick = onRecyclerViewHeaderItemClick;
    }

    /**
     * Null until onCreateViewHolder has built a header.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter so the rows redraw.
     */
    public void upDateData(List<LiveCurriculum> liveCurriculumList) {
        this.liveCurriculumList = liveCurriculumList;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; every other position is a curriculum row.
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    /**
     * Receives the category label picked in the header grid and its index in that grid.
     */
    public interface OnItemClickListener {
        void onItemClick(String type, int position);
    }

}
