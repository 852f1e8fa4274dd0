/*
 * Binds GameBean items into full-width cards for a BaseQuickAdapter list. convert sizes each card
 * from the screen width, fills the text fields, and loads the item image through Glide into a
 * custom target that crops the bitmap and sets it as a LinearLayout background. It then rebuilds
 * the row's tag chips in a FlexboxLayout. Each chip is inflated and colored from the tag's hex
 * string, and a click on it routes to "/home/search_result" with the tag name.
 */
package cn.privirio.tech.adapter.home.vlayout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.privirio.tech.R
import cn.privirio.tech.entry.GameBean
import cn.privirio.tech.util.BitmapUtil
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout

/**
 * horizontal picks the card width: the screen width minus dpToPx(80f) when true, or minus
 * dpToPx(25f) when false. For example, if dpToPx(80f) returns 240 on a 1080px screen, the card is
 * 840px wide.
 */
class GameHorizontalAdapter(layoutResId: Int, data: MutableList<GameBean>?, private val horizontal: Boolean) : BaseQuickAdapter<GameBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: GameBean) {
        var card = helper.getView<CardView>(R.id.item_card_view)
        var layoutParams = card.layoutParams
        var screenWidth = getScreenWidth(mContext)

        if (horizontal) {
            layoutParams.width = screenWidth - CommonUtil.dpToPx(mContext, 80f)
        } else {
            layoutParams.width = screenWidth - CommonUtil.dpToPx(mContext, 25f)
        }

        helper.setText(R.id.item_txt_age_tag, item.age_type)
                .setText(R.id.item_txt_title, item.title)
                .setText(R.id.item_txt_content, item.remark)
                .setText(R.id.item_txt_num, item.read.toString() + "人玩过")

        var layout = helper.getView<LinearLayout>(R.id.item_layout)
        ImageLoadUtil.loadImageTarget(item.image, object : CustomViewTarget<LinearLayout, Drawable>(layout) {
            // Both crop sizes come from the original bitmap, with integer division done first: a
            // height of 1000 gives 900, and a width of 725 gives 725/20 = 36, then 36*8 = 288.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val bitmap = BitmapUtil.drawable2Bitmap(resource)
                var bitmap_top = BitmapUtil.cropBitmapTop(bitmap, bitmap.height / 10 * 9, true)
                var bitmap_bottom = BitmapUtil.cropBitmapBottom(bitmap_top, bitmap.width / 20 * 8, true)
                layout.setBackground(BitmapDrawable(bitmap_bottom))
            }

            // Glide calls this when the load is cleared, for example when the row is recycled, so
            // the layout drops the old bitmap and shows the placeholder instead.
            override fun onResourceCleared(placeholder: Drawable?) {
                layout.background = placeholder
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                layout.background = errorDrawable
            }
        })

        var flexBox = helper.getView<FlexboxLayout>(R.id.item_flex_box)
        // Rows are reused, so old chips must be removed first; without this, tags from earlier
        // items would pile up.
        flexBox.removeAllViews()

        // When tags is null, the flexbox stays empty.
        item.tags?.let { tags ->
            for (i in tags.indices) {
                val tv = getFlexboxLayoutItemView(tags[i].name, tags[i].color_ox)
                flexBox.addView(tv)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun getFlexboxLayoutItemView(tag: String?, color: String?): View {
        // mContext must be an Activity, or this cast throws.
        val view = (mContext as Activity).layoutInflater.inflate(R.layout.item_flex_box_layout, null, false)
        val txtGameFlow = view.findViewById<View>(R.id.item_txt_game_flow) as TextView
        txtGameFlow.visibility = View.VISIBLE
        txtGameFlow.text = tag
        // color must be bare hex digits without "#": "FF5500" gives text #FF5500 and background
        // #20FF5500, the same color at alpha 0x20. A string that parseColor rejects throws.
        txtGameFlow.setTextColor(Color.parseColor("#$color"))
        // Drawables inflated from the same resource share state, so mutate keeps this chip's color
        // from changing the other chips. The background must be a GradientDrawable for the cast to
        // work.
        val drawable = txtGameFlow.background.mutate() as GradientDrawable
        //背景颜色
        drawable.setColor(Color.parseColor("#20$color"))

        txtGameFlow.setOnClickListener {
            ARouter.getInstance().build("/home/search_result")
                    .withString("tag", tag)
                    .navigation()
        }
        return view
    }

    /**
     * Returns the current display width in pixels, taken from the application context.
     */
    private fun getScreenWidth(context: Context): Int {
        val resources = context.applicationContext.resources
        return resources.displayMetrics.widthPixels
    }
}
