/*
 * Copies the "title", "type" and "key" extras into KitchenTabActivity's fields during ARouter
 * injection. Each field falls back to its current value, so the activity's field initializers act
 * as defaults.
 */
package cn.privirio.tech.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KitchenTabActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Each field is assigned from the intent only when its extra is present, so a missing extra
   * keeps its initializer.
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KitchenTabActivity substitute = (KitchenTabActivity)target;
    // Bundle.getString with a default also returns that default when the key maps to null or to a
    // non-string value, so only a real string replaces the field.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    substitute.key = substitute.getIntent().getExtras() == null ? substitute.key : substitute.getIntent().getExtras().getString("key", substitute.key);
  }
}
