/*
 * A ConstraintLayout seat cell for a speed-match room that shows either one occupant or an empty
 * seat, with avatar, name, gift value, mic state, level medal and a speaking wave animation. The
 * seat id is read once from the SpeedMatchUser styleable attribute. It decides the name-plate
 * drawable, the wider VIP layout for 3001 and 3002, the empty-seat images and the check mark.
 * Callers push data through bindUser, which runs every binding step in one pass and may be called
 * again on each update. Window attach and detach resume and pause the animations, and onRelease
 * tears down the wave listeners and avatar resources.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.LevelRealModel
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpSpeedMatchUserBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.showOrGone
import com.bumptech.glide.Glide

class SpeedMatchUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var dataBus: DataBus? = null
    /**
     * Inflated with attachToRoot true, so the layout is added to this view on the first access to
     * binding, not in the constructor.
     */
    private val binding by lazy {
        CVpSpeedMatchUserBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Maps a user id to the last consume level that setMedal recorded; emptied whenever the view
     * leaves the window.
     */
    private val cacheLevelMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Raw seat id text from the layout attribute, "0" when the attribute is missing; seatNum
     * parses it on every read.
     */
    private var seatNumText: String = "0"

    /**
     * With a null userBean the empty-seat branch runs: the container and power value are hidden
     * and the placeholder name is shown, while the mic and medal steps skip the null entirely.
     */
    fun bindUser(dataBus: DataBus?, userBean: SpeedMatchUserModel?) {
        this.dataBus = dataBus
        bindUserInfo(userBean)
        bindUserPowerValue(userBean)
        bindMicIcon(userBean)
        setMedal(userBean)
        bindListener()
        bindNameLayoutParams()
    }

    /**
     * Only the seat id picks the plate size. VIP seats get 56dp width with 20dp left padding, all
     * others 52dp with 16dp. Reassigning the params makes the new width take effect.
     */
    private fun bindNameLayoutParams() {
        val flUserNameLayoutParams = binding.flUserName.layoutParams as? ConstraintLayout.LayoutParams
        val tvUserNameLayoutParams = binding.tvUserName.layoutParams as? ConstraintLayout.LayoutParams
        if (isVip()) {
            flUserNameLayoutParams?.width = 56.dp
            binding.flUserName.setPadding(20.dp, 0, 4.dp, 0)
        } else {
            flUserNameLayoutParams?.width = 52.dp
            binding.flUserName.setPadding(16.dp, 0, 4.dp, 0)
        }
        binding.flUserName.layoutParams = flUserNameLayoutParams
        binding.tvUserName.layoutParams = tvUserNameLayoutParams
    }

    /**
     * An off-seat user gets the icon hidden and the wave stopped; for an on-seat user,
     * microSwitchState "1" alone counts as open.
     */
    private fun bindMicIcon(userBean: SpeedMatchUserModel?) {
        userBean?.let {
            if (it.userIsOnSeat()) {
                binding.ivMicState.letVisible()
                updateMicState(it, "1" == it.microSwitchState)
            } else {
                binding.ivMicState.letGone()
                stopSoundWave()
            }
        }
    }

    private val waveEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            binding.userSoundWave.letInvisible()
        }
    }

    private fun bindListener() {
        // The same listener is removed before it is added, so repeated bindUser calls keep a
        // single hide-on-end callback until onRelease removes it.
        binding.userSoundWave.removeAnimatorListener(waveEndListener)
        binding.userSoundWave.addAnimatorListener(waveEndListener)
    }

    private fun bindUserPowerValue(userBean: SpeedMatchUserModel?) {
        binding.rlPowerValue.visibleOrGone(userBean != null)
        // Emptiness is tested on the raw acceptGiftAmount, but the text shown is
        // acceptGiftAmountStr; an empty raw amount shows "0".
        binding.tvPowerValue.text = if (userBean?.acceptGiftAmount.isNullOrEmpty()) "0" else userBean?.acceptGiftAmountStr
    }

    private fun bindUserInfo(userBean: SpeedMatchUserModel?) {
        binding.userContainer.visibleOrGone(userBean != null)
        binding.ivEmptySeat.visibleOrGone(userBean == null)
        binding.flUserName.setBackgroundResource(getGuestTagIndex())
        // Placeholder for an empty seat; it is overwritten by the signature just below when a user
        // is present.
        binding.tvUserName.text = "点击上座"
        userBean?.let {
            binding.tvUserName.text = userBean.signature
            CommonUtil.setSpeakingColor(binding.userSoundWave, userBean.consumeLevel)
            HeadHelper.setAvatarGuardianPendant(userBean.commodityUrl, binding.ivAvatar)
            HeadHelper.setNewAvatar(
                binding.ivAvatar, userBean.avatarName, userBean.avatarColor
            )
        }
    }

    /**
     * Seat ids 3001 to 3008 each map to their own plate drawable; any other id, including the
     * default 0, falls back to the seat-three drawable. For example, seatId "3002" yields the
     * vip_two plate.
     */
    private fun getGuestTagIndex(): Int {
        return when (seatNum) {
            3001 -> R.drawable.c_vp_speed_match_seat_vip_one
            3002 -> R.drawable.c_vp_speed_match_seat_vip_two
            3003 -> R.drawable.c_vp_speed_match_seat_three
            3004 -> R.drawable.c_vp_speed_match_seat_four
            3005 -> R.drawable.c_vp_speed_match_seat_five
            3006 -> R.drawable.c_vp_speed_match_seat_six
            3007 -> R.drawable.c_vp_speed_match_seat_seven
            3008 -> R.drawable.c_vp_speed_match_seat_eight
            else -> R.drawable.c_vp_speed_match_seat_three
        }
    }

    val seatNum: Int
        get() = seatNumText.cast2Int()

    init {
        // The TypedArray is recycled right after seatId is read, as Android requires for obtained
        // styled attributes.
        context.obtainStyledAttributes(attrs, R.styleable.SpeedMatchUser).run {
            seatNumText = getString(R.styleable.SpeedMatchUser_seatId) ?: "0"
            recycle()
        }
    }

    private fun resumeAnim() {
        binding.ivAvatar.resumeAnim()
        binding.userSoundWave.resumeAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAnim()
    }

    private fun stopAnim() {
        binding.ivAvatar.stopAnim()
        binding.userSoundWave.pauseAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
        cacheLevelMap.clear()
    }

    private fun setMedal(userBean: SpeedMatchUserModel?) {
        userBean?.let {
            val lastLevel = cacheLevelMap[it.userId]
            val currentLevel = it.consumeLevel
            // The map entry is written only when the level is new or has changed for this user id.
            if (lastLevel == null || lastLevel != currentLevel) {
                cacheLevelMap[it.userId] = it.consumeLevel
            }

            // The driver is reached through the dataBus stored by bindUser, so setMedal must run
            // after that assignment.
            val ringHouseDriver = dataBus.getRingHouseDriver()
            val levelRealModel: LevelRealModel? =
                ringHouseDriver?.getLevelRealModel(it.consumeLevel)
            // Both conditions are needed. A user with level 0 and a medal URL still has the image
            // loaded below, but the view stays gone.
            binding.ivMedal
                .visibleOrGone(!TextUtils.isEmpty(levelRealModel?.roomUserListMedalUrl) && it.consumeLevel > 0)

            if (!TextUtils.isEmpty(levelRealModel?.roomUserListMedalUrl)) {
                // Glide rejects a load started for a destroyed Activity, so the method returns
                // before Glide.with in that case.
                if (context is Activity) {
                    val activity = context as Activity
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                }
                Glide.with(context).load(levelRealModel?.roomUserListMedalUrl)
                    .into(binding.ivMedal)
            }
        }
    }

    /**
     * removeAllAnimatorListeners also drops waveEndListener; a later bindUser adds it back through
     * bindListener.
     */
    fun onRelease() {
        stopSoundWave()
        binding.userSoundWave.removeAllAnimatorListeners()
        binding.userSoundWave.clearAnimation()
        val ivAvatar = binding.ivAvatar
        // The Glide clear is skipped once the avatar's activity has finished; the local resets
        // below still run.
        if (!GlideUtils.isActivityFinished(ivAvatar.context)) {
            Glide.with(ivAvatar.context).clear(ivAvatar)
        }
        ivAvatar.clearAnimation()
        ivAvatar.clearState()
        //清理头像相关资源
        ivAvatar.setImageDrawable(null)
        ivAvatar.setGuardianPendant(null)
        ivAvatar.background = null
    }

    /**
     * An open mic on an occupied seat gets a level-colored background, the mic-on icon and the
     * wave. Anything else gets white, the mic-off icon and no wave. State "2" is not open, so it
     * takes the off branch and also shows bgMic and tvMicStatus.
     */
    private fun updateMicState(userBean: SpeedMatchUserModel, open: Boolean) {
        if (userBean.userIsOnSeat() && open) {
            binding.ivMicState.setBackgroundColor(
                CommonUtil.getConsumeLevelColor(
                    userBean.consumeLevel
                )
            )
            binding.ivMicState.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            playSoundWave()
        } else {
            binding.ivMicState.setBackgroundColor(Color.WHITE)
            binding.ivMicState.setImageResource(R.drawable.c_vp_icon_head_mic_off)
            stopSoundWave()
        }
        binding.bgMic.visibleOrGone(userBean.microSwitchState == "2")
        binding.tvMicStatus.visibleOrGone(userBean.microSwitchState == "2")
    }

    /**
     * 播放声浪效果 正在播放时不重播
     */
    fun playSoundWave() {
        // This guard keeps repeated bindUser calls for a speaking user from restarting the running
        // wave.
        if (binding.userSoundWave.isAnimating) {
            return
        }
        binding.userSoundWave.letVisible()
        binding.userSoundWave.playAnimation()
    }

    /**
     * 停止声浪播放效果
     */
    fun stopSoundWave() {
        // The view is hidden before the cancel, so it is invisible even if no end callback fires.
        binding.userSoundWave.letInvisible()
        binding.userSoundWave.cancelAnimation()
    }


    /**
     * 是置顶席
     */
    fun isVip(): Boolean {
        // Seat ids 3001 and 3002 are the VIP seats and share the wider plate set in
        // bindNameLayoutParams.
        return seatNum == 3001 || seatNum == 3002
    }

    /**
     * 更新蒙层可见
     * @param selectMask true 蒙层可见  false 蒙层不可见
     */
    fun updateMaskerVisible(selectMask: Boolean) {
        // VIP seats use the heart-beat guest images with a dark gold name color. Other seats use
        // the auction default images with white text. In both cases the mask flag only chooses the
        // masked or unmasked image.
        binding.userNameMasker.showOrGone(selectMask)
        if (isVip()) {
            binding.ivEmptySeat.setImageResource(if (selectMask) R.drawable.c_vp_heart_beat_seat_guest_mask else R.drawable.c_vp_heart_beat_seat_guest)
            binding.tvUserName.setTextColor(Color.parseColor("#8A5C02"))
        } else {
            binding.ivEmptySeat.setImageResource(if (selectMask) R.drawable.c_vp_icon_auction_seat_default_mask else R.drawable.c_vp_icon_auction_seat_default)
            binding.tvUserName.setTextColor(Color.parseColor("#FFFFFF"))
        }

    }

/**
 * 更新选中状态隐藏/展示对勾
 */
    fun updateUserSelectStatus(seatNum: Int) {
        // The parameter shadows the property, so this.seatNum is this cell's own id. Passing one
        // selected number to every cell shows the check mark on the matching cell only.
        binding.ivCheck.visibleOrGone(this.seatNum == seatNum)
    }

}
