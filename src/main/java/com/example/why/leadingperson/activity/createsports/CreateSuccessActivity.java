/*
 * Confirms a new sports group was created. It reads the GroupDetails parcel passed as "group",
 * shows its cover, name and id, and on the button opens the group's main page with that id. It
 * then finishes itself so Back does not return here.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.GroupDetails;

/**
 * 运动团创建成功：显示新团的封面、名称和团号，可直接进入团主页
 */
public class CreateSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_success);
        // The caller must supply the "group" parcelable; there is no fallback when it is missing.
        final GroupDetails group = getIntent().getExtras().getParcelable("group");
        ((TextView) findViewById(R.id.tv_title)).setText("创建成功");
        ((TextView) findViewById(R.id.tv_group_name)).setText(group.getName());
        ((TextView) findViewById(R.id.tv_group_id)).setText("团号:" + group.getGroup_id());
        Glide.with(this).load("http://app-server.example" + group.getCover())
                .into((ImageView) findViewById(R.id.iv_cover));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_enter_group).setOnClickListener(v -> {
            Intent intent = new Intent(this, SportsGroupMainActivity.class);
            intent.putExtra("group_id", group.getGroup_id());
            startActivity(intent);
            // Finishing after the start takes the success page off the back stack.
            finish();
        });
    }
}
