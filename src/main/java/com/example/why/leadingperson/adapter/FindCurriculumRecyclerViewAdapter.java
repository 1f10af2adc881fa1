/*
 * Feeds a RecyclerView with course rows that can be preceded by an optional header. When isShow is
 * true, position 0 becomes the header and every later position maps to list index position - 1;
 * otherwise positions map to list indices directly. The header carries a four-column category grid
 * whose picks are forwarded to mListener, plus two labels whose clicks go to the header callback.
 * Each row fills its labels from a CouBean, loads the cover with Glide, and shows participant
 * avatars in a horizontal list that overlaps them through a shared decoration.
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

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewHeaderItemClick;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class FindCurriculumRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    //头布局点击，查看我的创建和我的报名
    private OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick;
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private List<GroupDetails.CouBean> couBeanList;

    /**
     * Set only by setVisibel. Once true, every row bound afterwards forces its status label
     * visible.
     */
    private boolean isVisibleState = false;
    //是否显示头布局
    private boolean isShow = true;
    /**
     * These category labels are used only to build the header's selection grid.
     */
    private List<String> selectString;
    /**
     * Receives a category pick from the header grid, together with its position in that grid.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {//设置监听事件
        this.mListener = listener;
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 3;
    /**
     * Holds the most recently inflated header view. It stays null until a header holder has been
     * created.
     */
    private View headerView;
    //是否加载完成过
    private boolean isLoaded = false;

    public FindCurriculumRecyclerViewAdapter(Context ctx, List<GroupDetails.CouBean> couBeanList,
                                             List<String> selectString) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.couBeanList = couBeanList;
        this.selectString=selectString;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only the two declared codes arrive here.
        switch (viewType) {
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_reyclerview_sports_group_curriculum_header,parent,false);
                return new HeaderViewHolder(headerView);
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_sports_group_main_curriculum, parent, false);
                return new MyHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This branch runs only when isShow is true, because that is the only case where position
        // 0 yields a header holder.
        if(holder instanceof HeaderViewHolder){
            //头布局 创建和参与
            if(!isLoaded){
                // The isLoaded guard builds the grid, its listeners and its spacing decoration
                // only once. Item decorations accumulate, so rebinding without the guard would
                // stack offsets again on every bind.
                RadioSelectRecyclerviewAdapter rs=new RadioSelectRecyclerviewAdapter(ctx,selectString);
                rs.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String value, int position) {
                        // The listener is notified first, then tv_type shows the chosen value in
                        // orange.
                        if(mListener!=null){
                            mListener.onItemClick(value,position);
                        }
                        ((HeaderViewHolder) holder).tv_type.setText(value);
                        ((HeaderViewHolder) holder).tv_type.setTextColor(Color.parseColor("#f57900"));
                    }
                });
                ((HeaderViewHolder)holder).rvSelect.setLayoutManager(new GridLayoutManager(ctx, 4));
                ((HeaderViewHolder)holder).rvSelect.setAdapter(rs);
                ((HeaderViewHolder)holder).tv_type.setOnClickListener(new View.OnClickListener() {
                    // Tapping tv_type toggles rg_select between VISIBLE and GONE.
                    @Override
                    public void onClick(View v) {
                        ((HeaderViewHolder)holder).rg_select.setVisibility(((HeaderViewHolder)holder).rg_select.getVisibility() ==View.VISIBLE?View.GONE:View.VISIBLE);
                    }
                });
                ((HeaderViewHolder)holder).rvSelect.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Offsets use the child's layout position in the four-column grid. For
                        // example, position 0 gets a 15dp left inset, positions 1 to 3 get 10dp,
                        // position 3 also gets a 15dp right inset, and positions 4 to 6 get an
                        // extra 10dp on top.
                        int itemPosition = parent.getChildLayoutPosition(view);
                        if (itemPosition == 4 || itemPosition == 5 || itemPosition == 6) {
                            outRect.top = DeviceUtil.dpToPx(ctx, 10);
                        }
                        if (itemPosition != 0) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);
                        } else {
                            outRect.left = DeviceUtil.dpToPx(ctx, 15);
                        }
                        if(itemPosition==3){
                            outRect.right=DeviceUtil.dpToPx(ctx, 15);
                        }

                    }
                });
                isLoaded=true;

            }
            // The labels get listeners only if the header callback was set before this bind. "My
            // created" reports 0 and "my joined" reports 1.
            if (onRecyclerViewHeaderItemClick!=null){
                ((HeaderViewHolder)holder).tv_myCreateCurriculum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewHeaderItemClick.onItemClick(0);

                    }
                });
                ((HeaderViewHolder)holder).tv_myJoinCurriculum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewHeaderItemClick.onItemClick(1);
                    }
                });
            }
        }else{
            //普通item布局
            final GroupDetails.CouBean couBean = couBeanList.get(isShow?position - 1:position);

            // couBean was picked just above with the header offset applied, so with the header
            // shown, adapter position 1 reads list index 0. The cover path is appended to a fixed
            // base URL before Glide loads it.
            Glide.with(ctx).load("http://media.example"+couBean.getCover()).into(((MyHolder) holder).iv_cover);
            ((MyHolder) holder).tv_name.setText(couBean.getName());
            // Builds the range start-end, two spaces, then the specific start-end, with a trailing
            // two spaces.
            StringBuffer sb = new StringBuffer().append("时间：").append(couBean.getScope_start_time()).append("-").append(couBean.getScope_end_time()).append("  ")
                    .append(couBean.getSpecific_start_time()).append("-").append(couBean.getSpecific_end_time()).append("  ");
            ((MyHolder) holder).tv_active_time.setText(sb.toString());
            ((MyHolder) holder).tv_address.setText("地点：" + couBean.getAddress());
            ((MyHolder) holder).tv_count.setText("等" + couBean.getCount() + "人已参与");
            // Any status other than 0, 1 or 2 leaves the label empty.
            String state = "";
            switch (couBean.getStatus()) {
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
            ((MyHolder) holder).tv_active_state.setText(state);
            // A price of exactly 0 shows the free label; any other value shows the number followed
            // by the per-person unit.
            if (couBean.getPrice() == 0) {
                ((MyHolder) holder).tv_price.setText("免费");
            } else {
                ((MyHolder) holder).tv_price.setText(couBean.getPrice() + "元/人");
            }
            //加入图标
            ((MyHolder) holder).rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));//设置为水平平行结构
            // A new icon adapter is created on every bind from this course's head_img list.
            SportsGroupMainIconRecyclerViewAdapter sportsGroupMainIconRecyclerViewAdapter = new SportsGroupMainIconRecyclerViewAdapter(ctx, couBean.getHead_img());
           ((MyHolder) holder).rv_icon.setAdapter(sportsGroupMainIconRecyclerViewAdapter);
            ((MyHolder) holder).rv_icon.removeItemDecoration(itemDecoration);
            ((MyHolder) holder).rv_icon.addItemDecoration(itemDecoration);
            //设置item点击事件
            if (onRecyclerViewItemClick != null) {
                ((MyHolder) holder).ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row reports its course id together with a fixed true flag.
                        onRecyclerViewItemClick.onItemClick(couBean.getCourse_id(), true);
                    }
                });
            }
            // The flag only ever forces the label visible, never hides it, so otherwise its
            // visibility comes from the layout.
            if (isVisibleState) {
                ((MyHolder) holder).tv_active_state.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the header; for example, 5 courses give 6 items.
        if (isShow){
            return couBeanList.size() + 1;
        }else{
            return couBeanList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header occupies position 0 only while isShow is true.
        if(isShow){
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_NORMAL;
            }
        }else{
            return TYPE_NORMAL;
        }

    }

    //设置item监听事件
    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }
    public void setOnRecyclerViewHeaderItemClick(OnRecyclerViewHeaderItemClick onRecyclerViewHeaderItemClick){
        this.onRecyclerViewHeaderItemClick = onRecyclerViewHeaderItemClick;
    }


    /**
     * Returns null until onCreateViewHolder has inflated a header.
     */
    public View getHeaderView() {
        return headerView;
    }

    //数据显示表现类
    class MyHolder extends RecyclerView.ViewHolder {
        //加入活动的图标
        @BindView(R.id.rv_icon)
        RecyclerView rv_icon;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        //活动封面图
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        //活动名字
        @BindView(R.id.tv_name)
        TextView tv_name;
        //活动时间
        @BindView(R.id.tv_active_time)
        TextView tv_active_time;
        //活动具体地址
        @BindView(R.id.tv_address)
        TextView tv_address;
        //参与人数
        @BindView(R.id.tv_count)
        TextView tv_count;
        //活动报名状态
        @BindView(R.id.tv_active_state)
        TextView tv_active_state;
        //活动费用
        @BindView(R.id.tv_price)
        TextView tv_price;

        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class.
         */
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myCreateCurriculum)
        TextView tv_myCreateCurriculum;
        @BindView(R.id.tv_myJoinCurriculum)
        TextView tv_myJoinCurriculum;


        @BindView(R.id.rv_select)
        RecyclerView rvSelect;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.rg_select)
        RadioGroup rg_select;
        /**
         * Its fields are bound the same way as MyHolder's, from the header layout.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Only the list reference is replaced; no notify call is made here, so the view refreshes only
     * when the caller notifies the adapter.
     */
    public void upDateData(List<GroupDetails.CouBean> couBeanList) {
        this.couBeanList = couBeanList;
    }

    //显示报名状态
    public void setVisibel() {
        // One-way switch: nothing in this adapter resets it to false.
        this.isVisibleState = true;
    }

    //设置是否显示头布局
    public void setShow(boolean isShow) {
        // This changes both getItemCount and the position-to-index offset, so a notify is needed
        // before the next layout to keep them consistent.
        this.isShow = isShow;
    }

    //两个View之间的分割距离
    private RecyclerView.ItemDecoration itemDecoration=new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //当前view在第几条显示
            if(parent.getChildLayoutPosition(view)!=0){
                // Every avatar except the first gets a negative 7dp left offset, so each one
                // overlaps the avatar before it.
                outRect.left=CompanyUtil.dp2px(ctx,-7);
            }
        }
    };
    //分类选择的回调
    public interface OnItemClickListener{
        //按钮点击事件
        void onItemClick(String value, int position);
    }
}
