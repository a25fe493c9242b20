/*
 * Shows a chat row whose text comes from the message's JSON content, with a timestamp above it.
 * Tapping the background records a click event and asks the router's LoveBellService to open its
 * setting dialog over the top activity. Repeat taps are filtered by a last-click time that is
 * stored on the background view itself, so the filter lasts across rebinds of the same view.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_interface.planet.LoveBellService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib_input.view.AbsScreenshotItem

class RowLoveRingMatch : AbsChatSingleItem<AbsScreenshotItem.ViewHolder>() {
    
    override fun onCreateViewHolder(itemView: View): AbsScreenshotItem.ViewHolder {
        return AbsScreenshotItem.ViewHolder(itemView)
    }

    override fun bindView1(
        viewHolder: AbsScreenshotItem.ViewHolder,
        data: ImMessage,
        i: Int,
        payloads: MutableList<Any?>
    ) {
        // Payloads and the row index beyond the timestamp are not used, so every update does a
        // full rebind through bind.
        bind(viewHolder, data, i)
    }

    override fun getSingleItemLayout() = R.layout.c_ct_item_chat_love_ring_match

    private fun bind(holder: AbsScreenshotItem.ViewHolder, message: ImMessage, position: Int) {
        val tvContent = holder.obtainView<TextView>(R.id.tv_love_content)
        val vBg = holder.obtainView<View>(R.id.v_love_bg)

        val timestamp = holder.obtainView<TextView>(R.id.timestamp)
        setTimeStamp(position, message, timestamp)
        // The text is null when the message has no chat message or no content.
        tvContent?.text = (message.chatMessage?.msgContent as JsonMsg?)?.content
        // Ignores clicks that arrive within 500 ms of the previous one
        vBg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTime = System.currentTimeMillis()
                if ((currentTime - (vBg.lastClickTime)) >= 500L) {
                    PlatformUBTRecorder.onClickEvent("lovebellAccelerator_Dialog")
                    // If the router finds no LoveBellService, nothing opens, but the click event
                    // above has already been recorded.
                    RingRouter.instance().service(LoveBellService::class.java)?.showLoveBellSettingDialog(AppListenerHelper.getTopActivity())
                }
                // The time is stored even for ignored taps, so steady tapping keeps extending the
                // window: taps at 0, 400 and 800 ms open the dialog only once, because each gap is
                // measured from the tap before it.
                vBg.lastClickTime = currentTime

            }

        })
    }
}
