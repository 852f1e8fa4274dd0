/*
 * Binds LoginActivity's views from the layout and sends clicks on four views to onViewClick. The
 * constructor looks up each view by id and stores it in the activity's fields. It also keeps the
 * four clickable views in its own fields so that unbind can later remove their listeners. unbind
 * clears both sets of references, and it can succeed only once.
 */
package cn.privirio.tech.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131297150;

  private View view2131296979;

  private View view2131296904;

  private View view2131296759;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.login_title_tv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'login_title_tv'", TextView.class);
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.wechat_login_tv, "field 'wechat_login_tv' and method 'onViewClick'");
    target.wechat_login_tv = Utils.castView(view, R.id.wechat_login_tv, "field 'wechat_login_tv'", TextView.class);
    view2131297150 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sms_code_tv, "field 'sms_code_tv' and method 'onViewClick'");
    target.sms_code_tv = Utils.castView(view, R.id.sms_code_tv, "field 'sms_code_tv'", TextView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sms_et = Utils.findRequiredViewAsType(source, R.id.sms_et, "field 'sms_et'", EditText.class);
    target.invite_et = Utils.findRequiredViewAsType(source, R.id.invite_et, "field 'invite_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.protocol_tv, "field 'protocol_tv' and method 'onViewClick'");
    target.protocol_tv = Utils.castView(view, R.id.protocol_tv, "field 'protocol_tv'", TextView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // login_bt has no field in the activity. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onViewClick'");
    view2131296759 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_title_tv = null;
    target.wechat_login_tv = null;
    target.phone_et = null;
    target.sms_code_tv = null;
    target.sms_et = null;
    target.invite_et = null;
    target.protocol_tv = null;

    // Removing the listeners stops each view's anonymous listener from keeping the activity
    // reachable.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
