/*
 * Shows health-service orders in five tabbed pages. Each page is a HealthServiceOrderFragment
 * built with its own integer argument and held in a ViewPager, and the tab strip is built from
 * that pager's adapter. onCreate must bind the views before filling the lists. fragmentList and
 * titleList are matched by index, so the page at position n shows the title at position n. Tapping
 * the top bar closes the screen.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.FitnessCoursesOrderFragmentAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.order.HealthServiceOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class HealthServiceOrderActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.vp_center)
    ViewPager vp_center;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    private List<Fragment> fragmentList= new ArrayList<>();
    private List<String> titleList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_service_order);
        ButterKnife.bind(this);
        // The arguments are passed exactly as written and skip 2. For example, the second page
        // gets 0 and is shown under the second title.
        fragmentList.add(HealthServiceOrderFragment.newInstance(-1));
        fragmentList.add(HealthServiceOrderFragment.newInstance(0));
        fragmentList.add(HealthServiceOrderFragment.newInstance(1));
        fragmentList.add(HealthServiceOrderFragment.newInstance(3));
        fragmentList.add(HealthServiceOrderFragment.newInstance(4));

        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待使用");
        titleList.add("已完成");
        titleList.add("退款/售后");
        // The adapter has to be set before setupWithViewPager, because the tab layout builds its
        // tabs and their titles from the adapter's pages.
        vp_center.setAdapter(new FitnessCoursesOrderFragmentAdapter(getSupportFragmentManager(), this, fragmentList, titleList));
        tabLayout.setupWithViewPager(vp_center);
    }

    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        // finish() closes this screen and returns to whichever activity launched it.
        finish();
    }
}
