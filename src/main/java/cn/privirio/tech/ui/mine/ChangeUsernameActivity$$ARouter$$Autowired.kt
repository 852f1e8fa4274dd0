/*
 * When ARouter injects a ChangeUsernameActivity, copies the "username" intent extra into its
 * mUsername field, or keeps the field's current value if the extra is absent.
 */
package cn.privirio.tech.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChangeUsernameActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object type fails this cast.
        val targetActivity = `object` as ChangeUsernameActivity
        // Keep the default value when the extra is missing
        targetActivity.mUsername = targetActivity.intent.getStringExtra("username") ?: targetActivity.mUsername
    }
}
