/*
 * Connects FragmentDescribe's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the fragment; for the five radio buttons and content_more it also keeps the view
 * and attaches a debouncing listener that forwards to FragmentDescribe.onclick. unbind reverses
 * this: it nulls the fragment's fields, removes those six listeners and drops its own references,
 * and may run only once.
 */
package com.example.why.leadingperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class FragmentDescribe_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  private FragmentDescribe target;

  /**
   * These six clickable views are kept only so unbind can detach the listeners installed on them.
   */
  private View contentMoreView;
  private View itemFcmanyiView;
  private View itemBjmanyiView;
  private View itemYibanView;
  private View itemBmanyiView;
  private View itemFcbmanyiView;

  @UiThread
  public FragmentDescribe_ViewBinding(final FragmentDescribe target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar'", RatingBar.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.tv_totail_comments, "field 'contentTitle'", TextView.class);
    // findRequiredView and castView are split here because this view serves both a field and the
    // onclick handler, as its description string states.
    view = Utils.findRequiredView(source, R.id.content_more, "field 'contentMore' and method 'onclick'");
    target.contentMore = Utils.castView(view, R.id.content_more, "field 'contentMore'", TextView.class);
    contentMoreView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // hands the view to onclick so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fcmanyi, "field 'itemFcmanyi' and method 'onclick'");
    target.itemFcmanyi = Utils.castView(view, R.id.item_fcmanyi, "field 'itemFcmanyi'", RadioButton.class);
    itemFcmanyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bjmanyi, "field 'itemBjmanyi' and method 'onclick'");
    target.itemBjmanyi = Utils.castView(view, R.id.item_bjmanyi, "field 'itemBjmanyi'", RadioButton.class);
    itemBjmanyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_yiban, "field 'itemYiban' and method 'onclick'");
    target.itemYiban = Utils.castView(view, R.id.item_yiban, "field 'itemYiban'", RadioButton.class);
    itemYibanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bmanyi, "field 'itemBmanyi' and method 'onclick'");
    target.itemBmanyi = Utils.castView(view, R.id.item_bmanyi, "field 'itemBmanyi'", RadioButton.class);
    itemBmanyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fcbmanyi, "field 'itemFcbmanyi' and method 'onclick'");
    target.itemFcbmanyi = Utils.castView(view, R.id.item_fcbmanyi, "field 'itemFcbmanyi'", RadioButton.class);
    itemFcbmanyiView = view;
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
    FragmentDescribe target = this.target;
    // Reading and nulling target first means a second unbind fails fast instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ratingBar = null;
    target.group = null;
    target.contentTitle = null;
    target.contentMore = null;
    target.itemFcmanyi = null;
    target.itemBjmanyi = null;
    target.itemYiban = null;
    target.itemBmanyi = null;
    target.itemFcbmanyi = null;

    // Removing each listener drops the anonymous class's reference to the fragment held by the
    // still-existing view.
    contentMoreView.setOnClickListener(null);
    contentMoreView = null;
    itemFcmanyiView.setOnClickListener(null);
    itemFcmanyiView = null;
    itemBjmanyiView.setOnClickListener(null);
    itemBjmanyiView = null;
    itemYibanView.setOnClickListener(null);
    itemYibanView = null;
    itemBmanyiView.setOnClickListener(null);
    itemBmanyiView = null;
    itemFcbmanyiView.setOnClickListener(null);
    itemFcbmanyiView = null;
  }
}
