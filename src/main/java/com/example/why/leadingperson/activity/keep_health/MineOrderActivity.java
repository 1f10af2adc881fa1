/*
 * Shows the user's orders as four tabs, each a MineOrderFragment page, with the tab titles taken
 * from the pager adapter. The rl_top header goes back.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.fragment.MineOrderFragment;

import java.util.Arrays;
import java.util.List;

//我的订单 Title
public class MineOrderActivity extends AppCompatActivity {
    private final static String TAG = "MineOrderActivity";

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        ButterKnife.bind(this);
        // The order of this list fixes both the tab titles and the page count of four.
        mTitles = Arrays.asList("全部", "待付款", "待收货", "待评价");
        Log.d(TAG, "onCreate");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its tab position minus one: the first tab, "全部", passes -1, and
                // the other three pass 0, 1 and 2.
                return MineOrderFragment.getInstance(position - 1);
            }

            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // The tabs read their titles from getPageTitle, so the adapter must be set before this
        // call.
        tlTabs.setupWithViewPager(viewPager);
        // A limit of 4 with only four pages keeps every page's fragment alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(mTitles.size());
    }


    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        onBackPressed();
    }
}
