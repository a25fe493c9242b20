package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SpeedMatchUsersDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyMicState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.match.PushGuestSeatDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.basic.utils.KeyboardUtil
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.disposables.Disposable

class UserListBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    private var disposable: Disposable? = null
    private var ownerRootHView: RoomUserHeadViewH? = null

    /**
     * 播放房主声音波
     */
    private fun playOwnerSoundWave(ownerConsumeLevel: Int? = 0) {
        if (isVLayout()) {
            val userListTopLayout: RoomUserListAvatarTopLayout? = rootView.findViewById(R.id.userListTopLayout)
            // An owner wave that is already playing returns here, before the counter below is
            // incremented, so repeated volume ticks while speaking do not raise voiceStreamCount
            // again.
            if (userListTopLayout?.ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.isAnimating == true) {
                return
            }
            // The label is hidden before the wave is shown because both occupy the same spot under
            // the owner avatar.
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
                it.ownerRootView?.let { ownerRoomUserItemView ->
                    ownerRoomUserItemView.findViewById<ConstraintLayout>(R.id.labelContainer)?.let { labelContainer -> 
                        labelContainer.visibleOrInvisible(false)
                    }
                }
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let { userListTopLayout ->
                userListTopLayout.ownerRootView?.let { ownerRoomUserItemView ->
                    ownerRoomUserItemView.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.let { ownerSoundWave -> 
                        ownerSoundWave.visibleOrInvisible(true)
                    }
                }
            }
            // Colour is set from consumeLevel before playAnimation so the first frame already uses
            // the speaker's level colour.
            CommonUtil.setSpeakingColor(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById(
                    R.id.ownerSoundWave
                ), ownerConsumeLevel
            )
            //开启动画
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.run {
                ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.playAnimation()
            }
        } else {
            // In the horizontal layout the wave is delegated to ownerRootHView, and the speaking
            // count below is still incremented even when that view is null.
            ownerRootHView?.let {
                it.playSoundWave()
            }
        }
        //开始说话
        getRingHouseDriver(blockContainer.dataBus)?.run {
            voiceStreamCount = (getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount
                ?: 0) + 1
        }
    }
    /**
     * 播放seeker位声音波
     */
    private fun playSeekerSoundWave(ownerConsumeLevel: Int? = 0) {
        // Only the vertical layout has a seeker slot; in any other layout this method does
        // nothing, not even the speaking count.
        if (isVLayout()) {
                val userListTopLayout: RoomUserListAvatarTopLayout? = rootView.findViewById(R.id.userListTopLayout)
                // An already animating seeker wave returns early, so the count is bumped once per
                // start, not once per volume tick.
                if (userListTopLayout?.seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.isAnimating == true) {
                    return
                }
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
                    it.seekerView?.let { ownerRoomUserItemView ->
                        ownerRoomUserItemView.findViewById<ConstraintLayout>(R.id.labelPusherContainer)?.let { labelContainer -> 
                            labelContainer.visibleOrInvisible(false)
                        }
                    }
                }
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let { userListTopLayout ->
                    userListTopLayout.seekerView?.let { hostView ->
                        hostView.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.let { pusherSoundWave -> 
                            pusherSoundWave.visibleOrInvisible(true)
                        }
                    }
                }
                CommonUtil.setSpeakingColor(
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById(
                        R.id.pusherSoundWave
                    ), ownerConsumeLevel
                )
                //开启动画
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.run {
                    seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.playAnimation()
                }
                //开始说话
                getRingHouseDriver(blockContainer.dataBus)?.run {
                    // Same counting rule as the owner wave: null counts as 0, then one is added.
                    voiceStreamCount = (getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount
                        ?: 0) + 1
                }
            }
    }
    /**
     * 推流位点击
     */
    fun pusherClick() {
        KeyboardUtil.hideKeyboard(context)
        val speedMatchModel = blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)
        // With no speed-match model a tap on the pusher slot does nothing at all.
        if (speedMatchModel != null) {
            // If a seeker already holds the slot, the tap only opens that user's card, whatever my
            // own seat type is.
            if (speedMatchModel.seekerModel != null) {
                sendMessage( BlockMessage.MSG_SHOW_USER_CARD, speedMatchModel.seekerModel as? RoomUser?)
                return
            }
            // With no seat of my own in the model the tap is ignored.
            val mode = speedMatchModel.dataDTO?.mySeat
            mode?.let{
                when (it.seatType) {
                    // Seat type 3 opens the push dialog with seat type 51, while types 4, 7 and 8
                    // open it with type 7.
                    3 -> {
                        PushGuestSeatDialog.newInstance(blockContainer.dataBus, seatTyp = 51).show(getFragmentManager(this), "PushGuestSeatDialog")
                    }
                    4, 7, 8 -> {
                        PushGuestSeatDialog.newInstance(blockContainer.dataBus, seatTyp = 7).show(getFragmentManager(this), "PushGuestSeatDialog")
                    }
                    // Seat type 6 applies for the mic straight away with seat type 4 and no tag,
                    // without opening a dialog.
                    6 -> {
                        val applyMics = linkedMapOf<String, Any?>("seatType" to 4, "seatTag" to IfYouSeatTagEnum.NONE.type)
                        sendMessage(
                            BlockMessage.SPEED_MATCH_APPLY_MIC, applyMics
                        )
                    }
                    else -> {
                        // For any other seat type, owners and managers get the user picker, and a
                        // plain user applies for the mic only when not already seated.
                        if (getRingHouseDriver(blockContainer.dataBus)?.getMyInfoInRoom()?.isOwner != true &&
                                getRingHouseDriver(blockContainer.dataBus)?.getMyInfoInRoom()?.isManager != true) {
                            // 普通用户不在麦上时申请上麦
                            if (getRingHouseDriver(blockContainer.dataBus)?.getMyInfoInRoom()?.me?.userIsOnSeat() != true) {
                                val applyMic = linkedMapOf<String, Any?>("seatType" to 4, "seatTag" to IfYouSeatTagEnum.NONE.type)
                                sendMessage(
                                    BlockMessage.SPEED_MATCH_APPLY_MIC, applyMic
                                )
                            }
                        } else {
                            SpeedMatchUsersDialog.newInstance(blockContainer.dataBus, 4).show(getFragmentManager(this), "SpeedMatchUsersDialog")
                        }
                    }
                }
            }
        }
    }
    private fun refreshRoomHostSoundWave() {
        val userListTopLayout: RoomUserListAvatarTopLayout? = rootView.findViewById(R.id.userListTopLayout)
        val hostView = userListTopLayout?.hostView
        // A host view that exists but is hidden needs no wave; a missing host view does not stop
        // the refresh, so the horizontal layout still reaches the wave logic.
        if (hostView != null && hostView.visibility != View.VISIBLE) {
            return
        }
        blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)
            ?.apply {
                val host = hostModel
                //更新主持人麦克风显示
                if (isVLayout()) {
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
                        it.hostView?.let { hostView -> 
                            hostView.findViewById<ImageView>(R.id.ivHostMic)?.let { ivHostMic -> 
                                ivHostMic.isSelected = host != null && host.userIsOnSeat() && host.microSwitchState == "1"
                            }
                        }
                    }
                }
                // A null host has a null userId, so it falls to the "someone else" branch, and
                // that branch stops the wave once a volume map exists.
                if (host?.userId == DataCenter.getUserId()) {
                    //主持人是自己
                    if (getMyMicState(blockContainer).localMute || getMyMicState(blockContainer).remoteMute) {
                        //自己的麦克风静音了
                        stopHostSoundWave()
                        return
                    }
                    val userMap =
                        blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                    // A missing volume map or a missing entry counts as silent, so the wave stops.
                    val isVoice = host?.userId?.let { userMap?.get(it) } == true
                    if (isVoice) {
                        playHostSoundWave(host?.consumeLevel)
                    } else {
                        stopHostSoundWave()
                    }
                } else {
                    //主持人是别人
                    val userVolumeMap =
                        blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)
                    // Without a volume map the host wave is left in whatever state it already has.
                    if (userVolumeMap != null) {
                        if (host != null && host.userIsOnSeat() && host.microSwitchState == "1" && userVolumeMap.map[host.userId]
                            == true
                        ) {
                            playHostSoundWave(host.consumeLevel)
                        } else {
                            stopHostSoundWave()
                        }
                    }
                }
            }
    }
    /**
     * 刷新声浪 房主cp
     */
    private fun refreshRoomOwnerCpSoundWave() {
        // With no owner CP in the data bus there is nothing to refresh.
        val ownerCp = getX<RoomUser>(ProviderKey.KEY_OWNER_CP)?: return
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let { userListTopLayout ->
            userListTopLayout.ownerCpView?.let { ownerCpView ->
                if (ownerCpView.visibility != View.VISIBLE) {
                    return
                }
                val userMap = blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                val ownerCpVoice = ownerCp.userId?.let { userMap?.get(it) } ?: false
                // This only ever sets isShowSoundWave to true; it never clears it here.
                if (ownerCp.userIsOnSeat() && ownerCp.microSwitchState == "1" && ownerCpVoice) {
                    ownerCp.isShowSoundWave = true
                }
                if (ownerCp.isCanShowPrime()) {
                    // cp显示十档麦动画
                    if (disposable == null || disposable?.isDisposed == true) {
                        if (ownerCp.isShowSoundWave()) {
                            loadTenGradeMicAnim(ownerCpView, ownerCp)
                            addAnimDisposable()
                        } else {
                            hiddenGrade(ownerCpView)
                        }
                    }
                } else {
                    // A wave already animating is left alone, so the listener below is added at
                    // most once per play.
                    if (!ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).isAnimating){
                        if (ownerCp.isShowSoundWave()){
                            ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.INVISIBLE
                            // The flag can still be true after the CP has left the seat or closed
                            // the mic, so the wave is cancelled and the label restored here.
                            if (!(ownerCp.userIsOnSeat() && ownerCp.microSwitchState == "1")) {
                                //未在麦上或已闭麦
                                ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).let { lottieSoundWave -> 
                                    lottieSoundWave.visibility = View.INVISIBLE
                                    lottieSoundWave.pauseAnimation()
                                    lottieSoundWave.cancelAnimation()
                                }
                                ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
                            } else {
                                //说话中
                                ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).let { lottieSoundWave -> 
                                    lottieSoundWave.visibility  = View.VISIBLE
                                    CommonUtil.setSpeakingColor(lottieSoundWave, ownerCp.consumeLevel)
                                    lottieSoundWave.playAnimation()
                                    // A new listener is added on every play; each one hides the
                                    // wave and shows the label again when the animation ends.
                                    lottieSoundWave.addAnimatorListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            // 动画结束后恢复标签显示
                                            ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).visibility = View.INVISIBLE
                                            ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
                                        }
                                    })
                                }
    
                            }
                        } else {
                            ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).let { lottieSoundWave -> 
                                lottieSoundWave.visibility = View.INVISIBLE
                                lottieSoundWave.pauseAnimation()
                                lottieSoundWave.cancelAnimation()
                            }
                            ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }
}
