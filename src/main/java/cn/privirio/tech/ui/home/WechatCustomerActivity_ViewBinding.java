/*
 * Binds WechatCustomerActivity's four display views and routes clicks on the save button to
 * saveClick. unbind clears all of them and detaches the listener, and can run only once per
 * binding. Every view is looked up as required, so a layout lacking any of these ids fails at bind
 * time.
 */
package cn.privirio.tech.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.CircleImageView;

public class WechatCustomerActivity_ViewBinding implements Unbinder {
  private WechatCustomerActivity target;

  private View saveBt;

  @UiThread
  public WechatCustomerActivity_ViewBinding(WechatCustomerActivity target) {
    // The single-argument form binds against the window's decor view, so the lookup covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatCustomerActivity_ViewBinding(final WechatCustomerActivity target, View source) {
    this.target = target;

    View view;
    // The photo view must be a CircleImageView; a view of another type fails the required-type
    // lookup.
    target.photo_iv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photo_iv'", CircleImageView.class);
    target.qr_code_iv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qr_code_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.wx_name_tv = Utils.findRequiredViewAsType(source, R.id.wx_name_tv, "field 'wx_name_tv'", TextView.class);
    // The save button is kept only as a plain View, because it is needed just to attach and later
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.save_bt, "method 'saveClick'");
    saveBt = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap does not save the
    // image twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatCustomerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_iv = null;
    target.qr_code_iv = null;
    target.name_tv = null;
    target.wx_name_tv = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // activity.
    saveBt.setOnClickListener(null);
    saveBt = null;
  }
}
