/*
 * Binds LoginMethodActivity's background image and sends clicks on its two buttons to onViewClick.
 * It keeps each clickable view so that unbind can clear its listener. unbind nulls the activity's
 * field and both listeners, and it throws if called a second time.
 */
package cn.privirio.tech.ui.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class LoginMethodActivity_ViewBinding implements Unbinder {
  private LoginMethodActivity target;

  private View view2131297149;

  private View view2131296760;

  @UiThread
  public LoginMethodActivity_ViewBinding(LoginMethodActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMethodActivity_ViewBinding(final LoginMethodActivity target, View source) {
    this.target = target;

    View view;
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    // Neither button has a field in the activity, so they are looked up only to attach the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.login_or_register_bt, "method 'onViewClick'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_bt, "method 'onViewClick'");
    view2131297149 = view;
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
    LoginMethodActivity target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_iv = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
  }
}
