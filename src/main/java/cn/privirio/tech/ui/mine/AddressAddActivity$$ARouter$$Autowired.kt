/*
 * Fills the two routed fields of AddressAddActivity from its launching intent. The "address" extra
 * is JSON that a SerializationService, looked up through ARouter, turns into an AddressBean. The
 * "intent" extra is read as a plain boolean.
 */
package cn.privirio.tech.ui.mine

import android.util.Log

import cn.privirio.tech.entry.AddressBean

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddressAddActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * The target must be an AddressAddActivity, or the cast throws. The service is looked up again
     * on every call.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val activity: AddressAddActivity = target as AddressAddActivity
        val service = serializationService
        if (service != null) {
            activity.mAddressBean = service.parseObject(
                activity.intent.getStringExtra("address"),
                object : TypeWrapper<AddressBean?>() {}
                    .type
            )
        } else {
            // Without a serialization service, mAddressBean keeps its current value and only an
            // error is logged.
            Log.e(
                "ARouter::", "You want automatic inject the field 'mAddressBean' in class 'AddressAddActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // When the extra is absent, the field keeps its current value, which is false unless set
        // earlier.
        activity.mIsIntent = activity.intent.getBooleanExtra("intent", activity.mIsIntent)
    }


}
