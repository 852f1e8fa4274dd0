/*
 * Injects BabyInfoListActivity.mMyInfo by parsing the intent's "baby_info" string extra through
 * ARouter's SerializationService.
 */
package cn.privirio.tech.ui.mine

import android.util.Log

import cn.privirio.tech.entry.MyInfo

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the name "<target class>$$ARouter$$Autowired"
class `BabyInfoListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    
    val substitute = target as BabyInfoListActivity
    // Without a registered SerializationService the field keeps its current value and only an
    // error is logged.
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps MyInfo available as a runtime Type for the
      // parser.
      substitute.mMyInfo = serializationService!!.parseObject<MyInfo>(substitute.intent.getStringExtra("baby_info"), object : TypeWrapper<MyInfo>(){}.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mMyInfo' in class 'BabyInfoListActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }

  }
}
