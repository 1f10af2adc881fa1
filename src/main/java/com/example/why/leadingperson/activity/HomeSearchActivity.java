/*
 * Runs a search across three pages: teams, activities, and courses/services. Each page is a
 * fragment in a ViewPager with custom-styled tabs. When the user submits a search from the
 * keyboard, or switches to another page, the current text in etSearch is copied into that page
 * fragment's title field and its refreshLayout.autoRefresh() is started. The page index is cast
 * straight to a fragment type, so fragmentList must keep the order set in initFragment. The tab
 * custom views are attached only after the tab layout has been wired to the pager.
 */
package com.example.why.leadingperson.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.SportsGroupFragmentAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.sportsgroup.ActiveFragment;
import com.example.why.leadingperson.fragment.home.sportsgroup.CurriculumFragment;
import com.example.why.leadingperson.fragment.home.sportsgroup.TeamFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面的搜索
 */
public class HomeSearchActivity extends BaseActivity {

    @BindView(R.id.vp_center)
    ViewPager vp_center;
    @BindView(R.id.tabLayout)
    XTabLayout myTabLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * fragmentList is filled once in initFragment, and index 0, 1 and 2 must stay TeamFragment,
     * ActiveFragment and CurriculumFragment, because every cast in this class relies on that
     * order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private SportsGroupFragmentAdapter sportsGroupFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);
        initFragment();
        // initFragment has already set the adapter, so this call creates one tab per page, which
        // gives the three tabs the loop below reads with getTabAt.
        myTabLayout.setupWithViewPager(vp_center);
        // With three pages, a limit of 2 keeps every page's fragment around while any other page
        // is showing, so a fragment is not torn down between searches.
        vp_center.setOffscreenPageLimit(2);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for any other action lets the editor handle it normally. Only
                // the keyboard's search action runs a query.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                //搜索动作
                InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // toggleSoftInput(0, 0) flips the keyboard's visibility, so when the keyboard
                    // is open at submit time this hides it.
                    imm.toggleSoftInput(0, 0);
                }

                // The search goes to whichever page is showing. For example, with page 1 showing
                // the text becomes ActiveFragment's title and that list refreshes; the else branch
                // covers index 2.
                if (vp_center.getCurrentItem() == 0) {
                    ((TeamFragment) (fragmentList.get(0))).title = etSearch.getText().toString();
                    ((TeamFragment) (fragmentList.get(0))).refreshLayout.autoRefresh();
                } else if (vp_center.getCurrentItem() == 1) {
                    ((ActiveFragment) (fragmentList.get(1))).title = etSearch.getText().toString();
                    ((ActiveFragment) (fragmentList.get(1))).refreshLayout.autoRefresh();
                } else {
                    ((CurriculumFragment) (fragmentList.get(2))).title = etSearch.getText().toString();
                    ((CurriculumFragment) (fragmentList.get(2))).refreshLayout.autoRefresh();
                }
                return true;
            }
        });

        vp_center.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages reruns the current search text on the newly selected page, so
                // each page shows results for the same query. Selecting a page programmatically
                // also triggers this.
                if (position == 0) {
                    ((TeamFragment) (fragmentList.get(0))).title = etSearch.getText().toString();
                    ((TeamFragment) (fragmentList.get(0))).refreshLayout.autoRefresh();
                } else if (position == 1) {
                    ((ActiveFragment) (fragmentList.get(1))).title = etSearch.getText().toString();
                    ((ActiveFragment) (fragmentList.get(1))).refreshLayout.autoRefresh();
                } else {
                    ((CurriculumFragment) (fragmentList.get(2))).title = etSearch.getText().toString();
                    ((CurriculumFragment) (fragmentList.get(2))).refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //监听选择的状态
        myTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Both checks are needed because the listener is registered before the loop below
                // attaches the custom views, and a tab without one is skipped.
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        TextView text = tab.getCustomView().findViewById(R.id.tab_layout_text);
                        // Selected and unselected tabs use the same text color and differ only in
                        // their background drawable.
                        text.setTextColor(Color.parseColor("#333333"));
                        text.setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        TextView text = tab.getCustomView().findViewById(R.id.tab_layout_text);
                        text.setTextColor(Color.parseColor("#333333"));
                        text.setBackgroundResource(R.drawable.shape_tablayout_item_normal);
                    }
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        //绘制Item样式
        for (int i = 0; i < 3; i++) {
            XTabLayout.Tab tab = myTabLayout.getTabAt(i);
            tab.setCustomView(getCustionView(i));
            // Tab 0 is already selected before any custom view exists, so the selection listener
            // never styled it, and its pressed background is set here by hand.
            if (i == 0) {
                TextView footer1Text = tab.getCustomView().findViewById(R.id.tab_layout_text);
                footer1Text.setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
            }
            // Item点击事件
            final int position = i;
            // A custom view can take the touch meant for the tab, so the click is forwarded to the
            // pager, which then moves the tab selection and calls onPageSelected.
            tab.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vp_center.setCurrentItem(position);
                }
            });
        }
    }

    private void initFragment() {
        fragmentList.add(TeamFragment.newInstance(false));
        fragmentList.add(ActiveFragment.newInstance(false));
        fragmentList.add(CurriculumFragment.newInstance(false));

        titleList.add("团队");
        titleList.add("活动");
        titleList.add("课程/服务");

        // The adapter gets the same fragment and title lists, so its page order matches the casts
        // used elsewhere in this class.
        sportsGroupFragmentAdapter = new SportsGroupFragmentAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        vp_center.setAdapter(sportsGroupFragmentAdapter);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Inflates tab_layout_item with no parent and sets its label to the matching page title. Any
     * position outside 0 to 2 leaves the label as the layout defines it.
     */
    public View getCustionView(int position) {
        //Tab自定义样式
        View view = LayoutInflater.from(this).inflate(R.layout.tab_layout_item, null);
        TextView tv = view.findViewById(R.id.tab_layout_text);
        switch (position) {
            case 0:
                tv.setText("团队");
                break;
            case 1:
                tv.setText("活动");
                break;
            case 2:
                tv.setText("课程/服务");
                break;
            default:
                break;
        }
        return view;
    }
}
