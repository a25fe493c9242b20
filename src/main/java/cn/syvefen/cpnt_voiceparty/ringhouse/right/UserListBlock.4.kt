package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyMicState
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.disposables.Disposable

class UserListBlock(val blockContainer: Container) : RingHouseBlock() {

    private var disposable: Disposable? = null

    /** 房主视图，横向布局使用 */
    private var ownerRootHView: RoomUserHeadViewH? = null

    private val lastMicStateMap: MutableMap<String, String> = mutableMapOf()

    /**
     * The mic icon is selected only when the owner is on a seat and microSwitchState is "1". The
     * sound wave also needs a true volume entry.
     */
    private fun refreshRoomOwnerSoundWave() {
        val ownerModel = getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner ?: return
        if (isVLayout()){
            //显示房主端麦效果
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ImageView>(R.id.ivOwnerMic)?.apply {
                isSelected = ownerModel.userIsOnSeat() && ownerModel.microSwitchState == "1"
            }
        }else{
            // 横向布局下更新房主麦位状态
            ownerRootHView?.updateMicState(ownerModel, ownerModel.userIsOnSeat() && ownerModel.microSwitchState == "1")
            //房主标签处理
            ownerRootHView?.setLabelText(ownerModel)
        }
        val volumeMap = blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
        // For the local user, local or remote mute stops the wave first. Seat and switch state are
        // not checked here; only the volume entry decides.
        if (ownerModel.userId == DataCenter.getUserId()) {
            val localMute = getMyMicState(blockContainer).localMute
            val remoteMute = getMyMicState(blockContainer).remoteMute
            if (localMute || remoteMute) {
                //静音时停止声波
                stopOwnerSoundWave()
                return
            }
            // 是自已
            if (volumeMap?.get(ownerModel.userId) == true) {
                playOwnerSoundWave(ownerModel.consumeLevel)
            } else {
                stopOwnerSoundWave()
            }
        } else if (volumeMap != null) {
            // 非自己，需在麦上、麦未关闭且有音量
            val volumeOpen = volumeMap[ownerModel.userId] ?: false
            if (ownerModel.userIsOnSeat() && ownerModel.microSwitchState == "1" && volumeOpen) {
                playOwnerSoundWave(ownerModel.consumeLevel)
            } else {
                stopOwnerSoundWave()
            }
        }
    }

    private fun refreshRoomSeekerSoundWave() {
        // A seeker view that is not shown is skipped. A missing top layout gives null rather than
        // false, so it does not return here.
        if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.isVisible == false) {
            return
        }

        val speedMatchModel = blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN) ?: return
        val seekerModel = speedMatchModel.seekerModel
        if (isVLayout()){
            //显示匹配对象麦克风状态
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherMic)?.apply {
                isSelected = (seekerModel?.userIsOnSeat() == true) && seekerModel.microSwitchState == "1"
            }
        }
        val volumeMap = blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
        // A null seekerModel gives a null userId, which only matches if getUserId also returns
        // null. For other users, a null seekerModel always stops the wave.
        if (seekerModel?.userId == DataCenter.getUserId()) {
            val localMute = getMyMicState(blockContainer).localMute
            val remoteMute = getMyMicState(blockContainer).remoteMute
            if (localMute || remoteMute) {
                //静音时停止声波
                stopSeekerSoundWave()
                return
            }
            // 是自已
            if (volumeMap?.get(seekerModel?.userId) == true) {
                playSeekerSoundWave(seekerModel?.consumeLevel)
            } else {
                stopSeekerSoundWave()
            }
        } else if (volumeMap != null) {
            // 非自己，需在麦上、麦未关闭且有音量
            val volumeOpen = volumeMap[seekerModel?.userId] ?: false
            if (seekerModel?.userIsOnSeat() == true && seekerModel.microSwitchState == "1" && volumeOpen) {
                playSeekerSoundWave(seekerModel.consumeLevel)
            } else {
                stopSeekerSoundWave()
            }
        }
    }

    /**
     * Disposes only when the disposable is present and not yet disposed. The field is not cleared
     * afterwards.
     */
    private fun removeAnimDisposable() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * Rotates mic state: the adapter's current set becomes the "last" map, with every value "1",
     * and the current set is rebuilt from users whose microState is "1". Calling it twice with the
     * same list makes last equal current, so no user counts as newly on mic.
     */
    private fun saveLastAndCurrentMicState(list: List<RoomUser>) {
        //保留上一次麦位状态
        lastMicStateMap.clear()
        usersAdapter.currentMicStateSet.forEach {
            // Null or empty ids are skipped, so they never count as previously on mic.
            if (!it.isNullOrEmpty()) lastMicStateMap[it] = "1"
        }
        usersAdapter.lastMicStateMap = lastMicStateMap
        //记录当前麦位状态
        usersAdapter.currentMicStateSet.clear()
        list.filter { it.microState == "1" }.forEachIndexed { _, roomUser ->
            usersAdapter.currentMicStateSet.add(roomUser.userId)
        }

    }

    /**
     * Drives the CP mic effect on the owner's head view. The start animation plays only when
     * lastMicStateMap shows the owner was not on mic and microState is now "1"; otherwise the
     * looping connect animation plays directly. When cpMicEffectModel is null, both animations are
     * cancelled and the container is hidden.
     */
    private fun setOwnerCpMicEffect(ownerModel:RoomUser,headView:View?){
        vpLogI(this,"ringHouse","setOwnerCpMicEffect ,cpMicEffectModel = ${ownerModel.cpMicEffectModel} ")
        if (ownerModel.cpMicEffectModel != null){
            headView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letVisible()
            // lastMicStateMap is refilled by saveLastAndCurrentMicState, so that must run before
            // this check or every refresh is treated as a fresh go-on-mic and replays the start
            // animation.
            if (lastMicStateMap[ownerModel.userId] != "1" && ownerModel.microState == "1"){
                //新增 或 上麦
                if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating ==true ){
                    vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主特效正在展示，无需重复执行 ")
                    return
                }
                //播放开始特效
                if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.isAnimating == true){
                    vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主特效正在展示，无需重复执行 ")
                    return
                }
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect).letGone()
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart).letVisible()
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic_start.zip")
                // A new listener is added on each start. It runs on any end, including cancel, so
                // a cancel from the null-model branch still swaps to the connect view; the
                // container is hidden afterwards by the same branch.
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        //开始特效结束后切换为循环特效
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart).letGone()
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect).letVisible()
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.playAnimation()
                    }
                })
                vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主 播放连麦特效 ")
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.playAnimation()

            }else{
                //之前在麦上直接播放循环特效
                vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主 只播放循环特效 ")
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart).letGone()
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect).letVisible()
                // Checked after the visibility swap, so the views stay correct even when the loop
                // is already playing and is left untouched.
                if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating == true){
                    return
                }
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.playAnimation()
            }
        }else{
            //需要在移除连麦特效前关闭开启动画
            if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.isAnimating == true){
                headView.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.cancelAnimation()
            }
            if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating == true){
                headView.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.cancelAnimation()
            }
            headView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letGone()
        }
    }

    private fun setRoomHostData(roomUser: RoomUser) {
        updateHostAvatar(roomUser)

        updateHostMedal(roomUser)

        updateHostLabel(roomUser)

        // On mic with the switch on, the wave is tinted by consumeLevel, played, and the host
        // label hidden. Otherwise the wave is stopped and hidden and the label shown.
        // visibleOrInvisible keeps layout space in both cases.
        if (roomUser.userIsOnSeat() && roomUser.microSwitchState == "1") {
            CommonUtil.setSpeakingColor(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave),
                roomUser.consumeLevel
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.playAnimation()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(
                false
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(
                true
            )
        } else {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.isAnimating == true) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.cancelAnimation()
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(
                true
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(
                false
            )
        }
    }

}
