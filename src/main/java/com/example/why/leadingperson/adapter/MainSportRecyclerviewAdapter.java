/*
 * Shows sport categories as rows, each with a round icon and a name, one row per SportsCat. Icons
 * are loaded through ImageUtil.loadCirclePic from a fixed host prefix plus the category's picture
 * path. A tap reports the row position to OnRecyclerViewItemClick.onItemClick, if a callback was
 * set before the row was bound.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.SportsCat;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class MainSportRecyclerviewAdapter extends RecyclerView.Adapter<MainSportRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<SportsCat> catList;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public MainSportRecyclerviewAdapter(Context context,List<SportsCat> catList){
        this.ctx = context;
        this.catList = catList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_main_sport,parent,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // There is no header, so the adapter position indexes catList directly.
        SportsCat sportsCat = catList.get(position);
        // The category's picture path is appended to a fixed host prefix before loading.
        ImageUtil.loadCirclePic(ctx, "http://media.example" + sportsCat.getCat_pic(),holder.iv_icon);
        holder.tv_cat_name.setText(sportsCat.getCat_name());
        if (onRecyclerViewItemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, with false as the second
                    // argument.
                    onRecyclerViewItemClick.onItemClick(position,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per category, so an empty list shows nothing.
        return catList.size();
    }

    /**
     * Swaps the list reference only. getItemCount and later binds read the new list.
     */
    public void setNewData(List<SportsCat> sportsCatList){
        this.catList = sportsCatList;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_cat_name)
        TextView tv_cat_name;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

}
