/*
 * Connects ShopCarActivity's fields and clicks to its layout using Butter Knife. The constructor
 * looks up each view id under source and casts it to the field type, throwing if a view is missing
 * or has the wrong type. It then routes clicks on foot_bt and all_sel_cb through debouncing
 * listeners to onViewClick, which tells the two apart by view id. The two clickable views are kept
 * in their own fields so unbind can detach their listeners after clearing the activity's fields.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View footBtView;

  private View allSelCbView;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // With no explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    target.foot_desc_tv = Utils.findRequiredViewAsType(source, R.id.foot_desc_tv, "field 'foot_desc_tv'", TextView.class);
    target.foot_amount_tv = Utils.findRequiredViewAsType(source, R.id.foot_amount_tv, "field 'foot_amount_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foot_bt, "field 'foot_bt' and method 'onViewClick'");
    target.foot_bt = Utils.castView(view, R.id.foot_bt, "field 'foot_bt'", Button.class);
    footBtView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_sel_cb, "field 'all_sel_cb' and method 'onViewClick'");
    target.all_sel_cb = Utils.castView(view, R.id.all_sel_cb, "field 'all_sel_cb'", CheckBox.class);
    allSelCbView = view;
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
    ShopCarActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foot_desc_tv = null;
    target.foot_amount_tv = null;
    target.foot_bt = null;
    target.recycler_view = null;
    target.all_sel_cb = null;

    // Detaching the listeners drops their reference to the activity.
    footBtView.setOnClickListener(null);
    footBtView = null;
    allSelCbView.setOnClickListener(null);
    allSelCbView = null;
  }
}
