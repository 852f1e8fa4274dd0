/*
 * Binds MusicClassTextActivity's title TextView and content WebView by looking up their ids under
 * a root view, and clears both references again on unbind.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class MusicClassTextActivity_ViewBinding implements Unbinder {
  private MusicClassTextActivity target;

  @UiThread
  public MusicClassTextActivity_ViewBinding(MusicClassTextActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicClassTextActivity_ViewBinding(MusicClassTextActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.music_title_tv = Utils.findRequiredViewAsType(source, R.id.music_title_tv, "field 'music_title_tv'", TextView.class);
    target.music_desc_tv = Utils.findRequiredViewAsType(source, R.id.music_desc_tv, "field 'music_desc_tv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicClassTextActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.music_title_tv = null;
    target.music_desc_tv = null;
  }
}
