/*
 * Renders each BoardSeat as one TextView row in a list. Seat numbers 3001 to 3008 pick a
 * background and a leading icon, and any other or null seat number gets neither. An
 * EmojiTextWatcher is attached once when each row's holder is created, and convert refills the
 * text on every bind, so a recycled row keeps a single watcher.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardSeat
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BoardAdapter : BaseQuickAdapter<BoardSeat, BaseViewHolder>(R.layout.c_vp_item_speedmatch_board) {

    /**
     * Seats 3001 and 3002 share one background and 3003 through 3008 share another. Any other
     * value returns null, which convert still assigns, so a recycled row loses any earlier
     * background.
     */
    private fun getCustomBackground(seatNo: Int?): Drawable? {
        return when (seatNo) {
            3001, 3002 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_item_bg_yellow)
            3003, 3004, 3005, 3006, 3007, 3008 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_item_bg_red)
            else -> null
        }
    }

    /**
     * Each seat number from 3001 to 3008 maps to its own icon resource, and any other value or
     * null gives no icon.
     */
    private fun getStartDrawable(context: Context, seatNo: Int?): Drawable? {
        return when (seatNo) {
            3001 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_one)
            3002 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_two)
            3003 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_three)
            3004 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_four)
            3005 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_five)
            3006 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_six)
            3007 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_seven)
            3008 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_eight)
            else -> null
        }
    }

    /**
     * This runs once per created holder rather than once per bind, so the watcher is added to a
     * row's text view only once, however often the row is reused.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val tvContext = viewHolder.getView<TextView>(R.id.tvContext)
        val emojiTextWatcher = EmojiTextWatcher(tvContext, ScreenUtils.dpToPx(1f).toInt(), 255)
        tvContext.addTextChangedListener(emojiTextWatcher)
    }

    override fun convert(holder: BaseViewHolder, item: BoardSeat) {
        val tvContent = holder.getView<TextView>(R.id.tvContext)
        val drawable = getCustomBackground(item.seatNo)
        tvContent.background = drawable
        val spanUtils = SpanUtils.with(tvContent)
        val startDrawable = getStartDrawable(context, item.seatNo)
        // The drawable needs explicit bounds because an ImageSpan draws a drawable at its bounds,
        // and a freshly loaded drawable has empty bounds.
        startDrawable?.setBounds(0, 0, dp(25), dp(16))
        startDrawable?.let {
            spanUtils.appendImage(it, ImageSpan.ALIGN_CENTER)
        }
        // The leading space separates the icon from the text. With no icon, the row text still
        // starts with this space.
        spanUtils.append(" ${item.content}")
        spanUtils.create()
    }

}
