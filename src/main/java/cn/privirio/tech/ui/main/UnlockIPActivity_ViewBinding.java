/*
 * Binds UnlockIPActivity's captcha image and code field, and sends clicks on the image and on the
 * confirm button to viewClick. Both listeners are DebouncingOnClickListener instances, which drop
 * a click that comes too soon after another. The clickable views are kept in fields so unbind can
 * remove their listeners. unbind works only once; a second call throws.
 */
package cn.privirio.tech.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class UnlockIPActivity_ViewBinding implements Unbinder {
  private UnlockIPActivity target;

  private View view7f090199;

  private View view7f0900c9;

  @UiThread
  public UnlockIPActivity_ViewBinding(UnlockIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockIPActivity_ViewBinding(final UnlockIPActivity target, View source) {
    this.target = target;

    View view;
    // The image is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ip_code_iv, "field 'ip_code_iv' and method 'viewClick'");
    target.ip_code_iv = Utils.castView(view, R.id.ip_code_iv, "field 'ip_code_iv'", ImageView.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    // The confirm button has no field; it is looked up only so its listener can be attached.
    view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'viewClick'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockIPActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ip_code_iv = null;
    target.code_et = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and through
    // them the activity.
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
