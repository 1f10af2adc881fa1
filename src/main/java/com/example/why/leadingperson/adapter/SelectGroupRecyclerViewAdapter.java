/*
 * Shows CreatedGroups items as single-choice rows with a name, a category label, a circular cover
 * image and a selected or unselected icon. Selection is held in the isCheck map, keyed by adapter
 * position, plus selectPosition. A click marks its row, sets every other recorded entry false,
 * rebinds all rows and passes the position to an optional OnRecyclerViewItemClick. Callers read
 * the chosen index through getSelectGroup and resolve it against their own list.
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
import com.example.why.leadingperson.bean.CreatedGroups;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*用于选择群组的adapter*/
public class SelectGroupRecyclerViewAdapter extends RecyclerView.Adapter<SelectGroupRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<CreatedGroups>  datas;
    /**
     * Only clicked positions have entries; an absent entry means unselected.
     */
    private Map<Integer,Boolean> isCheck =new HashMap<>();
    /**
     * -1 means no row has been clicked yet.
     */
    private int selectPosition=-1;//被选中的条目下标
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    public SelectGroupRecyclerViewAdapter(Context ctx, List<CreatedGroups> datas){
        this.ctx=ctx;
        this.datas=datas;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_select_group,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {



        CreatedGroups createdGroups=datas.get(position);
        holder.tv_groupName.setText(createdGroups.getName());
        holder.tv_label.setText(createdGroups.getCat_name());
        // The bean's cover value is appended to a fixed host prefix, so getCover has to return a
        // path rather than a full address. ImageUtil.loadCirclePic loads the image into the cover
        // view.
        ImageUtil.loadCirclePic(ctx,"http://images.example"+createdGroups.getCover(),holder.iv_cover);
        //是否为被选中的position
        if(isCheck.get(position)!=null&& isCheck.get(position)){

            //显示被选中效果
            holder.iv_isSelect.setBackgroundResource(R.mipmap.select);

        }else{

            //显示未被选中效果
            holder.iv_isSelect.setBackgroundResource(R.mipmap.unselect);


        }
        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with {1:true}, clicking row 3 gives {1:true, 3:true}, and the loop
                // below leaves {1:false, 3:true}.
                isCheck.put(position,true);
                selectPosition=position;

                //筛选map,末被选中元素赋值为false
                Set<Map.Entry<Integer, Boolean>> entrySet = isCheck.entrySet();
                for(Map.Entry<Integer, Boolean> entry : entrySet){

                    // The clicked entry is skipped here, so it keeps its true value.
                    if(!entry.getKey().equals(position))
                        entry.setValue(false);
                }

                //更新recyclerview
                notifyDataSetChanged();

                //回传给调用者
                if(onRecyclerViewItemClick!=null)
                    onRecyclerViewItemClick.onItemClick(position,true);





            }
        });


    }
    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_groupName)
        TextView tv_groupName;

        @BindView(R.id.tv_label)
        TextView tv_label;

        @BindView(R.id.iv_isSelect)
        ImageView iv_isSelect;

        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }



    }

    @Override
    public int getItemCount() {

        // The row count equals the size of the group list.
        return datas.size();
    }


    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    //获得选择的群组
    public int getSelectGroup(){

        // Returns an index into the list that was shown at click time, or -1.
        return selectPosition;
    }

    //新的数据
    public void setNewData(List<CreatedGroups> datas){
        // Replaces only the reference. The caller has to notify the adapter, and may need clearMap
        // so that old marks do not land on new items.
        this.datas=datas;

    }
    public void clearMap(){
        isCheck.clear();

    }
}
