/*
 * Copies the is_succ, order_id and amount intent extras into the PayResultActivity passed to
 * inject, which must be that type or the cast fails.
 */
package cn.privirio.tech.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    // A missing is_succ extra keeps the field's current value, while a missing string extra sets
    // the field to null.
    substitute.is_succ = substitute.getIntent().getBooleanExtra("is_succ", substitute.is_succ);
    substitute.order_id = substitute.getIntent().getStringExtra("order_id");
    substitute.amount = substitute.getIntent().getStringExtra("amount");
  }
}
