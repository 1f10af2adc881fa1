/*
 * Connects KeepStoreActivity's view fields to the views in its layout and sends clicks on eight
 * views to the activity's onViewClicked(View), which gets the clicked view so it can tell them
 * apart. The one-argument constructor searches the window's decor view; the two-argument
 * constructor looks up each view, casts it to the field's type and attaches the click listeners.
 * unbind undoes all of this: it clears the activity's fields, detaches every listener through the
 * view fields kept for that purpose, and may run only once per binding.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class KeepStoreActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; once it is null, the binding counts as cleared, and a
     * second unbind is rejected.
     */
    private KeepStoreActivity target;

    /**
     * Each viewNNN field keeps one view that received a click listener, only so unbind can remove
     * that listener later; this one holds the iv_code view, which is also assigned to an activity
     * field.
     */
    private View view2131296902;

    /**
     * These fields hold clickable views that have no activity field, so these references are the
     * only way unbind can reach them.
     */
    private View view2131297062;

    private View view2131297010;

    private View view2131296847;

    private View view2131297291;

    private View view2131297290;

    private View view2131297292;

    private View view2131297288;

    @UiThread
    public KeepStoreActivity_ViewBinding(KeepStoreActivity target) {
        // Searching from the decor view covers the whole window, so every lookup below succeeds
        // only if setContentView has already inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeepStoreActivity_ViewBinding(final KeepStoreActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception when the id is missing or the view has another
        // type, and the quoted text names the field in that error; every id here must therefore
        // exist in the layout.
        target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
        target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
        target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        // iv_code is looked up once as a plain View, so the same instance is both cast into the
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'onViewClicked'");
        target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
        view2131296902 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before it
        // passes the view on as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_cat_des = Utils.findRequiredViewAsType(source, R.id.tv_cat_des, "field 'tv_cat_des'", TextView.class);
        target.tv_cat_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_cat_name_1, "field 'tv_cat_name_1'", TextView.class);
        target.tv_cat_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_cat_name_2, "field 'tv_cat_name_2'", TextView.class);
        target.tv_cat_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_cat_name_3, "field 'tv_cat_name_3'", TextView.class);
        target.tv_sell_time = Utils.findRequiredViewAsType(source, R.id.tv_sell_time, "field 'tv_sell_time'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_store_notice = Utils.findRequiredViewAsType(source, R.id.tv_store_notice, "field 'tv_store_notice'", TextView.class);
        target.tv_store_brand = Utils.findRequiredViewAsType(source, R.id.tv_store_brand, "field 'tv_store_brand'", TextView.class);
        target.recArtificerImg = Utils.findRequiredViewAsType(source, R.id.rec_artificer_img, "field 'recArtificerImg'", RecyclerView.class);
        target.recFeatureServer = Utils.findRequiredViewAsType(source, R.id.rec_feature_server, "field 'recFeatureServer'", RecyclerView.class);
        target.tvC1 = Utils.findRequiredViewAsType(source, R.id.tv_c_1, "field 'tvC1'", TextView.class);
        target.tvC2 = Utils.findRequiredViewAsType(source, R.id.tv_c_2, "field 'tvC2'", TextView.class);
        // ll_back gets only a listener and no activity field, so onViewClicked has to tell it
        // apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_call, "method 'onViewClicked'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onclick_store_notice, "method 'onViewClicked'");
        view2131297291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onclick_store_brand, "method 'onViewClicked'");
        view2131297290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onclick_technician, "method 'onViewClicked'");
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onclick_feature_server, "method 'onViewClicked'");
        view2131297288 = view;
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
        KeepStoreActivity target = this.target;
        // A second unbind gets here with target already null and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the work below means that any later call is caught by the
        // check above.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.iv_top_bg = null;
        target.iv_top_icon = null;
        target.tv_group_name = null;
        target.iv_code = null;
        target.tv_cat_des = null;
        target.tv_cat_name_1 = null;
        target.tv_cat_name_2 = null;
        target.tv_cat_name_3 = null;
        target.tv_sell_time = null;
        target.tv_area = null;
        target.tv_location = null;
        target.tv_store_notice = null;
        target.tv_store_brand = null;
        target.recArtificerImg = null;
        target.recFeatureServer = null;
        target.tvC1 = null;
        target.tvC2 = null;

        // Removing each listener drops the anonymous listener, which refers to target, from the
        // view; the field is nulled afterwards.
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        view2131297290.setOnClickListener(null);
        view2131297290 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297288.setOnClickListener(null);
        view2131297288 = null;
    }
}
