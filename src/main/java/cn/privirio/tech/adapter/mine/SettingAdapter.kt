/*
 * Binds settings rows from flag fields that decide which parts are shown. The content text, the
 * icon and the more-arrow are each shown only when their field equals View.VISIBLE, and are
 * otherwise set to GONE. Type-specific cases then run and may override those choices. The verified
 * row reads the app-wide real-name verification flag instead of the item's own flags.
 */
package cn.privirio.tech.adapter.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.privirio.tech.R
import cn.privirio.tech.application.App
import cn.privirio.tech.entry.SettingBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SettingAdapter(layoutResId: Int, data: List<SettingBean>?) :
        BaseQuickAdapter<SettingBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SettingBean) {
        val title = helper.getView<TextView>(R.id.item_txt_title)
        title.text = item.title
        val text = title.paint
        // Reset first, because a reused row may still carry the bold style set for the sign-out
        // row.
        text.isFakeBoldText = false
        if (item.visibility == View.VISIBLE) {
            // In this holder, setGone with true makes the view visible and false makes it GONE, so
            // the content text only shows for items flagged visible.
            helper.setGone(R.id.item_txt_content, true).setText(R.id.item_txt_content, item.content)
        } else {
            helper.setGone(R.id.item_txt_content, false)
        }
        if (item.icon == View.VISIBLE) {
            helper.setGone(R.id.item_img, true)
        } else {
            helper.setGone(R.id.item_img, false)
        }
        if (item.more == View.VISIBLE) {
            helper.setGone(R.id.item_img_more, true)
        } else {
            helper.setGone(R.id.item_img_more, false)
        }
        val img = helper.getView<ImageView>(R.id.item_img)
        // This runs after the generic visibility rules on purpose, so the verified case can
        // replace them.
        when (item.type) {
            "verified" -> {
                val app = App.getInstance()
                // When the flag is "Y", the arrow hides and a fixed verified label shows;
                // otherwise the arrow shows and the content hides, whatever the item's own flags
                // say.
                if (app.real_verified == "Y") {
                    helper.setGone(R.id.item_img_more, false)
                    helper.setText(R.id.item_txt_content, "已认证")
                    helper.setGone(R.id.item_txt_content, true)
                } else {
                    helper.setGone(R.id.item_img_more, true)
                    helper.setGone(R.id.item_txt_content, false)
                }
            }
            "coupon" -> img.setImageResource(R.drawable.ic_mine_coupon)
            "punch_calendar" -> img.setImageResource(R.drawable.ic_mine_calendar)
            "feedback" -> img.setImageResource(R.drawable.ic_mine_feedback)
            "agent" -> img.setImageResource(R.drawable.ic_mine_agent_red)
            "sign_out" -> text.isFakeBoldText = true
            "baby_info" -> img.setImageResource(R.drawable.ic_mine_baby_info)
            "account_bind" -> img.setImageResource(R.drawable.ic_mine_account_bind)
        }
    }

}
