/*
 * Fills one section of a vlayout delegate list with MonthType rows, each showing the item's name
 * in its title view.
 */
package cn.privirio.tech.adapter.kitchen.vlayout

import cn.privirio.tech.R
import cn.privirio.tech.adapter.vlayout.BaseDelegateAdapter
import cn.privirio.tech.adapter.vlayout.BaseDelegateViewHolder
import cn.privirio.tech.entry.MonthType

import com.alibaba.android.vlayout.LayoutHelper

/**
 * 分类 - 段落
 */
class KitchenAgeAdapter(layoutResId: Int, data: List<MonthType>?,layoutHelper: LayoutHelper) :
    BaseDelegateAdapter<MonthType, BaseDelegateViewHolder>(layoutResId, data,layoutHelper) {

    override fun convert(holder: BaseDelegateViewHolder, item: MonthType) {
        // Only the title text is set, so any other view in a recycled row keeps what the layout or
        // an earlier bind gave it.
        holder.setText(R.id.item_txt_title,item.name)

     }
}
