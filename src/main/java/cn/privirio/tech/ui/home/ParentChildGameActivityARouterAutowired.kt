/*
 * Copies the launching intent's boolean "isBuy" extra into ParentChildGameActivity.mIsBuy, keeping
 * the field's current value when the extra is absent.
 */
package cn.privirio.tech.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ParentChildGameActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives any other target type.
        val substitute = target as ParentChildGameActivity
        substitute.mIsBuy = substitute.intent.getBooleanExtra("isBuy", substitute.mIsBuy)

    }
}
