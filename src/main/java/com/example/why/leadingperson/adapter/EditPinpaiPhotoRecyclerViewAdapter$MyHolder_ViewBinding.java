/*
 * Connects the photo and close-icon views of a photo tile to its holder fields, and nulls them
 * again on unbind. Binding must precede unbind, which may run only once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditPinpaiPhotoRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private EditPinpaiPhotoRecyclerViewAdapter.MyHolder target;

  @UiThread
  public EditPinpaiPhotoRecyclerViewAdapter$MyHolder_ViewBinding(EditPinpaiPhotoRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Both lookups are scoped to the tile view and throw if an id is missing or has the wrong view
    // type.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPinpaiPhotoRecyclerViewAdapter.MyHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.iv_close = null;
  }
}
