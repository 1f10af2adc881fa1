/*
 * Shown after a studio application is submitted. Its button returns to that group's main page,
 * clearing the screens above it so the page reloads. This screen then finishes.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 工作室入驻申请提交成功：提示等待审核，可回到该团主页（清掉其上的页面，团主页重新加载）
 */
public class SubmitSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        // Falls back to 0 when the caller omits group_id, and that 0 is passed on unchanged.
        final int group_id = getIntent().getIntExtra("group_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("提交成功");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_back_to_group).setOnClickListener(v -> {
            Intent intent = new Intent(this, SportsGroupMainActivity.class);
            intent.putExtra("group_id", group_id);
            // With CLEAR_TOP and the standard launch mode, screens above an existing group page
            // are finished and that page is recreated with this intent, which is what reloads it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }
}
