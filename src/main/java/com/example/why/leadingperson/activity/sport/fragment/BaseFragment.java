/*
 * Base for fragments that delay loading their data. onCreateView inflates the subclass's layout
 * and binds its views. tryLoad() then calls lazyLoad() at most once per view lifetime, once the
 * view exists and the fragment is marked visible. Visibility and view creation can arrive in
 * either order and still produce exactly one load. onDestroyView resets the flags, so a recreated
 * view loads again.
 */
package com.example.why.leadingperson.activity.sport.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ViewPager 里的懒加载 fragment：onCreateView 填充 setContentView() 给出的布局并绑定控件，
 * 页面第一次对用户可见（且视图已创建）时调用一次 lazyLoad()
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    /**
     * @return 页面布局 id
     */
    protected abstract int setContentView();

    /**
     * 页面可见时加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles the case where the fragment became visible before its view existed.
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView, while isViewCreated is still false, in which case
        // nothing loads yet.
        tryLoad();
    }

    private void tryLoad() {
        // isLoaded is set before lazyLoad runs, so a nested call during loading cannot load a
        // second time.
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets the next view of this fragment trigger lazyLoad again.
        isViewCreated = false;
        isLoaded = false;
        // unbind clears the bound view references from the old view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
