/*
 * Shows the user's orders as five tabs linked to a ViewPager, with one OrderFragment per tab built
 * from the tab's index. onCreate must run initData before initView, because the pager adapter's
 * count and titles read mTitles. The header layout acts as the back button, and two icons open the
 * cart and the message screens.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AllMessageActivity;
import com.example.why.leadingperson.activity.ShopCarActivity;
import com.example.why.leadingperson.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends AppCompatActivity {

    @BindView(R.id.tl_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_top)
    RelativeLayout mLayout;

    /**
     * Starts as an empty list and is replaced by the fixed five-label list in initData; the pager
     * reads its size and labels from this field.
     */
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        initData();
        initView();

    }

    private void initData() {
        mTitles = Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价");
    }


    private void initView() {

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The tab index is the only thing that tells each OrderFragment which order state
                // it shows; index 0 is the first label.
                return OrderFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                // The null guard yields zero pages. With the list set in initData the count is 5.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });

        // Linking the TabLayout to the pager builds the tabs from getPageTitle and keeps tab
        // selection and swipes in step.
        mTabLayout.setupWithViewPager(viewPager);

        // For 5 titles the limit is 4, so every page except the current one stays offscreen and
        // all five fragments are kept alive, not recreated on swipe.
        viewPager.setOffscreenPageLimit(mTitles.size() - 1);
    }


    @OnClick({R.id.rl_top, R.id.iv_shopCar, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The whole top layout is the back target, not just an icon inside it.
            case R.id.rl_top:
                onBackPressed();
                break;
            case R.id.iv_message:
                startActivity(new Intent(this, AllMessageActivity.class));
                break;
            case R.id.iv_shopCar:
                // CLEAR_TOP closes any activities above an existing cart screen in the task
                // instead of stacking a second one.
                startActivity(new Intent(this, ShopCarActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }
}
