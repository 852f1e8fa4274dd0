/*
 * Binds six views of PosterActivity and routes clicks on save_iv, wechat_iv and wechat_moments_iv
 * to shareClick, passing the clicked view so shareClick can pick the action from its id. The three
 * clickable views are kept in view2131296933, view2131297148 and view2131297151 so unbind can
 * remove their listeners. unbind also nulls the activity's view fields. The one-argument
 * constructor binds against the activity's decor view, so the activity's content must already be
 * set when it runs, or the required lookups throw.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.CircleImageView;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  private View view2131296933;

  private View view2131297148;

  private View view2131297151;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no class check, because shareClick only needs a View to snapshot.
    target.poster_layout = Utils.findRequiredView(source, R.id.poster_layout, "field 'poster_layout'");
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.photo_iv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photo_iv'", CircleImageView.class);
    target.nick_tv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nick_tv'", TextView.class);
    target.qr_code_iv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qr_code_iv'", ImageView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_iv, "method 'shareClick'");
    view2131296933 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not share or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_iv, "method 'shareClick'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_moments_iv, "method 'shareClick'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterActivity target = this.target;
    // Calling unbind twice throws. The local copy lets the fields below be cleared after
    // this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster_layout = null;
    target.bg_iv = null;
    target.photo_iv = null;
    target.nick_tv = null;
    target.qr_code_iv = null;
    target.amount_tv = null;

    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
