/*
 * Binds wiki entries to rows with a rounded image, a title that highlights keyWord when it is set,
 * and the read count followed by 阅读. The collect flag, fixed at construction, makes the
 * item_layout area visible and the GoodShineButton checked on the collection page. Otherwise the
 * area is invisible (not gone) and the button unchecked.
 */
package cn.privirio.tech.adapter.home

import android.text.SpannableString
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.privirio.tech.R
import cn.privirio.tech.entry.WikiBean
import cn.privirio.tech.util.FindUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import cn.privirio.tech.widget.GoodShineButton
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @param collect true:收藏页面
 */
class EncyclopediaAdapter(layoutResId: Int, data: MutableList<WikiBean>?, private val collect: Boolean) :
    BaseQuickAdapter<WikiBean, BaseViewHolder>(layoutResId, data) {

    /**
     * 从搜索进入则传递输入的关键字
     */
    var keyWord: String? = null

    override fun convert(helper: BaseViewHolder, item: WikiBean) {
        val view = helper.getView<ImageView>(R.id.item_img)
        ImageLoadUtil.loadRoundImage(item.image, view, CenterCrop())
        // item_layout visibility is set here and again in the chain below, both times from the
        // same collect value.
        helper.setVisible(R.id.item_layout, collect)
        val shine = helper.getView<GoodShineButton>(R.id.item_shine_btn)
        // The button state follows collect for every row, not any per-item field.
        shine.setChecked(collect)
        helper.setVisible(R.id.item_layout, collect)
            .setText(R.id.item_txt_title,
                if (!TextUtils.isEmpty(keyWord)) findKeyWord(item.title, keyWord) else item.title
            )
            .setText(R.id.item_txt_num, "${item.read}阅读")
    }

    /**
     * 搜索关键词高亮显示
     */
    private fun findKeyWord(text: String?, keyWord: String?): SpannableString {
        // A null or empty title gives an empty span, so nothing is highlighted or shown.
        return if (!TextUtils.isEmpty(text)) {
            FindUtil.findSearch(
                ContextCompat.getColor(mContext, R.color.bg_main_color),
                text, keyWord
            )
        } else {
            SpannableString("")
        }
    }
}
