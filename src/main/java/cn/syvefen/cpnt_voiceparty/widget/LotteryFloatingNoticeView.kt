/*
 * Shows a one-shot notice that drifts sideways across the screen: a gift image, a line of text
 * with tappable ranges and an optional action button, all inflated into this ConstraintLayout. A
 * caller sets the listeners, may change maxTotalWidth, then calls startAnim with a model. That
 * call binds the views, sizes the text and containers from measured text widths, and chains two
 * translationX animators. The entry slides the view from the right edge to a centered spot, then
 * either runs the marquee for overflowing text or waits a fixed pause before the exit slides it
 * off the left and reports the end. Detaching cancels both animators.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import cn.melvono.syvefen.lib.lib_anisurface.utils.AnimatorEndListener
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.DriftNoticeModel
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class LotteryFloatingNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Entry speed in pixels per millisecond: a distance in pixels divided by it gives the
         * ObjectAnimator duration in milliseconds.
         */
        const val SPEED = 0.22
        /**
         * Exit speed in the same units; being higher than SPEED, the exit covers the same distance
         * faster than the entry.
         */
        const val EXIT_SPEED = 0.38
        /**
         * Delay in milliseconds before the exit starts when the text fits and no marquee runs.
         */
        const val ANIMATION_PAUSE_TIME = 5000L
    }
    /**
     * Entry animator, rebuilt on each startAnim; its end callback starts mAnimator2, either
     * directly or through the marquee listener.
     */
    private var mAnimator1: ObjectAnimator? = null
    /**
     * Exit animator; startAnim never starts it itself, only the entry's end callback does.
     */
    internal var mAnimator2: ObjectAnimator? = null
    private var lastClickTime:Long=0
    /**
     * Upper bound for the whole notice, read by startAnim; set once at construction to screen
     * width minus 20dp, and callers may overwrite it before startAnim.
     */
    var maxTotalWidth = getScreenWidth() - 20.dp
    var driftAnimListener: DriftAnimListener? = null
    var actionInfoListener: ActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_lottery_drift_notice, this)
    }

    /**
     * Shows the action button only when the model has buttonInfo, otherwise sets it gone. Blank
     * color strings keep the layout's defaults; a non-blank but malformed one makes
     * Color.parseColor throw IllegalArgumentException.
     */
    private fun bindActionButton(driftNoticeModel: DriftNoticeModel) {
        driftNoticeModel.buttonInfo?.let { btnInfo->
            findViewById<TextView>(R.id.tvAction).isVisible = true
            btnInfo.buttonBgColor?.takeIf { it.isNotBlank() }?.let { bgColor ->
                val drawable = GradientDrawable()
                // A 100dp radius is more than half of an ordinary button height, so both ends are
                // fully rounded into a pill.
                drawable.cornerRadius = 100.dp.toFloat()
                drawable.setColor(Color.parseColor(bgColor))
                findViewById<TextView>(R.id.tvAction)?.background = drawable
            }
            btnInfo.buttonTitleColor?.takeIf { it.isNotBlank() }?.let { colorString ->
                findViewById<TextView>(R.id.tvAction)?.setTextColor(Color.parseColor(colorString))
            }
            findViewById<TextView>(R.id.tvAction).text = btnInfo.buttonContent ?: ""
        } ?: run { findViewById<TextView>(R.id.tvAction).isGone = true }
    }

    /**
     * Sizes the gift icon from the model's dp values: each is truncated by toInt, and null or
     * non-positive values keep the layout's own dimension, so a width of 24.9 becomes 24dp while a
     * height of 0 is left alone.
     */
    private fun bindHeadSize(driftNoticeModel: DriftNoticeModel) {
        val ivGiftLayoutParams = findViewById<ImageView>(R.id.ivGift)?.layoutParams
        driftNoticeModel.productUrlWidth?.toInt()?.let { iconWidth ->
            if (iconWidth > 0) {
                ivGiftLayoutParams?.width = Dp2pxUtils.dip2px(iconWidth)
            }
        }
        driftNoticeModel.productUrlHeight?.toInt()?.let { iconHeight ->
            if (iconHeight > 0) {
                ivGiftLayoutParams?.height = Dp2pxUtils.dip2px(iconHeight)
            }
        }
        // Reassigning the same params object goes through setLayoutParams, which requests a new
        // layout so the changed size takes effect.
        ivGiftLayoutParams?.let { layoutParams ->
            findViewById<ImageView>(R.id.ivGift)?.layoutParams = layoutParams
        }
    }

    private fun getScreenWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /**
     * Cancels both animators so neither keeps moving a detached view, and drops the drift listener
     * so the view no longer holds it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastClickTime =0
        mAnimator1?.cancel()
        mAnimator2?.cancel()
        driftAnimListener = null
    }

    fun startAnim(driftNoticeModel: DriftNoticeModel?) {
        if (driftNoticeModel == null) return
        visibleOrInvisible(true)
        val stringBuilder = SpannableStringBuilder(driftNoticeModel.completeBarrage)
        // Each barrage info marks the range [beginIndex, endIndex) of the full text as clickable;
        // indices outside the text make setSpan throw IndexOutOfBoundsException.
        driftNoticeModel.barrageInfos?.forEach { info ->
            stringBuilder.setSpan(
                object : ClickSpan() {
                    // Only ranges with supportJump navigate to their jumpUrl through the router;
                    // the others are still colored but do nothing on tap.
                    override fun onClick(widget: View) {
                        if (info.supportJump) {
                            RingRouter.instance().build(info.jumpUrl).navigate()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFEF51")
                    }
                },
                info.beginIndex,
                info.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Clearing first drops the text and spans of any earlier notice.
        findViewById<MarqueeTextView>(R.id.tvLotteryContent).text = ""
        // LinkMovementMethod is what routes taps on the text to the ClickSpan onClick handlers.
        findViewById<MarqueeTextView>(R.id.tvLotteryContent).movementMethod = LinkMovementMethod.getInstance()
        // Only the plain string reaches setContent; the click spans built above are set on the view
        // below once the text is known to fit.
        findViewById<MarqueeTextView>(R.id.tvLotteryContent).setContent(stringBuilder.toString())


        bindHeadSize(driftNoticeModel)

        // Loads productUrl into the gift view, which bindHeadSize has just sized.
        Glide.with(findViewById<ImageView>(R.id.ivGift))
            .load(driftNoticeModel.productUrl)
            .into(findViewById<ImageView>(R.id.ivGift))

        val buttonInfo = driftNoticeModel.buttonInfo
        bindActionButton(driftNoticeModel)
        // Each tap reports the model of this call to actionInfoListener; 500 is passed to
        // singleClick.
        findViewById<TextView>(R.id.tvAction).singleClick(500) {
            actionInfoListener?.onAction(driftNoticeModel)
        }

        // Width the button needs: its content measured with the button's paint, plus horizontal
        // padding. With no buttonInfo the empty string measures 0, leaving only the paddings.
        val tvActionTextWidth = (findViewById<TextView>(R.id.tvAction).paint?.measureText(buttonInfo?.buttonContent
            ?: "")
            ?: 0f) + findViewById<TextView>(R.id.tvAction).paddingLeft + findViewById<TextView>(R.id.tvAction).paddingRight

        findViewById<ConstraintLayout>(R.id.lotteryContainer).maxWidth = maxTotalWidth

        // Room left for text: maxTotalWidth minus the gift's measured width and the button width,
        // then minus the end margins of button and text and 4dp. At density 3, 1020 - 120 - 200 -
        // 24 - 16 - 12 = 648 px becomes the text's maxWidth.
        val maxWidthOfText = maxTotalWidth - findViewById<ImageView>(R.id.ivGift).measuredWidth - tvActionTextWidth
        val maxWidthOfTextContent = maxWidthOfText - findViewById<TextView>(R.id.tvAction).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(it)
            } else {
                0
            }
        } - findViewById<MarqueeTextView>(R.id.tvLotteryContent).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(it)
            } else {
                0
            }
        } - 4.dp
        findViewById<MarqueeTextView>(R.id.tvLotteryContent)?.maxWidth = maxWidthOfTextContent.toInt()

        val textWidth = findViewById<MarqueeTextView>(R.id.tvLotteryContent).paint?.measureText(stringBuilder.toString()) ?: 0f
        // True when the single-line text is wider than that limit; this decides whether the spans
        // are shown and whether the marquee runs after entry.
        val maxText = textWidth > findViewById<MarqueeTextView>(R.id.tvLotteryContent).maxWidth
        // Text that fits is drawn by the view itself, so it keeps the click spans; scrolling text is
        // drawn by hand from the plain string.
        if (!maxText) {
            findViewById<MarqueeTextView>(R.id.tvLotteryContent).text = stringBuilder
        }

        // Text width actually used, capped at the limit: with a 648 px limit, 500 px of text stays
        // 500 and 900 px becomes 648.
        val finalTextWidth = min(textWidth, findViewById<MarqueeTextView>(R.id.tvLotteryContent).maxWidth.toFloat())
        // Sum of the start and end margins of the button and the text; any view without margin
        // params adds 0.
        val margin = findViewById<TextView>(R.id.tvAction).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(it)
            } else {
                0
            }
        } + findViewById<TextView>(R.id.tvAction).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(it)
            } else {
                0
            }
        } + findViewById<MarqueeTextView>(R.id.tvLotteryContent).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(it)
            } else {
                0
            }
        } + findViewById<MarqueeTextView>(R.id.tvLotteryContent).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(it)
            } else {
                0
            }
        }
        val totalMaxWidth = tvActionTextWidth + finalTextWidth + margin  //整个浮层的最大宽度

        // Adds the background container's own margins to get the outer width used to size, center
        // and move the notice.
        val marginMax = findViewById<ConstraintLayout>(R.id.clBgContainer).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(it)
            } else {
                0
            }
        } + findViewById<ConstraintLayout>(R.id.clBgContainer).layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(it)
            } else {
                0
            }
        } + totalMaxWidth

        // Uses the inner container's own layoutParams, reassigned with a fixed width and
        // wrap_content height.
        findViewById<ConstraintLayout>(R.id.lotteryContainer).layoutParams = findViewById<ConstraintLayout>(R.id.lotteryContainer).layoutParams.apply {
            width = marginMax.toInt()
            height = LayoutParams.WRAP_CONTENT

        }

        // These two widths are changed in place without a setLayoutParams call; the reassignment
        // of the background container's params just below requests the layout that applies them.
        findViewById<ConstraintLayout>(R.id.clBgContainer).layoutParams.width = totalMaxWidth.toInt()
        findViewById<MarqueeTextView>(R.id.tvLotteryContent).layoutParams.width = finalTextWidth.toInt()
        // Requires the background container to have MarginLayoutParams; the cast throws
        // ClassCastException otherwise. The top margin is 10% of screen height, e.g. 240 px on a
        // 2400 px tall screen.
        findViewById<ConstraintLayout>(R.id.clBgContainer).layoutParams = (findViewById<ConstraintLayout>(R.id.clBgContainer).layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = (ScreenUtils.getScreenHeight() * 0.1).toInt()
        }

        // Loads a nine-patch background from bgUrl, passing the bundled drawable as well.
        NinePatchUtil.setNinepatchBackground(findViewById<ConstraintLayout>(R.id.clBgContainer), driftNoticeModel.bgUrl, R.drawable.c_vp_bg_lottery_drift_notice)
        // startX centers the notice: screen 1080 and outer width 800 give 140. endX is minus the
        // larger of outer width and screen width, here -1080, so the view ends fully past the left
        // edge.
        val startX = (getScreenWidth() - marginMax) / 2
        val endX = -max(marginMax, getScreenWidth().toFloat())
        // With those numbers the entry covers 1080 - 140 px: 940 / 0.22 ≈ 4272 ms, and the exit
        // gives (800 + 140) / 0.38 ≈ 2473 ms.
        val duration1 = ((getScreenWidth() - abs(startX)) / SPEED).toLong() // 入场动画时长
        val duration2 = ((marginMax + abs(startX)) / EXIT_SPEED).toLong() // 离场动画时长

        // Built before the entry animator, so the field is already set when the entry's end
        // callback reads it.
        mAnimator2 = ObjectAnimator.ofFloat(this, "translationX", startX.toFloat(), endX).apply {
            interpolator = LinearInterpolator()
            duration = duration2
            addListener(object : AnimatorEndListener() {
                // Hides the view and passes the model to driftAnimListener.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    this@LotteryFloatingNoticeView.visibleOrInvisible(false)
                    driftAnimListener?.onDriftEnd(driftNoticeModel)
                }
            })
        }

        // Starts at translationX equal to the screen width, just past the right edge, and stops at
        // the centered startX.
        mAnimator1 = ObjectAnimator.ofFloat(this, "translationX", getScreenWidth().toFloat(), startX.toFloat()).apply {
            interpolator = LinearInterpolator()
            duration = duration1
            addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    // Overflowing text scrolls first; the exit starts 1500 ms after the marquee
                    // reports that all its runs are finished.
                    if (maxText) {
                        findViewById<MarqueeTextView>(R.id.tvLotteryContent)?.startMarquee(true)
                        findViewById<MarqueeTextView>(R.id.tvLotteryContent)?.setOnMarqueeListener(object :
                            MarqueeTextView.OnMarqueeListener {
                            override fun onMarqueeStart() {}
                            override fun onMarqueeOnceFinish() {}
                            override fun onMarqueeAllFinish() {
                                mAnimator2?.startDelay = 1500L
                                mAnimator2?.start()
                            }
                        })
                    } else {
                        // Fitting text stays still in the center for ANIMATION_PAUSE_TIME before
                        // the exit.
                        mAnimator2?.startDelay = ANIMATION_PAUSE_TIME
                        mAnimator2?.start()
                    }
                }
            })
        }
        mAnimator1?.start()
    }

    /**
     * Callback for taps on the action button; it receives the model that was showing.
     */
    interface ActionListener{
        fun onAction(driftNoticeModel: DriftNoticeModel?)
    }
}
