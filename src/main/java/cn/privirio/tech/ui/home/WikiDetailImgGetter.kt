/*
 * Implements Html.ImageGetter by opening the source URL, reading the stream and decoding it into a
 * Drawable bounded by its intrinsic size. A malformed URL, a failed read or an undecodable image
 * yields null.
 */
package cn.privirio.tech.ui.home

import android.graphics.drawable.Drawable
import android.text.Html

import java.net.URL

/** Html读取图片 */
internal class WikiDetailImgGetter : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable? {
        var drawable: Drawable? = null
        try {
            val url = URL(source)
            drawable = url.openStream().use { Drawable.createFromStream(it, "img") }
        } catch (e: Exception) {
            return null
        }
        if (drawable == null) return null
        // Html draws an image only within its bounds, so they are set to the decoded size.
        drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
        return drawable
    }
}
