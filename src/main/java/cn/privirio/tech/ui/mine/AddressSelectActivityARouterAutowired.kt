/*
 * Fills AddressSelectActivity.from from the launching intent's "from" string extra when ARouter
 * injects the activity, leaving it null if the extra is absent.
 */
package cn.privirio.tech.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the name "<target class>$$ARouter$$Autowired"
class `AddressSelectActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    
    // The cast throws ClassCastException if any other target is passed.
    val substitute = target as AddressSelectActivity
    substitute.from = substitute.intent.getStringExtra("from")

  }
}
