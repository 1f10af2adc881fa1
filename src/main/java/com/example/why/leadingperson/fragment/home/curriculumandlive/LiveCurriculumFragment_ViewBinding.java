/*
 * Connects LiveCurriculumFragment to its inflated layout. The constructor finds the refresh
 * layout, list and broadcast button by id, stores them in the fragment's fields and routes button
 * clicks to onViewClicked; unbind undoes all of it.
 */
package com.example.why.leadingperson.fragment.home.curriculumandlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveCurriculumFragment_ViewBinding implements Unbinder {
    private LiveCurriculumFragment target;
    private View view2131296452;

    @UiThread
    public LiveCurriculumFragment_ViewBinding(final LiveCurriculumFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_live_broadcast,  "field 'btn_live_broadcast' and method 'onViewClicked'");
        target.btn_live_broadcast = Utils.castView(view, R.id.btn_live_broadcast, "field 'btn_live_broadcast'", Button.class);
        // The button is kept in view2131296452 so that unbind can detach its click listener later.
        view2131296452 = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked on the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveCurriculumFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.btn_live_broadcast = null;

        view2131296452.setOnClickListener(null);
        view2131296452 = null;
    }
}
