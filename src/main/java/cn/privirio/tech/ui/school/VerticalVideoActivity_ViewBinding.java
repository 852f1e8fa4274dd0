/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id in source, the window's decor view by default, and assigns
 * it to the matching field. It gives the like, collect and poster views debouncing listeners that
 * call viewClick. Those three views are kept in fields so unbind can clear their listeners; unbind
 * then nulls the activity's view fields and can run only once.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.player.video.VerticalCoverVideo;
import cn.privirio.tech.widget.GoodShineButton;

public class VerticalVideoActivity_ViewBinding implements Unbinder {
  private VerticalVideoActivity target;

  private View view2131296965;

  private View view2131296964;

  private View view2131296652;

  @UiThread
  public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target) {
    // Uses the activity's decor view as the root, so every id in its content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerticalVideoActivity_ViewBinding(final VerticalVideoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when the id is absent from source, and the AsType and castView
    // calls also fail on the wrong view class, with the quoted description in the message.
    target.detail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detail_player'", VerticalCoverVideo.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.video_title_tv = Utils.findRequiredViewAsType(source, R.id.video_title_tv, "field 'video_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shine_btn_like, "field 'shine_btn_like' and method 'viewClick'");
    target.shine_btn_like = Utils.castView(view, R.id.shine_btn_like, "field 'shine_btn_like'", GoodShineButton.class);
    // Kept only so unbind can remove this listener.
    view2131296965 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, so rapid
    // taps send a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shine_btn_heart, "field 'shine_btn_heart' and method 'viewClick'");
    target.shine_btn_heart = Utils.castView(view, R.id.shine_btn_heart, "field 'shine_btn_heart'", GoodShineButton.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", LinearLayout.class);
    // The poster button has no field, only the click handler, so it is looked up with
    // findRequiredView alone.
    view = Utils.findRequiredView(source, R.id.poster_btn, "method 'viewClick'");
    view2131296652 = view;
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
    VerticalVideoActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_player = null;
    target.tool_bar = null;
    target.bottom_layout = null;
    target.video_title_tv = null;
    target.shine_btn_like = null;
    target.shine_btn_heart = null;
    target.heart_layout = null;

    // Listeners are removed so the views no longer reach the activity through viewClick.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
  }
}
