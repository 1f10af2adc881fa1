/*
 * Wires the four views of a private-letter row holder to their layout ids and clears them again.
 * The constructor looks up each id in the row view and casts it, throwing if a view is missing or
 * of the wrong type. unbind nulls the same fields and may run only once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class PrivateLetterRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private PrivateLetterRecyclerviewAdapter.MyHolder target;

  @UiThread
  public PrivateLetterRecyclerviewAdapter$MyHolder_ViewBinding(
      PrivateLetterRecyclerviewAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterRecyclerviewAdapter.MyHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again;
    // each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_userName = null;
    target.iv_icon = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
