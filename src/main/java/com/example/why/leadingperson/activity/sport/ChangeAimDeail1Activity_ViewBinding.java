/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout;
 * this is the binder that ButterKnife.bind(this) creates for this activity. The constructor looks
 * up each required id under a source view, casts the view to the field's type and assigns it.
 * img_back also gets a click listener that forwards to onViewClicked. unbind works only once: it
 * nulls every field and removes that listener, and a second call throws.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;

public class ChangeAimDeail1Activity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private ChangeAimDeail1Activity target;

    /**
     * Held apart from target.imgBack so unbind can still remove the click listener after it has
     * nulled the activity's fields.
     */
    private View imgBackView;

    @UiThread
    public ChangeAimDeail1Activity_ViewBinding(ChangeAimDeail1Activity target) {
        // Searches from the window's decor view, so it finds the views only once the activity has
        // called setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeAimDeail1Activity_ViewBinding(final ChangeAimDeail1Activity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView throws IllegalStateException, and the message
        // names the field and method given in this description.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores a repeat click that arrives before the first has been
        // handled, so a quick double tap runs onViewClicked once. The anonymous class captures the
        // final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Combines the lookup with a checked cast, so a view of the wrong class fails here with
        // IllegalStateException and not later at first use.
        target.xTab = Utils.findRequiredViewAsType(source, R.id.xTab, "field 'xTab'", XTabLayout.class);
        target.titleInfo1 = Utils.findRequiredViewAsType(source, R.id.title_info_1, "field 'titleInfo1'", TextView.class);
        target.baseInfoName = Utils.findRequiredViewAsType(source, R.id.base_info_name, "field 'baseInfoName'", TextView.class);
        target.baseInfoSex = Utils.findRequiredViewAsType(source, R.id.base_info_sex, "field 'baseInfoSex'", TextView.class);
        target.baseInfoNation = Utils.findRequiredViewAsType(source, R.id.base_info_nation, "field 'baseInfoNation'", TextView.class);
        target.baseInfoBirthDate = Utils.findRequiredViewAsType(source, R.id.base_info_birthDate, "field 'baseInfoBirthDate'", TextView.class);
        target.titleInfo2 = Utils.findRequiredViewAsType(source, R.id.title_info_2, "field 'titleInfo2'", TextView.class);
        target.titleInfo3 = Utils.findRequiredViewAsType(source, R.id.title_info_3, "field 'titleInfo3'", TextView.class);
        target.titleInfo4 = Utils.findRequiredViewAsType(source, R.id.title_info_4, "field 'titleInfo4'", TextView.class);
        target.titleInfo5 = Utils.findRequiredViewAsType(source, R.id.title_info_5, "field 'titleInfo5'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.layoutSitAndReach = Utils.findRequiredViewAsType(source, R.id.layout_sit_and_reach, "field 'layoutSitAndReach'", LinearLayout.class);
        target.layoutRun30 = Utils.findRequiredViewAsType(source, R.id.layout_run_30, "field 'layoutRun30'", LinearLayout.class);
        target.layoutRun50 = Utils.findRequiredViewAsType(source, R.id.layout_run_50, "field 'layoutRun50'", LinearLayout.class);
        target.layoutRope30 = Utils.findRequiredViewAsType(source, R.id.layout_rope_30, "field 'layoutRope30'", LinearLayout.class);
        target.layoutRunTurnstile = Utils.findRequiredViewAsType(source, R.id.layout_run_turnstile, "field 'layoutRunTurnstile'", LinearLayout.class);
        target.layoutCrossJump = Utils.findRequiredViewAsType(source, R.id.layout_cross_jump, "field 'layoutCrossJump'", LinearLayout.class);
        target.layoutSitUp = Utils.findRequiredViewAsType(source, R.id.layout_sit_up, "field 'layoutSitUp'", LinearLayout.class);
        target.layoutSitUpAndPullUp = Utils.findRequiredViewAsType(source, R.id.layout_sit_up_and_pull_up, "field 'layoutSitUpAndPullUp'", LinearLayout.class);
        target.layoutStandingBroadJump = Utils.findRequiredViewAsType(source, R.id.layout_standing_broad_jump, "field 'layoutStandingBroadJump'", LinearLayout.class);
        target.layoutPullUp = Utils.findRequiredViewAsType(source, R.id.layout_pull_up, "field 'layoutPullUp'", LinearLayout.class);
        target.layoutRun300 = Utils.findRequiredViewAsType(source, R.id.layout_run_300, "field 'layoutRun300'", LinearLayout.class);
        target.layoutRun400 = Utils.findRequiredViewAsType(source, R.id.layout_run_400, "field 'layoutRun400'", LinearLayout.class);
        target.layoutBmi = Utils.findRequiredViewAsType(source, R.id.layout_bmi, "field 'layoutBmi'", LinearLayout.class);
        target.layoutVitalCapacity = Utils.findRequiredViewAsType(source, R.id.layout_vital_capacity, "field 'layoutVitalCapacity'", LinearLayout.class);
        target.layoutRun8001000 = Utils.findRequiredViewAsType(source, R.id.layout_run_800_1000, "field 'layoutRun8001000'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeAimDeail1Activity target = this.target;
        // Reading target and then nulling it makes unbind single-use: a second call sees null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views. The activity must not use these fields
        // after unbinding, or it will hit null.
        target.imgBack = null;
        target.xTab = null;
        target.titleInfo1 = null;
        target.baseInfoName = null;
        target.baseInfoSex = null;
        target.baseInfoNation = null;
        target.baseInfoBirthDate = null;
        target.titleInfo2 = null;
        target.titleInfo3 = null;
        target.titleInfo4 = null;
        target.titleInfo5 = null;
        target.title = null;
        target.layoutSitAndReach = null;
        target.layoutRun30 = null;
        target.layoutRun50 = null;
        target.layoutRope30 = null;
        target.layoutRunTurnstile = null;
        target.layoutCrossJump = null;
        target.layoutSitUp = null;
        target.layoutSitUpAndPullUp = null;
        target.layoutStandingBroadJump = null;
        target.layoutPullUp = null;
        target.layoutRun300 = null;
        target.layoutRun400 = null;
        target.layoutBmi = null;
        target.layoutVitalCapacity = null;
        target.layoutRun8001000 = null;

        // Removes the listener whose anonymous class holds the activity, then drops the view
        // reference itself.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
