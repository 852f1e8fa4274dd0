package cn.privirio.tech.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KitchenListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KitchenListActivity substitute = (KitchenListActivity) target;
    // Each field is overwritten with the intent extra of the same name. The values given in the
    // field declarations are replaced by whatever getStringExtra returns.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.key = substitute.getIntent().getStringExtra("key");
  }
}
