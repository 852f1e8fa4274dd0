/*
 * Fills the activity's id field from the launching Intent's "id" string extra when inject receives
 * a SpecialProjectCourseActivity. Before the cast it fetches a SerializationService through
 * ARouter into its own field.
 */
package cn.privirio.tech.ui.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpecialProjectCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpecialProjectCourseActivity substitute = (SpecialProjectCourseActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
