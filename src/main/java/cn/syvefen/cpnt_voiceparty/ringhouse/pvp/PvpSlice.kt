/*
 * Keeps the PK round data for a voice room and drives a stage-based state object from it.
 * refreshData fetches a PvpInfo from RingHouseApi and stores it with its roundId. switchState then
 * maps pkRoundInfo.stage to a PvpBaseState and broadcasts PVP_REFRESH to the container. Accepted
 * IM messages go first to the current state, then patch the cached pvpInfo in place (seats, cards,
 * support, feedback) and notify the container with a matching BlockMessage. Fetching only runs
 * when the room's play type string is "6", and switchState clears everything otherwise. A later
 * fetch replaces pvpInfo wholesale, discarding any in-place patches.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.PkCardInfo
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.BaseSlice
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.cast2Int

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnodor.rxretrofit.HttpSubscriber

import java.lang.reflect.Type

/**
 * 音兔PK管理类
 */
class PvpSlice(val ringHouseDriver: RingHouseDriver) : BaseSlice(ringHouseDriver) {

    /**
     * Set before the request and cleared in both subscriber callbacks, so refreshData drops calls
     * while a request is in flight.
     */
    @Volatile
    private var isLoading = false
    /**
     * Its stage is compared with the incoming stage to decide whether to rebind this object or
     * build a new one.
     */
    private var curState: PvpBaseState? = null
    /**
     * Latest server snapshot, mutated in place by the IM handlers and handed to states through
     * bindData.
     */
    var pvpInfo: PvpInfo? = null
        private set

    /**
     * Stage of the state replaced in the last transition, or -1 when there was none or after
     * clearData; moving from 10 to 20 leaves it at 10.
     */
    var lastStage: Int = -1
        private set

    /**
     * Copied from each successful fetch; the IM handlers here never change it.
     */
    var roundId: String? = null

    /**
     * Reset to false whenever a fresh stage-20 state is created.
     */
    var hasShowResultLoading: Boolean = false

    /**
     * 清除数据
     */
    private fun clearData() {
        // The state is destroyed before the reference is dropped; hasShowResultLoading is not
        // reset here.
        curState?.onDestroy()
        curState = null
        lastStage = -1
        pvpInfo = null
        roundId = null
    }

    /**
     * 更新状态
     */
    private fun switchState() {
        if (getChatRoomModel(ringHouseDriver)?.playType?.toString() != "6") {
            // 只有音兔才能执行本地PK状态变化
            clearData()
            return
        }
        // Missing round info counts as stage 0 and leads to the init state.
        val stage = pvpInfo?.pkRoundInfo?.stage ?: 0
        vpLogI(this, TAG, "switchState stage = $stage")
        // Same stage means the existing state object survives and only receives new data, keeping
        // whatever it built in onCreate.
        if (curState?.stage == stage) {
            curState?.bindData(pvpInfo)
            ringHouseDriver.container?.sendMessage(
                BlockMessage.PVP_REFRESH,
                pvpInfo
            )
            return
        }

        // Unknown stages fall back to the init state, e.g. stage 25 gives PvpInitState.
        var nextState = when (stage) {
            0 -> PvpInitState(this)
            10 -> PvpInviteState(this)
            20 -> {
                hasShowResultLoading = false
                PvpPowerState(this)
            }

            30 -> PvpResultState(this)
            40 -> PvpSettleState(this)
            else -> PvpInitState(this)
        }
        // Recorded before curState is overwritten.
        lastStage = curState?.stage ?: -1
        // curState already points to the new state while the old one's onDestroy and the new one's
        // onCreate run.
        val tmp = curState
        curState = nextState
        tmp?.onDestroy()
        nextState.onCreate()
        // Data is bound only after onCreate, so a state can set itself up before receiving
        // pvpInfo.
        nextState.bindData(pvpInfo)
        ringHouseDriver.container?.sendMessage(
            BlockMessage.PVP_REFRESH,
            pvpInfo
        )
    }

    /**
     * actionType 1 adds a seat and 2 removes one; any other value leaves the list untouched.
     */
    private fun updateSeatCache(actionType: Int, seatInfo: SeatInfo?) {
        vpLogI(
            this,
            TAG,
            "updateSeatCache start actionType = $actionType ," +
                    "seatInfo = $seatInfo, seatInfoList.size = ${pvpInfo?.seatInfoList?.size}"
        )
        when (actionType) {
            1 -> {
                // 上位置
                var inPvpSeatList = false
                // Duplicates are judged by userIdEcpt, not seatNo, so the same user is never added
                // twice.
                pvpInfo?.seatInfoList?.forEach {
                    // 当前站位已经存在
                    if (it.userIdEcpt == seatInfo?.userIdEcpt) inPvpSeatList = true
                }
                if (!inPvpSeatList && seatInfo != null) {
                    // The list is only created when pvpInfo exists; with no pvpInfo the seat is
                    // silently dropped.
                    if (pvpInfo?.seatInfoList == null) {
                        pvpInfo?.seatInfoList = ArrayList()
                    }
                    pvpInfo?.seatInfoList?.add(seatInfo)
                }
            }

            2 -> {
                // 下位置
                pvpInfo?.let { pvpInfo ->
                    val seatList = pvpInfo.seatInfoList
                    if (!seatList.isNullOrEmpty()) {
                        // Scanning backwards and breaking removes only the last entry with that
                        // seatNo.
                        for (i in seatList.size - 1 downTo 0) {
                            if (seatInfo != null && seatList[i].seatNo == seatInfo.seatNo) {
                                seatList.removeAt(i)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onJoin() {
        super.onJoin()
        // Joining triggers a fetch, which builds the first state.
        refreshData()
    }

    override fun onExit() {
        super.onExit()
        curState?.onDestroy()
    }

    override fun canReceivedIMMessage(msg: BaseSlice.SliceIMMsg): Boolean {
        // Only types in sFilterMsgTypes reach onReceivedIMMessage.
        return sFilterMsgTypes.contains(msg.msgType)
    }

    override fun onReceivedIMMessage(msg: BaseSlice.SliceIMMsg) {
        // The current state sees every accepted message first, including 441, which has no branch
        // here.
        curState?.onReceivedIMMessage(msg)
        when (msg.msgType) {
            440 -> {
                // 全部刷新PK状态
                refreshData()
            }

            442 -> {
                // roundId below is only logged; seat changes are applied regardless of round.
                val actionType = msg.extMap["actionType"].cast2Int()
                val seatInfo: SeatInfo? = GsonUtils.jsonToEntity(
                    msg.extMap["seatInfo"],
                    SeatInfo::class.java
                )
                val roundId = msg.extMap["roundId"]
                vpLogI(
                    this,
                    TAG,
                    "收到442消息，同步上下位信息：seatInfo = $seatInfo" +
                            ",actionType = $actionType roundId = $roundId"
                )
                // The cache is updated before the notification, so listeners read the new seat
                // list.
                updateSeatCache(actionType, seatInfo)

                when (actionType) {

                    1 -> {
                        //上位置
                        ringHouseDriver.container?.sendMessage(
                            BlockMessage.PVP_TAKE_SEAT,
                            seatInfo
                        )
                    }

                    2 -> {
                        //下位置
                        ringHouseDriver.container
                            ?.sendMessage(
                                BlockMessage.PVP_LEAVE_SEAT,
                                seatInfo
                            )
                    }
                }
            }

            443 -> {
                //推荐卡片选中刷新
                val rid = msg.extMap["roundId"]
                val chooseCardContent = msg.extMap["chooseCardContent"]
                // A missing roundId becomes the string "null", so it never equals a real round id
                // and the message is dropped.
                if (rid.toString() != pvpInfo?.pkRoundInfo?.roundId) {
                    return
                }
                // Card recommendations are only applied during stage 10.
                if (pvpInfo?.pkRoundInfo?.stage != 10) {
                    return
                }
                val content = msg.extMap["cardList"] ?: return
                val cardInfoList: MutableList<PkCardInfo>? = GsonUtils.jsonToArrayEntity(
                    content,
                    PkCardInfo::class.java
                )
                // An empty or unparsable list keeps the existing cards.
                if (cardInfoList.isNullOrEmpty()) {
                    return
                }
                pvpInfo?.apply {
                    // A missing chooseCardContent is stored as an empty string.
                    pkRoundInfo?.chooseCardContent = chooseCardContent ?: ""
                    this.cardInfoList = cardInfoList
                }
                ringHouseDriver.container?.sendMessage(
                    BlockMessage.PVP_CHOOSE_PK_CARD,
                    pvpInfo
                )
            }

            444 -> {
                //卡片选中刷新
                val rid = msg.extMap["roundId"]
                if (rid.toString() != pvpInfo?.pkRoundInfo?.roundId) {
                    vpLogE(this, TAG, "收到444消息，卡片选中刷新：roundId跟当前轮次不匹配,return")
                    return
                }
                val stage = pvpInfo?.pkRoundInfo?.stage
                if (stage != 10) {
                    vpLogE(this, TAG, "收到444消息，卡片选中刷新：$stage 不是邀请阶段")
                    return
                }
                val content = msg.extMap["cardInfo"]?: return
                val cardInfo: PkCardInfo? = GsonUtils.jsonToEntity(
                    content,
                    PkCardInfo::class.java
                )
                if (cardInfo == null) {
                    return
                }
                vpLogI(
                    this,
                    TAG,
                    "收到444消息，卡片选中刷新：seatNo = ${cardInfo.seatNo}," +
                            "cardId = ${cardInfo.cardId} "
                )
                // Status 1 sets the card on every seat with that seatNo; any other status clears
                // it.
                pvpInfo?.seatInfoList?.forEach { seat ->
                    if (seat.seatNo == cardInfo.seatNo) {
                        if (cardInfo.status == 1) {
                            seat.cardId = cardInfo.cardId
                            seat.cardUrl = cardInfo.cardUrl
                        } else {
                            seat.cardId = null
                            seat.cardUrl = null
                        }
                    }
                }
                ringHouseDriver.container
                    ?.sendMessage(
                        BlockMessage.PVP_REFRESH_PK_CARD,
                        cardInfo
                    )
            }

            445 -> {
                //我的支持刷新
                val rid = msg.extMap["roundId"]
                if (rid.toString() != pvpInfo?.pkRoundInfo?.roundId) {
                    return
                }
                if (pvpInfo?.pkRoundInfo?.stage != 20) {
                    return
                }
                // The whole extMap is serialized back to JSON and parsed as one SeatInfo, so seat
                // fields are read from the message's top-level keys.
                val seatInfo: SeatInfo? = GsonUtils.jsonToEntity(
                    GsonUtils.entityToJson(msg.extMap),
                    SeatInfo::class.java
                )
                if (seatInfo == null) {
                    return
                }
                pvpInfo?.seatInfoList?.forEach { seat ->
                    if (seat.seatNo == seatInfo.seatNo && seat.seatUserId == DataCenter.getUserId()) {
                        seat.mySupport = seatInfo.mySupport
                        seat.mySupportStr = seatInfo.mySupportStr
                    }
                    //通知礼物同步遮罩数据
                    ringHouseDriver.container
                        ?.sendMessage(
                            BlockMessage.PVP_MY_SUPPORT_REFRESH,
                            seatInfo
                        )
                }
            }

            446 -> {
                //反馈&支持刷新
                val rid = msg.extMap["roundId"]
                if (rid.toString() != pvpInfo?.pkRoundInfo?.roundId) {
                    return
                }
                if (pvpInfo?.pkRoundInfo?.stage != 20) {
                    return
                }
                val content = msg.extMap["userRateMap"] ?: return
                try {
                    val type: Type =
                        object : TypeToken<HashMap<Int, SeatInfo?>?>() {}.type
                    val seatInfoMap: HashMap<Int, SeatInfo>? = Gson().fromJson(
                        content,
                        type
                    )
                    if (seatInfoMap == null) {
                        return
                    }
                    // Seats absent from the map keep their old values; totalSupport is stored into
                    // userSupport.
                    pvpInfo?.seatInfoList?.forEach { seat ->
                        seatInfoMap[seat.seatNo]?.let {
                            seat.feedbackRate = it.feedbackRate
                            seat.feedbackRateStr = it.feedbackRateStr
                            seat.userSupport = it.totalSupport
                            seat.userSupportStr = it.totalSupportStr
                        }
                    }
                    //通知礼物&锦囊同步遮罩数据
                    ringHouseDriver.container
                        ?.sendMessage(
                            BlockMessage.PVP_SUPPORT_REFRESH,
                            seatInfoMap
                        )
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * pk浮层按钮，打开Pk浮层
     */
    fun openPvp() {
        // The fetch is asynchronous, so PVP_OPEN is sent before the new data arrives.
        refreshData()
        ringHouseDriver.container?.sendMessage(
            BlockMessage.PVP_OPEN
        )
    }

    /**
     * 关闭Pk浮层
     */
    fun closePvp() {
        // Clearing happens first, so the current state is destroyed before the close message goes
        // out.
        clearData()
        ringHouseDriver.container?.sendMessage(
            BlockMessage.PVP_CLOSE
        )
    }

    /**
     * 获取PK数据
     */
    @SuppressLint("CheckResult")
    fun refreshData() {
        // A call made while loading is dropped, not queued.
        if (isLoading) return
        if (getChatRoomModel(ringHouseDriver)?.playType?.toString() != "6") {
            // 只有音兔才能执行本地PK状态变化
            return
        }
        isLoading = true
        RingHouseApi.pvpPkInfo(getRoomId(ringHouseDriver))
            .subscribeWith(object : HttpSubscriber<PvpInfo?>() {
                override fun success(t: PvpInfo?) {
                    isLoading = false
                    vpLogI(this, TAG, "pvpPkInfo success :t=$t")
                    // A null result keeps the previous pvpInfo and state.
                    if (t != null) {
                        pvpInfo = t
                        roundId = t.pkRoundInfo?.roundId
                        switchState()
                    } else {
                        vpLogE(this, TAG, "get pvpPkInfo failed : null")
                    }
                }

                // On error the cached data and state are left as they were.
                override fun error(code: Int, message: String?) {
                    isLoading = false
                    vpLogE(this, TAG, "get pvpPkInfo error : code=$code message=$message")
                }
            })
    }

    /**
     * Linear scan by seatUserId; returns false when no data or seat list exists.
     */
    fun isInPKSeat(userId: String): Boolean {
        pvpInfo?.seatInfoList?.forEach {
            if (it.seatUserId == userId) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "PvpSlice"

        /**
         * Holds the seven accepted message types, 440 through 446.
         */
        private val sFilterMsgTypes = mutableSetOf<Int>()

        init {
            sFilterMsgTypes.add(440)
            sFilterMsgTypes.add(441)
            sFilterMsgTypes.add(443)
            sFilterMsgTypes.add(444)
            sFilterMsgTypes.add(442)
            sFilterMsgTypes.add(445)
            sFilterMsgTypes.add(446)
        }
    }
}
