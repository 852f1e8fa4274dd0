/*
 * Binds the fragment's four annotated view fields to views found by id in the given layout, and
 * routes clicks on the search bar to searchClick through a debouncing listener. The search bar
 * view is also held in its own field so that unbind can detach that listener after clearing the
 * fragment's fields. unbind may run only once.
 */
package cn.privirio.tech.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class KitchenListFragment_ViewBinding implements Unbinder {
  private KitchenListFragment target;

  private View view7f0803ca;

  @UiThread
  public KitchenListFragment_ViewBinding(final KitchenListFragment target, View source) {
    this.target = target;

    View view;
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // Each lookup throws if the id is not found, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'searchClick'");
    target.layout_search = view;
    view7f0803ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KitchenListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.swipe_refresh_layout = null;
    target.recycler_view = null;
    target.layout_search = null;

    view7f0803ca.setOnClickListener(null);
    view7f0803ca = null;
  }
}
