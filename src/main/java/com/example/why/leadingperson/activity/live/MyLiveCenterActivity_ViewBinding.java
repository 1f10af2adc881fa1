/*
 * Connects MyLiveCenterActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each view by id under the source view, casts it and stores it in the target's
 * fields. It gives six clickable views listeners that forward to target.onViewClicked, and keeps
 * those views in its own fields so unbind can detach them. unbind works once: it nulls target
 * first, and a second call throws.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MyLiveCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses null to detect a repeated call.
     */
    private MyLiveCenterActivity target;

    private View view2131298031;
    private View view2131298086;
    private View view2131297750;
    private View view2131297714;
    private View view2131297769;
    private View view2131297416;

    @UiThread
    public MyLiveCenterActivity_ViewBinding(MyLiveCenterActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveCenterActivity_ViewBinding(final MyLiveCenterActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the requested type; the quoted text
        // names the field in that error.
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
        // Each clickable view is fetched once as a plain View and then cast for the field, so the
        // listener and the field share one object.
        view2131298031 = Utils.findRequiredView(source, R.id.tv_start_live, "field 'tv_start_live' and method 'onViewClicked'");
        target.tv_start_live = Utils.castView(view2131298031, R.id.tv_start_live, "field 'tv_start_live'", TextView.class);
        // The debouncing listener ignores further clicks right after one is handled, so a quick
        // double tap does not start two screens.
        view2131298031.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298086 = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onViewClicked'");
        target.tv_video = Utils.castView(view2131298086, R.id.tv_video, "field 'tv_video'", TextView.class);
        view2131298086.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297750 = Utils.findRequiredView(source, R.id.tv_course, "field 'tv_course' and method 'onViewClicked'");
        target.tv_course = Utils.castView(view2131297750, R.id.tv_course, "field 'tv_course'", TextView.class);
        view2131297750.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297714 = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
        target.tv_buy = Utils.castView(view2131297714, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        view2131297714.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297769 = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onViewClicked'");
        target.tv_download = Utils.castView(view2131297769, R.id.tv_download, "field 'tv_download'", TextView.class);
        view2131297769.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_top has no field in the target; only its click listener is wired, so only the
        // listener is cleared in unbind.
        view2131297416 = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
        view2131297416.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing it, so the checks below still reach the
        // activity.
        MyLiveCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call hits the exception above.
        this.target = null;

        // Drops the activity's references to the bound views.
        target.iv_bg = null;
        target.iv_icon = null;
        target.tv_name = null;
        target.iv_sex = null;
        target.tv_local = null;
        target.tv_start_live = null;
        target.tv_video = null;
        target.tv_course = null;
        target.tv_buy = null;
        target.tv_download = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // listeners that point back to the activity.
        view2131298031.setOnClickListener(null);
        view2131298031 = null;
        view2131298086.setOnClickListener(null);
        view2131298086 = null;
        view2131297750.setOnClickListener(null);
        view2131297750 = null;
        view2131297714.setOnClickListener(null);
        view2131297714 = null;
        view2131297769.setOnClickListener(null);
        view2131297769 = null;
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
    }
}
