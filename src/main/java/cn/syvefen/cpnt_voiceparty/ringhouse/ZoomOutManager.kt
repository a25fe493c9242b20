/*
 * Manages the floating chat-room ball shown outside the room, and the confirmation flow for
 * leaving the room from it. showLevitate loads the ChatRoomLevitate provider from LevitateManager
 * instance 1101 and gives it the room info. Only when ChatRoomABTestUtil.isExitRoomRefactor holds,
 * it also installs a callback whose action-up handler picks one of three exit paths: an auction
 * warning dialog, an owner/non-owner confirm dialog, or an immediate exit. Each path that leaves
 * the room goes through exitRoomFromLevitate. The showLevitate flag is this object's own record,
 * so it can differ from the ball's real state, which isRealShowing queries directly.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import androidx.fragment.app.FragmentActivity

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.levitate.ChatRoomLevitate
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil

object ZoomOutManager {
    /**
     * Written only by setShowLevitate, whose parameter defaults to false, so a call that omits it
     * clears this flag.
     */
    var fromZoomIn: Boolean = false
        private set

    // 是否显示小球
    var showLevitate: Boolean = false
        private set

    var scene: String? = null
    var ext: String? = null

    private fun exitRoomFromLevitate() {
        // With no driver, both fields of ExitParamModel are null, yet exitRoom is still called.
        RingHouseManager.exitRoom(ExitParamModel(getRingHouseDriver(), getRingHouseDriver()?.let { getRoomId(it) }))
        getRingHouseDriver()?.clearData()
        showLevitate = false
    }

    /**
     * 离开房间
     */
    private fun showExitRoomConfirmDialog(result: ((isExitRoom: Boolean) -> Unit)?, levitate: ChatRoomLevitate) {
        val myInfo = getRingHouseDriver()?.getMyInfoInRoom()
        // A missing driver or missing seat info counts as not owner, which selects the non-owner
        // wording and the exit path.
        val isOwner = myInfo?.isOwner == true
        val actionTitle = if (isOwner) "是否返回房间？" else "是否退出派对？"
        val actionMessage = if (isOwner) "房主需返回房间内解散派对" else "当前在麦上，退出房间将自动下麦"
        val cancelBtnText = if (isOwner) "返回房间" else "退出房间"
        val confirmBtnText = if (isOwner) "暂不退出" else "再聊聊吧"
        RingDialog.build(RingDialog.AttributeConfig().apply {
            this.dialogType = RingDialogType.P12
            this.title = actionTitle
            this.content = actionMessage
            this.cancelText = cancelBtnText
            this.confirmText = confirmBtnText
            // The meaning of cancel depends on the role. For the owner it returns into the room
            // via levitate.enterRoom and reports false. For others it is the exit button: it
            // reports true, tracks (2, 1) and leaves.
            this.cancelListener = {
                if (isOwner) {
                    result?.invoke(false)
                    levitate.enterRoom()
                } else {
                    //不是房主
                    //退出当前房间
                    result?.invoke(true)
                    ChatRoomEventUtil.trackClickChatRoomExitPop(2, 1)
                    exitRoomFromLevitate()
                }
            }
            // Confirm keeps the user where they are: it reports false and tracks (2, 2).
            this.confirmListener = {
                result?.invoke(false)
                ChatRoomEventUtil.trackClickChatRoomExitPop(2, 2)
            }
        }).showDialog((AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager)
    }

    fun dismissLevitate() {
        vpLogI("ringHouse", "ZoomOutManager dismissLevitate,关闭小球")
        // Targets the same instance 1101 that showLevitate uses, so it removes that ball.
        LevitateManager.getInstance(1101).dismiss(ChatRoomLevitate::class.java)
        showLevitate = false
    }

    /**
     * 小球实际是否展示
     */
    fun isRealShowing(): Boolean = LevitateManager.getInstance(1101)
        .isShow(ChatRoomLevitate::class.java)

    /**
     * For example, setShowLevitate(true) leaves showLevitate true and fromZoomIn false.
     */
    fun setShowLevitate(show: Boolean, fromZoomIn: Boolean = false) {
        vpLogI("ringHouse", "ZoomOutManager setShowLevitate，设置小球状态 ：$show")
        showLevitate = show
        this.fromZoomIn = fromZoomIn
    }


    fun showLevitate(chatRoomInfo: ChatRoomInfo?, driver: RingHouseDriver?) {
        vpLogI("ringHouse", "ZoomOutManager showLevitate,显示小球，chatroomInfo = $chatRoomInfo")
        // The flag is set before show() runs, so it reads true even while the ball is still being
        // set up.
        showLevitate = true
        val levitateManager = LevitateManager.getInstance(1101)
        val chatRoomLevitate = levitateManager.loadLevitateProvider(ChatRoomLevitate::class.java)
        chatRoomLevitate.setChatRoomInfo(chatRoomInfo)
        if (ChatRoomABTestUtil.isExitRoomRefactor()) {
            // When the AB test is off, neither setHideDismiss nor the callback is applied here.
            chatRoomLevitate.setHideDismiss(false)//这里恢复
            chatRoomLevitate.setChatRoomLevitateCallback(
                object : ChatRoomLevitate.IChatRoomLevitateCallback {
                    override fun onAddTrackLevitate(isReport: Boolean) {
                        ChatRoomEventUtil.trackClickChatRoomMiniBall(isReport)
                    }

                    override fun onLevitateActionUp(result: ((isExitRoom: Boolean) -> Unit)?) {
                        // A null driver or any seat state other than 1 exits at once without a
                        // dialog and reports true.
                        if (driver != null && getMySeatState(driver) == 1) {//我在上麦中
                            if (CommonUtil.needShowAuctionWarning(driver)) {
                                //展示竞拍提醒弹窗
                                CommonUtil.showAuctionWarningDialog(
                                    driver, true, (AppListenerHelper.getTopActivity() as? FragmentActivity ?: return).supportFragmentManager,
                                    {
                                        //退出房间
                                        exitRoomFromLevitate()
                                        ChatRoomEventUtil.trackClickChatRoomExitPop(2, 1)
                                        // The exit runs before true is reported, so the caller
                                        // sees the result only after leaving.
                                        result?.invoke(true)
                                    },
                                    {
                                        //暂不退出
                                        result?.invoke(false)
                                    })
                            } else {
                                showExitRoomConfirmDialog(result, chatRoomLevitate)
                            }
                        } else {
                            exitRoomFromLevitate()
                            result?.invoke(true)
                        }
                    }
                })
        }
        // Runs whether or not the exit callback was installed.
        levitateManager.show()
    }
}
