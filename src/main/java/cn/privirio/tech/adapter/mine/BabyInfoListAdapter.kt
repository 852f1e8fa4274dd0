/*
 * Binds each BabyBean to a row with a circular head image, the name, and a line that combines a
 * sex label with days.
 */
package cn.privirio.tech.adapter.mine

import android.widget.ImageView
import cn.privirio.tech.R
import cn.privirio.tech.entry.BabyBean
import cn.privirio.tech.entry.enums.SexEnum
import cn.privirio.tech.util.glide.ImageLoadUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BabyInfoListAdapter(layoutResId: Int, data: MutableList<BabyBean>?) :
    BaseQuickAdapter<BabyBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BabyBean) {
        val mImgHead = helper.getView<ImageView>(R.id.item_img_head)
        // Falls back to ic_baby_head when the image fails to load.
        ImageLoadUtil.loadCircleImageAndFail(item.image, mImgHead, R.drawable.ic_baby_head)
        // Two tab characters separate the SexEnum.getValue text for item.sex from item.days.
        val info = SexEnum.getValue(item.sex) + "\t\t" + item.days
        helper.setText(R.id.item_txt_name, item.name)
            .setText(R.id.item_txt_content, info)
    }
}
