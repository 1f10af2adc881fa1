/*
 * Shows three child pages in a ViewPager under an XTabLayout, where each tab uses a custom view
 * whose background switches between pressed and normal shapes as the selection moves. onCreateView
 * inflates and binds the layout, fills the page and title lists through initFragment, links the
 * tabs to the pager, then replaces each tab's view with its own. A page index left in
 * MainActivity.fIndex is applied when the fragment resumes or is shown again, then reset to -1 so
 * it is used only once. The message icon opens AllMessageActivity.
 */
package com.example.why.leadingperson.fragment.home;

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
import com.example.why.leadingperson.fragment.home.sportsgroup.ActiveFragment;
import com.example.why.leadingperson.fragment.home.sportsgroup.CurriculumFragment;
import com.example.why.leadingperson.fragment.home.sportsgroup.TeamFragment;
import com.example.why.leadingperson.view.BadgeHelper;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SportsGroupFragment extends Fragment {

	@BindView(R.id.tv_title)
	TextView textView;
	@BindView(R.id.tabLayout)
	XTabLayout myTabLayout;
	@BindView(R.id.vp_center)
	ViewPager vp_center;
	@BindView(R.id.iv_message)
	ImageView iv_message;

	/**
	 * The page list and the title list are kept in the same order, and the adapter receives both,
	 * so the page at position 0 pairs with title 0.
	 */
	private List<Fragment> fragmentList = new ArrayList<>();
	private List<String> titleList = new ArrayList<>();
	private View view;
	private SportsGroupFragmentAdapter sportsGroupFragmentAdapter;
	private BadgeHelper badgeHelper;


	/**
	 * Must run after ButterKnife.bind, because it sets the adapter on vp_center. The lists are
	 * only appended to here, so each call adds another three pages and three titles.
	 */
	private void initFragment() {
		// 将Fragment集合传递给适配器
		fragmentList.add(new TeamFragment());
		fragmentList.add(new ActiveFragment());
		fragmentList.add(new CurriculumFragment());

		titleList.add("团队");
		titleList.add("活动");
		titleList.add("课程/服务");

		// The child fragment manager is used, so the three pages are nested under this fragment
		// rather than the activity.
		sportsGroupFragmentAdapter = new SportsGroupFragmentAdapter(getChildFragmentManager(), getContext(),
				fragmentList, titleList);
		vp_center.setAdapter(sportsGroupFragmentAdapter);

	}

	@OnClick(R.id.iv_message)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_message:
				startActivity(new Intent(getActivity(), AllMessageActivity.class));
				break;
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		// An fIndex of -1 means no page is pending. Any other value is taken as a pager position,
		// so 2 jumps to the third page, and the value is then reset to -1 so it is not applied
		// again.
		if (((MainActivity) getActivity()).fIndex != -1) {
			vp_center.setCurrentItem(((MainActivity) getActivity()).fIndex);
			((MainActivity) getActivity()).fIndex = -1;
		}
		textView.setText("运动团");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The pending index is applied only when the fragment becomes visible. When hidden is
		// true, fIndex is left untouched for a later call.
		if (!hidden && ((MainActivity) getActivity()).fIndex != -1) {
			vp_center.setCurrentItem(((MainActivity) getActivity()).fIndex);
			((MainActivity) getActivity()).fIndex = -1;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_home_sportsgroup, container, false);
		StatusBarUtil.setTranslucent(getActivity(), 112);
		ButterKnife.bind(this, view);

		initFragment();

		// setupWithViewPager creates the tabs from the adapter's titles. It has to come after
		// initFragment so the adapter exists, and before the loop below, which reads tabs 0 to 2.
		myTabLayout.setupWithViewPager(vp_center);
		// Tab 预加载
		vp_center.setOffscreenPageLimit(2);

		// Only the custom view's background is changed on selection. Tabs without a custom view
		// are skipped, so no lookup is made on a null view.
		myTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				if (tab == null || tab.getCustomView() == null) {
					return;
				}
				TextView tabText = tab.getCustomView().findViewById(R.id.tab_layout_text);
				tabText.setTextColor(Color.parseColor("#333333"));
				tabText.setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {
				if (tab == null || tab.getCustomView() == null) {
					return;
				}
				TextView tabText = tab.getCustomView().findViewById(R.id.tab_layout_text);
				tabText.setTextColor(Color.parseColor("#333333"));
				tabText.setBackgroundResource(R.drawable.shape_tablayout_item_normal);
			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {

			}
		});

		// The bound of 3 has to match the number of pages. getTabAt past the tab count returns
		// null, and the next line would then throw.
		for (int i = 0; i < 3; i++) {
			XTabLayout.Tab tabAt = myTabLayout.getTabAt(i);
			tabAt.setCustomView(getCustionView(i));
			// Tab 0 is already selected before its custom view exists, so the listener never
			// styled it; its pressed background is set here directly.
			if (i == 0) {
				// 选中第一个
				tabAt.getCustomView().findViewById(R.id.tab_layout_text).setBackgroundResource(R.drawable.shape_tablayout_item_pressed);
			}

			final int index = i;
			// Clicks on the custom view change the pager page directly. The loop index is copied
			// into a final local so each listener keeps its own position.
			tabAt.getCustomView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vp_center.setCurrentItem(index);
				}
			});
		}
		return view;

	}

	/**
	 * Builds one tab view from tab_layout_item, with a label for each position that matches
	 * titleList. A position outside 0 to 2 keeps the layout's default text. The view is inflated
	 * without a parent.
	 */
	public View getCustionView(int i) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout_item, null);
		TextView tab_layout_text = view.findViewById(R.id.tab_layout_text);
		switch (i) {
			case 0:
				tab_layout_text.setText("团队");
				break;
			case 1:
				tab_layout_text.setText("活动");
				break;
			case 2:
				tab_layout_text.setText("课程/服务");
				break;
		}
		return view;
	}

}
