/*
 * Binds each CookBean to one list row. The title goes into a text view, and the image is loaded by
 * Glide into the row's ImageView with all four corners rounded. BaseQuickAdapter calls convert
 * once for each position it binds.
 */
package cn.privirio.tech.adapter.home.vlayout

import android.widget.ImageView
import cn.privirio.tech.R
import cn.privirio.tech.entry.CookBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CookHorizontalAdapter(layoutResId: Int, data: MutableList<CookBean>?) : BaseQuickAdapter<CookBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CookBean) {
        helper.setText(R.id.item_txt_title, item.title)
        val view = helper.getView<ImageView>(R.id.item_img)
        //圆角半径：8，无边距，四角全圆
        val transformation = RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
        // Glide loads item.image asynchronously, applies the rounded-corner transform to the
        // decoded bitmap, then sets it on the view.
        Glide.with(mContext)
                .load(item.image)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(view)
    }
}
