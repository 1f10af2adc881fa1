/*
 * Binds TishinengActivity's views through ButterKnife. The constructor looks up the recycler view,
 * two buttons, back image, info text and refresh layout under the given root and writes them into
 * the activity's fields. Clicks on both buttons and on the ll_back container all go to the
 * activity's single onClick handler, which tells them apart by view id. The clickable views are
 * also kept in this object's own fields so unbind can detach their listeners. unbind may be called
 * only once, and afterwards the activity's view fields are null.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TishinengActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private TishinengActivity target;

  private View btnOtherView;
  private View btnOther1View;
  private View llBackView;

  @UiThread
  public TishinengActivity_ViewBinding(TishinengActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content. A missing id makes findRequiredView throw IllegalStateException, naming
    // the field from the description text.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TishinengActivity_ViewBinding(final TishinengActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btn_other' and method 'onClick'");
    target.btn_other = Utils.castView(view, R.id.btn_other, "field 'btn_other'", Button.class);
    btnOtherView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_1, "field 'btn_other_1' and method 'onClick'");
    target.btn_other_1 = Utils.castView(view, R.id.btn_other_1, "field 'btn_other_1'", Button.class);
    btnOther1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // im_back is only assigned here and gets no listener; back clicks come from ll_back, which is
    // bound below without a field.
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TishinengActivity target = this.target;
    // Guards against a second unbind, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btn_other = null;
    target.btn_other_1 = null;
    target.im_back = null;
    target.tv_info = null;
    target.refreshLayout = null;

    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnOther1View.setOnClickListener(null);
    btnOther1View = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
