/*
 * Connects ArticleActivity's annotated fields and click handler to its layout. The one-argument
 * constructor uses the window's decor view as the search root, and each required view is found by
 * id and cast to its field's type. The heart button and the course intro card get debouncing click
 * listeners that forward to viewClick. unbind reverses this once, clearing the fields and
 * listeners, and a second call throws.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;
import cn.privirio.tech.widget.GoodShineButton;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  /**
   * Holds the two clickable views so unbind can still detach their listeners after the activity's
   * fields are set to null.
   */
  private View view7f090175;

  private View view7f0900da;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Needs the activity's content view to be set already, since every lookup searches the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, with
    // a message naming the field.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.article_title_tv = Utils.findRequiredViewAsType(source, R.id.article_title_tv, "field 'article_title_tv'", TextView.class);
    target.article_desc_tv = Utils.findRequiredViewAsType(source, R.id.article_desc_tv, "field 'article_desc_tv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.heart_button, "field 'heart_button' and method 'viewClick'");
    target.heart_button = Utils.castView(view, R.id.heart_button, "field 'heart_button'", GoodShineButton.class);
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.intro_icon_iv = Utils.findRequiredViewAsType(source, R.id.intro_icon_iv, "field 'intro_icon_iv'", ImageView.class);
    target.intro_title_tv = Utils.findRequiredViewAsType(source, R.id.intro_title_tv, "field 'intro_title_tv'", TextView.class);
    target.intro_content_tv = Utils.findRequiredViewAsType(source, R.id.intro_content_tv, "field 'intro_content_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_intro_ll, "field 'course_intro_ll' and method 'viewClick'");
    target.course_intro_ll = view;
    view7f0900da = view;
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
    ArticleActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.head_iv = null;
    target.article_title_tv = null;
    target.article_desc_tv = null;
    target.heart_button = null;
    target.intro_icon_iv = null;
    target.intro_title_tv = null;
    target.intro_content_tv = null;
    target.course_intro_ll = null;

    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
