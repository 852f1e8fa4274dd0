/*
 * Fills the target PunchCalendarActivity's addTime field from the "addTime" string extra of the
 * intent that started it when ARouter injection runs; the field stays null if the extra is absent.
 */
package cn.privirio.tech.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PunchCalendarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PunchCalendarActivity substitute = (PunchCalendarActivity)target;
    substitute.addTime = substitute.getIntent().getStringExtra("addTime");
  }
}
