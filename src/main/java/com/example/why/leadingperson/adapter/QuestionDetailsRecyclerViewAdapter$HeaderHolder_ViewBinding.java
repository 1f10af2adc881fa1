/*
 * Connects the six header views of the questionnaire to the holder by id: a title, a name field,
 * sex and age text views, and height and weight fields. Name, height and weight are editable
 * EditTexts, while the others are plain TextViews. The constructor throws if an id is missing or
 * the view has the wrong type. unbind nulls all six fields and rejects a second call.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class QuestionDetailsRecyclerViewAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private QuestionDetailsRecyclerViewAdapter.HeaderHolder target;

  @UiThread
  public QuestionDetailsRecyclerViewAdapter$HeaderHolder_ViewBinding(
      QuestionDetailsRecyclerViewAdapter.HeaderHolder target, View source) {
    this.target = target;

    // tv_title is looked up only inside the header's own view, so the content rows binding the
    // same id do not interfere.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailsRecyclerViewAdapter.HeaderHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than silently null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.etHeight = null;
    target.etWeight = null;
  }
}
