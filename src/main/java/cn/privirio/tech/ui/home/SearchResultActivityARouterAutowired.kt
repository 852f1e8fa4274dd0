/*
 * Copies the routed "tag" string extra into SearchResultActivity.tag and leaves the field
 * unchanged when the intent has no such extra.
 */
package cn.privirio.tech.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `SearchResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a SearchResultActivity.
        val substitute = target as SearchResultActivity
        substitute.tag = substitute.intent.getStringExtra("tag") ?: substitute.tag
    }
}
