/*
 * Shows each course with a rounded, center-cropped cover, its name and its summary.
 */
package cn.privirio.tech.adapter.mine

import android.widget.ImageView

import cn.privirio.tech.R
import cn.privirio.tech.entry.MyCourse
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyCourseAdapter(layoutResId: Int, data: List<MyCourse>?) :
        BaseQuickAdapter<MyCourse, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MyCourse) {
        val img = helper.getView<ImageView>(R.id.item_img)
        ImageLoadUtil.loadRoundImage(item.course_image, img, CenterCrop())
        // The setters return the holder, so the two texts are chained in one call.
        helper.setText(R.id.item_txt_title, item.course_name)?.setText(R.id.item_txt_content, item.course_summary)
    }

}
