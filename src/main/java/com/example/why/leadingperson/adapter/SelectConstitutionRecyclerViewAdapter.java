/*
 * Shows a list of strings as single-choice rows, each with a name and a selected or unselected
 * icon. Selection is kept in the isCheck map, keyed by adapter position, and mirrored in
 * selectPosition. A row click marks its position true, sets every other recorded entry false,
 * rebinds the whole list and reports the position to an optional listener. Callers read the choice
 * through getSelectConstitution, replace the rows with setNewData and reset the marks with
 * clearMap.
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
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectConstitutionRecyclerViewAdapter extends RecyclerView.Adapter<SelectConstitutionRecyclerViewAdapter.MyHolder> {
    private Context ctx;
    private List<String>  datas;
    /**
     * Maps a position to its checked flag. Positions that were never clicked have no entry, and
     * onBindViewHolder treats those as unselected.
     */
    private Map<Integer,Boolean> isCheck=new HashMap<>();
    /**
     * Stays -1 until the first row click.
     */
    private int selectPosition=-1;//被选中的条目下标
    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    public SelectConstitutionRecyclerViewAdapter(Context ctx, List<String> datas){
        this.ctx=ctx;
        this.datas=datas;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_select_constitution,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {



        // The check below tests for null before unboxing, so a missing entry and a false entry
        // both render the unselected icon.
        holder.tv_constitutionName.setText(datas.get(position));

        //是否为被选中的position
        if(isCheck.get(position)!=null&&isCheck.get(position)){

            //显示被选中效果
            holder.iv_isSelect.setBackgroundResource(R.mipmap.select);
            ToastUtils.showMessage(ctx,position+":true");

        }else{

            //显示未被选中效果
            holder.iv_isSelect.setBackgroundResource(R.mipmap.unselect);


        }
        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. Example: clicking row 2
                // after row 0 stores {0:true, 2:true}, and the loop below turns that into
                // {0:false, 2:true}.
                isCheck.put(position,true);
                selectPosition=position;

                //筛选map,末被选中元素赋值为false
                Set<Map.Entry<Integer, Boolean>> entrySet = isCheck.entrySet();
                for(Map.Entry<Integer, Boolean> entry : entrySet){

                    // Only values change while the entry set is iterated, so the map is not
                    // structurally modified. The key is compared with Integer.equals against the
                    // autoboxed position.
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

        @BindView(R.id.tv_constitutionName)
        TextView tv_constitutionName;

        @BindView(R.id.iv_isSelect)
        ImageView iv_isSelect;


        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching MyHolder_ViewBinding class.
            ButterKnife.bind(this,itemView);

        }



    }

    @Override
    public int getItemCount() {

        // One row per string, with no extra rows.
        return datas.size();
    }


    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    //获得选择的体质
    public int getSelectConstitution(){

        return selectPosition;
    }

    //新的数据
    public void setNewData(List<String> datas){
        // Replaces only the list reference, so the caller must notify the adapter for the list to
        // redraw. isCheck keys keep pointing at the old positions until clearMap is called.
        this.datas=datas;

    }
    public void clearMap(){
        // Removes every mark, so all rows show unselected on their next bind. selectPosition keeps
        // its last value.
        isCheck.clear();

    }
}
