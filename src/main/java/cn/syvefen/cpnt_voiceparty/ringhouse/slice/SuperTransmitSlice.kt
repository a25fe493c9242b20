/*
 * Tracks the "super transmit" red packet state for a room from three IM message types: the
 * sender's transmit-count model, this room's red packet and a countdown list for packets in other
 * rooms. onReceivedIMMessage parses each message's extMap with Gson and stores the result. The red
 * packet and the countdown list are each stamped with SystemClock.elapsedRealtime when they
 * arrive. The remaining-time getters subtract the whole seconds elapsed since that stamp. A new
 * packet resets the open, auto-show and red-dot flags, and the setters only change them for the
 * packet whose redId is current.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.slice

import android.os.SystemClock
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RedPacketModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.SuperTransmitPersonTimesModel
import cn.syvefen.cpnt_voiceparty.ringhouse.top.SuperTransmitBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

/**
 * 超级传播功能业务slice
 */
class SuperTransmitSlice(
    val ringHouseDriver: RingHouseDriver
) : BaseSlice(ringHouseDriver) {

    companion object {
        private const val TAG = "SuperTransmitSlice"
        /**
         * canReceivedIMMessage answers true only for types in this set, so the same three codes
         * must also be handled in onReceivedIMMessage.
         */
        private val filterMsgTypes = mutableSetOf<Int>()

        init {
            //超级传播次数更新
            filterMsgTypes.add(417)
            //超级传播红包生成
            filterMsgTypes.add(418)
            //其他房间红包倒计时列表
            filterMsgTypes.add(419)
        }
    }

    /**
     * Set back to false by every new current-room packet; nothing in this class sets it to true.
     */
    var curRedDotRemoved = false
    internal var personTimesModel: SuperTransmitPersonTimesModel? = null

    //当前房间红包信息数据
    internal var currentRoomRedPacketModel: RedPacketModel? = null
    /**
     * Base for currentSubTime, so countdowns shrink with time since the packet was received, not
     * with wall-clock time.
     */
    private var currentRoomRedPacketModelCreateTime = 0L

    /**
     * 是否自动唤起弹窗
     */
    internal var redPacketDialogHasAutoShow = false

    /**
     * 是否打开了红包
     */
    internal var redPacketHasOpen = false

    //当前红包的倒计时
    val countDownTime: Int
        get() = (currentRoomRedPacketModel?.countDown ?: 0) - currentSubTime()

    //当前红包的超时时间
    val currentExpireTime: Int
        get() = (currentRoomRedPacketModel?.redEnd ?: 0) - currentSubTime()

    //当前红包超传结束时间
    val currentTransmitEndTime: Int
        get() = currentRoomRedPacketModel?.transmitEnd ?: 0

    //其他房间红包倒计时列表
    internal var otherRoomRedCountDownList: List<Int>? = null
    var otherRedDotRemoved = false
    /**
     * Base for otherListSubTime, taken when the countdown list arrives.
     */
    private var otherRoomRedCountDownCreateTime = 0L

    //其他房间的红包超时时间 交给UI层显示剩余时间
    val packetListExpireTime: Int
        get() {
            // Returns 0 when no list has arrived or it is empty; otherwise it drops below zero
            // once the first entry has passed, since nothing clamps it.
            val redCountDownList = otherRoomRedCountDownList ?: return 0
            if (redCountDownList.size <= 0) {
                return 0
            }
            //直接拿第一个做显示
            return redCountDownList[0] - otherListSubTime()
        }

    override fun onExit() {
        super.onExit()
    }

    override fun onJoin() {
        super.onJoin()
    }

    override fun onReceivedIMMessage(message: SliceIMMsg) {
        vpLogI(TAG, "onReceivedIMMessage:${GsonTool.entityToJson(message)}")
        when (message.msgType) {
            //1.超级传播次数更新
            417 -> {
                val extJson = GsonTool.entityToJson(message.extMap)
                val model = GsonTool.jsonToEntity(extJson, SuperTransmitPersonTimesModel::class.java)
                personTimesModel = model
                //通知更新超级传播次数
                ringHouseDriver.container?.sendMessage(BlockMessage.SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT)
            }
            //2.超级传播红包生成
            418 -> {
                val extJson = GsonTool.entityToJson(message.extMap)
                val model = GsonTool.jsonToEntity(extJson, RedPacketModel::class.java)
                // A packet whose roomId differs from the message's room is dropped and leaves the
                // current packet untouched.
                if (message.roomId == model.roomId) {
                    createCurrentRoomRedPacketModel(model)
                    refreshUI(SuperTransmitBlock.RefreshUIMsgParams(true))
                }
            }
            //3.其他房间红包倒计时列表
            419 -> {
                val countDownListJson = message.extMap["redCountDown"]
                val countDownList: List<Int> = GsonTool.jsonToArrayEntity(
                    countDownListJson,
                    Int::class.java
                )
                createOtherRoomRedCountDown(countDownList)
                //当自己房间没有红包，或者红包超时 需要ui 刷新
                if (countDownList.isNotEmpty() && (getCurrentRoomRedPacketModel() == null || currentExpireTime <= 0)) {
                    refreshUI(SuperTransmitBlock.RefreshUIMsgParams(true))
                } else {
                    refreshUI()
                }
            }
        }
    }

    override fun canReceivedIMMessage(message: SliceIMMsg): Boolean {
        return filterMsgTypes.contains(message.msgType)
    }

    private fun refreshUI(params: SuperTransmitBlock.RefreshUIMsgParams? = null) {
        ringHouseDriver.container?.sendMessage(
            BlockMessage.SUPER_TRANSMIT_REFRESH_UI,
            params
        )
    }

    /**
     * Example: countDown 30 received 12.9 s ago gives 30 - 12 = 18 in _countDown, because
     * currentSubTime truncates to whole seconds.
     */
    fun getCurrentRoomRedPacketModel(): RedPacketModel? {
        //每次获取的时候都要根据createTime计算剩余时间
        currentRoomRedPacketModel?._countDown = countDownTime
        return currentRoomRedPacketModel
    }

    private fun createCurrentRoomRedPacketModel(model: RedPacketModel) {
        currentRoomRedPacketModel = model
        currentRoomRedPacketModelCreateTime = SystemClock.elapsedRealtime()
        //自动唤起和是否打开重置为默认值
        redPacketHasOpen = false
        redPacketDialogHasAutoShow = false

        //当前房间 红包小红点是否展示过重置
        curRedDotRemoved = false
    }

    private fun createOtherRoomRedCountDown(list: List<Int>?) {
        otherRoomRedCountDownList = list
        otherRoomRedCountDownCreateTime = SystemClock.elapsedRealtime()
        //其他房间倒计时小红点
        otherRedDotRemoved = false
    }

    fun getPersonTimesModel(): SuperTransmitPersonTimesModel? {
        //personTimesModel和currentRoomRedPacketModel的redId一致时才返回
        val curRedId = currentRoomRedPacketModel?.redId
        // Both redIds being null also counts as a match, so a times model without a redId is
        // returned while no packet is held.
        if (personTimesModel?.redId == curRedId) {
            return personTimesModel
        }
        return null
    }

    fun getOtherRoomRedCountDownList(): List<Int>? {
        return otherRoomRedCountDownList
    }

    private fun currentSubTime(): Int {
        val start = currentRoomRedPacketModelCreateTime
        val now = SystemClock.elapsedRealtime()
        // Integer division truncates; before any packet arrives the stamp is 0, so this is seconds
        // since boot and the derived countdowns come out negative.
        return ((now - start) / 1000).toInt()
    }

    private fun otherListSubTime(): Int {
        val start = otherRoomRedCountDownCreateTime
        val now = SystemClock.elapsedRealtime()
        return ((now - start) / 1000).toInt()
    }

    fun setRedPacketHasOpen(redId: Long?) {
        vpLogI(TAG, "setRedPacketHasOpen redId=$redId")
        // Calls for any packet other than the held one are logged as errors and change nothing.
        if (currentRoomRedPacketModel?.redId != redId) {
            vpLogE(TAG, "setRedPacketHasOpen redId=$redId curRedId=${currentRoomRedPacketModel?.redId}")
            return
        }
        // Already open means no second refresh is sent.
        if (redPacketHasOpen) {
            return
        }
        redPacketHasOpen = true
        //打开红包之后 刷新UI
        refreshUI()
    }

    fun getRedPacketHasOpen(): Boolean {
        return redPacketHasOpen
    }

    fun setRedPacketDialogHasAutoShow(redId: Long?) {
        // Same guard as setRedPacketHasOpen: only the held packet's redId can set the flag.
        if (currentRoomRedPacketModel?.redId != redId) {
            vpLogE(
                TAG,
                "setRedPacketDialogHasAutoShow redId=$redId curRedId=${currentRoomRedPacketModel?.redId}"
            )
            return
        }
        redPacketDialogHasAutoShow = true
    }

    fun getRedPacketDialogHasAutoShow(): Boolean {
        return redPacketDialogHasAutoShow
    }
}
