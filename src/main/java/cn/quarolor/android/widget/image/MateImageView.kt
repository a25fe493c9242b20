/*
 * Extends AppCompatImageView with Glide loading, clipping to rounded corners or a circle, and an
 * optional border. Shape state comes from XML attributes in initAttrs and from the chainable
 * setters. Setters that change the shape rebuild the ViewOutlineProvider, and its getOutline also
 * fills ivRadiusArray, which dispatchDraw reads to trace the border. Each load or loadAvif
 * overload returns early when the hosting Activity is finishing. Otherwise it may resize an http
 * URL by width, then passes a Glide request to startLoadImage, which applies the shared
 * requestOptions, placeholder, error fallback, fade and pending listeners. Call the setters before
 * load, because each load reads the fields at the moment it runs.
 */
package cn.quarolor.android.widget.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.extension.GlideRequest
import java.io.File
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmOverloads

/**
 * 自定义 ImageView 类, 扩展的功能包括:
 *      - 设置圆角 (使用系统的 [ViewOutlineProvider])
 *      - 设置加载中/错误占位图
 *      - 设置显示大小 (加载时宽高优化)
 *      - Glide 提供的常用参数设置
 *      - 监听Glide回调 [addListener]
 *      - 自适应修改URL携带参数,
 *          取 view.measuredWidth 的值, 可以通过
 *          [setSize] 方法来自定义加载大小
 */
open class MateImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Values for ivCircleType (NONE, CIRCLE, SQUARE) and for ivRoundType (ALL through
     * ONLY_LEFT_BOTTOM). The two sets overlap numerically, so the field a value is stored in
     * decides its meaning.
     */
    companion object {
        private const val TAG = "YppImageView"
        /**
         * Default cross-fade duration in milliseconds, used when the iv_fadeTime attribute is
         * absent.
         */
        private const val CROSS_FADE_TIME = 500

        const val NONE = 0
        const val CIRCLE = 1
        const val SQUARE = 2

        /**
         * Corner patterns: each HIDE_* value squares off the two corners on one side, and each
         * ONLY_* value keeps a single rounded corner.
         */
        const val ALL = 0
        const val HIDE_TOP = 1
        const val HIDE_RIGHT = 2
        const val HIDE_BOTTOM = 3
        const val HIDE_LEFT = 4
        const val ONLY_LEFT_TOP = 5
        const val ONLY_RIGHT_TOP = 6
        const val ONLY_RIGHT_BOTTOM = 7
        const val ONLY_LEFT_BOTTOM = 8
    }


    /**
     * Which corners are rounded. Only getOutline reads it, turning it into ivRadiusArray.
     */
    @RoundType
    private var ivRoundType = 0
    /**
     * NONE, CIRCLE or SQUARE. CIRCLE and SQUARE make onMeasure force a square size, and CIRCLE
     * also switches the outline and the border to a circle.
     */
    private var ivCircleType = 0
    /**
     * Corner radius in pixels. The XML dimension is already in pixels, while setRadius multiplies
     * its dp argument by density.
     */
    private var ivRadius = 0f

    /**
     * Per-corner radii in Path.addRoundRect order (top-left, top-right, bottom-right, bottom-left,
     * x then y for each). It stays null until getOutline runs for a non-circle shape, and until
     * then drawStroke falls back to the uniform ivRadius.
     */
    private var ivRadiusArray: FloatArray? = null

    private var ivPlaceHolder: Drawable? = null
    private var ivErrorDrawable: Drawable? = null
    /**
     * Shared by every load on this view, so options set through addOption, priority,
     * diskCacheStrategy, skipMemoryCache or the transformation setters carry over to all later
     * loads.
     */
    private var requestOptions: RequestOptions = MateRequestOptions()

    /**
     * Glide override size, where 0 means unset. It is also the preferred width for URL resizing,
     * and in circle or square mode onMeasure overwrites both values with the square size.
     */
    private var ivOverrideW: Int = 0
    private var ivOverrideH: Int = 0

    private var ivFade: Boolean = false
    /**
     * Cross-fade duration in milliseconds, used only when ivFade is true.
     */
    private var ivFadeTime: Int = 0

    // 错误Drawable URL
    private var ivErrorUrl: String? = null
    /**
     * One-shot listeners: startLoadImage attaches them to the next load and then empties the list.
     */
    private var requestListeners: MutableList<RequestListener<Drawable>> = ArrayList()

    //图片描边 Drawable
    private var ivStrokeWidth: Float = 0f
    private var ivStrokeColor: Int = 0
    /**
     * Reused on every draw to avoid allocation. It is inset by half the stroke width so that the
     * outer edge of the stroke lands on the view edge.
     */
    private val strokeRect = RectF()

    // 裁剪Mode
    private val clipPaint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Reused by drawRoundRect, which resets it before each shape.
     */
    private val shapePath = Path()

    /**
     * Kotlin runs this before the property initializers declared below it, such as mode. Nothing
     * here draws, so mode is set before dispatchDraw first needs it.
     */
    init { initAttrs(attrs, context) }

    /**
     * Draws the border after the image. A layer filled with the stroke colour has the shape
     * punched out with DST_OUT, leaving colour only outside the shape, which covers the cut-away
     * corners; then the shape's edge is stroked on top. Example: for a 100x100 view with a 4px
     * stroke, strokeRect is (2,2)-(98,98), so the line covers 0..4px from each edge.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (needDrawStroke()) {
            val width = canvas.width
            val height = canvas.height
            canvas.save()
            // Cancels the scroll offset so the border stays fixed to the view frame instead of
            // moving with scrolled content.
            canvas.translate(scrollX.toFloat(), scrollY.toFloat())
            val halfStrokeWidth = ivStrokeWidth / 2f
            strokeRect.set(
                halfStrokeWidth, halfStrokeWidth,
                width.toFloat() - halfStrokeWidth, height.toFloat() - halfStrokeWidth
            )
            // Offscreen layer, so that DST_OUT erases only the colour drawn into it and not the
            // image beneath.
            val sc = canvas.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(), null,
                Canvas.ALL_SAVE_FLAG
            )
            // Fills the whole layer; the DST_OUT pass below then removes the shape's interior.
            canvas.drawColor(ivStrokeColor)
            clipPaint.color = ivStrokeColor
            clipPaint.style = Paint.Style.FILL
            clipPaint.xfermode = mode
            drawStroke(canvas, width, height, halfStrokeWidth)
            // Cleared before the stroke pass, which must paint normally over the image.
            clipPaint.xfermode = null
            canvas.restoreToCount(sc)

            // Second pass: strokes the shape outline at the full stroke width, centred on
            // strokeRect.
            clipPaint.color = ivStrokeColor
            clipPaint.strokeWidth = ivStrokeWidth
            clipPaint.style = Paint.Style.STROKE
            drawStroke(canvas, width, height, halfStrokeWidth)
            canvas.restore()
        }
    }

    private fun drawRoundRect(
        canvas: Canvas,
        rect: RectF,
        radii: FloatArray,
        paint: Paint
    ) {
        shapePath.reset()
        shapePath.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(shapePath, paint)
    }

    private fun drawStroke(canvas: Canvas, width: Int, height: Int, halfStrokeWidth: Float) {
        if (isDisplayCircle()) {
            // The circle is centred at (radius, radius), which is the top-left square when the
            // view is not square. Its radius shrinks by half the stroke so the line stays inside
            // the view.
            val radius = width.coerceAtMost(height) / 2f
            canvas.drawCircle(radius, radius, radius - halfStrokeWidth, clipPaint)
        } else {
            // Local copy, so the null check and the use see the same array.
            val tmpArray = ivRadiusArray
            when {
                tmpArray != null -> {
                    drawRoundRect(canvas, strokeRect, tmpArray, clipPaint)
                }
                // Used when getOutline has not yet filled ivRadiusArray.
                ivRadius > 0 -> {
                    canvas.drawRoundRect(strokeRect, ivRadius, ivRadius, clipPaint)
                }
                else -> {
                    canvas.drawRect(strokeRect, clipPaint)
                }
            }
        }
    }

    /**
     * DST_OUT keeps the destination only where the source is transparent, so the filled shape
     * erases the layer inside it.
     */
    private val mode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    // region 初始化属性

    private fun initAttrs(attrs: AttributeSet?, context: Context) {
        // Missing attributes fall back to the default passed to each getter; the stroke colour
        // defaults to the R.color.white resource.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MateImageView)
        ivRadius = ta.getDimension(R.styleable.MateImageView_iv_radius, 0f)
        ivRoundType = ta.getInt(R.styleable.MateImageView_iv_enableCorner, ALL)
        ivCircleType = ta.getInt(R.styleable.MateImageView_iv_circleType, NONE)
        ivPlaceHolder = ta.getDrawable(R.styleable.MateImageView_iv_placeHolder)
        ivErrorDrawable = ta.getDrawable(R.styleable.MateImageView_iv_errorDrawable)
        ivFade = ta.getBoolean(R.styleable.MateImageView_iv_fade, false)
        ivFadeTime = ta.getInt(R.styleable.MateImageView_iv_fadeTime, CROSS_FADE_TIME)
        ivStrokeWidth = ta.getDimension(R.styleable.MateImageView_iv_strokeWidth, 0f)
        ivStrokeColor =
            ta.getColor(R.styleable.MateImageView_iv_strokeColor, ContextCompat.getColor(context, R.color.white))
        // A TypedArray must be recycled after reading, and nothing below uses ta.
        ta.recycle()
        // Installs the clipping outline only if the XML set a radius or circle mode.
        setOutlineProvider()
    }

    private fun isDisplayCircle(): Boolean = CIRCLE == ivCircleType

    private fun isDisplaySquare(): Boolean = SQUARE == ivCircleType

    /**
     * A border is drawn only for a positive width; setting a colour alone has no effect.
     */
    private fun needDrawStroke(): Boolean {
        return ivStrokeWidth > 0
    }

    private fun needOutLine(): Boolean {
        return ivRadius > 0 || isDisplayCircle()
    }

    private fun setOutlineProvider() {
        // Returns before touching anything, so a provider and clipToOutline set by an earlier call
        // stay in place when neither a radius nor circle mode is active.
        if (!needOutLine()) return
        // The framework calls this when it needs the outline; it reads ivRadius and ivRoundType at
        // that time.
        outlineProvider = object: ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                var width = view.width
                var height = view.height
                var l = 0
                var t = 0
                // A view that has not been laid out yet gets an empty outline.
                if (width != 0 && height != 0) {
                    if (isDisplayCircle()) {
                        // The oval fills the bounds; onMeasure keeps circle mode square, so the
                        // oval is a circle.
                        outline.setOval(0, 0, width, height)
                    } else {
                        // 通过把不需要的圆角移出 View 边界来隐藏它们
                        when (ivRoundType) {
                            ALL -> {
                                l = 0
                                t = 0
                                ivRadiusArray = floatArrayOf(ivRadius, ivRadius, ivRadius, ivRadius, ivRadius,
                                    ivRadius, ivRadius, ivRadius)

                            }
                            HIDE_TOP -> {
                                l = 0
                                // Example with radius 12 and height 80: the outline spans -12 to
                                // 80, so the top corners sit above the view and are cut off.
                                t = 0 - ivRadius.toInt()
                                ivRadiusArray = floatArrayOf(0f, 0f, 0f, 0f, ivRadius,
                                    ivRadius, ivRadius, ivRadius)

                            }
                            HIDE_RIGHT -> {
                                l = 0
                                t = 0
                                // The right edge moves from width to width plus radius, for
                                // example from 100 to 112 for radius 12, pushing both right
                                // corners past the view.
                                width += ivRadius.toInt()
                                ivRadiusArray = floatArrayOf(ivRadius, ivRadius, 0f, 0f, 0f,
                                    0f, ivRadius, ivRadius)

                            }
                            HIDE_BOTTOM -> {
                                l = 0
                                t = 0
                                height += ivRadius.toInt()
                                ivRadiusArray = floatArrayOf(ivRadius, ivRadius, ivRadius, ivRadius, 0f,
                                    0f, 0f, 0f)

                            }
                            HIDE_LEFT -> {
                                // Shifting the left edge to -radius pushes both left corners
                                // outside the view.
                                l = 0 - ivRadius.toInt()
                                t = 0

                                ivRadiusArray = floatArrayOf(0f, 0f, ivRadius, ivRadius, ivRadius,
                                    ivRadius, 0f, 0f)

                            }
                            ONLY_LEFT_TOP -> {
                                l = 0
                                t = 0
                                // Extends right and bottom, so only the top-left corner stays
                                // inside the view.
                                width += ivRadius.toInt()
                                height += ivRadius.toInt()
                                ivRadiusArray = floatArrayOf(ivRadius, ivRadius, 0f, 0f, 0f,
                                    0f, 0f, 0f)

                            }
                            ONLY_RIGHT_TOP -> {
                                // Shifts left and extends bottom, so only the top-right corner
                                // stays inside.
                                l = 0 - ivRadius.toInt()
                                t = 0

                                height += ivRadius.toInt()
                                ivRadiusArray = floatArrayOf(0f, 0f, ivRadius, ivRadius, 0f,
                                    0f, 0f, 0f)

                            }
                            ONLY_RIGHT_BOTTOM -> {
                                // Shifts left and top, so only the bottom-right corner stays
                                // inside.
                                l = 0 - ivRadius.toInt()
                                t = 0 - ivRadius.toInt()
                                ivRadiusArray = floatArrayOf(0f, 0f, 0f, 0f, ivRadius,
                                    ivRadius, 0f, 0f)

                            }
                            ONLY_LEFT_BOTTOM -> {
                                l = 0
                                // Shifts top and extends right, so only the bottom-left corner
                                // stays inside.
                                t = 0 - ivRadius.toInt()
                                width += ivRadius.toInt()
                                ivRadiusArray = floatArrayOf(0f, 0f, 0f, 0f, 0f,
                                    0f, ivRadius, ivRadius)

                            }
                        }
                        // Here width and height act as the right and bottom coordinates, so the
                        // shifts and extensions above move the rectangle's edges.
                        outline.setRoundRect(l, t, width, height, ivRadius)
                    }
                }
            }
        }
        // Clips the view's drawing to the outline computed above.
        clipToOutline = true
        invalidate()
    }
    // endregion

    // region 自适应加载逻辑编写

    @SuppressLint("CheckResult")
    private fun startLoadImage(request: GlideRequest<Drawable>, obj: Any?) {
        // Both dimensions must be positive. They are set by setSize or by onMeasure in circle or
        // square mode.
        if (ivOverrideW > 0 && ivOverrideH > 0) {
            requestOptions.override(ivOverrideW, ivOverrideH)
        }

        // The shared options go on first, followed by the per-view placeholder, error fallback,
        // transition and listeners.
        request.apply(requestOptions)
        ivPlaceHolder?.let {
            request.placeholder(it)
        }
        //优先从网络获取错误占位图
        if (!TextUtils.isEmpty(ivErrorUrl)) {
            // A separate Glide request for the error URL serves as the fallback when the main load
            // fails. A non-empty error URL takes precedence over ivErrorDrawable.
            val error = GlideApp.with(this)
                .load(ivErrorUrl)
            request.error(error)
        } else {
            ivErrorDrawable?.let {
                request.error(it)
            }
        }

        if (ivFade) {
            request.transition(DrawableTransitionOptions.withCrossFade(ivFadeTime))
        }

        // Listeners added since the last load are attached to this load only, then cleared.
        if (!requestListeners.isEmpty()) {
            requestListeners.forEach {
                request.addListener(it)
            }
            requestListeners.clear()
        }
        // Glide replaces any earlier request on this view with this one.
        request.into(this)
    }


    /**
     * Affects only the next load; see requestListeners.
     */
    fun addListener(listener: RequestListener<Drawable>): MateImageView {
        requestListeners.add(listener)
        return this
    }

    /**
     * Stored in the shared requestOptions, so it stays in effect for every later load.
     */
    fun <T : Any> addOption(option: Option<T>, value: T): MateImageView {
        requestOptions.set(option, value)
        return this
    }

    @SuppressLint("CheckResult")
    fun centerCrop(): MateImageView {
        // Changes the view's scaleType, not the Glide options, so it takes effect immediately and
        // adds no Glide transform.
        scaleType = ScaleType.CENTER_CROP
        return this
    }

    @SuppressLint("CheckResult")
    fun diskCacheStrategy(strategy: DiskCacheStrategy): MateImageView {
        requestOptions.diskCacheStrategy(strategy)
        return this
    }

    @SuppressLint("CheckResult")
    fun fitCenter(): MateImageView {
        scaleType = ScaleType.FIT_CENTER
        return this
    }

    /**
     * Also rebuilds the outline as an oval; onMeasure will then force a square size.
     */
    fun isCircle(): MateImageView {
        ivCircleType = CIRCLE
        setOutlineProvider()
        return this
    }

    /**
     * Affects only onMeasure; the corners stay as they are.
     */
    fun isSquare(): MateImageView {
        ivCircleType = SQUARE
        return this
    }

    /**
     * Every load overload is skipped when the hosting Activity is finishing or destroyed.
     */
    fun load(drawable: Drawable?) {
        if (isActivityFinished(context)) {
            return
        }
        val request = GlideApp.with(this)
            .load(drawable)
        startLoadImage(request, drawable)
    }
    fun load(@DrawableRes @RawRes id: Int?) {
        if (isActivityFinished(context)) {
            return
        }
        val request = GlideApp.with(this)
            .load(id)
        // The tag is the resource type name, such as "drawable" or "raw", with ".gif" appended
        // when the drawable is a GifDrawable. If the lookup throws, the tag falls back to the id
        // itself, which is null for a null id.
        val tag = try {
            val resName = resources.getResourceTypeName(id!!)
            try {
                if (ContextCompat.getDrawable(context, id) is GifDrawable) "$resName.gif" else resName
            } catch (e: Exception) {
                resName
            }
        } catch (e: Exception) {
            id
        }

        startLoadImage(request, tag)
    }

    public fun load(realUrl: String?, quality: Int) {
        if (isActivityFinished(context)) {
            return
        }
        var tempUrl = realUrl
        // startsWith("http") also matches https. Other strings, such as file paths, are loaded
        // unchanged and do not update realUrl.
        if (tempUrl?.startsWith("http") == true) {
            // The width comes from the first positive source: the override, then the measured
            // width, then a fixed layout width. Example: before the first layout with
            // match_parent, measuredWidth is 0 and layoutParams.width is -1, so the URL is left as
            // given.
            tempUrl = when {
                ivOverrideW > 0 -> {
                    CDNHelper.getCDNUrl(tempUrl, ivOverrideW, quality)
                }
                measuredWidth > 0 -> {
                    CDNHelper.getCDNUrl(tempUrl, measuredWidth, quality)
                }
                layoutParams != null && layoutParams.width > 0 -> {
                    CDNHelper.getCDNUrl(tempUrl, layoutParams.width, quality)
                }
                else -> {
                    tempUrl
                }
            }
            this.realUrl = tempUrl
        }


        val request = GlideApp.with(this)
            .load(tempUrl)
        startLoadImage(request, tempUrl)
    }

    /**
     * The last http URL sent to Glide after resizing. It starts empty and is not changed by
     * non-http loads.
     */
    var realUrl:String? = ""


    /**
     * Uses the same width selection as the quality overload, but passes no quality argument.
     */
    fun load(realUrl: String?) {
        if (isActivityFinished(context)) {
            return
        }
        var tempUrl = realUrl
        if (tempUrl?.startsWith("http") == true) {
            tempUrl = when {
                ivOverrideW > 0 -> {
                    CDNHelper.getCDNUrl(tempUrl, ivOverrideW)
                }
                measuredWidth > 0 -> {
                    CDNHelper.getCDNUrl(tempUrl, measuredWidth)
                }
                layoutParams != null && layoutParams.width > 0 -> {
                    CDNHelper.getCDNUrl(tempUrl, layoutParams.width)
                }
                else -> {
                    tempUrl
                }
            }
            this.realUrl = tempUrl
        }
        val request = GlideApp.with(this)
            .load(tempUrl)
        startLoadImage(request, tempUrl)
    }
    /**
     * Same as load(realUrl, quality), but builds the URL through getCDNAvifUrl.
     */
    public fun loadAvif(realUrl: String?, quality: Int) {
        if (isActivityFinished(context)) {
            return
        }
        var tempUrl = realUrl
        if (tempUrl?.startsWith("http") == true) {
            tempUrl = when {
                ivOverrideW > 0 -> {
                    CDNHelper.getCDNAvifUrl(tempUrl, ivOverrideW, quality)
                }
                measuredWidth > 0 -> {
                    CDNHelper.getCDNAvifUrl(tempUrl, measuredWidth, quality)
                }
                layoutParams != null && layoutParams.width > 0 -> {
                    CDNHelper.getCDNAvifUrl(tempUrl, layoutParams.width, quality)
                }
                else -> {
                    tempUrl
                }
            }
            this.realUrl = tempUrl
        }


        val request = GlideApp.with(this)
            .load(tempUrl)
        startLoadImage(request, tempUrl)
    }


    /**
     * Same as load(realUrl), but builds the URL through getCDNAvifUrl.
     */
    fun loadAvif(realUrl: String?) {
        if (isActivityFinished(context)) {
            return
        }
        var tempUrl = realUrl
        if (tempUrl?.startsWith("http") == true) {
            tempUrl = when {
                ivOverrideW > 0 -> {
                    CDNHelper.getCDNAvifUrl(tempUrl, ivOverrideW)
                }
                measuredWidth > 0 -> {
                    CDNHelper.getCDNAvifUrl(tempUrl, measuredWidth)
                }
                layoutParams != null && layoutParams.width > 0 -> {
                    CDNHelper.getCDNAvifUrl(tempUrl, layoutParams.width)
                }
                else -> {
                    tempUrl
                }
            }
            this.realUrl = tempUrl
        }
        val request = GlideApp.with(this)
            .load(tempUrl)
        startLoadImage(request, tempUrl)
    }



    fun load(file: File?) {
        if (isActivityFinished(context)) {
            return
        }
        val request = GlideApp.with(this)
            .load(file)
        startLoadImage(request, file)
    }

    fun load(uri: Uri?) {
        if (isActivityFinished(context)) {
            return
        }
        val request = GlideApp.with(this)
            .load(uri)
        startLoadImage(request, uri)
    }


    /**
     * Walks the [ContextWrapper] chain to find the hosting Activity.
     * @param context
     * @return the Activity, or null if there is none.
     */
    protected fun getActivityFromContext(context: Context?): Activity? {
        // An Activity is itself a ContextWrapper, so it is checked inside the loop. The walk ends
        // at the first context that is not a wrapper.
        context?.let {
            var tempContext = it
            while (tempContext is ContextWrapper) {
                if (tempContext is Activity) {
                    return tempContext
                }
                tempContext = tempContext.baseContext
            }
        }
        return null
    }

    /**
     * @param context
     * @return true if context is null or its Activity is finishing or destroyed.
     */
    protected fun isActivityFinished(context: Context?): Boolean {
        // A null context counts as finished, so the load does nothing.
        if (context == null) {
            return true
        }
        if (context is Activity) {
            return context.isFinishing || context.isDestroyed
        }
        val activity = getActivityFromContext(context)
        if (activity != null) {
            return activity.isFinishing || activity.isDestroyed
        }
        // No Activity was found, for example with the application context, so loading goes ahead.
        return false
    }

    @SuppressLint("CheckResult")
    fun priority(priority: Priority): MateImageView {
        requestOptions.priority(priority)
        return this
    }

    /**
     * In circle or square mode the view is square. Spec sizes are used whatever the mode: if
     * either is 0 the larger one is taken, otherwise the smaller. Examples: 300x200 gives 200x200,
     * and 300x0 gives 300x300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!(isDisplaySquare() || isDisplayCircle())) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val currentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val currentHeight = MeasureSpec.getSize(heightMeasureSpec)
        val maxSize = if (currentWidth == 0 || currentHeight == 0) {
            currentWidth.coerceAtLeast(currentHeight)
        } else {
            currentWidth.coerceAtMost(currentHeight)
        }

        setMeasuredDimension(maxSize, maxSize)
        // Also makes this size the Glide override and the resize width for later loads, replacing
        // any setSize values.
        ivOverrideW = maxSize
        ivOverrideH = maxSize
    }

    /**
     * Accepts any int; only CIRCLE and SQUARE change measuring and drawing.
     */
    fun setCircleType(type: Int): MateImageView {
        ivCircleType = type
        setOutlineProvider()
        return this
    }

    /**
     * Clearing ivErrorUrl lets this drawable be used, because a non-empty error URL takes
     * precedence.
     */
    fun setErrorDrawable(error: Drawable?): MateImageView {
        ivErrorDrawable = error
        ivErrorUrl = ""
        return this
    }

    fun setErrorUrl(errorUrl: String?): MateImageView {
        // Null or empty input is ignored and leaves the current error settings as they are.
        val validErrorUrl = !TextUtils.isEmpty(errorUrl)
        if (validErrorUrl) {
            ivErrorUrl = errorUrl
            ivErrorDrawable = null
        }
        return this
    }

    fun setFade(mIvFade: Boolean): MateImageView {
        ivFade = mIvFade
        return this
    }

    fun setFadeTime(mIvFadeTime: Int): MateImageView {
        ivFadeTime = mIvFadeTime
        return this
    }

    fun setPlaceHolder(placeHolder: Drawable?): MateImageView {
        ivPlaceHolder = placeHolder
        return this
    }

    /**
     * The argument is in dp: for example, 8 at density 2.0 gives 16px. The current round type is
     * kept.
     */
    fun setRadius(radius: Int): MateImageView {
        val density = resources.displayMetrics.density
        ivRadius = radius * density

        setOutlineProvider()
        return this
    }

    /**
     * Ignored unless both values are positive. In circle or square mode the next onMeasure
     * replaces them.
     */
    fun setSize(width: Int, height: Int): MateImageView {
        if (width > 0 && height > 0) {
            ivOverrideW = width
            ivOverrideH = height
        }
        return this
    }

    /**
     * The width is taken as pixels without density scaling, and the colour comes from a colour
     * resource. None of the stroke setters invalidate, so the border changes on the next draw.
     */
    fun setStroke(strokeWidth: Int, @ColorRes colorId: Int): MateImageView {
        ivStrokeWidth = strokeWidth.toFloat()
        ivStrokeColor = ContextCompat.getColor(context, colorId)
        return this
    }

    fun setStrokeColor(@ColorInt ivStrokeColor: Int): MateImageView {
        this.ivStrokeColor = ivStrokeColor
        return this
    }

    /**
     * getDimension returns pixels, so a dp dimension is scaled to pixels here.
     */
    fun setStrokeDimen(@DimenRes resId: Int, @ColorRes colorId: Int): MateImageView {
        ivStrokeWidth = context.resources.getDimension(resId)
        ivStrokeColor = ContextCompat.getColor(context, colorId)
        return this
    }

    fun setStrokeWidth(strokeWidth: Int): MateImageView {
        ivStrokeWidth = strokeWidth.toFloat()
        return this
    }

    @SuppressLint("CheckResult")
    fun skipMemoryCache(skip: Boolean): MateImageView {
        requestOptions.skipMemoryCache(skip)
        return this
    }
    @SuppressLint("CheckResult")
    fun transformation(transformation: Transformation<Bitmap>): MateImageView {
        // Added to the shared options for all later loads.
        requestOptions.transform(transformation)
        return this
    }

    @SuppressLint("CheckResult")
    fun transformations(vararg transformations: Transformation<Bitmap>): MateImageView {
        // Glide combines the transformations and applies them in the order given.
        requestOptions.transform(*transformations)
        return this
    }

    fun setPlaceHolder(@DrawableRes placeHolder: Int): MateImageView {
        ivPlaceHolder = ContextCompat.getDrawable(context, placeHolder)
        return this
    }

    fun setErrorDrawable(@DrawableRes error: Int): MateImageView {
        ivErrorDrawable = ContextCompat.getDrawable(context, error)
        ivErrorUrl = ""
        return this
    }

    /**
     * roundType should be a RoundType constant. Any other value leaves ivRadiusArray as it was and
     * produces an unshifted outline.
     */
    fun setRadius(radius: Int, roundType: Int): MateImageView {
        val density = resources.displayMetrics.density
        ivRadius = radius * density
        ivRoundType = roundType
        setOutlineProvider()
        return this
    }


    /**
     * Source-only annotation, so lint checks ivRoundType against the corner-pattern constants.
     */
    @IntDef(ALL, HIDE_TOP,
        HIDE_RIGHT, HIDE_BOTTOM, HIDE_LEFT, ONLY_LEFT_TOP, ONLY_RIGHT_TOP, ONLY_RIGHT_BOTTOM,ONLY_LEFT_BOTTOM)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RoundType
}
