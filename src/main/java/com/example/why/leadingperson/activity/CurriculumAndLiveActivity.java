/*
 * Builds a tabbed pager of one or two list pages and sends the search box's text to whichever page
 * is showing. The bigType extra decides the pages: 1 gives only a LiveFragment, and any other
 * value (default 0) puts a LiveCurriculumFragment first. Custom tab views from the adapter carry a
 * selected or unselected background, which setTabSelected swaps from the tab listener. Each page
 * change and each keyboard search action calls search(), which writes the text into the current
 * page's title field and starts that page's autoRefresh.
 */
package com.example.why.leadingperson.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.LiveFragmentAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.curriculumandlive.LiveCurriculumFragment;
import com.example.why.leadingperson.fragment.home.curriculumandlive.LiveFragment;
import com.example.why.leadingperson.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程和直播：bigType 0 为“课程”“直播”两页，bigType 1（公益、赛事、私教入口）只有“直播”一页；
 * 搜索框按标题搜索当前页
 */
public class CurriculumAndLiveActivity extends BaseActivity {

    /**
     * Pages in pager order; search() indexes this list with the pager's current item, so its order
     * must match what the adapter shows.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager vp_center;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_and_live);
        int bigType = getIntent().getIntExtra("bigType", 0);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        vp_center = findViewById(R.id.vp_center);
        etSearch = findViewById(R.id.et_search);
        MyTabLayout myTabLayout = findViewById(R.id.tabLayout);

        // Any bigType other than 1, unknown values included, gets the course page at index 0, so
        // the live page sits at index 1 in that case and at index 0 for bigType 1.
        if (bigType != 1) {
            fragmentList.add(new LiveCurriculumFragment());
        }
        fragmentList.add(new LiveFragment());
        LiveFragmentAdapter adapter = new LiveFragmentAdapter(getSupportFragmentManager(), this, fragmentList, bigType);
        vp_center.setAdapter(adapter);
        myTabLayout.setupWithViewPager(vp_center);
        // setupWithViewPager creates the tabs, so the custom views are set after it. Each custom
        // view's click jumps the pager straight to its tab index, and index is copied to a final
        // local so each lambda keeps its own value.
        for (int i = 0; i < fragmentList.size(); i++) {
            myTabLayout.getTabAt(i).setCustomView(adapter.getCustionView(i));
            final int index = i;
            myTabLayout.getTabAt(i).getCustomView().setOnClickListener(v -> vp_center.setCurrentItem(index));
        }
        // The listener added below reports only later changes, so the first tab's selected
        // background is applied by hand here.
        setTabSelected(myTabLayout.getTabAt(0), true);
        myTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Switching pages reruns the search, so the newly shown page is refreshed with whatever
        // title is in the box, which may be empty.
        vp_center.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                search();
            }
        });
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to default handling. The keyboard is hidden before the refresh starts.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
            search();
            return true;
        });
        //课程页只在刷新时加载，页面建好后先刷新一次（直播页在 onResume 里自己加载）
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The false flag limits callbacks to this activity's own fragment manager, not
                // nested children; this runs each time a LiveCurriculumFragment's view is created,
                // including when it is recreated.
                if (f instanceof LiveCurriculumFragment) {
                    ((LiveCurriculumFragment) f).refreshLayout.autoRefresh();
                }
            }
        }, false);
    }

    //按搜索框的标题刷新当前页
    private void search() {
        // The current item indexes fragmentList directly, and any page that is not the course
        // fragment is treated as the LiveFragment. The title is passed untrimmed, so an empty box
        // searches with an empty title.
        Fragment fragment = fragmentList.get(vp_center.getCurrentItem());
        String title = etSearch.getText().toString();
        if (fragment instanceof LiveCurriculumFragment) {
            ((LiveCurriculumFragment) fragment).title = title;
            ((LiveCurriculumFragment) fragment).refreshLayout.autoRefresh();
        } else {
            ((LiveFragment) fragment).title = title;
            ((LiveFragment) fragment).refreshLayout.autoRefresh();
        }
    }

    /**
     * The text view is found by a fixed id inside the custom view, and a null tab or a tab without
     * a custom view is skipped. Only the background follows the selection; the text colour is set
     * to the same value in both states.
     */
    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        if (tab != null && tab.getCustomView() != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_layout_text);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(selected ? R.drawable.shape_tablayout_item_pressed : R.drawable.shape_tablayout_item_normal);
        }
    }
}
