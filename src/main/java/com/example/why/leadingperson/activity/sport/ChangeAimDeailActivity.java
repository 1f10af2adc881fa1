/*
 * Shows a tabbed set of assessment-report pages for one grade band, chosen by the "sign" intent
 * extra. onCreate binds the views, takes the HTTP client from the application object, fills the
 * fragment list with one CriteriaFragment per grade in the band and sets the title. It then gives
 * that list to a pager adapter and links the tab strip to the pager, so each tab label comes from
 * its fragment's tag. Fragments can reach the shared client through getMyOkHttp.
 */
package com.example.why.leadingperson.activity.sport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.fragment.CriteriaFragment;
import com.example.why.leadingperson.app.MyApplication;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.List;

public class ChangeAimDeailActivity extends AppCompatActivity implements XTabLayout.OnTabSelectedListener {

    @BindView(R.id.vp_criteria)
    ViewPager vPCriteria = null;
    @BindView(R.id.xTab)
    XTabLayout xTab;
    @BindView(R.id.title)
    TextView title;

    /**
     * The adapter keeps this same list object, so its order is the tab order, and it should not
     * change once the adapter is set.
     */
    List<CriteriaFragment> lists = new ArrayList<>();
    private MyOkHttp myOkHttp;
    private int mSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_s_1_t2);
        // Binding must follow setContentView so the annotated fields can find their views; until
        // then title, xTab and vPCriteria are unusable.
        ButterKnife.bind(this);

        // Reads the client stored on the application object; getMyOkHttp hands this same reference
        // out.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // 不同学期，进入不同学期测评报告界面
        mSign = getIntent().getIntExtra("sign", -1);

        // Only 1, 3, 5, 7, 10 and 13 are handled, each the first grade of a band, and the band's
        // grades are passed as consecutive strings; for example, sign 7 builds pages "7", "8" and
        // "9". Any other value, including the -1 default when the extra is missing, leaves the
        // list empty and the title unchanged, so the pager has no pages.
        switch (mSign) {
            case 1:
                lists.add(CriteriaFragment.newInstance("1", "").setMyTag("一年级"));
                lists.add(CriteriaFragment.newInstance("2", "").setMyTag("二年级"));
                title.setText("小学1~2年级测评报告");
                break;
            case 3:
                lists.add(CriteriaFragment.newInstance("3", "").setMyTag("三年级"));
                lists.add(CriteriaFragment.newInstance("4", "").setMyTag("四年级"));
                title.setText("小学3~4年级测评报告");
                break;
            case 5:
                lists.add(CriteriaFragment.newInstance("5", "").setMyTag("五年级"));
                lists.add(CriteriaFragment.newInstance("6", "").setMyTag("六年级"));
                title.setText("小学5~6年级测评报告");
                break;
            case 7:
                lists.add(CriteriaFragment.newInstance("7", "").setMyTag("初一"));
                lists.add(CriteriaFragment.newInstance("8", "").setMyTag("初二"));
                lists.add(CriteriaFragment.newInstance("9", "").setMyTag("初三"));
                title.setText("初中测评报告");
                break;
            case 10:
                lists.add(CriteriaFragment.newInstance("10", "").setMyTag("高一"));
                lists.add(CriteriaFragment.newInstance("11", "").setMyTag("高二"));
                lists.add(CriteriaFragment.newInstance("12", "").setMyTag("高三"));
                title.setText("高中测评报告");
                break;
            case 13:
                lists.add(CriteriaFragment.newInstance("13", "").setMyTag("大一"));
                lists.add(CriteriaFragment.newInstance("14", "").setMyTag("大二"));
                lists.add(CriteriaFragment.newInstance("15", "").setMyTag("大三"));
                lists.add(CriteriaFragment.newInstance("16", "").setMyTag("大四"));
                title.setText("大学测评报告");
                break;
        }

        xTab.setOnTabSelectedListener(this);
        vPCriteria.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), lists));
        // The tabs are built from the adapter's page titles, so the adapter has to be set before
        // this call.
        xTab.setupWithViewPager(vPCriteria);
    }

    /**
     * Returns the client taken in onCreate, or null if called before onCreate has run.
     */
    public MyOkHttp getMyOkHttp() {
        return myOkHttp;
    }


    /**
     * The back arrow only triggers the normal back handling.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    /**
     * Serves the pre-built fragments index for index and labels each tab with that fragment's
     * getMyTag value. For example, position 0 under sign 1 is the fragment created with "1".
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<CriteriaFragment> lists = null;

        public MyFragmentPagerAdapter(FragmentManager fm, List<CriteriaFragment> lists) {
            super(fm);
            this.lists = lists;
        }

        @Override
        public Fragment getItem(int position) {
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lists.get(position).getMyTag();
        }
    }

}
