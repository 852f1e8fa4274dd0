/*
 * Assigns ViewLogisticsActivity's six view fields from its layout by id with Butter Knife,
 * throwing an exception that names the field if a view is missing or has the wrong type. No click
 * listeners are bound, so unbind only clears those fields. It also clears its own target, which
 * makes a second unbind call throw.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class ViewLogisticsActivity_ViewBinding implements Unbinder {
  private ViewLogisticsActivity target;

  @UiThread
  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target) {
    // With no explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target, View source) {
    this.target = target;

    target.goods_iv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goods_iv'", ImageView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.addr_tv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addr_tv'", TextView.class);
    target.no_record_tv = Utils.findRequiredViewAsType(source, R.id.no_record_tv, "field 'no_record_tv'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_iv = null;
    target.time_tv = null;
    target.tip_tv = null;
    target.addr_tv = null;
    target.no_record_tv = null;
    target.recycler_view = null;
  }
}
