/*
 * Wires the music screen's views and click handling to its layout. Ten view fields are looked up
 * and cast. Six views get debouncing click listeners: the play button, the heart, the intro block
 * and the download, text and share icons. All six forward to onViewClick, which tells them apart
 * by view id. Each clickable view is kept in its own field so unbind can remove its listener.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.GoodShineButton;

public class MusicClassActivity_ViewBinding implements Unbinder {
  private MusicClassActivity target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View playIvClickView;

  private View heartButtonClickView;

  private View courseIntroLlClickView;

  private View downloadIvClickView;

  private View textIvClickView;

  private View shareIvClickView;

  @UiThread
  public MusicClassActivity_ViewBinding(MusicClassActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicClassActivity_ViewBinding(final MusicClassActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.cover_iv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'cover_iv'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.playing_position_tv = Utils.findRequiredViewAsType(source, R.id.playing_position_tv, "field 'playing_position_tv'", TextView.class);
    target.duration_tv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'duration_tv'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field and then
    // given the listener. A missing view throws, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'play_iv' and method 'onViewClick'");
    target.play_iv = Utils.castView(view, R.id.play_iv, "field 'play_iv'", ImageView.class);
    playIvClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a rapid double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_button, "field 'heart_button' and method 'onViewClick'");
    target.heart_button = Utils.castView(view, R.id.heart_button, "field 'heart_button'", GoodShineButton.class);
    heartButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.intro_icon_iv = Utils.findRequiredViewAsType(source, R.id.intro_icon_iv, "field 'intro_icon_iv'", ImageView.class);
    target.intro_title_tv = Utils.findRequiredViewAsType(source, R.id.intro_title_tv, "field 'intro_title_tv'", TextView.class);
    target.intro_content_tv = Utils.findRequiredViewAsType(source, R.id.intro_content_tv, "field 'intro_content_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_intro_ll, "field 'course_intro_ll' and method 'onViewClick'");
    // course_intro_ll is a plain View, so no cast is needed.
    target.course_intro_ll = view;
    courseIntroLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // download_iv, text_iv and share_iv have no fields; they are looked up only so the click
    // listener can be attached.
    view = Utils.findRequiredView(source, R.id.download_iv, "method 'onViewClick'");
    downloadIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iv, "method 'onViewClick'");
    textIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClick'");
    shareIvClickView = view;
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
    MusicClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.cover_iv = null;
    target.seekbar = null;
    target.playing_position_tv = null;
    target.duration_tv = null;
    target.play_iv = null;
    target.heart_button = null;
    target.intro_icon_iv = null;
    target.intro_title_tv = null;
    target.intro_content_tv = null;
    target.course_intro_ll = null;

    // Each listener is detached before its saved view is forgotten, so the views stop forwarding
    // clicks to the activity.
    playIvClickView.setOnClickListener(null);
    playIvClickView = null;
    heartButtonClickView.setOnClickListener(null);
    heartButtonClickView = null;
    courseIntroLlClickView.setOnClickListener(null);
    courseIntroLlClickView = null;
    downloadIvClickView.setOnClickListener(null);
    downloadIvClickView = null;
    textIvClickView.setOnClickListener(null);
    textIvClickView = null;
    shareIvClickView.setOnClickListener(null);
    shareIvClickView = null;
  }
}
