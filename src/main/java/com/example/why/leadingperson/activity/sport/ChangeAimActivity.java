/*
 * Shows the three goal types and opens ChangeAimDeailNewActivity with the row position as "sign".
 * The activity registers on the default EventBus in onCreate and unregisters in onDestroy. While
 * registered, any FinishEvent closes it, which is how it leaves the back stack once the detail
 * page completes the choice.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.events.FinishEvent;
import com.example.why.leadingperson.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动目标：选择目标类型（距离、时间、卡路里），在下一页选定数值；选定后下一页发出 FinishEvent，本页随之关闭
 */
public class ChangeAimActivity extends BaseActivity {

    /** 位置即 ChangeAimDeailNewActivity 的 sign：0 距离，1 时间，2 卡路里 */
    private static final List<String> mAimTypes = Arrays.asList("距离", "时间", "卡路里");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_aim);
        ((TextView) findViewById(R.id.tv_title)).setText("运动目标");
        // The back arrow behaves like the system back key.
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        RecyclerView rec = findViewById(R.id.rec);
        rec.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aim, mAimTypes) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_name, item);
            }
        };
        // position is passed as an int extra.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivity(new Intent(this, ChangeAimDeailNewActivity.class).putExtra("sign", position)));
        rec.setAdapter(adapter);
        // Registration happens after the views exist. A FinishEvent posted before this point is
        // not received.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING delivers on the thread that posted the event, with no thread switch. The event's
     * contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowEventMessage(FinishEvent message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from holding or calling into a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
