/*
 * Extends the AppCompat text view so that measuring respects maxLines when the text is laid out
 * through DynamicLayout. Around the normal measure pass, onMeasure uses reflection to reach a
 * private static StaticLayout held by DynamicLayout. It sets that layout's private visible-line
 * limit to this view's maxLines, then sets it back to Int.MAX_VALUE after measuring.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.DynamicLayout
import android.text.StaticLayout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import java.lang.reflect.Field

class SpannableTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Temporarily limits the line count of DynamicLayout's shared StaticLayout while measuring
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var staticLayout: StaticLayout? = null
        var mMaximumVisibleLineCount: Field? = null
        try {
            // Passing the class as the receiver works because the field is static. If the platform
            // lacks the field or blocks access, the exception is printed and staticLayout stays
            // null.
            val lockStaticTl = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            lockStaticTl.isAccessible = true
            staticLayout = lockStaticTl[DynamicLayout::class.java] as? StaticLayout
        } catch (e1: NoSuchFieldException) {
            e1.printStackTrace()
        } catch (e1: IllegalAccessException) {
            e1.printStackTrace()
        }
        // When no StaticLayout was found, the limit is not touched and super.onMeasure runs as in
        // a plain text view.
        if (staticLayout != null) {
            try {
                mMaximumVisibleLineCount = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                mMaximumVisibleLineCount!!.isAccessible = true
                mMaximumVisibleLineCount.setInt(staticLayout, maxLines)
            } catch (e1: NoSuchFieldException) {
                e1.printStackTrace()
            } catch (e1: IllegalAccessException) {
                e1.printStackTrace()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (staticLayout != null && mMaximumVisibleLineCount != null) {
            try {
                // Restores an unlimited count so the static instance is not left capped at this
                // view's maxLines for other layouts. This runs only when both the layout and the
                // field were found above.
                mMaximumVisibleLineCount.setInt(staticLayout, Int.MAX_VALUE)
            } catch (e1: IllegalAccessException) {
                e1.printStackTrace()
            }
        }
    }
}
