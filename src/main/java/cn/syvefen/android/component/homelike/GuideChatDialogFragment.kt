/*
 * Shows a centered dialog in which two avatars fade in and slide toward each other, after which a
 * 30-minute countdown appears and the action button pulses. newInstance packs seven strings into
 * the arguments Bundle. initView reads them back under the same keys, binds the views, assigns the
 * lateinit avatar and button fields, and posts avatarAnim. When the avatar AnimatorSet ends, it
 * starts the countdown and the button pulse. The countdown dismisses the dialog when it runs out,
 * and both dismiss and onDestroyView cancel the timer.
 */
package cn.syvefen.android.component.homelike

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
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
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.DimenUtil

import com.quarolor.ringglide.transform.BlurTransformation
import com.syvefen.android.client.component.middle.platform.R

import java.util.Random

class GuideChatDialogFragment : BaseKotlinDialogFragment() {

    companion object {
        /**
         * The Bundle keys written here must match the getString keys in initView, otherwise those
         * values read back as null.
         */
        fun newInstance(
            title: String,
            subtitle: String,
            attraction: String,
            matchDegree: String,
            matchUser: String,
            buttonUrl: String,
            buttonText: String,
        ): GuideChatDialogFragment {

            val args = Bundle()
            args.putString("title", title)
            args.putString("subtitle", subtitle)
            args.putString("attraction", attraction)
            args.putString("matchDegree", matchDegree)
            args.putString("matchUser", matchUser)
            args.putString("buttonUrl", buttonUrl)
            args.putString("buttonText", buttonText)

            val fragment = GuideChatDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * initView picks one of these backgrounds at random for the tag label, using nextInt(3), so
     * the array must keep at least three entries.
     */
    private val resIds = arrayOf(
        R.drawable.c_mid_c0e1ff_r24,
        R.drawable.c_mid_ffe662_r24,
        R.drawable.c_mid_white_r24
    )

    private lateinit var avatarRight: RingAvatarView
    private lateinit var avatarLeft: RingAvatarView
    private lateinit var buttonContainer: FrameLayout
    /**
     * Stays null until startCountDown runs, which is why the cancel calls use a safe call.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The three animators run together after a 200 ms delay. secondTransAnim carries its own 650
     * ms delay, so it begins as getTransAnim's 650 ms slide ends. The whole set therefore lasts
     * 850 ms, and the countdown and pulse start only after that.
     */
    private fun avatarAnim() {
        if (isHidden) {
            return
        }
        val animator = AnimatorSet()
        animator.playTogether(getAlphaAnim(), getTransAnim(), secondTransAnim())
        animator.startDelay = 200
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startCountDown()
                playScaleAnim(buttonContainer)
            }
        })
    }

    /**
     * Returns false and cancels the animator once the fragment is hidden, so that update listeners
     * stop writing to the avatar views.
     */
    private fun checkAnimation(animation: Animator?): Boolean {
        if (isHidden && animation != null) {
            animation.cancel()
            return false
        }
        return true
    }

    /**
     * The evaluator ignores the start and end values and yields x from 0 to 1. Alpha therefore
     * rises from 0.4 to 1.0 over 250 ms. At t = 0.5, x is 0.3125, giving alpha 0.5875.
     */
    private fun getAlphaAnim(): Animator {
        val animator = ValueAnimator.ofObject(
            // 设置评估器
            BezierTypeEvaluator3(),
            // 设置属性动画的初始值
            BezierTypeEvaluator3.getP0(),
            // 设置属性动画的结束值
            BezierTypeEvaluator3.getP3()
        )
        animator.duration = 250
        animator.addUpdateListener {
            if (!checkAnimation(it)) {
                return@addUpdateListener
            }
            // This is the evaluator's shared mPoint, so it is read at once and never kept.
            val value = animator.animatedValue as PointF
            avatarLeft.alpha = (0.4 + value.x * 0.6).toFloat()
            avatarRight.alpha = (0.4 + value.x * 0.6).toFloat()
        }
        return animator
    }

    /**
     * Moves the left avatar right and the right avatar left by up to 50 dp over 650 ms, driven by
     * the curve's x. The y value is unused.
     */
    private fun getTransAnim(): Animator {
        val animator = ValueAnimator.ofObject(
            // 设置评估器
            BezierTypeEvaluator3(),
            // 设置属性动画的初始值
            BezierTypeEvaluator3.getP0(),
            // 设置属性动画的结束值
            BezierTypeEvaluator3.getP3()
        )
        animator.duration = 650
        animator.addUpdateListener {
            if (!checkAnimation(it)) {
                return@addUpdateListener
            }
            val value = animator.animatedValue as PointF
            avatarLeft.translationX = DimenUtil.dp2px(50f) * value.x
            avatarRight.translationX = -DimenUtil.dp2px(50f) * value.x
        }
        return animator
    }

    private fun playCountDownAnim(viewContainer: RelativeLayout) {
        viewContainer.visibility = View.VISIBLE
        // The container shrinks from 200% to 90% while fading in, then settles at full size; the
        // AnimatorSet built below orders and starts them.
        val animaScaleX1 = ObjectAnimator.ofFloat(viewContainer, "scaleX", 2.0f, 0.9f).apply {
            duration = 200
        }
        val animaScaleY1 = ObjectAnimator.ofFloat(viewContainer, "scaleY", 2.0f, 0.9f).apply {
            duration = 200
        }
        val animaAlpha = ObjectAnimator.ofFloat(viewContainer, "alpha", 0f, 1.0f).apply {
            duration = 250
        }
        val animaScaleX2 = ObjectAnimator.ofFloat(viewContainer, "scaleX", 0.9f, 1.0f).apply {
            duration = 50
        }
        val animaScaleY2 = ObjectAnimator.ofFloat(viewContainer, "scaleY", 0.9f, 1.0f).apply {
            duration = 50
        }
        AnimatorSet().apply {
            // before(animaScaleX2) anchors to animaScaleX1, so the settle step starts at 200 ms
            // while the 250 ms fade is still running. Both then finish at 250 ms.
            play(animaScaleX1).with(animaScaleY1).with(animaAlpha).before(animaScaleX2)
            play(animaScaleX2).with(animaScaleY2)
            start()
        }
    }

    /**
     * A view animation that scales between 100% and 90% about the view's centre, spending 500 ms
     * each way and reversing forever.
     */
    private fun playScaleAnim(viewContainer: FrameLayout) {
        val animation = ScaleAnimation(
            1.0f,
            .9f,
            1.0f,
            .9f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 500
            repeatCount = ScaleAnimation.INFINITE
            repeatMode = ScaleAnimation.REVERSE
        }
        viewContainer.startAnimation(animation)
    }

    /**
     * Runs from 650 ms to 850 ms and pulls each avatar back 5 dp from its 50 dp offset. The
     * quadratic control point (0.58, 1) gives x = 0.54 at t = 0.5, so the left avatar sits at 50 -
     * 5*0.54 = 47.3 dp.
     */
    private fun secondTransAnim(): Animator {
        val animator = ValueAnimator.ofObject(
            // 设置评估器
            BezierTypeEvaluator(PointF(0.58f, 1.0f)),
            // 设置属性动画的初始值
            BezierTypeEvaluator3.getP0(),
            // 设置属性动画的结束值
            BezierTypeEvaluator3.getP3()
        )
        animator.duration = 200
        animator.startDelay = 650
        animator.addUpdateListener {
            if (!checkAnimation(it)) {
                return@addUpdateListener
            }
            val value = animator.animatedValue as PointF
            avatarLeft.translationX =
                DimenUtil.dp2px(50f) - DimenUtil.dp2px(5f) * value.x
            avatarRight.translationX = -DimenUtil.dp2px(50f) + DimenUtil.dp2px(5f) * value.x
        }
        return animator
    }

    /**
     * Pops in the countdown container and then starts the timer. The timer's finish closes the
     * dialog through the overridden dismiss.
     */
    private fun startCountDown() {
        val textView = mRootView.findViewById<TextView>(R.id.tv_count_down_timer)
        val countDownContainer = mRootView.findViewById<RelativeLayout>(R.id.rl_count_down_container)
        playCountDownAnim(countDownContainer)
        // 1,800,000 ms is 30 minutes. The 22 ms interval refreshes the tenths digit several times
        // per tenth of a second.
        countDownTimer = object : CountDownTimer(1800000, 22) {
            override fun onFinish() {
                this@GuideChatDialogFragment.dismiss()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // For 1,234,567 ms left, i is 1234, minute 20, second 34 and tenths 5, so the text
                // shows "20:34:5".
                val i = millisUntilFinished / 1000
                val minute = i / 60
                val second = i % 60
                val mString = millisUntilFinished % 1000 / 100
                textView.text = String.format("%02d:%02d:%01d", minute, second, mString)
            }
        }.apply {
            start()
        }
    }

    override fun getLayoutId() = R.layout.dialog_guide_chat

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initView() {
        RingAnalyticsV2.getInstance().onEvent("exp", "inactionpop_exposure", mapOf())
        // 控件定义与初始化
        val title = mRootView.findViewById<TextView>(R.id.tv_title)
        val priTagTv = mRootView.findViewById<TextView>(R.id.pri_tag)
        buttonContainer = mRootView.findViewById<View>(R.id.dialog_fl_to_push_setting) as FrameLayout
        val content = mRootView.findViewById<TextView>(R.id.tv_content)
        val buttonTv = mRootView.findViewById<TextView>(R.id.tv_button)
        val close = mRootView.findViewById<ImageView>(R.id.iv_close)
        avatarLeft = mRootView.findViewById<View>(R.id.avatar_left) as RingAvatarView
        avatarRight = mRootView.findViewById<View>(R.id.avatar_right) as RingAvatarView


        //样式
        mRootView.findViewById<MateImageView>(R.id.top_bg).setRadius(16,3)
        val iconTypeface = Typeface.createFromAsset(activity?.assets, "DIN-Condensed-Bold-2.ttf")

        //参数
        val titleText = arguments?.getString("title")
        val subtitleText = arguments?.getString("subtitle")
        val attraction = arguments?.getString("attraction")
        val matchDegree = arguments?.getString("matchDegree")
        val matchUser = arguments?.getString("matchUser")
        val buttonUrl = arguments?.getString("buttonUrl")
        val buttonText = arguments?.getString("buttonText")

        // The parsed map supplies avatarName and avatarColor for the right avatar. That avatar is
        // drawn blurred with radius 99, while the left one uses the current user's own avatar.
        val map = GsonUtils.stringToMap(matchUser)

        //参数处理
        buttonTv.text = buttonText
        // nextInt(3) yields 0, 1 or 2, which matches the three entries in resIds.
        priTagTv.setBackgroundResource(resIds[Random().nextInt(3)])

        //未动画前隐藏避免闪烁
        avatarLeft.alpha = 0F
        avatarRight.alpha = 0F

        (RingRouter.instance().service(HeadHelperService::class.java) as HeadHelperService).setNewAvatar(avatarLeft,
          DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor)

        (RingRouter.instance().service(HeadHelperService::class.java) as HeadHelperService).setNewAvatar(avatarRight,
            map["avatarName"], map["avatarColor"], BlurTransformation(context, 99f))




        // The 350 ms post, added to avatarAnim's own 200 ms start delay, means the avatars begin
        // moving about 550 ms after initView.
        requireView().postDelayed({
            avatarAnim()
        }, 350L)


        //事件
        title.text = titleText
        content.text = subtitleText
        priTagTv.text = attraction

        // Navigates to the URL passed in, closes the dialog, and then logs the click event.
        buttonContainer.setOnClickListener {
            RingRouter.instance().build(buttonUrl).navigate()
            dismiss()
            RingAnalyticsV2.getInstance().onEvent("clk", "inactionpop_click", mapOf())
        }
        // Closing logs a separate event from the action button, so the two taps can be told apart.
        close.setOnClickListener {
            dismiss()
            RingAnalyticsV2.getInstance().onEvent("clk", "inactionpop_close", mapOf())
        }
    }

    override fun canceledOnTouchOutside() = true

    override fun dimAmount() = 0.7f

    override fun gravity() = Gravity.CENTER

    /**
     * The timer's onFinish also calls this method. Cancelling a timer that has already finished
     * does nothing further.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }

    /**
     * Cancelling here stops onTick from writing to a TextView whose view has been destroyed, even
     * when the dialog goes away without dismiss being called.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
