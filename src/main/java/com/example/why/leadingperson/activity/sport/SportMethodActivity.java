/*
 * Lists the sub-methods for the sport chosen in SportActivity.type (1, 2 or 3), records the tapped
 * one in the static method field and opens TimeWaveActivity. onCreate rebuilds the rows from one
 * of three fixed tables into a shared static list that the adapter displays. The activity
 * registers with EventBus on creation and unregisters on destroy, closing itself when a
 * FinishEvent is posted.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.sport.events.FinishEvent;
import com.example.why.leadingperson.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportMethodActivity extends BaseActivity {
    @BindView(R.id.rec)
    RecyclerView rec;
    /**
     * Fixed-size option tables from Arrays.asList. They are only copied into mCurrentItems, never
     * modified.
     */
    private static final List<String> mRunItems = Arrays.asList("公路", "越野");
    private static final List<String> mWalkItems = Arrays.asList("硬地", "草地", "上楼负重0.5~7公斤", "上楼负重7.5~10.5公斤", "上楼负重11~22公斤",
            "上楼负重22.5~34公斤", "上楼负重34公斤以上", "爬山负重0~4公斤", "爬山负重4.5~9公斤", "爬山负重9.5~19公斤",
            "爬山负重19公斤以上");
    private static final List<String> mBikeItems = Arrays.asList("公路", "山地");
    /**
     * Static and shared across instances. onCreate clears it before refilling, so entries never
     * pile up across launches.
     */
    private static final List<String> mCurrentItems = new ArrayList<>();
    /**
     * 1-based index of the last tapped row. It starts at 1 and, being static, keeps its value
     * across launches.
     */
    public static int method = 1;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;


    @BindView(R.id.tv_title)
    TextView tvTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_aim);
        ButterKnife.bind(this);
        mCurrentItems.clear();
        // If type is none of 1, 2 or 3, the title keeps its layout text and the list stays empty.
        if (SportActivity.type == 1) {
            tvTitle.setText("跑步");
            mCurrentItems.addAll(mRunItems);
        } else if (SportActivity.type == 2) {
            tvTitle.setText("徒步");
            mCurrentItems.addAll(mWalkItems);
        } else if (SportActivity.type == 3) {
            tvTitle.setText("骑行");
            mCurrentItems.addAll(mBikeItems);
        }
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aim, mCurrentItems) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each string is written into the row's item_name view as is.
                helper.setText(R.id.item_name, item);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions start at 0, so the first row stores 1; on the walking list the
                // eleventh row stores 11.
                method = position + 1;
                startActivity(new Intent(SportMethodActivity.this, TimeWaveActivity.class));
                // Must follow startActivity to apply the wave animation to this transition. finish
                // then removes this screen, so going back from TimeWaveActivity skips it.
                overridePendingTransition(R.anim.wave_enter, R.anim.activity_stay);
                finish();
            }
        });
        // Registration requires the @Subscribe method below. The unregister in onDestroy pairs
        // with it so the bus drops its reference after destroy.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING delivers on the posting thread, so finish runs on whichever thread posts
     * FinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowEventMessage(FinishEvent message) {
        finish();
    }

    @SingleClick
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
