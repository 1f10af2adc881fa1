/*
 * Binds the photo and close-button image views of an application-photo holder by id and nulls them
 * on unbind. Each lookup throws if the view is missing or of another type; a second unbind throws
 * because the target is cleared first.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class ApplicationPhotoRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private ApplicationPhotoRecyclerViewAdapter.MyHolder target;

  @UiThread
  public ApplicationPhotoRecyclerViewAdapter$MyHolder_ViewBinding(ApplicationPhotoRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // The close icon is bound as an ImageView; the adapter attaches its click handler to it.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationPhotoRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.iv_photo = null;
    target.iv_close = null;
  }
}
