/*
 * Looks up the two views of a SelectConstitutionRecyclerViewAdapter.MyHolder row by id and stores
 * them in the holder's fields. unbind later clears those fields again. The constructor runs once
 * per holder through ButterKnife.bind. unbind may run only once: a second call throws because
 * target is already null.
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

public class SelectConstitutionRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private SelectConstitutionRecyclerViewAdapter.MyHolder target;

  @UiThread
  public SelectConstitutionRecyclerViewAdapter$MyHolder_ViewBinding(
      SelectConstitutionRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_constitutionName = Utils.findRequiredViewAsType(source, R.id.tv_constitutionName, "field 'tv_constitutionName'", TextView.class);
    target.iv_isSelect = Utils.findRequiredViewAsType(source, R.id.iv_isSelect, "field 'iv_isSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConstitutionRecyclerViewAdapter.MyHolder target = this.target;
    // Setting target to null before releasing the fields marks this binding as spent, so a
    // repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_constitutionName = null;
    target.iv_isSelect = null;
  }
}
