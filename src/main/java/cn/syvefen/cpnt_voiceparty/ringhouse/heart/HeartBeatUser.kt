/*
 * Shows one seat of a heart-beat voice room, either as an empty placeholder or as an occupied seat
 * with avatar, role tag, name, gift value, medal, mic icon and sound wave animation. The public
 * bind methods pick which of the two containers is visible. Occupied binds all go through
 * loadUserInfo, which runs avatar layout, medal, mic state, seat background and name in that
 * order. The seat number is read once from the XML attribute num into currentNum and read back by
 * getSeatId. The level cache and the wave listener are shared state that onRelease clears, and
 * onAttachedToWindow resumes the animations that onRelease stops.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatUserModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewHeartBeatUserBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide

/**
 * 用户信息视图
 */
class HeartBeatUser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; every access uses ?. so calls made while it is null do nothing.
     */
    private var binding: CVpViewHeartBeatUserBinding? = null

    /** 等级缓存 **/
    private val cacheLevelMap = linkedMapOf<String, Int>()

    //当前的位号信息
    private var currentNum: String = ""

    /**
     * Kept in a field so loadUserInfo can remove this same instance before adding it again.
     */
    private val soundWaveEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            //动画结束 隐藏音波
            binding?.userSoundWave?.letInvisible()
        }
    }

    init {
        // Inflating with this as the root attaches the layout to this view before the binding is
        // made from it.
        binding = CVpViewHeartBeatUserBinding.bind(LayoutInflater.from(context).inflate(R.layout.c_vp_view_heart_beat_user, this))
        // The TypedArray must be recycled after bindEmptyBg has read it, so the order of these
        // steps matters.
        val a = context.obtainStyledAttributes(attrs, R.styleable.HeartBeatUser)
        //处理背景图
        bindEmptyBg(a)
        a.recycle()
    }

    /**
     * 调整头像布局参数
     */
    private fun bindAvatarParams(entity: HeartBeatUserModel?) {
        // These params are changed in place; no branch below ever restores them, so sizes set for
        // one seat id stay on the view if it is later bound with another.
        val lottieLayoutParams = binding?.ivAvatar?.layoutParams as LayoutParams?
        val soundWaveLayoutParams = binding?.userSoundWave?.layoutParams as LayoutParams?

        val nameLayoutParams = binding?.nameContainer?.layoutParams as LayoutParams?

        when (entity?.seatId) {
            // Seat ids 1001 and 1002 only move the wave to 6dp, the avatar to 10dp and the name to
            // 74dp from the top.
            1001, 1002 -> {
                soundWaveLayoutParams?.topMargin = Dp2pxUtils.dip2px(6f)
                lottieLayoutParams?.topMargin = Dp2pxUtils.dip2px(10f)
                nameLayoutParams?.topMargin = Dp2pxUtils.dip2px(74f)
            }
            // Seat id 1003 also enlarges the wave to 80dp and the avatar to 65dp square; any other
            // id keeps the XML values.
            1003 -> {
                soundWaveLayoutParams?.width = Dp2pxUtils.dip2px(80f)
                soundWaveLayoutParams?.height = Dp2pxUtils.dip2px(80f)
                lottieLayoutParams?.width = Dp2pxUtils.dip2px(65f)
                lottieLayoutParams?.height = Dp2pxUtils.dip2px(65f)
                lottieLayoutParams?.topMargin = Dp2pxUtils.dip2px(7.5f)
                nameLayoutParams?.topMargin = Dp2pxUtils.dip2px(74f)
            }
        }
        // The pendant size is 60dp converted to pixels.
        HeadKtHelper.loadAvatarPendant(
            entity?.commodityUrl,
            binding?.ivAvatar,
            ScreenUtils.dpToPx(60f).toInt()
        )
        HeadHelper.setNewAvatar(binding?.ivAvatar, entity?.avatarName, entity?.avatarColor)
    }

    /**
     * 处理空位置背景图
     */
    private fun bindEmptyBg(a: TypedArray) {
        // When the attribute is missing or empty, the empty-number views keep their XML visibility
        // and currentNum stays empty.
        val num = a.getString(R.styleable.HeartBeatUser_num)
        if (!num.isNullOrEmpty()) {
            binding?.svEmptyNumBg?.letVisible()
            binding?.tvEmptyNum?.letVisible()
            // The empty label and the occupied-seat number show the same value.
            currentNum = num
            binding?.tvEmptyNum?.text = num
            binding?.tvUserNum?.text = num
        }
    }

    /**
     * 调整空位置布局参数
     */
    private fun bindEmptySeatParams(isOwner: Boolean) {
        // isOwner true gives a 52dp square at 14dp from the top; false gives 48dp at 16dp.
        // bindGuestInfo passes true and bindHostInfo passes false.
        val lottieLayoutParams = binding?.ivEmptySeat?.layoutParams as LayoutParams?
        val nameLayoutParams = binding?.svEmptyBg?.layoutParams as LayoutParams?
        if (isOwner) {
            lottieLayoutParams?.topMargin = Dp2pxUtils.dip2px(14f)
            lottieLayoutParams?.width = Dp2pxUtils.dip2px(52f)
            lottieLayoutParams?.height = Dp2pxUtils.dip2px(52f)
        } else {
            lottieLayoutParams?.topMargin = Dp2pxUtils.dip2px(16f)
            lottieLayoutParams?.width = Dp2pxUtils.dip2px(48f)
            lottieLayoutParams?.height = Dp2pxUtils.dip2px(48f)
        }
        // Padding, a 35dp width and a 74dp top margin are applied in both cases.
        binding?.svEmptyBg?.setPadding(0, 0, 0, 0)
        nameLayoutParams?.width = Dp2pxUtils.dip2px(35f)
        nameLayoutParams?.topMargin = Dp2pxUtils.dip2px(74f)
    }

    /**
     * 绑定麦位图标
     */
    private fun bindMicIcon(entity: HeartBeatUserModel?) {
        // With a null entity the mic icon keeps whatever state it already had.
        if (entity == null) {
            return
        }
        if (entity.userIsOnSeat()) {
            //有人的位置
            binding?.ivMicState?.letVisible()
            // Only the exact string "1" counts as open; any other value, null included, binds as
            // closed.
            updateMicState(entity, "1" == entity.microSwitchState)
        } else {
            binding?.ivMicState?.letGone()
            stopSoundWave()
        }
    }

    /**
     * 处理用户名昵称
     */
    private fun bindUserName(entity: HeartBeatUserModel?) {
        binding?.ivUserName?.text = entity?.signature
        //处理用户权值
        binding?.tvPowerValue?.text = if (entity?.acceptGiftAmount.isNullOrEmpty()) {
            "0"
        } else {
            // A null or empty amount is shown as "0".
            entity?.acceptGiftAmount
        }
    }

    /**
     * 绑定用户角色及位号背景
     */
    private fun bindUserSeatBg(entity: HeartBeatUserModel?) {
        // Defaults are reset first: role shown, number hidden, name capped at 28dp. Only the else
        // branch shows the number and widens the name to 38dp.
        binding?.ivRole?.letVisible()
        binding?.svNumBg?.letGone()
        binding?.tvUserNum?.letGone()
        binding?.ivUserName?.maxWidth = Dp2pxUtils.dip2px(28f)
        when (entity?.seatId) {
            1001 -> {
                binding?.ivRole?.text = "\u7fa4\u4e3b"
                binding?.ivRole?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_role)
            }
            1002 -> {
                binding?.ivRole?.text = "\u4e3b\u6301"
                binding?.ivRole?.setBackgroundResource(R.drawable.c_vp_bg_color_female_corner_7)
            }
            1003 -> {
                binding?.ivRole?.text = "\u5609\u5bbe\u4f4d"
                // Only seat 1003 sets a text colour; the other branches leave whatever colour was
                // set before.
                binding?.ivRole?.setTextColor(Color.parseColor("#662B00"))
                binding?.ivRole?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_guest)
            }
            else -> {
                binding?.ivRole?.letGone()
                binding?.svNumBg?.letVisible()
                binding?.ivUserName?.maxWidth = Dp2pxUtils.dip2px(38f)
                // Gender 0 picks the first colour; any other value, null included, picks the
                // second.
                binding?.svNumBg?.setBackgroundColor(Color.parseColor(if (entity?.gender == 0) "#589BFF" else "#FF61AD"))
                binding?.tvUserNum?.letVisible()
            }
        }
    }

    /**
     * 清除图片缓存避免OOM内存泄漏
     */
    private fun clearImageMemory(imageView: ImageView) {
        // Glide.with throws for a destroyed Activity, so clearing is skipped once it has finished.
        if (!GlideUtils.isActivityFinished(imageView.context)) {
            Glide.with(imageView.context).clear(imageView)
        }
    }

    /**
     * 绑定麦上用户信息面板
     */
    private fun loadUserInfo(bus: DataBus?, entity: HeartBeatUserModel?) {
        //音浪color
        CommonUtil.setSpeakingColor(binding?.userSoundWave, entity?.consumeLevel)
        //调整头像布局参数
        bindAvatarParams(entity)
        //设置勋章
        setMedal(bus, entity)
        //麦位图标
        bindMicIcon(entity)
        //用户底部
        bindUserSeatBg(entity)
        //用户昵称
        bindUserName(entity)

        // The same listener is removed and added again on each call, so repeated binds keep a
        // single listener that hides the wave when the animation ends.
        binding?.userSoundWave?.removeAnimatorListener(soundWaveEndListener)
        binding?.userSoundWave?.addAnimatorListener(soundWaveEndListener)
    }

    /**
     * Called on attach to undo stopAnim.
     */
    private fun resumeAnim() {
        binding?.ivAvatar?.resumeAnim()
        binding?.userSoundWave?.resumeAnimation()
    }

    /**
     * 设置勋章
     *
     * @param bus dataBus
     * @param entity entity
     */
    private fun setMedal(bus: DataBus?, entity: HeartBeatUserModel?) {
        // A null entity leaves the medal as it was.
        if (entity == null) {
            return
        }
        //缓存等级
        val oldLevel = cacheLevelMap[entity.userId]
        val newLevel = entity.consumeLevel
        // Stores the new level when it is absent or has changed.
        if (oldLevel == null || oldLevel != newLevel) {
            cacheLevelMap[entity.userId] = entity.consumeLevel
        }
        //找勋章
        val driver = bus.getRingHouseDriver()
        val levelModel = driver?.getLevelRealModel(entity.consumeLevel)
        //勋章显示
        binding?.ivMedal?.visibleOrGone(!TextUtils.isEmpty(levelModel?.roomUserListMedalUrl) && entity.consumeLevel > 0)
        if (!TextUtils.isEmpty(levelModel?.roomUserListMedalUrl)) {
            // Only Activity contexts are checked; for any other context the image loads without a
            // check.
            if (context is Activity) {
                if (GlideUtils.isActivityFinished(context)) {
                    return
                }
            }
            binding?.ivMedal?.let {
                Glide.with(context).load(levelModel?.roomUserListMedalUrl).into(it)
            }
        }
    }

    /**
     * Pauses the wave so resumeAnim can continue it, unlike stopSoundWave, which cancels and hides
     * it.
     */
    private fun stopAnim() {
        binding?.ivAvatar?.stopAnim()
        binding?.userSoundWave?.pauseAnimation()
    }

    /**
     * 设置麦状态
     * 主要控制声浪展示
     * 禁音 闭麦 展示麦位背景和 麦位icon
     */
    private fun updateMicState(entity: HeartBeatUserModel, isOpen: Boolean) {
        // The wave plays only when the user is on the seat and the mic is open. For example, state
        // "2" gives isOpen false, so the icon gets a white background and the off image, the wave
        // stops, and bgMic and tvMicStatus are shown.
        if (entity.userIsOnSeat() && isOpen) {
            //音浪的背景色
            binding?.ivMicState?.setBackgroundColor(CommonUtil.getConsumeLevelColor(entity.consumeLevel))
            binding?.ivMicState?.setImageResource(R.drawable.c_vp_icon_head_mic_on)

            playSoundWave()
        } else {
            //音浪的背景色
            binding?.ivMicState?.setBackgroundColor(Color.WHITE)
            binding?.ivMicState?.setImageResource(R.drawable.c_vp_icon_head_mic_off)

            stopSoundWave()
        }
        //禁音 闭麦展示麦位背景和麦位icon
        binding?.bgMic?.visibleOrGone(entity.microSwitchState == "2")
        //禁言显示
        binding?.tvMicStatus?.visibleOrGone(entity.microSwitchState == "2")
    }

    /**
     * 绑定嘉宾位用户信息
     */
    fun bindGuestInfo(bus: DataBus?, entity: HeartBeatUserModel?) {
        // An empty guest seat shows the placeholder with the 52dp sizes. The guest colours and
        // images after the branch are set in both cases.
        if (entity == null) {
            binding?.inSeatContainer?.letGone()
            binding?.unoccupiedSeatContainer?.letVisible()
            binding?.tvEmptySeatName?.text = "\u5609\u5bbe\u4f4d"
            bindEmptySeatParams(true)
        } else {
            binding?.inSeatContainer?.letVisible()
            binding?.unoccupiedSeatContainer?.letGone()
            loadUserInfo(bus, entity)
        }
        binding?.tvEmptySeatName?.setTextColor(Color.parseColor("#662B00"))
        binding?.ivEmptySeat?.setImageResource(R.drawable.c_vp_heart_beat_seat_guest)
        binding?.svEmptyBg?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_guest)
    }

    /**
     * 绑定主持位主持人信息
     */
    fun bindHostInfo(bus: DataBus?, entity: HeartBeatUserModel?) {
        // An empty host seat uses the 48dp placeholder sizes.
        if (entity == null) {
            binding?.inSeatContainer?.letGone()
            binding?.unoccupiedSeatContainer?.letVisible()
            binding?.tvEmptySeatName?.text = "\u4e3b\u6301\u4f4d"
            bindEmptySeatParams(false)
        } else {
            binding?.inSeatContainer?.letVisible()
            binding?.unoccupiedSeatContainer?.letGone()
            loadUserInfo(bus, entity)
        }
    }

    /**
     * 绑定心动位用户信息
     */
    fun bindMicUser(bus: DataBus?, entity: HeartBeatUserModel?) {
        // Unlike the guest and host seats, this one does not call bindEmptySeatParams, so the
        // placeholder keeps its XML sizes.
        if (entity == null) {
            binding?.inSeatContainer?.letGone()
            binding?.unoccupiedSeatContainer?.letVisible()
            binding?.tvEmptySeatName?.text = "\u5fc3\u52a8\u4f4d"
            binding?.ivEmptySeat?.setImageResource(R.drawable.c_vp_icon_auction_seat_default)
        } else {
            binding?.inSeatContainer?.letVisible()
            binding?.unoccupiedSeatContainer?.letGone()
            loadUserInfo(bus, entity)
        }
    }

    /**
     * 绑定群主位用户信息
     */
    fun bindRoomOwnerInfo(bus: DataBus?, entity: HeartBeatUserModel?) {
        // The occupied container is shown even for a null entity. Then setMedal and bindMicIcon
        // return early, bindUserSeatBg takes its else branch, and the power value shows "0".
        binding?.inSeatContainer?.letVisible()
        binding?.unoccupiedSeatContainer?.letGone()
        loadUserInfo(bus, entity)
    }

    /**
     * 返回当前位号
     */
    fun getSeatId(): Int {
        // Converts the number read from the layout attribute, not the seatId of the bound entity.
        return currentNum.cast2Int()
    }

    /**
     * Resumes the avatar and wave animations each time the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAnim()
    }

    /**
     * 释放图片内存和动画
     */
    fun onRelease() {
        // This removes every wave listener, including soundWaveEndListener; the next loadUserInfo
        // adds it again.
        stopAnim()
        stopSoundWave()
        cacheLevelMap.clear()
        binding?.userSoundWave?.removeAllAnimatorListeners()
        binding?.userSoundWave?.clearAnimation()
        binding?.ivAvatar?.run {
            clearImageMemory(this)
            clearAnimation()
            setImageDrawable(null)
            clearState()
            setGuardianPendant(null)
            background = null
        }
        binding?.ivMedal?.run {
            clearAnimation()
            clearImageMemory(this)
            setImageDrawable(null)
            background = null
        }
    }

    fun playSoundWave() {
        // Returning early while the wave is playing stops repeated updateMicState calls from
        // restarting it.
        if (binding?.userSoundWave?.isAnimating == true) {
            return
        }
        binding?.userSoundWave?.letVisible()
        binding?.userSoundWave?.playAnimation()
    }

    fun stopSoundWave() {
        binding?.userSoundWave?.letInvisible()
        binding?.userSoundWave?.cancelAnimation()
    }

    /**
     * 是否是当前舞台模式 控制显示/隐藏 到手音值
     */
    fun updateCurrentStage(isCurrent: Boolean = true) {
        // Called with no argument, it shows the power value.
        binding?.powerValueContainer?.visibleOrGone(isCurrent)
    }
}
