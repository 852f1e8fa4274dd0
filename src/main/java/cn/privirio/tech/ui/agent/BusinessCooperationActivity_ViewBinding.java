/*
 * Binds BusinessCooperationActivity's phone title, phone number label and name field to views
 * found by id. It routes the submit button's clicks to submitClick. Only the button is kept,
 * because it is the single view with a listener to remove. Unbind nulls the three fields, detaches
 * that listener, and clears the binding so that it cannot be undone twice.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class BusinessCooperationActivity_ViewBinding implements Unbinder {
  private BusinessCooperationActivity target;

  private View submitBt;

  @UiThread
  public BusinessCooperationActivity_ViewBinding(BusinessCooperationActivity target) {
    // Uses the window's decor view as the root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCooperationActivity_ViewBinding(BusinessCooperationActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or has the wrong view type, so all three fields
    // must exist in the layout.
    target.phone_title = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phone_title'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'submitClick'");
    submitBt = view;
    // submitClick takes no argument, so the clicked view is not passed on. Debouncing drops a
    // repeat tap arriving before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCooperationActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_title = null;
    target.phone_tv = null;
    target.name_et = null;

    // Detaching the listener stops the button from reaching submitClick after the activity is
    // unbound.
    submitBt.setOnClickListener(null);
    submitBt = null;
  }
}
