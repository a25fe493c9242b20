/*
 * Declares the chat component service that other modules call to build conversation-screen
 * intents, query mask-chat state, and send online-state, link-share, gift and face-image messages.
 * Every method declared here is abstract, so each implementation must supply all of them.
 */
package cn.melvono.lib.ring_interface.chat

import android.content.Context
import android.content.Intent
import cn.quarolor.android.component.IComponentService

interface IChatH5Service : IComponentService {
    fun getConversationActivityIntent(context: Context): Intent
    fun getConversationActivityIntent(context: Context, userEcptId: String): Intent
    fun getConversationActivityClassName(): String
    fun setVoiceManagerState(link: String?)

    /**
     * @param userEcptId
     * @return 是否在面具聊天中
     */
    fun isInMaskChat(userEcptId: String?): Boolean

    /**
     * @param context
     * @return 是否为面具聊天页面
     */
    @Deprecated("废弃")
    fun isMaskChat(context: Context): Boolean


    /** 判断面具聊天的悬浮窗口是否在显示 */
    fun isInMaskChatFloatShow(): Boolean

    fun sendOnlineState(state: Int, isRealtime: Int, userEcptId: String)

    /**
     * Takes nine parameters, eight of them nullable strings of the same type, so Kotlin callers
     * should use named arguments; the compiler cannot catch swapped values.
     */
    fun sendLinkShareMessage(link: String?, coverImg: String?, id: String?, linkSource: String?, title: String?, content: String?, logoImg: String?, logoName: String?, linkType: Int)

    fun sendGiftHeartfeltMessageByWeb(giveUrl: String?, giveId: String?)

    fun sendGiveKneadFaceImageMsg(url: String?, productUrl: String?, productId: String?, title: String?)

}
