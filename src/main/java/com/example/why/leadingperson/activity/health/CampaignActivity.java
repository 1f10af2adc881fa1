/*
 * Shows two tab pages in a ViewPager driven by a sliding tab strip. Both page fragments are built
 * from the same taocan_id, taken from the launching intent. Tapping the top bar closes the screen.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.FragmentAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class CampaignActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles match the fragments list by index, so their order must follow the order of the adds
     * in initTabLayout.
     */
    private String[] titles = {"疗程介绍","套餐介绍"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private int taocan_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        ButterKnife.bind(this);

        // 0 when the intent has no "taocan_id" extra; both fragments get this same value.
        taocan_id = getIntent().getIntExtra("taocan_id",0);

        initTabLayout();

        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTabLayout(){
        fragments.add(TreatmentFragment.newInstance(taocan_id));
        fragments.add(ComboFragment.newInstance(taocan_id));

        // The pager's adapter is set first because the tab strip builds its tabs from the pager it
        // is given.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),fragments));
        tabLayout.setViewPager(viewPager,titles);
    }
}
