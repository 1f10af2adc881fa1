/*
 * Connects an EditPersonalProfileActivity to its layout through ButterKnife. The constructor looks
 * up the back and submit text views and the content edit field by id, stores them in the
 * activity's fields, and sends clicks on both text views to the activity's onViewClicked. unbind
 * reverses this by clearing the fields and the click listeners, and it can succeed only once per
 * binding.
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

public class EditPersonalProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the binding has already been cleared.
     */
    private EditPersonalProfileActivity target;

    /**
     * These views are kept so that unbind can still detach their listeners after the activity's
     * own fields have been set to null.
     */
    private View view2131297696;
    private View view2131298040;

    @UiThread
    public EditPersonalProfileActivity_ViewBinding(EditPersonalProfileActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPersonalProfileActivity_ViewBinding(final EditPersonalProfileActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, binding fails with an error naming the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131297696 = view;
        // Both text views share one handler that branches on the view id. The debouncing listener
        // ignores clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
        target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
        view2131298040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPersonalProfileActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvSumbit = null;
        target.etContent = null;

        view2131297696.setOnClickListener(null);
        view2131297696 = null;
        view2131298040.setOnClickListener(null);
        view2131298040 = null;
    }
}
