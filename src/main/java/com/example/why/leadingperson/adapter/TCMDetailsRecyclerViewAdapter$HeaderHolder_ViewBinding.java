/*
 * Connects TCMDetailsRecyclerViewAdapter's header holder to its layout. The constructor finds six
 * required views in the inflated header and stores them in the holder's fields, and unbind later
 * clears those fields. HeaderHolder's constructor runs it through ButterKnife.bind, so the fields
 * are set before the adapter first binds the header row.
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

public class TCMDetailsRecyclerViewAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. The first unbind call sets this to null, which is how a
   * second call is detected.
   */
  private TCMDetailsRecyclerViewAdapter.HeaderHolder target;

  @UiThread
  public TCMDetailsRecyclerViewAdapter$HeaderHolder_ViewBinding(TCMDetailsRecyclerViewAdapter.HeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws when the source has no view with that id or the view is not of the
    // requested class. A layout mismatch therefore surfaces when the holder is created.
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
    // The local copy keeps the holder reachable while its fields are cleared after the reference
    // has been dropped.
    TCMDetailsRecyclerViewAdapter.HeaderHolder target = this.target;
    // unbind may run only once; any later call fails here.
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
