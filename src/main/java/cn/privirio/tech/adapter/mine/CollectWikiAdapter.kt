/*
 * Binds collected wiki items into rows with a rounded, center-cropped image, a title and a read
 * count followed by a reading label. The like button's checked state and the container's
 * visibility come from the adapter-wide collect flag. Clicks are forwarded to the listener
 * registered through the setter.
 */
package cn.privirio.tech.adapter.mine

import android.view.View
import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.util.glide.ImageLoadUtil
import cn.privirio.tech.widget.GoodShineButton

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CollectWikiAdapter(layoutResId: Int, data: List<CollectBean>?, private val collect: Boolean) :
        BaseQuickAdapter<CollectBean, BaseViewHolder>(layoutResId, data) {

    private var mListener: OnCheckedChangeListener? = null


    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean, item: CollectBean)
    }

    override fun convert(helper: BaseViewHolder, item: CollectBean) {
        val img = helper.getView<ImageView>(R.id.item_img)
        ImageLoadUtil.loadRoundImage(item.image, img, CenterCrop())

        val shine = helper.getView<GoodShineButton>(R.id.item_shine_btn)
        shine.setChecked(collect)
        // With collect false the whole item layout is hidden, while the title and count are still
        // filled in.
        helper.setVisible(R.id.item_layout, collect)
                .setText(R.id.item_txt_title, item.title)
                .setText(R.id.item_txt_num, item.read + "阅读")
        // A new click handler replaces the old one on each bind, so a reused row reports its
        // current item.
        shine.setOnClickListener {
            if (mListener != null) {
                mListener!!.onCheckedChanged(it, shine.isChecked, item)
            }
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.mListener = listener
    }

}
