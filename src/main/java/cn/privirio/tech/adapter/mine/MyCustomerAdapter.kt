/*
 * Declares an adapter for customer rows that binds nothing.
 */
package cn.privirio.tech.adapter.mine

import cn.privirio.tech.entry.JavaBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyCustomerAdapter(layoutResId: Int, data: List<JavaBean>?) : BaseQuickAdapter<JavaBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Rows keep whatever the layout inflates, since no fields are filled in.
     */
    override fun convert(helper: BaseViewHolder?, item: JavaBean?) {
    }

}
