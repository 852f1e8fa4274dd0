/*
 * Renders collected entries with a title, an introduction and a GoodShineButton, and forwards
 * button taps to a registered OnCheckedChangeListener together with the item. The constructor's
 * collect flag applies to every row alike, setting both the button's checked state and the
 * visibility of item_layout.
 */
package cn.privirio.tech.adapter.mine

import android.view.View
import cn.privirio.tech.R
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.widget.GoodShineButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 收藏列表Adapter
 */
class CollectCoreAdapter(layoutResId: Int, data: MutableList<CollectBean>?, private val collect: Boolean) :
    BaseQuickAdapter<CollectBean, BaseViewHolder>(layoutResId, data) {

    private var mListener: OnCheckedChangeListener? = null

    override fun convert(helper: BaseViewHolder?, item: CollectBean?) {
        val mShineButton = helper?.getView<GoodShineButton>(R.id.item_shine_btn)
        mShineButton?.setChecked(collect)
        helper?.setVisible(R.id.item_layout, collect)
            ?.setText(R.id.item_txt_title, item?.title)
            ?.setText(R.id.item_txt_content, item?.introduce)
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The reported state is whatever isChecked holds when the click handler runs.
        mShineButton?.setOnClickListener { view ->
            mListener?.onCheckedChanged(view, mShineButton.isChecked, item!!)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.mListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean, item: CollectBean)
    }
}
