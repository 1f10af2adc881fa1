/*
 * Lists place search results with a name and an address line. Taps are forwarded by position to an
 * optional listener. setNewData swaps the list so one adapter can show successive searches.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

//地点搜索结果：名称和所在区域，点击选中
public class CityPOIRecyclerviewAdapter extends RecyclerView.Adapter<CityPOIRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<PoiInfo> datas;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public CityPOIRecyclerviewAdapter(Context ctx, List<PoiInfo> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_city_poi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        PoiInfo info = datas.get(position);
        holder.tv_name.setText(info.getName());
        holder.tv_address.setText(info.getAddress());
        // A new listener is set on every bind, replacing the one from the row's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    // Sends the bound position; the second argument is always false. Rows rebind
                    // after notifyDataSetChanged, so the position matches the new list.
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 只替换数据，调用方随后 notifyDataSetChanged
     */
    public void setNewData(List<PoiInfo> datas) {
        this.datas = datas;
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_address;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_poi_name);
            tv_address = itemView.findViewById(R.id.tv_poi_address);
        }
    }
}
