/*
 * Binds MyRecruitActivity's radio group, top bar and two radio buttons by id, and sends debounced
 * top-bar clicks to onViewClicked with the clicked view. When only the activity is given, views
 * are looked up in its decor view, so binding must follow setContentView.
 */
package com.example.why.leadingperson.activity.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MyRecruitActivity_ViewBinding implements Unbinder {
  private MyRecruitActivity target;

  private View rlTopView;

  @UiThread
  public MyRecruitActivity_ViewBinding(MyRecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecruitActivity_ViewBinding(final MyRecruitActivity target, View source) {
    this.target = target;

    View view;
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // The top bar is both a field and the click source, so a single lookup fills the field and
    // keeps the view for the listener.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onViewClicked'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb_my_apply = Utils.findRequiredViewAsType(source, R.id.rb_my_apply, "field 'rb_my_apply'", RadioButton.class);
    target.rb_myPublished = Utils.findRequiredViewAsType(source, R.id.rb_myPublished, "field 'rb_myPublished'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecruitActivity target = this.target;
    // unbind clears the activity's bound fields and the top-bar listener; calling it again after
    // target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiogroup = null;
    target.rl_top = null;
    target.rb_my_apply = null;
    target.rb_myPublished = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
