/*
 * Wires the activity's layout views into its fields and routes clicks to onViewClicked, following
 * ButterKnife's Unbinder contract. The two-argument constructor looks up each required view in
 * source, casts it and assigns the target field. For the seven clickable views it also attaches a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked, which picks the
 * action by view id. Those seven views are kept in fields so unbind can detach their listeners;
 * unbind also clears the target's fields and may run only once.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ApplyInKeepActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then marks the bindings as cleared.
     */
    private ApplyInKeepActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View viewChooseLocation;
    private View viewBack;
    private View viewCons1;
    private View viewCons2;
    private View viewCons3;
    private View viewCons4;
    private View viewSubmit;

    @UiThread
    public ApplyInKeepActivity_ViewBinding(ApplyInKeepActivity target) {
        // Binds against the window's decor view, so the layout must already be set; in onCreate,
        // setContentView comes before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyInKeepActivity_ViewBinding(final ApplyInKeepActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the message
        // names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        // tv_choose_location is both a field and a click target, so it is found once, cast into
        // the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_choose_location, "field 'tvChooseLocation' and method 'onViewClicked'");
        target.tvChooseLocation = Utils.castView(view, R.id.tv_choose_location, "field 'tvChooseLocation'", TextView.class);
        viewChooseLocation = view;
        // Every clickable view forwards to the same onViewClicked, and the debouncing listener
        // guards each one against rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
        // The back and container views are click targets only, with no matching activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons1, "method 'onViewClicked'");
        viewCons1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons2, "method 'onViewClicked'");
        viewCons2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons3, "method 'onViewClicked'");
        viewCons3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons4, "method 'onViewClicked'");
        viewCons4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyInKeepActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etShopName = null;
        target.tvChooseLocation = null;
        target.etDetailAddress = null;
        target.etRealName = null;
        target.etPhone = null;
        target.radioGroup = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;

        // Removing the listeners ends the views' references to the activity through the anonymous
        // listeners.
        viewChooseLocation.setOnClickListener(null);
        viewChooseLocation = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCons1.setOnClickListener(null);
        viewCons1 = null;
        viewCons2.setOnClickListener(null);
        viewCons2 = null;
        viewCons3.setOnClickListener(null);
        viewCons3 = null;
        viewCons4.setOnClickListener(null);
        viewCons4 = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
