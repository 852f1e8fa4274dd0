/*
 * Renders search sections, each a title plus a FlexboxLayout of tag chips built from item.list.
 * Tapping a chip records the tag in the "search" history through SearchActivity's SP helpers, then
 * opens /home/search_result with the tag. Only the section titled 搜索历史 shows a delete icon, whose
 * click goes to the adapter's child-click listener.
 */
package cn.privirio.tech.adapter.home

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.privirio.tech.R
import cn.privirio.tech.entry.SearchModel
import cn.privirio.tech.ui.home.SearchActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout

class SearchAdapter(layoutResId: Int, data: MutableList<SearchModel>?) :
    BaseQuickAdapter<SearchModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SearchModel) {
        helper.setText(R.id.item_txt_content, item.title)
        val flexBox = helper.getView<FlexboxLayout>(R.id.item_flex_box)
        // Chips are removed first because a recycled holder still carries the previous section's
        // chips.
        flexBox.removeAllViews()
        for (i in item.list.indices) {
            flexBox.addView(getFlexboxLayoutItemView(item.list[i]))
        }
        if (item.title == "搜索历史") {
            helper.setGone(R.id.item_img_delete, true).addOnClickListener(R.id.item_img_delete)
        } else {
            helper.setGone(R.id.item_img_delete, false)
        }
    }

    /**
     * 动态添加FlexboxLayout子控件
     */
    @SuppressLint("InflateParams")
    private fun getFlexboxLayoutItemView(tag: String): View {
        // The cast requires a SearchActivity context; any other context throws ClassCastException.
        val activity = mContext as SearchActivity
        val inflater: LayoutInflater = activity.layoutInflater
        // Inflated with a null parent, so the root's layout params are dropped and FlexboxLayout
        // applies its defaults on addView.
        val layout = inflater.inflate(R.layout.item_flex_box_layout, null, false)
        val view: TextView = layout.findViewById(R.id.item_txt_flow)
        view.visibility = View.VISIBLE
        view.text = tag
        view.setOnClickListener {
            //缓存Tag搜索
            val list = arrayListOf<String>()
            val cache = activity.getSPValue("search")
            // With no cache, only a non-empty tag is stored. A tag already cached keeps the list
            // as it was. A new non-empty tag goes first, e.g. cache [a, b] and tag c gives [c, a,
            // b].
            if (cache == null) {
                if (!TextUtils.isEmpty(tag)) list.add(tag)
            } else {
                if (cache.contains(tag)) {
                    list.addAll(cache)
                } else {
                    if (TextUtils.isEmpty(tag)) {
                        list.addAll(cache)
                    } else {
                        list.add(tag)
                        list.addAll(cache)
                    }
                }
            }
            // The rebuilt list replaces the stored value, and nothing here limits its length.
            activity.putSPValue("search", list)
            //搜索结果页面
            ARouter.getInstance().build("/home/search_result").withString("tag", tag).navigation()
        }
        return layout
    }
}
