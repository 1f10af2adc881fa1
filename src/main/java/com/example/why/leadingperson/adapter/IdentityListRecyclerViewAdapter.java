/*
 * Fills one card per identity with a circular avatar, name, id, sex icon, category, order count,
 * qualification, hobby and an HTML-styled price line. Each bind reads datas at the same position,
 * so the list and the adapter positions match one to one. A tap on a card reports its position to
 * the listener registered through the setter. upDateData swaps the list without notifying, so the
 * caller must refresh the adapter.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.Identity;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

/**
 * One holder type serves every row; there is no header, so positions map directly to list indexes.
 */
public class IdentityListRecyclerViewAdapter extends RecyclerView.Adapter<IdentityListRecyclerViewAdapter.MyHolder>{
    private List<Identity> datas;
    private Context ctx;
    private LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClick onItemClick;
    public IdentityListRecyclerViewAdapter(Context ctx, List<Identity> datas) {
        this.ctx = ctx;
        this.mLayoutInflater=LayoutInflater.from(this.ctx);
        this.datas=datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=mLayoutInflater.inflate(R.layout.item_recyclerview_healthgroup,viewGroup,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder viewHolder, int i) {
        // Copied into a final local so the click listener can capture the bound position.
        final int pos=i;
        final Identity identity=datas.get(i);
        if (viewHolder instanceof MyHolder){
            // head_img is treated as a path relative to the server base address and appended to it
            // before loading as a circular image.
            ImageUtil.loadCirclePic(ctx,"http://app-server.example"+identity.getHead_img(),viewHolder.iv_healthImage);
            // A listener is attached only if one is registered when the row binds; rows bound
            // before registration get no click handler from this bind.
            if (onItemClick!=null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick.onItemClick(pos,true);
                    }
                });
            }
            viewHolder.tv_health_name.setText(identity.getReal_name());
            viewHolder.tv_health_id.setText(" ID:"+identity.getId());
            if (identity.getSex_id()==1){//1为男，0为女
                viewHolder.iv_health_sex.setBackgroundResource(R.mipmap.sex_man);
            }else {
                viewHolder.iv_health_sex.setBackgroundResource(R.mipmap.sex_woman);
            }
            viewHolder.tv_cat_name.setText(identity.getIdentity_name());
            // Example: an order count of 12 shows as "接单(12)".
            viewHolder.tv_order_num.setText("接单"+"("+identity.getOrder_num()+")");
            viewHolder.tv_qualification.setText(identity.getQualification());
            viewHolder.tv_hobby.setText(identity.getHobby());
            StringBuffer priceBuffer=new StringBuffer();
            priceBuffer.append("咨询:");
            double price_tz=identity.getConsulting_price();
            double price_yy=identity.getService_price();
            // A price of exactly 0 shows the free label instead of an amount.
            if (price_tz==0){
                priceBuffer.append("<font color='#f57900'>免费 </font>");
            }else {
                // Example: a consulting price of 50.0 appends "￥50.0/h" in the orange color; the
                // double is printed with its decimal part.
                priceBuffer.append("<font color='#f57900'>￥"+price_tz+"/h</font>");
            }
            priceBuffer.append("  预约:");
            if (price_yy==0){
                priceBuffer.append("<font color='#f57900'>免费</font>");
            }else {
                // A non-zero booking price uses a different color from the consulting price.
                priceBuffer.append("<font color='#fba600'>￥"+price_yy+"/h</font>");
            }
            // Html.fromHtml turns the font tags into colored text spans. Example: consulting 0 and
            // booking 80.0 give "咨询:免费  预约:￥80.0/h" with both parts colored.
            viewHolder.tv_price.setText(Html.fromHtml(priceBuffer.toString()));
        }
    }

    @Override
    public int getItemCount() {
        // One row per identity; an empty list shows no rows.
        return datas.size();
    }
    class MyHolder extends RecyclerView.ViewHolder{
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
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Must be called before rows are bound for their clicks to be reported.
     */
    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Replaces the list only; rows show new data after the caller notifies the adapter.
     */
    public void upDateData(List<Identity> datas) {
        this.datas = datas;
    }
}
