/*
 * A block for a voice party room that drives the hot challenge layout, which shows the lucky bag,
 * flow card and challenge progress. initView binds the layout to the container's data bus, fetches
 * lucky bag state and reads cached challenge info, then wires layout callbacks that trigger more
 * API requests and dialogs. After that, onReceiveMessage reacts to room messages: it updates
 * countdowns and counters on the UI thread and opens result, reward or flow dialogs. Most paths
 * return early when isMelancholyRoom is true, so in those rooms the layout gets no lucky bag data
 * and no callbacks.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_voiceparty.bean.FortuneBagInfo
import cn.syvefen.cpnt_voiceparty.bean.HotChallengeInfo
import cn.syvefen.cpnt_voiceparty.bean.LuckBagModel
import cn.syvefen.cpnt_voiceparty.bean.LuckBagPackModel
import cn.syvefen.cpnt_voiceparty.dialog.LuckBagLevelNewDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.chatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.fragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.myInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.luckybag.FortuneBagDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.luckybag.RoomLuckyBagDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.RingHouseHotChallengeLayout
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.widget.FlowCountDialog
import cn.syvefen.cpnt_voiceparty.widget.FlowHotMedal
import cn.syvefen.lib.utils.ext.cast2Boolean
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class HotChallengeBlock(blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Set only by showLuckBagPack, so UPDATE_HOT_LUCKY_BAG can push countdown values into the open
     * dialog; the dialogs opened from REACH_FLOW_REWARD are not stored here and get no such
     * updates. Cleared in onDestroy.
     */
    var luckBagPackDialog: RoomLuckyBagDialog? = null
    /**
     * A copy of the constructor's container, used for the data bus, getX lookups and the room id.
     */
    private val blockContainer: Container

    init {
        this.blockContainer = blockContainer
    }

    /**
     * Every one of these eight message types has its own branch in onReceiveMessage; any other
     * type is not delivered to this block.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType === BlockMessage.MSG_UPDATE_CHALLENGE_RECOMMEND_STATE ||
                msgType === BlockMessage.MSG_PLAY_CHALLENGE_COMPLETE ||
                msgType === BlockMessage.MSG_UPDATE_LUCKY_BAG_NEW ||
                msgType === BlockMessage.UPDATE_HOT_LUCKY_BAG ||
                msgType === BlockMessage.MSG_USER_FLOR_CARD ||
                msgType === BlockMessage.REACH_FLOW_REWARD ||
                msgType === BlockMessage.UPDATE_LUCKY_BAG_TIME ||
                msgType === BlockMessage.FORTUNE_BAG_AWARD_RESULT
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // initData must run before the requests below, since their results are written into this
        // layout.
        val roomHotChallengeLayout = rootView
            .findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)
        roomHotChallengeLayout?.initData(blockContainer.dataBus)
        // true marks the first request, which updateLuckBagState receives as isFirstRequest; later
        // refreshes from MSG_UPDATE_LUCKY_BAG_NEW pass the flag carried by the message.
        getLuckBagNew(true)
        loadHotChallengeInfo()
        // The callback is wired only here, so the fortune bag and lucky bag list requests behind
        // it can never start in a room where isMelancholyRoom is true.
        if (!isMelancholyRoom) {
            rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)
                ?.setHotChallengeCallback(
                    object : RingHouseHotChallengeLayout.HotChallengeCallback {
                        override fun getFortuneBagPopInfo(type: String?) {
                            loadFortuneBagPopInfo(type)
                        }

                        override fun onLuckyBagClick() {
                            showLuckBagPack()
                        }

                        override fun updateLuckyBagInfo() {
                            getLuckBagPack()
                        }
                    })
        }
    }

    /**
     * Computed again on every read from the driver's chat room model; if the driver or model is
     * null, createFrom falls back to 0 and the result is false.
     */
    private val isMelancholyRoom: Boolean
        private get() {
            val roomCreateFrom = blockContainer.dataBus.ringHouseDriver?.chatRoomModel?.createFrom ?: 0
            return roomCreateFrom == 4
        }

    /**
     * Shows or hides the count label and sets its text from the cached challenge info. A missing
     * info object counts as 0, so with callingCount 0 the second text is shown; with callingCount
     * 3 the first text includes the number 3.
     */
    private fun bindFollowCount(showVisible: Boolean) {
        val info =
            blockContainer.getX<HotChallengeInfo>(ProviderKey.KEY_HOT_CHALLENGE_INFO)
        val callingCount = if(info != null) info.callingCount else 0
        rootView.findViewById<TextView>(R.id.tv_count)?.visibleOrGone(showVisible)
        rootView.findViewById<TextView>(R.id.tv_count)?.text =
            if(callingCount > 0) "流量卡已召集${callingCount}人" else "推荐召集中"
    }

    /**
     * The result is handed to the layout as is, including a null model.
     */
    private fun getLuckBagNew(isFirstRequest: Boolean) {
        if (isMelancholyRoom) return
        register(
            RingHouseApi.getLuckyBag(blockContainer.getRoomId()).subscribeWith(
                HttpSubscriber.create(
                    object : SimpleHttpCallback<LuckBagModel?>() {
                        override fun onNext(luckBagModel: LuckBagModel?) {
                            val layout = rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)
                            layout?.updateLuckBagState(luckBagModel, isFirstRequest)
                        }
                    })
            )
        )
    }

    /**
     * Does nothing while the room id is empty; otherwise the new dialog replaces the earlier
     * reference in luckBagPackDialog.
     */
    private fun showLuckBagPack() {
        if(blockContainer.getRoomId().isEmpty()) return
        luckBagPackDialog = RoomLuckyBagDialog.newInstance(blockContainer.dataBus)
        luckBagPackDialog?.show(fragmentManager, "showLuckBagPack")
    }

    /**
     * 获取福袋列表
     */
    private fun getLuckBagPack() {
        if (isMelancholyRoom) return
        register(
            RingHouseApi.getFlowLuckyBagList(container?.getRoomId())
                .subscribeWith(
                    HttpSubscriber.create(
                        object : SimpleHttpCallback<LuckBagPackModel>() {
                            // A null model is ignored. If luckyBagCount is above 0 the layout
                            // shows the pack built from the model, otherwise the normal state;
                            // either way the layout is updated only while it is VISIBLE.
                            override fun onNext(model: LuckBagPackModel?) {
                                if (model == null) {
                                    return
                                }
                                if (model.luckyBagCount > 0) {
                                    val hotChallengeLayout = rootView.findViewById<View>(R.id.roomHotChallengeLayout)
                                    if (hotChallengeLayout != null && hotChallengeLayout.visibility == View.VISIBLE) {
                                        rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)?.showLuckBagPack(model)
                                    }
                                } else {
                                    val hotChallengeLayout = rootView.findViewById<View>(R.id.roomHotChallengeLayout)
                                    if (hotChallengeLayout != null && hotChallengeLayout.visibility == View.VISIBLE) {
                                        rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)?.showNormalLuckBagPack()
                                    }
                                }
                            }
                        })
                )
        )
    }

    /**
     * Reached only through the layout callback. On error a toast shows the server message, or an
     * empty string when it is null; a null body opens no dialog.
     */
    private fun loadFortuneBagPopInfo(fortuneBagPopType: String?) {
        register(
            RingHouseApi.getFortuneBagPopInfo(fortuneBagPopType, blockContainer.getRoomId())
                .subscribeWith(HttpSubscriber.create(object :
                    SimpleHttpCallback<FortuneBagInfo?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        toast(message ?: "")
                    }

                    override fun onNext(fortuneBagInfo: FortuneBagInfo?) {
                        if (fortuneBagInfo == null) {
                            return
                        }
                        FortuneBagDialog.newInstance(blockContainer.dataBus, fortuneBagInfo)
                            .show(fragmentManager, "LuckyBagDialog")
                    }
                }))
        )
    }

    /**
     * Plays the called count first, then forces the layout into STATE_RECOMMENDING_NEW unless the
     * info already reports that state.
     */
    private fun calledCountPlay(challengeInfo: HotChallengeInfo) {
        rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)?.calledCountPlay(
            challengeInfo.callingCount)
        if (challengeInfo.challengeState != RingHouseHotChallengeLayout.STATE_RECOMMENDING_NEW) {
            rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)
                ?.refreshViewToParamsState(RingHouseHotChallengeLayout.STATE_RECOMMENDING_NEW)
        }
    }

    /**
     * Uses the HotChallengeInfo cached under KEY_HOT_CHALLENGE_INFO; if none is cached, nothing
     * changes.
     */
    private fun loadHotChallengeInfo() {
        if (isMelancholyRoom) return
        getX<HotChallengeInfo>(ProviderKey.KEY_HOT_CHALLENGE_INFO)?.also {
            calledCountPlay(it)
            loadRoomHotChallengeStatus(it)
        }
    }

    /**
     * This method never shows the layout; it only hides it. Both strings must be non-empty,
     * current must be 0 or more and max must be above 0, so current "0" with max "10" keeps the
     * layout, while max "0" or an empty current hides it. Values that cast2Int cannot read follow
     * whatever that helper returns.
     */
    private fun loadRoomHotChallengeStatus(challengeInfo: HotChallengeInfo) {
        val current = challengeInfo.challengeCurrent.cast2Int()
        val max = challengeInfo.challengeMax.cast2Int()
        if (!TextUtils.isEmpty(challengeInfo.challengeCurrent)
            && !TextUtils.isEmpty(challengeInfo.challengeMax) && current >= 0 && max > 0) {
            vpLogI("HotChallenge", "热力条显示")
        } else {
            vpLogI("HotChallenge", "热力条消失")
            rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)?.visibleOrGone(false)
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            // A return inside a branch leaves onReceiveMessage itself, so no other work runs for
            // this message.
            BlockMessage.UPDATE_LUCKY_BAG_TIME -> {
                if (isMelancholyRoom) return
                val time = data as Long
                runOnUIThread {
                    rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)
                        ?.setLuckyBagTimeCount(time)
                    // The count label is visible only while the time is above 0, so a time of 0
                    // hides it.
                    bindFollowCount(time > 0)
                }
            }
            BlockMessage.UPDATE_HOT_LUCKY_BAG -> {
                if (isMelancholyRoom) return
                val count = data as Long
                runOnUIThread {
                    luckBagPackDialog?.setCountTime(count)
                }
            }
            BlockMessage.MSG_UPDATE_CHALLENGE_RECOMMEND_STATE -> {
                runOnUIThread {
                    loadHotChallengeInfo()
                }
            }
            // A null payload is skipped; true or false is passed on as the isFirstRequest flag.
            BlockMessage.MSG_UPDATE_LUCKY_BAG_NEW -> {
                val isFirstRequest = data as Boolean?
                if(isFirstRequest != null){
                    getLuckBagNew(isFirstRequest)
                }
            }
            BlockMessage.MSG_PLAY_CHALLENGE_COMPLETE -> {
                val wishNumber = data as Int
                runOnUIThread {
                    playChallengeComplete(wishNumber)
                }
                // Only the room owner refreshes the lucky bag list after a challenge completes.
                // This request is started from the calling thread, while the animation is posted
                // to the UI thread.
                if (blockContainer.myInfoInRoom.isOwner) {
                    getLuckBagPack()
                }
            }
            BlockMessage.FORTUNE_BAG_AWARD_RESULT -> {
                if (isMelancholyRoom) return
                runOnUIThread {
                    // The result dialog is built on the top activity, so with no activity in front
                    // the result is dropped.
                    val lastActivity = AppListenerHelper.getTopActivity()
                    if (lastActivity == null) return@runOnUIThread
                    val result = data as Map<String, String>?
                    if(result != null){
                        // A missing "success" key counts as "false" and shows the dialog for no
                        // win. A missing price becomes "0", i.e. a price of 0, and a missing name
                        // or url stays null.
                        val success = result["success"] ?: "false"
                        if (success.cast2Boolean()){
                            val luckBagResult = FetchLuckBagResultModel()
                            luckBagResult.luckyBagPrice = (result["luckyBagPrice"] ?: "0").cast2Int()
                            luckBagResult.luckyBagName = result["luckyBagName"]
                            luckBagResult.luckyBagUrl = result["luckyBagUrl"]
                            val luckBagLevelNewDialog = LuckBagLevelNewDialog(blockContainer.dataBus,
                                lastActivity, fetchLuckBagResultModel = luckBagResult)
                            luckBagLevelNewDialog.ringHouse = true
                            luckBagLevelNewDialog.show()
                        }else{
                            RingDialog.build(RingDialog.AttributeConfig().apply {
                                dialogType = RingDialogType.P1
                                title = "没有抽中福袋哦"
                                content = "听说多参与派对互动可以增加Buff"
                                confirmText = "确定"
                                showCloseIcon = true
                            }).showDialog(fragmentManager)
                        }
                    }
                }
            }
            BlockMessage.MSG_USER_FLOR_CARD -> {
                if (isMelancholyRoom) return
                val flContent = data as Map<String, String>?
                if(flContent != null) {
                    // Missing keys fall back to "0", which opens no flow count dialog and starts
                    // no timer. For example, beginFlag "1" with recRemainTime "30" shows the
                    // dialog and then starts the driver's lucky bag timer with 30.
                    val recRemainTime = flContent["recRemainTime"] ?: "0"
                    val beginFlag = flContent["beginFlag"] ?: "0"
                    runOnUIThread {
                        if (beginFlag == "1") {
                            FlowCountDialog.newInstance().show(fragmentManager)
                        }
                        if (recRemainTime.cast2Long() > 0) {
                            blockContainer.dataBus.ringHouseDriver?.startLuckyBagTimer(recRemainTime.cast2Long())
                        }

                    }
                }
            }

            BlockMessage.REACH_FLOW_REWARD -> {
                if (isMelancholyRoom) return
                runOnUIThread {
                    // The medal is shown only inside RingHouseActivity, or when
                    // CommonUtil.isRecommendRealInRoom() is true.
                    if (activity is RingHouseActivity || CommonUtil.isRecommendRealInRoom()) {
                        val content = data as Map<String?, String?>?
                        if(content != null){
                            FlowHotMedal.newInstance(content["titleIcon"], content["centerIcon"],
                                content["content"])
                                .apply {
                                    // Tapping the medal opens the lucky bag dialog with the extra
                                    // argument 1; this instance is not stored in
                                    // luckBagPackDialog.
                                    callback = {
                                        RoomLuckyBagDialog.newInstance(blockContainer.dataBus, 1)
                                            .show(this@HotChallengeBlock.fragmentManager, "showLuckBagPack")
                                    }
                                }.show(this@HotChallengeBlock.fragmentManager)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun playChallengeComplete(wishNumber: Int) {
        if (isMelancholyRoom) return
        rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)?.apply {
            // The completion animation starts 100 ms later, posted on the layout view itself.
            postDelayed({
                startCompleteOnceChallengeAnim(wishNumber)
            }, 100)
        }
    }

    /**
     * Drops the dialog reference so later countdown messages have nothing to update, then releases
     * the layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        luckBagPackDialog = null
        rootView.findViewById<RingHouseHotChallengeLayout>(R.id.roomHotChallengeLayout)?.onRelease()
    }

}
