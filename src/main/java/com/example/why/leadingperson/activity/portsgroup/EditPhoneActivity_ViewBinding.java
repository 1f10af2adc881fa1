/*
 * Attaches an EditPhoneActivity to the views in its layout and detaches it again in unbind. The
 * constructor looks up the edit field and the back and submit text views, writes them into the
 * activity's fields, and gives each text view a click listener that calls onViewClicked. The two
 * private view fields hold on to the clicked views so that unbind can remove their listeners and
 * drop the references.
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

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View view2131298040;

  private View view2131297696;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Using the decor view as the root means setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is absent from the source, so a mismatched layout fails at bind
    // time.
    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tv_sumbit' and method 'onViewClicked'");
    target.tv_sumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
    view2131298040 = view;
    // The debouncing listener ignores rapid repeat clicks, which keeps one tap from finishing the
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view2131297696 = view;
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
    EditPhoneActivity target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_group_name = null;
    target.tv_sumbit = null;
    target.tv_back = null;

    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
  }
}
