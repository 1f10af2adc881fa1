/*
 * Connects EditAreaActivity's text field and its submit and back buttons to their layout views.
 * Both buttons forward the clicked view to the same onViewClicked, which tells them apart by id.
 * Any missing or wrongly typed view throws in the constructor. unbind clears the fields, detaches
 * both listeners and throws if called a second time.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditAreaActivity_ViewBinding implements Unbinder {
  private EditAreaActivity target;

  /**
   * Button views are kept so that unbind can detach their listeners.
   */
  private View sumbitView;

  private View backView;

  @UiThread
  public EditAreaActivity_ViewBinding(EditAreaActivity target) {
    // This form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAreaActivity_ViewBinding(final EditAreaActivity target, View source) {
    this.target = target;

    View view;
    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tv_sumbit' and method 'onViewClicked'");
    target.tv_sumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
    sumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked's switch sees tv_back's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAreaActivity target = this.target;
    // A null target means the bindings were already cleared; a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_group_name = null;
    target.tv_sumbit = null;
    target.tv_back = null;

    sumbitView.setOnClickListener(null);
    sumbitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
