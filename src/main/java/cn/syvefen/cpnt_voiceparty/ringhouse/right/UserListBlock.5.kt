package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.widget.OnlineUserView
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView

/**
 * Updates the room owner, owner CP, seeker and speed-match views of the user list.
 */
internal class UserListBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

  private var onlineUserView: OnlineUserView? = null
  private var lastRoomOwnerInfo: RoomUser? = null

  private fun setRoomOwnerCpData(roomCpOwnerInfo: RoomUser, ownerCpRootView: View?) {
    setOwnerCpMicEffect(roomCpOwnerInfo, ownerCpRootView)
    updateOwnerCpAvatar(roomCpOwnerInfo, ownerCpRootView)
    updateOwnerCpCrown(roomCpOwnerInfo, ownerCpRootView)
    updateOwnerCpMedal(roomCpOwnerInfo, ownerCpRootView)
    ownerCpRootView?.findViewById<ImageView>(R.id.ivFlagPrority).letGone()

    // Role 3 selects the orange admin backgrounds for both the mic-status icon and the label. Any
    // other role, including an unknown one, falls back to the dark style.
    if (roomCpOwnerInfo.role == 3) {
      ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)
          ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
      ownerCpRootView?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
    } else {
      ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)
          ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
      ownerCpRootView?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
    }
    ownerCpRootView?.findViewById<ConstraintLayout>(R.id.label)?.visibility = View.VISIBLE
    // The sound wave is hidden before the mic check on every call. Neither branch below makes it
    // visible again, so a reused view never keeps a stale wave from an earlier user.
    ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.visibility = View.INVISIBLE
    // Microphone states are compared as strings. Only "1" counts as on mic, and null or any other
    // value takes the off-mic branch.
    if ("1" == roomCpOwnerInfo.getMicroState()) {
      CommonUtil.setSpeakingColor(
          ownerCpRootView?.findViewById(R.id.lottieSoundWave),
          roomCpOwnerInfo.consumeLevel
      )
      ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.visibility = View.VISIBLE
      // The selected state of the status icon follows the mic switch, with "1" selecting it. The
      // background selector set above then draws the matching look.
      ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected =
          "1" == roomCpOwnerInfo.getMicroSwitchState()
    } else {
      ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.visibility = View.GONE
      ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected = false
      // The animation is paused and then cancelled so that no frame of a running wave survives
      // once the user is off mic.
      ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.pauseAnimation()
      ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.cancelAnimation()
    }

    // A mic switch state of "2" is passed to the label as a flag. Null or any other value passes
    // false.
    updateOwnerCpLabel(
        roomCpOwnerInfo,
        TextUtils.equals(roomCpOwnerInfo.getMicroSwitchState(), "2"),
        ownerCpRootView
    )
    // The root view or its params may be null, or the params may not be margin params. In those
    // cases params stays null, and every size change below is skipped without error.
    val layoutParams = ownerCpRootView?.layoutParams

    // 转化为 MarginLayoutParams 对象
    val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
      layoutParams
    } else {
      null
    }
    // 判断用户是否显示某种状态
    if (roomCpOwnerInfo.isCanShowPrime) {
      // The prime layout is 108dp tall with a -18dp top margin. Any other user gets 70dp with a
      // -9dp margin. The negative margin pulls the card upward and overlaps whatever sits above
      // it.
      params?.height = MateScreenUtil.dp2px(108F)
      params?.topMargin = MateScreenUtil.dp2px(-18F)

      // In the prime layout the sound wave stays hidden and stopped even when the user is on mic,
      // which overrides the mic branch above.
      ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.visibility =
        View.INVISIBLE

      ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.pauseAnimation()
      ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.cancelAnimation()

      // 处理 imgGrade
      loadTenGrade(ownerCpRootView, roomCpOwnerInfo)
    } else {
      params?.topMargin = MateScreenUtil.dp2px(-9F)
      params?.height = MateScreenUtil.dp2px(70F)
      // Grade and bottom icons are hidden only in the non-prime branch. The prime branch leaves
      // their visibility to loadTenGrade.
      ownerCpRootView?.findViewById<ImageView>(R.id.imgGrade)?.visibility = View.GONE
      ownerCpRootView?.findViewById<ImageView>(R.id.iconBottom)?.visibility = View.GONE
    }

    // The params are reassigned so the changed height and margin are applied to the view.
    if (params != null) {
      ownerCpRootView?.layoutParams = params
    }

  }

  private fun setRoomOwnerData(roomOwnerInfo: RoomUser) {
    updateOwnerAvatar(roomOwnerInfo)
    updateOwnerCrown(roomOwnerInfo)
    updateOwnerMedal(roomOwnerInfo)
    // Owners are animated only when they are on a seat and the mic switch is "1". Otherwise the
    // label returns and the wave is hidden.
    if (roomOwnerInfo.userIsOnSeat() && roomOwnerInfo.getMicroSwitchState() == "1") {
      CommonUtil.setSpeakingColor(
          rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
              R.id.ownerSoundWave
          ), roomOwnerInfo.consumeLevel
      )
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
          R.id.ownerSoundWave
      )?.playAnimation()
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ConstraintLayout>(
          R.id.labelContainer
      )?.visibleOrInvisible(false)
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
          R.id.ownerSoundWave
      )?.visibleOrInvisible(true)
    } else {
      // The animation is cancelled only if it is running, to avoid needless Lottie work on each
      // refresh.
      if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
              R.id.ownerSoundWave
          )
          ?.isAnimating == true
      ) {
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
            R.id.ownerSoundWave
        )?.cancelAnimation()
      }
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ConstraintLayout>(
          R.id.labelContainer
      )?.visibleOrInvisible(true)
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
          R.id.ownerSoundWave
      )?.visibleOrInvisible(false)
    }
    // The last owner is stored only after all views have been updated, so it always matches what
    // is on screen.
    this.lastRoomOwnerInfo = roomOwnerInfo
  }

  private fun setRoomSeekerData(roomUser: RoomUser) {
    updateSeekerAvatar(roomUser)
    updateSeekerMedal(roomUser)
    // Seeker avatar and mic icon are shown on every update, so the views reappear after
    // setSpeedMatchUserList hid the seeker view.
    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
        R.id.ivPusherAvatar
    )
        ?.let {
          it.letVisible()
        }
    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(
        R.id.ivPusherMic
    )
        ?.let {
          it.letVisible()
        }
    // This uses the same on-seat and mic "1" rule as the owner, applied to the seeker views.
    if (roomUser.userIsOnSeat() && roomUser.getMicroSwitchState() == "1") {
      CommonUtil.setSpeakingColor(
          rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById(
              R.id.pusherSoundWave
          ), roomUser.consumeLevel
      )
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
          R.id.pusherSoundWave
      )?.playAnimation()
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ConstraintLayout>(
          R.id.labelPusherContainer
      )?.visibleOrInvisible(false)
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
          R.id.pusherSoundWave
      )?.visibleOrInvisible(true)
    } else {
      if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
              R.id.pusherSoundWave
          )
          ?.isAnimating == true
      ) {
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
            R.id.pusherSoundWave
        )?.cancelAnimation()
      }
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ConstraintLayout>(
          R.id.labelPusherContainer
      )?.visibleOrInvisible(true)
      rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
          R.id.pusherSoundWave
      )?.visibleOrInvisible(false)
    }
  }

  private fun setSpeedMatchUserList() {
    // Without speed-match data, both the host and seeker views are hidden. A missing total count
    // shows 0 users.
    getRingHouseDriver(blockContainer.dataBus)?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
      ?.let { speedMatchModel ->
        onlineUserView?.setUserCount(speedMatchModel.dataDTO?.totalNum ?: 0)
        setSpeedMatchView(speedMatchModel)
      }
      ?: run {
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.let {
          it.letGone()
        }

        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.let {
          it.letGone()
        }
      }

  }
}
