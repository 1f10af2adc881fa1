/*
 * Puts either the health fragment or the health-testing fragment into fl_content, chosen by the
 * intent's int extra "type". When the extra is missing it falls back to 0, which shows the health
 * fragment. Any other value, for example 1 or -1, shows the testing fragment.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.HealthFragment;
import com.example.why.leadingperson.fragment.home.health.HealthTestingFragment;

/**
 * 这个类显示健康和体测
 */
public class HomeHealthInfoShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_health_info_show);
        int type = getIntent().getIntExtra("type", 0);
        // On a recreation the fragment manager restores the fragment that was already shown, so
        // adding one again would stack a duplicate in fl_content.
        if (savedInstanceState == null) {
            initFragment(type);
        }

    }

    private void initFragment(int type) {
        // Both fragments are created on every call, but only the one picked by type is ever added.
        HealthFragment fragment = new HealthFragment();
        HealthTestingFragment testingFragment = new HealthTestingFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (type == 0) {
            // Adds into fl_content only on a fresh onCreate; a recreated activity keeps its
            // restored fragment.
            fragmentTransaction.add(R.id.fl_content, fragment).commit();
        } else {
            fragmentTransaction.add(R.id.fl_content, testingFragment).commit();
        }
    }
}
