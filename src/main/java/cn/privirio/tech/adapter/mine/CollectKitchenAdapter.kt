/*
 * Binds collected items into list rows, in either a staggered card layout or a fixed layout. When
 * the staggered flag is set, each image's height is computed from the screen width and the item's
 * proportion string before the rounded image loads. Each row's like button and its container show
 * the adapter-wide collect flag, not a per-item state. Clicks go to an optional listener that must
 * be set through the setter. Recycled rows have their image load cleared.
 */
package cn.privirio.tech.adapter.mine

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import cn.privirio.tech.widget.GoodShineButton

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The collect flag drives every row's checked state and layout visibility; stagger switches on
 * aspect-ratio sizing and drops the read-count suffix.
 */
class CollectKitchenAdapter(layoutResId: Int,
                            data: List<CollectBean>?,
                            private val collect: Boolean,
                            private val stagger: Boolean) :
        BaseQuickAdapter<CollectBean, BaseViewHolder>(layoutResId, data) {

    private var mListener: OnCheckedChangeListener? = null

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean, item: CollectBean)
    }

    override fun convert(helper: BaseViewHolder, item: CollectBean) {
        val img = helper.getView<ImageView>(R.id.item_img)
        if (stagger) {
            //设置图片的宽高比
            val params = img.layoutParams
            val dm = mContext.resources.displayMetrics
            // Two columns share the screen width minus three 5dp gaps: on a 1080px screen with
            // 15px gaps this is (1080 - 45) / 2, about 517px.
            val imgWidth = (dm.widthPixels - CommonUtil.dpToPx(mContext, 5.0f) * 3) / 2
            // The proportion is read as "width:height", so "4:3" gives 3 / 4 = 0.75 and a height
            // of about 388px; with no proportion the ratio is 9/16 = 0.5625.
            val rate = if (TextUtils.isEmpty(item.proportion))
                9 / 16.0
            else {
                val proportion = item.proportion.split(":")
                java.lang.Double.valueOf(proportion[1]) / java.lang.Double.valueOf(proportion[0])
            }
            params.height = (imgWidth * rate).toInt()
            img.layoutParams = params
        }
        ImageLoadUtil.loadRoundImage(item.image, img, CenterCrop())

        val shine = helper.getView<GoodShineButton>(R.id.item_shine_btn)
        shine.setChecked(collect)
        // Staggered cards show the bare read count; other rows append the reading label.
        val num = if (stagger) "" else "阅读"
        helper.setVisible(R.id.item_layout, collect)
                .setText(R.id.item_txt_title, item.title)
                .setText(R.id.item_txt_num, item.read + num)
        // The listener is read at click time, so it can be set after binding; with none set,
        // clicks do nothing.
        shine.setOnClickListener {
            if (mListener != null) {
                mListener!!.onCheckedChanged(it, shine.isChecked, item)
            }
        }
    }


    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.mListener = listener
    }

    /**
     * Clears the pending image load so a reused row does not flash a previous item's picture.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val img = holder.getView<ImageView>(R.id.item_img)
        if (img != null) {
            ImageLoadUtil.GlideClearView(img)
        }
    }
}
