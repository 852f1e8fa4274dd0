/*
 * Binds EndorsementActivity's image view to its toCreateImgClick handler and keeps that view so
 * that unbind can detach the listener. No activity fields are assigned, so unbinding clears only
 * the listener and the binding's own references.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class EndorsementActivity_ViewBinding implements Unbinder {
  private EndorsementActivity target;

  private View imageIv;

  @UiThread
  public EndorsementActivity_ViewBinding(EndorsementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndorsementActivity_ViewBinding(EndorsementActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the image id is missing, so binding fails at once instead of
    // leaving the image untappable.
    view = Utils.findRequiredView(source, R.id.image_iv, "method 'toCreateImgClick'");
    imageIv = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a double tap
    // opens the poster route only once.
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
    EndorsementActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops taps from reaching the activity once it is unbound.
    imageIv.setOnClickListener(null);
    imageIv = null;
  }
}
