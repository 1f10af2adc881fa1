/*
 * Hosts a two-page ViewPager under a tab strip with custom tab views, plus a message icon that
 * opens the message list. onCreateView binds the views, fills the pager through initFragment,
 * links the tab strip to it, then replaces each tab's view with one built by getCustionView and
 * repaints tab backgrounds as the selection changes. The host MainActivity can ask for a page by
 * setting its fIndex field. onHiddenChanged uses that request the next time this fragment is shown
 * and resets it to -1.
 */
package com.example.why.leadingperson.fragment.home.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.MainActivity;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AllMessageActivity;
import com.example.why.leadingperson.adapter.SportsGroupFragmentAdapter;
import com.example.why.leadingperson.fragment.home.HealthFragment;
import com.example.why.leadingperson.view.BadgeHelper;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthAllFragment extends Fragment {
    @BindView(R.id.tabLayout)
    XTabLayout myTabLayout;
    @BindView(R.id.vp_center)
    ViewPager vp_center;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    private View view;
    private BadgeHelper badgeHelper;
    /**
     * Pages and their titles are kept in matching order, index 0 first, and the adapter reads both
     * lists.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private SportsGroupFragmentAdapter sportsGroupFragmentAdapter;
    private List<String> titleList = new ArrayList<String>();

    @OnClick(R.id.iv_message)
    public void onViewClicked(View view) {
        // Only the message icon is wired to this handler, so the switch has one case. It opens the
        // message screen with no extras.
        switch (view.getId()) {
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), AllMessageActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // -1 means no page is requested. The host must be MainActivity, or the cast throws.
            // For example, fIndex 1 selects the second page, and the reset to -1 keeps a later
            // show from jumping again.
            if (((MainActivity) getActivity()).fIndex != -1) {
                vp_center.setCurrentItem(((MainActivity) getActivity()).fIndex);
                ((MainActivity) getActivity()).fIndex = -1;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_sportsgroup, container, false);
        // Makes the host's status bar translucent, and does so each time this view is built.
        StatusBarUtil.setTranslucent(getActivity(), 112);
        ButterKnife.bind(this, view);
        // The adapter has to be set before setupWithViewPager, which builds one tab per adapter
        // page. The loop below relies on those tabs existing.
        initFragment();
        myTabLayout.setupWithViewPager(vp_center);
        myTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Only the background differs between selected and unselected tabs, since both
                // branches set the same text colour. Tabs without a custom view are left alone.
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        TextView viewById = tab.getCustomView().findViewById(R.id.tab_layout_text);
                        viewById.setTextColor(Color.parseColor("#333333"));
                        viewById.setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        TextView viewById = tab.getCustomView().findViewById(R.id.tab_layout_text);
                        viewById.setTextColor(Color.parseColor("#333333"));
                        viewById.setBackgroundResource(R.drawable.shape_tablayout_item_normal);
                    }
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // The bound of 2 matches the two pages added in initFragment. For a missing tab, getTabAt
        // would return null and the next line would fail.
        for (int i = 0; i < 2; i++) {
            XTabLayout.Tab tabAt = myTabLayout.getTabAt(i);
            tabAt.setCustomView(getCustionView(i));
            // Tab 0 is already selected before its custom view exists, so the listener above could
            // not paint it. Its pressed background is set here by hand.
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.tab_layout_text).setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
            }
            // Copied to a final local so the anonymous listener can capture it. A tap on the
            // custom view moves the pager to that tab's page.
            final int position = i;
            tabAt.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_center.setCurrentItem(position);
                }
            });
        }
        return view;
    }

    private void initFragment() {
        fragmentList.add(new HealthFragment());
        fragmentList.add(new HealthTestingFragment());
        titleList.add("健康服务");
        titleList.add("健康检测");
        sportsGroupFragmentAdapter = new SportsGroupFragmentAdapter(getChildFragmentManager(), getContext(), fragmentList, titleList);
        vp_center.setAdapter(sportsGroupFragmentAdapter);
    }

    /**
     * Inflates a fresh tab view with no parent, because the tab layout attaches it later.
     * Positions 0 and 1 get the same titles as titleList, and any other position keeps the
     * layout's default text.
     */
    public View getCustionView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_layout_text);
        switch (position) {
            case 0:
                tv.setText("健康服务");
                break;
            case 1:
                tv.setText("健康检测");
                break;
            default:
                break;
        }
        return view;
    }


}
