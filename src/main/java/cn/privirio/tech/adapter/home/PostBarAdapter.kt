/*
 * Gives each row's image full width and a random height from 300 to 399 pixels, producing uneven
 * tiles. The JavaBean item itself is never read.
 */
package cn.privirio.tech.adapter.home

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.privirio.tech.R
import cn.privirio.tech.entry.JavaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PostBarAdapter(layoutResId: Int, data: MutableList<JavaBean>?) :
    BaseQuickAdapter<JavaBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: JavaBean) {
        val height = (Math.random() * 100 + 300).toInt()
        // -1 is MATCH_PARENT. The 8 margins are raw pixels, not dp, and a fresh random height is
        // drawn on every rebind.
        val params = ConstraintLayout.LayoutParams(-1, height)
        params.setMargins(8, 8, 8, 8)
        val view = helper.getView<ImageView>(R.id.item_img)
        view.layoutParams = params
    }
}
