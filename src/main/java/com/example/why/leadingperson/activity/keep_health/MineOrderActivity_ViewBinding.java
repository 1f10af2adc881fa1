/*
 * Finds MineOrderActivity's tab layout and view pager by id and stores them in its fields. It also
 * sends clicks on rl_top to the activity's no-argument onViewClicked. unbind clears both fields
 * and removes the listener, and it throws if it is called a second time.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
    private MineOrderActivity target;

    /**
     * Kept only so unbind can remove the click listener from the rl_top view.
     */
    private View view2131297416;

    @UiThread
    public MineOrderActivity_ViewBinding(MineOrderActivity target) {
        // The decor view is searched, so this must run after the activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The lookup throws if rl_top is missing; the clicked view is ignored because the
        // activity's handler takes no argument.
        view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
        view2131297416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderActivity target = this.target;
        // A binding that was already unbound has a null target, so a repeat call stops here with
        // an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTabs = null;
        target.viewPager = null;

        // Removing the listener releases the anonymous listener that refers to the activity.
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
    }
}
