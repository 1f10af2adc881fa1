/*
 * Binds locationRunActivity's layout in two ways: it injects four views straight into the
 * activity's fields and sends ten clickable views to onViewClicked. Injected fields are typed
 * lookups, so a wrong view type or a missing view fails during construction. unbind reverses both
 * parts: it nulls the injected fields on the activity and detaches every listener, after which the
 * activity must not touch tvSpeed, tvTime, tvLaluli or mapview. Construct the binding once per
 * inflated layout and unbind it once.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.why.leadingperson.R;

public class locationRunActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives both the injected views and the forwarded clicks; null after unbind.
     */
    private locationRunActivity target;
    /**
     * These ten fields hold the click-only views; they are never written into the activity, and
     * are kept so that unbind can remove their listeners.
     */
    private View view2131296845;
    private View view2131297029;
    private View view2131296494;
    private View view2131296969;
    private View view2131296499;
    private View view2131296970;
    private View view2131296482;
    private View view2131296971;
    private View view2131296453;
    private View view2131296410;

    @UiThread
    public locationRunActivity_ViewBinding(locationRunActivity target) {
        // Takes the decor view as the root, so setContentView must run first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public locationRunActivity_ViewBinding(final locationRunActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it to the given class, throwing
        // IllegalStateException naming the field if the id is absent or the view is another type.
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvLaluli = Utils.findRequiredViewAsType(source, R.id.tv_laluli, "field 'tvLaluli'", TextView.class);
        // mapview must be a Baidu MapView, and the activity gets direct access to it through this
        // field.
        target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
        // From here on each view only gets a click listener; none of them is stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view2131296845 = view;
        // Debounced: a repeated tap that arrives before the previous click is released on the main
        // thread is dropped, so the start, stop and other buttons fire once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures the final target parameter, so it keeps the
                // activity alive until unbind removes it.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout3, "method 'onViewClicked'");
        view2131297029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout1, "method 'onViewClicked'");
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_stop, "method 'onViewClicked'");
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout2, "method 'onViewClicked'");
        view2131296970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_s, "method 'onViewClicked'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout3, "method 'onViewClicked'");
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_location, "method 'onViewClicked'");
        view2131296453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_aim, "method 'onViewClicked'");
        view2131296410 = view;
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
        // The field is copied to a local first so the activity's injected fields can still be
        // nulled after this.target is cleared on the next lines.
        locationRunActivity target = this.target;
        // Throws on a second call; the first call already nulled the field this check reads.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code that uses them after unbind
        // will get a NullPointerException.
        target.tvSpeed = null;
        target.tvTime = null;
        target.tvLaluli = null;
        target.mapview = null;

        // Replacing each listener with null drops the last reference the views hold to the
        // activity; nulling the field then releases the view from this binding.
        view2131296845.setOnClickListener(null);
        view2131296845 = null;
        view2131297029.setOnClickListener(null);
        view2131297029 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
    }
}
