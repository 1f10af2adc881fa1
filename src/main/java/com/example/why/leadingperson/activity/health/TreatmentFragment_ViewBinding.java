/*
 * Binds ten TextView fields of a TreatmentFragment to views found under a given root view, and
 * nulls them again on unbind. The constructor looks up every id at once, so the layout must
 * contain all ten as TextViews or construction fails. No listeners are attached, so unbind only
 * has to clear field references. Each binding instance can be unbound once; a second call throws.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class TreatmentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private TreatmentFragment target;

  @UiThread
  public TreatmentFragment_ViewBinding(TreatmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted string names the field in that error message.
    target.tvZhuzhi = Utils.findRequiredViewAsType(source, R.id.tv_zhuzhi, "field 'tvZhuzhi'", TextView.class);
    target.tvYyzt = Utils.findRequiredViewAsType(source, R.id.tv_yyzt, "field 'tvYyzt'", TextView.class);
    target.tvYyfa = Utils.findRequiredViewAsType(source, R.id.tv_yyfa, "field 'tvYyfa'", TextView.class);
    target.tvMdyy = Utils.findRequiredViewAsType(source, R.id.tv_mdyy, "field 'tvMdyy'", TextView.class);
    target.tvYyzq = Utils.findRequiredViewAsType(source, R.id.tv_yyzq, "field 'tvYyzq'", TextView.class);
    target.tvFwlb = Utils.findRequiredViewAsType(source, R.id.tv_fwlb, "field 'tvFwlb'", TextView.class);
    target.tvCTitle = Utils.findRequiredViewAsType(source, R.id.tv_c_title, "field 'tvCTitle'", TextView.class);
    target.tvTitleYyzt = Utils.findRequiredViewAsType(source, R.id.tv_title_yyzt, "field 'tvTitleYyzt'", TextView.class);
    target.tvTitleYyfa = Utils.findRequiredViewAsType(source, R.id.tv_title_yyfa, "field 'tvTitleYyfa'", TextView.class);
    target.tvTitleYyzq = Utils.findRequiredViewAsType(source, R.id.tv_title_yyzq, "field 'tvTitleYyzq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy and clears the field before nulling the views, so any second unbind call
    // hits the null check and throws instead of running twice.
    TreatmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhuzhi = null;
    target.tvYyzt = null;
    target.tvYyfa = null;
    target.tvMdyy = null;
    target.tvYyzq = null;
    target.tvFwlb = null;
    target.tvCTitle = null;
    target.tvTitleYyzt = null;
    target.tvTitleYyfa = null;
    target.tvTitleYyzq = null;
  }
}
