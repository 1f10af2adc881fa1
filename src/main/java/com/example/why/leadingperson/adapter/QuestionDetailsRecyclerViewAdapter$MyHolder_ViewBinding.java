/*
 * Binds a questionnaire content row's holder to four views: a radio group for single-choice
 * options, a checkbox container for multi-choice options, the title and an outer content layout.
 * Each lookup fails fast on a missing or mistyped view. unbind releases all four fields and
 * rejects a second call.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class QuestionDetailsRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private QuestionDetailsRecyclerViewAdapter.MyHolder target;

  @UiThread
  public QuestionDetailsRecyclerViewAdapter$MyHolder_ViewBinding(
      QuestionDetailsRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Both the radio group and the checkbox container are bound every time; the adapter later
    // shows only one of them per question.
    target.rgSingle = Utils.findRequiredViewAsType(source, R.id.rg_single, "field 'rgSingle'", RadioGroup.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_checkbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'll_checkbox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailsRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSingle = null;
    target.ll_content = null;
    target.tvTitle = null;
    target.ll_checkbox = null;
  }
}
