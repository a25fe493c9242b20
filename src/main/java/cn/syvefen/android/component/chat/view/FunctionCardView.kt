/*
 * Shows one function card with its text and a rounded icon, and logs a show event each time a card
 * view is built. A tap logs a click event. For type CONTENT it sends the card's content as a text
 * message to toChatUserId and posts a chat-refresh event. For any other type it routes to linkUrl.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.FuncCardBean
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

class FunctionCardView @JvmOverloads constructor(cardBean: FuncCardBean, context: Context?, toChatUserId: String) : FrameLayout(context!!) {

    /**
     * Holds the bean passed to the constructor. The click listener reads the constructor
     * parameter, not this field.
     */
    var cardBean: FuncCardBean? = null

    init {
        this.cardBean = cardBean
        LayoutInflater.from(this.context).inflate(R.layout.c_ct_layout_ring_mp_function_item, this, true)

        findViewById<TextView>(R.id.text).setText(cardBean.text)

        Glide.with(this.context).load(cardBean.iconUrl).transform(GlideRoundTransform(4)).into(findViewById<ImageView>(R.id.icon))

        PlatformUBTRecorder.onClickEvent("ringjun_position_show", "position", cardBean.position.toString(), "title", cardBean.text)

        setOnClickListener {
            PlatformUBTRecorder.onClickEvent("ringjun_position_click", "position", cardBean.position.toString(), "title", cardBean.text)
            // The type check ignores case, so "content" matches as well.
            if (cardBean.type.equals("CONTENT", true)) {
                MessageSender.sendTextMessage(cardBean.content, toChatUserId)
                MartianEvent.post(EventRefreshChat())
            } else {
                // With a null linkUrl a tap does nothing beyond the click event.
                cardBean.linkUrl?.let {
                    if (it.startsWith("/common/homepage")) {
                        // Homepage routes are opened from the current top activity with Android's
                        // clear-top and single-top flags. Other routes are opened with no flags.
                        RingRouter.instance().build(it).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(
                                AppListenerHelper.getTopActivity())
                    } else {
                        RingRouter.instance().build(it).navigate()
                    }
                }
            }
        }
    }
}
