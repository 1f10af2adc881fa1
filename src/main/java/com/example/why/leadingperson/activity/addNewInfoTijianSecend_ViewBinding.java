/*
 * Connects addNewInfoTijianSecend to its layout. The four EditTexts, the title and the submit view
 * are looked up under the root and written into the activity's fields. Clicks on submit and on
 * ll_back both go to the activity's onclick. The submit and back views are also held here so
 * unbind can take their listeners off. Because this runs inside ButterKnife.bind, the activity's
 * onCreate can replace the submit listener afterwards.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class addNewInfoTijianSecend_ViewBinding implements Unbinder {
  private addNewInfoTijianSecend target;

  private View tvSubmitView;
  private View llBackView;

  @UiThread
  public addNewInfoTijianSecend_ViewBinding(addNewInfoTijianSecend target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public addNewInfoTijianSecend_ViewBinding(final addNewInfoTijianSecend target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not an EditText, with the
    // quoted description in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.tv_propuse = Utils.findRequiredViewAsType(source, R.id.tv_propuse, "field 'tv_propuse'", EditText.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onclick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_back has no field in the activity; it is looked up only to receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onclick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    addNewInfoTijianSecend target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_propuse = null;
    target.tv_tips = null;
    target.tv_content = null;
    target.tv_title = null;
    target.tv_submit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
