/*
 * Lists bindable accounts, showing for each row either its content text or a bind button whose
 * taps go to the adapter's child-click listener.
 */
package cn.privirio.tech.adapter.mine

import android.view.View
import cn.privirio.tech.R
import cn.privirio.tech.entry.SettingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BindAccountAdapter(layoutResId: Int, data: MutableList<SettingBean>?) :
    BaseQuickAdapter<SettingBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: SettingBean?) {
        helper?.setText(R.id.item_txt_name, item?.title)
        //判断是否显示绑定按钮
        val isVisibility: Boolean
        if (item == null) {
            isVisibility = false
        } else {
            // Only a visibility equal to View.VISIBLE turns on the content text, and a null item
            // counts as not visible.
            isVisibility = item.visibility == View.VISIBLE
        }
        // setVisible hides the content without freeing its space, while setGone removes the bind
        // button entirely whenever the content is shown.
        helper?.setVisible(R.id.item_txt_content, isVisibility)
            ?.setText(R.id.item_txt_content, item?.content)
            ?.setGone(R.id.item_txt_bind, !isVisibility)
            ?.addOnClickListener(R.id.item_txt_bind)
    }
}
