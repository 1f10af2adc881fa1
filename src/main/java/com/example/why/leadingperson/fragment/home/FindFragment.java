/*
 * Shows the home "find" page and turns taps on its six entry views into launches of the matching
 * activities. onCreateView inflates the layout, makes the status bar translucent and then binds
 * the views, so the LinearLayout fields and the click handler are wired only after binding. Every
 * tap lands in onViewClicked, which picks the target activity by the tapped view's id.
 */
package com.example.why.leadingperson.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.AllMessageActivity;
import com.example.why.leadingperson.activity.CurriculumAndLiveActivity;
import com.example.why.leadingperson.activity.HealthPreservingActivity;
import com.example.why.leadingperson.activity.KeepHealthActivity;
import com.example.why.leadingperson.activity.RecruitAndJobWantedActivity;
import com.example.why.leadingperson.activity.SportActivity;
import com.jaeger.library.StatusBarUtil;

public class FindFragment extends Fragment {
    /**
     * Filled in by the binding class during ButterKnife.bind; it is null before onCreateView runs
     * and after unbind.
     */
    @BindView(R.id.ll_recruit)
    LinearLayout ll_recruit;
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    private View view;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_find, container, false);
        // Alpha 112 on the 0 to 255 scale gives a partly see-through status bar. It acts on the
        // host activity, so the fragment must be attached.
        StatusBarUtil.setTranslucent(getActivity(), 112);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves all six ids, and an id missing from the switch starts nothing. For
     * example, a tap on ll_sport opens SportActivity.
     */
    @OnClick({R.id.ll_recruit, R.id.ll_HealthPreserving, R.id.iv_message, R.id.ll_sport, R.id.ll_live, R.id.ll_keep_health})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recruit:
                startActivity(new Intent(getActivity(), RecruitAndJobWantedActivity.class));
                break;
            case R.id.ll_HealthPreserving:
                startActivity(new Intent(getActivity(), HealthPreservingActivity.class));
                break;
            case R.id.ll_keep_health:
                startActivity(new Intent(getActivity(), KeepHealthActivity.class));
                break;
            case R.id.ll_sport:
                startActivity(new Intent(getActivity(), SportActivity.class));
                break;
            case R.id.ll_live:
                startActivity(new Intent(getActivity(), CurriculumAndLiveActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), AllMessageActivity.class));
                break;
        }
    }
}
