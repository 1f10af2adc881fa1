/*
 * Wires item2Activity's layout to its onViewClicked handler. Seven required views (img_back,
 * item_1 through item_5 and btn_go) are found in the source view and each gets a debounced
 * listener that forwards the clicked view. The listener-holding views are kept in fields so that
 * unbind can detach them later. Build the binding after the layout is inflated, and call unbind
 * once.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class item2Activity_ViewBinding implements Unbinder {
    /**
     * Target of the forwarded clicks; a null value marks the binding as already cleared.
     */
    private item2Activity target;
    private View view2131296845;
    private View view2131296874;
    private View view2131296875;
    private View view2131296876;
    private View view2131296877;
    private View view2131296878;
    private View view2131296443;

    @UiThread
    public item2Activity_ViewBinding(item2Activity target) {
        // Uses the whole window tree as the search root, so this is valid only after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public item2Activity_ViewBinding(final item2Activity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException at bind time if the layout lacks this id, naming the method
        // in the message.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view2131296845 = view;
        // Each listener holds the activity through the captured parameter, and the debounce stops
        // a second tap that arrives before the first is released from reaching the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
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
        // btn_go uses the same handler as the items; onViewClicked tells them apart by view id.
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
        // Fails on a repeated unbind rather than touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners must be replaced with null because each one still holds the activity, even
        // after the target field is cleared.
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
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
    }
}
