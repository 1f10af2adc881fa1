/*
 * Shows a list of live streams beneath one header row in a RecyclerView. Position 0 is always the
 * header, and positions 1..n map to otherLiveList indexes 0..n-1, so getItemCount adds one and
 * onBindViewHolder subtracts one. The header holds a four-column grid of subjects taken from
 * selectString. A pick is forwarded to OnItemClickListener and written into the header's type
 * label. Row taps report the list index to OnRecyclerViewItemClick, and the header's live-centre
 * label opens MyLiveCenterActivity.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.live.MyLiveCenterActivity;
import com.example.why.leadingperson.bean.OtherLive;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewHeaderItemClick;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.view.MyRoundImageView;

import java.util.List;

/**
 * 直播界面的recyclerView适配器
 */
public class LiveRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used for inflating, image loading, dp conversion and starting activities.
     */
    private Context ctx;
    private List<OtherLive> otherLiveList;
    private LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick;

    //Header
    private View headerView;
    /**
     * Subject labels handed to the header's selection grid. They are read only during the first
     * header bind.
     */
    private List<String> selectString;
    /**
     * Guards the one-time setup of the header grid. Without it, rebinding the header would create
     * a new inner adapter and stack another item decoration, which would add the offsets twice.
     * The flag is kept per adapter, not per holder.
     */
    private boolean isLoaded = false;

    /**
     * Receives subject picks from the header grid as a title and its position in the grid.
     */
    private LiveRecyclerViewAdapter.OnItemClickListener mListener;
    public interface OnItemClickListener {
        void onItemClick(String type,int i);
    }

    public void setOnItemClickListener(LiveRecyclerViewAdapter.OnItemClickListener mListener){
        this.mListener = mListener;
    }

    /**
     * Both lists are stored by reference, so later changes to them made through the caller's lists
     * show up here.
     */
    public LiveRecyclerViewAdapter(Context context, List<OtherLive> otherLiveList,List<String> selectString) {
        this.ctx = context;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.otherLiveList = otherLiveList;
        this.selectString = selectString;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_NORMAL or TYPE_HEADER, so exactly one of these cases
        // applies.
        switch (viewType) {
            case TYPE_NORMAL:{
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_other_live, parent, false);
                MyHolder myHolder = new MyHolder(view);
                return myHolder;
            }
            case TYPE_HEADER:{
                // The inflated header is also kept in headerView so that getHeaderView can return
                // it. Each new header holder overwrites it.
                headerView = mLayoutInflater.inflate(R.layout.item_reyclerview_live_curriculum_header,parent,false);
                return new HeaderViewHolder(headerView);
            }
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Header branch. The grid setup runs once, but the live-centre click listener is
        // reattached on every bind.
        if (holder instanceof HeaderViewHolder){
            if (!isLoaded){
                RadioSelectRecyclerviewAdapter adapter = new RadioSelectRecyclerviewAdapter(ctx,selectString);
                adapter.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String title,int position) {
                        if (mListener != null){
                            mListener.onItemClick(title,position);
                        }
                        ((HeaderViewHolder) holder).tv_type.setText(title);
                        ((HeaderViewHolder) holder).tv_type.setTextColor(Color.parseColor("#f57900"));
                    }
                });
                ((HeaderViewHolder) holder).rvSelect.setLayoutManager(new GridLayoutManager(ctx, 4));
                ((HeaderViewHolder) holder).rvSelect.setAdapter(adapter);
                //点击选择课程科目
                ((HeaderViewHolder) holder).tv_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HeaderViewHolder) holder).rg_select.setVisibility(View.VISIBLE == ((HeaderViewHolder) holder).rg_select.getVisibility() ? View.GONE : View.VISIBLE);
                    }
                });
                ((HeaderViewHolder) holder).rvSelect.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Offsets depend on the item's position in the inner grid. Position 0 gets
                        // 15dp on the left, positions 1 and 2 get 10dp on the left, and position 3
                        // gets 10dp on the left and 15dp on the right. With six subjects,
                        // positions 4 and 5 on the second row get no extra offset.
                        int pos = parent.getChildLayoutPosition(view);
                        if (pos == 0){
                            outRect.left = DeviceUtil.dpToPx(ctx,15);
                        }else if (pos == 1){
                            outRect.left = DeviceUtil.dpToPx(ctx,10);
                        }else if (pos == 2){
                            outRect.left = DeviceUtil.dpToPx(ctx,10);
                        }else if (pos == 3){
                            outRect.left = DeviceUtil.dpToPx(ctx,10);
                            outRect.right = DeviceUtil.dpToPx(ctx,15);
                        }
                    }
                });
                isLoaded = true;
            }
            ((HeaderViewHolder) holder).tv_myLiveCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ctx.startActivity(new Intent(ctx, MyLiveCenterActivity.class));
                }
            });
            // Returning here keeps the header out of the row code below, whose cast to MyHolder
            // would fail for it.
            return;
        }
        if (holder instanceof MyHolder){
            // Adapter position 1 reads list index 0, because position 0 is taken by the header.
            OtherLive otherLive = otherLiveList.get(position - 1);
            // The cover path from the bean is appended to a fixed host prefix. Glide is given the
            // application context.
            Glide.with(ctx.getApplicationContext()).load("http://media.example" + otherLive.getCover()).
                    into(((MyHolder) holder).iv_icon);
            ((MyHolder) holder).tv_user_name.setText(otherLive.getUser_name());
            ((MyHolder) holder).tv_status.setText("直播中");
            ((MyHolder) holder).tv_title.setText(otherLive.getTitle());
            // Type 2 gets its own label. Type 1 and every other value share the same label.
            if (otherLive.getType() == 1){
                ((MyHolder) holder).tv_type.setText("私教");
            }else if (otherLive.getType() == 2){
                ((MyHolder) holder).tv_type.setText("公益");
            }
            else{
                ((MyHolder) holder).tv_type.setText("私教");
            }

        }
        // Only rows reach this point. The reported index is position - 1, so tapping adapter
        // position 3 reports list item 2, with false as the second argument. A callback set later
        // applies only to rows bound after that.
        if (onRecyclerViewItemClick != null){
            ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewItemClick.onItemClick(position -1,false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header alone.
        return otherLiveList.size() + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        MyRoundImageView iv_icon;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_type)
        TextView tv_type;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void setOnRecyclerViewHeaderItemClick(OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick){
        this.onRecyclerViewHeaderItemClick = onRecyclerViewHeaderItemClick;
    }

    /**
     * Null until the first header holder has been created.
     */
    public View getHeaderView(){
        return headerView;
    }

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 3;
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so a list with n entries has n + 1 positions.
        if (position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
    class HeaderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_myLiveCenter)
        TextView tv_myLiveCenter;
        @BindView(R.id.rv_select)
        RecyclerView rvSelect;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.rg_select)
        RadioGroup rg_select;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Replaces the list reference only. getItemCount and row binding read the new list from then
     * on.
     */
    public void upDateData(List<OtherLive> otherLiveList){
        this.otherLiveList = otherLiveList;
    }


}
