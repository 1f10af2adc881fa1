/*
 * Screen for connecting a heart-rate armband. Opening it, and every search tap, stores the
 * connection as false in preferences and shows that no device was found.
 */
package com.example.why.leadingperson.activity.sport;

import android.os.Bundle;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;

/**
 * 心率臂带连接：本机没有可用的蓝牙臂带，搜索总是“未发现设备”，连接状态记为未连接
 */
public class ConnectionActivity extends BaseActivity {

    private TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        ((TextView) findViewById(R.id.tv_title)).setText("心率臂带");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_status = findViewById(R.id.tv_status);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
        // Search runs once when the screen opens, so the stored state is reset to disconnected on
        // every entry.
        search();
    }

    //搜索臂带：没有设备可连，记下未连接
    private void search() {
        SharedPreferencesUtil.saveConnection(this, false);
        tv_status.setText("未发现设备");
    }
}
