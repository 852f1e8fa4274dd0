/*
 * Wires a click on image_iv to InvitationToJoinActivity.toCreateImgClick and removes that wiring
 * again in unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one accepts any root view. The found view is kept in view2131296646 so unbind can
 * reach it later.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class InvitationToJoinActivity_ViewBinding implements Unbinder {
  private InvitationToJoinActivity target;

  private View view2131296646;

  @UiThread
  public InvitationToJoinActivity_ViewBinding(InvitationToJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationToJoinActivity_ViewBinding(final InvitationToJoinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no image_iv, so a missing id fails at bind time rather than on the
    // first click.
    view = Utils.findRequiredView(source, R.id.image_iv, "method 'toCreateImgClick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCreateImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of passing silently, and clearing target marks the
    // binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
