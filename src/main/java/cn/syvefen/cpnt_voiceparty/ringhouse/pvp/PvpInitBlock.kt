/*
 * Routes PVP messages to a PvpView obtained through the play mode manager, doing all view work on
 * the UI thread. The block holds one view reference: PVP_OPEN or a first PVP_REFRESH loads it,
 * while PVP_CLOSE or a refresh with a play type other than "6" removes the mode view and clears
 * the reference. Seat, mic, sound and card messages only forward to the current view, so they do
 * nothing while none is loaded. Card updates read the latest PvpInfo from the pvp slice to choose
 * between hiding the card picker and refreshing a card.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.bean.PkCardInfo
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PvpProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

/**
 * 互动卡牌游戏Block
 */
class PvpInitBlock(blockContainer: Container) : RingHouseBlock(blockContainer) {
    companion object {
        private const val TAG = "PvpInitBlock"
    }
    /**
     * Kept as a field so handlers can reach dataBus and the play mode manager.
     */
    private val blockContainer = blockContainer

    /**
     * Null until a view is loaded; every use goes through ?. so messages before PVP_OPEN or after
     * PVP_CLOSE are dropped.
     */
    private var pvpView: PvpView? = null
    /**
     * Accepts exactly these eight types; the else branch below covers every other value for the
     * when.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.PVP_CLOSE
                || msgType == BlockMessage.PVP_OPEN
                || msgType == BlockMessage.PVP_REFRESH
                || msgType == BlockMessage.MSG_SOUND_LEVEL_CHANGE
                || msgType == BlockMessage.MSG_UPDATE_USER_SEAT_STATE
                || msgType == BlockMessage.MSG_UPDATE_USER_MIC_STATE
                || msgType == BlockMessage.PVP_CHOOSE_PK_CARD
                || msgType == BlockMessage.PVP_REFRESH_PK_CARD
    }

    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            BlockMessage.PVP_OPEN -> runOnUIThread {
                // loadModeView returns the PVP mode proxy, whose pvpView is cached for later
                // messages.
                val playModeProxy:PvpProxy? = blockContainer.getPlayModeManager()?.loadModeView(PlayMode.PVP)
                pvpView = playModeProxy?.pvpView
                pvpView?.openPvp(blockContainer.dataBus)
                showRule()
            }
            BlockMessage.PVP_CLOSE -> runOnUIThread {
                pvpView?.closePvp()
                blockContainer.getPlayModeManager()?.removeModeView(PlayMode.PVP)
                pvpView = null
            }
            BlockMessage.PVP_REFRESH -> {
                // A payload that is not PvpInfo becomes null, and renderUI still runs with it.
                val pvpInfo = o as? PvpInfo
                runOnUIThread {
                    // Any play type other than "6", including a null model, tears the view down
                    // instead of rendering.
                    val playType = blockContainer.dataBus?.getRingHouseDriver()?.getChatRoomModel()?.playType?.toString()
                    if (playType != "6") {
                        pvpView?.closePvp()
                        blockContainer.getPlayModeManager()?.removeModeView(PlayMode.PVP)
                        pvpView = null
                        return@runOnUIThread
                    }
                    // Loads the view lazily when a refresh arrives without a prior PVP_OPEN.
                    if(pvpView == null){
                        pvpView = blockContainer.getPlayModeManager()?.loadModeView<PvpProxy>(PlayMode.PVP)?.pvpView
                    }
                    pvpView?.init(blockContainer.dataBus)
                    pvpView?.renderUI(pvpInfo)
                    showRule()
                }
            }
            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> runOnUIThread {
                pvpView?.refreshMicWaveState()
            }
            BlockMessage.MSG_UPDATE_USER_SEAT_STATE -> {
                // A null payload returns before anything is posted to the UI thread.
                val user = o as RoomUser? ?: return
                runOnUIThread {
                    pvpView?.refreshSeatState(user)
                }
            }
            BlockMessage.MSG_UPDATE_USER_MIC_STATE -> {
                val user = o as RoomUser? ?: return
                runOnUIThread {
                    pvpView?.refreshMicState(user)
                }
            }
            BlockMessage.PVP_CHOOSE_PK_CARD -> {
                val pvpInfo = o as? PvpInfo
                if(pvpInfo != null){
                    runOnUIThread {
                        pvpView?.showPkCardView(pvpInfo)
                        pvpView?.updateStageButton(10, pvpInfo)
                    }
                }
            }
            BlockMessage.PVP_REFRESH_PK_CARD -> {
                val cardInfo = o as? PkCardInfo
                if(cardInfo != null){
                    runOnUIThread {
                        // Read from the slice on the UI thread, not from the message, so it
                        // reflects slice state when the task runs.
                        val pvpInfo = blockContainer.dataBus?.getRingHouseDriver()?.getSlice(SliceManager.PVP_SLICE)?.pvpInfo
                        val mySeatInfo = PvpHelper.findMyPKInfo(pvpInfo)
                        vpLogI(this, TAG, "卡片更新：seatNo = ${cardInfo.seatNo},status = ${cardInfo.status},mySeatInfo = $mySeatInfo")
                        // With my seatNo 3, a card for seatNo 3 with status 1 hides the picker; a
                        // card for seatNo 2, another status or no seat of mine refreshes that
                        // card.
                        if(mySeatInfo != null && mySeatInfo.seatNo == cardInfo.seatNo && cardInfo.status == 1){
                            //出牌后，隐藏掉卡牌选择的弹窗
                            pvpView?.hidePkCardView()
                        } else {
                            pvpView?.refreshPkCard(cardInfo)
                        }
                        // Runs after both branches so seat entries follow every card change.
                        pvpView?.refreshSeatInfoByPkCardInfo(pvpInfo, cardInfo)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 玩法规则
     */
    private fun showRule() {
    }
}
