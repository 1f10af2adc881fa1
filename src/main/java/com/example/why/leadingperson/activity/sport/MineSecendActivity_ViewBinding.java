/*
 * Binds MineSecendActivity's title, four labels, list and refresh layout, and routes the back
 * arrow to onViewClicked(). The constructor finds each view by id under the given root and assigns
 * it to the activity's fields. It keeps the back-arrow view so unbind can remove its listener.
 * unbind may be called once: it clears the activity's view fields and that listener.
 */
package com.example.why.leadingperson.activity.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineSecendActivity_ViewBinding implements Unbinder {
  private MineSecendActivity target;

  /**
   * Held only so unbind can remove the back arrow's click listener.
   */
  private View view2131296845;

  @UiThread
  public MineSecendActivity_ViewBinding(MineSecendActivity target) {
    // Uses the activity's decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSecendActivity_ViewBinding(final MineSecendActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, naming the field, instead of leaving a null
    // field for the activity to hit later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296845 = view;
    // Repeat clicks that arrive before the first has been handled are dropped, and the view
    // argument is ignored because onViewClicked takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSecendActivity target = this.target;
    // The first call clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.tv4 = null;
    target.rec = null;
    // After this, the activity's Handler and network callbacks get a NullPointerException if they
    // touch mRefreshLayout or the text views.
    target.mRefreshLayout = null;

    view2131296845.setOnClickListener(null);
    view2131296845 = null;
  }
}
