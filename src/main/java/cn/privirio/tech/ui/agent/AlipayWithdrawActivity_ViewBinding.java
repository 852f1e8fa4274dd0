/*
 * Binds AlipayWithdrawActivity's amount, account, name and password fields and its balance label
 * to views found by id. It forwards clicks on the "all amount" text and the submit button to the
 * activity's viewClick. The two clickable views are kept so that unbind can remove their
 * listeners. Unbind then nulls every field the constructor assigned, leaving the activity with no
 * view references from this binding.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class AlipayWithdrawActivity_ViewBinding implements Unbinder {
  private AlipayWithdrawActivity target;

  private View allAmountTv;

  private View submitBt;

  @UiThread
  public AlipayWithdrawActivity_ViewBinding(AlipayWithdrawActivity target) {
    // Searches the window's decor view, which requires the activity's content view to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayWithdrawActivity_ViewBinding(AlipayWithdrawActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, so the layout must
    // contain all five fields.
    target.amount_et = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'amount_et'", EditText.class);
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    View view;
    // Both clickable views forward the clicked view itself, because viewClick switches on that
    // view's id.
    view = Utils.findRequiredView(source, R.id.all_amount_tv, "method 'viewClick'");
    allAmountTv = view;
    // Debouncing drops a repeat click that comes before the previous one was handled, which helps
    // keep a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'viewClick'");
    submitBt = view;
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
    AlipayWithdrawActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.amount_et = null;
    target.account_et = null;
    target.name_et = null;
    target.password_et = null;
    target.balance_tv = null;

    // Each listener is detached before the reference is dropped, so the views stop calling
    // viewClick.
    allAmountTv.setOnClickListener(null);
    allAmountTv = null;
    submitBt.setOnClickListener(null);
    submitBt = null;
  }
}
