/*
 * Binds kitchen entries with a rounded image, a title highlighted by keyWord and a read count. In
 * stagger mode it first resizes each image from the item's proportion, so cells get varied
 * heights. collect shows item_layout only on the collection page. When a row is recycled, its
 * image view is passed to ImageLoadUtil.GlideClearView.
 */
package cn.privirio.tech.adapter.home

import android.text.SpannableString
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.privirio.tech.R
import cn.privirio.tech.entry.Kitchen
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.FindUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @param collect true:收藏页面
 */
class KitchenAdapter(
    layoutResId: Int,
    data: MutableList<Kitchen>?,
    private val collect: Boolean,
    private val stagger: Boolean
) : BaseQuickAdapter<Kitchen, BaseViewHolder>(layoutResId, data) {

    /**
     * 从搜索进入则传递输入的关键字
     */
    var keyWord: String? = null

    override fun convert(helper: BaseViewHolder, item: Kitchen) {
        val view = helper.getView<ImageView>(R.id.item_img)
        if (stagger) {
            val params = view.layoutParams
            // Width is half the screen less three 5dp gaps, e.g. a 1080px screen with 5dp as 15px
            // gives (1080 - 45) / 2 = 517.
            val width =
                (mContext.resources.displayMetrics.widthPixels - CommonUtil.dpToPx(mContext, 5f) * 3) / 2
            // proportion reads as width:height, so the factor is second / first, e.g. "4:3" gives
            // 0.75 and a height of 517 * 0.75 → 387px. Empty falls back to 0.5625. A value without
            // a colon makes split[1] throw.
            val height: Double = if (TextUtils.isEmpty(item.proportion)) {
                0.5625
            } else {
                val split = item.proportion.split(":")
                split[1].toDouble() / split[0].toDouble()
            }
            params.height = (width * height).toInt()
            view.layoutParams = params
        }

        ImageLoadUtil.loadRoundImage(item.image, view, CenterCrop())
        // Stagger cells show the bare count, while list rows append 阅读.
        val readStr = if (!stagger) "阅读" else ""
        helper.setVisible(R.id.item_layout, collect)
            .setText(R.id.item_txt_title,
                if (!TextUtils.isEmpty(keyWord)) findKeyWord(item.title, keyWord) else item.title
            )
            .setText(R.id.item_txt_num, "${item.read}$readStr")
    }

    /**
     * 搜索关键词高亮显示
     */
    private fun findKeyWord(text: String?, keyWord: String?): SpannableString {
        return if (!TextUtils.isEmpty(text)) {
            FindUtil.findSearch(
                ContextCompat.getColor(mContext, R.color.bg_main_color),
                text, keyWord
            )
        } else {
            SpannableString("")
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Hands the recycled row's image view to ImageLoadUtil.GlideClearView so it can be cleared
        // before the holder is reused.
        holder.getView<ImageView>(R.id.item_img)?.let { ImageLoadUtil.GlideClearView(it) }
    }
}
