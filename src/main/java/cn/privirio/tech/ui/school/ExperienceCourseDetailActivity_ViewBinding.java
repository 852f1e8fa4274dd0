/*
 * Binds the detail screen's recycler view from the inflated layout and clears it again on unbind.
 * The one-argument constructor looks the view up under the window's decor view. Because unbind
 * nulls target on its first call, a second call throws IllegalStateException.
 */
package cn.privirio.tech.ui.school;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.SuperRecyclerView;

public class ExperienceCourseDetailActivity_ViewBinding implements Unbinder {
  private ExperienceCourseDetailActivity target;

  @UiThread
  public ExperienceCourseDetailActivity_ViewBinding(ExperienceCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceCourseDetailActivity_ViewBinding(ExperienceCourseDetailActivity target,
      View source) {
    this.target = target;

    // This throws if the layout lacks recycler_view or if that view is not a SuperRecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
