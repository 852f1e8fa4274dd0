/*
 * Finds the tab screen's ViewPager and TabLayout by id, writes them into the activity's fields,
 * and clears those fields again on unbind.
 */
package cn.privirio.tech.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class KitchenTabActivity_ViewBinding implements Unbinder {
  private KitchenTabActivity target;

  @UiThread
  public KitchenTabActivity_ViewBinding(KitchenTabActivity target) {
    // The decor view is the root searched when no view is given, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KitchenTabActivity_ViewBinding(KitchenTabActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so a wrong layout fails at bind time
    // instead of later.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KitchenTabActivity target = this.target;
    // Because target is nulled right after this check, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
  }
}
