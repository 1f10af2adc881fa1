/*
 * Connects the views of AddTechnicianActivity to its annotated fields and click handlers, then
 * detaches them again. The constructor looks up each id under a root view and fails if the view is
 * absent or of the wrong type. It stores each found view in the activity's field and, for
 * clickable ids, wires a debouncing listener that forwards to onViewClicked or onSexChecked. Each
 * clickable view is also kept here so unbind() can clear its listener, and unbind() may be called
 * only once.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AddTechnicianActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null value marks the bindings as already released.
   */
  private AddTechnicianActivity target;

  /**
   * Clickable views are held only so unbind() can remove their listeners, including iv_back,
   * btn_push, tv_man and tv_woman, which have no field in the activity.
   */
  private View view2131296667;

  private View view2131296854;

  private View view2131296866;

  private View view2131296849;

  private View view2131296897;

  private View view2131296467;

  private View view2131297882;

  private View view2131298089;

  @UiThread
  public AddTechnicianActivity_ViewBinding(AddTechnicianActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTechnicianActivity_ViewBinding(final AddTechnicianActivity target, View source) {
    this.target = target;

    View view;
    target.etSimpleDes = Utils.findRequiredViewAsType(source, R.id.et_simple_des, "field 'etSimpleDes'", EditText.class);
    target.recImgs = Utils.findRequiredViewAsType(source, R.id.rec_imgs, "field 'recImgs'", RecyclerView.class);
    // et_age is both a field and a click target, so it is looked up once, cast, and then wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_age, "field 'etAge' and method 'onViewClicked'");
    target.etAge = Utils.castView(view, R.id.et_age, "field 'etAge'", TextView.class);
    view2131296667 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // img_man and img_woman both route to onSexChecked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_man, "field 'img_man' and method 'onSexChecked'");
    target.img_man = Utils.castView(view, R.id.img_man, "field 'img_man'", ImageView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexChecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_woman, "field 'img_woman' and method 'onSexChecked'");
    target.img_woman = Utils.castView(view, R.id.img_woman, "field 'img_woman'", ImageView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexChecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is needed only for its click, so it is looked up but neither cast nor stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "method 'onViewClicked'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "method 'onSexChecked'");
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexChecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "method 'onSexChecked'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexChecked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTechnicianActivity target = this.target;
    // A second call throws because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to these views.
    target.etSimpleDes = null;
    target.recImgs = null;
    target.etAge = null;
    target.etName = null;
    target.img_man = null;
    target.img_woman = null;
    target.imgHead = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
