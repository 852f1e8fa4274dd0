/*
 * Binds ApplyForWithdrawActivity's two tappable layouts, for adding and selecting a card, to its
 * viewClick handler. No fields are assigned on the activity, so the binding keeps only the two
 * views it registered listeners on. Unbind detaches those listeners and drops the view references.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class ApplyForWithdrawActivity_ViewBinding implements Unbinder {
  private ApplyForWithdrawActivity target;

  private View addCardLayout;

  private View selCardLayout;

  @UiThread
  public ApplyForWithdrawActivity_ViewBinding(ApplyForWithdrawActivity target) {
    // The decor view is the search root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForWithdrawActivity_ViewBinding(ApplyForWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks this id, so binding fails early instead of
    // leaving a dead tap target.
    view = Utils.findRequiredView(source, R.id.add_card_layout, "method 'viewClick'");
    addCardLayout = view;
    // The debouncing listener ignores a repeat tap that comes before the first is handled, so one
    // double tap does not open the route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_card_layout, "method 'viewClick'");
    selCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForWithdrawActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops further navigation clicks from reaching an unbound activity.
    addCardLayout.setOnClickListener(null);
    addCardLayout = null;
    selCardLayout.setOnClickListener(null);
    selCardLayout = null;
  }
}
