package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.R

/**
 * Bubble over a song row that shows the message left with the song; the "more" icon hands the tap
 * to the listener (the caller opens the report dialog from it).
 */
class MusicMarketLeaveMsgPopupWindow(context: Context?) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.c_vp_popup_music_market_leave_msg, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {

    /** The left message; null shows an empty bubble. */
    var content: String? = null
        set(value) {
            field = value
            contentView.findViewById<TextView>(R.id.tvContent)?.text = value ?: ""
        }

    init {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnClickListener(listener: () -> Unit) {
        contentView.findViewById<ImageView>(R.id.imgMore)?.setOnClickListener { listener() }
    }

    /** Shows the bubble below [anchor]. */
    fun show(anchor: View) {
        showAsDropDown(anchor)
    }
}
