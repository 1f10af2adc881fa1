/*
 * Shows six school levels in a single-choice list and passes the chosen level's 1-based index to
 * FillInfo2ACtivity as the int extra "sign". Each row is a two-element list holding a label and a
 * "true"/"false" string. The adapter draws the select or unselect icon from that string, and the
 * click handler rewrites the strings so that only one row reads "true". Like the first screen, it
 * closes itself when "fillInfo3" is posted on the EventBus.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillInfo1ACtivity extends BaseActivity    {
    /**
     * Starts at 1 to match the first row, which initData marks "true", so pressing next without a
     * tap sends 1.
     */
    private int Current_selected_item = 1;		//选中项序号，从1开始

    /**
     * Each inner list is [label, selected flag], with the flag kept as the text "true" or "false".
     */
    private List<List<String>> datas;

    @BindView(R.id.rc_criteria_02)
    RecyclerView rcCriteria02=null;

    private BaseQuickAdapter<List<String>,BaseViewHolder> mAdapter=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_info1_activity);

        // Binding must come before initView, which uses rcCriteria02.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initData must run first because the adapter built in initView is given datas.
        initData();
        initView();

    }

    /**
     * 结束所有
     * @param message String
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(String message){

        if ("fillInfo3".equals(message)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

        // item选项
        datas=new ArrayList<>();

        List<String> data=new ArrayList<>();
        data.add("小学1～2年级");
        data.add("true");
        datas.add(data);

        data=new ArrayList<>();
        data.add("小学3～4年级");
        data.add("false");
        datas.add(data);

        data=new ArrayList<>();
        data.add("小学5～6年级");
        data.add("false");
        datas.add(data);

        data=new ArrayList<>();
        data.add("初中");
        data.add("false");
        datas.add(data);

        data=new ArrayList<>();
        data.add("高中");
        data.add("false");
        datas.add(data);

        data=new ArrayList<>();
        data.add("大学");
        data.add("false");
        datas.add(data);
    }

    private void initView() {
        rcCriteria02.setLayoutManager(new LinearLayoutManager(this));

        mAdapter=new BaseQuickAdapter<List<String>, BaseViewHolder>(R.layout.item_criteria_item_02,datas) {
            @Override
            protected void convert(BaseViewHolder helper, List<String> item) {
                helper.setText(R.id.tv_title,item.get(0));
                helper.setImageDrawable(R.id.iv_icon,"true".equals(item.get(1))?getResources().getDrawable(R.mipmap.select)
                        :getResources().getDrawable(R.mipmap.unselect));
            }
        };

        rcCriteria02.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps exactly one row
                // selected.
                for (List<String> data:datas) {
                    data.set(1,"false");
                }
                datas.get(position).set(1,"true");
                // A full refresh is used because two rows change at once: the old choice and the
                // new one.
                mAdapter.notifyDataSetChanged();
                // position is 0-based, so tapping "初中" at position 3 stores 4.
                Current_selected_item =position +1;
            }
        });

    }

    @OnClick({R.id.btn_go, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                Intent intent = new Intent(this, FillInfo2ACtivity.class);

                // 携带当前选中item信息
                intent.putExtra("sign", Current_selected_item);
                startActivity(intent);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
