/*
 * A ConstraintLayout that shows one scrolling "drift" notice. startAnim builds tappable,
 * highlighted text from a DriftNoticeModel, loads the gift image and a nine-patch background, and
 * sizes the container to the measured text. It then slides the whole view from the right edge of
 * the screen past the left edge at a constant speed. When the slide ends, the view hides itself
 * and passes the model to the listener set through setDriftAnimListener. Detaching from the window
 * cancels the slide and then clears that listener.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.syvefen.lib.lib_anisurface.utils.AnimatorEndListener
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.DriftNoticeModel
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide

import kotlin.math.abs

class DriftNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Each startAnim call replaces this, so onDetachedFromWindow can only cancel the most recent
     * slide.
     */
    private var mAnimator: ObjectAnimator? = null
    private var lastClickTime: Long = 0

    /**
     * This and the next three sizes are read again from ScreenUtils on every access, so they
     * follow the current screen and density.
     */
    private val screenWidth: Int
        get() = ScreenUtils.getScreenWidth()

    /**
     * This is the lowest text width. Text that measures narrower than 185 dp is laid out as if it
     * were 185 dp wide.
     */
    private val minWidth: Float
        get() = ScreenUtils.dpToPx(185F)

    private val contentMargin: Int
        get() = ScreenUtils.dpToPx(64F).toInt()

    /**
     * This is added only to the container width, not to the background, so the container is 28 dp
     * wider than ivDriftBg.
     */
    private val driftBgMargin: Int
        get() = ScreenUtils.dpToPx(28F).toInt()

    /**
     * 速度 px/ms
     */
    private val speed: Double = 0.12

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_drift_notice, this)
    }


    private fun jumpUserHome(userId: String?) {
        val curTime = System.currentTimeMillis()
        if (curTime - lastClickTime < 500) {
            return
        }
        lastClickTime = curTime
        RingRouter.instance().route("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId))
            .withString("KEY_SOURCE", "chatroom")
            .withString("KEY_MATCH_FROM", "3")
            .navigate()

        trackClickDriftNotice()
    }

    private fun trackClickDriftNotice() {
        val topActivity: Activity? = AppListenerHelper.getTopActivity()
        if (topActivity is IPageParams) {
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "GroupChatDetail_DanMuSig",
                (topActivity as IPageParams).id(),
                (topActivity as IPageParams).params(),
                emptyMap()
            )
        }
    }

    /**
     * The animator is cancelled before the listener is cleared. Android's cancel() also calls
     * onAnimationEnd, so onDriftEnd still fires for a notice that is cut off by detaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastClickTime = 0
        mAnimator?.cancel()
        driftAnimListener = null
    }

    /**
     * This is called once per slide, when it finishes or is cancelled, with the model that was
     * shown.
     */
    interface DriftAnimListener {
        fun onDriftEnd(model: DriftNoticeModel)
    }

    private var driftAnimListener: DriftAnimListener? = null

    fun setDriftAnimListener(driftAnimListener: DriftAnimListener?) {
        this.driftAnimListener = driftAnimListener
    }

    fun startAnim(driftNoticeModel: DriftNoticeModel?) {
        // A null model does nothing: the view is not shown, no slide starts and the listener is
        // not called.
        if (driftNoticeModel == null) return

        visibleOrInvisible(true)

        val ssb = SpannableStringBuilder(driftNoticeModel.completeBarrage)
        driftNoticeModel.barrageInfos?.let { barrageInfos ->
            for (info in barrageInfos) {
                // Each barrage range gets its own span. beginIndex and endIndex are used as given,
                // so they must lie inside completeBarrage, or setSpan throws
                // IndexOutOfBoundsException.
                ssb.setSpan(object : ClickSpan() {
                    override fun onClick(widget: View) {
                        // A span that does not support jumping is still coloured, but tapping it
                        // does nothing.
                        if (info.supportJump) {
                            RingRouter.instance().build(info.jumpUrl).navigate()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFEF51")
                    }
                }, info.beginIndex, info.endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }


        // 文案
        findViewById<TextView>(R.id.tvContent).movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod, set just above, is what sends taps to the ClickSpans.
        findViewById<TextView>(R.id.tvContent).text = ssb
        // 礼物图
        Glide.with(findViewById<ImageView>(R.id.ivGift))
            .load(driftNoticeModel.productUrl)
            .into(findViewById<ImageView>(R.id.ivGift))
        // 漂流提示背景
        NinePatchUtil.setNinepatchBackground(
            findViewById(R.id.ivDriftBg),
            driftNoticeModel.bgUrl,
            R.drawable.c_vp_bg_drift_notice
        )
        // 视图宽度由文本内容控制
        val measureText = findViewById<TextView>(R.id.tvContent).paint?.measureText(ssb.toString()) ?: 0f
        // If the paint is null, measureText is 0, which is then raised to minWidth.
        val textWidth = if (measureText < minWidth) minWidth else measureText
        // For example, at density 3 with 600 px of text: 192 + 600 + 84 = 876 px.
        findViewById<ConstraintLayout>(R.id.container).layoutParams = findViewById<ConstraintLayout>(R.id.container).layoutParams.also {
            it.width = contentMargin + textWidth.toInt() + (driftBgMargin)
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The background gets the text plus contentMargin only, e.g. 792 px in the same example.
        findViewById<ImageView>(R.id.ivDriftBg).layoutParams.width =
            contentMargin + textWidth.toInt()
        findViewById<TextView>(R.id.tvContent).layoutParams.width =
            textWidth.toInt()

        // 礼物图顶部边距为屏幕高度的10%
        findViewById<ImageView>(R.id.ivGift).let { img ->
            val mlp: MarginLayoutParams = img.layoutParams as MarginLayoutParams
            // For example, a 2400 px screen height gives a 240 px top margin.
            mlp.topMargin = (ScreenUtils.getScreenHeight() * 0.1).toInt()
            img.layoutParams = mlp
        }

        // The end point uses the container width just set; the screen width is the floor, so the
        // notice always travels at least one screen width.
        val transX = -maxOf((contentMargin + textWidth.toInt() + driftBgMargin).toFloat(), screenWidth.toFloat())
        // Duration follows distance (from one screen width right to the end point) at a fixed
        // speed, so every notice moves at the same pace. For example, (1080 + 1080) px / 0.12 px
        // per ms = 18000 ms.
        val duration = ((screenWidth + abs(transX)) / speed).toLong()
        // This moves the whole view, starting at screenWidth (just off the right edge) and ending
        // at transX, with no easing.
        mAnimator = ObjectAnimator.ofFloat(
            this@DriftNoticeView,
            "translationX",
            screenWidth.toFloat(),
            transX
        ).also {
            it.duration = duration
            it.interpolator = LinearInterpolator()
            it.addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden before the listener runs, so the listener can show the
                    // next notice straight away.
                    visibleOrInvisible(false)
                    driftAnimListener?.onDriftEnd(driftNoticeModel)
                }
            })
            it.start()
        }
    }

}
