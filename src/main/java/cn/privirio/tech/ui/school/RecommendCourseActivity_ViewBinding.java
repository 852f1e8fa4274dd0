/*
 * Binds RecommendCourseActivity's toolbar, list, header image, texts, header layout and hook view
 * by looking up their ids under a root view, and clears every one of them on unbind. The
 * constructor needs all seven ids present under the source view, because each lookup is of the
 * required kind.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.SuperRecyclerView;

public class RecommendCourseActivity_ViewBinding implements Unbinder {
  private RecommendCourseActivity target;

  @UiThread
  public RecommendCourseActivity_ViewBinding(RecommendCourseActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendCourseActivity_ViewBinding(RecommendCourseActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SuperRecyclerView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    target.head_title_tv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'head_title_tv'", TextView.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    // The hook is bound as a plain View with no cast, since the activity only changes its layout
    // height.
    target.hook = Utils.findRequiredView(source, R.id.hook_layout, "field 'hook'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field, so the activity holds no view references after unbind; code that
    // touches these views later sees null.
    target.tool_bar = null;
    target.recycler_view = null;
    target.head_iv = null;
    target.desc_tv = null;
    target.head_title_tv = null;
    target.head_layout = null;
    target.hook = null;
  }
}
