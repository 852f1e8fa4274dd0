/*
 * Connects the activity's view fields to its layout and routes clicks. The constructor looks up
 * each required view by id, stores it in the target's field, and gives the back, buy, try-see and
 * add-to-cart views a DebouncingOnClickListener that forwards to viewClick. Those four views are
 * also kept here so unbind can detach their listeners. unbind clears every field it set and may
 * run only once; a second call throws IllegalStateException.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class SpecialProjectCourseActivity_ViewBinding implements Unbinder {
  private SpecialProjectCourseActivity target;

  private View toolBackIvView;

  private View txtBuyView;

  private View txtTrySeeView;

  private View txtAddShopCardView;

  @UiThread
  public SpecialProjectCourseActivity_ViewBinding(SpecialProjectCourseActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialProjectCourseActivity_ViewBinding(final SpecialProjectCourseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tool_title_tv = Utils.findRequiredViewAsType(source, R.id.tool_title_tv, "field 'tool_title_tv'", TextView.class);
    // Clickable views are found first and then cast, so that the same View object is stored both
    // in the field and in toolBackIvView for unbind.
    view = Utils.findRequiredView(source, R.id.tool_back_iv, "field 'tool_back_iv' and method 'viewClick'");
    target.tool_back_iv = Utils.castView(view, R.id.tool_back_iv, "field 'tool_back_iv'", ImageView.class);
    toolBackIvView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.course_title_tv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'course_title_tv'", TextView.class);
    target.course_desc_tv = Utils.findRequiredViewAsType(source, R.id.course_desc_tv, "field 'course_desc_tv'", TextView.class);
    target.course_num_tv = Utils.findRequiredViewAsType(source, R.id.course_num_tv, "field 'course_num_tv'", TextView.class);
    target.buyed_num_tv = Utils.findRequiredViewAsType(source, R.id.buyed_num_tv, "field 'buyed_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_buy, "field 'txt_buy' and method 'viewClick'");
    target.txt_buy = Utils.castView(view, R.id.txt_buy, "field 'txt_buy'", TextView.class);
    txtBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // bottom_layout is declared as a plain View, so no cast is needed.
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    view = Utils.findRequiredView(source, R.id.txt_try_see, "field 'txt_try_see' and method 'viewClick'");
    target.txt_try_see = Utils.castView(view, R.id.txt_try_see, "field 'txt_try_see'", TextView.class);
    txtTrySeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add_shop_card, "field 'txt_add_shop_card' and method 'viewClick'");
    target.txt_add_shop_card = Utils.castView(view, R.id.txt_add_shop_card, "field 'txt_add_shop_card'", TextView.class);
    txtAddShopCardView = view;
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
    SpecialProjectCourseActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later call fails at the check above.
    this.target = null;

    target.tool_bar = null;
    target.appbar = null;
    target.tool_title_tv = null;
    target.tool_back_iv = null;
    target.tablayout = null;
    target.viewpager = null;
    target.image = null;
    target.course_title_tv = null;
    target.course_desc_tv = null;
    target.course_num_tv = null;
    target.buyed_num_tv = null;
    target.txt_buy = null;
    target.bottom_layout = null;
    target.txt_try_see = null;
    target.txt_add_shop_card = null;

    // Removing the listeners stops the views from holding a path back to the activity through
    // these listeners.
    toolBackIvView.setOnClickListener(null);
    toolBackIvView = null;
    txtBuyView.setOnClickListener(null);
    txtBuyView = null;
    txtTrySeeView.setOnClickListener(null);
    txtTrySeeView = null;
    txtAddShopCardView.setOnClickListener(null);
    txtAddShopCardView = null;
  }
}
