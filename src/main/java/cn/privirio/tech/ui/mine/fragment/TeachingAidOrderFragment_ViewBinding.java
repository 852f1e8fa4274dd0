package cn.privirio.tech.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

/**
 * Binds TeachingAidOrderFragment's RecyclerView from a root view and clears that field again on
 * unbind.
 */
public class TeachingAidOrderFragment_ViewBinding implements Unbinder {
  private TeachingAidOrderFragment target;

  @UiThread
  public TeachingAidOrderFragment_ViewBinding(TeachingAidOrderFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists in the bound layout, or if that view is not a
    // RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingAidOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
