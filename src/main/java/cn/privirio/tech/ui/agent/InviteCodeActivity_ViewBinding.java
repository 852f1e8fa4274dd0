/*
 * Fills the three view fields of InviteCodeActivity from the layout and routes clicks on copy_bt
 * and poster_bt to viewClick. It passes the clicked view so viewClick can tell the two buttons
 * apart. The click views are held in view2131296467 and view2131296895 so unbind can detach their
 * listeners. unbind also nulls the activity's view fields, so the activity stops holding the
 * views.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  private View view2131296467;

  private View view2131296895;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the quoted field.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.invite_code_tv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'invite_code_tv'", TextView.class);
    target.recycler_view2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.copy_bt, "method 'viewClick'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_bt, "method 'viewClick'");
    view2131296895 = view;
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
    // The target is copied to a local before the field is cleared, so the activity's view fields
    // can still be reset below.
    InviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.invite_code_tv = null;
    target.recycler_view2 = null;

    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
