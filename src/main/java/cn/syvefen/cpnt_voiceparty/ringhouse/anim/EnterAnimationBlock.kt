/*
 * Plays room-entry animations for two block messages. For a user entering, it checks that the user
 * has an id and that the local viewer may play animations, then hands the user to the entry popup
 * layout. That happens if the user's own pop-anim info asks for it, or else if the level model for
 * their consume level allows it. For a CP pair entering, it parses both users from JSON, fills the
 * dating-plan view, shows it and plays a slide-in. When the slide-in ends, a slide-out is queued
 * three seconds later, and when the slide-out ends the view is hidden.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.CPDatingPlanView
import cn.syvefen.cpnt_voiceparty.widget.EnterRoomMsgAnimLayout
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class EnterAnimationBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    companion object {
        const val TAG = "VoiceParty_EnterRoomAnimation"
    }

    /**
     * Loaded once on first use, so every CP entry reuses this instance and its listener. fillAfter
     * keeps the view in its final position between the two animations. The view is looked up again
     * when the delayed task runs, so nothing happens if it is no longer in rootView.
     */
    private val cpViewInAnim by lazy {
        AnimationUtils
            .loadAnimation(blockContainer.context, R.anim.c_vp_cp_msg_enter_in)
            .apply {
                fillAfter = true
                interpolator = null
                setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.postDelayed({
                            rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)
                                ?.startAnimation(cpViewOutAnim)
                        }, 3000)
                    }
                })
            }
    }

    /**
     * The end animation is cleared before hiding, so the fillAfter transform no longer applies to
     * the view when it is next made visible.
     */
    internal val cpViewOutAnim by lazy {
        AnimationUtils
            .loadAnimation(blockContainer.context, R.anim.c_vp_cp_msg_enter_out)
            .apply {
                fillAfter = true
                interpolator = null
                setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.clearAnimation()
                        rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.letGone()
                    }
                })
            }
    }

    /**
     * Shows the entry popup for one user. It does nothing if userId is empty or if the local
     * viewer's room info forbids animations.
     */
    private fun startEnterAnim(user: RoomUser) {
        if (TextUtils.isEmpty(user.userId)) {
            SLogApi.e(TAG, "startEnterAnim return ,userId is empty")
            return
        }

        val myInfoInRoom = blockContainer.getMyInfoInRoom()

        if (!myInfoInRoom.canPlayAnim) {
            return
        }
        //走进场动画弹层及横幅逻辑
        if (user.enterPopAnimInfo.needShow == true) {
            runOnUIThread {
                rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.loadUser(blockContainer.dataBus, user)
            }
        } else {
            // Resolved on the calling thread. Only the roomEnterPopAnimation flag is read later on
            // the UI thread.
            val levelRealModel = blockContainer.getLevelRealModel(user.consumeLevel)
            runOnUIThread {
                if (levelRealModel.roomEnterPopAnimation) {
                    rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.loadUser(blockContainer.dataBus, user)
                } else {
                    SLogApi.e(TAG, "roomEnterPopAnimation = ${levelRealModel.roomEnterPopAnimation}")
                }
            }
        }
    }

    /**
     * Only user-entry and CP-entry messages reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_USER_ENTER || msgType == BlockMessage.CP_ENTER_ROOM
    }

    override fun onReceiveMessage(msgType: BlockMessage, any: Any?) {
        when (msgType) {
            BlockMessage.MSG_USER_ENTER -> {
                // 用户进房
                vpLogI(this, "UserEnterMsg", "收到并开始处理用户进房票屏通知")
                (any as RoomUser?)?.let {
                    startEnterAnim(it)
                }
            }
            BlockMessage.CP_ENTER_ROOM -> {
                // CP用户进房
                runOnUIThread {

                    // A missing key becomes an empty string. Nothing is shown unless both users
                    // parse to non-null objects and bubbleStyle is non-empty.
                    @Suppress("UNCHECKED_CAST")
                    (any as? Map<String, Any>)?.let { map ->
                        val receiverUser =
                            JsonUtils.fromJson(map["receiverUser"] as String? ?: "", CpUser::class.java)
                        val senderUser =
                            JsonUtils.fromJson(map["senderUser"] as String? ?: "", CpUser::class.java)
                        val bubbleStyle = map["bubbleStyle"] as String? ?: ""

                        if(receiverUser != null && senderUser != null && bubbleStyle.isNotEmpty()) {
                            rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.loadUser(senderUser,
                                receiverUser, bubbleStyle)
                            rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.letVisible()
                            // Starting the in-animation begins the show, wait three seconds and
                            // hide sequence set up in the two lazy animations.
                            rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.startAnimation(cpViewInAnim)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
