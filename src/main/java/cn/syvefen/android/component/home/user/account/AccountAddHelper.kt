/*
 * Before opening the sub-account login screen, the code checks for ongoing activities that would
 * conflict with adding an account: chat room, voice call, video call, masked chat and music. Each
 * check is a lazily built handler that carries its own exit prompt. The handlers are passed
 * together to doIntercept, and navigation depends only on the result it returns.
 */
package cn.syvefen.android.component.home.user.account

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.home.user.account.handler.ChatRoomConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MaskChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MusicConflictHandler
import cn.syvefen.android.component.home.user.account.handler.VideoChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.VoiceChatConflictHandler
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.doIntercept

class AccountAddHelper {

    /**
     * 聊天室拦截处理
     */
    private val chatRoomConflictHandler by lazy { ChatRoomConflictHandler("添加账号，你将退出当前正在进行的群聊派对") }

    /**
     * 语音通话拦截处理
     */
    private val groupVoiceChatConflictHandler by lazy { VoiceChatConflictHandler("添加账号，你将退出当前正在进行的语音通话") }

    /**
     * 视频语聊拦截处理
     */
    private val videoConflictHandler by lazy { VideoChatConflictHandler("添加账号，你将退出当前正在进行的视频通话") }

    /**
     * 蒙面语聊拦截处理
     */
    private val maskChatConflictHandler by lazy { MaskChatConflictHandler("添加账号，你将退出当前正在进行的蒙面聊天") }

    /**
     * 音乐拦截处理
     */
    private val musicConflictHandler by lazy { MusicConflictHandler() }

    /**
     * 跳转添加子账号界面
     */
    fun jumpToSubUserActivity() {
        // The handlers are passed in this fixed order. Because they are lazy, each one is created
        // on the first call and then reused on later calls.
        doIntercept(
            arrayOf<Interceptor>(
                chatRoomConflictHandler,
                groupVoiceChatConflictHandler,
                videoConflictHandler,
                maskChatConflictHandler,
                musicConflictHandler
            )
        ) {
            // If the result is not a success, nothing happens and the user stays on the current
            // screen.
            if(it.isSuccess) {
                RingRouter.instance().build("/account/subUserLogin").navigate()
            }
        }
    }

}
