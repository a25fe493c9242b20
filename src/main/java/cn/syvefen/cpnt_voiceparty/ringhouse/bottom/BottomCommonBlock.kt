/*
 * Runs the bottom bar of a voice party room: the "more" button (ivMore), its red dot
 * (ivMoreRedDot) and the change-room button (tvChangeRoom) with its countdown. State arrives two
 * ways: observers on the container's provider keys (room managers, red-dot info, seat state and,
 * when the new activity entrance switch is on, activity center entrances), and block messages
 * delivered through onReceiveMessage. initView sets the first visibility and click handlers, then
 * registers the observers, and onDestroy removes the same observers and clears the listeners.
 * Branching throughout depends on three inputs: whether the room is the createFrom == 4 kind,
 * whether SwitchUtil.showNewActivityEntrance() is on, and whether the user can manage the room.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ActivityCenterEntrance
import cn.syvefen.cpnt_voiceparty.bean.RoomRedDotInfo
import cn.syvefen.cpnt_voiceparty.bean.SupplyStationModel
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.supply.SupplyStationFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.ActivityCenterDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.BottomMoreDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ActivityCenterEntrances
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class BottomCommonBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Countdown state for tvChangeRoom: -1 on the first room entry, 0 otherwise. A negative value
     * keeps updateChangeRoomText from writing, 0 shows the idle label, and a positive value shows
     * the remaining seconds.
     */
    private var changeRoomDuration: Long = select(getRingHouseDriver(blockContainer.dataBus)?.firstEnter == true, -1L, 0L)

    /**
     * Kept between requests, so later page loads rebind the open sheet instead of creating another
     * one. The dismiss callback and onDestroy reset it to null.
     */
    private var supplyStationFragment: SupplyStationFragment? = null
    /**
     * Holds the last ActivityCenterDialog opened from ivMore, so managerObserver can close it when
     * the manager state changes.
     */
    private var bottomMoreDialog: DialogFragment? = null
    /**
     * Paging cursor for the supply station list. Empty is the starting value; it is updated from
     * each response and reset on dismiss and in onDestroy.
     */
    private var pageCursor = ""

    /**
     * Manager flag captured when the activity dialog was opened. It stays null until first set, so
     * the first managerObserver callback always compares unequal and records the current value.
     */
    private var showMoreDialogIsManager: Boolean? = null

    /**
     * Reacts to changes in the manager list. It recomputes the change-room button and ivMore
     * visibility, rewrites my role, republishes my info, reapplies the activity entrance and
     * closes a dialog opened under a different manager state.
     */
    private val managerObserver = object : IObserver<RoomManagers> {
        override fun onChanged(value: RoomManagers?) {
            changeRoomBtnState(true)
            if (isMelancholyRoom()) {
                rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(canManageRoom(blockContainer))
            } else if (SwitchUtil.showNewActivityEntrance()) {
                rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(true)
            } else {
                rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(canManageRoom(blockContainer))
            }

            val myInfo = getMyInfoInRoom(blockContainer)
            // A non-manager without the new entrance switch never keeps the red dot, whatever
            // state the dot was in before.
            if (!myInfo.isManager && !SwitchUtil.showNewActivityEntrance()) {
                rootView.findViewById<View>(R.id.ivMoreRedDot)?.letGone()
            }

            // Manager is checked before owner, so a user flagged as both gets ROLE_MANAGER. The
            // role must be set before checkActivityCenterEntrance runs below, because that method
            // matches entrances against this field.
            myInfo.me?.role = when {
                myInfo.isManager -> RoomUser.ROLE_MANAGER
                myInfo.isOwner -> RoomUser.ROLE_OWNER
                else -> RoomUser.ROLE_GUEST
            }
            provideX(ProviderKey.KEY_MY_INFO_IN_ROOM, myInfo)

            val activityCenterEntrances = getX<ActivityCenterEntrances>(ProviderKey.KEY_ACTIVITY_CENTER_ENTRANCES)
            checkActivityCenterEntrance(activityCenterEntrances?.entrances)

            // Comparing with null also counts as a change. For example, null vs false dismisses
            // any open dialog and stores false.
            if (showMoreDialogIsManager != myInfo.isManager) {
                bottomMoreDialog?.dismiss()
                showMoreDialogIsManager = myInfo.isManager
            }
        }
    }

    /**
     * Recomputes the ivMore red dot whenever the red-dot info changes, using the same three-way
     * room and switch split as initView.
     */
    private val redDotObserver = object : IObserver<RoomRedDotInfo> {
        override fun onChanged(value: RoomRedDotInfo?) {
            if (isMelancholyRoom()) {
                if (!canManageRoom(blockContainer)) {
                    rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(false)
                } else {
                    // The dot also needs ivMore to be visible, so this result depends on the
                    // ivMore visibility set earlier by initView or managerObserver.
                    rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(value?.canShowRedDot(blockContainer.dataBus) == true && rootView.findViewById<ImageView>(R.id.ivMore)?.isVisible == true)
                }
            } else if (SwitchUtil.showNewActivityEntrance()) {
                showMoreRedDot()
            } else {
                rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(false)
            }
        }
    }

    /**
     * Seat changes feed getMySeatState, which the change-room button's visibility depends on.
     */
    private val seatStateObserver = object : IObserver<SeatState> {
        override fun onChanged(value: SeatState?) {
            changeRoomBtnState(true)
        }
    }
    private val activityCenterEntranceObserver = object : IObserver<ActivityCenterEntrances> {
        override fun onChanged(value: ActivityCenterEntrances?) {
            checkActivityCenterEntrance(value?.entrances)
        }
    }

    /**
     * Passing false always hides the button. Passing true hides it in a slide room, or in a
     * createFrom == 4 room for a non-manager. Otherwise it is shown only for a non-manager whose
     * seat state is not 1 and whose join bean has partySupplyDepot false.
     */
    private fun changeRoomBtnState(visible: Boolean) {
        if (visible) {
            if ((getRingHouseDriver(blockContainer.dataBus)?.isSlideRoom == true) || (isMelancholyRoom() && !canManageRoom(blockContainer))) {
                rootView.findViewById<TextView>(R.id.tvChangeRoom)?.letGone()
            } else {
                rootView.findViewById<TextView>(R.id.tvChangeRoom)
                    ?.visibleOrGone(!canManageRoom(blockContainer) && getMySeatState(blockContainer) != 1 && !getJoinRoomBean(blockContainer).partySupplyDepot)
            }
        } else {
            rootView.findViewById<TextView>(R.id.tvChangeRoom)?.letGone()
        }
    }

    /**
     * Finds the first entrance whose role equals my current role and applies its visibility and
     * icon. A null list, or no matching entry, leaves ivMore as it is.
     */
    private fun checkActivityCenterEntrance(entrances: List<ActivityCenterEntrance>?) {
        if (entrances != null) {
            for (entrance in entrances) {
                if (entrance.role == getMyInfoInRoom(blockContainer).me?.role) {
                    if (entrance.whetherShow) {
                        ChatRoomEventUtil.addActivityEnterPoint(blockContainer.dataBus, "exp", "huodongzhongxin_dagongnengrukou_button_exp")
                        if (isMelancholyRoom()) {
                            rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(canManageRoom(blockContainer))
                        } else {
                            rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(true)
                        }
                        // An empty iconUrl keeps whatever image ivMore already shows.
                        if (!TextUtils.isEmpty(entrance.iconUrl)) {
                            rootView.findViewById<ImageView>(R.id.ivMore)?.let {
                                // Skips the Glide load when the hosting activity is already
                                // finishing.
                                if (!GlideUtils.isActivityFinished(it.context)) {
                                    GlideApp.with(it)
                                        .load(entrance.iconUrl)
                                        .into(it)
                                }
                            }
                        }
                    } else {
                        rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(false)
                    }
                    // only the first entrance matching my role is applied
                    return
                }
            }
        }
    }

    /**
     * Asks the server to switch rooms. If joinResult is true, it clears the clue list and routes
     * to the returned room. Otherwise it shows the failure text, exits the current room and clears
     * the driver's UI and data.
     */
    private fun changeRoom() {
        register(ChatRoomApi.chatRoomSwitch(getRoomId(blockContainer))
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<JoinRoomBean>() {
                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    toast(errMsg ?: "")
                }

                override fun onNext(bean: JoinRoomBean?) {
                    // A null response body is ignored, so the user stays in the current room.
                    if (bean == null) return
                    //打点交换房间
                    ChatRoomEventUtil.trackAlterChatRoom(getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt, getMyInfoInRoom(blockContainer).joinRoomTime.toString(), getRoomId(blockContainer), bean.roomId)
                    if (bean.joinResult) {
                        getRingHouseDriver(blockContainer.dataBus)?.myClueList?.clear()
                        ChatRoomRouter.checkTargetRoomStatus(bean.roomId, null, "CHATROOM_DETAIL:CHANGE_PARTY")
                    } else {
                        val message = bean.joinFailedDesc
                        toast(message)
                        vpLogI(this, "exit", "换派对，退出房间")
                        SLogApi.writeClientError(100701016, "换派对失败，退出房间")
                        RingHouseManager.exitRoom(ExitParamModel(getRingHouseDriver(blockContainer.dataBus), getRingHouseDriver(blockContainer.dataBus)?.let { getRoomId(it) }))
                        // The UI clear flag is true unless this is a slide room.
                        getRingHouseDriver(blockContainer.dataBus)?.clearUI(getRingHouseDriver(blockContainer.dataBus)?.isSlideRoom != true)
                        getRingHouseDriver(blockContainer.dataBus)?.clearData()
                    }
                }
            })))
    }

    /**
     * Loads one page of supply station products. The first successful load creates and shows the
     * sheet; later loads, triggered through loadMoreCallback with the stored pageCursor, rebind
     * the existing sheet.
     */
    private fun getSupplyStationProductList() {
        register(RingHouseApi.getSupplyStationProductList(pageCursor, getRingHouseDriver(blockContainer.dataBus)?.let { getRoomId(it) })
            .autoBindLifecycle(blockContainer.dataBus.get(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE))
            .subscribeWith(object : HttpSubscriber<SupplyStationModel>() {
                override fun success(data: SupplyStationModel?) {
                    // Fragment creation and binding are posted to the UI thread.
                    runOnUIThread {
                        if (supplyStationFragment == null) {
                            supplyStationFragment = SupplyStationFragment.createFragment(blockContainer.dataBus, data, true)
                            // A null payload shows the empty state and wires no load-more or
                            // dismiss callbacks.
                            if (data == null) {
                                supplyStationFragment?.bindEmptyViewStatus()
                            } else {
                                supplyStationFragment?.loadMoreCallback = { getSupplyStationProductList() }
                                // Dismissing the sheet drops the cached instance and the cursor,
                                // so the next open starts a new sheet from the starting cursor.
                                // The lambda yields null as its result.
                                supplyStationFragment?.onDismissCallback = {
                                    supplyStationFragment = null
                                    pageCursor = ""
                                    null
                                }
                            }
                            supplyStationFragment?.show(getFragmentManager(this@BottomCommonBlock), "SupplyStationFragment.createFragment")
                        } else {
                            supplyStationFragment?.bindSupplyProductList(data, isFirstPage = true)
                        }
                        data?.let {
                            // A null cursor in the response is stored as empty, which is the same
                            // value the field starts with.
                            pageCursor = it.pageCursor ?: ""
                        }
                    }
                }

                // Shows the error text and, only when no sheet is cached yet, creates one bound to
                // the empty state with a network failure message.
                override fun error(errCode: Int, errMsg: String?) {
                    MateToast.showToast(errMsg)
                    if (supplyStationFragment == null) {
                        supplyStationFragment = SupplyStationFragment.createFragment(blockContainer.dataBus, null, true)
                        supplyStationFragment?.bindEmptyViewStatus("网络连接失败")
                    }
                }
            }))
    }

    /**
     * True only when the driver and its chat room model exist and createFrom equals 4. A missing
     * driver or model gives false.
     */
    private fun isMelancholyRoom(): Boolean {
        return getRingHouseDriver(blockContainer.dataBus)?.let { getChatRoomModel(it) }?.createFrom == 4
    }


    /**
     * Shows the dot only when the driver and its activity view model exist, hasRedDot reports true
     * and ivMore is visible. Every other path hides it.
     */
    private fun showMoreRedDot() {
        val viewModel = getRingHouseDriver(blockContainer.dataBus)?.activityViewModel
        if (getRingHouseDriver(blockContainer.dataBus) != null && viewModel != null && viewModel.hasRedDot(blockContainer.dataBus)) {
            if (rootView.findViewById<ImageView>(R.id.ivMore)?.isVisible == true) {
                rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(true)
                return
            }
        }
        rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(false)
    }

    private fun trackClickclk_shopping() {
        RingAnalyticsV2.getInstance().onEvent("clk", "clk_shopping", HashMap<String, Any>())
    }

    /**
     * Examples: a duration of 0 shows the idle label, and a duration of 7 shows "7S". A negative
     * duration leaves the text untouched.
     */
    private fun updateChangeRoomText() {
        if (changeRoomDuration < 0) return
        rootView.findViewById<TextView>(R.id.tvChangeRoom)?.text = select(changeRoomDuration == 0L, "换派对", changeRoomDuration.toString() + "S")
    }

    /**
     * Only these message types reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_CHANGE_ROOM_TIMER
                || msgType == BlockMessage.MSG_APPLY_MICROPHONE_ON
                || msgType == BlockMessage.MSG_ORIENTATION_CHANGE
                || msgType == BlockMessage.MSG_ORIENTATION_RECOVER
                || msgType == BlockMessage.MSG_ACTION_ADVERTISING_BANNER
    }

    override fun onReceiveMessage(msgType: BlockMessage, params: Any?) {
        when (msgType) {
            BlockMessage.MSG_CHANGE_ROOM_TIMER -> {
                // A null parameter counts as 15, giving a duration of 0 and the idle label. For
                // example, params 12 gives 15 - 12 = 3, which shows "3S".
                val second = (params as Long?) ?: 15L
                changeRoomDuration = 15 - second
                runOnUIThread { updateChangeRoomText() }
            }
            BlockMessage.MSG_APPLY_MICROPHONE_ON -> {
                runOnUIThread {
                    // The seat-apply flag is stored before the visibility check, so it is kept
                    // even when ivMore is hidden and no dot is drawn.
                    getX<RoomRedDotInfo>(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.showSeatApply = true
                    // Without a visible ivMore, no dot is shown for the apply.
                    if (rootView.findViewById<ImageView>(R.id.ivMore)?.isVisible != true) return@runOnUIThread
                    if (SwitchUtil.showNewActivityEntrance()) {
                        getRingHouseDriver(blockContainer.dataBus)?.activityViewModel?.updateShowSeatDot(blockContainer.dataBus)
                        showMoreRedDot()
                    } else if (isMelancholyRoom()) {
                        rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(canManageRoom(blockContainer))
                    } else {
                        rootView.findViewById<View>(R.id.ivMoreRedDot)?.letVisible()
                    }
                }
            }
            // Both orientation messages re-run the change-room visibility rules.
            BlockMessage.MSG_ORIENTATION_CHANGE, BlockMessage.MSG_ORIENTATION_RECOVER -> {
                runOnUIThread {
                    changeRoomBtnState(true)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Order matters here: ivMore visibility is set first because the red-dot check below reads it.
     * The observers are registered last, after the click handlers are in place.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        changeRoomBtnState(true)
        if (isMelancholyRoom()) {
            rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(canManageRoom(blockContainer))
        } else if (SwitchUtil.showNewActivityEntrance()) {
            rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(true)
        } else {
            rootView.findViewById<ImageView>(R.id.ivMore)?.visibleOrGone(canManageRoom(blockContainer))
        }
        rootView.findViewById<ImageView>(R.id.ivMore)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounces clicks within 500 ms, using the last-click time stored on the view.
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                if (SwitchUtil.showNewActivityEntrance()) {
                    ChatRoomEventUtil.addActivityEnterPoint(blockContainer.dataBus, "clk", "huodongzhongxin_dagongnengrukou_button_clk")
                    bottomMoreDialog = ActivityCenterDialog.newInstance(blockContainer.dataBus)
                    (bottomMoreDialog as ActivityCenterDialog).show(getFragmentManager(this))
                    // Records the manager state the dialog was opened with, for the comparison in
                    // managerObserver.
                    showMoreDialogIsManager = getMyInfoInRoom(blockContainer).isManager
                } else {
                    BottomMoreDialog.newInstance(blockContainer.dataBus).show(getFragmentManager(this), "bottom_more")
                    // Writes a per-user flag, keyed by the current user id, into ChatMKVUtil
                    // storage.
                    ChatMKVUtil.putBoolean("${DataCenter.getUserId()}_h_func_game", true)
                }
                // Any accepted click hides the red dot, in both branches.
                rootView.findViewById<View>(R.id.ivMoreRedDot)?.letGone()
            }
        }
        // Needs both a red-dot info that allows the dot and an ivMore that is visible after the
        // block above.
        val canShowRedDot = blockContainer.getX<RoomRedDotInfo>(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.canShowRedDot(blockContainer.dataBus) == true && rootView.findViewById<ImageView>(R.id.ivMore)?.isVisible == true

        if (isMelancholyRoom()) {
            if (canManageRoom(blockContainer)) {
                rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(canShowRedDot)
            } else {
                rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(false)
            }
        } else if (SwitchUtil.showNewActivityEntrance()) {
            showMoreRedDot()
        } else {
            rootView.findViewById<View>(R.id.ivMoreRedDot)?.visibleOrGone(canShowRedDot)
        }

        // Writes the initial label unless this is a first entry (duration -1).
        updateChangeRoomText()

        rootView.findViewById<TextView>(R.id.tvChangeRoom)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                // Refuses while the countdown is positive or the text is not the idle label. For
                // example, while "3S" is shown, a tap only shows the tip toast.
                if (changeRoomDuration > 0 || !TextUtils.equals("换派对", rootView.findViewById<TextView>(R.id.tvChangeRoom)?.text)) {
                    toast(context.getString(R.string.c_vp_change_room_tip))
                } else {
                    vpLogI(this, "exit", "点击 换派对")
                    ChatRoomEventUtil.trackAlterChatRoom(getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt, getMyInfoInRoom(blockContainer).joinRoomTime.toString())
                    changeRoom()
                    return@setOnClickListener
                }
            }
        }
        // The activity entrance observer is added only under the switch; onDestroy checks the same
        // switch before removing it.
        observeX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)?.addObserver(managerObserver)
        observeX<RoomRedDotInfo>(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.addObserver(redDotObserver)
        observeX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.addObserver(seatStateObserver)
        if (SwitchUtil.showNewActivityEntrance()) {
            observeX<ActivityCenterEntrances>(ProviderKey.KEY_ACTIVITY_CENTER_ENTRANCES)?.addObserver(activityCenterEntranceObserver)
        }
    }

    /**
     * Mirrors initView: it removes the observers, resets paging, dismisses any cached supply sheet
     * and detaches both click listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        observeX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)?.removeObserver(managerObserver)
        observeX<RoomRedDotInfo>(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.removeObserver(redDotObserver)
        observeX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.removeObserver(seatStateObserver)
        // The switch is read again here, so the removal matches registration only if the switch
        // value has not changed since initView.
        if (SwitchUtil.showNewActivityEntrance()) {
            observeX<ActivityCenterEntrances>(ProviderKey.KEY_ACTIVITY_CENTER_ENTRANCES)?.removeObserver(activityCenterEntranceObserver)
        }
        pageCursor = ""
        supplyStationFragment?.dismiss()
        supplyStationFragment = null
        rootView.findViewById<ImageView>(R.id.ivMore)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvChangeRoom)?.setOnClickListener(null)
    }


}
