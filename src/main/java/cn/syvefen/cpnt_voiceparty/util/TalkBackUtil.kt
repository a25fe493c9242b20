package cn.syvefen.cpnt_voiceparty.util

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftShowInfo

/**
 * Spoken announcements of the rooms for users of a screen reader (TalkBack). Nothing is sent while
 * no screen reader is on.
 */
object TalkBackUtil {

    /** Reads [text] out through the screen reader. */
    @JvmStatic
    fun talk(text: String?) {
        if (text.isNullOrBlank()) return
        val context = ChatRoomModule.getContext()
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (!manager.isEnabled || !manager.isTouchExplorationEnabled) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            className = TalkBackUtil::class.java.name
            packageName = context.packageName
            this.text.add(text)
        }
        manager.sendAccessibilityEvent(event)
    }

    /** Announces a gift: "<sender>送给<receiver><gift> x<count>". */
    @JvmStatic
    fun talkGift(giftShowInfo: GiftShowInfo?) {
        val gift = giftShowInfo?.xdGift ?: return
        val sender = giftShowInfo.sendInfo?.signature ?: ""
        val receiver = giftShowInfo.sendInfo?.receiverName
            ?: giftShowInfo.roomUserList?.mapNotNull { it.signature }?.joinToString("、")
            ?: ""
        val count = if (giftShowInfo.comboCount > 1) " x${giftShowInfo.comboCount}" else ""
        talk("${sender}送给${receiver}${gift.commodityName ?: ""}$count")
    }

    /** Announces the gift carried as JSON under "content" of a room message's extMap. */
    @JvmStatic
    fun talkGift(extMap: Map<String, String>?) {
        val content = extMap?.get("content") ?: return
        val giftShowInfo = try {
            Gson().fromJson(content, GiftShowInfo::class.java)
        } catch (e: Exception) {
            null
        }
        talkGift(giftShowInfo)
    }
}
