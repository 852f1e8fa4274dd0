/*
 * Looks up ARouter's SerializationService, then copies the "order_id" string extra from an
 * OrderDetailActivity's launching intent into its order_id field, which stays null if the extra is
 * absent.
 */
package cn.privirio.tech.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.order_id = substitute.getIntent().getStringExtra("order_id");
  }
}
