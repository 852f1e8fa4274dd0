/*
 * Copies the "id" string extra from the intent that started a KitchenDetailActivity into its mId
 * field whenever ARouter runs injection on that activity.
 */
package cn.privirio.tech.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KitchenDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KitchenDetailActivity substitute = (KitchenDetailActivity) target;
    // getStringExtra returns null when the extra is absent, so mId can stay null.
    substitute.mId = substitute.getIntent().getStringExtra("id");
  }
}
