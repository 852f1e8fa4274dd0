/*
 * Copies the "position" int extra from the intent into TeachingAidOrderActivity.position when
 * ARouter injects the activity; if the extra is absent, the field keeps its current value.
 */
package cn.privirio.tech.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeachingAidOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TeachingAidOrderActivity substitute = (TeachingAidOrderActivity)target;
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
