/*
 * Message centre that hosts four fragment tabs in one container, switched by a RadioGroup.
 * showFragment hides the current fragment and either shows the chosen one or adds it tagged with
 * its index, so it can be found again after the activity is recreated. A fragment lifecycle
 * callback auto-refreshes any tab whose view contains a refreshLayout as soon as that view is
 * created.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.message.ApplicationForEntryFragment;
import com.example.why.leadingperson.fragment.home.message.ApplyToJoinTheSportsGroupFragment;
import com.example.why.leadingperson.fragment.home.message.PrivateLetterFragment;
import com.example.why.leadingperson.fragment.home.message.SystemNotificationFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 消息中心：私信、系统通知、入团申请、入驻申请四页，页头切换
 */
public class AllMessageActivity extends BaseActivity {

    /**
     * Array index, RadioGroup child index and fragment tag are the same number for each tab.
     */
    private final Fragment[] fragments = {new PrivateLetterFragment(), new SystemNotificationFragment(),
            new ApplyToJoinTheSportsGroupFragment(), new ApplicationForEntryFragment()};
    /**
     * -1 means no tab has been shown yet, so there is nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_message);
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        // After recreation the FragmentManager brings back the old fragments by itself. Swapping
        // them in by tag for the fresh instances stops the same tab from being added twice.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    fragments[i] = restored;
                }
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        //列表页只在刷新时加载，页面建好后先刷新一次
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                SmartRefreshLayout refreshLayout = v.findViewById(R.id.refreshLayout);
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, false);
        RadioGroup radiogroup = findViewById(R.id.radiogroup);
        radiogroup.setOnCheckedChangeListener((group, checkedId) ->
                showFragment(group.indexOfChild(group.findViewById(checkedId))));
        ((RadioButton) findViewById(R.id.rb_private_letter)).setChecked(true);
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != -1) {
            transaction.hide(fragments[current]);
        }
        // A tab that is already added is only shown again, so its view and loaded list survive
        // switching.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.frameLayout, fragments[index], String.valueOf(index));
        }
        transaction.commit();
        current = index;
    }
}
