/*
 * Renders a voice-room heart-beat mode screen: an owner seat, a host seat, a guest seat and eight
 * ordinary seats, plus an official panel and a like-choosing panel. loadData reads a
 * HeartBeatModel from the room driver behind the DataBus and binds every seat. It also installs
 * click handlers that weigh the viewer's role and the model's stage to pick a dialog, a seat
 * request, a seat switch or a toast. Each handler keeps the seat's user model from bind time but
 * reads the heartBeatModel field at click time, so seat changes show only after loadData runs
 * again. Actions go out through IHeartBeatViewCallback, and onRelease drops the seat list, model
 * and callback.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatUserModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewHeartBeatModeBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import kotlin.jvm.JvmOverloads

class HeartBeatModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init from the inflated layout; every later access goes through it with safe
     * calls.
     */
    private var binding: CVpViewHeartBeatModeBinding? = null
    /**
     * Built by initUserViewList in seatOne-to-seatEight order and emptied by onRelease; seats are
     * matched by getSeatId, not by position.
     */
    private var seatUserViewList: MutableList<HeartBeatUser?>? = null
    /**
     * Replaced on each loadData; click handlers read it when tapped, while bindSelectView uses its
     * own parameter and leaves this field alone.
     */
    private var heartBeatModel: HeartBeatModel? = null
    /**
     * Written by both loadData and updateOfficialPanel; click handlers use whichever bus was set
     * last.
     */
    private var dataBus: DataBus? = null

    var callback: IHeartBeatViewCallback? = null

    init {
        // Inflating with this view as root attaches the layout's children here, and bind wraps the
        // resulting hierarchy.
        binding = CVpViewHeartBeatModeBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.c_vp_view_heart_beat_mode,
                this
            )
        )
    }

    /**
     * Order matters: the model must be read before the seats bind, and the seat list must be
     * rebuilt before bindMicUser walks it.
     */
    fun loadData(dataBus: DataBus?) {
        this.dataBus = dataBus
        // 加载模式数据
        heartBeatModel =  getRingHouseDriver(dataBus)?.getX(ProviderKey.HEART_BEAT_MODE_BEAN)

        binding?.heartState?.updateStage(heartBeatModel?.stage)

        // 更新官方面板
        updateOfficialPanel(dataBus)

        // Without this call after onRelease the list stays empty, and no ordinary seat is bound or
        // clickable.
        initUserViewList()
        // 加载房主信息
        bindRoomOwner(heartBeatModel?.masterModel)
        // 加载主持人信息
        bindHostInfo(heartBeatModel?.presenterModel)
        // 加载嘉宾信息
        bindGuestInfo(heartBeatModel?.guestModel)
        // 加载普通用户信息
        bindMicUser(heartBeatModel?.commonUserModelList)
    }

    private fun initUserViewList() {
        seatUserViewList = mutableListOf(
            binding?.seatOne,
            binding?.seatTwo,
            binding?.seatThree,
            binding?.seatFour,
            binding?.seatFive,
            binding?.seatSix,
            binding?.seatSeven,
            binding?.seatEight
        )
    }

    // 绑定房主信息
    private fun bindRoomOwner(userModel: HeartBeatUserModel?) {
        binding?.userOwner?.bindRoomOwnerInfo(dataBus, userModel)
        // The owner and host pass false explicitly, while the guest and ordinary seats use the
        // method's default argument.
        binding?.userOwner?.updateCurrentStage(false)
        binding?.userOwner?.singleClick {
            callback?.openUserCardDialog(userModel)
        }
    }

    // 绑定主持人信息
    private fun bindHostInfo(userModel: HeartBeatUserModel?) {
        binding?.userHost?.bindHostInfo(dataBus, userModel)
        binding?.userHost?.updateCurrentStage(false)
        binding?.userHost?.singleClick {
            // Empty host seat: only the room owner opens the invite dialog for seat 1002; everyone
            // else, managers included, just gets a toast.
            if (userModel == null) {
                if (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true) {
                    callback?.onOpenHeartBeatDialog(1002)
                } else {
                    toast("管理员才能进入主持位")
                }
                return@singleClick
            }
            val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
            // An owner with isOnHostSeat true sees the user card once the mode has started, and
            // before that the off-seat dialog for 1002.
            if (isOwner && heartBeatModel?.isOnHostSeat() == true) {
                if (heartBeatModel?.isStartHeartBeatMode() == true) {
                    callback?.openUserCardDialog(userModel)
                } else {
                    callback?.openOffSeatDialog(1002)
                }
                return@singleClick
            }
            callback?.openUserCardDialog(userModel)
        }
    }

    // 绑定嘉宾信息
    private fun bindGuestInfo(userModel: HeartBeatUserModel? = null) {
        binding?.userGuest?.bindGuestInfo(dataBus, userModel)
        binding?.userGuest?.updateCurrentStage()
        binding?.userGuest?.singleClick {
            if (userModel == null) {
                if (isOwnerOrManager()) {
                    // The toast appears only when a model exists and canInviteUser is not true, so
                    // a null model falls through and opens the 1003 dialog.
                    if (heartBeatModel != null && heartBeatModel?.canInviteUser() != true) {
                        toast("请等待下一轮心动速配")
                    } else {
                        callback?.onOpenHeartBeatDialog(1003)
                    }
                } else {
                    // Viewers who are neither owner nor manager apply for the guest seat instead
                    // of inviting, behind the same stage check.
                    if (heartBeatModel != null && heartBeatModel?.canInviteUser() != true) {
                        toast("请等待下一轮心动速配")
                    } else {
                        callback?.applySeatOn(1003)
                    }
                }
                return@singleClick
            }
            callback?.openUserCardDialog(userModel)
        }
    }

    /**
     * A missing driver or room info counts as false for both the owner and manager checks.
     */
    private fun isOwnerOrManager(): Boolean {
        val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
        if (isOwner) {
            return true
        }
        return getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isManager ?: false
    }

    // 绑定普通用户信息
    private fun bindMicUser(userModels: List<HeartBeatUserModel>?) {
        seatUserViewList?.forEach { user ->
            val userModel = userModels?.firstOrNull { it.seatId == user?.getSeatId() }
            user?.bindMicUser(dataBus, userModel)
            user?.updateCurrentStage()
            // The seat id for every callback comes from the clicked view, not from the model.
            user?.singleClick { heartBeatUser ->
                if (userModel == null) {
                    val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
                    val isOnHostSeat = heartBeatModel?.isOnHostSeat() ?: false
                    // An owner, or a viewer on the host seat, invites onto the empty seat when
                    // invites are allowed.
                    if (isOwner || isOnHostSeat) {
                        if (heartBeatModel != null && heartBeatModel?.canInviteUser() != true) {
                            toast("请等待下一轮心动速配")
                        } else {
                            callback?.onOpenHeartBeatDialog(heartBeatUser.getSeatId())
                        }
                        return@singleClick
                    }
                    // A viewer already on an ordinary seat is moved to the tapped empty seat
                    // rather than applying again.
                    if (heartBeatModel?.isOnCommonSeat() == true) {
                        // 点击的是自己，打开用户卡片弹窗
                        if (userModel?.userId == DataCenter.getUserId()) {
                            callback?.openUserCardDialog(userModel)
                            return@singleClick
                        }
                        // 已在普通麦位，切换到该麦位
                        if (heartBeatModel != null && heartBeatModel?.canInviteUser() != true) {
                            toast("请等待下一轮心动速配")
                        } else {
                            callback?.switchSeat(heartBeatUser.getSeatId())
                        }
                        return@singleClick
                    }
                    // Someone on the guest seat cannot take an ordinary seat; the only difference
                    // is which toast they see.
                    if (heartBeatModel?.isOnGuestSeat() == true) {
                        if (heartBeatModel != null && heartBeatModel?.canInviteUser() != true) {
                            toast("请等待下一轮心动速配")
                        } else {
                            toast("你已经在嘉宾位")
                        }
                    }else if (heartBeatModel?.canInviteUser() == true) {
                        callback?.applySeatOn(heartBeatUser.getSeatId())
                    } else {
                        toast("请等待下一轮心动速配")
                    }
                    return@singleClick
                }
                val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
                // Occupied seat: only an owner with invites open gets the special handling for
                // their own seat below.
                if (isOwner && heartBeatModel?.canInviteUser() == true) {
                    if (heartBeatModel != null && heartBeatModel?.canInviteUser() != true) {
                        toast("请等待下一轮心动速配")
                        return@singleClick
                    }
                    // 点击自己：心动模式已开始则打开用户卡片，否则弹出下麦弹窗
                    if (userModel.userId == DataCenter.getUserId()) {
                        if (heartBeatModel?.isStartHeartBeatMode() == true) {
                            callback?.openUserCardDialog(userModel)
                        } else {
                            callback?.openOffSeatDialog(heartBeatUser.getSeatId())
                        }
                        return@singleClick
                    }
                }
                // Every other tap on an occupied seat opens that user's card.
                callback?.openUserCardDialog(userModel)
            }
        }
    }

    // 绑定心动选择面板
    fun bindSelectView(heartBeatModel: HeartBeatModel?) {
        // A null model also hides the panel, because null showChooseView is not true.
        if (heartBeatModel?.showChooseView() != true) {
            binding?.selectView?.letGone()
            vpLogE(this@HeartBeatModeView, "HeartBeat", "bindSelectView return : ${heartBeatModel?.showChooseView()}")
            return
        }
        binding?.selectView?.letVisible()
        binding?.selectView?.bindSelectView(heartBeatModel)
        // Confirming forwards the chosen user and then hides the panel; selecting only records the
        // pick and keeps it open.
        binding?.selectView?.confirmCallback = {
            callback?.onConfirmLike(it)
            binding?.selectView?.letGone()
        }
        binding?.selectView?.onSelectUserCallback = {
            callback?.onRecordLike(it)
        }
    }

    /**
     * Ids 1001, 1002 and 1003 go to the owner, host and guest views; any other id is looked up
     * among the ordinary seats, and if no seat matches, nothing changes.
     */
    fun refreshMicWaveState(seatId: Int?, userModel: HeartBeatUserModel?) {
        when (seatId) {
            // 房主位
            1001 -> {
                refreshMicWaveState(binding?.userOwner, userModel)
                return
            }
            // 主持位
            1002 -> {
                refreshMicWaveState(binding?.userHost, userModel)
                return
            }
            // 嘉宾位
            1003 -> {
                refreshMicWaveState(binding?.userGuest, userModel)
                return
            }
        }
        seatUserViewList?.forEach {
            if (it?.getSeatId() == seatId) {
                refreshMicWaveState(it, userModel)
                return
            }
        }
    }

    private fun refreshMicWaveState(user: HeartBeatUser?, userModel: HeartBeatUserModel?) {
        val userIsOnSeat = userModel?.userIsOnSeat() ?: false
        // The wave plays only when the user is on a seat and microSwitchState is exactly "1"; a
        // null model gives false and stops it.
        val isOn = userIsOnSeat && userModel?.microSwitchState == "1"
        if (isOn) {
            user?.playSoundWave()
        } else {
            user?.stopSoundWave()
        }
        // The official view gets the same on or off state on every call, whichever seat was
        // updated.
        binding?.officialView?.refreshMicWaveState(userModel, isOn)
    }

    /**
     * After this call, clicks reach no callback, and ordinary-seat updates find no views until
     * loadData runs again.
     */
    fun onRelease() {
        seatUserViewList?.forEach {
            it?.onRelease()
        }
        seatUserViewList?.clear()
        binding?.officialView?.onRelease()
        heartBeatModel = null
        callback = null
    }

    /**
     * Implemented by the host screen; the seat ids passed to it are the same fixed ids that
     * refreshMicWaveState routes.
     */
    interface IHeartBeatViewCallback {
        fun onOpenHeartBeatDialog(seatId: Int)
        fun openOffSeatDialog(seatId: Int)
        fun jumpToRulePage(isHostPage: Boolean)
        fun switchStage(seatId: Int)
        fun onRecordLike(userModel: HeartBeatUserModel?)
        fun openUserCardDialog(userModel: HeartBeatUserModel?)
        fun onConfirmLike(userModel: HeartBeatUserModel?)
        fun applySeatOn(seatId: Int)
        fun switchSeat(seatId: Int)
    }

    // 设置官方面板回调
    fun setIOfficialCallback(callback: HeartBeatOfficialView.IOfficialCallback){
        binding?.officialView?.setIOfficialCallback(callback)
    }

    /**
     * The official panel and the seat container always show opposite visibility.
     */
    fun switchOfficialView(isShow: Boolean) {
        binding?.officialView?.visibleOrGone(isShow)
        binding?.heartBeatContainer?.visibleOrGone(!isShow)
    }

    /**
     * Showing dims all eleven seats to 0.4 alpha and hiding restores 1; null entries in the seat
     * list are skipped.
     */
    fun updateContainerAlpha(isShow: Boolean) {
        seatUserViewList?.forEach {
            it ?: return@forEach
            it.alpha = if (isShow) 0.4f else 1f
        }
        val value = if (isShow) 0.4f else 1f
        binding?.userOwner?.alpha = value
        binding?.userGuest?.alpha = value
        binding?.userHost?.alpha = value
    }

    /**
     * Rebinds only the official panel, yet it also swaps the bus that later seat clicks use for
     * role checks.
     */
    fun updateOfficialPanel(dataBus: DataBus?) {
        this.dataBus = dataBus
        binding?.officialView?.bindOfficialView(dataBus)
    }

    fun updateOnlineCount(onlineTotal: Int) {
        binding?.officialView?.updateOnlineCount(onlineTotal)
    }
}
