/*
 * Lays out a row of recommended emojis, one TextView per item, with the item layout chosen by
 * isNewUI. convert spaces every item but the last so that seven 28dp emojis span the screen inside
 * 16dp side padding. It then renders each item by type: type 0 bracketed names use a
 * ReflectEmojiManager drawable, type 1 uses the icon resource, and anything else is plain text.
 * Drawables are drawn over the emoji text through a CenteredImageSpan.
 */
package cn.syvefen.android.client.component.middle.platform.view.emoji

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.R
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendEmojiAdapter(private val isNewUI:Boolean = false,data: MutableList<RecEmojiBean>?):
        BaseQuickAdapter<RecEmojiBean, BaseViewHolder>(
                if(isNewUI) R.layout.c_sv_item_comment_emoji else R.layout.c_sv_item_recommend_emoji
            ,data ) {

    private val mMaxEmojiCount = 7
    private val mEachEmojiWidth = 28f

    /**
     * Example: 1080px screen at density 3 gives (1080 - 96 - 588) / 6 = 66px between items.
     */
    private val rightMargin =
        (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16f) * 2
                - ScreenUtils.dpToPx(mEachEmojiWidth) * mMaxEmojiCount) / (mMaxEmojiCount - 1)
    private val delta = ScreenUtils.dpToPx(0.5f).toInt()
    private val alpha = 255

    /**
     * 以图片为背景构建emoji字符
     */
    private fun convertDrawableToSpan(drawable: Drawable?, recEmojiBean: RecEmojiBean): SpannableStringBuilder{
        // The span covers the whole emoji text, so the image replaces it visually.
        val cs = SpannableStringBuilder(recEmojiBean.emoji)
        drawable?.setBounds(0, 0, ScreenUtils.dpToPx(mEachEmojiWidth).toInt(),
                ScreenUtils.dpToPx(mEachEmojiWidth).toInt())
        // A null drawable adds no span, so the raw emoji text is shown.
        drawable?.let { CenteredImageSpan(it, delta, alpha) }?.let {
            cs.setSpan(
                    it,
                    0, recEmojiBean.emoji.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return cs
    }

    override fun convert(holder: BaseViewHolder, item: RecEmojiBean) {
        val textView = holder.getView<TextView>(R.id.tvEmoji)
        // The margin is set on every bind because recycled holders may have held the last position
        // before.
        if (holder.layoutPosition != itemCount - 1) {
            (textView.layoutParams as RecyclerView.LayoutParams).let {
                it.marginEnd = rightMargin.toInt()
                textView.layoutParams = it
            }
        } else {
            (textView.layoutParams as RecyclerView.LayoutParams).let {
                it.marginEnd = 0
                textView.layoutParams = it
            }
        }
        if (item.emojiType == 0 && item.emoji.startsWith("[") && item.emoji.endsWith("]")) {
            var name = item.emoji
            // Strips the brackets, so "[smile]" becomes "smile" for the lookup.
            name = name.substring(1, name.length - 1)
            textView.text = convertDrawableToSpan(ReflectEmojiManager.mInstance.getEmojiDrawable(name), item)
        } else if (item.emojiType == 1) {
            var drawable: Drawable? = null
            try {
                // An invalid id such as the default -1 throws; the exception is caught and the
                // item falls back to text.
                drawable = context.getDrawable(item.icon)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, mEachEmojiWidth.toInt(), mEachEmojiWidth.toInt())
            }
            textView.text = convertDrawableToSpan(drawable, item)
        } else {
            textView.text = item.emoji
        }
    }
}
