/*
 * A MultiItemEntity whose item type is always 0, giving one view type.
 */
package cn.privirio.tech.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

class JavaBean : MultiItemEntity{

    override fun getItemType(): Int {
        return 0
    }
}
