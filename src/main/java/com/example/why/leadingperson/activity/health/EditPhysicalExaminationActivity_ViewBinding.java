/*
 * Binds EditPhysicalExaminationActivity's cancel and submit text views and its four edit fields
 * from the layout. Clicks on the two text views go to onViewClicked, which tells them apart by id.
 * The constructor needs the content view to be set already, otherwise the required lookups fail.
 * unbind clears every bound field and both listeners, and throws if it is called a second time.
 */
package com.example.why.leadingperson.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.why.leadingperson.R;

public class EditPhysicalExaminationActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private EditPhysicalExaminationActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View view2131297721;
    private View view2131298039;

    @UiThread
    public EditPhysicalExaminationActivity_ViewBinding(EditPhysicalExaminationActivity target) {
        // Searches the whole decor view, so ids anywhere in the window's content resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPhysicalExaminationActivity_ViewBinding(final EditPhysicalExaminationActivity target, View source) {
        this.target = target;

        View view;
        // Binding fails with an error naming the field and the method if the layout lacks this id
        // or the view is not a TextView.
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
        // The edit fields get no listener; they are only looked up and type-checked.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPurposeOfInspection = Utils.findRequiredViewAsType(source, R.id.et_purpose_of_inspection, "field 'etPurposeOfInspection'", EditText.class);
        target.etMattersNeedingAttention = Utils.findRequiredViewAsType(source, R.id.et_matters_needing_attention, "field 'etMattersNeedingAttention'", EditText.class);
        target.etContainsContent = Utils.findRequiredViewAsType(source, R.id.et_contains_content, "field 'etContainsContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPhysicalExaminationActivity target = this.target;
        // Stops a second unbind from running against a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvSubmit = null;
        target.etName = null;
        target.etPurposeOfInspection = null;
        target.etMattersNeedingAttention = null;
        target.etContainsContent = null;

        view2131297721.setOnClickListener(null);
        view2131297721 = null;
        view2131298039.setOnClickListener(null);
        view2131298039 = null;
    }
}
