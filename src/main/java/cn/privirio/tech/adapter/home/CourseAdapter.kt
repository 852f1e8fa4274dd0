/*
 * Binds course cards: a rounded cover, the title, summary, age label, buyer count, and a current
 * price beside a struck-through old price. It then shows or hides the free tag, the bought label
 * and both prices according to charge_type and is_buy. When keyWord is non-empty the title goes
 * through findKeyWord so matches are tinted in bg_main_color. keyWord is read on every bind, so a
 * change reaches only rows bound after it.
 */
package cn.privirio.tech.adapter.home

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.privirio.tech.R
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.util.FindUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseAdapter(layoutResId: Int, data: MutableList<CourseBean>?) :
    BaseQuickAdapter<CourseBean, BaseViewHolder>(layoutResId, data) {

    /**
     * 从搜索进入则传递输入的关键字
     */
    var keyWord: String? = null
    override fun convert(helper: BaseViewHolder, item: CourseBean) {
        val view = helper.getView<ImageView>(R.id.item_img)
        ImageLoadUtil.loadRoundImage(item.icon, view, CenterCrop())
        // The currency_unit string is prefixed to the raw old_amount, e.g. old_amount 99 gives the
        // unit string followed by 99.
        val oldPrice = mContext.getString(R.string.currency_unit) + item.old_amount
        val oldPriceSpannableString = SpannableString(oldPrice)
        // The strikethrough covers the whole string, unit included, from index 0 to its length.
        oldPriceSpannableString.setSpan(StrikethroughSpan(), 0, oldPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.item_txt_title, if (!TextUtils.isEmpty(keyWord)) findKeyWord(item.name, keyWord) else item.name)
            .setText(R.id.item_txt_content, item.summary)
            .setText(R.id.item_txt_age, item.age_type)
            .setText(R.id.item_txt_new_price, mContext.getString(R.string.currency_unit) + item.amount)
            .setText(R.id.item_txt_old_price, oldPriceSpannableString)
            .setText(R.id.buyed_num_tv, "${item.buyed_num}人已购")
        // setGone(id, true) shows a view. For a free course with is_buy "0", the free tag and old
        // price show. Any other is_buy, including null, shows only the 已领取 label.
        if ("free" == item.charge_type) {
            if ("0" == item.is_buy) {
                helper.setGone(R.id.item_txt_free, true).setGone(R.id.item_txt_buy, false)
                    .setGone(R.id.item_txt_new_price, false).setGone(R.id.item_txt_old_price, true)
            } else {
                helper.setText(R.id.item_txt_buy, "已领取").setGone(R.id.item_txt_buy, true).setGone(R.id.item_txt_free, false)
                    .setGone(R.id.item_txt_new_price, false).setGone(R.id.item_txt_old_price, false)
            }
        } else {
            // charge_type other than "free", including null, is treated as paid. With is_buy "0",
            // both prices show; otherwise only the 已购买 label.
            if ("0" == item.is_buy) {
                helper.setGone(R.id.item_txt_free, false).setGone(R.id.item_txt_buy, false).setGone(R.id.item_txt_new_price, true)
                    .setGone(R.id.item_txt_old_price, true)
            } else {
                helper.setText(R.id.item_txt_buy, "已购买").setGone(R.id.item_txt_buy, true).setGone(R.id.item_txt_free, false)
                    .setGone(R.id.item_txt_new_price, false).setGone(R.id.item_txt_old_price, false)
            }
        }
    }

    /**
     * 搜索关键词高亮显示
     */
    private fun findKeyWord(text: String?, keyWord: String?): SpannableString {
        // A null or empty title yields an empty span instead of calling FindUtil.findSearch.
        return if (!TextUtils.isEmpty(text)) {
            FindUtil.findSearch(
                ContextCompat.getColor(mContext, R.color.bg_main_color),
                text, keyWord)
        } else {
            SpannableString("")
        }
    }
}
