/*
 * Supplies a ViewPager with fragments from a list the caller passes in, one page per entry in list
 * order. It also builds tab views whose label is chosen by position.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.why.leadingperson.R;

import java.util.List;

public class RecruitFragmentAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> mFragmentList;
    public RecruitFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so pages follow its current order and size.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Inflates a new tab view with no parent on each call. Positions 0 and 1 get the recruiting
     * and job-seeking labels, and any other position gets no label set here.
     */
    public View getCustionView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null);
        TextView tabLayoutText = (TextView) view.findViewById(R.id.tab_layout_text);
        switch (position) {
            case 0:
                tabLayoutText.setText("招聘");
                break;
            case 1:
                tabLayoutText.setText("求职");
                break;
            default:
                break;
        }
        return view;
    }

}
