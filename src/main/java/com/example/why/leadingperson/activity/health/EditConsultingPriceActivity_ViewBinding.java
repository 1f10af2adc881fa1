/*
 * Binds EditConsultingPriceActivity's tv_submit, et_price and ll_back fields under a root view and
 * sends taps on tv_submit and ll_back to the same onViewClicked(View), which tells them apart by
 * view id. unbind nulls the fields and removes both listeners, and calling it twice throws.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditConsultingPriceActivity_ViewBinding implements Unbinder {
  private EditConsultingPriceActivity target;

  private View tvSubmitView;

  private View llBackView;

  @UiThread
  public EditConsultingPriceActivity_ViewBinding(EditConsultingPriceActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditConsultingPriceActivity_ViewBinding(final EditConsultingPriceActivity target,
      View source) {
    this.target = target;

    View view;
    // The submit view is kept in tvSubmitView so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // et_price has no click handler, so it needs only the typed field lookup.
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConsultingPriceActivity target = this.target;
    // The null check and reset of target make unbind usable once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.et_price = null;
    target.ll_back = null;

    // Both listeners are removed so the views stop referring to the activity through the anonymous
    // listeners.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
