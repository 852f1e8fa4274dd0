/*
 * Connects VideoClassActivity's view fields and its viewClick handler to the views of its layout.
 * The constructor looks each view up by id, throwing if it is missing or of the wrong type, and
 * wires the heart button and the course card to viewClick through click listeners. unbind reverses
 * this, clearing the fields and listeners, and may run only once.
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
import cn.privirio.tech.player.video.LemCoverVideo;
import cn.privirio.tech.widget.GoodShineButton;

public class VideoClassActivity_ViewBinding implements Unbinder {
  private VideoClassActivity target;

  private View heartButtonView;

  private View courseIntroView;

  @UiThread
  public VideoClassActivity_ViewBinding(VideoClassActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoClassActivity_ViewBinding(final VideoClassActivity target, View source) {
    this.target = target;

    View view;
    target.detail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detail_player'", LemCoverVideo.class);
    target.video_title_tv = Utils.findRequiredViewAsType(source, R.id.video_title_tv, "field 'video_title_tv'", TextView.class);
    target.video_desc_tv = Utils.findRequiredViewAsType(source, R.id.video_desc_tv, "field 'video_desc_tv'", WebView.class);
    // The heart button is both a field and a click target, so it is found once and then cast to
    // GoodShineButton.
    view = Utils.findRequiredView(source, R.id.heart_button, "field 'heart_button' and method 'viewClick'");
    target.heart_button = Utils.castView(view, R.id.heart_button, "field 'heart_button'", GoodShineButton.class);
    heartButtonView = view;
    // The debouncing listener drops further clicks that come in before the first click has been
    // handled, so viewClick does not send duplicate favorite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.intro_icon_iv = Utils.findRequiredViewAsType(source, R.id.intro_icon_iv, "field 'intro_icon_iv'", ImageView.class);
    target.intro_title_tv = Utils.findRequiredViewAsType(source, R.id.intro_title_tv, "field 'intro_title_tv'", TextView.class);
    target.intro_content_tv = Utils.findRequiredViewAsType(source, R.id.intro_content_tv, "field 'intro_content_tv'", TextView.class);
    // The course card only takes clicks and has no field; its view is kept so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.course_intro_ll, "method 'viewClick'");
    courseIntroView = view;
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
    VideoClassActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_player = null;
    target.video_title_tv = null;
    target.video_desc_tv = null;
    target.heart_button = null;
    target.intro_icon_iv = null;
    target.intro_title_tv = null;
    target.intro_content_tv = null;

    // Removing the listeners and dropping the views means no click reaches the activity after
    // unbind.
    heartButtonView.setOnClickListener(null);
    heartButtonView = null;
    courseIntroView.setOnClickListener(null);
    courseIntroView = null;
  }
}
