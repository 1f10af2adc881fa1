/*
 * Assigns ChangeAimDeailNewActivity's rec field from a view tree and clears it on unbind.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ChangeAimDeailNewActivity_ViewBinding implements Unbinder {
    private ChangeAimDeailNewActivity target;

    @UiThread
    public ChangeAimDeailNewActivity_ViewBinding(ChangeAimDeailNewActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeAimDeailNewActivity_ViewBinding(ChangeAimDeailNewActivity target, View source) {
        this.target = target;

        // Throws if no RecyclerView with this id is found.
        target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeAimDeailNewActivity target = this.target;
        // Only the first unbind succeeds; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec = null;
    }
}
