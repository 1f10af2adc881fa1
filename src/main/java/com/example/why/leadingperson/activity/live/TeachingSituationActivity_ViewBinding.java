/*
 * Connects TeachingSituationActivity's recycler view field and its top-bar click handler to the
 * layout, and clears both again in unbind. The one-argument constructor looks the views up in the
 * window's decor view.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class TeachingSituationActivity_ViewBinding implements Unbinder {
    private TeachingSituationActivity target;

    /**
     * Held so that unbind can detach the click listener from the top bar.
     */
    private View view2131297416;

    @UiThread
    public TeachingSituationActivity_ViewBinding(TeachingSituationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeachingSituationActivity_ViewBinding(final TeachingSituationActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
        view2131297416 = view;
        // Debounced, so a rapid second tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachingSituationActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131297416.setOnClickListener(null);
        view2131297416 = null;
    }
}
