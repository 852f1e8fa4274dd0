/*
 * Reads the "id" string extra into ViewLogisticsActivity.id when ARouter injects the activity; a
 * missing extra leaves id null, and initData passes it on to the presenter unchanged.
 */
package cn.privirio.tech.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ViewLogisticsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ViewLogisticsActivity substitute = (ViewLogisticsActivity)target;
        substitute.id = substitute.getIntent().getStringExtra("id");
    }
}
