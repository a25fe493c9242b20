/*
 * Runs the turtle-soup play mode of a room. loadTurtleSoupInfo fetches a SoupResult, stores it in
 * soupResult and hands it to the view. It then updates the shared RoomInfo through
 * changeTurtleSoupState and shows or hides the mode view through checkTurtleSoupState. The view
 * reports taps through callback, which is attached only by initTurtleSoupView; those taps open
 * dialogs or start requests that are passed to register. onCloseTurtleSoup and onEndTurtleSoupGame
 * reset the view and the scene type from outside, and uninstall detaches the view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.chatroom.HouseConstants
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.SoupInfo
import cn.syvefen.cpnt_voiceparty.bean.SoupResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.fragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.TurtleRingProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleSoupBaseDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleSoupDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleSoupFinishDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleSoupView
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomMode
import cn.syvefen.lib.executors.LightExecutor

import com.talnodor.rxretrofit.HttpSubscriber

class TurtleSoupPlugin (
    val dataBus: DataBus,
    private val rootView: ViewGroup,
    private val container: Container,
    val parentBlock: RingHouseBlock
): HotPlugin() {
    /** 海龟汤信息信息 */
    var soupResult: SoupResult? = null

    /** 海龟汤主面板 */
    private var turtleSoupView: TurtleSoupView? = null

    /** 是否为房主 */
    var isOwner = false

    /**
     * Ownership is read once, at construction; later changes show up only if isOwner is
     * reassigned.
     */
    init {
        // 判断自己是否是房主
        this.isOwner = container.getMyInfoInRoom().isOwner
    }

    /**
     * Only initTurtleSoupView gives this callback to the view; a view loaded through
     * bindTurtleSoupViewState does not get it here.
     */
    private val callback = object : TurtleSoupView.ITurtleSoupCallback {
        override fun onFinishTurtleSoup(gameId: Long) {
            // When canEnd is true a confirmation dialog is shown first; when it is false or
            // soupResult is null, the end request is sent at once.
            if (soupResult?.canEnd == true) {
                // 需要二次弹框确定
                val attributeConfig = RingThemeDialog.AttributeConfig()
                attributeConfig.title = "是否确认结束本轮游戏？"
                attributeConfig.onlyShowTitle = true
                attributeConfig.cancelText = "我再想想"
                attributeConfig.confirmText = "确认结束"
                attributeConfig.dismissWhenCancel = true
                attributeConfig.dismissWhenConfirm = true
                // The end request is sent only on confirm; cancel just dismisses the dialog.
                attributeConfig.confirmListener = {
                    requestEndTurtleSoupGame(gameId)
                }
                RingThemeDialog.build(attributeConfig).showDialog(parentBlock.fragmentManager)
            } else {
                // 直接结束
                requestEndTurtleSoupGame(gameId)
            }
        }

        override fun openReportDialog() {
            // The report page receives the room id, the owner's encrypted user id, a fixed source
            // value and soupResult.reportInfo, which is null when no soup info has been loaded.
            ChatRoomRouter.openH5(H5Helper.buildUrl(Const.H5URL.REPORT_H5, mapOf(
                "roomId" to container.getRoomId(),
                "targetUserIdEcpt" to DataCenter.genUserIdEcpt(container.getRoomOwner().owner.userId),
                "source" to "602",
                "content" to soupResult?.reportInfo
            )))
        }

        override fun openClueDialog(info: SoupInfo?) {
            if (info == null) return
            // The red point is cleared before the request, so it stays cleared even if the request
            // fails.
            turtleSoupView?.showClueRedPoint(false)
            // Missing ids fall back to "" and 0, and the type is always 1. For example, with
            // soupResult null the request is clueList(roomId, 0, 0, 1).
            getClueList(dataBus.getRingHouseDriver()?.getRoomId() ?: "", soupResult?.gameId ?: 0, soupResult?.soupInfo?.soupId ?: 0,1)
        }

        override fun openTurtleSoupDialog() {
            if (!isOwner) {
                return
            }
            TurtleSoupDialog.newInstance(dataBus).show(parentBlock.fragmentManager, "TurtleSoupDialog")
        }

        override fun openTurtleSoupBaseDialog() {
            if (!this@TurtleSoupPlugin.isOwner) return
            // A missing soup base is shown as empty text.
            TurtleSoupBaseDialog.createFragment(soupResult?.soupInfo?.soupBase ?: "").show(parentBlock.fragmentManager)
        }

        fun getClueList(roomId: String?, gameId: Long, soupId: Long, type: Int) {
            register(RingHouseApi.clueList(roomId, gameId, soupId, type).subscribeWith(ClueListSubscriber(this@TurtleSoupPlugin, roomId, gameId, soupId, type)))
        }
    }

    private fun changeTurtleSoupState(isTurtleSoupOpen: Boolean) {
        // Does nothing when no RoomInfo is provided.
        val roomInfo = container.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO) ?: return
        roomInfo.curGameId = if (isTurtleSoupOpen) "400001" else ""
        roomInfo.curModeOpen = isTurtleSoupOpen
        // When soupResult is null, Kotlin's toString on null stores the text "null" here.
        roomInfo.curGameStartId = soupResult?.gameId.toString()
        roomInfo.roomMode = if (isTurtleSoupOpen) RoomMode.NATIVE_GAME else RoomMode.NORMAL

        // 状态为 2 且显示提问按钮时才算已开始
        val showAskStart = if (soupResult?.status == 2) soupResult?.soupInfo?.showAskButton ?: false else false
        roomInfo.curModeStart = showAskStart
    }

    /**
     * 检查海龟汤状态
     */
    private fun checkTurtleSoupState(soupResult: SoupResult) {
        // Any status other than 0, 1 or 2 leaves the view unchanged.
        when (soupResult.status) {
            0 -> {
                bindTurtleSoupViewState(false)
            }
            1 -> {
                bindTurtleSoupViewState(true)
            }
            2 -> {
                bindTurtleSoupViewState(true)
                turtleSoupView?.updateTurtleSoupState(true, isOwner)
                turtleSoupView?.bindTurtleSoupView()
            }
        }
    }

    /**
     * 结束本轮游戏
     */
    fun requestEndTurtleSoupGame(gameId: Long) {
        // A missing room id is sent as "". A null result is ignored, and a result whose result
        // flag is false shows failedDesc.
        register(RingHouseApi.endTurtleSoupGame(dataBus.getRingHouseDriver()?.getRoomId() ?: "", gameId)
            .subscribeWith(object : HttpSubscriber<OperationResult>() {
                override fun error(code: Int, message: String?) {
                    toast(message ?: "")
                    SLogApi.e("${HouseConstants}_Turtle_Soup", "requestEndTurtleSoupGame error, roomId = ${dataBus.getRingHouseDriver()?.getRoomId()} code = $code message = $message")
                }

                override fun success(result: OperationResult?) {
                    result ?: return
                    if (!result.result) {
                        toast(result.failedDesc)
                    }
                }
            }))
    }

    /**
     * 中文： 点击游戏结束按钮
     *
     * 描述：点击游戏结束按钮TrackName：clk_GroupChatDetail_GamesEnd
     */
    private fun trackClickGroupChatDetail_GamesEnd() {
        val arrayMap = HashMap<String, Any>()
        // Uses the same fixed game id that changeTurtleSoupState writes into RoomInfo.
        arrayMap["game_id"] = "400001"
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_GamesEnd",
            arrayMap
        )
    }

    /**
     * 绑定海龟汤状态
     */
    fun bindFinishState() {
        turtleSoupView?.bindFinishState(true)
    }

    /**
     * 绑定海龟汤状态
     */
    fun bindTurtleSoupViewState(isShow: Boolean) {
        if (isShow) {
            // The loaded view is cast to TurtleRingProxy?, so a null manager or a null view leaves
            // turtleSoupView null. Hiding drops the reference, so later calls through
            // turtleSoupView do nothing.
            turtleSoupView = (container.getPlayModeManager()?.loadModeView(PlayMode.TurtleSoup) as TurtleRingProxy?)?.turtleSoupView
        } else {
            container.getPlayModeManager()?.removeModeView(PlayMode.TurtleSoup)
            turtleSoupView = null
        }
    }

    fun initTurtleSoupView() {
        // Unlike bindTurtleSoupViewState, this also attaches callback and binds the initial
        // content for the user's role. It must run before the view can report taps.
        turtleSoupView = (container.getPlayModeManager()?.loadModeView(PlayMode.TurtleSoup) as TurtleRingProxy?)?.turtleSoupView
        turtleSoupView?.callback = callback
        turtleSoupView?.bindInitContent(isOwner)
    }

    fun loadTurtleSoupInfo() {
        val roomId = dataBus.getRingHouseDriver()?.getRoomId() ?: ""
        register(RingHouseApi.loadTurtleSoupInfo(roomId).subscribeWith(object : HttpSubscriber<SoupResult>() {
                override fun error(code: Int, message: String?) {
                    toast(message ?: "")
                    SLogApi.e("${HouseConstants}_Turtle_Soup", "loadTurtleSoupInfo error, roomId = ${dataBus.getRingHouseDriver()?.getRoomId()} code = $code message = $message")
                }

                override fun success(soupResult: SoupResult?) {
                    // A null result is still stored and overwrites the earlier one, and the scene
                    // type is updated on every success.
                    this@TurtleSoupPlugin.soupResult = soupResult
                    turtleSoupView?.soupResult = this@TurtleSoupPlugin.soupResult
                    if(soupResult != null) {
                        // Status 0 counts as closed for RoomInfo; every other status counts as
                        // open.
                        changeTurtleSoupState(soupResult.status != 0)
                        checkTurtleSoupState(soupResult)
                    }
                    SALogKit.updateSceneType("海龟汤模式")
                }
            }))
    }

    fun onCloseTurtleSoup() {
        // soupResult is not cleared here, so curGameStartId still takes the last game id.
        changeTurtleSoupState(false)
        turtleSoupView?.soupResult = null
        // changeTurtleSoupState can leave curModeStart true when the stored status is 2 and the
        // ask button is shown, so it is forced to false here.
        container.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.curModeStart = false
        bindTurtleSoupViewState(false)
        turtleSoupView?.updateTurtleSoupState(false, isOwner)
        SALogKit.updateSceneType("聊天模式")
    }

    fun onEndTurtleSoupGame(result: Any?) {
        turtleSoupView?.updateTurtleSoupState(false, isOwner)
        // The clue list kept by the driver is cleared.
        dataBus.getRingHouseDriver()?.myClueList?.clear()
        trackClickGroupChatDetail_GamesEnd()
        SALogKit.updateSceneType("聊天模式")
        // 房主结束游戏时弹出结束弹窗
        val eventMap = result as? Map<String, Any?>?
        if (eventMap != null && (eventMap["source"] as String?) == "OWNER") {
            val finishDialog = TurtleSoupFinishDialog.createFragment(soupResult?.soupInfo?.soupText ?: "", soupResult?.soupInfo?.soupBase ?: "")
            finishDialog.callback = {
                if(isOwner) {
                    // When the finish dialog calls back, owners get the soup picker again,
                    // deferred through LightExecutor.ui with 200L.
                    LightExecutor.ui (200L) {
                        TurtleSoupDialog.newInstance(dataBus).show(parentBlock.fragmentManager, "TurtleSoupDialog")
                    }
                }
            }
            finishDialog.show(parentBlock.fragmentManager)
        }
    }

    override fun uninstall() {
        super.uninstall()
        // The callback is removed before release, so the view no longer calls into this plugin;
        // the stored result is dropped too.
        turtleSoupView?.callback = null
        turtleSoupView?.onRelease()
        soupResult = null
    }

    fun updateRedPointStatus() {
        // The red point is hidden for owners and shown for everyone else.
        turtleSoupView?.showClueRedPoint(!isOwner)
    }
}
