/*
 * Binds a list of JavaBean items to rows inflated from the given layout resource through
 * BaseQuickAdapter; convert writes nothing into a row.
 */
package cn.privirio.tech.adapter.kitchen

import cn.privirio.tech.entry.JavaBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserAdapter(layoutResId: Int, data: List<JavaBean>?) : BaseQuickAdapter<JavaBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JavaBean?) {

    }
}
