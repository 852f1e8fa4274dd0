/*
 * Connects DailyCoreCourseFragment to its inflated layout: the constructor looks up the nine
 * annotated views by id, casts the typed ones, and attaches debounced click listeners to learn_bt
 * and gobuy_tv that forward to onViewClick. unbind reverses this by clearing every field and
 * listener and may run only once per binding.
 */
package cn.privirio.tech.ui.school.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class DailyCoreCourseFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private DailyCoreCourseFragment target;

    /**
     * Keep the two clickable views so unbind can detach their listeners after the fragment's
     * fields are nulled.
     */
    private View view2131296609;
    private View view2131296732;

    @UiThread
    public DailyCoreCourseFragment_ViewBinding(final DailyCoreCourseFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field when the id is missing from source,
        // so a layout without any of these views fails at bind time.
        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
        target.length_tv = Utils.findRequiredViewAsType(source, R.id.length_tv, "field 'length_tv'", TextView.class);
        // One lookup serves both the field and the click wiring; the description names both uses
        // for error messages.
        view = Utils.findRequiredView(source, R.id.learn_bt, "field 'learn_bt' and method 'onViewClick'");
        target.learn_bt = Utils.castView(view, R.id.learn_bt, "field 'learn_bt'", Button.class);
        view2131296732 = view;
        // Debouncing suppresses rapid repeated taps before handing the view to onViewClick, which
        // dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gobuy_tv, "field 'gobuy_tv' and method 'onViewClick'");
        target.gobuy_tv = Utils.castView(view, R.id.gobuy_tv, "field 'gobuy_tv'", TextView.class);
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.line_tv = Utils.findRequiredView(source, R.id.line_tv, "field 'line_tv'");
        target.in_iv = Utils.findRequiredViewAsType(source, R.id.in_iv, "field 'in_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyCoreCourseFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_layout = null;
        target.title_tv = null;
        target.line = null;
        target.content_tv = null;
        target.length_tv = null;
        target.learn_bt = null;
        target.gobuy_tv = null;
        target.line_tv = null;
        target.in_iv = null;

        // Detaching listeners drops the anonymous classes' references to the fragment.
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
    }
}
