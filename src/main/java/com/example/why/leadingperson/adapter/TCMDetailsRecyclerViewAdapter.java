/*
 * Shows a questionnaire as a header row of basic personal fields followed by one row per
 * TCMProblemBean. Each question row shows its options as radio buttons or checkboxes, depending on
 * o_type. Check listeners record the choices in a map keyed by adapter position, and callers read
 * it through getSelectData. A per-position view type plus an isLoad flag on each bean make a row's
 * options get built once, on its first bind. Taps on the header's sex and age fields go to an
 * optional OnEtClickListener.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.TCMProblemBean;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//中医问题详情的适配器
public class TCMDetailsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * The question at index i is shown at adapter position i + 1.
     */
    private List<TCMProblemBean> datas;
    private Context ctx;
    private OnRecyclerViewItemClick onItemClick;
    private View headerView;
    /**
     * Maps an adapter position to the CheckBox views built for that multiple-choice row.
     */
    private Map<Integer,List> list = new HashMap<>();
    /**
     * Answers per adapter position. Key -1 holds the question's pyc_type as text. For a
     * single-choice row, key 1 holds the chosen value; for a multiple-choice row, the option
     * indexes hold the chosen values.
     */
    private Map<Integer,Map<Integer,String>> map = new HashMap<>();
    /**
     * Must be set before the header is bound, or no click listeners get attached to the sex and
     * age fields.
     */
    private OnEtClickListener onEtClickListener;


    public TCMDetailsRecyclerViewAdapter(Context context, List<TCMProblemBean> datas) {
        this.ctx = context;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // View type 0 is the header. Every other type, one per question position, uses the same
        // question layout.
        if (viewType==0){
            // The most recently inflated header is kept in headerView.
            headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_question_details_header, parent, false);
            HeaderHolder headerHolder = new HeaderHolder(headerView);

            return headerHolder;
        }
        view = mLayoutInflater.inflate(R.layout.item_recyclerview_question_details_content_outer_layer, parent, false);


        MyHolder holder = new MyHolder(view);



        return holder;



    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeaderHolder){
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header is numbered 1, so question rows are numbered from 2.
            headerHolder.tvTitle.setText("1.基本资料"+Html.fromHtml("<font color='#f50000' size='11'>（基本信息为保密内容，不会外泄）</font>")+":");

            if (onEtClickListener!=null){

                // Index 0 reports the sex field.
                headerHolder.tvSex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEtClickListener.onClick(0);
                    }
                });

                // Index 1 reports the age field.
                headerHolder.tvAge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEtClickListener.onClick(1);
                    }
                });

            }



        }else if (holder instanceof MyHolder){

            // Position 0 is the header, hence the offset of one into datas.
            TCMProblemBean data = datas.get(position-1);


            //已加载过的条目不再重复添加选项
            if (data.isLoad()){return;}

            MyHolder myHolder = (MyHolder) holder;
            // Position 1 shows as "2.", following the header's "1.".
            myHolder.tvTitle.setText((position+1)+"."+data.getP_name());




            // o_type 1 builds radio buttons; any other value builds checkboxes.
            if (data.getO_type()==1){   //单选
                myHolder.rgSingle.setVisibility(View.VISIBLE);
                myHolder.ll_checkbox.setVisibility(View.GONE);


                // One answer map per row, shared by the row's listener and stored into map once a
                // choice is made.
                final Map<Integer,String> selected = new HashMap<>();

                for (int i = 0; i < data.getO_name().size(); i++) {

                    RadioButton button = new RadioButton(ctx);
                    // The id equals the option index, so checkedId in the listener indexes
                    // straight into o_name. For example, picking the third option yields checkedId
                    // 2.
                    button.setId(i);
                    button.setText(data.getO_name().get(i).getName());

                    myHolder.rgSingle.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                }


                myHolder.rgSingle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Key 1 is overwritten on every change, so only the latest choice is kept.
                        selected.put(1, data.getO_name().get(checkedId).getVal());
                        selected.put(-1,String.valueOf(data.getPyc_type()));

                        // Reinserts the same map object each time; the row's entry appears only
                        // after its first choice.
                        map.put(position,selected);
                    }
                });
            }else {//多选


                // Collects this row's CheckBox views, which are stored under the position in list.
                final List checkboxList = new ArrayList();

                myHolder.rgSingle.setVisibility(View.GONE);
                myHolder.ll_checkbox.setVisibility(View.VISIBLE);


                final Map<Integer,String> selected = new HashMap<>();

                // Empties the container before adding one CheckBox per option.
                myHolder.ll_checkbox.removeAllViews();
                for (int j = 0; j < data.getO_name().size(); j++) {

                    CheckBox button = new CheckBox(ctx);
                    button.setText(data.getO_name().get(j).getName());
                    // The tag carries the option index, so the listener can look up that option's
                    // value.
                    button.setTag(j);
                    myHolder.ll_checkbox.addView(button);

                    checkboxList.add(button);


                    button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                // Example: checking options 0 and 2 gives {0: val0, 2: val2, -1:
                                // pyc_type}.
                                selected.put((Integer) buttonView.getTag(),data.getO_name().get((Integer) buttonView.getTag()).getVal());

                            }else {
                                // Removes only this option's entry. Unchecking every box leaves
                                // just the -1 entry, so the row still appears in map.
                                selected.remove((Integer)buttonView.getTag());
                            }

                            selected.put(-1,String.valueOf(data.getPyc_type()));
                            map.put(position,selected);

                        }
                    });

                }

                list.put(position,checkboxList);



            }

            // Marks the question as loaded. RecyclerView reuses holders only within a view type,
            // and each question position has its own type. Later binds of this position therefore
            // get the same holder and return early, keeping its options, listeners and checked
            // state.
            datas.get(position-1).setLoad(true);



        }



    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return datas.size() + 1;
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    /**
     * Taps are wired up in onBindViewHolder, so set this before the header is first bound.
     */
    public void setOnEtClickListener(OnEtClickListener onEtClickListener){
        this.onEtClickListener = onEtClickListener;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rg_single)
        RadioGroup rgSingle;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.ll_checkbox)
        LinearLayout ll_checkbox;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position==0){
            return 0;
        }
        // Example: position 3 returns 3, so no two question rows share a view type.
        return position ;


    }


    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.et_height)
        EditText etHeight;
        @BindView(R.id.et_weight)
        EditText etWeight;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Click target that TCMDetailsRecyclerViewAdapter_ViewBinding attaches to the rg_single view.
     */
    @OnClick(R.id.rg_single)
    public void onViewClicked() {
    }

    /**
     * Only swaps the list reference. The caller must notify the RecyclerView itself, and entries
     * already in map and list stay keyed by position.
     */
    public void upDateData(List<TCMProblemBean> datas){
        this.datas = datas;
    }

    /**
     * Returns the live map the listeners write into, so it also reflects choices made after this
     * call.
     */
    public  Map<Integer,Map<Integer,String>> getSelectData(){
        return map;
    }

    //接口
    public interface OnEtClickListener{

        /**
         * index is 0 for the sex field and 1 for the age field.
         */
        void onClick(int index);

    }


}
