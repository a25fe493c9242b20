/*
 * Switches the signed-in account once no ongoing activity blocks it. switchUser checks the target
 * Mine and runs the conflict handlers and a new TokenHandler through doIntercept. If they pass, it
 * switches the account in the database, and handleUserSwitchSuccess resets per-user state, logs
 * out of IM and logs back in as the new account. Callers get results through the callback: 1
 * switched, 2 account not in the database, 3 token invalid. The conflict handlers are shared for
 * the helper's lifetime, while tokenHandler is replaced on every call.
 */
package cn.syvefen.android.component.home.user.account

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.business.LoginObservable
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushDbHelper
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.user.account.handler.ChatRoomConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MaskChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MusicConflictHandler
import cn.syvefen.android.component.home.user.account.handler.TokenHandler
import cn.syvefen.android.component.home.user.account.handler.VideoChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.VoiceChatConflictHandler
import cn.syvefen.android.square.compoentservice.LoveBellingService
import cn.syvefen.android.square.utils.SPUtils
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.LoginListener
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.listener.ResyncListener
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.doIntercept
import cn.syvefen.lib.utils.util.MateUserCache
import cn.syvefen.lib.widget.toast.MateToast

class AccountSwitchHelper {

    /**
     * Rebuilt on each switchUser call because it holds the target account and the dialog callback
     * for that attempt.
     */
    private var tokenHandler: TokenHandler? = null

    /**
     * Handed to TokenHandler as back; both methods receive the target account and its database
     * index, and either may be null.
     */
    interface TokenInvalidateDialogCallBack {
        fun confirmClick(clickMine: Mine?, clickMineIndexInDb: Int?)
        fun cancelClick(clickMine: Mine?, clickMineIndexInDb: Int?)
    }

    /**
     * Each conflict handler is created on first use with the prompt text it carries, then reused
     * for later switches.
     */
    private val chatRoomConflictHandler: ChatRoomConflictHandler by lazy {
        ChatRoomConflictHandler("切换账号后，你将退出当前的群聊派对")
    }

    private val groupVoiceChatConflictHandler: VoiceChatConflictHandler by lazy {
        VoiceChatConflictHandler("切换账号后，你将退出当前正在进行的语音通话")
    }

    private val videoConflictHandler: VideoChatConflictHandler by lazy {
        VideoChatConflictHandler("切换账号后，你将退出当前正在进行的视频通话")
    }

    private val maskChatConflictHandler: MaskChatConflictHandler by lazy {
        MaskChatConflictHandler("切换账号后，你将退出当前正在进行的蒙面聊天")
    }

    private val musicConflictHandler: MusicConflictHandler by lazy {
        MusicConflictHandler()
    }

    /**
     * The order matters: per-user caches, counters, floating windows and music are reset before
     * the IM session changes. The callback gets 1 only once IM logout succeeds and the experiment
     * resync completes; other logout outcomes invoke nothing.
     */
    internal fun handleUserSwitchSuccess(mine: Mine, callback: ((result: Int?) -> Unit)? = null){
        AccountPushDbHelper().deleteSubUserUnReadMsg(mine.userIdEcpt)
        MateUserCache.instance.clear()
        DataCenter.restWhenUserSwitch(mine)
        updateSDKUid(mine)
        GuideHelper.dialogGuideCount = 0
        //切换账号时悬浮窗关闭
        LevitateWindow.globalClose(
            LevitateWindow.instance(),
            LevitateWindow.instance2()
        )
        (RingRouter.instance()
            .service(LoveBellingService::class.java) as LoveBellingService).stopMusic()
        // Copies the user-scoped phone and area into the plain prePhone and preArea keys.
        SPUtils.put("prePhone", SKVExt.getStringWithUser("phone"))
        SPUtils.put("preArea", SKVExt.getStringWithUser("area"))
        ImManager.getInstance().logout(
            object : LoginListener {
                override fun onDoing() {

                }

                override fun onSuccess() {
                    // Logs into IM with the id derived from the target's encrypted id, a new
                    // device id and its stored token.
                    val userId = DataCenter.genUserIdFromEcpt(mine.userIdEcpt)
                    val deviceId = DeviceUtils.getNewDeviceId()
                    val token = DataCenter.getToken(mine.userIdEcpt)
                    ImManager.getInstance().login(userId, deviceId, token)
                    LoginObservable.notifySwitchUserListener()
                    // 同步一下账号的ABTest
                    Exp.resync(object : ResyncListener {
                        override fun complete(tt: Boolean) {
                            // The toast is posted 20 ms later on the main thread, while the
                            // callback runs at once whatever tt is.
                            Handler(Looper.getMainLooper()).postDelayed({
                                MateToast.showToast("已切换至账号" + DataCenter.getUser().signature)
                            }, 20)
                            callback?.invoke(1)
                        }
                    })
                }

                override fun onError(i: Int, s: String?) {

                }
            })
    }

    /**
     * A null Mine or empty userIdEcpt shows a toast and returns without invoking the callback.
     */
    fun switchUser(mine: Mine?, callback: ((result: Int?) -> Unit)? = null, back: TokenInvalidateDialogCallBack? = null) {
        if (null == mine || TextUtils.isEmpty(mine.userIdEcpt)) {
            MateToast.showToast("账号切换失败，请检查当前账户是否合法")
            return
        }

        tokenHandler = TokenHandler(mine, back)

        // Interceptors are listed with music first and the token check last, so the token step
        // follows the conflict checks.
        doIntercept(arrayOf<Interceptor>(
            musicConflictHandler,
            chatRoomConflictHandler,
            groupVoiceChatConflictHandler,
            videoConflictHandler,
            maskChatConflictHandler,
            tokenHandler!!
        )) {
            if (it.isSuccess) {
                // Result 1 completes the switch and 2 means the account is absent; any other value
                // invokes no callback.
                when (AccountDbHelper.switchUserInDb(mine)) {
                    1 -> {
                        handleUserSwitchSuccess(mine,callback)
                    }
                    2 -> {
                        callback?.invoke(2)
                        MateToast.showDebugToast("账号不存在,账号切换失败")
                    }
                }
            } else if (!it.isSuccess) {
                when (it.result) {
                    // An invalid token is cleared for that account and reported as 3; other
                    // failure codes invoke nothing.
                    TokenHandler.INVALID_TOKEN_CODE -> {
                        DataCenter.putToken(mine.userIdEcpt, "")
                        callback?.invoke(3)
                    }
                }
            }
        }
    }

    /**
     * Body is empty; it receives the new account from handleUserSwitchSuccess.
     */
    private fun updateSDKUid(mine: Mine){
        //目前为空实现
    }

}
