/*
 * Lists site names as single-choice rows and can add one extra footer row for a self-entered
 * address. getItemCount adds the footer only after setIsDoor(true), and getItemViewType marks the
 * index equal to datas.size() as TYPE_SELF so that onCreateViewHolder inflates the footer layout
 * for it. All rows, the footer included, share the isCheck map and selectPosition. Clicking the
 * footer also sets isInput, which makes the next bind show the address EditText with a sized hint.
 * Each click rebinds every row and sends the position and the clicked view to an optional
 * OnRecyclerViewItemWithEditClick.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.OnRecyclerViewItemWithEditClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectSiteRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view type keys; getItemViewType and onCreateViewHolder rely only on the two values
     * being different.
     */
    public static final int TYPE_NORMAL = 0x001;  //常规
    public static final int TYPE_SELF = 0x003;    //自己输入
    private Context ctx;
    private List<String>  datas;
    private Map<Integer,Boolean> isCheck=new HashMap<>();
    /**
     * Stays -1 until a click. It equals datas.size() when the footer is chosen.
     */
    private int selectPosition=-1;//被选中的条目下标
    private OnRecyclerViewItemWithEditClick onRecyclerViewItemClick;
    /**
     * isInput shows the address field in the footer, and isDoor decides whether the footer row
     * exists at all. Both start false.
     */
    private boolean isInput=false,isDoor;
    private LayoutInflater layoutInflater;
    public SelectSiteRecyclerViewAdapter(Context ctx, List<String> datas){
        this.ctx=ctx;
        this.datas=datas;
        // Created once and reused for every row inflation.
        layoutInflater= LayoutInflater.from(ctx);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled below; getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            //常规
            case TYPE_NORMAL:
                View view= layoutInflater.inflate(R.layout.item_recyclerview_site_select,parent,false);
                holder = new MyHolder(view);
                break;
            //自己输入
            case TYPE_SELF:
                View foot = layoutInflater.inflate(R.layout.item_recyclerview_site_select_footer,parent,false);
                holder =  new FootHolder(foot);
                break;

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with three sites and isDoor true, positions 0 to 2 are TYPE_NORMAL and position
        // 3 is TYPE_SELF. With isDoor false the count is 3, so position 3 is never requested.
        if (position == datas.size()) {
            return TYPE_SELF;
        }

        return TYPE_NORMAL;
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {


        // The branch is chosen by holder class, so it always matches the choice made in
        // onCreateViewHolder.
        if(holder instanceof MyHolder){
            MyHolder myHolder= (MyHolder) holder;
            myHolder.tv_site_name.setText(datas.get(position));

            //是否为被选中的position
            if(isCheck.get(position)!=null&&isCheck.get(position)){

                //显示被选中效果
                myHolder.iv_isSelect.setBackgroundResource(R.mipmap.select);

            }else{

                //显示未被选中效果
                myHolder.iv_isSelect.setBackgroundResource(R.mipmap.unselect);


            }
        }else {
            // isInput is set by the last click, so the field appears only after the footer itself
            // was clicked.
            if(isInput){
                ((FootHolder) holder).et_address.setVisibility(View.VISIBLE);
                // The hint is sized to 14 in device-independent units through initHint.
                initHint(((FootHolder) holder).et_address,"请填写详细地址，以便对方上门服务",14);

            }
            else{
                ((FootHolder) holder).et_address.setVisibility(View.GONE);
            }
            //是否为被选中的position
            if(isCheck.get(position)!=null&&isCheck.get(position)){

                //显示被选中效果
                ((FootHolder) holder).iv_isSelect.setBackgroundResource(R.mipmap.select);

            }else{

                //显示未被选中效果
                ((FootHolder) holder).iv_isSelect.setBackgroundResource(R.mipmap.unselect);


            }
        }






        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer click turns input on and a normal row click turns it off.
                // notifyDataSetChanged below then rebinds the footer with the new visibility.
                if(position!=datas.size()){
                    isInput=false;
                }else {
                    isInput=true;
                }
                // The footer position shares the map with normal rows. For example, {0:true}
                // becomes {0:false, 3:true} after clicking a footer at position 3.
                isCheck.put(position,true);
                selectPosition=position;

                //筛选map,末被选中元素赋值为false
                Set<Map.Entry<Integer, Boolean>> entrySet = isCheck.entrySet();
                for(Map.Entry<Integer, Boolean> entry : entrySet){

                    // Only values change during iteration; the clicked entry stays true.
                    if(!entry.getKey().equals(position))
                        entry.setValue(false);
                }

                //更新recyclerview
                notifyDataSetChanged();
                //回传给调用者
                if(onRecyclerViewItemClick!=null)
                    onRecyclerViewItemClick.onItemClick(position,v);
            }
        });


    }
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_site_name)
        TextView tv_site_name;

        @BindView(R.id.iv_isSelect)
        ImageView iv_isSelect;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }



    }

    class FootHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_address)
        EditText et_address;

        @BindView(R.id.iv_isSelect)
        ImageView iv_isSelect;

        @BindView(R.id.tv_title)
        TextView tv_title;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }



    }

    /**
     * Wraps the content in a SpannableString and applies one AbsoluteSizeSpan, with dip set to
     * true, over its full length. It then sets an immutable SpannedString copy as the hint, so the
     * hint is drawn at that size independent of the EditText's text size.
     */
    private void initHint(EditText mEditText, String content, int textSize) {
        Spannable spannable = new SpannableString(content);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize,true);
        spannable.setSpan(ass, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText.setHint(new SpannedString(spannable));
    }
    @Override
    public int getItemCount() {

        // Adds one row for the footer when isDoor is true.
        return isDoor?datas.size()+1:datas.size();
    }


    public void setOnRecyclerViewItemClick(OnRecyclerViewItemWithEditClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    //获得选择的地点
    public int getSelectGroup(){

        return selectPosition;
    }

    //新的数据
    public void setNewData(List<String> datas){
        // Also moves the footer, because it sits at datas.size(). The caller must notify the
        // adapter afterwards.
        this.datas=datas;

    }
    public void clearMap(){
        // Clears every mark, including the footer's; selectPosition and isInput are left
        // unchanged.
        isCheck.clear();

    }

    //是否含有上门服务
    public void setIsDoor(boolean isDoor){
        // The caller must notify the adapter for the footer to appear or disappear. Resetting
        // isInput hides the address field the next time the footer is bound.
        this.isDoor=isDoor;
        isInput=false;
    }
}
