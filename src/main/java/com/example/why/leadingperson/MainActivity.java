/*
 * Hosts the four tab pages in one container and switches between them from the bottom radio group.
 * Switching hides the current page and shows the chosen one, so each page keeps its state instead
 * of being recreated. onCreate adds every page hidden under a "tab"+index tag, or reuses the pages
 * the fragment manager restored under those tags. It then checks the first button so the listener
 * shows page 0, and showFragment tracks the visible index in current.
 */
package com.example.why.leadingperson;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.FindFragment;
import com.example.why.leadingperson.fragment.home.HomeFragment;
import com.example.why.leadingperson.fragment.home.SportsGroupFragment;
import com.example.why.leadingperson.fragment.home.health.HealthAllFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部按钮切换首页、运动团、健康、发现
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_main)
    RadioGroup rg_main;

    //切换到运动团、健康页时要打开的子页面，-1 表示没有
    public int fIndex = -1;

    /**
     * Holds the pages in the same order as the radio buttons, because the checked button's child
     * index picks the page.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the visible page; -1 before the first switch, so showFragment has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        fragments.add(new HomeFragment());
        fragments.add(new SportsGroupFragment());
        fragments.add(new HealthAllFragment());
        fragments.add(new FindFragment());
        //四个标签页一开始都加上并隐藏，切换时显示/隐藏（onHiddenChanged 据此打开 fIndex 指定的子页面）
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            // After recreation the manager already holds the old pages; reusing them avoids adding
            // a second copy under the same tag.
            if (restored != null) {
                fragments.set(i, restored);
                transaction.hide(restored);
            } else {
                transaction.add(R.id.fl_content, fragments.get(i), "tab" + i).hide(fragments.get(i));
            }
        }
        transaction.commit();
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Runs after the listener is set, so checking the button reaches showFragment and page 0
        // becomes visible.
        setSelectRadioButton(0);
        //启动时定位一次：首页显示所在城市，门店按距离排序
        ((MyApplication) getApplication()).locationService.start();
    }

    /**
     * 选中第 index 个底部按钮
     */
    public void setSelectRadioButton(int index) {
        ((RadioButton) rg_main.getChildAt(index)).setChecked(true);
    }

    private void showFragment(int index) {
        // Checking the tab that is already visible does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        transaction.show(fragments.get(index)).commit();
        current = index;
    }
}
