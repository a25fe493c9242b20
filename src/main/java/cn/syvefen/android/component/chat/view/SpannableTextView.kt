/*
 * A TextView that, during its own measure pass, caps the line count of the static StaticLayout
 * held by DynamicLayout. It reaches both private fields through reflection.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.text.DynamicLayout
import android.text.StaticLayout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import java.lang.reflect.Field

class SpannableTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Limit the shared StaticLayout to maxLines while measuring, then restore it
        var sStaticLayout: StaticLayout? = null
        try {
            // sStaticLayout is static, so the argument passed to get is ignored. A missing field
            // or denied access is printed and leaves sStaticLayout null, which skips both the cap
            // and the reset.
            val field = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            field.isAccessible = true
            sStaticLayout = field[DynamicLayout::class.java] as? StaticLayout
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        var mMaximumVisibleLineCount: Field? = null
        if (sStaticLayout != null) {
            try {
                mMaximumVisibleLineCount = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                mMaximumVisibleLineCount.isAccessible = true
                // If this write throws after the field was found, mMaximumVisibleLineCount stays
                // non-null, so the reset below is still attempted.
                mMaximumVisibleLineCount.setInt(sStaticLayout, maxLines)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The reset runs only when both the layout and the field were found. It writes
        // Int.MAX_VALUE rather than any value read earlier.
        if (sStaticLayout != null && mMaximumVisibleLineCount != null) {
            try {
                mMaximumVisibleLineCount.setInt(sStaticLayout, Int.MAX_VALUE)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
