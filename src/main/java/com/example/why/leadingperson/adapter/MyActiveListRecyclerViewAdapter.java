/*
 * Lists activities in a RecyclerView, one row per CreatedActives entry at the same index. Each
 * bind loads the cover with Glide and builds the name, time, place, participant and group labels.
 * It also fills a nested horizontal avatar list whose items overlap, turns the status code into a
 * label and the price into a free or per-person text, and attaches the item click callback if one
 * is set. The list passed to the constructor or to updateNewData is read directly by index and
 * size.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.CreatedActives;
import com.example.why.leadingperson.utils.CompanyUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

/*
 * 展示活动列表的RecyclerView的Adapter
 */

public class MyActiveListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    private List<CreatedActives> createdActivesList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public MyActiveListRecyclerViewAdapter(Context ctx, List<CreatedActives> createdActives) {
        this.ctx = ctx;
        createdActivesList = createdActives;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_my_active, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Position indexes the list directly; there is no header row here.
        final CreatedActives createdActive = createdActivesList.get(position);
        DrawableTypeRequest<String> request = Glide.with(ctx)
                .load("http://images.example"+ createdActive.getCover());
        // Glide loads asynchronously into the cover ImageView, so the image may appear after the
        // text.
        request.into(((MyHolder) holder).iv_cover);
        ((MyHolder) holder).tv_cat_name.setText(createdActive.getCat_name().toString());
        ((MyHolder) holder).tv_name.setText(createdActive.getName());
        // Produces 时间：start-end  specificStart-specificEnd followed by two spaces, with each part
        // taken as returned by the getters.
        StringBuffer active_time = new StringBuffer().append("时间：").append(createdActive.getScope_start_time())
                        .append("-").append(createdActive.getScope_end_time())
                        .append("  ").append(createdActive.getSpecific_start_time())
                        .append("-").append(createdActive.getSpecific_end_time())
                        .append("  ");
        ((MyHolder) holder).tv_active_time.setText(active_time.toString());;
        ((MyHolder) holder).tv_address.setText("地点：" + createdActive.getAddress());
        ((MyHolder) holder).tv_count.setText("等" + createdActive.getCount() + "人已参与");
        ((MyHolder) holder).tv_name_for_group.setText("所属团：" + createdActive.getGroup_name());
        ((MyHolder) holder).rv_icon.setLayoutManager(new LinearLayoutManager(ctx, LinearLayout.HORIZONTAL, false));
        ((MyHolder) holder).rv_icon.setAdapter(new SportsGroupMainIconRecyclerViewAdapter(ctx, createdActive.getHead_img()));
        // The overlap decoration is added once per holder; without the flag, each rebind of a
        // recycled holder would add another decoration, and RecyclerView would sum their left
        // offsets.
        if (!((MyHolder) holder).iconDecorated) {
        ((MyHolder) holder).iconDecorated = true;
        ((MyHolder) holder).rv_icon.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 除第一个外，头像向左偏移使其相互重叠
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                if (position != 0) {
                    // Every avatar after the first gets a left offset of -7dp converted to pixels,
                    // so it overlaps the one before it.
                    outRect.left = CompanyUtil.dp2px(ctx, -7.0F);
                }
            }
        });
        }
        ((MyHolder) holder).ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 0 正在报名   1 报名截止   2 活动结束
        String activity_status = "";
        // Status 0, 1 and 2 map to the three labels; any other value leaves the label empty.
        switch (createdActive.getStatus()) {
            case 0:
                activity_status = "正在报名";
                break;
            case 1:
                activity_status = "报名截止";
                break;
            case 2:
                activity_status = "活动结束";
                break;
        }
        ((MyHolder) holder).tv_active_state.setText(activity_status);
        // A price of exactly zero shows 免费; anything else shows the number followed by 元/人, so
        // 25.5 shows 25.5元/人.
        if (createdActive.getPrice() == 0.00) {
            ((MyHolder) holder).tv_price.setText("免费");
        } else {
            ((MyHolder) holder).tv_price.setText(createdActive.getPrice() + "元/人");
        }
        // The click listener is attached only if a callback is set at bind time; it reports this
        // row's position and false.
        if(onRecyclerViewItemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClick.onItemClick(position ,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the current list's size.
        return createdActivesList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.tv_name_for_group)
        TextView tv_name_for_group;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.rv_icon)
        RecyclerView rv_icon;
        boolean iconDecorated;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void updateNewData(List<CreatedActives> updateCreatedActivesList){
        createdActivesList = updateCreatedActivesList;
    }
}
