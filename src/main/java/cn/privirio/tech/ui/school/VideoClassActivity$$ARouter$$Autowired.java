/*
 * Copies the launching intent's extras into a VideoClassActivity's section_id and its three
 * booleans, through ARouter's ISyringe inject hook called with that activity as the target.
 */
package cn.privirio.tech.ui.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other kind of object.
    VideoClassActivity substitute = (VideoClassActivity)target;
    substitute.section_id = substitute.getIntent().getStringExtra("section_id");
    // Each boolean read passes the field's current value as the default, so a missing extra leaves
    // the flag false.
    substitute.isSpecial = substitute.getIntent().getBooleanExtra("isSpecial", substitute.isSpecial);
    substitute.isBuy = substitute.getIntent().getBooleanExtra("isBuy", substitute.isBuy);
    substitute.isFree = substitute.getIntent().getBooleanExtra("isFree", substitute.isFree);
  }
}
