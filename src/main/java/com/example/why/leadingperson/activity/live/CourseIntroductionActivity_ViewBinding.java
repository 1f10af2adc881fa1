/*
 * Binds the views of CourseIntroductionActivity's layout into the activity's fields and sends
 * clicks on the share text and on the top bar to onViewClicked. The constructor looks up every
 * view by id and fails if any is missing. It keeps the two clickable views so unbind can later
 * detach their listeners. unbind clears the activity's fields and the listeners, and it may run
 * only once.
 */
package com.example.why.leadingperson.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class CourseIntroductionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where it also serves as the marker that the bindings are already
     * cleared.
     */
    private CourseIntroductionActivity target;
    /**
     * Kept only so unbind can remove the click listener again.
     */
    private View viewTvShare;
    private View viewRlTop;

    @UiThread
    public CourseIntroductionActivity_ViewBinding(CourseIntroductionActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseIntroductionActivity_ViewBinding(final CourseIntroductionActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id throws, and the description string names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        viewTvShare = view;
        // The debouncing listener drops a click that follows another too quickly, so onViewClicked
        // gets one call per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rv_person = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rv_person'", RecyclerView.class);
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
        target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        viewRlTop = view;
        // This is the same handler as the share text, so onViewClicked must tell the two apart by
        // the view passed to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseIntroductionActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShare = null;
        target.tvIntroduce = null;
        target.btnBuy = null;
        target.iv_cover = null;
        target.tv_name = null;
        target.tv_price = null;
        target.rv_person = null;
        target.rv_course = null;
        target.ll_content = null;
        target.rl_top = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewRlTop.setOnClickListener(null);
        viewRlTop = null;
    }
}
