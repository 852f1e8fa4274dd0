/*
 * Binds one catalogue entry: its title, duration, type icon, learning progress and try label, with
 * isBuy deciding which of these appear. Each bind first sets the duration, separator and progress
 * views to shown and the label to its watch text. The learned status, type and purchase checks
 * then hide or change them in that order, and later steps override earlier ones.
 */
package cn.privirio.tech.adapter.school

import cn.privirio.tech.R
import cn.privirio.tech.entry.SpecialCourseModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * description: 专栏子目录
 */
class SpecialDirectoryAdapter(layoutResId: Int, data: List<SpecialCourseModel.CatalogueBean.ListBean?>?) :
    BaseQuickAdapter<SpecialCourseModel.CatalogueBean.ListBean, BaseViewHolder>(layoutResId, data) {
    
    var isBuy = false // 是否已购买,默认未购买

    override fun convert(holder: BaseViewHolder, bean: SpecialCourseModel.CatalogueBean.ListBean) {
        holder.setText(R.id.course_title_tv, bean.title)
        holder.setText(R.id.course_length_tv, "时长：" + bean.length)
        holder.setText(R.id.is_try_tv, "去试看")
        //判断是否显示 上次学习位置
        if (isBuy && bean.is_last != "0") {
            holder.setVisible(R.id.last_learn_tv,true)
        } else {
            holder.setVisible(R.id.last_learn_tv,false)
        }
        // These views are reset to shown on every bind, because a recycled holder may still carry
        // the hidden state left by another row.
        holder.setGone(R.id.course_length_tv,true)
        holder.setGone(R.id.course_length_line,true)
        holder.setGone(R.id.learn_percentage_tv,true)
        if (bean.learned_status =="Y") {
            holder.setText(R.id.learn_percentage_tv, "已学完")
            holder.setTextColor(R.id.learn_percentage_tv,mContext.resources.getColor(R.color.font_content))
        } else {
            // Zero progress on an unfinished entry hides both the separator and the percentage
            // text.
            if (bean.percentage == "0") {
                holder.setGone(R.id.course_length_line, false)
                holder.setGone(R.id.learn_percentage_tv, false)
            } else {
                holder.setText(R.id.learn_percentage_tv, "已学 ${bean.percentage}%")
                holder.setTextColor(R.id.learn_percentage_tv,mContext.resources.getColor(R.color.bg_secondary_color1))
            }
        }
        // The duration block starts shown, and only an unfinished article entry hides it again.
        holder.setGone(R.id.course_length_ll,true)
        if (bean.type == "radio") {
            holder.setText(R.id.is_try_tv, "去试听")
            holder.setImageResource(R.id.logo_iv, R.drawable.ic_course_radio)
        } else if (bean.type == "article") {
            holder.setGone(R.id.course_length_tv,false)
            holder.setGone(R.id.course_length_line,false)
            holder.setImageResource(R.id.logo_iv, R.drawable.ic_course_article)
            if (bean.learned_status != "Y") {
                holder.setGone(R.id.course_length_ll,false)
            }
        } else if (bean.type == "vedio") {
            holder.setImageResource(R.id.logo_iv, R.drawable.ic_course_video)
        }

        // When the entry is not bought, the percentage and separator are hidden whatever the
        // earlier branches set.
        if (!isBuy) {
            holder.setGone(R.id.learn_percentage_tv,false)
            holder.setGone(R.id.course_length_line,false)
        }
        // The try label appears only for entries with is_try "Y" that are not bought. For example,
        // isBuy false with is_try "Y" shows it, while isBuy true hides it.
        if ("Y" == bean.is_try && !isBuy) {
            holder.setGone(R.id.is_try_tv,true)
        } else {
            holder.setGone(R.id.is_try_tv,false)
        }
    }

    fun setIsBuy(buy: Boolean) {
        isBuy = buy
    }
}
