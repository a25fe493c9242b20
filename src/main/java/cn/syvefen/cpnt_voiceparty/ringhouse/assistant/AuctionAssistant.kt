/*
 * Fetches, throttles and applies a room's auction state, and shows the auction rule and auction
 * content dialogs. Network calls go through RingHouseApi with HttpSubscriber callbacks. Results
 * reach the room UI as BlockMessage messages sent through the driver's container, and the latest
 * auction model is published under ProviderKey.KEY_ROOM_AUCTION_INFO. loadAuctionInfo is the
 * throttled entry point to getAuctionInfo; the loadingState and needLoadAuctionInfo flags it keeps
 * across calls decide whether a request goes out now or once after the delay. Closing an auction
 * hides the area, clears the cached info and removes the provided key.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.AuctionContentModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionContentResult
import cn.syvefen.cpnt_voiceparty.bean.AuctionRule
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.auction.AuctionBottomDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import com.talnodor.rxretrofit.HttpSubscriber

class AuctionAssistant : BaseAssistant() {

    /**
     * Last non-null response from getAuctionInfo; set to null whenever the auction area is hidden.
     */
    private var auctionInfo: RoomAuctionInfo? = null

    /**
     * True while a throttle window opened by loadAuctionInfo is running; cleared by the delayed UI
     * task.
     */
    private var loadingState: Boolean = false

    /**
     * Records that at least one load was asked for during the current window, so exactly one more
     * load runs when it ends, however many requests arrived.
     */
    private var needLoadAuctionInfo: Boolean = false

    /**
     * Throttle window in milliseconds, read once per instance from the config centre on first use;
     * a null value becomes 0, and any value of 0 or less turns throttling off.
     */
    private val controlPullAuctionInfoDelayTime: Int by lazy {
        RingConfigCenter.getInt(
            "chat_control_pull_auction_time",
            0
        ) ?: 0
    }

    /**
     * Builds the rule dialog text, colouring and bolding the two section headings. Each span
     * starts one character before a heading and ends one after its four characters: a heading at
     * index 10 gives the range 9 to 15, exclusive at the end. If a heading is absent, indexOf
     * returns -1, the start becomes -2 and setSpan throws; runCatching logs this, and the text is
     * returned with whatever spans were already set. Null or empty input yields an empty string.
     */
    private fun createSpannableStr(content: String?): SpannableString {
        if (content.isNullOrEmpty()) return SpannableString("")
        val contentSpannableString = SpannableString(content)
        runCatching {
            val color = ContextCompat.getColor(ChatRoomModule.getContext(), R.color.color_s_15)
            val colorRole =
                contentSpannableString.indexOf("角色介绍")
            val colorProcess =
                contentSpannableString.indexOf("流程介绍")
            contentSpannableString.setSpan(
                ForegroundColorSpan(color),
                colorRole - 1,
                colorRole + 5,
                Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE
            )
            contentSpannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                colorRole - 1,
                colorRole + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            contentSpannableString.setSpan(
                ForegroundColorSpan(color),
                colorProcess - 1,
                colorProcess + 5,
                Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE
            )
            contentSpannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                colorProcess - 1,
                colorProcess + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.onFailure {
            vpLogE(this@AuctionAssistant, "Auction", "拍拍规则弹框内容展示异常，createSpannableStr failed: ${it.message}")
        }
        return contentSpannableString
    }

    /**
     * Sends MSG_UPDATE_AUCTION_INFO with a null payload, then drops the cached info; used for
     * closing and for null or status-0 responses.
     */
    private fun hideAuctionAreaView(driver: RingHouseDriver?) {
        updateUI(driver, BlockMessage.MSG_UPDATE_AUCTION_INFO, null)
        uninstall()
    }

    private fun uninstall() {
        auctionInfo = null
    }

    /**
     * Tears down the auction locally with no network call: hides the area, resets the room model's
     * playType to 0 only when its string form is "3", and removes the auction model that
     * getAuctionInfo provided under KEY_ROOM_AUCTION_INFO.
     */
    @SuppressLint("CheckResult")
    fun closeAuction(driver: RingHouseDriver?) {
        hideAuctionAreaView(driver)
        val playType = driver.getRingHouseDriver()?.getChatRoomModel()?.playType
        // playType is compared through toString, so a null playType gives "null" and is left
        // unchanged.
        if (playType.toString() == "3") {
            driver.getRingHouseDriver()?.getChatRoomModel()?.playType = 0
        }
        driver.getRingHouseDriver()?.removeX(ProviderKey.KEY_ROOM_AUCTION_INFO)
    }

    /**
     * Asks the server to finish the auction and does nothing when there is no driver or room id.
     * The UI is not updated here; errors toast the message and write a client error with code
     * 100703005.
     */
    @SuppressLint("CheckResult")
    fun completeAuction(driver: RingHouseDriver?, type: String) {
        driver.getRingHouseDriver()?.getRoomId()?.let { roomId ->
            RingHouseApi.completeAuction(roomId, type)
                .subscribeWith(HttpSubscriber.create(object :
                    RingNetCallback<OperationResult>() {
                    override fun onError(code: Int, message: String?) {
                        toast(message.toString())
                        SLogApi.writeClientError(
                            100703005,
                            "定拍失败，roomId=$roomId,message=$message"
                        )
                    }

                    // On success, any type other than "0" shows the unsold-lot toast, and the type
                    // is logged. A false result shows failedDesc and writes a client error with
                    // code 100703005. A null result is ignored.
                    override fun onNext(result: OperationResult?) {
                        result?.also {
                            if (it.result) {
                                if (type != "0") {
                                    toast("很遗憾，已流拍")
                                }
                                vpLogI(this, "Auction", "type：$type")
                                return
                            }
                            toast(it.failedDesc)
                            SLogApi.writeClientError(
                                100703005,
                                "定拍失败，roomId=$roomId,desc=${it.failedDesc}"
                            )
                        }
                    }
                }))
        }
    }

    /**
     * Fetches the room's auction info, caches it, provides its model to the container and updates
     * the rank icon, then branches on auctionStatus, where null counts as 0. Status 0 hides the
     * area. Status 1 with type 94 sends the content update and, if the current user is the room
     * owner, starts the auction. Status 1 with any other type clears the applicant list before
     * sending the info update. Status 2 sends the info update unchanged. Other statuses change
     * nothing further.
     */
    @SuppressLint("CheckResult")
    fun getAuctionInfo(ringHouseDriver: RingHouseDriver?, type: Int? = -1) {
        ringHouseDriver.getRingHouseDriver()?.getRoomId()?.let { roomId ->
            RingHouseApi.getAuctionInfo(roomId)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RoomAuctionInfo>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        toast(message.toString())
                    }

                    override fun onNext(roomAuctionInfo: RoomAuctionInfo?) {
                        if (roomAuctionInfo == null) {
                            hideAuctionAreaView(ringHouseDriver)
                            return
                        }
                        auctionInfo = roomAuctionInfo
                        ringHouseDriver.getRingHouseDriver()?.container?.provideX(ProviderKey.KEY_ROOM_AUCTION_INFO, roomAuctionInfo.groupRoomAuctionModel)
                        // The rank icon is shown only when topRankContent is non-empty; a null
                        // model or null content counts as empty.
                        updateUI(ringHouseDriver, BlockMessage.MSG_CTRL_AUCTION_RANK_ICON, !TextUtils.isEmpty(roomAuctionInfo.groupRoomAuctionModel?.topRankContent))
                        when (roomAuctionInfo.groupRoomAuctionModel?.auctionStatus ?: 0) {
                            0 -> {
                                hideAuctionAreaView(ringHouseDriver)
                            }
                            1 -> {
                                if (type != null && type == 94) {
                                    updateUI(
                                        ringHouseDriver,
                                        BlockMessage.MSG_UPDATE_AUCTION_CONTENT,
                                        roomAuctionInfo
                                    )
                                    val myInfoInRoom = ringHouseDriver.getRingHouseDriver()?.getMyInfoInRoom()
                                    if (null != myInfoInRoom && myInfoInRoom.isOwner) {
                                        startAuction(roomId)
                                    }
                                } else {
                                    // Changes the same object held in auctionInfo, so the cached
                                    // copy also loses its applicant list.
                                    roomAuctionInfo.groupAuctionApplyUserModels = null
                                    updateUI(
                                        ringHouseDriver,
                                        BlockMessage.MSG_UPDATE_AUCTION_INFO,
                                        roomAuctionInfo
                                    )
                                }
                            }
                            2 -> {
                                updateUI(
                                    ringHouseDriver,
                                    BlockMessage.MSG_UPDATE_AUCTION_INFO,
                                    roomAuctionInfo
                                )
                            }
                        }
                    }
                }))
        }
    }

    /**
     * Loads the rule text and hands its notice to showAuctionRuleDialog, which does its own checks
     * for a live activity and non-empty text; errors only toast.
     */
    @SuppressLint("CheckResult")
    fun getAuctionRule(fragmentActivity: FragmentActivity?) {
        RingHouseApi.getAuctionRule()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<AuctionRule>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message.toString())
                }

                override fun onNext(t: AuctionRule?) {
                    showAuctionRuleDialog(fragmentActivity, t?.notice)
                }
            }))
    }

    /**
     * Throttles getAuctionInfo. With a 500 ms window, the first call fetches at once and schedules
     * a UI task for 500 ms later. Calls in that time only set needLoadAuctionInfo. When the task
     * runs, it clears loadingState and, if the flag is set, calls loadAuctionInfo again, which
     * fetches and opens a new window. The trailing call uses the driver and type captured by the
     * call that opened the window, not those of the later calls.
     */
    fun loadAuctionInfo(ringHouseDriver: RingHouseDriver?, type: Int? = -1){
        if(controlPullAuctionInfoDelayTime > 0){
            if(loadingState){
                needLoadAuctionInfo = true
                return
            }
            loadingState = true
            needLoadAuctionInfo = false
            getAuctionInfo(ringHouseDriver, type)
            // The delay runs on the UI executor, so the flag reset and the follow-up load happen
            // on the main thread.
            LightExecutor.ui(controlPullAuctionInfoDelayTime.toLong()){
                loadingState = false
                if(needLoadAuctionInfo){
                    loadAuctionInfo(ringHouseDriver, type)
                }
            }
        }else{
            getAuctionInfo(ringHouseDriver, type)
        }
    }

    /**
     * Checks the activity before the request, then fetches auction content. AuctionBottomDialog is
     * shown with the data bus and full result only when talentModels is non-empty. An empty list
     * or a request error writes a client error with code 100703002, and a null result does
     * nothing.
     */
    fun showAuctionContentDialog(
        dataBus: DataBus?,
        fragmentActivity: FragmentActivity?,
        function: ((AuctionContentModel) -> Unit)?
    ) {
        if (fragmentActivity == null) return
        if (!canShowDialog(fragmentActivity)) return
        RingHouseApi.getAuctionContent()
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<AuctionContentResult>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        SLogApi.writeClientError(
                            100703002,
                            "获取拍拍关系失败,code=$code,message=$message"
                        )
                        toast(message.toString())
                    }

                    override fun onNext(t: AuctionContentResult?) {
                        t?.also {
                            if (it.talentModels.isNullOrEmpty()) {
                                SLogApi.writeClientError(100703002, "获取拍拍关系失败")
                                return
                            }
                            // runOnUI makes the dialog show on the main thread whichever thread
                            // delivers the callback.
                            runOnUI {
                                AuctionBottomDialog.newInstance(
                                    dataBus = dataBus,
                                    auctionContentResult = t
                                ).show(
                                    fragmentActivity.supportFragmentManager,
                                    "AuctionBottomDialog"
                                )
                            }
                        }
                    }

                })
            )
    }

    /**
     * Shows a confirm-only themed dialog with the styled rule text. It returns with no dialog for
     * a null or unshowable activity, and logs when the text is null or empty. The text is styled
     * inside runOnUI, so the span work also runs on the main thread.
     */
    fun showAuctionRuleDialog(activity: FragmentActivity?, content: String?) {
        if (activity == null) return
        if (!canShowDialog(activity)) return
        if (content.isNullOrEmpty()) {
            vpLogE(this@AuctionAssistant, "Auction", "showAuctionRuleDialog failed,content is null or empty")
            return
        }
        runOnUI {
            val ruleAttributeConfig = RingThemeDialog.AttributeConfig().apply {
                title = "拍拍规则"
                this.content = createSpannableStr(content)
                multiLineContent = true
                confirmText = "好的"
                dismissWhenConfirm = true
                onlyShowConfirm = true
            }
            val ringThemeDialog = RingThemeDialog.build(ruleAttributeConfig)
            ringThemeDialog.showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * Requests the auction start for the room; getAuctionInfo calls it for the owner when the
     * status is 1 and the type is 94. Only toasts report the outcome, and a null result is
     * ignored.
     */
    @SuppressLint("CheckResult")
    fun startAuction(roomId: String) {
        RingHouseApi.startAuction(roomId, "1")
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<OperationResult>() {
                override fun onError(code: Int, message: String?) {
                    toast(message.toString())
                }

                override fun onNext(t: OperationResult?) {
                    t?.also {
                        if (it.result) {
                            toast("已开始拍拍")
                        } else {
                            toast(it.failedDesc)
                        }
                    }
                }
            }))
    }


}
