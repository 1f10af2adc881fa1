/*
 * Connects item1Activity's layout to its single click handler. The constructors look up eight
 * required views (img_back, item_1 through item_6 and btn_go) and give each a debounced listener
 * that forwards to target.onViewClicked. Each view is stored in a field so that unbind can later
 * detach its listener. The binding is used once: construct it after the layout exists, then call
 * unbind exactly once.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class item1Activity_ViewBinding implements Unbinder {
    /**
     * Activity that receives every forwarded click; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private item1Activity target;
    /**
     * Each view field exists only so that unbind can reach the view again to remove its listener;
     * the binding does nothing else with it.
     */
    private View view2131296845;
    private View view2131296874;
    private View view2131296875;
    private View view2131296876;
    private View view2131296877;
    private View view2131296878;
    private View view2131296879;
    private View view2131296443;

    @UiThread
    public item1Activity_ViewBinding(item1Activity target) {
        // Searches the window's decor view, so the activity must already have called
        // setContentView, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public item1Activity_ViewBinding(final item1Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when source has no
        // view with the id. A layout missing any of the eight views therefore fails when the
        // binding is built, not on the first tap.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view2131296845 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been released on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This captures the final constructor parameter, not the field, so the activity
                // stays reachable through the view until unbind replaces the listener with null.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_1, "method 'onViewClicked'");
        view2131296874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_2, "method 'onViewClicked'");
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_3, "method 'onViewClicked'");
        view2131296876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_4, "method 'onViewClicked'");
        view2131296877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_5, "method 'onViewClicked'");
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_6, "method 'onViewClicked'");
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
        view2131296443 = view;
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
        // Calling unbind a second time fails loudly here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener is what lets go of the activity, because every listener captured
        // it; nulling the field then drops the binding's own hold on the view.
        view2131296845.setOnClickListener(null);
        view2131296845 = null;
        view2131296874.setOnClickListener(null);
        view2131296874 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
        view2131296877.setOnClickListener(null);
        view2131296877 = null;
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
    }
}
