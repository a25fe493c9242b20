/*
 * Shows one gift notice that slides across the screen from right to left at a constant speed, then
 * hides itself. A caller registers a VideoPartyDriftAnimListener and calls startAnim with a model.
 * startAnim fills the text, icon and nine-patch background, sizes the container from the measured
 * text width, and starts a linear translationX animator whose length follows from that width. When
 * the animator ends, the view is hidden and the listener receives the same model. Detaching
 * cancels the animator and drops the listener.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import cn.melvono.syvefen.lib.lib_anisurface.utils.AnimatorEndListener
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyDriftNoticeModel
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import kotlin.math.abs
import kotlin.math.max

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.view.View.container: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.container)
private val android.view.View.ivDriftBg: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivDriftBg)
private val android.view.View.ivGift: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivGift)
private val android.view.View.tvContent: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvContent)

class VideoPartyDriftNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    // Drift speed is 0.12 px per ms. Duration is derived from distance, so every notice moves at
    // the same pace whatever its width.
    private val speed = 1.2 / 10 // px/ms
    private var driftAnimListener: VideoPartyDriftAnimListener? = null
    private var mAnimator: ObjectAnimator? = null
    private var lastClickTime: Long = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_drift_notice, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastClickTime = 0
        // Cancelling a running animator also delivers onAnimationEnd, so the listener still gets
        // onDriftEnd here before it is cleared on the next line.
        mAnimator?.cancel()
        driftAnimListener = null
    }

    fun setDriftAnimListener(listener: VideoPartyDriftAnimListener?) {
        driftAnimListener = listener
    }


    fun startAnim(driftNoticeModel: VideoPartyDriftNoticeModel?) {
        // A null model is ignored: nothing is shown and the listener is not called.
        if (driftNoticeModel == null) return
        visibleOrInvisible(true)
        tvContent.text = driftNoticeModel.content
        Glide.with(ivGift).load(driftNoticeModel.iconUrl).into(ivGift)
        NinePatchUtil.setNinepatchBackground(ivDriftBg, driftNoticeModel.bgUrl, R.drawable.c_vp_bg_drift_notice)
        val measureText = tvContent.paint?.measureText(driftNoticeModel.content) ?: 0f
        // Text width is raised to the minimum. At 3 px per dp, a 300 px text becomes 555 px (185
        // dp). A missing paint measures as 0 and also takes the minimum.
        val validWidth = if (measureText < minWidth()) minWidth() else measureText
        val validWidthInt = validWidth.toInt()
        // the container's own layout params are resized
        container.layoutParams = container.layoutParams.apply {
            width = contentMargin() + validWidthInt + driftBgMargin()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // These two widths are edited in place rather than reassigned, so they take effect in the
        // layout pass requested by the container assignment above. The background spans the text
        // plus the content margin, which leaves the extra driftBgMargin only on the container.
        ivDriftBg.layoutParams.width = contentMargin() + validWidthInt
        tvContent.layoutParams.width = validWidthInt

        ivGift.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The gift icon sits 10% of the screen height down, e.g. 240 px on a 2400 px screen.
            topMargin = (.1 * ScreenUtils.getScreenHeight()).toInt()
        }
        // Ends at minus the larger of container width and screen width so the view leaves fully
        // off the left edge; the container width used is the one just set.
        val width = -max((contentMargin() + validWidthInt + driftBgMargin()).toFloat(), screenWidth().toFloat())
        // Distance is the start offset plus the end offset. At 3 px per dp the container is 192 +
        // 555 + 84 = 831 px, which is below a 1080 px screen, so it travels 1080 + 1080 = 2160 px
        // and lasts 2160 / 0.12 = 18000 ms.
        val duration = ((screenWidth() + abs(width)) / speed).toLong()
        // Animates this whole view, not just the container, starting shifted one screen width to
        // the right.
        mAnimator = ObjectAnimator.ofFloat(this, "translationX", screenWidth().toFloat(), width).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    this@VideoPartyDriftNoticeView.visibleOrInvisible(false)
                    driftAnimListener?.onDriftEnd(driftNoticeModel)
                }
            })
        }
        mAnimator?.start()
    }

    // Used as a float in pixels and compared directly with the measured text width; the two
    // margins below are truncated to whole pixels.
    private fun minWidth() = ScreenUtils.dpToPx(185f)

    private fun contentMargin() = ScreenUtils.dpToPx(64f).toInt()

    private fun driftBgMargin() = ScreenUtils.dpToPx(28f).toInt()

    private fun screenWidth() = ScreenUtils.getScreenWidth()
}
