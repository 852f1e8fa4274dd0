/*
 * Binds the order-detail screen's views to fields of an OrderDetailActivity and wires the copy
 * view's click to its onCopyClick method, then undoes both in unbind. The two-argument constructor
 * does every lookup against a root view, and the one-argument form passes the activity window's
 * decor view as that root. unbind may run only once, because it clears the stored target and
 * throws on a second call.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; unbind treats null here as the sign that the bindings are
   * already gone.
   */
  private OrderDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the copy view, which has no field on the
   * activity.
   */
  private View view2131296933;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With the decor view as root, every id below is searched across the whole window, so the
    // content view has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception quoting the field description if the id is missing
    // from the layout, and the AsType form also checks the view's class, so dropping or retyping
    // one of these views makes binding fail here.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.order_status_desc_tv = Utils.findRequiredViewAsType(source, R.id.order_status_desc_tv, "field 'order_status_desc_tv'", TextView.class);
    target.order_status_iv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'order_status_iv'", ImageView.class);
    // addr_layout is taken as a plain View with no type check, so any kind of view under that id
    // is accepted.
    target.addr_layout = Utils.findRequiredView(source, R.id.addr_layout, "field 'addr_layout'");
    target.order_nick_tv = Utils.findRequiredViewAsType(source, R.id.order_nick_tv, "field 'order_nick_tv'", TextView.class);
    target.order_phone_tv = Utils.findRequiredViewAsType(source, R.id.order_phone_tv, "field 'order_phone_tv'", TextView.class);
    target.order_addr_tv = Utils.findRequiredViewAsType(source, R.id.order_addr_tv, "field 'order_addr_tv'", TextView.class);
    target.buyer_msg_tv = Utils.findRequiredViewAsType(source, R.id.buyer_msg_tv, "field 'buyer_msg_tv'", TextView.class);
    target.goods_amount_tv = Utils.findRequiredViewAsType(source, R.id.goods_amount_tv, "field 'goods_amount_tv'", TextView.class);
    target.order_amount_tv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'order_amount_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_remarks_tv = Utils.findRequiredViewAsType(source, R.id.order_remarks_tv, "field 'order_remarks_tv'", TextView.class);
    target.order_gray_bt = Utils.findRequiredViewAsType(source, R.id.order_gray_bt, "field 'order_gray_bt'", TextView.class);
    target.real_thing_bt = Utils.findRequiredViewAsType(source, R.id.real_thing_bt, "field 'real_thing_bt'", TextView.class);
    target.order_orange_bt = Utils.findRequiredViewAsType(source, R.id.order_orange_bt, "field 'order_orange_bt'", TextView.class);
    target.delivery_method_title = Utils.findRequiredViewAsType(source, R.id.delivery_method_title, "field 'delivery_method_title'", TextView.class);
    target.delivery_method_tv = Utils.findRequiredViewAsType(source, R.id.delivery_method_tv, "field 'delivery_method_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onCopyClick'");
    view2131296933 = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap calls onCopyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Reading the field into a local and then nulling it makes a second unbind throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that touches these activity fields gets null.
    target.recycler_view = null;
    target.order_no_tv = null;
    target.order_status_tv = null;
    target.order_status_desc_tv = null;
    target.order_status_iv = null;
    target.addr_layout = null;
    target.order_nick_tv = null;
    target.order_phone_tv = null;
    target.order_addr_tv = null;
    target.buyer_msg_tv = null;
    target.goods_amount_tv = null;
    target.order_amount_tv = null;
    target.order_time_tv = null;
    target.order_remarks_tv = null;
    target.order_gray_bt = null;
    target.real_thing_bt = null;
    target.order_orange_bt = null;
    target.delivery_method_title = null;
    target.delivery_method_tv = null;

    // Removing the listener before dropping the reference stops the view from keeping the
    // anonymous listener, and through it the activity.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
