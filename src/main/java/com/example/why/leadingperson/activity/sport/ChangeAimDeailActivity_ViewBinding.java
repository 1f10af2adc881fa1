/*
 * Assigns ChangeAimDeailActivity's title, pager and tab fields from a view tree and routes clicks
 * on the back arrow to onViewClicked. unbind reverses both.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;

public class ChangeAimDeailActivity_ViewBinding implements Unbinder {
    private ChangeAimDeailActivity target;

    private View view2131296845;

    @UiThread
    public ChangeAimDeailActivity_ViewBinding(ChangeAimDeailActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeAimDeailActivity_ViewBinding(final ChangeAimDeailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, naming the field in the
        // message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.vPCriteria = Utils.findRequiredViewAsType(source, R.id.vp_criteria, "field 'vPCriteria'", ViewPager.class);
        target.xTab = Utils.findRequiredViewAsType(source, R.id.xTab, "field 'xTab'", XTabLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        // Kept so that unbind can remove the listener later.
        view2131296845 = view;
        // The debouncing listener filters rapid repeat clicks before passing the click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeAimDeailActivity target = this.target;
        // Only the first unbind succeeds, because target is cleared there; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.vPCriteria = null;
        target.xTab = null;

        // Removing the listener drops its reference to the activity.
        view2131296845.setOnClickListener(null);
        view2131296845 = null;
    }
}
