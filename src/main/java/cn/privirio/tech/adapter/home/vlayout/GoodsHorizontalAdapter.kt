/*
 * Binds GoodsInfoModel items into two-column product cells. The image width is half of the screen
 * width minus dpToPx(48f), the height is three quarters of that width, and the title is held to
 * the same width. The name, the "￥" price and a rounded center-cropped image are then filled in.
 */
package cn.privirio.tech.adapter.home.vlayout

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.privirio.tech.R
import cn.privirio.tech.entry.GoodsInfoModel
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GoodsHorizontalAdapter(layoutResId: Int, data: List<GoodsInfoModel>?, private val horizontal: Boolean) : BaseQuickAdapter<GoodsInfoModel, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: GoodsInfoModel) {
        var image = helper.getView<ImageView>(R.id.image)
        var layoutParams = image.layoutParams
        layoutParams.width = (getScreenWidth(mContext) - CommonUtil.dpToPx(mContext,48f))/2
        // Integer division runs before the multiply: a width of 502 gives 502/4 = 125, then 125*3
        // = 375.
        layoutParams.height = layoutParams.width/4*3

        var title = helper.getView<TextView>(R.id.title_tv)
        var layoutParams2 = title.layoutParams
        // Keeps the title no wider than the image column.
        layoutParams2.width = layoutParams.width


        helper.setText(R.id.title_tv,item.name).setText(R.id.amount_tv,"￥"+item.sell_amount)
        ImageLoadUtil.loadRoundImage(item.images,image, CenterCrop())

    }

    /**
     * Screen width in pixels, taken from the application context's display metrics.
     */
    private fun getScreenWidth(context: Context): Int {
        val resources = context.applicationContext.resources
        return resources.displayMetrics.widthPixels
    }
}
