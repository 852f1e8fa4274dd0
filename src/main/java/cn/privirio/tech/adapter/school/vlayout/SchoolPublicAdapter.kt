/*
 * Binds the same course row as PublicCourseAdapter, but on BaseDelegateAdapter, so it takes a
 * LayoutHelper and can serve as one section of a vlayout delegate list. Each row shows a rounded,
 * center-cropped image, a title and a remark. A non-empty keyword set through setKeyWord turns the
 * title into a spannable with the matches coloured in the main colour.
 */
package cn.privirio.tech.adapter.school.vlayout

import android.text.SpannableString
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.privirio.tech.R
import cn.privirio.tech.adapter.vlayout.BaseDelegateAdapter
import cn.privirio.tech.adapter.vlayout.BaseDelegateViewHolder
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.util.FindUtil
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class SchoolPublicAdapter(layoutResId: Int, data: MutableList<CourseBean>?, layoutHelper: LayoutHelper) :
    BaseDelegateAdapter<CourseBean, BaseDelegateViewHolder>(layoutResId, data, layoutHelper) {
    //关鍵字高亮显示
    private var keyWord: String? = null

    override fun convert(helper: BaseDelegateViewHolder, item: CourseBean) {
        val ivImg = helper.getView<ImageView>(R.id.item_img)
        ImageLoadUtil.loadRoundImage(item.image, ivImg, CenterCrop())
        helper.setText(
            R.id.item_txt_title,
            if (!TextUtils.isEmpty(keyWord))
                findKeyWord(item.name, keyWord)
            else
                item.name
        ).setText(R.id.item_txt_content, item.remark)
    }

    private fun findKeyWord(searchText: String?, keyWord: String?): SpannableString {
        if (!TextUtils.isEmpty(searchText)) {
            val highColor: Int = ContextCompat.getColor(mContext, R.color.bg_main_color)
            return FindUtil.findSearch(highColor, searchText, keyWord)
        }
        return SpannableString("")
    }

    /**
     * The new keyword takes effect only on the next bind, so visible rows keep their old
     * highlighting until the adapter is notified.
     */
    fun setKeyWord(keyWord: String?) {
        this.keyWord = keyWord
    }
}
