/*
 * Copies the "amount" string extra into WithdrawResultActivity.amount when ARouter injects the
 * activity.
 */
package cn.privirio.tech.ui.agent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawResultActivity substitute = (WithdrawResultActivity)target;
    // No default is passed, so a missing extra sets amount to null.
    substitute.amount = substitute.getIntent().getStringExtra("amount");
  }
}
