/*
 * Copies the "type" intent extra into PosterActivity.type when ARouter injects the activity.
 */
package cn.privirio.tech.ui.agent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PosterActivity substitute = (PosterActivity)target;
    // The field's current value serves as the default, so with no extra, type keeps its initial 0.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
