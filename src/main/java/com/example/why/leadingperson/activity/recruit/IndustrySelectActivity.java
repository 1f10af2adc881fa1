/*
 * Shows a fixed list of industry labels in a vertical list and returns the tapped one to the
 * caller as the "industry" extra with RESULT_OK, then closes. Tapping the top bar closes without
 * setting a result, so the caller gets the default canceled result.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.IndustrySelectRecyclerViewAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

/**
 * 返回 行业分类信息
 */
public class IndustrySelectActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private IndustrySelectRecyclerViewAdapter adapter;
    /**
     * Order matters: the adapter is built over this array and a tapped position indexes back into
     * it, so position 0 returns the first entry and reordering changes what each row returns.
     */
    private String[] datas= {"不限","计算机软件","财务、审计","金融、银行","广告创意","钢铁、机械、设备、重工","建筑、建材","多元化集团","医疗、保健、卫生、美容","文体、影视、艺术","教育、科研、培训","旅游、酒店","其他行业"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_select);
        ButterKnife.bind(this);
        adapter = new IndustrySelectRecyclerViewAdapter(this,datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Every tap finishes the screen, so only one industry can be returned; the isChecked flag
        // is not used.
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int pos, boolean isChecked) {
                Intent intent = new Intent();
                intent.putExtra("industry",datas[pos]);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        finish();
    }
}
