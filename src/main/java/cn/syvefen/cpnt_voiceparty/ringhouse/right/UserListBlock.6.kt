package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Size
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.OnlineUsersDialog
import cn.syvefen.cpnt_voiceparty.ui.RingHouseShareDialog
import cn.syvefen.cpnt_voiceparty.widget.OnlineUserView
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView

class UserListBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    private var onlineUserView: OnlineUserView? = null

    private var onlineUserViewH: OnlineUserView? = null

    private var ownerRootHView: RoomUserHeadViewH? = null

    private var lastUserCount = 0

    private fun setSpeedMatchView(model: SpeedMatchModel) {
        // With no host model, the host slot is hidden entirely. With one, the end container's
        // offset is reset to 0.
        model.hostModel?.let {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.letVisible()
            setRoomHostData(it)
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.translationY = ScreenUtils.dpToPx(0f).toFloat()
        } ?: let {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.letGone()
        }

        // The seeker slot is always shown. With no seeker model it shows an empty placeholder:
        // background visible, avatar and mic gone.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.letVisible()
        model.seekerModel?.let {
            setRoomSeekerData(it)
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.translationY = ScreenUtils.dpToPx(0f).toFloat()
        } ?: let {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherMic)?.letGone()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg).letVisible()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.letGone()
            // Invisible rather than gone, so the medal keeps its space in the placeholder layout.
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherMedal)?.visibleOrInvisible(false)
        }
        // The lists are refreshed only when rightUserList is present. Otherwise the adapter keeps
        // the previous lists.
        if (model.dataDTO?.rightUserList != null) {
            val advanceUserList = model.advanceUserList
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.dealAdvancePosition(blockContainer.dataBus, advanceUserList)
            val guestAndNormal = model.guestAndNormal
            usersAdapter.setLists(guestAndNormal)
            usersAdapter.notifyDataSetChanged()
        }
    }

    private fun setUserCount(userCount: Int, userInfo: List<RoomUser>? = null) {
        // Recorded before the layout branch, so the last count is kept whichever view shows it.
        lastUserCount = userCount
        // Only the view for the current orientation is updated. The other keeps its old count
        // until it is used.
        if (isVLayout) {
            onlineUserView?.setUserCount(userCount)
            onlineUserView?.updateUserAvatar(userInfo)
        } else {
            // 设置在线人数
            onlineUserViewH?.setUserCount(userCount)
            onlineUserViewH?.updateUserAvatar(userInfo)
        }
    }

    private fun showInviteUserDialog() {
        RoomChatEventUtilsV2.trackPlusInviteUser()
        // The keyboard is hidden before the share dialog opens so it does not cover the dialog.
        KeyboardUtil.hideKeyboard(context)
        val roomShareDialog = RingHouseShareDialog.newInstance(blockContainer.dataBus)
        activity?.supportFragmentManager?.let {
            roomShareDialog.show(it, RingHouseShareDialog::class.java.simpleName)
            // Exposure is tracked only when a fragment manager exists, that is, only when the
            // dialog was actually shown.
            ShareTrackUtils.trackExpoShareItemExp(
                "2",
                blockContainer.getRoomId(),
                "18"
            )
        }
    }

    internal fun showOnlineUserDialog() {
        val onlineUsersDialog = OnlineUsersDialog.newInstance(blockContainer.dataBus)
        // The callback holds both the dialog and this block, so it can act on either.
        onlineUsersDialog.setCallback(OnlineUsersCallback(onlineUsersDialog, this))
        onlineUsersDialog.show(getFragmentManager(this), "OnlineUsersDialog")
    }

    /**
     * Last step of the share icon chain (One, Two, Three repeated, Four, Five): grows the icon
     * back from 0 to full size over 300 ms. Its listener does nothing on end, so the chain stops
     * here.
     */
    internal fun startFiveAnimation(imageView: ImageView) {
        val scaleX1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f)
        val scaleY1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : FiveAnimationListener() {

        })
        animatorSet.playTogether(scaleX1, scaleY1)
        animatorSet.duration = 300
        animatorSet.start()
    }


    /**
     * Shrinks the icon to 0 over 300 ms. Its listener then starts the Five grow, so the icon pops
     * back after the pulses.
     */
    private fun startFourAnimation(imageView: ImageView) {
        val scaleX1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f)
        val scaleY1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : FourAnimationListener(imageView, this) {

        })
        animatorSet.playTogether(scaleX1, scaleY1)
        animatorSet.duration = 300
        animatorSet.start()
    }

    /**
     * First step of the chain. It shrinks the icon, and OneAnimationListener hides it before
     * starting the Two grow.
     */
    private fun startOneAnimation(img: ImageView, voiceRoomVoiceRecord: SharePartyRecord) {
        val scaleX1 = ObjectAnimator.ofFloat(img, "scaleX", 1f, 0f)
        val scaleY1 = ObjectAnimator.ofFloat(img, "scaleY", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : OneAnimationListener(img, voiceRoomVoiceRecord, this) {

        })
        animatorSet.playTogether(scaleX1, scaleY1)
        animatorSet.duration = 300
        animatorSet.start()
    }

    private fun startThreeAnimation(imageView: ImageView) {
        // Six keyframes over 600 ms give two quick pulses to 1.1x, about 120 ms per segment, with
        // the scale back at 1 in between.
        val scaleXReverse2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.1f, 1f, 1f, 1.1f, 1f)
        val scaleYReverse2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.1f, 1f, 1f, 1.1f, 1f)
        // Animates scaleX from 1 to 1 over 1500 ms. It changes nothing visible and only holds the
        // icon still, so one round lasts 600 + 1500 = 2100 ms.
        val scaleXReverse3 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1f)
        scaleXReverse3.duration = 1500
        scaleXReverse2.duration = 600
        scaleYReverse2.duration = 600
        val animatorSet = AnimatorSet()
        // Both pulses run together, then the pause, so the next round starts only after the still
        // period.
        animatorSet.play(scaleXReverse2).with(scaleYReverse2).before(scaleXReverse3)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The count is only incremented here and never reset in this class. Once it
                // reaches 3, later rounds go straight to the shrink step.
                animationCount++
                if (animationCount < 3) {
                    // Every hop in the chain checks stopShareAnimation. Setting it stops the chain
                    // at the next animation end, but it does not cancel the animation already
                    // running.
                    if (!stopShareAnimation) {
                        startThreeAnimation(imageView)
                    }
                } else {
                    if (!stopShareAnimation) {
                        startFourAnimation(imageView)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Grows the icon from 0 to 1 over 300 ms, then starts the first pulse round unless stopped.
     */
    internal fun startTwoAnimation(imageView: ImageView) {
        val x1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f)
        val y1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1f)
        val animatorSet1 = AnimatorSet()
        animatorSet1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!stopShareAnimation) {
                    startThreeAnimation(imageView)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet1.playTogether(x1, y1)
        animatorSet1.duration = 300
        animatorSet1.start()
    }


    /**
     * Host sound wave only exists in the vertical layout. The label comes back and the Lottie wave
     * is hidden and cancelled.
     */
    private fun stopHostSoundWave() {
        if (isVLayout) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.cancelAnimation()
        }
    }

    private fun stopOwnerSoundWave() {
        if (isVLayout) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ConstraintLayout>(R.id.labelContainer)?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.cancelAnimation()
        } else {
            // The horizontal layout delegates stopping to its own owner head view.
            ownerRootHView?.stopSoundWave()
        }
    }

    /**
     * Same steps as the host, for the seeker slot, vertical layout only.
     */
    private fun stopSeekerSoundWave() {
        if (isVLayout) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ConstraintLayout>(R.id.labelPusherContainer)?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.cancelAnimation()
        }
    }


    /**
     * Horizontal layout is left untouched.
     */
    private fun updateHostAvatar(user: RoomUser) {
        if (isVLayout) {
            HeadHelper.setNewAvatar(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<RingAvatarView>(R.id.ivHostAvatar),
                user.avatarName,
                user.avatarColor
            )
            val imageUrl = user.commodityUrl
            // Pendant loads into a square frame of AVATAR_FRAME_SIZE on each side. The callback
            // looks the view up again, so the drawable goes to whichever host avatar is current
            // when loading finishes.
            HeadHelper.loadAvatarPendantByMMCache(
                imageUrl,
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById(
                    R.id.ivHostAvatar
                ),
                Size(
                    ChatRoomConstant.AVATAR_FRAME_SIZE,
                    ChatRoomConstant.AVATAR_FRAME_SIZE
                )
            ) { drawable ->
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<RingAvatarView>(
                    R.id.ivHostAvatar
                )
                    ?.setGuardianPendant(drawable)
            }
        }
    }
}

/**
 * Open no-op base, so the Five step's listener has nothing to chain to.
 */
private open class FiveAnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/**
 * After the shrink, starts the final grow unless share animation was stopped.
 */
private open class FourAnimationListener(var imageView: ImageView, val self: UserListBlock) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (!self.stopShareAnimation) {
            self.startFiveAnimation(imageView)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

private open class OneAnimationListener(var img: ImageView, var voiceRoomVoiceRecord: SharePartyRecord, val self: UserListBlock) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // The icon is hidden as soon as the shrink ends, before Two starts scaling it.
        img.isVisible = false
        if (!self.stopShareAnimation) {
            self.startTwoAnimation(img)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
