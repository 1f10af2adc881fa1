/*
 * Wires EditServicePriceActivity to its layout. The submit text view and the back LinearLayout
 * both send clicks to onViewClicked, and the price edit field is looked up without a listener.
 * unbind sets the three fields to null and detaches both listeners, and throws if the binding was
 * already cleared.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditServicePriceActivity_ViewBinding implements Unbinder {
    private EditServicePriceActivity target;

    /**
     * These saved views let unbind detach the listeners after the target fields have been set to
     * null.
     */
    private View view2131298039;
    private View view2131297062;

    @UiThread
    public EditServicePriceActivity_ViewBinding(EditServicePriceActivity target) {
        // Uses the decor view as the root, so lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditServicePriceActivity_ViewBinding(final EditServicePriceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view2131298039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup is independent, so the price field can be bound between the two clickable
        // views.
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
        // castView checks that the view is a LinearLayout and otherwise fails with an error naming
        // the field.
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view2131297062 = view;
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
        EditServicePriceActivity target = this.target;
        // A second unbind call throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_submit = null;
        target.et_price = null;
        target.ll_back = null;

        view2131298039.setOnClickListener(null);
        view2131298039 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
    }
}
