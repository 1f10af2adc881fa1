/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * source and stores it in the matching activity field. For ll_back, tv_manager, tv_cancel and
 * tv_download it also sets a debouncing listener that forwards to onViewClicked. Those four views
 * are kept in fields so unbind can remove their listeners, and unbind also nulls every bound field
 * and may run only once.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AblumPhotoListActivity_ViewBinding implements Unbinder {
    private AblumPhotoListActivity target;

    private View view2131297062;
    private View view2131297884;
    private View view2131297721;
    private View view2131297769;

    /**
     * Uses the window's decor view as the root to search, so it must run after setContentView has
     * placed the layout.
     */
    @UiThread
    public AblumPhotoListActivity_ViewBinding(AblumPhotoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AblumPhotoListActivity_ViewBinding(final AblumPhotoListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the view is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        // castView checks that the view is a LinearLayout before assigning it.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297062 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
        target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
        view2131297884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131297721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        view2131297769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.llManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Once target is set to null, a second unbind throws here instead of clearing an
        // already-released activity.
        AblumPhotoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvManager = null;
        target.recyclerView = null;
        target.tvCancel = null;
        target.tvDownload = null;
        target.tvDelete = null;
        target.llManage = null;
        target.ll_content = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the released activity.
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131297884.setOnClickListener(null);
        view2131297884 = null;
        view2131297721.setOnClickListener(null);
        view2131297721 = null;
        view2131297769.setOnClickListener(null);
        view2131297769 = null;
    }
}
