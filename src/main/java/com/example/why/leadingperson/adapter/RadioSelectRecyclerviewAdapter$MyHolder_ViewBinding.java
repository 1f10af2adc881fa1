/*
 * Binds the single radio button of a selection row to its holder by id and throws if it is missing
 * or not a RadioButton. unbind nulls the field again and may be called only once.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class RadioSelectRecyclerviewAdapter$MyHolder_ViewBinding implements Unbinder {
  private RadioSelectRecyclerviewAdapter.MyHolder target;

  @UiThread
  public RadioSelectRecyclerviewAdapter$MyHolder_ViewBinding(RadioSelectRecyclerviewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.rbSelect = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'rbSelect'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioSelectRecyclerviewAdapter.MyHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSelect = null;
  }
}
