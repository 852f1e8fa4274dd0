/*
 * Copies the baby_id, goods, type and birth intent extras into the matching fields of a
 * ConfirmOrderActivity target. It reads is_have_tool as an int and also fetches a
 * SerializationService from ARouter.
 */
package cn.privirio.tech.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmOrderActivity substitute = (ConfirmOrderActivity)target;
    substitute.baby_id = substitute.getIntent().getStringExtra("baby_id");
    substitute.goods = substitute.getIntent().getStringExtra("goods");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.birth = substitute.getIntent().getStringExtra("birth");
    // When the extra is absent, the field's current value is the default, so it stays unchanged.
    substitute.is_have_tool = substitute.getIntent().getIntExtra("is_have_tool", substitute.is_have_tool);
  }
}
