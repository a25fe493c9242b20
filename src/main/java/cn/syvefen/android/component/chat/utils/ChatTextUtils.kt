/*
 * Builds the speed-up hint text as a SpannableStringBuilder. The content is bold, and an optional
 * 10 dp info icon at the end can be clicked. The icon replaces a placeholder token appended after
 * the content, and a click span on the same range invokes clickListener.
 */
package cn.syvefen.android.component.chat.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.ClickSpan
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.view.CenterImageSpan

@Suppress("NOTHING_TO_INLINE")
object ChatTextUtils {

    @JvmStatic
    fun getLoveBellSpeedUpText(
        content:String,
        hasEndImage:Boolean,
        clickListener:()->Unit,
        imageClickListener:()->Unit
    ) :SpannableStringBuilder {
        // "$1" marks the place of the trailing info icon
        val imageFlag = if (hasEndImage) "$1" else ""
        // The text is a "$" prefix, the content, then the placeholder. For content "abc" with the
        // icon, this gives "$abc$1": firstIndex is 0, secondIndex is 4, bold covers 1..6 and the
        // icon covers 4..6. lastIndexOf finds the appended placeholder even if the content
        // contains "$1" itself.
        return SpannableStringBuilder("\$$content$imageFlag").apply {
            val firstIndex = indexOf("$")
            val secondIndex = lastIndexOf(imageFlag)

            setSpan(
                StyleSpan(Typeface.BOLD),
                firstIndex + 1,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (hasEndImage) {
                val drawable = ContextCompat.getDrawable(
                    CornerStone.getApplication(),
                    R.drawable.c_ct_icon_info
                )
                // Without a drawable, neither the icon nor the click span is set, so the
                // placeholder text stays visible.
                if (drawable != null) {
                    // An image span draws nothing unless the drawable has bounds, so they are set
                    // to a 10 dp square.
                    drawable.setBounds(0,0,10.dp(),10.dp())
                    setSpan(
                        CenterImageSpan(drawable),
                        secondIndex,
                        secondIndex + imageFlag.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The click span covers exactly the icon's range, so only a tap on the icon
                    // calls clickListener.
                    setSpan(
                        object : ClickSpan() {
                            override fun onClick(widget: View) {
                                super.onClick(widget)
                                clickListener.invoke()
                            }
                        },
                        secondIndex,
                        secondIndex + imageFlag.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }


        }
    }





}
