/*
 * Opens a screen that only inflates its layout, with no view binding, data loading or result.
 */
package com.example.why.leadingperson.activity.recruit;

import android.os.Bundle;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 查询 我发布的招聘详情
 */
public class MyPublishedRecruitDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_published_recruit_details);
    }


}
