/*
 * Hosts two pages in a ViewPager tied to a custom tab bar: a RecruitFragment at index 0 and a
 * JobWantedFragment at index 1, with the "type" Intent extra choosing the page that opens first.
 * The search field and page switches both do the same thing. They write the current search text
 * into the visible fragment's title field and then call that fragment's
 * refreshLayout.autoRefresh(), so a page reloads with the latest text whenever it is searched or
 * shown. Each tab's custom view comes from the adapter, and its background swaps between pressed
 * and normal drawables on selection. initFragment must run before setupWithViewPager, because the
 * tabs are built from the adapter's pages.
 */
package com.example.why.leadingperson.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.RecruitFragmentAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.recruit.JobWantedFragment;
import com.example.why.leadingperson.fragment.home.recruit.RecruitFragment;
import com.example.why.leadingperson.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

//招聘和求职界面
public class RecruitAndJobWantedActivity extends BaseActivity {

    /**
     * Order is fixed: the listeners below cast index 0 to RecruitFragment and index 1 to
     * JobWantedFragment, so reordering or inserting entries breaks those casts.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private RecruitFragmentAdapter recruitFragmentAdapter;
    @BindView(R.id.tabLayout)
    MyTabLayout myTabLayout;
    @BindView(R.id.vp_center)
    ViewPager vp_center;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_and_live);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Falls back to 0, the recruit page, when the extra is absent; ViewPager clamps an
        // out-of-range value such as 5 to the last page.
        type = intent.getIntExtra("type", 0);
        // Sets the adapter before setupWithViewPager creates one tab per adapter page; without it
        // getTabAt in the loop below would return null.
        initFragment();
        myTabLayout.setupWithViewPager(vp_center);
        // This selection happens before the page-change listener is added, so opening on page 1
        // does not trigger that listener's refresh.
        vp_center.setCurrentItem(type);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // The search action comes from the open soft keyboard, so toggling it here
                        // hides the keyboard.
                        imm.toggleSoftInput(0, 0);
                    }
                    // The title is assigned before autoRefresh, so the refresh starts with the new
                    // text already in place on the fragment.
                    if (vp_center.getCurrentItem() == 0) {
                        ((RecruitFragment) fragmentList.get(0)).title = etSearch.getText().toString();
                        ((RecruitFragment) fragmentList.get(0)).refreshLayout.autoRefresh();
                    } else {
                        ((JobWantedFragment) fragmentList.get(1)).title = etSearch.getText().toString();
                        ((JobWantedFragment) fragmentList.get(1)).refreshLayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
        vp_center.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, searching "java" on page 0 and then swiping to page 1 reloads page
                // 1 with its title also set to "java".
                if (position == 0) {
                    ((RecruitFragment) fragmentList.get(0)).title = etSearch.getText().toString();
                    ((RecruitFragment) fragmentList.get(0)).refreshLayout.autoRefresh();
                } else {
                    ((JobWantedFragment) fragmentList.get(1)).title = etSearch.getText().toString();
                    ((JobWantedFragment) fragmentList.get(1)).refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        myTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips tabs whose custom view has not been attached yet; the loop at the end of
                // onCreate attaches them after this listener is registered.
                if (tab != null && tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tab_layout_text);
                    // The text colour is the same in both states; only the background drawable
                    // marks which tab is selected.
                    textView.setTextColor(Color.parseColor("#333333"));//选中颜色;
                    textView.setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tab_layout_text);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setBackgroundResource(R.drawable.shape_tablayout_item_normal);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The count of 2 must match fragmentList, since getTabAt returns null past the last tab.
        // Tab selection happened before the custom views existed, so the first tab's pressed
        // background is set here by hand.
        for (int i = 0; i < 2; i++) {
            myTabLayout.getTabAt(i).setCustomView(recruitFragmentAdapter.getCustionView(i));
            if (i == 0) {
                myTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_layout_text).
                        setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
            }
        }

    }

    private void initFragment() {
        fragmentList.add(new RecruitFragment());
        fragmentList.add(new JobWantedFragment());
        recruitFragmentAdapter = new RecruitFragmentAdapter(getSupportFragmentManager(), this, fragmentList);
        vp_center.setAdapter(recruitFragmentAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
