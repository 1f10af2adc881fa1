/*
 * Binds the photo image and the selection checkbox of an album-photo holder by id, and nulls both
 * on unbind. Each lookup throws if the view is missing or of another type; unbind clears the
 * target reference first, so a second call throws.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AlbumPhotoRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private AlbumPhotoRecyclerViewAdapter.MyHolder target;

  @UiThread
  public AlbumPhotoRecyclerViewAdapter$MyHolder_ViewBinding(AlbumPhotoRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // The layout id and the field name differ in form; the error message quotes the field name.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPhotoRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.iv_photo = null;
    target.cbSelect = null;
  }
}
