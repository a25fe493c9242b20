/*
 * Scans edited text for two kinds of code, [name] and a name wrapped in δ…Δ, and covers each code
 * it finds with a centred image span so that it draws as an emoji. All the work happens in
 * afterTextChanged. Each pass clears and refills symbolList with every code found, in text order,
 * and looks up a drawable from ReflectEmojiManager for bracket codes or from RingSmileUtils for
 * tag codes. Drawable size comes from the watched TextView's text size, captured once at
 * construction. delta and alpha are passed unchanged to the span classes, and spans are added only
 * when the Editable is a SpannableStringBuilder.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.widget.TextView

import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.span.CenteredImageSpan

import cn.syvefen.android.square.post.input.span.CenteredImageSpanWithExtraSpace

open class SpeedMatchEmojiTextWatcher(
    textView: TextView?,
    private var delta: Int = 255,
    var alpha: Int = 0
) : TextWatcher {
    /**
     * Added to the text size to get the bracket emoji size, and subtracted again for tag
     * drawables.
     */
    private val IMG_PADDING = 10

    private var mContext: Context? = null
    /**
     * Rebuilt on every afterTextChanged; tag codes are stored with square brackets too, so δxΔ
     * appears as [x].
     */
    var symbolList: ArrayList<String>? = ArrayList()
        private set
    private val HAND_TAG_START: Char = 'δ'
    private val HAND_TAG_END: Char = 'Δ'

    // 表情图片大小
    private var mIconSize: Int = 0

    private var isSpaceLine:Boolean = false


    init {
        mContext=textView?.context
        // For example, a 30px text size gives 40px icons; without a TextView the size is 10.
        mIconSize = (textView?.textSize ?: 0f).toInt() + IMG_PADDING
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A single pass that tracks at most one open bracket and one open tag at a time; each index
     * resets to -1 once its code closes.
     */
    override fun afterTextChanged(editable: Editable) {
        symbolList?.clear()
        val length: Int = editable.length

        var mStart = -1
        var mTagStart = -1
        var mEnd = -1

        for (i in 0..<length) {
            // A later '[' overwrites an open one, so [[a] yields the code a, spanning from the
            // second bracket.
            if (editable[i] == '[') {
                mStart = i
            } else if (editable[i] == HAND_TAG_START) {
                mTagStart = i
            } else if (mStart != -1 && editable[i] == ']') {
                mEnd = i
                // Example: in a[smile]b, mStart is 1 and mEnd is 7, so symbol is smile and the
                // span covers indexes 1 to 7 (end 8 exclusive).
                val symbol = editable.subSequence(mStart + 1,mEnd).toString()
                symbolList?.add("[${symbol}]")

                // An ImageSpan already touching the closing bracket means an earlier pass
                // converted this code, so it is left alone rather than stacked.
                var spans = editable.getSpans(mEnd, mEnd, ImageSpan::class.java)
                if (spans.isNotEmpty()) {
                    // 其中包含ImageSpan表示该位置已经设置过ImageSpan了
                } else {

                    if (editable is SpannableStringBuilder) {

                        val emojiDrawable: Drawable? =
                            ReflectEmojiManager.mInstance.getEmojiDrawable(symbol)
                        if (emojiDrawable != null) {
                            emojiDrawable.setBounds(0, 0, mIconSize, mIconSize)

                            // isSpaceLine only picks the span class; both classes get the same
                            // drawable, delta and alpha.
                            if (isSpaceLine){
                                val imageSpan = CenteredImageSpanWithExtraSpace(
                                    emojiDrawable,
                                    delta,
                                    alpha
                                )
                                editable.setSpan(
                                    imageSpan,
                                    mStart,
                                    mEnd + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }else{
                                val imageSpan = CenteredImageSpan(
                                    emojiDrawable,
                                    delta,
                                    alpha
                                )
                                editable.setSpan(
                                    imageSpan,
                                    mStart,
                                    mEnd + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
                mStart = -1
            }else if (mTagStart != -1 &&  editable[i] == HAND_TAG_END) {
                mEnd = i
                var spans = editable.getSpans(mEnd, mEnd, ImageSpan::class.java)
                if (spans.isNotEmpty()) {
                    spans = editable.getSpans(mEnd, mEnd, ImageSpan::class.java)
                    for (span in spans) {
                        editable.removeSpan(span)
                    }
                }
                val symbol = editable.subSequence(mTagStart + 1,mEnd!!).toString()
                symbolList?.add("[${symbol}]")

                if (editable is SpannableStringBuilder) {
                    // Requested at the plain text size, that is, mIconSize minus the padding.
                    val smiledImageDrawable: Drawable? =
                        RingSmileUtils.getSmiledImageDrawable(
                            mContext,
                            symbol,
                            mIconSize - IMG_PADDING
                        )
                    // With no drawable, the old span is already gone, so the raw tag text shows.
                    if (smiledImageDrawable != null) {
                        if (isSpaceLine){
                            val imageSpan = CenteredImageSpanWithExtraSpace(
                                smiledImageDrawable,
                                delta,
                                alpha
                            )
                            editable.setSpan(
                                imageSpan,
                                mTagStart,
                                mEnd + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }else{
                            val imageSpan = CenteredImageSpan(
                                smiledImageDrawable,
                                delta,
                                alpha
                            )
                            editable.setSpan(
                                imageSpan,
                                mTagStart,
                                mEnd + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                    }
                }
                mTagStart = -1
            }
        }
    }

}
