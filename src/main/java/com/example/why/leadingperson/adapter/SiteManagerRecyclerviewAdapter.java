/*
 * Shows a plain list of site names, one text row per string, with no selection state. A listener
 * can be stored through setOnRecyclerViewItemClick. setNewData swaps the list reference without
 * notifying, so the caller must notify the adapter afterwards.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

/*地点管理界面*/
public class SiteManagerRecyclerviewAdapter extends RecyclerView.Adapter<SiteManagerRecyclerviewAdapter.MyHolder> {
    private Context ctx;
    private List<String>  datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    public SiteManagerRecyclerviewAdapter(Context ctx, List<String> datas){
        this.ctx=ctx;
        this.datas=datas;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row its layout params without
        // adding it to the parent; RecyclerView attaches it itself.
        View view= LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_site_manager,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {



        holder.tv_site_name.setText(datas.get(position));


    }
    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_site_name)
        TextView tv_site_name;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }



    }

    @Override
    public int getItemCount() {

        // The count follows whichever list setNewData last set.
        return datas.size();
    }


    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }



    //新的数据
    public void setNewData(List<String> datas){
        this.datas=datas;

    }

}
