/*
 * Connects CreateAblumActivity's annotated fields to the views in its layout and sends clicks on
 * five of those views to onViewClicked. The one-argument constructor uses the activity's decor
 * view as the root for the lookups. Each clickable view is also kept in a field of its own, so
 * unbind can remove its listener after the target's fields are cleared.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class CreateAblumActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call sees that and throws.
   */
  private CreateAblumActivity target;

  /**
   * Holds the delete button so unbind can detach its click listener.
   */
  private View view2131296437;

  /**
   * Holds the cancel view for listener removal in unbind.
   */
  private View view2131297721;

  /**
   * Holds the submit view for listener removal in unbind.
   */
  private View view2131298039;

  /**
   * Holds the add-photo placeholder for listener removal in unbind.
   */
  private View view2131297051;

  /**
   * Holds the cover image view for listener removal in unbind.
   */
  private View view2131296936;

  @UiThread
  public CreateAblumActivity_ViewBinding(CreateAblumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAblumActivity_ViewBinding(final CreateAblumActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no such view; the view is then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.btn_delete_album, "field 'btnDeleteAlbum' and method 'onViewClicked'");
    target.btnDeleteAlbum = Utils.castView(view, R.id.btn_delete_album, "field 'btnDeleteAlbum'", Button.class);
    view2131296437 = view;
    // Debouncing drops rapid repeat clicks, so a double tap on a button does not run the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'll_add_photo' and method 'onViewClicked'");
    target.ll_add_photo = Utils.castView(view, R.id.ll_add_photo, "field 'll_add_photo'", LinearLayout.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClicked'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAblumActivity target = this.target;
    // Throws if the bindings were already cleared, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call finds it gone.
    this.target = null;

    target.btnDeleteAlbum = null;
    target.tvTitle = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.etName = null;
    target.ll_add_photo = null;
    target.iv_photo = null;
    target.ll_content = null;

    // Each listener is set to null before its reference is dropped, so no view keeps calling into
    // the activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
