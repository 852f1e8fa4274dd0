/*
 * Looks up the calendar screen's nine views under a root view, stores them in the activity's
 * fields, and sends taps on the month title and the two arrows to onViewClick. The one-argument
 * constructor uses the window's decor view as the root, so the layout must be set first. unbind
 * nulls all nine fields and removes the three click listeners, and it throws if called a second
 * time.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.calendar.MonthPagerEx;

public class CoreCourseCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private CoreCourseCalendarActivity target;

  private View view2131296815;

  private View view2131296388;

  private View view2131296345;

  @UiThread
  public CoreCourseCalendarActivity_ViewBinding(CoreCourseCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoreCourseCalendarActivity_ViewBinding(final CoreCourseCalendarActivity target, View source) {
    this.target = target;

    // An id missing from the layout makes its lookup throw with the field's name, so the layout
    // must contain all nine views.
    View view;
    target.total_days_tv = Utils.findRequiredViewAsType(source, R.id.total_days_tv, "field 'total_days_tv'", TextView.class);
    target.learn_days_tv = Utils.findRequiredViewAsType(source, R.id.learn_days_tv, "field 'learn_days_tv'", TextView.class);
    target.duration_tv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'duration_tv'", TextView.class);
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", MonthPagerEx.class);
    target.current_day_tv = Utils.findRequiredViewAsType(source, R.id.current_day_tv, "field 'current_day_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.current_month_tv, "field 'current_month_tv' and method 'onViewClick'");
    target.current_month_tv = Utils.castView(view, R.id.current_month_tv, "field 'current_month_tv'", TextView.class);
    view2131296815 = view;
    // The debouncing listener drops a tap that arrives before a main-thread post turns clicks back
    // on, so a quick double tap on the title or an arrow runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.after_iv, "field 'after_iv' and method 'onViewClick'");
    target.after_iv = Utils.castView(view, R.id.after_iv, "field 'after_iv'", ImageView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_iv, "field 'before_iv' and method 'onViewClick'");
    target.before_iv = Utils.castView(view, R.id.before_iv, "field 'before_iv'", ImageView.class);
    view2131296345 = view;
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
    // target is nulled before the fields are cleared, so a second call meets null and throws.
    CoreCourseCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_days_tv = null;
    target.learn_days_tv = null;
    target.duration_tv = null;
    target.calendar_view = null;
    target.current_day_tv = null;
    target.current_month_tv = null;
    target.recycler_view = null;
    target.after_iv = null;
    target.before_iv = null;

    // The three tapped views are kept in their own fields because the matching activity fields
    // were already nulled above.
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
