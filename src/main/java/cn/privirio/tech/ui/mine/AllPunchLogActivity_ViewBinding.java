/*
 * Looks up the activity's swipe refresh layout and recycler view by ID and assigns them to its
 * fields, then clears those fields on unbind.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class AllPunchLogActivity_ViewBinding implements Unbinder {
  private AllPunchLogActivity target;

  @UiThread
  public AllPunchLogActivity_ViewBinding(AllPunchLogActivity target) {
    // Without an explicit root view, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPunchLogActivity_ViewBinding(AllPunchLogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, if the ID is absent or the
    // view has another type.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPunchLogActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.recycler_view = null;
  }
}
