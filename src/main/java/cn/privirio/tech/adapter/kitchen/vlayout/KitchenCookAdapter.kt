/*
 * Fills a vlayout section with CookType rows, loading each icon into the row's image view as a
 * rounded picture with center crop and setting the name as the title.
 */
package cn.privirio.tech.adapter.kitchen.vlayout

import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.vlayout.BaseDelegateAdapter
import cn.privirio.tech.adapter.vlayout.BaseDelegateViewHolder
import cn.privirio.tech.entry.CookType
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * 厨房Cook
 */
class KitchenCookAdapter(layoutResId: Int, data: List<CookType>?, layoutHelper: LayoutHelper) :
    BaseDelegateAdapter<CookType, BaseDelegateViewHolder>(layoutResId, data, layoutHelper) {

    override fun convert(holder: BaseDelegateViewHolder, item: CookType) {
        holder.getView<ImageView>(R.id.item_img).apply {
            // Inside apply, this is the row's ImageView, so the loader targets that view;
            // CenterCrop fills the view and trims the overflow.
            ImageLoadUtil.loadRoundImage(item.icon, this, CenterCrop())
        }
        holder.setText(R.id.item_txt_title,item.name)
    }
}
