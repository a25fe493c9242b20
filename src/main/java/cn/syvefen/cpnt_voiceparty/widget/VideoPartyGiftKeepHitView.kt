/*
 * Shows a combo-send overlay for a gift: a countdown ring, one large combo button and up to four
 * preset-amount buttons. putDataToView or putDataToViewByFlyGift makes it visible and starts a
 * three-second countdown. Each large-button tap raises currentClickNum, capped by hitNum, restarts
 * the countdown and reports the running count to giftKeepHitCallBack. When the countdown runs out,
 * sendGiveComboGiftEvent posts chatRoomHeartFeltGiftEvent with the final count and the view hides.
 * A preset button posts its own amount at once. chatRoomHeartFeltGiftEvent must be assigned before
 * any tap or countdown expiry.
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
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.view.DonutProgressView

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class VideoPartyGiftKeepHitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Countdown ring; it is filled by runInitialAnimation and also pulses with the large button on
     * each tap.
     */
    private lateinit var cpb: DonutProgressView
    private lateinit var bigCombo: TextView
    private lateinit var smallOneCombo: TextView
    private lateinit var smallTwoCombo: TextView
    private lateinit var smallThreeCombo: TextView
    private lateinit var smallFourCombo: TextView
    /**
     * Order matters: index i here pairs with multiKnockModelList[i] in putDataToView and
     * dealSmallComboClick.
     */
    private var smallComboList = arrayListOf<TextView>()
    /**
     * Preset amounts of the current gift; a preset button is shown only for an index this list
     * actually has.
     */
    private var multiKnockModelList: MutableList<MultiKnockModel>? = null

    var ringHouse = false
    companion object {
        const val MAX_NAME_WORD = 5
        const val MAX_WAIT_TIME = 3
        /**
         * Lives in the companion, so every instance shares it; each refill clears it first.
         */
        var comboValueList = arrayListOf<Int>()
    }

    private var deductionObserver: Disposable? = null
    var giftKeepHitCallBack: GiftKeepHitCallBack? = null
    /**
     * Upper bound on the combo count; a tap that would pass it is refused and ends the combo.
     */
    var hitNum = 0
    /**
     * Starts at 1 and is set back to 1 by hideAndStopComboView, so each combo session counts from
     * 1.
     */
    var currentClickNum = 1
    /**
     * Taps gathered since the last batched send for "970" gifts; the delayed task resets it to 0.
     */
    var lastClickNum = 0
    lateinit var chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent

    init {
        init(context)
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so its root becomes
     * this view's only child.
     */
    fun init(context: Context) {
        val view = LayoutInflater.from(MartianApp.getInstance().baseContext)
            .inflate(R.layout.layout_chatroom_gift_hit, this, false)
        addView(view)
        cpb = view.findViewById(R.id.cpb_time)
        bigCombo = view.findViewById(R.id.tv_big_combo)
        smallOneCombo = view.findViewById(R.id.tv_combo_one)
        smallOneCombo.visibility = View.GONE
        smallTwoCombo = view.findViewById(R.id.tv_combo_two)
        smallTwoCombo.visibility = View.GONE
        smallThreeCombo = view.findViewById(R.id.tv_combo_three)
        smallThreeCombo.visibility = View.GONE
        smallFourCombo = view.findViewById(R.id.tv_combo_four)
        smallFourCombo.visibility = View.GONE
        smallComboList.clear()
        smallComboList.add(smallOneCombo)
        smallComboList.add(smallTwoCombo)
        smallComboList.add(smallThreeCombo)
        smallComboList.add(smallFourCombo)
        initListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow empties the list, so it is refilled here; otherwise putDataToView
        // would show no presets after the view is reattached.
        if (smallComboList.isEmpty()) {
            smallComboList.addAll(listOf(smallOneCombo, smallTwoCombo, smallThreeCombo, smallFourCombo))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        smallComboList.clear()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        bigCombo.setOnClickListener {
            // Blocks repeat taps until the pulse ends; the animator's end listener turns the
            // button back on.
            bigCombo.isEnabled = false
            startShakeByProperty(bigCombo, cpb, 1.2f, 200)
            synchronized(this@VideoPartyGiftKeepHitView) {
            // For a "970" gift, the first tap in a window schedules one send after 2000 ms. Later
            // taps only add to lastClickNum. With hitNum=10, two quick taps post comboCount=2 and
            // then reset the counter.
            if (chatRoomHeartFeltGiftEvent.newGiftInfo.firstCategory == "970" && lastClickNum == 0 && currentClickNum < hitNum) {
                LightExecutor.executeDelay(object : MateRunnable("GiftKVideoPartyGiftKeepHitVieweepHit") {
                    override fun execute() {
                        synchronized(this@VideoPartyGiftKeepHitView) {
                        chatRoomHeartFeltGiftEvent.comboCount = lastClickNum
                        chatRoomHeartFeltGiftEvent.timeOutCombo = true
                        chatRoomHeartFeltGiftEvent.notStopFly = true
                        MartianEvent.post(chatRoomHeartFeltGiftEvent)
                        lastClickNum = 0
                        }
                    }

                },2000)

            }
            if (currentClickNum < hitNum) {
                lastClickNum += 1
            }
            }
            // Example: with hitNum=3 and currentClickNum=1, taps raise it to 2 and then 3. The
            // next tap reaches 4, shows a toast, clamps it back to 3, sends and hides.
            ++currentClickNum
            if (currentClickNum > hitNum) {
                if (chatRoomHeartFeltGiftEvent.type == 1) {
                    ToastUtils.show(MartianApp.getInstance().resources.getString(R.string.not_enough_amount))
                } else {
                    ToastUtils.show(MartianApp.getInstance().resources.getString(R.string.not_enough_coin))
                }
                // After the clamp, the final event carries hitNum, not the refused value.
                currentClickNum = hitNum
                sendGiveComboGiftEvent()
                // Hiding waits 300 ms, which leaves time for the tap's 200 ms pulse to finish
                // first.
                bigCombo.postDelayed({ hideAndStopComboView() }, 300)
            } else {
                // Restarts the three-second window, so the combo ends only after a full wait with
                // no taps.
                clearTimeAndPb({ sendGiveComboGiftEvent() }) { hideAndStopComboView() }
                giftKeepHitCallBack?.let {
                    chatRoomHeartFeltGiftEvent.comboCount = currentClickNum
                    it.onEventClick(chatRoomHeartFeltGiftEvent)
                }
            }
        }
        smallOneCombo.setOnClickListener {
            dealSmallComboClick(0)
        }
        smallTwoCombo.setOnClickListener {
            dealSmallComboClick(1)
        }
        smallThreeCombo.setOnClickListener {
            dealSmallComboClick(2)
        }
        smallFourCombo.setOnClickListener {
            dealSmallComboClick(3)
        }
    }

    private fun dealSmallComboClick(i: Int) {
        // The toast is the only result; the view and its countdown keep running, so the user can
        // still pick a smaller amount.
        if (multiKnockModelList!![i].amount > hitNum) {
            if (chatRoomHeartFeltGiftEvent.type == 1) {
                ToastUtils.show(MartianApp.getInstance().resources.getString(R.string.not_enough_amount))
            } else {
                ToastUtils.show(MartianApp.getInstance().resources.getString(R.string.not_enough_coin))
            }
        } else {
            chatRoomHeartFeltGiftEvent.comboCount = multiKnockModelList!![i].amount
            // supportKnock and fullScreen are written onto the shared event object, so later sends
            // from this view carry them too.
            chatRoomHeartFeltGiftEvent.supportKnock = 0
            chatRoomHeartFeltGiftEvent.fullScreen = multiKnockModelList!![i].fullScreen
            MartianEvent.post(chatRoomHeartFeltGiftEvent)
            hideAndStopComboView()
        }
    }


    /**
     * 刷新连击view数据
     */
    fun putDataToView(info: GiftInfo?) {
        if (info == null) {
            return
        }
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }
        clearViewData()
        // clearViewData runs before this assignment, so it drops the previous gift's list, not
        // the new one.
        multiKnockModelList = info.ext.multi_knock_animation
        if (!cn.syvefen.imlib.utils.ListUtils.isEmpty(multiKnockModelList)) {
            comboValueList.clear()
            multiKnockModelList?.let {
                for (i in it.indices) {
                    // Models beyond the four preset buttons are skipped, so comboValueList never
                    // holds more than four amounts.
                    if (i in 0 until  smallComboList.size) {
                        smallComboList[i].visibility = View.VISIBLE
                        smallComboList[i].text = it[i].amount.toString()
                        comboValueList.add(it[i].amount)
                    } else {
                        continue
                    }
                }
            }
        }
        // If a countdown is already running, this call does not restart it; see the guard in
        // startDeductionTimer.
        startDeductionTimer({ sendGiveComboGiftEvent() }) { hideAndStopComboView() }
    }

    /**
     * Unlike putDataToView, this keeps multiKnockModelList as it is and only hides the preset
     * buttons.
     */
    fun putDataToViewByFlyGift(info: GiftInfo?) {
        if (info == null) {
            return
        }
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }
        comboValueList.clear()
        for (view in smallComboList) {
            view.visibility = View.GONE
        }
        startDeductionTimer({ sendGiveComboGiftEvent() }) { hideAndStopComboView() }
    }

    /**
     * Returns true only when the count equals one of the gift's preset amounts. For example,
     * amounts [10, 66] with a count of 66 gives true; an empty or missing list gives false.
     */
    private fun getComboAnimGiftInfo(currentClickNum: Int, xdGift: GiftInfo): Boolean {
        if (!ListUtils.isEmpty(xdGift.ext.multi_knock_animation)) {
            for (i in xdGift.ext.multi_knock_animation!!) {
                if (currentClickNum == i.amount) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }


    /**
     * Fills the ring linearly from 0 to 1 over MAX_WAIT_TIME seconds, in step with the timer
     * below.
     */
    private fun runInitialAnimation() {
        cpb.alpha = 1f
        cpb.visibility = View.VISIBLE
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = (MAX_WAIT_TIME * 1000).toLong()
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            cpb.setMasterProgress(value)
        }
        valueAnimator.start()
    }


    private fun clearViewData() {
        multiKnockModelList = null
        smallOneCombo.visibility = View.GONE
        smallTwoCombo.visibility = View.GONE
        smallThreeCombo.visibility = View.GONE
        smallFourCombo.visibility = View.GONE
    }

    /**
     * The order of these steps does not matter. Calling this also disposes the timer, which stops
     * any further ticks after expiry.
     */
    fun hideAndStopComboView() {
        currentClickNum = 1
        visibility = View.GONE
        stopDeductionTimer()
    }

    fun sendGiveComboGiftEvent() {
        this.chatRoomHeartFeltGiftEvent.fullScreen =
            getComboAnimGiftInfo(currentClickNum, chatRoomHeartFeltGiftEvent.newGiftInfo)
        this.chatRoomHeartFeltGiftEvent.comboCount = currentClickNum
        this.chatRoomHeartFeltGiftEvent.timeOutCombo = true
        // "970" gifts are skipped here because the large button's delayed batch already posts
        // them.
        if("970" != chatRoomHeartFeltGiftEvent.newGiftInfo.firstCategory){
            MartianEvent.post(chatRoomHeartFeltGiftEvent)
        }
    }


    private fun startShakeByProperty(view: View, dontView: View, scale: Float, duration: Long) {
        // The scale keyframes go 1, then scale, then 1. Because the interpolator is symmetric,
        // scale=1.2 with 200 ms peaks at 1.2 around 100 ms.
        val holder1 = PropertyValuesHolder.ofKeyframe(
            SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )
        val holder2 = PropertyValuesHolder.ofKeyframe(
            SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )
        var anim = ObjectAnimator.ofPropertyValuesHolder(view, holder1, holder2)
        anim.duration = duration
        anim.repeatCount = 0
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.isEnabled = true
            }
        })
        anim.start()


        // Reuses the same value holders to pulse the ring together with the button; only the
        // button's animator turns it back on.
        anim = ObjectAnimator.ofPropertyValuesHolder(dontView, holder1, holder2)
        anim.duration = duration
        anim.repeatCount = 0
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.start()
    }


    private fun startDeductionTimer(success: () -> Unit, end: () -> Unit) {
        // A timer that is still live is left running, so repeated data pushes do not reset the
        // countdown; only clearTimeAndPb restarts it.
        if (deductionObserver != null && !deductionObserver!!.isDisposed) {
            return
        }
        runInitialAnimation()
        // Tick indices count up from 0. On index MAX_WAIT_TIME-1 (2), success sends and end hides;
        // end also disposes this subscription, so it fires only once.
        deductionObserver =
            RxUtils.intervalUINoDelay({ aLong ->
                if ((aLong + 1).toInt() == MAX_WAIT_TIME) {
                    success()
                    end()
                }
            }, 1, TimeUnit.SECONDS)
    }

    /**
     * The ring is reset and hidden before the restart; runInitialAnimation then shows it again at
     * full alpha.
     */
    private fun clearTimeAndPb(success: () -> Unit, end: () -> Unit) {
        stopDeductionTimer()
        cpb.setMasterProgress(0f)
        cpb.visibility = View.INVISIBLE
        startDeductionTimer(success, end)
    }


    /**
     * Does nothing if no timer was ever started or it was already disposed.
     */
    private fun stopDeductionTimer() {
        deductionObserver?.let {
            if (!deductionObserver!!.isDisposed) {
                deductionObserver!!.dispose()
            }
        }
    }

    /**
     * 连击点击回调
     */
    interface GiftKeepHitCallBack {
        /**
         * Called for every accepted large-button tap that stays within hitNum, with comboCount set
         * to the new count.
         */
        fun onEventClick(chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent)
    }

}
