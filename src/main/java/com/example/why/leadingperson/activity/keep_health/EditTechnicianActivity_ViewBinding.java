/*
 * Binds EditTechnicianActivity's fields to views by id and routes taps on the save and back views
 * to onViewClicked through debounced listeners. The save view both fills the btnPush field and
 * receives clicks, so it is looked up once and then cast. unbind() nulls every field, detaches
 * both listeners and throws if it is called again.
 */
package com.example.why.leadingperson.activity.keep_health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditTechnicianActivity_ViewBinding implements Unbinder {
  private EditTechnicianActivity target;

  private View btnPushView;

  private View ivBackView;

  @UiThread
  public EditTechnicianActivity_ViewBinding(EditTechnicianActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTechnicianActivity_ViewBinding(final EditTechnicianActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.imgMan = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'imgMan'", ImageView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.imgWoman = Utils.findRequiredViewAsType(source, R.id.img_woman, "field 'imgWoman'", ImageView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", TextView.class);
    target.etSimpleDes = Utils.findRequiredViewAsType(source, R.id.et_simple_des, "field 'etSimpleDes'", EditText.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.recImgs = Utils.findRequiredViewAsType(source, R.id.rec_imgs, "field 'recImgs'", RecyclerView.class);
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", Button.class);
    btnPushView = view;
    // The debounced listener sends the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title is the heading that the activity rewrites in onCreate.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    EditTechnicianActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.imgMan = null;
    target.tvMan = null;
    target.imgWoman = null;
    target.tvWoman = null;
    target.etAge = null;
    target.etSimpleDes = null;
    target.imgHead = null;
    target.recImgs = null;
    target.btnPush = null;
    target.title = null;

    // The stored views are used here because the activity's own fields were already nulled above.
    btnPushView.setOnClickListener(null);
    btnPushView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
