/*
 * Connects the activity's view fields and its click handler to views under a root view, and
 * removes those links on unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument one finds the refresh layout, the list and rl_top, and sends rl_top
 * clicks through a debouncing listener to onViewClicked. unbind may be called only once.
 */
package com.example.why.leadingperson.activity.createsports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceGroupActivity_ViewBinding implements Unbinder {
    private ChoiceGroupActivity target;
    /**
     * Kept so that unbind can detach the click listener set on rl_top.
     */
    private View rlTopView;

    @UiThread
    public ChoiceGroupActivity_ViewBinding(ChoiceGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceGroupActivity_ViewBinding(final ChoiceGroupActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
        rlTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceGroupActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity.
        rlTopView.setOnClickListener(null);
        rlTopView = null;
    }
}
