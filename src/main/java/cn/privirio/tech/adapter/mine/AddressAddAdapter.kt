/*
 * Builds an address-entry form where each SettingBean row shows its title and either an EditText
 * for typing or a read-only TextView, chosen by the item's type. On every bind, the row's two
 * views and its layout position are handed to the registered OnEditTextListener, so the caller can
 * attach watchers or fill in text. Only rows bound after setEditTextListener is called receive
 * that callback.
 */
package cn.privirio.tech.adapter.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.privirio.tech.R
import cn.privirio.tech.entry.SettingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AddressAddAdapter(layoutResId: Int, data: MutableList<SettingBean>?) : BaseQuickAdapter<SettingBean, BaseViewHolder>(layoutResId, data) {

    private var mEditListener: OnEditTextListener? = null

    override fun convert(helper: BaseViewHolder?, item: SettingBean?) {
        helper?.setText(R.id.item_txt_name, item?.title)
        val mTxtContent = helper?.getView<TextView>(R.id.item_txt_content)
        val mEditContent = helper?.getView<EditText>(R.id.item_edit_content)
        mEditContent?.hint = item?.hint
        // The edit field carries its layout position as a tag, so watchers attached by the
        // listener can tell which row they belong to.
        mEditContent?.tag = helper?.layoutPosition
        if (helper != null && mEditContent != null && mTxtContent != null) {
            mEditListener?.onItemEditText(mEditContent, mTxtContent, helper.layoutPosition)
        }
        // Only "area" shows the TextView, while "phone", "name" and "address" show the EditText.
        // Any other type leaves both views as the recycled holder last had them.
        when (item?.type) {
            "phone" -> {
                mTxtContent?.visibility = View.GONE
                mEditContent?.visibility = View.VISIBLE
            }
            "name" -> {
                mTxtContent?.visibility = View.GONE
                mEditContent?.visibility = View.VISIBLE
            }
            "area" -> {
                mTxtContent?.visibility = View.VISIBLE
                mEditContent?.visibility = View.GONE
            }
            "address" -> {
                mTxtContent?.visibility = View.GONE
                mEditContent?.visibility = View.VISIBLE
            }
        }
    }

    fun setEditTextListener(listener: OnEditTextListener) {
        this.mEditListener = listener
    }

    interface OnEditTextListener {
        fun onItemEditText(editText: EditText, textView: TextView, position: Int)
    }
}
