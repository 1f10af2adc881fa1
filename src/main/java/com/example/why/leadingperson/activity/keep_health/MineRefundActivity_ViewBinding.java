/*
 * Finds MineRefundActivity's RecyclerView and SmartRefreshLayout by id and stores them in its
 * fields. It also sends clicks on iv_back to the activity's no-argument onViewClicked. unbind
 * clears the two fields and removes the listener, and it refuses to run a second time.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRefundActivity_ViewBinding implements Unbinder {
    private MineRefundActivity target;

    /**
     * Kept only so unbind can reach the iv_back view and remove its listener.
     */
    private View view2131296897;

    @UiThread
    public MineRefundActivity_ViewBinding(MineRefundActivity target) {
        // Lookups start from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRefundActivity_ViewBinding(final MineRefundActivity target, View source) {
        this.target = target;

        View view;
        target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
        target.rfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'rfLayout'", SmartRefreshLayout.class);
        // iv_back has no activity field, so it is held only by view2131296897.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296897 = view;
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
        MineRefundActivity target = this.target;
        // The target is null after the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec = null;
        target.rfLayout = null;

        // Removing the listener releases the anonymous listener that refers to the activity.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
    }
}
