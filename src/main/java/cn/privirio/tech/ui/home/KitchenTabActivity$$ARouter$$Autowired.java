package cn.privirio.tech.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KitchenTabActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Every field is assigned from the intent unconditionally, so a missing extra turns its
   * initializer into null.
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KitchenTabActivity substitute = (KitchenTabActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.key = substitute.getIntent().getStringExtra("key");
  }
}
