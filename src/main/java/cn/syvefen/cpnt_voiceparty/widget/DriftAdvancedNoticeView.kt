/*
 * Shows a drifting notice banner: startAnim fills the text with tappable highlighted ranges, loads
 * a gift icon and a background image, and once the background load succeeds or fails it sizes the
 * background and container and runs a two-stage horizontal slide. The first animator moves the
 * view from the right screen edge to a centered position, and its end starts the second. The
 * second waits 3000 ms and then slides the view off the left edge. Either animator's cancel, or
 * the second's end, hides the view and reports onDriftEnd to the listener set beforehand through
 * setDriftAnimListener.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart

import cn.melvono.syvefen.lib.lib_anisurface.utils.AnimatorEndListener
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.DriftNoticeModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarolor.ringglide.extension.GlideApp

import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.max

/**
 * description : 飘屏通知
 */
class DriftAdvancedNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Scroll speed in pixels per millisecond: both durations are a distance divided by it, so 840
     * px of travel takes 3360 ms.
     */
    private val speed: Double = 0.25
    /**
     * Entry animator, from the screen's right edge to the centered position; its end starts
     * mAnimator2.
     */
    private var mAnimator1: ObjectAnimator? = null
    /**
     * Exit animator, from the centered position to fully past the left edge; doAnimation builds it
     * before the entry animator so the entry's end callback can start it.
     */
    private var mAnimator2: ObjectAnimator? = null
    /**
     * Null until setDriftAnimListener is called; every end path uses a null-safe call, so with no
     * listener nothing is reported.
     */
    private var driftAnimListener: DriftAnimListener? = null
    private var lastClickTime: Long = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_advanced_drift_notice, this)
    }

    fun setDriftAnimListener(driftAnimListener: DriftAnimListener?) {
        this.driftAnimListener = driftAnimListener
    }


    /**
     * A null model does nothing, so there is no animation and no onDriftEnd. The animation only
     * begins from the background request's callbacks, so it waits for that load to end either way.
     */
    fun startAnim(driftNoticeModel: DriftNoticeModel?) {
        if (driftNoticeModel == null) return
        val spannableString = SpannableStringBuilder(driftNoticeModel.completeBarrage)
        // Each barrage info colours and links its beginIndex..endIndex range; the indices must lie
        // within completeBarrage or setSpan throws.
        driftNoticeModel.barrageInfos?.forEach {
            // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
            // a range is not taken into the span.
            spannableString.setSpan(object : ClickSpan() {
                override fun onClick(widget: View) {
                    // A tap navigates only when supportJump is exactly true; null or false leaves
                    // the tap with no effect.
                    if (it.supportJump == true) {
                        RingRouter.instance().build(it.jumpUrl).navigate()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFEF51")
                }
            }, it.beginIndex, it.endIndex, 33)
        }
        // LinkMovementMethod routes touches on the text to the ClickSpan onClick handlers; without
        // it the ranges would only be coloured.
        findViewById<TextView>(R.id.tvContent).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvContent).text = spannableString
        GlideApp.with(findViewById<ImageView>(R.id.ivGift))
            .load(driftNoticeModel.productUrl)
            .into(findViewById(R.id.ivGift))
        vpLogI(
            TAG,
            "开始加载背景图 iconUrl = ${driftNoticeModel.productUrl}, bgUrl = ${driftNoticeModel.bgUrl}"
        )
        // This request drives the rest: both callbacks return false so Glide still places the
        // image, or the error drawable, into ivDriftBg, and both go on to doAnimation.
        GlideApp.with(findViewById<ImageView>(R.id.ivDriftBg))
            .load(driftNoticeModel.bgUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    vpLogE(TAG, "onLoadFailed 背景图加载失败 e:${e?.message}")

                    // Passing 0, 0 selects the fixed dp(185) fallback width.
                    val resultContainerWidth = adjustBgImageViewSize(0, 0)
                    doAnimation(driftNoticeModel, spannableString, resultContainerWidth)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null resource falls back to sizes of 0, which also leads to the dp(185)
                    // width.
                    val originWidth = resource?.intrinsicWidth ?: 0
                    val originHeight = resource?.intrinsicHeight ?: 0
                    vpLogI(
                        TAG,
                        "onResourceReady 背景图加载成功" +
                                ", originWidth=$originWidth" +
                                " ,originHeight = $originHeight" +
                                ",container.height = ${findViewById<ConstraintLayout>(R.id.container).height}"
                    )
                    val resultContainerWidth = adjustBgImageViewSize(originWidth, originHeight)
                    doAnimation(driftNoticeModel, spannableString, resultContainerWidth)
                    return false
                }
            }).error(R.drawable.c_vp_bg_drift_notice)
            .into(findViewById(R.id.ivDriftBg))
    }


    /**
     * 调整背景图View的尺寸
     */
    private fun adjustBgImageViewSize(picWidth: Int, picHeight: Int): Int {
        var resultContainerWidth = 0
        // Scales the image to the container's height while keeping its aspect ratio: a 600x120
        // picture in a 60 px tall container gives 600 / (120 / 60) = 300 px. If the container has
        // no height yet, the divisor is infinite and the width comes out 0.
        if (picWidth > 0 && picHeight > 0) {
            val container = findViewById<ConstraintLayout>(R.id.container)
            val containerHeight = container.height
            val imageWidth = picWidth / ((picHeight * 1f) / containerHeight)
            resultContainerWidth = imageWidth.toInt()
            val imageView = findViewById<ImageView>(R.id.ivDriftBg)
            // Only the layout params change, so the new width applies at the next layout pass.
            imageView.layoutParams.width = resultContainerWidth

            vpLogI(
                TAG,
                "adjustBgImageViewSize,调整背景图View的尺寸,picWidth = $picWidth" +
                        ",picHeight = $picHeight" +
                        ",imageView.width=${findViewById<ImageView>(R.id.ivDriftBg).width}" +
                        ",imageView.height=${findViewById<ImageView>(R.id.ivDriftBg).height}"
            )
        } else {
            // Fallback when the image or its size is missing: a fixed 185 dp width.
            findViewById<ImageView>(R.id.ivDriftBg).layoutParams.width = dp(185)
            resultContainerWidth = dp(185)
            vpLogI(
                TAG,
                "adjustBgImageViewSize,调整背景图View的尺寸,picWidth = $picWidth" +
                        ",picHeight = $picHeight" +
                        ",imageView.width=${findViewById<ImageView>(R.id.ivDriftBg).width}" +
                        ",imageView.height=${findViewById<ImageView>(R.id.ivDriftBg).height}"
            )
        }
        // The returned width excludes the background's margins; doAnimation adds them.
        return resultContainerWidth
    }


    /**
     * 执行动画
     */
    private fun doAnimation(
        driftNoticeModel: DriftNoticeModel,
        spannableString: Spannable,
        resultContainerWidth: Int
    ) {
        // The top margin is set first so the banner sits at 10% of the screen height for the whole
        // drift.
        adjustTopMargin()

        //容器的宽度取背景、文字两者中较宽的值
        //背景 + 背景的左右间距
        val totalContainerWidth1 =
            resultContainerWidth * 1f + findViewById<ImageView>(R.id.ivDriftBg).marginStart +
                    findViewById<ImageView>(R.id.ivDriftBg).marginEnd
        //背景 + 文字
        val totalContainerWidth2 =
            findViewById<TextView>(R.id.tvContent).marginStart +
                    findViewById<TextView>(R.id.tvContent).marginEnd +
                    findViewById<ImageView>(R.id.ivDriftBg).marginStart +
                    findViewById<TextView>(R.id.tvContent).paddingStart + findViewById<TextView>(R.id.tvContent).paddingEnd + (findViewById<TextView>(
                R.id.tvContent
            ).paint?.measureText(spannableString.toString()) ?: 0f)

        // The container takes the wider of the two measurements; for example, a 300 px background
        // beside text measuring 420 px with its spacing gives 420.
        val totalContainerWidth = max(totalContainerWidth1, totalContainerWidth2)
        findViewById<ConstraintLayout>(R.id.container).layoutParams.width =
            totalContainerWidth.toInt()

        // Centered start: on a 1080 px screen with a 600 px container, startPos is 240 and endPos
        // is -600. The exit then travels 840 px in 840 / 0.25 = 3360 ms, and the entry travels
        // 1080 - 240 = 840 px, also in 3360 ms.
        val startPos = (getScreenWidth() - totalContainerWidth) / 2
        val endPos = -totalContainerWidth

        //消失动画时长
        val firstDuration =
            (abs((startPos - endPos)) / speed).toLong()
        //出现动画时长
        val secondDuration = (abs((getScreenWidth() - startPos)) / speed).toLong()

        vpLogI(
            TAG,
            "doAnimation, " +
                    "开始执行动画 container.width = ${findViewById<ConstraintLayout>(R.id.container).width}" +
                    ",screenWidth = ${getScreenWidth()}" +
                    ",totalContainerWidth1 = $totalContainerWidth1" +
                    ",totalContainerWidth2=$totalContainerWidth2" +
                    ", ivDriftBg.width = ${findViewById<ImageView>(R.id.ivDriftBg).width}" +
                    " endPos = $endPos"
        )

        // Same value as startPos; it is where the entry stops and the exit begins, so the banner
        // pauses centered between the two.
        val startX = (getScreenWidth() - totalContainerWidth) / 2

        visibleOrInvisible(true)
        mAnimator2 = ObjectAnimator.ofFloat(this, "translationX", startX, -totalContainerWidth)
        mAnimator2?.let { mAnimator2 ->
            mAnimator2.duration = firstDuration
            mAnimator2.interpolator = LinearInterpolator()
            mAnimator2.addListener(object : AnimatorEndListener() {
                override fun onAnimationCancel(animation: Animator) {
                    vpLogE(TAG, "doAnimation, 第一阶段动画执行异常取消 ")
                    visibleOrInvisible(false)
                    driftAnimListener?.onDriftEnd(driftNoticeModel)
                }

                override fun onAnimationEnd(animation: Animator) {
                    visibleOrInvisible(false)
                    driftAnimListener?.onDriftEnd(driftNoticeModel)
                }
            })
        }
        //显示一段时间后再移动出屏幕
        mAnimator1 = ObjectAnimator.ofFloat(
            this, "translationX", getScreenWidth().toFloat(), startX
        )
        mAnimator1?.let { mAnimator1 ->
            mAnimator1.duration = secondDuration
            mAnimator1.interpolator = LinearInterpolator()
            mAnimator1.addListener(object : AnimatorEndListener() {
                // If the entry is cancelled the exit never starts, so this path hides the view and
                // reports the end itself.
                override fun onAnimationCancel(animation: Animator) {
                    vpLogE(TAG, "doAnimation, 第二阶段动画执行异常取消 ")
                    visibleOrInvisible(false)
                    driftAnimListener?.onDriftEnd(driftNoticeModel)
                }

                override fun onAnimationEnd(animation: Animator) {
                    //停留3s后再移出屏幕
                    mAnimator2?.startDelay = 3000
                    mAnimator2?.start()
                }
            })
            //开始第一阶段的动画
            mAnimator1?.start()
        }
    }


    private fun getScreenWidth(): Int {
        return MateScreenUtil.getScreenWidth()
    }

    /**
     * Both animators are cancelled here. Their cancel callbacks run before driftAnimListener is
     * cleared, so onDriftEnd still reaches the listener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastClickTime = 0
        mAnimator1?.cancel()
        mAnimator2?.cancel()
        driftAnimListener = null
    }

    /**
     * 调整控件的顶部的位置
     */
    private fun adjustTopMargin() {
        val params = layoutParams
        // Only margin-capable parent params are changed; any other params leave the top position
        // untouched. With a 2400 px tall screen the margin becomes 240.
        val marginParams = params as? MarginLayoutParams
        if (marginParams != null) {
            marginParams.topMargin = (MateScreenUtil.getScreenHeight() * 0.1).toInt()
            vpLogI(
                TAG,
                "adjustTopMargin, 设置距离顶部的距离 : " + MateScreenUtil.getScreenHeight() * 0.1
            )
        }
    }

    companion object {
        private const val TAG = "DriftAdvancedNoticeView"
    }
}
