/*
 * Binds collected items into single-style rows with an image, a title and an introduction. The
 * like button and the row container follow the collect flag passed to the constructor, and clicks
 * go to a listener registered through the setter.
 */
package cn.privirio.tech.adapter.mine

import android.view.View
import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.util.glide.ImageLoadUtil
import cn.privirio.tech.widget.GoodShineButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CollectSingleAdapter(layoutResId: Int, data: List<CollectBean>?, private val collect: Boolean) :
        BaseQuickAdapter<CollectBean, BaseViewHolder>(layoutResId, data) {

    private var mListener: OnCheckedChangeListener? = null

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean, item: CollectBean)
    }

    override fun convert(helper: BaseViewHolder, item: CollectBean) {
        val img = helper.getView<ImageView>(R.id.item_img)
        // Uses the plain loader, not the rounded center-cropped one that the other collect
        // adapters use.
        ImageLoadUtil.loadImage(item.image, img!!)

        val shine = helper.getView<GoodShineButton>(R.id.item_shine_btn)
        // Every row gets the same checked state from the constructor, whatever the item.
        shine.setChecked(collect)
        helper.setVisible(R.id.item_layout, collect)
                .setText(R.id.item_txt_title, item.title)
                .setText(R.id.item_txt_content, item.introduce)
        // The button's current checked state is passed along with the item, so the receiver
        // decides whether to add or remove it.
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
