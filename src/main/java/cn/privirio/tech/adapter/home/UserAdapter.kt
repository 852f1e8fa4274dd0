/*
 * Declares an adapter over JavaBean items whose convert binds nothing, so rows show their layout
 * exactly as inflated.
 */
package cn.privirio.tech.adapter.home

import cn.privirio.tech.entry.JavaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserAdapter(layoutResId: Int, data: MutableList<JavaBean>?) :
    BaseQuickAdapter<JavaBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: JavaBean?) {

    }
}
