/*
 * Shows a gift combo panel with a big combo button, up to four small preset-amount buttons and a
 * countdown ring. putDataToView or putDataToViewByFlyGift makes the panel visible, fills the small
 * buttons from the gift's multi_knock_animation list and starts a one-second tick timer. If
 * MAX_WAIT_TIME ticks pass, sendGiveComboGiftEvent reports the count through the callback and
 * hideAndStopComboView resets the panel. Each big-button click restarts that timer through
 * dealKeepHit. chatRoomHeartFeltGiftEvent must be assigned before any click or timer expiry, and
 * that one event object is changed and sent again on every report. onRelease disposes the timer
 * and drops the callback.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.rxjava.RxUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

import com.syvefen.ringgift.R
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.MultiKnockModel
import com.syvefen.ringgift.databinding.LayoutChatroomGiftHitBinding
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

class GiftKeepHitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: LayoutChatroomGiftHitBinding
    /**
     * Holds the four small buttons in a fixed order, so a list index matches both the
     * multiKnockModelList index and the index passed to dealSmallComboClick.
     */
    private val smallComboList = ArrayList<TextView>()
    /**
     * A subscription that is non-null and not disposed means a countdown is running, and
     * startDeductionTimer then refuses to start a second one.
     */
    private var deductionObserver: Disposable? = null
    /**
     * Counts clicks since the last delayed post for category "970" gifts, and goes back to 0 after
     * each such post.
     */
    var lastClickNum = 0
    /**
     * Starts at 1 and counts the gifts in the current combo; hideAndStopComboView puts it back to
     * 1.
     */
    var currentClickNum = 1
    /**
     * Upper bound for currentClickNum; going past it shows a not-enough toast and ends the combo.
     */
    var hitNum = 0
    /**
     * Read by the click handlers and by sendGiveComboGiftEvent, so reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent
    var giftKeepHitCallBack: GiftKeepHitCallBack? = null
    private var multiKnockModelList: MutableList<MultiKnockModel>? = null

    /**
     * 回调
     */
    interface GiftKeepHitCallBack {
        // 连击 点击
        fun onComboClick(bean: ChatRoomHeartFeltGiftEvent)

        // 礼物 点击
        fun onEventClick(bean: ChatRoomHeartFeltGiftEvent)
    }


    init {
        // Inflating with this as the parent attaches the layout to this view, and bind wraps the
        // attached content.
        binding = LayoutChatroomGiftHitBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_chatroom_gift_hit, this))
        binding.tvComboOne.visibility = GONE
        binding.tvComboTwo.visibility = GONE
        binding.tvComboThree.visibility = GONE
        binding.tvComboFour.visibility = GONE
        smallComboList.clear()
        smallComboList.add(binding.tvComboOne)
        smallComboList.add(binding.tvComboTwo)
        smallComboList.add(binding.tvComboThree)
        smallComboList.add(binding.tvComboFour)
        initListener()
    }

    /**
     * 释放
     */
    fun onRelease() {
        if (deductionObserver != null) {
            deductionObserver!!.dispose()
        }
        deductionObserver = null
        multiKnockModelList = null
        if (!ListUtils.isEmpty(smallComboList)) {
            smallComboList.clear()
        }
        this.giftKeepHitCallBack = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow and onRelease empty the list, so it is refilled here; otherwise
        // putDataToView would find no small buttons to show after reattaching.
        if (smallComboList.isEmpty()) {
            smallComboList.addAll(listOf(binding.tvComboOne, binding.tvComboTwo, binding.tvComboThree, binding.tvComboFour))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        smallComboList.clear()
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("CheckResult")
    private fun initListener() {
        binding.tvBigCombo.setOnClickListener {
            // The button stays disabled until the shake animation ends, which limits clicks to one
            // per 200 ms animation.
            binding.tvBigCombo.isEnabled = false
            //点击震动幅度
            startShakeByProperty(binding.tvBigCombo, binding.cpbTime, 1.2f, 200)
            // lastClickNum 标记超过2秒发送事件
            synchronized(this@GiftKeepHitView) {
            // For category "970", the first click after a reset schedules one post 2 s later,
            // carrying the lastClickNum reached by then. Example: with hitNum 10 and three clicks
            // within 2 s, lastClickNum goes 1, 2, 3 and the post has comboCount 3.
            if (chatRoomHeartFeltGiftEvent.newGiftInfo.firstCategory == "970" && lastClickNum == 0 && currentClickNum < hitNum) {
                LightExecutor.executeDelay(object : MateRunnable("GiftKeepHit") {
                    override fun execute() {
                        synchronized(this@GiftKeepHitView) {
                        chatRoomHeartFeltGiftEvent.comboCount = lastClickNum
                        chatRoomHeartFeltGiftEvent.timeOutCombo = true
                        chatRoomHeartFeltGiftEvent.notStopFly = true
                        MartianEvent.post(chatRoomHeartFeltGiftEvent)
                        //发送事件后，重置clickNum
                        lastClickNum = 0
                        }
                    }
                }, 2000)
            }
            if (currentClickNum < hitNum) {
                lastClickNum++
            }
            }
            // Example: with hitNum 5 and currentClickNum 5, a click gives 6, so the toast shows,
            // the count is clamped back to 5, 5 is reported, and the panel hides 300 ms later.
            currentClickNum++
            if (currentClickNum > hitNum) {
                // A type of 1 selects the "amount" message; any other type selects the "coin"
                // message.
                if (chatRoomHeartFeltGiftEvent.type == 1) {
                    ToastUtils.show(MartianApp.getInstance().resources.getString(R.string.not_enough_amount))
                } else {
                    ToastUtils.show(MartianApp.getInstance().resources.getString(R.string.not_enough_coin))
                }
                currentClickNum = hitNum
                sendGiveComboGiftEvent()
                binding.tvBigCombo.postDelayed({ hideAndStopComboView() }, 300)
            } else {
                dealKeepHit()
            }
        }
        binding.tvComboOne.setOnClickListener { dealSmallComboClick(0) }
        binding.tvComboTwo.setOnClickListener { dealSmallComboClick(1) }
        binding.tvComboThree.setOnClickListener { dealSmallComboClick(2) }
        binding.tvComboFour.setOnClickListener { dealSmallComboClick(3) }
    }

    /**
     * An amount above hitNum only shows a toast and leaves the panel open. Otherwise the preset
     * amount is posted straight through MartianEvent rather than the callback, and the panel
     * closes.
     */
    private fun dealSmallComboClick(which: Int) {
        // putDataToView makes buttons visible only for indexes that exist in multiKnockModelList,
        // so a clickable button's index is within the list.
        val amount = multiKnockModelList?.get(which)?.amount ?: 0
        if (amount > hitNum) {
            if (chatRoomHeartFeltGiftEvent.type == 1) {
                ToastUtils.show(resources.getString(R.string.not_enough_amount))
            } else {
                ToastUtils.show(resources.getString(R.string.not_enough_coin))
            }
        } else {
            chatRoomHeartFeltGiftEvent.comboCount = multiKnockModelList?.get(which)?.amount ?: 0
            chatRoomHeartFeltGiftEvent.supportKnock = 0
            chatRoomHeartFeltGiftEvent.fullScreen =
                multiKnockModelList?.get(which)?.fullScreen ?: false
            MartianEvent.post(chatRoomHeartFeltGiftEvent)
            hideAndStopComboView()
        }
    }

    /**
     * 点击结束倒计时动画效果
     */
    private fun dealKeepHit() {
        // Restarts the countdown, so the timer runs out MAX_WAIT_TIME ticks after the latest click
        // rather than after the first one.
        clearTimeAndPb(::sendGiveComboGiftEvent, ::hideAndStopComboView)
        if (giftKeepHitCallBack != null) {
            // The callback gets the count that the click handler has already incremented.
            chatRoomHeartFeltGiftEvent.comboCount = currentClickNum
            giftKeepHitCallBack!!.onEventClick(chatRoomHeartFeltGiftEvent)
        }
    }

    /**
     * 单个礼物倒计时状态恢复
     *
     * @param sendRunnable    发送用于氛围效果
     * @param initRingRunnable 初始状态赋值
     */
    private fun clearTimeAndPb(sendRunnable: () -> Unit, initRingRunnable: () -> Unit) {
        // The timer must be stopped first, because startDeductionTimer returns early while a live
        // subscription exists.
        stopDeductionTimer()
        binding.cpbTime.setMasterProgress(0f)
        // runInitialAnimation inside startDeductionTimer makes the ring visible again and animates
        // it from 0.
        binding.cpbTime.visibility = INVISIBLE
        startDeductionTimer(sendRunnable, initRingRunnable)
    }

    /**
     * 多击赋值，注意点
     * <p>
     * 多个礼物列表展示在连击面板上
     * <p>
     * 不显示礼物图片
     *
     * @param newGiftInfo 礼物信息
     */
    fun putDataToView(newGiftInfo: GiftInfo?) {
        if (newGiftInfo == null) {
            return
        }
        if (visibility == GONE) {
            visibility = VISIBLE
        }
        multiKnockModelList = newGiftInfo.ext.multi_knock_animation
        if (!cn.syvefen.imlib.utils.ListUtils.isEmpty(multiKnockModelList)) {
            // comboValueList lives in the companion object, so every instance shares this
            // clear-and-refill.
            comboValueList.clear()
            for (view in smallComboList) {
                view.visibility = GONE
            }
            multiKnockModelList?.size?.let {
                for (index in 0 until it) {
                    // Only as many entries as there are small buttons (four) are shown; any
                    // further models are ignored.
                    if (index > -1 && index < smallComboList.size) {
                        //目前只展示4个combo连击
                        smallComboList[index].visibility = VISIBLE
                        smallComboList[index].text = multiKnockModelList!![index].amount.toString()
                        comboValueList.add(multiKnockModelList!![index].amount)
                    }
                }
            }
        } else {
            comboValueList.clear()
            for (view in smallComboList) {
                view.visibility = GONE
            }
        }
        // If a countdown is already running, this call leaves it as it is and does not restart it.
        startDeductionTimer(::sendGiveComboGiftEvent, ::hideAndStopComboView)
    }

    /**
     * 被飞屏礼物使用连击展开
     *
     * @param newGiftInfo 礼物信息
     */
    fun putDataToViewByFlyGift(newGiftInfo: GiftInfo?) {
        if (newGiftInfo == null) {
            return
        }
        if (visibility == GONE) {
            visibility = VISIBLE
        }
        //不展示多击信息
        comboValueList.clear()
        for (view in smallComboList) {
            view.visibility = GONE
        }
        startDeductionTimer(::sendGiveComboGiftEvent, ::hideAndStopComboView)
    }

    /**
     * 开始运行初始化时的ui背景角度
     */
    private fun runInitialAnimation() {
        binding.cpbTime.alpha = 1f
        binding.cpbTime.visibility = VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The 3000 ms linear fill matches MAX_WAIT_TIME ticks of one second each. Stopping the
        // timer does not cancel this animator.
        animator.duration = 3000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val value = (valueAnimator.animatedValue as Float).toFloat()
            binding.cpbTime.setMasterProgress(value)
        }
        animator.start()
    }

    /**
     * 开始倒计时进度条
     */
    private fun startDeductionTimer(
        sendRunnable: () -> Unit,
        initRingRunnable: () -> Unit
    ) {
        if (deductionObserver != null && !deductionObserver!!.isDisposed) {
            return
        }
        runInitialAnimation()
        deductionObserver = RxUtils.intervalUINoDelay({ psendh: Long ->
            if (psendh.toInt() + 1 == MAX_WAIT_TIME) {
                sendRunnable()
                initRingRunnable()
            }
        }, 1, TimeUnit.SECONDS)
    }

    /**
     * 停止倒计时任务
     */
    private fun stopDeductionTimer() {
        if (deductionObserver != null && !deductionObserver!!.isDisposed) {
            deductionObserver!!.dispose()
        }
    }

    /**
     * 发送一个combo事件
     */
    fun sendGiveComboGiftEvent() {
        // fullScreen is true only when the count equals one of the gift's preset amounts. Example:
        // with presets 10 and 66, a count of 66 gives true and 67 gives false.
        chatRoomHeartFeltGiftEvent.fullScreen = getComboAnimGiftInfo(currentClickNum, chatRoomHeartFeltGiftEvent.newGiftInfo)
        chatRoomHeartFeltGiftEvent.comboCount = currentClickNum
        chatRoomHeartFeltGiftEvent.timeOutCombo = true
        if (giftKeepHitCallBack != null) {
            giftKeepHitCallBack!!.onComboClick(chatRoomHeartFeltGiftEvent)
        }
    }

    /**
     * 隐藏hit布局
     */
    fun hideAndStopComboView() {
        //停止多击时间
        currentClickNum = 1
        visibility = GONE
        stopDeductionTimer()
    }

    /**
     * 连续点击震动事件
     *
     * @param view    view
     * @param duration duration
     * @param scale    scale
     */
    private fun startShakeByProperty(
        view: View,
        cpbTime: View,
        scale: Float,
        duration: Long
    ) {
        // Scale goes from 1 up to scale at the midpoint and back to 1; with 1.2 that is a 20%
        // pulse.
        val pvhScaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )
        val pvhScaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )
        val animator_view = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY)
        animator_view.duration = duration
        animator_view.repeatCount = 0
        animator_view.interpolator = AccelerateDecelerateInterpolator()
        // The listener that re-enables clicking is set only on the button's animator, not on the
        // ring's.
        animator_view.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                //动画结束后，开放点击
                view.isEnabled = true
            }
        })
        animator_view.start()
        // The same value holders drive the ring, so the ring and the button pulse together.
        val animator_cpbTime = ObjectAnimator.ofPropertyValuesHolder(cpbTime, pvhScaleX, pvhScaleY)
        animator_cpbTime.duration = duration
        animator_cpbTime.repeatCount = 0
        animator_cpbTime.interpolator = AccelerateDecelerateInterpolator()
        animator_cpbTime.start()
    }

    /**
     * 获取当前礼物是否是全屏或者屏幕亮光动画
     *
     * @param mCurrentClickNum 当前数量
     * @param newGiftInfo      礼物信息
     * @return boolean
     */
    private fun getComboAnimGiftInfo(mCurrentClickNum: Int, newGiftInfo: GiftInfo): Boolean {
        if (!ListUtils.isEmpty(newGiftInfo.ext.multi_knock_animation)) {
            val multiKnockModels = newGiftInfo.ext.multi_knock_animation!!
            return multiKnockModels.any { mCurrentClickNum == it.amount }
        }
        return false
    }

    companion object {
        /**
         * The number of one-second ticks before an unclicked combo is reported and the panel is
         * hidden.
         */
        const val MAX_WAIT_TIME = 3
        const val MAX_NAME_WORD = 5
        /**
         * Shared by every instance of the view, and refilled with the visible preset amounts on
         * each putDataToView.
         */
        var comboValueList = ArrayList<Int>()
    }
}
