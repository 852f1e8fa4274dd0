/*
 * Finds the phone field, SMS field and code button by ID and assigns them to the activity's
 * fields. It routes clicks on the code button and the login button to onViewClick through
 * debounced listeners. unbind nulls the fields and detaches both listeners.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can remove the click listeners; login_bt is held only here, with no field on
   * the activity.
   */
  private View smsCodeView;

  private View loginView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    View view;
    // findRequiredView throws if the ID is absent; the description names both the field and the
    // click method for that message.
    view = Utils.findRequiredView(source, R.id.sms_code_tv, "field 'sms_code_tv' and method 'onViewClick'");
    target.sms_code_tv = Utils.castView(view, R.id.sms_code_tv, "field 'sms_code_tv'", TextView.class);
    smsCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends only one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sms_et = Utils.findRequiredViewAsType(source, R.id.sms_et, "field 'sms_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onViewClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.sms_code_tv = null;
    target.sms_et = null;

    // Removing the listeners drops their references to the activity held by the views.
    smsCodeView.setOnClickListener(null);
    smsCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
