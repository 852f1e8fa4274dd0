/*
 * Shows each payment option with an icon picked from its type, its title and a radio state taken
 * from the bean's isChecked, so the list reflects whatever selection the beans hold.
 */
package cn.privirio.tech.adapter.dialog

import android.widget.ImageView
import cn.privirio.tech.R
import cn.privirio.tech.entry.SettingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DialogPayAdapter(layoutResId: Int, data: MutableList<SettingBean>?) :
    BaseQuickAdapter<SettingBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: SettingBean?) {
        val view = helper?.getView<ImageView>(R.id.item_img)
        // Only the exact strings "aliPay" and "weChat" set an icon; any other type leaves the
        // image the recycled view already had.
        when (item?.type) {
            "aliPay" -> {
                view?.setImageResource(R.drawable.ic_ali_pay)
            }
            "weChat" -> {
                view?.setImageResource(R.drawable.ic_wechat_pay)
            }
        }
        helper?.setText(R.id.item_txt_title, item?.title)
        // item!! throws if the item is null, unlike the safe calls above.
        helper?.setChecked(R.id.item_img_rb, item!!.isChecked)
    }
}
