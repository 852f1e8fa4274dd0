/*
 * Butter Knife binding for PunchCalendarActivity. The constructor finds five required views in the
 * given root and assigns them to the activity's fields. It also routes clicks on the two arrows
 * and the current-month view to viewClick through debouncing listeners. unbind undoes this once,
 * nulling the fields and removing the listeners.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.calendar.MonthPagerEx;

public class PunchCalendarActivity_ViewBinding implements Unbinder {
  private PunchCalendarActivity target;

  private View afterView;

  private View beforeView;

  private View currentMonthView;

  @UiThread
  public PunchCalendarActivity_ViewBinding(PunchCalendarActivity target) {
    // With no root given, it searches the window's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchCalendarActivity_ViewBinding(final PunchCalendarActivity target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException if an id is missing, naming the field in
    // the message.
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", MonthPagerEx.class);
    target.current_day_tv = Utils.findRequiredViewAsType(source, R.id.current_day_tv, "field 'current_day_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.after_iv, "field 'after_iv' and method 'viewClick'");
    target.after_iv = Utils.castView(view, R.id.after_iv, "field 'after_iv'", ImageView.class);
    // Keeps the view so unbind can remove its listener.
    afterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_iv, "field 'before_iv' and method 'viewClick'");
    target.before_iv = Utils.castView(view, R.id.before_iv, "field 'before_iv'", ImageView.class);
    beforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.punch_head_days_tv = Utils.findRequiredViewAsType(source, R.id.punch_head_days_tv, "field 'punch_head_days_tv'", TextView.class);
    // current_month_iv is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.current_month_iv, "method 'viewClick'");
    currentMonthView = view;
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
    PunchCalendarActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar_view = null;
    target.current_day_tv = null;
    target.after_iv = null;
    target.before_iv = null;
    target.punch_head_days_tv = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    afterView.setOnClickListener(null);
    afterView = null;
    beforeView.setOnClickListener(null);
    beforeView = null;
    currentMonthView.setOnClickListener(null);
    currentMonthView = null;
  }
}
