package cn.quarolor.android.nawa.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Builds a styled text piece by piece for a TextView: each append starts a new piece, and the
 * setters that follow style that piece (size, bold, colour, click). create() puts the text on the
 * view.
 */
class SpanUtils private constructor(private val textView: TextView) {

    private val builder = SpannableStringBuilder()
    private var start = 0
    private var fontSize = -1
    private var fontSizeIsDp = false
    private var bold = false
    private var foregroundColor: Int? = null
    private var clickSpan: ClickableSpan? = null

    fun append(text: CharSequence): SpanUtils {
        flush()
        start = builder.length
        builder.append(text)
        return this
    }

    fun appendImage(@DrawableRes resId: Int): SpanUtils {
        flush()
        start = builder.length
        builder.append("<img>")
        builder.setSpan(ImageSpan(textView.context, resId), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = builder.length
        return this
    }

    fun setFontSize(size: Int, isDp: Boolean): SpanUtils {
        fontSize = size
        fontSizeIsDp = isDp
        return this
    }

    fun setBold(): SpanUtils {
        bold = true
        return this
    }

    fun cancelBold(): SpanUtils {
        bold = false
        return this
    }

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        foregroundColor = color
        return this
    }

    fun setClickSpan(@ColorInt color: Int, underlineText: Boolean, listener: View.OnClickListener): SpanUtils {
        clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underlineText
            }
        }
        return this
    }

    private fun flush() {
        val end = builder.length
        if (end > start) {
            val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            if (fontSize >= 0) builder.setSpan(AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag)
            if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flag)
            foregroundColor?.let { builder.setSpan(ForegroundColorSpan(it), start, end, flag) }
            clickSpan?.let { builder.setSpan(it, start, end, flag) }
        }
        start = end
        fontSize = -1
        bold = false
        foregroundColor = null
        clickSpan = null
    }

    fun create(): SpannableStringBuilder {
        val hasClick = clickSpan != null
        flush()
        if (hasClick || builder.getSpans(0, builder.length, ClickableSpan::class.java).isNotEmpty()) {
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = 0
        }
        textView.text = builder
        return builder
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
