/*
 * Binds clock-in log rows by hiding the connector line on the first row and setting the level of
 * the tag icon's layered drawable. No item fields are read.
 */
package cn.privirio.tech.adapter.mine

import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import cn.privirio.tech.R
import cn.privirio.tech.entry.JavaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ClockInLogsAdapter(layoutResId: Int, data: MutableList<JavaBean>?) :
    BaseQuickAdapter<JavaBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JavaBean?) {
        // Position 0 hides item_line and every later position shows it.
        val isVisibility = helper == null || helper.adapterPosition != 0
        helper?.setVisible(R.id.item_line, isVisibility)
        val mImgTag: ImageView? = helper?.getView(R.id.item_img_tag)
        val layerDrawable = mImgTag?.drawable as LayerDrawable
        // A LayerDrawable passes its level on to each of its layers.
        layerDrawable.level = 1000
    }
}
