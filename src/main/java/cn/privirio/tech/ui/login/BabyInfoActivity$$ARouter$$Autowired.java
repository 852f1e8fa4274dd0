/*
 * Fills BabyInfoActivity's routed fields from the Intent that launched it.
 */
package cn.privirio.tech.ui.login;

import android.util.Log;

import cn.privirio.tech.entry.BabyBean;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The JSON service is looked up on every inject; without one, baby_info is left untouched and
    // only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyInfoActivity substitute = (BabyInfoActivity)target;
    // The "update" extra defaults to the field's current value, so a missing extra leaves
    // is_update unchanged.
    substitute.is_update = substitute.getIntent().getBooleanExtra("update", substitute.is_update);

    if (null != serializationService) {
      // baby_info arrives as a JSON string extra and is parsed into a BabyBean.
      substitute.baby_info = serializationService.parseObject(substitute.getIntent().getStringExtra("baby_info"), new TypeWrapper<BabyBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'baby_info' in class 'BabyInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
