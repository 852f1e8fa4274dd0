/*
 * Binds each AgeType to a dialog row by putting its name into the item_txt_age text view.
 */
package cn.privirio.tech.adapter.dialog

import cn.privirio.tech.R
import cn.privirio.tech.entry.AgeType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DialogAgeTypeAdapter(layoutResId: Int, data: MutableList<AgeType>?) :
    BaseQuickAdapter<AgeType, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: AgeType?) {
        // A null item passes null text, which a TextView shows as empty.
        helper?.setText(R.id.item_txt_age, item?.name)
    }
}
