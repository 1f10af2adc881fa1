/*
 * Binds AddressChangeActivity's nine annotated view fields from its layout and routes clicks on
 * four more views to its onclick method. Views that only handle clicks are not stored on the
 * activity; the binding keeps them itself so unbind can detach their listeners. The constructor
 * runs on the UI thread once the layout is set, and unbind clears everything in a single allowed
 * call.
 */
package com.example.why.leadingperson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class AddressChangeActivity_ViewBinding implements Unbinder {
  private AddressChangeActivity target;

  private View rlTopClickView;

  private View btnSaveAddressClickView;

  private View linAddressClickView;

  private View layoutDefClickView;

  @UiThread
  public AddressChangeActivity_ViewBinding(AddressChangeActivity target) {
    // Using the decor view as the root means every id is searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChangeActivity_ViewBinding(final AddressChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // not of the given type, so layout mismatches show up at bind time.
    target.spinner_1 = Utils.findRequiredViewAsType(source, R.id.spinner_1, "field 'spinner_1'", Spinner.class);
    target.spinner_2 = Utils.findRequiredViewAsType(source, R.id.spinner_2, "field 'spinner_2'", Spinner.class);
    target.spinner_3 = Utils.findRequiredViewAsType(source, R.id.spinner_3, "field 'spinner_3'", Spinner.class);
    target.rad_def = Utils.findRequiredViewAsType(source, R.id.rad_def, "field 'rad_def'", ImageView.class);
    target.etRecPeople = Utils.findRequiredViewAsType(source, R.id.et_rec_people, "field 'etRecPeople'", EditText.class);
    target.etRecPhone = Utils.findRequiredViewAsType(source, R.id.et_rec_phone, "field 'etRecPhone'", EditText.class);
    target.etChooseCity = Utils.findRequiredViewAsType(source, R.id.et_choose_city, "field 'etChooseCity'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.id_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'id_title'", TextView.class);
    // These four views have no activity field, and the description names only the method; the
    // binding's own fields are the sole references to them.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onclick'");
    rlTopClickView = view;
    // All four listeners forward to the same onclick, which tells the back row, save button,
    // address row and default toggle apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_address, "method 'onclick'");
    btnSaveAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_address, "method 'onclick'");
    linAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_def, "method 'onclick'");
    layoutDefClickView = view;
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
    AddressChangeActivity target = this.target;
    // The null check makes a repeated unbind throw instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_1 = null;
    target.spinner_2 = null;
    target.spinner_3 = null;
    target.rad_def = null;
    target.etRecPeople = null;
    target.etRecPhone = null;
    target.etChooseCity = null;
    target.etDetailAddress = null;
    target.id_title = null;

    // Removing each listener releases the anonymous class holding the activity, so the views no
    // longer keep it reachable.
    rlTopClickView.setOnClickListener(null);
    rlTopClickView = null;
    btnSaveAddressClickView.setOnClickListener(null);
    btnSaveAddressClickView = null;
    linAddressClickView.setOnClickListener(null);
    linAddressClickView = null;
    layoutDefClickView.setOnClickListener(null);
    layoutDefClickView = null;
  }
}
