/*
 * Binds emoji strings to centered TextViews laid out in one row. Each item's width is the host
 * view's measured width divided by the item count taken at construction. An item wrapped in
 * brackets is looked up by its inner name as a drawable. If found, the drawable is shown as a 24
 * dp centered image span. Otherwise the raw string is shown as plain text.
 */
package cn.syvefen.android.component.meta.bubble

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.R
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.square.post.input.span.CenteredImageSpan
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendBubbleEmojiAdapter constructor(
    val view: View,
    data: MutableList<String>?

) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_sv_item_recommend_emoji,data) {
    private val delta = ScreenUtils.dpToPx(0.5f).toInt()
    private val alpha = 255
   /**
    * Taken once in init, with 1 for null data. Later changes to the data do not update it.
    */
   private var dataSize:Int = 1;    //数据量大小，用于决定表情宽

    init {
        dataSize = data?.size?:1
    }

    var parentViewWidth = 300
    override fun convert(holder: BaseViewHolder, item: String) {
        val itemTv = holder.getView<TextView>(R.id.tvEmoji)
        val params = itemTv.layoutParams as RecyclerView.LayoutParams
        params?.apply {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // For example, a measured width of 300 px with 5 items gives 60 px each. Before the
            // host view is measured, the width is 0.
            this.width = view.measuredWidth/dataSize
        }
        itemTv.gravity = Gravity.CENTER
        itemTv.layoutParams = params

        var emoji = item
        // For example, "[smile]" looks up "smile". If no drawable comes back, the bracketed text
        // is shown as it is.
        if (item.startsWith("[") && item.endsWith("]")) {
            emoji = item.substring(1, item.length - 1)
            val decodeStream = ReflectEmojiManager.mInstance.getEmojiDrawable(emoji)
            if (decodeStream != null) {
                decodeStream.setBounds(
                    0,
                    0,
                    ScreenUtils.dpToPx(24f).toInt(),
                    ScreenUtils.dpToPx(24f).toInt()
                )
                val spannableString = SpannableStringBuilder(item)
                // The span covers the whole bracketed text, so the image replaces the name and
                // brackets on screen.
                spannableString.setSpan(
                    CenteredImageSpan(decodeStream, delta, alpha),
                    0,
                    item.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemTv.text = spannableString
            } else {
                itemTv.text = item
            }
        } else {
            itemTv.text = item
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemEmojiWidth(emojiWidth:Int){
    }
}
