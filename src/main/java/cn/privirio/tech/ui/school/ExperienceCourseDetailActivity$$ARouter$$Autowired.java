/*
 * Copies the launch intent's "id" and "name" string extras into the detail screen's id and
 * titleName fields when ARouter injects it. An absent extra leaves its field null.
 */
package cn.privirio.tech.ui.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExperienceCourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up again on every injection.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExperienceCourseDetailActivity substitute = (ExperienceCourseDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.titleName = substitute.getIntent().getStringExtra("name");
  }
}
