/*
 * Sets RecommendCourseActivity's type from the "type" string extra and isBuy from the "isBuy"
 * boolean extra. When "isBuy" is absent, the field's current value is passed as the default and
 * kept, which is false unless it was already set.
 */
package cn.privirio.tech.ui.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendCourseActivity substitute = (RecommendCourseActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.isBuy = substitute.getIntent().getBooleanExtra("isBuy", substitute.isBuy);
  }
}
