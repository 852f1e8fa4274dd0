/*
 * Binds course rows with a rounded, center-cropped image, a title and a remark line. When
 * setKeyWord has stored a non-empty keyword, findKeyWord builds the title as a spannable with the
 * matches in the main colour. The keyword is read on every bind, so after it changes the list must
 * be refreshed before visible rows update.
 */
package cn.privirio.tech.adapter.school

import android.text.SpannableString
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.privirio.tech.R
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.util.FindUtil
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PublicCourseAdapter(layoutResId: Int, data: MutableList<CourseBean>?) :
    BaseQuickAdapter<CourseBean, BaseViewHolder>(layoutResId, data) {
    //关鍵字高亮显示
    private var keyWord: String? = null

    override fun convert(helper: BaseViewHolder, item: CourseBean) {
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

    /**
     * A null or empty name returns an empty SpannableString and never reaches FindUtil.
     */
    private fun findKeyWord(searchText: String?, keyWord: String?): SpannableString {
        if (!TextUtils.isEmpty(searchText)) {
            val highColor: Int = ContextCompat.getColor(mContext, R.color.bg_main_color)
            return FindUtil.findSearch(highColor, searchText, keyWord)
        }
        return SpannableString("")
    }

    fun setKeyWord(keyWord: String?) {
        this.keyWord = keyWord
    }
}
