/*
 * Fills the music screen's section_id from its string extra, and isSpecial, isBuy and isFree from
 * boolean extras, when ARouter injects it. Each boolean falls back to the field's current value
 * when its extra is absent, and that value is false unless it was set earlier.
 */
package cn.privirio.tech.ui.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MusicClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MusicClassActivity substitute = (MusicClassActivity)target;
    substitute.section_id = substitute.getIntent().getStringExtra("section_id");
    substitute.isSpecial = substitute.getIntent().getBooleanExtra("isSpecial", substitute.isSpecial);
    substitute.isBuy = substitute.getIntent().getBooleanExtra("isBuy", substitute.isBuy);
    substitute.isFree = substitute.getIntent().getBooleanExtra("isFree", substitute.isFree);
  }
}
