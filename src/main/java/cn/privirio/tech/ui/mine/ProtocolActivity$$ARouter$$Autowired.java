/*
 * Fills a ProtocolActivity's type field from the "type" intent extra; the field stays null when
 * that extra is missing.
 */
package cn.privirio.tech.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProtocolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects inject to receive a ProtocolActivity.
    ProtocolActivity substitute = (ProtocolActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
