/*
 * Reports bubble-page analytics events through RingAnalyticsV2. Each method builds a property map
 * and sends it with an event type, "clk" or "exp", and a fixed event id. Methods that carry a
 * target user id differ in how they handle it. The avatar method sends the event even for a null
 * id. The poke, snackbar and detail-exposure methods send nothing for a blank id, and only the
 * exposure method encodes the id before sending.
 */
package cn.syvefen.android.component.bubble.ubt

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.utils.ext.replaceIfNull
import kotlin.jvm.JvmStatic

object BubbleUbt {

    // 泡泡页
    const val PAGE_BUBBLE_PAOPAO = "ChatList_PaoPao"
    // 泡泡页自定义抽屉
    const val PAGE_BUBBLE_PAOPAO_DEFINED = "ChatListPaoPao_Defined"


    /**
     * 泡泡点击
     */
    @JvmStatic
    fun trackClickChatMailList_PaoPaoClk() {
        // The map stays empty, so the event carries only its type and id.
        val properties = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatMailList_PaoPaoClk",
            properties
        )
    }

    /**
     * 头像点击
     */
    fun trackClickChatListPaoPao_AvatarClk(tuid: String?) {
        val properties = HashMap<String, Any?>()
        // A null tuid is run through replaceIfNull and the event still goes out, unlike the poke
        // and snackbar methods.
        properties["Tuid"] = tuid.replaceIfNull()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatListPaoPao_AvatarClk",
            properties
        )
    }

    /**
     * 点我展示气泡点击
     */
    fun trackClickChatListPaoPao_IShowClk() {
        val properties = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatListPaoPao_IShowClk",
            properties
        )
    }

    /**
     * 发布气泡点击
     */
    fun trackClickChatListPaoPao_IssueClk(
        status: String?, mood: String?,
        skin: String?, content: String?
    ) {
        val properties = HashMap<String, Any?>()
        // All four values pass through replaceIfNull, so the event is sent even when every
        // argument is null.
        properties["Status"] = status.replaceIfNull()
        properties["Mood"] = mood.replaceIfNull()
        properties["Skin"] = skin.replaceIfNull()
        properties["Content"] = content.replaceIfNull()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatListPaoPao_IssueClk",
            properties
        )
    }

    /**
     * 列表点击
     */
    fun trackClickChatListPaoPao_ListClk() {
        val properties = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatListPaoPao_ListClk",
            properties
        )
    }

    /**
     * 戳它点击
     * PokeAway
     */
    fun trackClickChatListPaoPao_PokeAway(tuid: String?) {
        // A null, empty or whitespace-only tuid sends no event.
        if (tuid.isNullOrBlank()) {
            return
        }
        val properties = HashMap<String, Any?>()
        properties["Tuid"] = tuid
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatListPaoPao_PokeAway", properties)
    }

    /**
     * SnackBar点击
     */
    fun trackClickChatListPaoPao_SnackBarClk(tuid: String?) {
        // Same early exit for blank ids as the poke event.
        if (tuid.isNullOrBlank()) {
            return
        }
        val properties = HashMap<String, Any?>()
        properties["Tuid"] = tuid
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatListPaoPao_SnackBarClk",
            properties
        )
    }

    /**
     * 聊天详情戳泡泡曝光
     */
    fun trackExpoChatDetail_PokeBubblesExp(tuid: String?) {
        if (tuid.isNullOrBlank()) {
            return
        }
        val properties = HashMap<String, Any?>()
        // The key is "tUid", not "Tuid", and the value is encoded by DataCenter.genUserIdEcpt
        // rather than sent raw.
        properties["tUid"] = DataCenter.genUserIdEcpt(tuid)
        // Uses the overload that also takes the page id "ChatDetail_Main" and a second map, passed
        // here empty.
        RingAnalyticsV2.getInstance()
            .onEvent(
                "exp",
                "ChatDetail_PokeBubblesExp",
                "ChatDetail_Main",
                properties,
                HashMap()
            )
    }

    /**
     * 泡泡曝光
     */
    fun trackExpoChatMailList_PaoPaoExp() {
        // An exposure event with no properties.
        val properties = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "ChatMailList_PaoPaoExp",
            properties
        )
    }
}
