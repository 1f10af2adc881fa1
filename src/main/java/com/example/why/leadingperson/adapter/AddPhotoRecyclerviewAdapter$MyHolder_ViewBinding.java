/*
 * Binds the single iv_photo ImageView of AddPhotoRecyclerviewAdapter.MyHolder from its item layout
 * and nulls it on unbind; a missing or non-ImageView iv_photo makes the constructor throw.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AddPhotoRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private AddPhotoRecyclerviewAdapter.MyHolder target;

  @UiThread
  public AddPhotoRecyclerviewAdapter$MyHolder_ViewBinding(AddPhotoRecyclerviewAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoRecyclerviewAdapter.MyHolder target = this.target;
    // unbind() works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
