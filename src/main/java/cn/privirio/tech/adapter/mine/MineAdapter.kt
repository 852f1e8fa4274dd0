/*
 * Fills each menu row with its title and picks a built-in icon from the item's type string. Both
 * arguments to convert are nullable, so each call is null-guarded.
 */
package cn.privirio.tech.adapter.mine

import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.entry.SettingBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MineAdapter(layoutResId: Int, data: List<SettingBean>?) :
        BaseQuickAdapter<SettingBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: SettingBean?) {
        helper?.setText(R.id.item_txt_title, item?.title)
        val img = helper?.getView<ImageView>(R.id.item_img)
        // A type outside these eight leaves the image untouched, so a reused row keeps whatever
        // icon it showed before.
        when (item?.type) {
            "course" -> img?.setImageResource(R.drawable.ic_mine_course)
            "shopping" -> img?.setImageResource(R.drawable.ic_mine_shopping)
            "grow" -> img?.setImageResource(R.drawable.ic_mine_growing)
            "agent" -> img?.setImageResource(R.drawable.ic_mine_agent)
            "order" -> img?.setImageResource(R.drawable.ic_mine_order)
            "integral" -> img?.setImageResource(R.drawable.ic_mine_integral)
            "collect" -> img?.setImageResource(R.drawable.ic_mine_collect)
            "clock_in" -> img?.setImageResource(R.drawable.ic_mine_clock_in)
        }
    }
}
