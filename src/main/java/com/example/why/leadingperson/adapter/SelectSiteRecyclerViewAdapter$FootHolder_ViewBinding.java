/*
 * Binds the footer row of SelectSiteRecyclerViewAdapter. It fetches the selection icon, the
 * address EditText and the title text by id into a FootHolder, and releases them on unbind. The
 * lookups run on the footer layout inflated for the TYPE_SELF row. That layout must contain all
 * three ids with matching view classes, or construction throws.
 */
package com.example.why.leadingperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class SelectSiteRecyclerViewAdapter$FootHolder_ViewBinding implements Unbinder {
  private SelectSiteRecyclerViewAdapter.FootHolder target;

  @UiThread
  public SelectSiteRecyclerViewAdapter$FootHolder_ViewBinding(
      SelectSiteRecyclerViewAdapter.FootHolder target, View source) {
    this.target = target;

    target.iv_isSelect = Utils.findRequiredViewAsType(source, R.id.iv_isSelect, "field 'iv_isSelect'", ImageView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSiteRecyclerViewAdapter.FootHolder target = this.target;
    // Bindings can be cleared only once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_isSelect = null;
    target.et_address = null;
    target.tv_title = null;
  }
}
