/*
 * Gives a pager a fixed list of fragments and builds custom tab views for it. getItem and getCount
 * read straight from fragmentList. getCustionView inflates a tab layout and sets its title from
 * the position and from the tab type given at construction.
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

public class LiveFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragmentList;
    /**
     * Taken from tab_type; 1 gives the first tab the live label, and any other value gives it the
     * course label.
     */
    private int bigType;

    public LiveFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, int  tab_type) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.bigType = tab_type;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }




    public View getCustionView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tab_layout_text);
        // Position 1 always gets the live label; positions 2 and above keep the layout's default
        // text. Example: bigType 2 titles the first tab course and the second live.
        switch (position) {
            case 0:
                if (bigType ==1){
                    tv_title.setText("直播");
                }else {
                    tv_title.setText("课程");
                }

                break;
            case 1:
                tv_title.setText("直播");
                break;
            default:
                break;
        }
        return view;
    }
}
