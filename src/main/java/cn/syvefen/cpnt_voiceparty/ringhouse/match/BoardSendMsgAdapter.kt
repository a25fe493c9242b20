/*
 * Binds each BoardSeat into one TextView row: a seat badge image followed by the seat's text,
 * assembled with a SpanUtils builder made from that view. getStartDrawable picks the badge from
 * seatNo, and convert sizes it before appending it. The emoji watcher is added to a view only once
 * and kept under that view's own tag key, so a recycled holder reuses its watcher and listeners do
 * not pile up. The textWatcher field holds only the most recently created watcher.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.graphics.drawable.Drawable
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
import com.vanniktech.emoji.EmojiTextView

class BoardSendMsgAdapter : BaseQuickAdapter<BoardSeat, BaseViewHolder>(R.layout.c_vp_item_board_send_msg) {
    /** 输入框监听 */
    private var textWatcher: EmojiTextWatcher? = null

    override fun convert(holder: BaseViewHolder, item: BoardSeat) {
        val tvEditContext: TextView = holder.getView<EmojiTextView>(R.id.tvEditContext)
        val spanBuilder = SpanUtils.with(tvEditContext)
        // Each row's view gets its own watcher, created and added once and kept in the view's tag.
        if (tvEditContext.getTag(R.id.tvEditContext) == null) {
            val watcher = EmojiTextWatcher(tvEditContext, ScreenUtils.dpToPx(1f).toInt(), 255)
            tvEditContext.setTag(R.id.tvEditContext, watcher)
            tvEditContext.addTextChangedListener(watcher)
            textWatcher = watcher
        }
        val startDrawable = getStartDrawable(context, item.seatNo)
        // The bounds must be set before appendImage, because the image span draws the drawable
        // inside these bounds: 25dp wide and 16dp tall.
        startDrawable?.setBounds(0, 0, 25.dp, 16.dp)
        startDrawable?.let { spanBuilder.appendImage(it, 2) }
        // Null or empty content adds no text. Seat 3001 with content "hi" shows the badge and then
        // " hi". A seat outside 3001–3008 with the same content shows only " hi", including the
        // leading space.
        item.content?.takeIf { it.isNotEmpty() }?.let {
            spanBuilder.append(" ${item.content}")
        }
        spanBuilder.create()
    }

    /**
     * 获取排麦席位图
     */
    private fun getStartDrawable(context: Context, seatNo: Int?): Drawable? {
        var drawable: Drawable? = null
        // Only seatNo values 3001 through 3008 have a badge. A null or any other number returns
        // null, and convert then appends no image.
        when (seatNo) {
            3001 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_one)
            3002 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_two)
            3003 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_three)
            3004 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_four)
            3005 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_five)
            3006 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_six)
            3007 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_seven)
            3008 -> drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_eight)
        }
        return drawable
    }
}
