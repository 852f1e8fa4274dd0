/*
 * Copies the "id" string extra of the launching intent into WikiDetailActivity.mId when ARouter
 * calls inject with that activity.
 */
package cn.privirio.tech.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** This is generated code. WARNING: Do not modify! */
class `WikiDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as WikiDetailActivity

        // Stays null when the intent carries no "id" extra, and initData then makes no request.
        target.mId = target.intent.getStringExtra("id")
    }
    private var serializationService: SerializationService? = null
}
