/*
 * Reuses the two-list screen for groups, replacing the fragments, title and joined-tab label in
 * the constructor so onCreate picks them up.
 */
package com.example.why.leadingperson.activity;

import android.support.v4.app.Fragment;

import com.example.why.leadingperson.fragment.home.mygroup.MyCreatedGroupFragment;
import com.example.why.leadingperson.fragment.home.mygroup.MyJoinGroupFragment;

/**
 * 我的团：“我创建的”和“我加入的”两个列表，做法同我的活动
 */
public class MyGroupsActivity extends MyActivesActivity {

    public MyGroupsActivity() {
        fragments = new Fragment[]{new MyCreatedGroupFragment(), new MyJoinGroupFragment()};
        title = "我的团";
        joined = "我加入的";
    }
}
