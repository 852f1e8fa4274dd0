/*
 * Renders collected games as cards with a title, introduction, age tag, read count, a background
 * image loaded through Glide, and a FlexboxLayout of coloured tag chips. The collect flag sets
 * every row's button state and card visibility, and button taps go to an OnCheckedChangeListener
 * along with the item. getFlexboxLayoutItemView inflates each tag chip, colours it from the tag's
 * hex string, and opens the search result route for that tag when tapped.
 */
package cn.privirio.tech.adapter.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.privirio.tech.R
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.util.glide.ImageLoadUtil
import cn.privirio.tech.widget.GoodShineButton
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout

/**
 * 游戏
 */
class CollectGameAdapter(layoutResId: Int, data: MutableList<CollectBean>?, private val collect: Boolean) :
    BaseQuickAdapter<CollectBean, BaseViewHolder>(layoutResId, data) {

    private var mListener: OnCheckedChangeListener? = null

    override fun convert(helper: BaseViewHolder, item: CollectBean) {
        val mShineButton = helper.getView<GoodShineButton>(R.id.item_shine_btn)
        mShineButton.isChecked = collect
        helper.setVisible(R.id.item_layout, collect)
            ?.setText(R.id.item_txt_title, item.title)
            ?.setText(R.id.item_txt_content, item.introduce)
            ?.setText(R.id.item_txt_age_tag, item.age_type)
            ?.setText(R.id.item_txt_num, item.read.toString() + "阅读")
        mShineButton.setOnClickListener { view ->
            mListener?.onCheckedChanged(view, mShineButton.isChecked, item)
        }
        val mTxtContent = helper.getView<LinearLayout>(R.id.item_layout)
        // This view-bound target puts the loaded drawable into item_layout's background instead of
        // an ImageView. Cleared requests restore the placeholder, and failed loads show the error
        // drawable.
        val target = object : CustomViewTarget<LinearLayout, Drawable>(mTxtContent) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                mTxtContent.background = resource
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                mTxtContent.background = placeholder
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                mTxtContent.background = errorDrawable
            }
        }
        ImageLoadUtil.loadImageTarget(item.image, target)

        val mFlexBox = helper.getView<FlexboxLayout>(R.id.item_flex_box)
        // Recycled holders still hold chips from their previous item, so these are cleared before
        // one chip is added per tag.
        if (mFlexBox.childCount > 0) {
            mFlexBox.removeAllViews()
        }
        if (item.tags.isNotEmpty()) {
            val size = item.tags.size
            for (i in 0 until size) {
                val tagView = getFlexboxLayoutItemView(
                    item.tags[i].name,
                    item.tags[i].color_ox
                )
                mFlexBox?.addView(tagView)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun getFlexboxLayoutItemView(tag: String, color: String): View {
        // Inflating needs an Activity, so the adapter's context must be one or this cast throws.
        val layout = mContext as Activity
        // A null parent means the root's XML layout params are not applied, which is what the lint
        // suppression covers.
        val flowLayout = layout.layoutInflater.inflate(R.layout.item_flex_box_layout, null, false)
        val mTxtFlexBoxLayout = flowLayout.findViewById<TextView>(R.id.item_txt_game_flow)
        mTxtFlexBoxLayout.visibility = View.VISIBLE
        mTxtFlexBoxLayout.text = tag
        mTxtFlexBoxLayout.setTextColor(Color.parseColor("#$color"))
        // mutate gives this chip its own drawable, so setting its colour does not change other
        // chips that share the same background state.
        val background = mTxtFlexBoxLayout.background.mutate() as GradientDrawable
        // With a six-digit colour the 20 prefix becomes the alpha byte: "FF5722" gives text
        // #FF5722 and a fill of #20FF5722 at 32/255 opacity.
        background.setColor(Color.parseColor("#20$color"))
        // The tapped tag is sent to /home/search_result as the "tag" string extra.
        mTxtFlexBoxLayout.setOnClickListener {
            //跳转搜索结果页面
            ARouter.getInstance().build("/home/search_result")
                .withString("tag", tag)
                .navigation()
        }
        return flowLayout
    }


    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.mListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean, item: CollectBean)
    }
}
