package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Song name of the floating music bars: one line that scrolls (marquee) while it is selected and
 * does not fit, with a gap of blanks between the end of the text and its next pass.
 */
class GapMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val shown = if (text.isNullOrEmpty() || text.endsWith(GAP)) text else SpannableStringBuilder(text).append(GAP)
        super.setText(shown, type)
    }

    override fun isFocused(): Boolean = isSelected || super.isFocused()

    private companion object {
        const val GAP = "        "
    }
}
