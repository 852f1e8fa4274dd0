/*
 * Binds AddBankCardActivity's three text fields and its save and delete buttons to views found by
 * id under a root view. Both buttons' clicks are forwarded to the activity's viewClick. The button
 * views are kept in fields so that unbind can detach their listeners and drop every reference the
 * constructor set, returning the activity to its unbound state.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privirio.tech.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View delBtView;

  private View saveBtView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view is not an EditText, so a
    // layout missing any bound field stops binding at once.
    target.bank_no_et = Utils.findRequiredViewAsType(source, R.id.bank_no_et, "field 'bank_no_et'", EditText.class);
    target.bank_name_et = Utils.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bank_name_et'", EditText.class);
    target.bank_username_et = Utils.findRequiredViewAsType(source, R.id.bank_username_et, "field 'bank_username_et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.del_bt, "method 'viewClick'");
    delBtView = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so viewClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_bt, "method 'viewClick'");
    saveBtView = view;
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
    AddBankCardActivity target = this.target;
    // Unbinding is allowed only once; clearing target first makes any later call throw instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_no_et = null;
    target.bank_name_et = null;
    target.bank_username_et = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the activity after unbind.
    delBtView.setOnClickListener(null);
    delBtView = null;
    saveBtView.setOnClickListener(null);
    saveBtView = null;
  }
}
