/*
 * Binds the et_qualification EditText of AddQualificationRecyclerviewAdapter.MyHolder from its row
 * layout, and clears it on unbind. The constructor throws if that id is missing or the view is not
 * an EditText.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AddQualificationRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private AddQualificationRecyclerviewAdapter.MyHolder target;

  @UiThread
  public AddQualificationRecyclerviewAdapter$MyHolder_ViewBinding(AddQualificationRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.et_qualification = Utils.findRequiredViewAsType(source, R.id.et_qualification, "field 'et_qualification'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQualificationRecyclerviewAdapter.MyHolder target = this.target;
    // A repeated unbind() throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_qualification = null;
  }
}
