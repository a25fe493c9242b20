/*
 * A ConstraintLayout panel for a voice room's speed-match mode. loadData stores the model and data
 * bus, then binds the eight seat views, the buttons and the round status in a fixed order. Seats
 * are matched to guests by seat number, and taps on seats or buttons become calls on
 * ISpeedMatchViewCallback; besides that, the panel only sends the leave-seat message from the
 * seeker dialog. Which buttons show depends on whether the current user is owner or manager and on
 * statusDTO.status (1, 2 or anything else). selectUser holds the guest picked in status 2 and sets
 * the confirm button's state, and onRelease drops callback, listeners and model until the next
 * loadData.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpSpeedMatchViewBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class SpeedMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's children are added straight into this
     * view.
     */
    private val binding = CVpSpeedMatchViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until loadData calls initUserViewList; onRelease empties it rather than nulling it, so
     * loops over it do nothing before the first load and after release.
     */
    private var seatUserViewList: MutableList<SpeedMatchUserView>? = null
    internal var speedMatchModel: SpeedMatchModel? = null
    /**
     * The guest picked during status 2, which the confirm button passes to onPairEnd; null means
     * nothing is picked, and bindChooseView then keeps confirm disabled.
     */
    internal var selectUser: SpeedMatchUserModel? = null

    /**
     * Receives every user action; onRelease nulls it, so later taps reach nothing.
     */
    var callback: ISpeedMatchViewCallback? = null

    init {
        initView()
    }

    private fun initView() {

    }



    /**
     * Handlers read speedMatchModel when tapped, not when bound, so they act on the model stored
     * by the latest loadData.
     */
    private fun bindListener() {
        binding.ivCheckRequest.singleClick {
            callback?.openUserApplyDialog()
        }
        binding.ivStartGame.singleClick {
            // A waiting seeker blocks a new round: the dialog offers to take them off the seat
            // first; otherwise the selection is cleared before onStartRound.
            if (speedMatchModel?.hasSeekerApplySize() == true) {
                showSeekerApplyDialog(speedMatchModel?.getSeekerModel())
            } else {
                resetSelectUser()
                callback?.onStartRound()
            }
        }
        binding.ivHandInHand.singleClick {
            vpLogI("speedMatch", "点击牵手")
            resetSelectUser()
            callback?.onHandInHand()
            // Re-masks every empty seat for owners and managers without the status-2 condition
            // that bindSpeedMatchUser applies.
            updateMaskerVisible()
        }
        binding.ivChoose.singleClick {
            vpLogI("speedMatch", "点击确定选择对象")
            callback?.onPairEnd(selectUser)
        }
        binding.ivFinish.singleClick {
            vpLogI("speedMatch", "点击结束")
            callback?.onEndRound()
        }
        binding.ivBeGuest.singleClick {
            // Users allowed a guest seat apply straight away with the NORMAL tag and 3; everyone
            // else only sees the guest list.
            if (speedMatchModel?.dataDTO?.canApplyGuestSeat() == true) {
                callback?.applyPanelSeat(IfYouSeatTagEnum.NORMAL.type, 3)
            } else {
                callback?.openGuestSeatUsersDialog()
            }
        }
        binding.ivSeeker.singleClick {
            // Seeker requests use the NONE tag and 4; users not allowed a seeker seat get the
            // seeker dialog instead.
            if (speedMatchModel?.dataDTO?.canApplySeekerSeat() == true) {
                callback?.applyPanelSeat(IfYouSeatTagEnum.NONE.type, 4)
            } else {
                callback?.openSeekerDialog()
            }
        }
    }

    /**
     * Seats 3001 and 3002 request with the VIP tag and every other seat with NORMAL; both cases
     * pass 3.
     */
    internal fun applyPanelSeat(userView: SpeedMatchUserView) {
        val seatTag = if (userView.seatNum == 3001 || userView.seatNum == 3002) {
            IfYouSeatTagEnum.VIP.type
        } else{
            IfYouSeatTagEnum.NORMAL.type
        }

        callback?.applyPanelSeat(seatTag, 3)
    }

    internal fun showSeekerApplyDialog(seekerModel: SpeedMatchUserModel?) {
        val attrConfig = RingThemeDialog.AttributeConfig()
        attrConfig.title = "当前冲人位有人，需将Ta抱下麦才可开启下一轮速配哦~"
        attrConfig.onlyShowTitle = true
        attrConfig.confirmText = "抱Ta下麦"
        attrConfig.cancelText = "取消"
        // Confirming sends MSG_LEAVE_SEAT through the driver's container with a RoomUser carrying
        // the seeker's id; a null seekerModel leaves that id null.
        attrConfig.confirmListener = {
            getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_LEAVE_SEAT, RoomUser().apply { userId = seekerModel?.userId })
        }
        attrConfig.dismissWhenCancel = true
        attrConfig.dismissWhenConfirm = true

        val dialog = RingThemeDialog.build(attrConfig)
        (context as? FragmentActivity)?.supportFragmentManager?.let {
            dialog.showDialog(it)
        }
    }

    /**
     * Set by loadData; every driver lookup and owner/manager check goes through it, so
     * isOwnerOrManager returns false before the first load.
     */
    private var dataBus: DataBus? = null

    /**
     * Each seat view takes the first guest whose seatNo equals its seatNum; no match means the
     * seat is treated as empty.
     */
    private fun bindSpeedMatchUser() {
        seatUserViewList?.forEach {
            var userModel = speedMatchModel?.dataDTO?.guestList.orEmpty().firstOrNull {data-> data.seatNo == it.seatNum }
            it.bindUser(dataBus, userModel)
            // Masks a seat only when it is empty, the user is owner or manager, and the status is
            // 2.
            it.updateMaskerVisible(isOwnerOrManager() && userModel == null && speedMatchModel?.statusDTO?.status == 2)
            // The closure keeps the userModel found at bind time but reads status and permissions
            // at tap time. On an empty seat, status 2 lets only permitted users apply; any other
            // status lets owners and managers invite (VIP tag on VIP seats), while others apply or
            // view the guest list. On an occupied seat, owners and managers select the guest in
            // status 2, and every other case opens the user card.
            it.singleClick { _ ->
                if (userModel == null) {
                    if (speedMatchModel?.statusDTO?.status == 2)  {
                        if (speedMatchModel?.dataDTO?.canApplyGuestSeat() == true) { // 有权限上麦
                            applyPanelSeat(it)
                        }
                    } else {
                        if (isOwnerOrManager()) {
                            val seatTag = if (it.isVip()) {
                                IfYouSeatTagEnum.VIP
                            } else {
                                IfYouSeatTagEnum.NORMAL
                            }
                            callback?.openInviteSeatUserDialog(3, seatTag.type)
                        } else { // 非房主和管理员点击空位，权限判断
                            if (speedMatchModel?.dataDTO?.canApplyGuestSeat() == true) {
                                applyPanelSeat(it)
                            } else if (speedMatchModel?.dataDTO?.canShowGuestList() == true) {
                                callback?.openGuestSeatUsersDialog()
                            }
                        }
                    }
                } else {
                    val status = speedMatchModel?.statusDTO?.status
                    vpLogI(
                        "speedMatch",
                        "点击用户头像 status：${status}"
                    )
                    if (status == 2) { // 配对阶段，房主或管理员可以点击选择配对嘉宾
                        if (isOwnerOrManager()) {
                            // 选择场景
                            updateUserCheckStatus(it.seatNum)
                            selectUser = userModel
                            callback?.onPickGuest(selectUser)
                            bindChooseView()
                        } else {
                            callback?.openUserCardDialog(userModel)
                        }
                    } else {
                        callback?.openUserCardDialog(userModel)
                    }
                }
            }
        }

    }

    /**
     * Restores a pick already made this round. Selection is reset first, so no stale pick survives
     * when none is stored. The owner reads ownerPickSeat, a manager hostPickSeat, and anyone else
     * gets null, so nothing is restored.
     */
    private fun bindSelectView() {
        resetSelectUser()
        val pickSeat = if (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true) {
            speedMatchModel?.statusDTO?.roundExt?.ownerPickSeat
        } else if (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isManager == true) {
            speedMatchModel?.statusDTO?.roundExt?.hostPickSeat
        } else {
            null
        }

        if (pickSeat != null) {
            enterSelectUserStatus()
            // A missing guestSeatNo falls back to "0" before conversion.
            updateUserCheckStatus((pickSeat.guestSeatNo ?: "0").cast2Int())
            // 如果之前已经选择过人
            selectUser = speedMatchModel?.dataDTO?.guestList?.firstOrNull { it.userId == pickSeat.guestId }
            vpLogI(
                "speedMatch",
                "恢复选择对象场景，选择对象userId: ${selectUser?.userId}, name: ${selectUser?.signature}"
            )
            bindChooseView()
        }
    }

    private fun bindSpeedMatchStatus() {
        vpLogI("speedMatch", "bindSpeedMatchStatus canStartGame ${speedMatchModel?.canStartGame()} status : ${speedMatchModel?.statusDTO?.status}")
        // Only owners and managers get the start label: roundNo "0" gives the first-round text,
        // and any other value gives the next-round text.
        if (isOwnerOrManager()) {
            binding.ivStartGame.isEnabled = true
            binding.ivStartGame.setTextColor(Color.parseColor("#DD44A4"))
            if (speedMatchModel?.statusDTO?.roundNo == "0") {
                binding.ivStartGame.setText("开始速配")
            } else {
                binding.ivStartGame.setText("开始下一轮速配")
            }
        }
        // Passes 0 to every seat view before status 2 may restore a pick.
        updateUserCheckStatus(0)
        when(speedMatchModel?.statusDTO?.status) {
            1 -> {
                binding.ivStatus.setImageResource(R.drawable.c_vp_speed_match_start)
            }
            2 -> {
                binding.ivStatus.setImageResource(R.drawable.c_vp_speed_match_start)
                // bindSelectView may call enterSelectUserStatus, which overrides what
                // bindViewVisible set; that is why loadData runs this step last.
                bindSelectView()
            }
            else -> {
                binding.ivStatus.setImageResource(R.drawable.c_vp_speed_match_prepare)
            }
        }
    }

    private fun bindViewVisible() {
        vpLogI("speedMatch", "bindViewVisible 房主或管理员：" + isOwnerOrManager())
        // Owners and managers start with everything but the request button hidden, then status 1
        // adds hand-in-hand and finish, status 2 swaps request for choose, and any other status
        // adds start. ivChoose stays disabled until bindChooseView enables it.
        if (isOwnerOrManager()) {
            binding.ivHandInHand.letGone()
            binding.ivBeGuest.letGone()
            binding.ivFinish.letGone()
            binding.ivStartGame.letGone()
            binding.ivCheckRequest.letVisible()
            binding.ivSeeker.letGone()
            binding.ivChoose.letGone()
            binding.ivChoose.isEnabled = false

            when(speedMatchModel?.statusDTO?.status) {
                1 -> { // 开始,可牵手/结束
                    binding.ivHandInHand.letVisible()
                    binding.ivFinish.letVisible()
                }
                2 -> {
                    binding.ivCheckRequest.letGone()
                    binding.ivChoose.letVisible()
                }
                else -> { // 准备,可开始
                    binding.ivStartGame.letVisible()
                    binding.ivFinish.letGone()
                }
            }
        } else {
            binding.ivBeGuest.letVisible()
            binding.ivCheckRequest.letGone()
            binding.ivStartGame.letGone()
            binding.ivSeeker.letVisible()
            // For other users the seeker button's label depends on whether their seat type is 7 or
            // 8.
            if (speedMatchModel?.dataDTO?.mySeat?.seatType == 7 || speedMatchModel?.dataDTO?.mySeat?.seatType == 8) {
                binding.ivSeeker.setText("送礼插队")
            } else {
                binding.ivSeeker.setText("冲")
            }
        }
    }

    /**
     * Lookups go by seatNum, so this order only sets the order of iteration.
     */
    private fun initUserViewList() {
        seatUserViewList = mutableListOf(
            binding.guestThree, binding.vipOne, binding.vipTwo,
            binding.guestFour, binding.guestFive, binding.guestSix,
            binding.guestSeven, binding.guestEight
        )
    }

    /**
     * Masks every empty seat for owners and managers, with no status check.
     */
    internal fun updateMaskerVisible() {
        seatUserViewList?.forEach {
            val userModel = speedMatchModel?.dataDTO?.guestList.orEmpty().firstOrNull {data-> data.seatNo == it.seatNum }
            it.updateMaskerVisible((isOwnerOrManager() && userModel == null))
        }
    }

    internal fun isOwnerOrManager(): Boolean {
        val myInfoInRoom = getRingHouseDriver(dataBus)?.getMyInfoInRoom()
        return myInfoInRoom?.isOwner == true || myInfoInRoom?.isManager == true
    }

    /**
     * Both branches hide hand-in-hand, finish and request; owners and managers then get the choose
     * button, and other users the seeker button.
     */
    fun enterSelectUserStatus() {
        if (isOwnerOrManager()) {
            binding.ivHandInHand.letGone()
            binding.ivFinish.letGone()
            binding.ivCheckRequest.letGone()
            binding.ivChoose.letVisible()
        } else {
            binding.ivHandInHand.letGone()
            binding.ivFinish.letGone()
            binding.ivCheckRequest.letGone()
            binding.ivChoose.letGone()
            binding.ivSeeker.letVisible()
        }
    }

    /**
     * The wave plays only when the model is present, the user is on the seat and microSwitchState
     * is exactly "1"; a null model stops it.
     */
    private fun refreshMicWaveState(userView: SpeedMatchUserView, user: SpeedMatchUserModel?) {
        user?.let {
            if (it.userIsOnSeat() && it.microSwitchState == "1") {
                userView.playSoundWave()
            } else {
                userView.stopSoundWave()
            }
        } ?: userView.stopSoundWave()
    }

    /**
     * Every seat view receives the same number and sets its own selected state from it.
     */
    internal fun updateUserCheckStatus(seatNum: Int) {
        seatUserViewList?.forEach {
            it.updateUserSelectStatus(seatNum)
        }
    }

    /**
     * The list must exist before bindSpeedMatchUser, and visibility must be set before
     * bindSpeedMatchStatus, which may override it.
     */
    fun loadData(dataBus: DataBus?, speedMatchModel: SpeedMatchModel) {
        this.speedMatchModel = speedMatchModel
        this.dataBus = dataBus
        initUserViewList()
        bindListener()
        bindSpeedMatchUser()
        bindViewVisible()
        bindSpeedMatchStatus()
    }

    /**
     * The badge appears only for owners and managers, while clearApplySize hides it for anyone.
     */
    fun showApplySize(str: String?) {
        if (isOwnerOrManager()) {
            binding.tvRedPoint.letVisible()
            binding.tvRedPoint.text = str
        }
    }

    fun clearApplySize() {
        binding.tvRedPoint.letGone()
        binding.tvRedPoint.text = ""
    }

    /**
     * Seat listeners are removed and the list emptied, so seat updates do nothing until loadData
     * rebuilds it.
     */
    fun onRelease() {
        selectUser = null
        callback = null
        seatUserViewList?.forEach {
            it.setOnClickListener(null)
            it.onRelease()
        }
        seatUserViewList?.clear()
        speedMatchModel = null
    }

    /**
     * Only the view whose seatNum equals data.seatNo is updated; null data or an unknown seat
     * leaves all views unchanged.
     */
    fun refreshMicWaveState(data: SpeedMatchUserModel?) {
        val userView = seatUserViewList?.firstOrNull { it.seatNum == data?.seatNo }
        if (userView != null) {
            refreshMicWaveState(userView, data)
        }
    }

    /**
     * Enabled state, text and colour all follow whether selectUser is set.
     */
    internal fun bindChooseView() {
        if (selectUser != null) {
            binding.ivChoose.isEnabled = true
            binding.ivChoose.text = "确定选择"
            binding.ivChoose.setTextColor(Color.parseColor("#DD44A4"))
        } else {
            binding.ivChoose.isEnabled = false
            binding.ivChoose.text = "选择配对嘉宾"
            binding.ivChoose.setTextColor(Color.parseColor("#66FFFFFF"))
        }
    }

    /**
     * Called before starting a round, on hand-in-hand and before restoring a pick.
     */
    fun resetSelectUser() {
        selectUser = null
        bindChooseView()
    }

    fun showBoardIcon(blackBoardManagerId: Long?) {
        // The edit icon appears when the current user id equals the board manager id as a string
        // or the room owner; otherwise the down icon appears.
        if (DataCenter.getUserId() == blackBoardManagerId?.toString() || DataCenter.getUserId() == getRingHouseDriver(dataBus)?.getChatRoomModel()?.owner) {
            binding.ivSpeedMatchFlag.setImageResource(R.drawable.c_vp_speed_match_board_edit)
        } else {
            binding.ivSpeedMatchFlag.setImageResource(R.drawable.c_vp_speed_match_board_down)
        }

        binding.ivSpeedMatchFlag.singleClick {
            callback?.openBoard()
        }
    }

    /**
     * Sets visibility for a started round directly, whatever the model's status says.
     */
    fun onConfirmStartRound() {
        if (isOwnerOrManager()) {
            binding.ivSeeker.letGone()
            binding.ivHandInHand.letVisible()
            binding.ivStartGame.letGone()
            binding.ivFinish.letVisible()
        } else {
            binding.ivSeeker.letVisible()
            binding.ivHandInHand.letGone()
            binding.ivFinish.letGone()
        }
    }

    /**
     * Actions the panel hands to its host; seatTag values come from IfYouSeatTagEnum.type.
     */
    interface ISpeedMatchViewCallback {

        // 用户抢麦
        fun applyPanelSeat(seatTag: String, seatCount: Int)

        // 房主&管理员 开始速配
        fun onStartRound()

        // 房主&管理员 结束速配
        fun onEndRound()

        // 房主&管理员 选择配对对象
        fun onPickGuest(selectUser: SpeedMatchUserModel?)

        // 房主&管理员 牵手
        fun onHandInHand()

        // 房主&管理员 完成配对
        fun onPairEnd(selectUser: SpeedMatchUserModel?)

        // 打开嘉宾申请列表弹窗
        fun openUserApplyDialog()

        // 打开冲人弹窗
        fun openSeekerDialog()

        // 邀请用户上麦
        fun openInviteSeatUserDialog(seat: Int, seatTag: String)

        // 打开白板弹窗
        fun openBoard()

        // 已选嘉宾弹窗
        fun openGuestSeatUsersDialog()

        // 打开用户mini卡片
        fun openUserCardDialog(userModel: SpeedMatchUserModel?)
    }
}
