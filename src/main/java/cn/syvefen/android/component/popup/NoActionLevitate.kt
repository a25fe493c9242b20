/*
 * Shows a floating popup in LevitateWindow, built from an IM push message, that pairs the current
 * user's avatar with a blurred avatar of another user, shows a title, subtitle and tag, and runs a
 * 30-minute countdown. The companion show parses the push extras into NoActionPopData, loads this
 * provider from LevitateWindow, gives it the data and finish callback, then shows the window.
 * onCreate binds views and schedules the avatar entrance animation, while onShow fills text,
 * avatars and click handlers from the stored data. When the avatar animation ends, the countdown
 * container animates in, the timer starts and the button starts pulsing. Closing, tapping the
 * button, touching outside and the timer running out each dismiss the window and remove this
 * provider.
 */
package cn.syvefen.android.component.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.homelike.BezierTypeEvaluator
import cn.syvefen.android.component.homelike.BezierTypeEvaluator3
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.DimenUtil

import com.quarolor.ringglide.transform.BlurTransformation
import com.syvefen.android.client.component.middle.platform.R

import java.util.Random

import kotlin.jvm.JvmStatic

class NoActionLevitate : AbstractLevitateProvider() {
    internal var countDownTv: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var priTag: TextView? = null
    private var tvButton: TextView? = null
    private var avatarLeft: RingAvatarView? = null
    private var avatarRight: RingAvatarView? = null
    private var closeIv: ImageView? = null
    private var buttonContainer: FrameLayout? = null
    private var topBg: MateImageView? = null
    /**
     * Set by setData from the companion show and read by onShow; while it is null, onShow leaves
     * the views unfilled.
     */
    private var result: NoActionPopData? = null
    var iTraceLog: BaseGlobalWindowTask.ITraceLog? = null
    private var countDownContainer: RelativeLayout? = null

    override fun getLevitateLayoutId(): Int {
        return R.layout.dialog_guide_chat
    }

    /**
     * View references stay null unless a non-null view arrives here, and every later use goes
     * through ?., so a missing id makes that step a no-op.
     */
    override fun onCreate(view: View?) {
        if (view != null) {
            tvTitle = view.findViewById(R.id.tv_title)
            priTag = view.findViewById(R.id.pri_tag)
            buttonContainer = view.findViewById(R.id.dialog_fl_to_push_setting)
            tvContent = view.findViewById(R.id.tv_content)
            tvButton = view.findViewById(R.id.tv_button)
            closeIv = view.findViewById(R.id.iv_close)
            avatarRight = view.findViewById(R.id.avatar_right)
            avatarLeft = view.findViewById(R.id.avatar_left)
            topBg = view.findViewById(R.id.top_bg)
            topBg?.run {
                setRadius(16, 3)
            }
            countDownTv = view.findViewById(R.id.tv_count_down_timer)
            countDownContainer = view.findViewById(R.id.rl_count_down_container)
            // The entrance begins 350 ms after binding, and avatarAnim adds its own 200 ms start
            // delay on top.
            view.postDelayed(
                {
                    avatarAnim()
                },
                350
            )
        }
    }

    /**
     * The three child animators run together, so the set ends with its longest child:
     * secondTransAnim at 650 ms delay plus 200 ms, making 850 ms. With both delays the countdown
     * starts about 1400 ms after onCreate.
     */
    private fun avatarAnim() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(getAlphaAnim(), getTransAnim(), secondTransAnim())
        animatorSet.startDelay = 200
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Countdown and button pulse are chained to the end of the entrance so they never
                // overlap the avatar motion.
                startCountDown()
                buttonContainer?.let {
                    playScaleAnim(it)
                }
            }
        })
    }

    /**
     * Maps the curve's x to alpha as 0.4 + 0.6·x, so x = 0 gives 0.4 and x = 1 gives 1.0; since
     * onShow sets alpha to 0, the avatars jump to 0.4 on the first frame.
     */
    private fun getAlphaAnim(): Animator {
        val animator3 = ValueAnimator.ofObject(
            BezierTypeEvaluator3(),
            BezierTypeEvaluator3.getP0(),
            BezierTypeEvaluator3.getP3()
        )
        animator3.duration = 250
        animator3.addUpdateListener {
            val pointF = animator3.animatedValue as PointF
            avatarLeft?.alpha = (pointF.x * 0.6 + 0.4).toFloat()
            avatarRight?.alpha = (pointF.x * 0.6 + 0.4).toFloat()
        }
        return animator3
    }

    /**
     * Slides the two avatars toward each other by the same amount: at x = 1 the left one sits 50
     * dp right and the right one 50 dp left.
     */
    private fun getTransAnim(): Animator {
        val animator = ValueAnimator.ofObject(
            BezierTypeEvaluator3(),
            BezierTypeEvaluator3.getP0(),
            BezierTypeEvaluator3.getP3()
        )
        animator.duration = 650
        animator.addUpdateListener {
            val pointF = animator.animatedValue as PointF
            avatarLeft?.translationX = DimenUtil.dp2px(50f) * pointF.x
            avatarRight?.translationX = -DimenUtil.dp2px(50f) * pointF.x
        }
        return animator
    }

    /**
     * The container is made visible before animating, so its alpha must start at 0 here to avoid a
     * one-frame flash. The AnimatorSet orders the shrink and fade-in before the settle to full size.
     */
    private fun playCountDownAnim(countDownContainer: RelativeLayout) {
        countDownContainer.visibility = View.VISIBLE
        val countDownSetAnimatorx2 = ObjectAnimator.ofFloat(countDownContainer, "scaleX", 2f, 0.9f)
        countDownSetAnimatorx2.duration = 200

        val countDownSetAnimatory2 = ObjectAnimator.ofFloat(countDownContainer, "scaleY", 2f, 0.9f)
        countDownSetAnimatory2.duration = 200

        val countDownSetAnimatorAlpha2 =
            ObjectAnimator.ofFloat(countDownContainer, "alpha", 0f, 1f)
        countDownSetAnimatorAlpha2.duration = 250

        val countDownSetAnimatorx1 =
            ObjectAnimator.ofFloat(countDownContainer, "scaleX", 0.9f, 1f)
        countDownSetAnimatorx1.duration = 50

        val countDownSetAnimatory1 =
            ObjectAnimator.ofFloat(countDownContainer, "scaleY", 0.9f, 1f)
        countDownSetAnimatory1.duration = 50

        val countDownStartSet = AnimatorSet()
        // The settle (scaleX 0.9 to 1) is ordered after the 200 ms scale-down, so it runs from 200
        // to 250 ms, finishing together with the 250 ms fade-in.
        countDownStartSet
            .play(countDownSetAnimatorx2)
            .with(countDownSetAnimatory2)
            .with(countDownSetAnimatorAlpha2)
            .before(countDownSetAnimatorx1)
        // Attaches the scaleY settle to the scaleX settle so both axes reach 1 at the same moment.
        countDownStartSet.play(countDownSetAnimatorx1).with(countDownSetAnimatory1)
        countDownStartSet.start()
    }

    /**
     * Pulses the button between full and 90% size about its center, 500 ms each way, until the
     * view's animation is cleared; as a view Animation it changes only drawing, not the view's
     * bounds.
     */
    private fun playScaleAnim(view: FrameLayout) {
        val scaleAnimation = ScaleAnimation(
            1f, 0.9f, 1f, 0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 500
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.REVERSE
        view.startAnimation(scaleAnimation)
    }

    /**
     * Its 650 ms start delay equals getTransAnim's duration, so it takes over when the slide ends
     * and pulls each avatar back by up to 5 dp, from 50 dp to 45 dp at x = 1, using a different
     * curve control point.
     */
    private fun secondTransAnim(): Animator {
        val animator = ValueAnimator.ofObject(
            BezierTypeEvaluator(PointF(0.58f, 1f)),
            BezierTypeEvaluator3.getP0(),
            BezierTypeEvaluator3.getP3()
        )
        animator.duration = 200
        animator.startDelay = 650
        animator.addUpdateListener {
            val pointF = animator.animatedValue as PointF
            avatarLeft?.translationX =
                DimenUtil.dp2px(50f) - DimenUtil.dp2px(5f) * pointF.x
            avatarRight?.translationX =
                -DimenUtil.dp2px(50f) + DimenUtil.dp2px(5f) * pointF.x
        }
        return animator
    }

    /**
     * Returns this for chaining; it must run before the window shows, since onShow reads result.
     */
    private fun setData(result: NoActionPopData): NoActionLevitate {
        this.result = result
        return this
    }

    /**
     * Stops the timer so onTick no longer writes to countDownTv and onFinish does not fire after
     * the popup is gone.
     */
    override fun onDismiss() {
        countDownTimer?.cancel()
    }

    override fun onHide() {}

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun onShow() {
        result?.let {
            tvButton?.text = it.buttonText
            val tagBgList: IntArray = intArrayOf(
                R.drawable.c_mid_c0e1ff_r24,
                R.drawable.c_mid_ffe662_r24,
                R.drawable.c_mid_white_r24
            )
            // nextInt(3) yields 0, 1 or 2, picking one of the three tag backgrounds at random on
            // each show.
            priTag?.setBackgroundResource(tagBgList[Random().nextInt(3)])
            // Avatars are hidden before loading and revealed by getAlphaAnim. The left one uses
            // the logged-in user from DataCenter, the right one the other user from userMap with
            // "" for a missing map or key, blurred with radius 99; the service lookup uses !!, so
            // an absent HeadHelperService throws.
            avatarLeft?.alpha = 0f
            avatarRight?.alpha = 0f
            (RingRouter.instance()
                .service(HeadHelperService::class.java))!!.setNewAvatar(
                avatarLeft,
                DataCenter.getUser().avatarName,
                DataCenter.getUser().avatarBgColor
            )
            (RingRouter.instance()
                .service(HeadHelperService::class.java))!!.setNewAvatar(
                avatarRight,
                it.userMap?.get("avatarName") ?: "",
                it.userMap?.get("avatarColor") ?: "",
                BlurTransformation(context, 99f)
            )
            tvTitle?.text = it.title
            tvContent?.text = it.subtitle
            priTag?.text = it.attraction
            // Each exit path calls dismiss first, then removes this provider class from
            // LevitateWindow, and logs a separate event for close and for the button.
            closeIv?.setOnClickListener {
                LevitateWindow.instance9().dismiss()
                LevitateWindow.instance9().removeProvider(NoActionLevitate::class.java)

                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "inactionpop_close",
                    mapOf()
                )
            }
            // Reads the url from the result field, not from the let variable, then navigates
            // before dismissing.
            buttonContainer?.setOnClickListener { v ->
                RingRouter.instance().build(result?.buttonUrl).navigate()
                LevitateWindow.instance9().dismiss()
                LevitateWindow.instance9().removeProvider(NoActionLevitate::class.java)

                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "inactionpop_click",
                    mapOf()
                )
            }
        }
    }

    /**
     * Any touch outside the popup closes it the same way as the close icon, without an analytics
     * event.
     */
    override fun onTouchOutside(event: MotionEvent?) {
        LevitateWindow.instance9().dismiss()
        LevitateWindow.instance9().removeProvider(NoActionLevitate::class.java)
    }

    companion object {
        /**
         * Each extra is read by key from the push message; absent keys leave the matching field as
         * whatever getExt returns.
         */
        @JvmStatic
        fun show(
            message: ImMessage,
            dismissBlock: GlobalWindowFinishCallback,
            iTraceLog: BaseGlobalWindowTask.ITraceLog
        ) {
            val data = NoActionPopData().apply {
                title = message.pushMessage.getExt("title")
                text = message.pushMessage.getExt("text")
                buttonMessage = message.pushMessage.getExt("buttonMessage")
                buttonImage = message.pushMessage.getExt("buttonImage")
                showImage = message.pushMessage.getExt("showImage")
                positionDetailCode = message.pushMessage.getExt("positionDetailCode")
                reachStrategyId = message.pushMessage.getExt("reach_strategy_id")

                jumpUrl = message.pushMessage.getExt("jumpUrl")
                buttonTextColor = message.pushMessage.getExt("buttonTextColor")
                // The cast is unchecked, so the element types of the parsed list are not verified
                // at runtime.
                @Suppress("UNCHECKED_CAST")
                bizObtainParams = GsonUtils.jsonToArrayEntity(
                    message.pushMessage.getExt("bizObtainParams"),
                    HashMap::class.java
                ) as List<HashMap<String, String>>?
                subtitle = message.pushMessage.getExt("subtitle")
                attraction = message.pushMessage.getExt("attraction")
                matchDegree = message.pushMessage.getExt("matchDegree")
                // matchUser holds the JSON that is parsed into userMap just below, which onShow
                // reads for the second avatar's name and color.
                matchUser = message.pushMessage.getExt("matchUser")
                buttonUrl = message.pushMessage.getExt("buttonUrl")
                buttonText = message.pushMessage.getExt("buttonText")
                userMap =
                    GsonUtils.stringToMap(matchUser)
            }
            val pop: NoActionLevitate =
                LevitateWindow.instance9()
                    .loadLevitateProvider(
                        NoActionLevitate::class.java
                    )
            // Data, finish callback and trace log are all set on the loaded provider before show,
            // so onShow finds them in place.
            pop.setData(data)
            pop.setFinishCallback(dismissBlock)
            pop.iTraceLog = iTraceLog
            LevitateWindow.instance9().show()
        }
    }

    /**
     * Every field is a nullable String except the parsed list and map; this class reads only
     * buttonText, title, subtitle, attraction, userMap and buttonUrl.
     */
    private class NoActionPopData {
        var title: String? = null
        var text: String? = null
        var buttonMessage: String? = null
        var buttonImage: String? = null
        var showImage: String? = null
        var positionDetailCode: String? = null
        var reachStrategyId: String? = null

        var jumpUrl: String? = null
        var buttonTextColor: String? = null
        var bizObtainParams: List<HashMap<String, String>>? = null
        var subtitle: String? = null
        var attraction: String? = null
        var matchDegree: String? = null
        var matchUser: String? = null
        var buttonUrl: String? = null
        var buttonText: String? = null
        var userMap: Map<String, String>? = null
    }

    /**
     * Runs after the entrance animation; each call replaces countDownTimer with a new timer, and
     * onDismiss cancels only the one currently held.
     */
    private fun startCountDown() {
        countDownContainer?.run { playCountDownAnim(this) }
        // 30-minute countdown, shown as minutes:seconds:tenths
        countDownTimer = object : CountDownTimer(30 * 60 * 1000, 22) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: millisUntilFinished = 1,799,978 gives seconds = 1799, m = 29, s = 59
                // and mm = 978 / 100 = 9, shown as 29:59:9; the 22 ms tick interval keeps the
                // tenths digit changing smoothly.
                val seconds: Long = millisUntilFinished / 1000
                val m = seconds / 60
                val s = seconds % 60
                val mm = millisUntilFinished % 1000 / 100
                countDownTv?.run {
                    text = String.format("%02d:%02d:%01d", m, s, mm)
                }
            }

            // Reaching zero closes the popup just like touching outside, without an analytics
            // event.
            override fun onFinish() {
                LevitateWindow.instance9().dismiss()
                LevitateWindow.instance9().removeProvider(NoActionLevitate::class.java)
            }
        }
        countDownTimer?.start()
    }
}
