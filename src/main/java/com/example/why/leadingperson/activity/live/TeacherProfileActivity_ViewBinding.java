/*
 * Connects TeacherProfileActivity's annotated fields and click handler to its layout. The
 * constructor looks up the refresh layout, the recycler view and the top bar by id, and unbind
 * releases them again. The one-argument constructor searches the window's decor view.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherProfileActivity_ViewBinding implements Unbinder {
    private TeacherProfileActivity target;

    /**
     * Keeps the top bar view so that unbind can remove its click listener.
     */
    private View view2131297416;

    @UiThread
    public TeacherProfileActivity_ViewBinding(TeacherProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherProfileActivity_ViewBinding(final TeacherProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
        view2131297416 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onViewClicked once.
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
        TeacherProfileActivity target = this.target;
        // A second unbind is an error; target is set to null right after this check so that a
        // repeat call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        view2131297416.setOnClickListener(null);
        view2131297416 = null;
    }
}
