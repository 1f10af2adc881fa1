/*
 * Connects MyCollectionActivity's annotated fields and its onclick handler to views looked up
 * under a root view. Building the binding assigns the six view fields and attaches a debouncing
 * click listener to each of three views, all forwarding to the same onclick method. unbind
 * reverses this by nulling the fields, detaching the listeners and clearing the stored target, so
 * a second call fails.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private MyCollectionActivity target;

  private View view2131297062;

  private View view2131296958;

  private View view2131296929;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // With only an activity given, its window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if a view is missing, or of the wrong type, binding fails with an
    // exception that uses the description string to name the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rec_content = Utils.findRequiredViewAsType(source, R.id.rec_content, "field 'rec_content'", RecyclerView.class);
    target.layout_cont = Utils.findRequiredView(source, R.id.layout_cont, "field 'layout_cont'");
    target.layout_tips = Utils.findRequiredView(source, R.id.layout_tips, "field 'layout_tips'");
    target.layout_parent = Utils.findRequiredView(source, R.id.layout_parent, "field 'layout_parent'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onclick'");
    // The clickable view is kept in a field so unbind can remove its listener later.
    view2131297062 = view;
    // DebouncingOnClickListener suppresses further clicks until the main thread has processed the
    // first one, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shoppingCar, "method 'onclick'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onclick'");
    view2131296929 = view;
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
    MyCollectionActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.rec_content = null;
    target.layout_cont = null;
    target.layout_tips = null;
    target.layout_parent = null;

    // Listeners are cleared before the references are dropped so the views stop calling into the
    // released activity.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
