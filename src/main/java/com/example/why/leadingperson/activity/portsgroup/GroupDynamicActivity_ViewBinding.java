/*
 * Wires GroupDynamicActivity to its layout: it looks up the four views by id, stores them in the
 * activity's annotated fields, and sends clicks on the top bar and submit text to onViewClicked.
 * unbind reverses this by nulling the fields and removing both click listeners, and it can run
 * only once.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupDynamicActivity_ViewBinding implements Unbinder {
    private GroupDynamicActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View rlTopView;
    private View tvSumbitView;

    @UiThread
    public GroupDynamicActivity_ViewBinding(GroupDynamicActivity target) {
        // Uses the window's decor view as the root the views are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDynamicActivity_ViewBinding(final GroupDynamicActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
        target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        rlTopView = view;
        // Debouncing drops a click that arrives right after another, so a fast double tap does not
        // start the publish screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
        target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
        tvSumbitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDynamicActivity target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTop = null;
        target.tvSumbit = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        rlTopView.setOnClickListener(null);
        rlTopView = null;
        tvSumbitView.setOnClickListener(null);
        tvSumbitView = null;
    }
}
