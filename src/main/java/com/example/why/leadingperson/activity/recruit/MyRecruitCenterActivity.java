/*
 * Hub screen for the current user's recruitment features. It shows the name and avatar held in the
 * application's userInfo and opens the resume screen. It also opens one shared list screen,
 * MyRecruitActivity, whose "type" extra tells it to show the user's published postings (PUBLISH)
 * or applications (APPLY).
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;

/**
 * 我的招聘中心：我的简历、我发布的招聘、我申请的职位三个入口
 */
public class MyRecruitCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recruit_center);
        ((TextView) findViewById(R.id.tv_title)).setText("招聘中心");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Read from the application object with no null check, so user info must already be loaded
        // before this screen opens.
        UserInfo userInfo = ((MyApplication) getApplication()).userInfo;
        ((TextView) findViewById(R.id.tv_name)).setText(userInfo.getUser_name());
        // The stored avatar is a relative path; it is made absolute by prefixing the image host.
        Glide.with(getApplicationContext()).load("http://app.example" + userInfo.getHead_img()).into((ImageView) findViewById(R.id.iv_icon));
        findViewById(R.id.tv_my_resume).setOnClickListener(v -> startActivity(new Intent(this, MyResumeActivity.class)));
        findViewById(R.id.tv_my_published).setOnClickListener(v ->
                startActivity(new Intent(this, MyRecruitActivity.class).putExtra("type", MyRecruitActivity.PUBLISH)));
        findViewById(R.id.tv_my_apply).setOnClickListener(v ->
                startActivity(new Intent(this, MyRecruitActivity.class).putExtra("type", MyRecruitActivity.APPLY)));
    }
}
