/*
 * Avatar image view that clips its drawable to a circle, octagon or rectangle and layers extras in
 * onDraw: the background drawable and image inside the clip, then a mask, the border, the guardian
 * pendant over the whole content area, the online dot, and finally drawOver for subclasses. When a
 * pendant is shown the clip shape shrinks by 15% of the shorter side on each edge and the image is
 * scaled into it. The setters store a value and invalidate, and clearState resets the pendant,
 * background, online dot, mask, octagon flag and stored name.
 */
package cn.melvono.lib.ring_view.userheader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 用户头像：圆形（或八边形、方形）裁剪的头像图，底色层、描边、遮罩、守护挂件和在线状态点。
 * 头像图本身由 Glide 等加载到 ImageView 的 drawable。
 */
open class RingAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val shapeRect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val onlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val onlineBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private var isCircle = true
    private var showBorder = true
    private var showMask = false
    /**
     * Translucent black, alpha 0x66.
     */
    private var maskColor = 0x66000000
    private var showOnlineStatus = false
    private var showPendant = true
    private var showOctagonPendantBitmap = false
    private var guardianPendant: Drawable? = null
    private var avatarBackground: Drawable? = null

    /** 当前加载的头像名或地址 */
    private var avatarNameOrUrl: String? = null

    /** 描边宽度（px），0 不描边；subclasses read it as mBorderWidth */
    @JvmField
    protected var mBorderWidth: Int = 0

    /**
     * The setter invalidates; code writing mBorderWidth directly must request a redraw itself.
     */
    var borderWidth: Int
        get() = mBorderWidth
        set(value) {
            mBorderWidth = value
            invalidate()
        }

    /** The paint that subclasses draw their labels with. */
    @JvmField
    protected val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Subclasses read and set it as mBorderColor. */
    @JvmField
    protected var mBorderColor: Int = Color.WHITE

    var borderColor: Int
        get() = mBorderColor
        set(value) {
            mBorderColor = value
            invalidate()
        }

    private var octagon = false

    /** 八边形头像 */
    var isOctagonStyle: Boolean
        /**
         * Java sees isOctagonStyle() and updateOctagonStyle(boolean); a plain property setter
         * would be setOctagonStyle(boolean) and clash with the function below.
         */
        @JvmName("isOctagonStyle") get() = octagon
        @JvmName("updateOctagonStyle") set(value) {
            setOctagonStyle(value)
        }

    init {
        // Center-crop makes the image fill the clip shape.
        scaleType = ScaleType.CENTER_CROP
        onlinePaint.color = ONLINE_COLOR
    }

    fun setOctagonStyle(isOctagon: Boolean) {
        octagon = isOctagon
        invalidate()
    }

    fun setAvatarNameOrUrl(nameOrUrl: String?) {
        // Stored only; no redraw is requested.
        avatarNameOrUrl = nameOrUrl
    }

    fun setIsCircle(circle: Boolean) {
        isCircle = circle
        invalidate()
    }

    fun setShowBorder(show: Boolean) {
        showBorder = show
        invalidate()
    }

    fun showMask(show: Boolean) {
        showMask = show
        invalidate()
    }

    fun setMaskColor(color: Int) {
        maskColor = color
        invalidate()
    }

    fun setShowOnlineStatus(show: Boolean) {
        showOnlineStatus = show
        invalidate()
    }

    fun setShowPendant(show: Boolean) {
        showPendant = show
        invalidate()
    }

    fun setShowOctagonPendantBitmap(show: Boolean) {
        showOctagonPendantBitmap = show
        invalidate()
    }

    /** 头像下的底色层 */
    fun setAvatarBackgroundDrawable(drawable: Drawable?) {
        // The old background stops sending invalidations here.
        avatarBackground?.callback = null
        avatarBackground = drawable
        // With the callback set and verifyDrawable accepting it, the drawable's invalidateSelf
        // redraws this view.
        drawable?.callback = this
        invalidate()
    }

    /** 守护挂件，画在头像外圈；null 移除 */
    fun setGuardianPendant(pendant: Drawable?) {
        // The same instance is a no-op, so a running pendant animation is not restarted.
        if (guardianPendant === pendant) return
        guardianPendant?.let {
            it.callback = null
            (it as? Animatable)?.stop()
        }
        guardianPendant = pendant
        pendant?.let {
            it.callback = this
            (it as? Animatable)?.start()
        }
        invalidate()
    }

    fun getGuardianPendantDrawable(): Drawable? = guardianPendant

    /** 复用前清掉上一次的挂件、在线状态、遮罩、八边形和底色 */
    fun clearState() {
        setGuardianPendant(null)
        setAvatarBackgroundDrawable(null)
        showOnlineStatus = false
        showMask = false
        octagon = false
        avatarNameOrUrl = null
        invalidate()
    }

    /** 继续播放动图头像与挂件 */
    fun resumeAnim() {
        (drawable as? Animatable)?.start()
        (guardianPendant as? Animatable)?.start()
    }

    /** 暂停动图头像与挂件 */
    fun stopAnim() {
        (drawable as? Animatable)?.stop()
        (guardianPendant as? Animatable)?.stop()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Without this, invalidations from the pendant or background would be ignored and their
        // animations would not redraw.
        return who === guardianPendant || who === avatarBackground || super.verifyDrawable(who)
    }

    private fun pendantShown(): Boolean {
        // Shown only when enabled and set; an octagon avatar also needs the octagon pendant flag.
        return showPendant && guardianPendant != null && (!octagon || showOctagonPendantBitmap)
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // With no room inside the padding the image view draws normally, with no clip or extras.
        if (right <= left || bottom <= top) {
            super.onDraw(canvas)
            return
        }
        shapeRect.set(left, top, right, bottom)
        if (pendantShown()) {
            // 挂件占满控件，头像缩进到挂件内圈
            val inset = min(shapeRect.width(), shapeRect.height()) * PENDANT_INSET_RATIO
            shapeRect.inset(inset, inset)
        }
        buildClipPath()

        // The clip and the scale below apply only up to restoreToCount; later layers draw in
        // normal coordinates along the same path.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        avatarBackground?.let {
            it.setBounds(shapeRect.left.toInt(), shapeRect.top.toInt(), shapeRect.right.toInt(), shapeRect.bottom.toInt())
            it.draw(canvas)
        }
        if (pendantShown()) {
            // 让图片画在缩进后的区域
            val scaleX = shapeRect.width() / (right - left)
            val scaleY = shapeRect.height() / (bottom - top)
            canvas.translate(shapeRect.left - left * scaleX, shapeRect.top - top * scaleY)
            canvas.scale(scaleX, scaleY)
            // The image is drawn for the full content area, and the transform above squeezes it
            // into the inset shape.
            super.onDraw(canvas)
        } else {
            super.onDraw(canvas)
        }
        canvas.restoreToCount(save)

        if (showMask) {
            maskPaint.color = maskColor
            // The mask fills the shape with maskColor over the image.
            canvas.drawPath(clipPath, maskPaint)
        }
        if (showBorder && borderWidth > 0) {
            borderPaint.strokeWidth = borderWidth.toFloat()
            borderPaint.color = borderColor
            // The stroke is centred on the path, so half its width falls outside the shape.
            canvas.drawPath(clipPath, borderPaint)
        }
        if (pendantShown()) {
            guardianPendant?.let {
                // The pendant covers the full content area, over the border.
                it.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                it.draw(canvas)
            }
        }
        if (showOnlineStatus) {
            val size = min(shapeRect.width(), shapeRect.height())
            val radius = size * ONLINE_DOT_RATIO
            // Puts the dot on the shape's edge at the lower-right 45 degree point: size 70 gives
            // an offset of 35 * 0.7071, about 24.75, and radius 7.
            val cx = shapeRect.centerX() + size / 2 * COS_45
            val cy = shapeRect.centerY() + size / 2 * COS_45
            // A white disc 1.3 times larger is drawn first so a ring shows around the dot.
            canvas.drawCircle(cx, cy, radius * 1.3f, onlineBorderPaint)
            canvas.drawCircle(cx, cy, radius, onlinePaint)
        }
        // Runs last, so subclass drawing lies over every layer above.
        drawOver(canvas)
    }

    /** Draws on top of the finished avatar (border, pendant, online dot); nothing by default. */
    protected open fun drawOver(canvas: Canvas) {
    }

    private fun buildClipPath() {
        clipPath.reset()
        val cx = shapeRect.centerX()
        val cy = shapeRect.centerY()
        // Circle and octagon use half the shorter side; the rectangle uses the full shapeRect.
        val r = min(shapeRect.width(), shapeRect.height()) / 2
        when {
            octagon -> {
                for (i in 0 until 8) {
                    // Vertices at 22.5 + 45 * i degrees give flat edges at the top, bottom, left
                    // and right.
                    val angle = Math.toRadians(22.5 + 45.0 * i)
                    val x = cx + r * cos(angle).toFloat()
                    val y = cy + r * sin(angle).toFloat()
                    if (i == 0) clipPath.moveTo(x, y) else clipPath.lineTo(x, y)
                }
                clipPath.close()
            }
            isCircle -> clipPath.addCircle(cx, cy, r, Path.Direction.CW)
            else -> clipPath.addRect(shapeRect, Path.Direction.CW)
        }
    }

    companion object {
        private const val PENDANT_INSET_RATIO = 0.15f
        private const val ONLINE_DOT_RATIO = 0.1f
        private const val COS_45 = 0.7071f
        private const val ONLINE_COLOR = 0xFF25D4D0.toInt()
    }
}
