/*
 * Reuses the two-list screen for courses by putting the course fragments and title in place in the
 * constructor, which runs before onCreate reads these fields; the joined label stays the parent's.
 */
package com.example.why.leadingperson.activity;

import android.support.v4.app.Fragment;

import com.example.why.leadingperson.fragment.home.curriculum.MyCreatedCurriculumFragment;
import com.example.why.leadingperson.fragment.home.curriculum.MyJoinCurriculumFragment;

/**
 * 我的课程：“我创建的”和“我参与的”两个列表，做法同我的活动
 */
public class MyCurriculumsActivity extends MyActivesActivity {

    public MyCurriculumsActivity() {
        fragments = new Fragment[]{new MyCreatedCurriculumFragment(), new MyJoinCurriculumFragment()};
        title = "我的课程";
    }
}
