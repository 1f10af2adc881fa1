/*
 * Drives the questionnaire screen. Position 0 is a header with personal fields, and every later
 * position shows one question taken from datas at an offset of one. Single-choice questions fill a
 * RadioGroup with one button per option, and multi-choice ones fill a LinearLayout with
 * checkboxes. Each change writes that question's chosen values into map under the adapter
 * position, and getSelectData returns this map. A question bean is marked loaded after its first
 * bind, and later binds of that bean return early.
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
import com.example.why.leadingperson.bean.QuestionDetails;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷详情的adapter
 */

public class QuestionDetailsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    private LayoutInflater mLayoutInflater;
    /**
     * Question beans; adapter position n shows datas.get(n - 1) because the header takes position
     * 0.
     */
    private List<QuestionDetails.ResultBean.ProblemBean> datas;
    private OnRecyclerViewItemClick onItemClick;
    /**
     * Holds the most recently inflated header view.
     */
    private View headerView;
    //     记录每个CheckBox的状态
    private Map<Integer, List> list = new HashMap<>();
    //     选中状态的集合{table-->map}
    private Map<Integer, Map<Integer, String>> map = new HashMap<>();
    /**
     * Read while binding the header, so it must be set before then or sex and age taps are not
     * forwarded.
     */
    private OnEtClickListener onEtClickListener;

    public QuestionDetailsRecyclerViewAdapter(Context ctx, List<QuestionDetails.ResultBean.ProblemBean> datas) {
        this.ctx = ctx;

        mLayoutInflater = LayoutInflater.from(ctx);
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Since getItemViewType returns the position, only position 0 gets the header layout and
        // every other position gets the question layout.
        if (viewType == 0) {
            headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_question_details_header, parent, false);

            HeaderHolder headerHolder = new HeaderHolder(headerView);
            return headerHolder;
        } else {
            View itemView = mLayoutInflater.inflate(R.layout.item_recyclerview_question_details_content_outer_layer, parent, false);
            MyHolder myHolder = new MyHolder(itemView);
            return myHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, decides which branch runs.
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;

            String text = "1.基本资料"+ Html.fromHtml("<font color='#f50000' size='11'>（基本信息为保密内容，不会外泄）</font>")+":";
            headerHolder.tvTitle.setText(text);
//        性别和年龄
            if (onEtClickListener != null) {
                headerHolder.tvSex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEtClickListener.onClick(0);
                    }
                });

                headerHolder.tvAge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEtClickListener.onClick(1);
                    }
                });
            }
        } else if (holder instanceof MyHolder) {
//            得到数据
            QuestionDetails.ResultBean.ProblemBean data = datas.get(position - 1);
            // 先判断是否应该load，该值标识本次是否已经load过
            if (data.isLoad()) return;

            // Reaching here means this bean has not been loaded yet, so its option views are built
            // now.
            MyHolder myHolder = (MyHolder) holder;
            // Question numbers start at 2 because the header title is numbered 1; position 1 shows
            // "2." followed by the question name.
            myHolder.tvTitle.setText((position + 1) + "." + data.getP_name());
//            当单选时可以直接监听点击事件，点击后将该title的一个map装进去
            if (data.getO_type() == 1) {
                // An o_type of 1 takes the radio branch and every other value takes the checkbox
                // branch; this map is shared by all buttons of the question and only ever uses key
                // 1, so a new choice overwrites the old one.
                Map selected = new HashMap();
                myHolder.rgSingle.setVisibility(View.VISIBLE);
                myHolder.ll_checkbox.setVisibility(View.GONE);

                // Each option's index becomes its button id, so checkedId can index o_name
                // directly; picking the third option gives checkedId 2 and stores o_name.get(2)'s
                // value.
                for (int i = 0; i < data.getO_name().size(); i++) {
                    RadioButton button = new RadioButton(ctx);
                    //以选项的角标作Id
                    button.setId(i);
                    button.setText(data.getO_name().get(i).getName());
                    // Unlike the checkbox branch, the group is not emptied first; the load flag
                    // keeps this from running twice for the same bean.
                    myHolder.rgSingle.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                myHolder.rgSingle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        selected.put(1, data.getO_name().get(checkedId).getVal());
                        // The answer is stored under the adapter position, so the question at
                        // datas index 0 lands under key 1.
                        map.put(position, selected);
                    }
                });
            } else {
//            当多选时需要一个ll，提前定义好一个List<CheckBox>去记录每个Table内的控件的点击状态，并且当点击其他问题是，之前的内容还应该保存
//                这是对应table的checkbox集合
                List<CheckBox> list = new ArrayList<>();
//                这是对应table的selected集合
                Map selected = new HashMap();
                // Shows the checkbox container and hides the radio group, since every content row
                // has both.
                myHolder.rgSingle.setVisibility(View.GONE);
                myHolder.ll_checkbox.setVisibility(View.VISIBLE);
//                清除之前添加的控件
                myHolder.ll_checkbox.removeAllViews();
//                1.添加控件
                for (int i = 0; i < data.getO_name().size(); i++) {
                    // Each checkbox carries its option index as its tag, so the listener can find
                    // the matching option.
                    CheckBox checkBox = new CheckBox(ctx);
                    checkBox.setText(data.getO_name().get(i).getName());
//                    设置Tag以此得到角标位置
                    checkBox.setTag(i);
//                    将其添加进LL中
                    myHolder.ll_checkbox.addView(checkBox);
//                    同时将新push的这个控件添加进自己的集合中,以此来记录点击状态
                    list.add(checkBox);

                    //                    在控件点击后判断点击状态，然后加入map
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking adds index to value and unchecking removes that index;
                            // ticking options 0 and 2 gives {0: val0, 2: val2}, and then unticking
                            // 0 leaves {2: val2}.
                            if (isChecked) {
//                                获取tag内的角标得到checkbox，然后取出选中项的value去对应bean中的list（o_name）中去找对应项，并且获取当前value
                                selected.put((Integer) buttonView.getTag(), data.getO_name().get((Integer) buttonView.getTag()).getVal());
                            } else {
//                                当isChecked为false时，说明当点击False，此时需要从map中将这个key对应的键值对移除
                                selected.remove((Integer) buttonView.getTag());
                            }
                             // Stored again after every change, even when the map becomes empty,
                             // so a question whose boxes are all unticked keeps an empty entry.
                             map.put(position, selected);
                        }
                    });
                }
                //            将保存着记录点击状态的集合list装到把当前Table索引必现的position作为key，放入一个map中
                this.list.put(position, list);
            }
//        设置为是否Load（用于刷新判断）
            datas.get(position - 1).setLoad(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position,
        // never for a different question.
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header before the questions.
        return datas.size() + 1;
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

//    性别和年龄的接口
    public void setOnEtClickListener(OnEtClickListener onEtClickListener) {
        this.onEtClickListener = onEtClickListener;
    }


    /**
     * Replaces the reference only; load flags live in the beans, so beans already marked loaded
     * keep skipping their bind.
     */
    public void upDateData(List<QuestionDetails.ResultBean.ProblemBean> datas) {
        this.datas = datas;
    }


//    返回当前选择的项
    public Map<Integer, Map<Integer, String>> getSelectData() {
        // Returns the live map, so later taps also change what the caller holds; keys are adapter
        // positions (datas index plus one).
        return map;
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

        public MyHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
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

        public HeaderHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Callback for the header's sex and age views; the argument is 0 for a sex tap and 1 for an
     * age tap.
     */
    public interface OnEtClickListener{
        void onClick(int postion);
    }

    @OnClick(R.id.rg_single)
    public void onViewClicked() {

    }
}
