/*
 * Binds PayResultActivity's icon, title, description and retry-button fields and routes clicks on
 * the retry and show-order buttons to onViewClick, which tells them apart by id. unbind reverses
 * all of this and may run only once.
 */
package cn.privirio.tech.ui.mine;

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

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Both views are kept so unbind can remove their click listeners; show_order_bt has no field on
   * the activity.
   */
  private View view2131296973;

  private View view2131296923;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    // One lookup serves both the field and the click handler; the view is found once and then cast
    // to Button, which fails if a different view type has that id.
    view = Utils.findRequiredView(source, R.id.retry_pay_bt, "field 'retry_pay_bt' and method 'onViewClick'");
    target.retry_pay_bt = Utils.castView(view, R.id.retry_pay_bt, "field 'retry_pay_bt'", Button.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClick can switch on its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_order_bt, "method 'onViewClick'");
    view2131296923 = view;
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
    PayResultActivity target = this.target;
    // A second unbind throws here because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_iv = null;
    target.title_tv = null;
    target.desc_tv = null;
    target.retry_pay_bt = null;

    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
  }
}
