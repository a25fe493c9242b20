/*
 * Resets the app's per-user state when the signed-in account changes to newMine, then logs the IM
 * connection back in as that user. The local steps run in a fixed order: they clear unread counts,
 * the user cache, account data, the guide counter, floating windows and music, and they save the
 * previous phone and area. IM login, the switch notification and the experiment resync all run
 * inside the logout success callback, so they happen only after logout reports success.
 */
package cn.syvefen.android.component.login.bindphone

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushDbHelper
import cn.syvefen.android.client.component.middle.platform.business.LoginObservable
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.getStringWithUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.square.compoentservice.LoveBellingService
import cn.syvefen.android.square.utils.SPUtils
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.LoginListener
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.listener.ResyncListener
import cn.syvefen.lib.utils.util.MateUserCache

class BindPhoneHelper {

    /**
     * The callback, if given, receives 1 only after Exp.resync completes; no other value is ever
     * passed.
     */
    fun handleUserSwitchSuccess(newMine: Mine, callback: ((Int) -> Unit)? = null) {
        // 删除切换用户之前未读消息数
        AccountPushDbHelper().deleteSubUserUnReadMsg(newMine.userIdEcpt)
        // 清空用户缓存
        MateUserCache.instance.clear()
        // 更新账号信息及埋点
        DataCenter.restWhenUserSwitch(newMine)
        updateSDKUid(newMine)
        // 清空弹窗控制
        GuideHelper.dialogGuideCount = 0
        // 关闭悬浮框
        LevitateWindow.globalClose(LevitateWindow.instance(), LevitateWindow.instance2())
        // 清空音乐播放器数据
        RingRouter.instance().service(LoveBellingService::class.java)!!.stopMusic()
        // 本地存储上一次切换账号信息
        SPUtils.put("prePhone", getStringWithUser("phone"))
        // These values are read after DataCenter.restWhenUserSwitch has already run above.
        SPUtils.put("preArea", getStringWithUser("area"))

        // IM退出登录，重新Login
        ImManager.getInstance().logout(object : LoginListener {
            override fun onSuccess() {
                // The user id and the token are both derived from newMine.userIdEcpt through
                // DataCenter.
                ImManager.getInstance().login(
                    DataCenter.genUserIdFromEcpt(newMine.userIdEcpt),
                    DeviceUtils.getNewDeviceId(),
                    DataCenter.getToken(newMine.userIdEcpt))
                // Listeners are notified right after the login call is issued, not when it
                // finishes, because login is given no listener here.
                LoginObservable.notifySwitchUserListener()
                Exp.resync(object : ResyncListener {
                    override fun complete(exists: Boolean) {
                        // The exists flag from the resync is not used.
                        callback?.invoke(1)
                    }
                })
            }

            // Progress and logout failure are not handled, so on error the IM login, the
            // notification and the callback do not happen.
            override fun onDoing() {
            }

            override fun onError(i: Int, s: String?) {
            }
        })
    }

    private fun updateSDKUid(mineUser: Mine?) {
    }
}
