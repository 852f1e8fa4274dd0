/*
 * Shows header strings in a vlayout section and puts an icon to the left of each title, picked by
 * the type string fixed at construction. Each icon is fetched and sized by getDrawable before
 * being attached.
 */
package cn.privirio.tech.adapter.kitchen.vlayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.privirio.tech.R
import cn.privirio.tech.adapter.vlayout.BaseDelegateAdapter
import cn.privirio.tech.adapter.vlayout.BaseDelegateViewHolder

import com.alibaba.android.vlayout.LayoutHelper

/**
 * 通过type字段 来区分分类图标  暂时写死了
 */
class KitchenTitleAdapter(layoutResId: Int, data: List<String>?, layoutHelper: LayoutHelper,private val type:String) :
    BaseDelegateAdapter<String, BaseDelegateViewHolder>(layoutResId, data, layoutHelper) {

    override fun convert(holder: BaseDelegateViewHolder, item: String) {
        holder.setText(R.id.item_txt_title,item)
        val textView = holder.getView<TextView>(R.id.item_txt_title)
        // A type other than age, cook or function matches no branch, so the title keeps whatever
        // compound drawables the layout or an earlier bind left on it.
        when(type){
            "age" ->{
                textView.setCompoundDrawables(getDrawable(textView.context,R.drawable.ic_kitchen_age),null,null,null)

            }
            "cook" ->{
                textView.setCompoundDrawables(getDrawable(textView.context,R.drawable.ic_kitchen_cook),null,null,null)

            }
            "function" ->{
                textView.setCompoundDrawables(getDrawable(textView.context,R.drawable.ic_kitchen_function),null,null,null)

            }
        }

     }
    /**
     * setCompoundDrawables uses the bounds a drawable already has, so they are set here to its
     * minimum size, for example 0, 0, 48, 48 for a 48 by 48 icon; a null drawable is returned
     * unchanged.
     */
    fun getDrawable(context: Context,drawableId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }
}
