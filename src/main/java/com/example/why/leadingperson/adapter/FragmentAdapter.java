/*
 * Serves a fixed list of fragments to a ViewPager: page i is the i-th fragment and the page count
 * is the list size. getPageTitle keeps its default.
 */
package com.example.why.leadingperson.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面就是给定的 fragment 列表，标题由外面的 TabLayout 自己设置
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Kept by reference. If items are added later, getCount reports them once the pager is
        // notified.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
