/*
 * Builds a spannable that begins with a drawable drawn centered in the line, followed by the given
 * text.
 */
package cn.syvefen.android.component.bell.util

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder

import cn.syvefen.android.view.CenterImageSpan

object NoticeTextUtils {
    @JvmStatic
    fun getLikeText(text: String, drawable: Drawable): SpannableStringBuilder {
        val firstText = "*$text"
        val builder = SpannableStringBuilder(firstText)
        // The span draws the drawable inside its bounds, so the bounds are set to its intrinsic
        // size here.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val centerImageSpan = CenterImageSpan(drawable)
        // This is always 0 because "*" was prepended. The span covers only that placeholder
        // character, which the drawable replaces on screen.
        val startIndex = firstText.indexOf("*")
        builder.setSpan(
            centerImageSpan,
            startIndex,
            startIndex + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
