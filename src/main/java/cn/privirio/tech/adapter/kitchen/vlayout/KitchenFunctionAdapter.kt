/*
 * Fills a vlayout section with FunctionType rows: each icon is loaded into the row's image view as
 * a rounded, center-cropped picture, and the name goes into the title view.
 */
package cn.privirio.tech.adapter.kitchen.vlayout

import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.vlayout.BaseDelegateAdapter
import cn.privirio.tech.adapter.vlayout.BaseDelegateViewHolder
import cn.privirio.tech.entry.FunctionType
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * 功能分类 FunctionType
 */
class KitchenFunctionAdapter(layoutResId: Int, data: List<FunctionType>?, layoutHelper: LayoutHelper) :
    BaseDelegateAdapter<FunctionType, BaseDelegateViewHolder>(layoutResId, data, layoutHelper) {

    override fun convert(holder: BaseDelegateViewHolder, item: FunctionType) {
        holder.getView<ImageView>(R.id.item_img).apply {
            // this is the ImageView returned by getView, handed to the loader as its target.
            ImageLoadUtil.loadRoundImage(item.icon, this, CenterCrop())
        }
        holder.setText(R.id.item_txt_title,item.name)


    }
}
