/*
 * Supplies a fixed list of fragments to a ViewPager and builds the custom views for its tabs.
 * getCustionView inflates the tab layout and labels index 0 and 1 with their Chinese titles; any
 * other index keeps the layout's own text.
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

public class HealthFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private Context context;

    public HealthFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        // The index comes straight from the pager, so it must be below the list size.
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public View getCustionView(int i) {
        // The view is inflated with no parent, so it carries no layout params from a container
        // until the tab adds it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tab_layout_text);
        switch (i) {
            case 0:
                textView.setText("健康服务");
                break;
            case 1:
                textView.setText("健康监测");
                break;
        }
        return inflate;
    }
}
