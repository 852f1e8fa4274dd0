/*
 * Looks up the course screen's views under a root view, stores seven of them in the activity's
 * fields and sends taps on five of them to its onViewClick. It also keeps each tapped view so that
 * unbind can remove that view's listener. The one-argument constructor uses the window's decor
 * view as the root, so the activity's layout must already be set. unbind nulls the fields and
 * listeners, and a second call throws because the target is already cleared.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class CoreCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private CoreCourseActivity target;

  private View view2131296345;

  private View view2131296610;

  private View view2131296815;

  private View view2131296388;

  private View view2131296617;

  @UiThread
  public CoreCourseActivity_ViewBinding(CoreCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoreCourseActivity_ViewBinding(final CoreCourseActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field or method when its id is not in
    // the layout, so every id used below must exist.
    View view;
    view = Utils.findRequiredView(source, R.id.banner_iv, "field 'banner_iv' and method 'onViewClick'");
    target.banner_iv = Utils.castView(view, R.id.banner_iv, "field 'banner_iv'", ImageView.class);
    view2131296345 = view;
    // The debouncing listener drops a tap that arrives before a main-thread post turns clicks back
    // on, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.another_baby_ll, "field 'another_baby_ll' and method 'onViewClick'");
    target.another_baby_ll = view;
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_tv, "field 'learn_tv' and method 'onViewClick'");
    target.learn_tv = Utils.castView(view, R.id.learn_tv, "field 'learn_tv'", TextView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buy_tv' and method 'onViewClick'");
    target.buy_tv = Utils.castView(view, R.id.buy_tv, "field 'buy_tv'", TextView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.no_buy_layout = Utils.findRequiredView(source, R.id.no_buy_layout, "field 'no_buy_layout'");
    target.is_buy_layout = Utils.findRequiredView(source, R.id.is_buy_layout, "field 'is_buy_layout'");
    // go_learn_tv gets a click handler but no field, so unbind clears its listener and has no
    // field of its own to null.
    view = Utils.findRequiredView(source, R.id.go_learn_tv, "method 'onViewClick'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and nulled first, so a repeated unbind meets null and throws
    // instead of running twice.
    CoreCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_iv = null;
    target.another_baby_ll = null;
    target.learn_tv = null;
    target.buy_tv = null;
    target.webview = null;
    target.no_buy_layout = null;
    target.is_buy_layout = null;

    // Listeners are removed through the kept views, because the activity fields were nulled above
    // and go_learn_tv never had a field.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
