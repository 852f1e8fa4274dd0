/*
 * Finds every view ConfirmOrderActivity needs in a source view and assigns each to its field. It
 * attaches click listeners that call selAddrClick for the two address areas and onViewClick for
 * the coupon label and the order button. The one-argument constructor uses the window's decor view
 * as the source. Each view with a listener is also kept in a field of its own so that unbind can
 * detach it. unbind nulls the target's view fields and may run only once.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept only so that unbind can remove the listener from sel_address_layout.
   */
  private View view7f0902bc;

  private View view7f090053;

  private View view7f0900d8;

  private View view7f09025d;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is the wrong type, naming the
    // field in its message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sel_address_layout, "field 'sel_address_layout' and method 'selAddrClick'");
    target.sel_address_layout = view;
    view7f0902bc = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not open the address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selAddrClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'address_layout' and method 'selAddrClick'");
    target.address_layout = view;
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selAddrClick();
      }
    });
    target.goods_amount_tv = Utils.findRequiredViewAsType(source, R.id.goods_amount_tv, "field 'goods_amount_tv'", TextView.class);
    target.order_amount_tv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'order_amount_tv'", TextView.class);
    target.foot_amount_tv = Utils.findRequiredViewAsType(source, R.id.foot_amount_tv, "field 'foot_amount_tv'", TextView.class);
    target.order_nick_tv = Utils.findRequiredViewAsType(source, R.id.order_nick_tv, "field 'order_nick_tv'", TextView.class);
    target.order_phone_tv = Utils.findRequiredViewAsType(source, R.id.order_phone_tv, "field 'order_phone_tv'", TextView.class);
    target.order_addr_tv = Utils.findRequiredViewAsType(source, R.id.order_addr_tv, "field 'order_addr_tv'", TextView.class);
    target.buyer_msg_tv = Utils.findRequiredViewAsType(source, R.id.buyer_msg_tv, "field 'buyer_msg_tv'", EditText.class);
    target.coupon_num_tv = Utils.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'coupon_num_tv'", TextView.class);
    // The same view serves as the coupon_tv field and as a click source for onViewClick.
    view = Utils.findRequiredView(source, R.id.coupon_tv, "field 'coupon_tv' and method 'onViewClick'");
    target.coupon_tv = Utils.castView(view, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The order button is not stored on the activity, so only this listener reference is kept.
    view = Utils.findRequiredView(source, R.id.order_orange_bt, "method 'onViewClick'");
    view7f09025d = view;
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
    ConfirmOrderActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.sel_address_layout = null;
    target.address_layout = null;
    target.goods_amount_tv = null;
    target.order_amount_tv = null;
    target.foot_amount_tv = null;
    target.order_nick_tv = null;
    target.order_phone_tv = null;
    target.order_addr_tv = null;
    target.buyer_msg_tv = null;
    target.coupon_num_tv = null;
    target.coupon_tv = null;

    // Removing each listener drops the anonymous classes' reference to the activity.
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
  }
}
