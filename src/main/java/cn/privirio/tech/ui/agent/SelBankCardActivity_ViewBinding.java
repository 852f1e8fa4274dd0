/*
 * Binds the refresh layout and the RecyclerView of SelBankCardActivity. There are no click
 * handlers, so unbind only nulls the two fields. The one-argument constructor looks the views up
 * under the activity's decor view.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class SelBankCardActivity_ViewBinding implements Unbinder {
  private SelBankCardActivity target;

  @UiThread
  public SelBankCardActivity_ViewBinding(SelBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelBankCardActivity_ViewBinding(SelBankCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the message
    // names the field.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelBankCardActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.recycler_view = null;
  }
}
