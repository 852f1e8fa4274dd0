/*
 * Butter Knife binding for RealNameVerifiedActivity: it assigns the two required edit texts and
 * sends submit_bt clicks to submitClick through a debouncing listener; unbind clears both once.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class RealNameVerifiedActivity_ViewBinding implements Unbinder {
  private RealNameVerifiedActivity target;

  private View submitView;

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(RealNameVerifiedActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(final RealNameVerifiedActivity target, View source) {
    this.target = target;

    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.id_card_et = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'id_card_et'", EditText.class);
    View view;
    // The submit button has no field and is kept only to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameVerifiedActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_et = null;
    target.id_card_et = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
