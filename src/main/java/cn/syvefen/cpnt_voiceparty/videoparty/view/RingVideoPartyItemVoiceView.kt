/*
 * Shows one video party participant in voice mode: an avatar with a guardian pendant, a large
 * sound-wave animation, a bottom info bar and an optional bomb-game overlay. bindVoiceView stores
 * the user model, and the refresh and wave calls later compare against it. It then binds the
 * user's info and mic state and drops any running bomb game. The bomb game lives in
 * bombGameItemView: startBombGame or showViewByData create it as a full-size child and hide the
 * bottom bar, while resetBombGame removes it and restores the bar and mic state. Animations pause
 * when the view leaves the window and resume when it returns.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyItemVoiceViewBinding
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyCommonUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import kotlin.jvm.JvmOverloads

class RingVideoPartyItemVoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null whenever no bomb game is running. playMicWave and showViewByData use this null check to
     * decide whether a game is active.
     */
    private var bombGameItemView: RingVideoPartyBombGameItemView? = null
    private var viewBinding: CVpLayoutVideoPartyItemVoiceViewBinding? = null
    private var roomUserModel: RingVideoPartyUserInfoModel? = null
    /**
     * Starts at 2, so a first bind with connectionType 2 skips updateConnectionType and the sizes
     * from the layout file stay unchanged.
     */
    private var currentConnectionType = 2 // 连线类型

    /**
     * The pendant's width and height in pixels, converted from 50dp once at construction.
     */
    private val avatarPendantSize = ScreenUtils.dpToPx(50f).toInt()

    init {
        inflate(context, R.layout.c_vp_layout_video_party_item_voice_view, this)
        viewBinding = CVpLayoutVideoPartyItemVoiceViewBinding.bind(this)

        // Hides the wave when an animation run ends, so it is visible only while playing.
        viewBinding?.userSoundWave?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewBinding?.userSoundWave?.letInvisible()
            }
        })
    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(item: RingVideoPartyUserInfoModel) {
        viewBinding?.bottomView?.visibleOrGoneAvatarView(false) // 不展示底部的头像

        viewBinding?.voiceAvatarView?.let {
            HeadHelper.setNewAvatar(it, item.avatarName, item.avatarColor)
            HeadHelper.setAvatarGuardianPendant(item.defendUrl, it, avatarPendantSize, avatarPendantSize)
        }

        viewBinding?.tvVoiceTag?.visibleOrGone(item.role == 1) // 展示语聊标签

        viewBinding?.bottomView?.showUserInfoSignature(item.signature) // 显示底部个性签名
        viewBinding?.bottomView?.bindMedal(item.onlineShowMedal) // 显示底部勋章
        // This only shows data when the item's userId matches roomUserModel. bindVoiceView stores
        // the model before getting here, so the two match on that path.
        refreshUserExtInfo(item)
    }

    /**
     * 重置炸弹游戏
     */
    private fun resetBombGame() {
        // This runs on every bind and every game end, so the bar that startBombGame hid comes back
        // even when no game view exists.
        viewBinding?.bottomView?.letVisible()
        roomUserModel?.let { bindMicState(it.userIsOpenMic()) } // 恢复麦位状态
        bombGameItemView?.let {
            // The game view is detached before it is closed, and the field is nulled so later
            // checks see no active game.
            removeView(it)
            it.closeBombGame()
            bombGameItemView = null
        }
    }

    private fun resumeAnim() {
        viewBinding?.voiceAvatarView?.resumeAnim()
        viewBinding?.userSoundWave?.resumeAnimation()
        viewBinding?.bottomView?.resumeAnim()
    }

    private fun stopAnim() {
        viewBinding?.voiceAvatarView?.stopAnim()
        viewBinding?.userSoundWave?.pauseAnimation()
        viewBinding?.bottomView?.stopAnim()
    }

    private fun stopSoundWave() {
        viewBinding?.userSoundWave?.letInvisible()
        // Cancelling as well as hiding keeps a muted user's wave from running on unseen.
        viewBinding?.userSoundWave?.cancelAnimation()
    }

    /**
     * 更新连接类型
     */
    private fun updateConnectionType(value: Int) {
        currentConnectionType = value
        // Type 1 uses the large sizes: a 160dp wave and a 98dp avatar. Any other value, such as 0
        // or 2, gets a 112dp wave and a 64dp avatar.
        if (value == 1) {
            viewBinding?.userSoundWave?.layoutParams?.also {
                it.width = dp(160)
                it.height = dp(160)
            }
            viewBinding?.voiceAvatarView?.layoutParams?.also {
                it.width = dp(98)
                it.height = dp(98)
            }
        } else {
            viewBinding?.userSoundWave?.layoutParams?.also {
                it.width = dp(112)
                it.height = dp(112)
            }
            viewBinding?.voiceAvatarView?.layoutParams?.also {
                it.width = dp(64)
                it.height = dp(64)
            }
        }
    }

    /**
     * 展示麦位状态
     */
    fun bindMicState(isOpen: Boolean) {
        viewBinding?.bottomView?.bindMicState(isOpen)
        // Closing the mic stops the big wave, but opening it starts nothing; the wave waits for
        // playSoundWave.
        if (!isOpen) stopSoundWave()
    }

    /**
     * 绑定语聊用户信息
     */
    fun bindVoiceView(item: RingVideoPartyUserInfoModel?, connectionType: Int) {
        // The model is stored even when null. Later userId comparisons in the refresh methods then
        // compare against null.
        roomUserModel = item
        item?.let {
            bindUserInfo(it)
            bindMicState(it.userIsOpenMic())

            // 根据连接类型显示展示方式
            if (currentConnectionType != connectionType) updateConnectionType(connectionType)
        }
        // This runs whatever the item is, so rebinding the view drops any game in progress.
        resetBombGame() // 重置炸弹游戏
    }

    /**
     * 用户下线成功后清除底部缓存数据
     */
    fun clearTopAndVideoCount(resultId: String?) {
        // Null or empty ids are ignored.
        if (resultId.isNullOrEmpty()) return
        viewBinding?.bottomView?.clearCacheDataWhenUserOfflineSuccess(resultId)
    }

    /** 关闭游戏 */
    fun closeBombGame() {
        resetBombGame()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    fun playMicWave() {
        if (bombGameItemView != null) return

        viewBinding?.bottomView?.playMicWave(roomUserModel?.microStyleType) // 炸弹游戏进行时不播放动画
    }

    fun playSoundWave() {
        viewBinding?.userSoundWave?.let {
            // Does not restart while a run is still playing.
            if (it.isAnimating) return
        }
        roomUserModel?.let {
            // A missing style value and a missing user both fall back to style 0.
            val microStyleType = it.microStyleType ?: 0
            RingVideoPartyCommonUtil.setSpeakingColor(viewBinding?.userSoundWave, microStyleType)
        } ?: RingVideoPartyCommonUtil.setSpeakingColor(viewBinding?.userSoundWave, 0)
        viewBinding?.userSoundWave?.letVisible()
        viewBinding?.userSoundWave?.playAnimation()
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserExtInfo(item: RingVideoPartyUserInfoModel?) {
        // Updates for other users are ignored. A null item matches only when the stored userId is
        // also null, and its null extInfo then shows nothing.
        if (item?.userId == roomUserModel?.userId) {
            item?.extInfo?.let { viewBinding?.bottomView?.showUserExtInfo(it) }
        } else {
            return
        }
    }

    /**
     * 刷新装饰品
     */
    fun refreshUserInfo(item: RingVideoPartyUserInfoModel?) {
        item?.let {
            // Unlike the other refresh methods, there is no userId check here. The pendant and
            // signature are copied into the stored model and redrawn. If no model is stored, both
            // calls receive null.
            roomUserModel?.defendUrl = it.defendUrl
            viewBinding?.voiceAvatarView?.let { avatarView ->
                HeadHelper.setAvatarGuardianPendant(roomUserModel?.defendUrl, avatarView, avatarPendantSize, avatarPendantSize)
            }

            roomUserModel?.signature = it.signature
            viewBinding?.bottomView?.showUserInfoSignature(roomUserModel?.signature) // 显示底部个性签名
        }
    }

    /**
     * 刷新用户TopValue值
     */
    fun refreshUserTopValue(item: RingVideoPartyUserInfoModel?) {
        // Uses the same userId match as refreshUserExtInfo, but feeds the top-value display
        // instead.
        if (item?.userId == roomUserModel?.userId) {
            item?.extInfo?.let { viewBinding?.bottomView?.showUserTopValue(it) }
        } else {
            return
        }
    }

    /**
     * 展示炸弹结果
     */
    fun showBombGameResult(data: RingVideoPartyBombInfoModel?) {
        if (data == null) return
        // Ignored when no game view exists.
        bombGameItemView?.showBombGameResult(data)
    }

    /**
     * 通过接口返回的数据展示炸弹游戏
     */
    fun showViewByData(data: RingVideoPartyBombModel?) {
        // A missing payload, or one missing either its status or its data part, ends any running
        // game.
        if (data == null) {
            closeBombGame()
            return
        }
        if (data.statusDTO == null || data.dataDTO == null) {
            closeBombGame()
            return
        }

        // status 不为1时不处理
        if (data.statusDTO?.status != 1) return

        // If this user holds the bomb, a running game only resyncs its countdown. For example, a
        // payload with 5 resets the running game to 5 instead of starting over. With no running
        // game, a new one starts. A bomb held by anyone else closes this view's game.
        if (data.dataDTO?.currentUserId == roomUserModel?.userId) {
            // 当前炸弹是该用户
            bombGameItemView?.let { gameView ->
                // 炸弹游戏已经开启，根据倒计时时间重设
                gameView.setCountDown(data.dataDTO?.currentCountDown)
            } ?: kotlin.run {
                // 开始游戏
                startBombGame(data.dataDTO?.currentCountDown)
            }
        } else {
            // 当前炸弹不是该用户
            closeBombGame()
        }
    }

    /**
     * 启动炸弹游戏，开启倒计时
     * @param countDownTime Int?        倒计时时间，可为null
     */
    fun startBombGame(countDownTime: Int? = null) {
        // Resetting first ensures that a second start never stacks two game views.
        resetBombGame()
        addBombGameView()
        viewBinding?.bottomView?.letGone() // 隐藏底部视图
        bombGameItemView?.startBombGameCountDown(countDownTime)
    }

    private fun addBombGameView() {
        bombGameItemView = RingVideoPartyBombGameItemView(context)
        // The game view tears itself down through resetBombGame when its end animation finishes.
        bombGameItemView?.onAnimationEnd = { resetBombGame() }
        // -1 for both dimensions is MATCH_PARENT, so the overlay covers the whole item.
        addView(bombGameItemView, -1, -1)
    }
}
