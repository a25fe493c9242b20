/*
 * A text view that always draws a strike-through line across its text.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

// 创建自定义的TextView
class HuaXianPriceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This assignment clears all other paint flags. The next line turns anti-aliasing back on.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 添加中间横线
        paint.isAntiAlias = true // 抗锯齿，使横线更加平滑
    }
}
