/*
 * Butter Knife binding for PunchLogActivity. It finds five required text views in the given root
 * and assigns them to the activity. It also wires all_log_bt to viewClick through a debouncing
 * listener, which drops taps that follow too closely. unbind reverses both, and only once.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class PunchLogActivity_ViewBinding implements Unbinder {
  private PunchLogActivity target;

  private View allLogView;

  @UiThread
  public PunchLogActivity_ViewBinding(PunchLogActivity target) {
    // Defaults the search root to the window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchLogActivity_ViewBinding(final PunchLogActivity target, View source) {
    this.target = target;

    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.days_tv = Utils.findRequiredViewAsType(source, R.id.days_tv, "field 'days_tv'", TextView.class);
    target.core_course_tv = Utils.findRequiredViewAsType(source, R.id.core_course_tv, "field 'core_course_tv'", TextView.class);
    target.special_course_tv = Utils.findRequiredViewAsType(source, R.id.special_course_tv, "field 'special_course_tv'", TextView.class);
    target.parent_child_game_tv = Utils.findRequiredViewAsType(source, R.id.parent_child_game_tv, "field 'parent_child_game_tv'", TextView.class);
    View view;
    // all_log_bt has no field; only its click is bound, and the view is kept so unbind can clear
    // the listener.
    view = Utils.findRequiredView(source, R.id.all_log_bt, "method 'viewClick'");
    allLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchLogActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_tv = null;
    target.days_tv = null;
    target.core_course_tv = null;
    target.special_course_tv = null;
    target.parent_child_game_tv = null;

    allLogView.setOnClickListener(null);
    allLogView = null;
  }
}
