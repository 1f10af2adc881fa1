/*
 * Binds ProcessingWindow's mPbView to the pbView view found in a given source view, and nulls it
 * on unbind. Because the target reference is dropped on the first unbind, a second unbind throws.
 */
package com.example.why.leadingperson.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ProcessingWindow_ViewBinding implements Unbinder {
  private ProcessingWindow target;

  @UiThread
  public ProcessingWindow_ViewBinding(ProcessingWindow target, View source) {
    this.target = target;

    // ButterKnife throws here if no view with this id exists or if it is not a PbView.
    target.mPbView = Utils.findRequiredViewAsType(source, R.id.pbView, "field 'mPbView'", PbView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessingWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbView = null;
  }
}
