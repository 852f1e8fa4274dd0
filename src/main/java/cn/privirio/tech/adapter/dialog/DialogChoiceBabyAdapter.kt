/*
 * Fills each dialog row with only the title of a SettingBean, so the list offers its beans by
 * title alone.
 */
package cn.privirio.tech.adapter.dialog

import cn.privirio.tech.R
import cn.privirio.tech.entry.SettingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DialogChoiceBabyAdapter(layoutResId: Int, data: MutableList<SettingBean>?) :
    BaseQuickAdapter<SettingBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: SettingBean?) {
        // Other SettingBean fields, such as type and isChecked, are not shown by this row.
        helper?.setText(R.id.item_txt_title, item?.title)
    }
}
