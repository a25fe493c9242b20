/*
 * Room block that reacts to two lottery messages and ignores all others through canReceiveMessage.
 * An entrance message stores its OperationModel, reads its play count, jump URL and id, preloads
 * that URL through CommonAssistant and logs an exposure analytics event. A floating-icon message
 * only stores its model. onDestroy drops the stored models and the URL.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.view.ViewGroup
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.CommonAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

class LotteryBlock constructor(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    private var mBottomSceneModel: OperationModel? = null
    private var mFloatSceneModel: OperationModel? = null
    /**
     * Strategy id of the current entrance, sent as reach_strategy_id; a null id is reported as 0.
     */
    private var mReachStrategyId: Int? = 0
    private var mJumpUrl: String? = ""
    private var mPlayCount = 0

    /**
     * Sends an analytics event tagged with room id and room type, with the strategy id in a
     * separate extra map; room_type falls back to "7" when the room has no classify code.
     */
    private fun doDataEvent(appEvent: String, groupChatEvent: String, strategyId: Int) {
        val params = mutableMapOf<String, Any>()
        params["room_id"] = getRoomId(blockContainer)
        params["room_type"] = getJoinRoomBean(blockContainer).chatRoomModel?.classifyCode?.toString() ?: "7"
        RingAnalyticsV2.getInstance().onEvent(appEvent, groupChatEvent, "GroupChat_RoomDetail", params, mapOf("reach_strategy_id" to strategyId))
    }

    /**
     * Returns true only when the chat room's createFrom equals 4; a missing driver returns false,
     * and a null room or createFrom counts as 0.
     */
    private fun isMelancholyRoom(): Boolean {
        val driver = getRingHouseDriver(blockContainer.dataBus) ?: return false
        val chatRoom = getChatRoomModel(driver)
        return (chatRoom?.createFrom?: 0) == 4
    }

    override fun initView(container: ViewGroup) {
        super.initView(container)
    }

    override fun onDestroy() {
        super.onDestroy()
        mJumpUrl = null
        mBottomSceneModel = null
        mFloatSceneModel = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, any: Any?) {
        when(msgType) {
            BlockMessage.MSG_LOAD_LOTTERY_ENTRANCE -> {
                // A null payload or one that is not an OperationModel ends handling without
                // changing any state.
                val sceneModel = any as? OperationModel ?: return
                mBottomSceneModel = sceneModel
                showLotteryEntrance()
            }
            BlockMessage.MSG_LOAD_LOTTERY_FLOATING_ICON -> {
                val sceneModel = any as? OperationModel ?: return
                mFloatSceneModel = sceneModel
            }
            else -> {}
        }
    }

    private fun showLotteryEntrance() {
        mBottomSceneModel?.let {
            // A null playCount is stored as 0.
            mPlayCount = it.playCount ?: 0
            mJumpUrl = it.jumpUrl
            // Preloading happens before the exposure event and is skipped when no CommonAssistant
            // is returned.
            AssistantManager.get(CommonAssistant::class.java)?.preLoadLotteryUrl(getRingHouseDriver(blockContainer.dataBus), mJumpUrl)
            mReachStrategyId = it.id
            doDataEvent("exp", "GroupChatDetail_ExposeActivityIcon", mReachStrategyId?:0)
        }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_LOAD_LOTTERY_ENTRANCE || msgType == BlockMessage.MSG_LOAD_LOTTERY_FLOATING_ICON
    }

    companion object {
        const val TAG = "LotteryBlock"
    }
}
