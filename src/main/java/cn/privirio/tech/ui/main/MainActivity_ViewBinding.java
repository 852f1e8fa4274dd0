/*
 * Binds MainActivity's bottom navigation bar and parent layout, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails when
 * a view is missing or has the wrong type. unbind works only once: a second call throws because
 * target has already been cleared.
 */
package cn.privirio.tech.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bnview = Utils.findRequiredViewAsType(source, R.id.bnview, "field 'bnview'", BottomNavigationView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bnview = null;
    target.parent_layout = null;
  }
}
