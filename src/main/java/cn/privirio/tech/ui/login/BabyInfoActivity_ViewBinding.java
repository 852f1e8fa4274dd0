/*
 * Binds BabyInfoActivity's five view fields to views found by id. Clicks on the avatar, the date
 * row and the submit button go to onViewClick through debouncing listeners, which pass the clicked
 * view so the method can switch on its id. Each clickable view is also held in its own field so
 * that unbind can detach its listener after clearing the activity's fields.
 */
package cn.privirio.tech.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class BabyInfoActivity_ViewBinding implements Unbinder {
  private BabyInfoActivity target;

  private View view7f0801e6;

  private View view7f0803c2;

  private View view7f0803d8;

  @UiThread
  public BabyInfoActivity_ViewBinding(BabyInfoActivity target) {
    // Binding against the window's decor view requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onViewClick'");
    // The avatar view is found once, cast to ImageView for the field, and reused for its click
    // listener.
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    view7f0801e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.baby_nick_et = Utils.findRequiredViewAsType(source, R.id.baby_nick_et, "field 'baby_nick_et'", EditText.class);
    target.baby_rg = Utils.findRequiredViewAsType(source, R.id.baby_rg, "field 'baby_rg'", RadioGroup.class);
    target.birth_tv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birth_tv'", TextView.class);
    target.baby_birth_tv = Utils.findRequiredViewAsType(source, R.id.baby_birth_tv, "field 'baby_birth_tv'", TextView.class);
    // The date row has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.sel_day_ll, "method 'onViewClick'");
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'onViewClick'");
    view7f0803d8 = view;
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
    BabyInfoActivity target = this.target;
    // Unbinding a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.baby_nick_et = null;
    target.baby_rg = null;
    target.birth_tv = null;
    target.baby_birth_tv = null;

    // Listeners are removed so these views no longer call back into the released activity.
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
    view7f0803d8.setOnClickListener(null);
    view7f0803d8 = null;
  }
}
