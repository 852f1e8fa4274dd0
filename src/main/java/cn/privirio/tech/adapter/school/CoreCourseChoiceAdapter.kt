/*
 * Binds each charge option into a selectable card row, where the item's isChecked flag drives both
 * the card border drawable and the check box state, and the title, amount and image fill in the
 * rest. The adapter keeps no selection state of its own, so a change to isChecked on an item shows
 * only when that row is bound again.
 */
package cn.privirio.tech.adapter.school

import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.entry.CoreCourseIntroModel
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoreCourseChoiceAdapter(layoutResId: Int, data: List<CoreCourseIntroModel.InfoBean.ChargeConfigBean>?) :
    BaseQuickAdapter<CoreCourseIntroModel.InfoBean.ChargeConfigBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CoreCourseIntroModel.InfoBean.ChargeConfigBean) {
        //处理边框样式
        if (item.isChecked) {
            helper.setBackgroundRes(R.id.root_item_view, R.drawable.bg_choice_card_stroke)
        } else {
            helper.setBackgroundRes(R.id.root_item_view, R.drawable.bg_choice_card_nostroke)
        }

        //CheckBox Checked状态处理
        helper.setChecked(R.id.item_check_box, item.isChecked)
        helper.setText(R.id.item_check_box, item.title)
        helper.setText(R.id.item_price, "￥" + item.amount)
        val roundImg = helper.getView<ImageView>(R.id.item_img)
        ImageLoadUtil.loadRoundImage(item.content, roundImg, null)
    }
}
