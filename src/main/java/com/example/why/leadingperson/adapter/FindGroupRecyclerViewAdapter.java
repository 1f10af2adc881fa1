/*
 * Feeds a RecyclerView with SportsGroup rows, optionally preceded by one header row. When isShow
 * is true, position 0 is the header and position p shows datas.get(p - 1), giving datas.size() + 1
 * rows; when it is false, positions map one to one. The header builds a four-column grid of
 * selectString options once, forwards picks to an OnItemClickListener and opens MyGroupsActivity
 * from two links. Item rows load a cover with Glide and report clicks through
 * OnRecyclerViewItemClick.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.MyGroupsActivity;
import com.example.why.leadingperson.bean.SportsGroup;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.lid.lib.LabelImageView;
import com.lid.lib.LabelView;

import java.util.List;

public class FindGroupRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May stay null; a header pick then only updates tv_type.
     */
    private OnItemClickListener mListener;
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private List<SportsGroup> datas;
    private List<String> selectString;
    private OnRecyclerViewItemClick onItemClick;

    public static final int TYPE_HEADER = 3;
    public static final int TYPE_NORMAL = 1;
    private boolean isShow = true;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public FindGroupRecyclerViewAdapter(Context ctx, List<SportsGroup> datas, List<String> selectString) {
        this.ctx = ctx;
        this.mLayoutInflater = LayoutInflater.from(this.ctx);
        this.datas = datas;
        this.selectString = selectString;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any other viewType returns null; getItemViewType only produces these two constants.
        switch (viewType) {
            case TYPE_HEADER:
                View view = mLayoutInflater.inflate(R.layout.item_reyclerview_sports_group_team_header, parent, false);
               // Kept for getHeaderView, which returns null until a header holder has been
               // created.
               headerView = view;
                return new HeaderViewHolder(view);
            case TYPE_NORMAL:
                View view1 = mLayoutInflater.inflate(R.layout.item_recyclerview_findgroup, parent, false);
                return new MyHolder(view1);
        }

        return null;
    }


    /**
     * 是否已经加载过数据
     */
    private boolean isLoaded = false;
    private View headerView;
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            // isLoaded belongs to the whole adapter and is never reset, so the filter grid, its
            // decoration and the tv_type toggle are set up only on the first header bind; later
            // header binds skip ahead to the two link listeners.
            if (!isLoaded){
               //选择标题头只初始化一次
                RadioSelectRecyclerviewAdapter radioSelectRecyclerviewAdapter = new RadioSelectRecyclerviewAdapter(ctx, selectString);
                // A pick goes to mListener first, and is then shown in tv_type in orange.
                radioSelectRecyclerviewAdapter.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String select, int id) {
                        if (mListener != null) {
                            mListener.onItemClick(select, id);
                        }
                        ((HeaderViewHolder) holder).tv_type.setText(select);
                        ((HeaderViewHolder) holder).tv_type.setTextColor(Color.parseColor("#f57900"));

                    }
                });
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Four columns per row, which the offsets below depend on: positions 0 to 3 form
                // the first row.
                headerViewHolder.rvSelect.setLayoutManager(new GridLayoutManager(ctx, 4));
                headerViewHolder.rvSelect.setAdapter(radioSelectRecyclerviewAdapter);
                ((HeaderViewHolder) holder).tv_type.setOnClickListener(new View.OnClickListener() {
                    // Tapping tv_type flips rg_select: VISIBLE becomes GONE, and any other state
                    // becomes VISIBLE.
                    @Override
                    public void onClick(View view) {
                                                ((HeaderViewHolder) holder).rg_select.setVisibility(((HeaderViewHolder) holder).rg_select.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
                headerViewHolder.rvSelect.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Offsets are chosen by layout position in the grid. Position 0 gets a
                        // 15dp left margin and positions 1 to 3 get 10dp, with position 3 also
                        // getting a 15dp right margin. Positions 4 to 6 get a 10dp top margin plus
                        // 10dp left.
                        int position = parent.getChildLayoutPosition(view);
                        //第二行上方边距
                        if (position == 4 || position == 5 || position == 6) {
                            outRect.top = DeviceUtil.dpToPx(ctx, 10);
                        }
                        if (position != 0) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);

                        } else {
                            outRect.left = DeviceUtil.dpToPx(ctx, 15);
                        }if (position == 3) {
                            outRect.right = DeviceUtil.dpToPx(ctx, 15);
                        }
                    }
                });

                isLoaded=true;
            }
            // The two link listeners sit outside the isLoaded guard and are attached on every
            // header bind.
            HeaderViewHolder holder1 = (HeaderViewHolder) holder;
            holder1. tv_myCreateGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ctx, MyGroupsActivity.class);
                    // MyGroupsActivity receives type 0 from tv_myCreateGroup and type 1 from
                    // tv_myJoinGroup; this is the only difference between the two listeners.
                    intent.putExtra("type", 0);
                    ctx.startActivity(intent);
                }
            });

            holder1. tv_myJoinGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ctx, MyGroupsActivity.class);
                    intent.putExtra("type", 1);
                    ctx.startActivity(intent);
                }
            });
            // Header rows return here, so the data lookup below never runs with position 0 while
            // isShow is true.
            return;
        }
        SportsGroup sportsGroup ;
        // Removes the header offset: with isShow true, position 1 reads datas.get(0); with it
        // false, position 0 reads datas.get(0).
        if (isShow) {
            sportsGroup = datas.get(position - 1);
        } else {
            sportsGroup=  datas.get(position);
        }
        if (holder instanceof  MyHolder ) {
            // is_chain values 1 and 2 show the cover in the LabelImageView and hide the plain
            // ImageView, and any other value does the reverse, so after a bind exactly one of the
            // two is visible.
            if (sportsGroup.getIs_chain() == 1 || sportsGroup.getIs_chain() == 2) {
                ((MyHolder) holder).iv_groupImage.setVisibility(View.GONE);
                ((MyHolder) holder).iv_groupImage_label.setVisibility(View.VISIBLE);
                // The cover path from getCover is appended to a fixed host prefix to form the load
                // address.
                Glide.with(ctx).load("http://mmd.example" + sportsGroup.getCover()).into(((MyHolder) holder).iv_groupImage_label);
            } else {
                ((MyHolder) holder).iv_groupImage.setVisibility(View.VISIBLE);
                ((MyHolder) holder).iv_groupImage_label.setVisibility(View.GONE);
                Glide.with(ctx).load("http://mmd.example" + sportsGroup.getCover()).into(((MyHolder) holder).iv_groupImage);
            }

            ((MyHolder) holder).tv_title.setText(sportsGroup.getName());
            ((MyHolder) holder).tv_lable.setText(sportsGroup.getCat_name());
            ((MyHolder) holder).tv_content.setText(sportsGroup.getSlogan());
            if (onItemClick != null) {
                ((MyHolder) holder).ll_item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the data index, not the adapter position: with the header shown,
                        // adapter position 3 is reported as 2. The second argument is always true
                        // here.
                        onItemClick.onItemClick(isShow?position - 1:position, true);
                    }
                });
            }

        }

    }

    @Override
    public int getItemCount() {
        // Five groups give six rows with the header and five without.
        return isShow ? datas.size() + 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShow) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_NORMAL;
        } else {
            return TYPE_NORMAL;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_groupImage)
        ImageView iv_groupImage;
        LabelView labelView;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_lable)
        TextView tv_lable;
        @BindView(R.id.tv_peopleCount)
        TextView tv_peopleCount;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ll_item_content)
        LinearLayout ll_item_content;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_groupImage_label)
        LabelImageView iv_groupImage_label;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * headerView
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myCreateGroup)
        TextView tv_myCreateGroup;
        @BindView(R.id.tv_myJoinGroup)
        TextView tv_myJoinGroup;
        @BindView(R.id.rv_select)
        RecyclerView rvSelect;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.rg_select)
        RadioGroup rg_select;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    public View getHeaderView() {
        return headerView;
    }

    public interface OnItemClickListener {
        void onItemClick(String select, int id);
    }

    /**
     * Only replaces the list reference; nothing here notifies the RecyclerView of the change.
     */
    public void upDateData(List<SportsGroup> newDatas) {
        this.datas = newDatas;
    }
    public void refreshData(){
        // Empties the current list in place, so the list object the caller passed to the
        // constructor or to upDateData is emptied as well.
        datas.clear();
    }

    public void setShow(boolean show) {
        // Changing the flag shifts every row's position mapping and the item count; nothing here
        // notifies the RecyclerView.
        isShow = show;
    }


}
