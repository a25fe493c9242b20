/*
 * Widens the gap and sets the scroll speed of the platform TextView marquee by editing the private
 * marquee object through reflection. On every draw it finds that object and its fields once, then
 * rewrites the gap and scroll-limit fields each time the status byte newly reads 1. After drawing,
 * tick drives its own per-frame redraws through the Choreographer while the status byte reads 2.
 * The cached Field objects are shared state, so tick does nothing useful before onDraw has filled
 * them in.
 */
package cn.syvefen.android.component.planet.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Choreographer
import androidx.appcompat.widget.AppCompatTextView
import cn.daldedex.android.utils.MateScreenUtil
import java.lang.reflect.Field

class FocusedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {

    private val NEW_GAP: Float = MateScreenUtil.dp2px_f(12f) // 根据需要调整空间间隔

    var mChoreographer = Choreographer.getInstance()
    /**
     * Kept as one instance so removeFrameCallback in tick can drop an earlier post and no more
     * than one tick is queued.
     */
    private val mTickCallback: Choreographer.FrameCallback = Choreographer.FrameCallback { tick() }

    // 避免重复反射获取字段
    var marqueeObject: Any? = null
    var mPixelsPerMsField: Field? = null
    var mGhostStartField: Field? = null
    var mMaxScrollField: Field? = null
    var mGhostOffsetField: Field? = null
    var mFadeStopField: Field? = null
    var mMaxFadeScrollField: Field? = null
    var mRestartCallbackField: Field? = null
    var mScrollField: Field? = null
    var mStatusField: Field? = null;
    /**
     * Makes sure the field rewrite runs once per entry into status 1 and not on every frame of it.
     */
    private var mMarqueeAdjusted = false

    // Always report focus so the marquee keeps running
    override fun isFocused(): Boolean {
        return true
    }

    /**
     * Returns true only on the first call that sees status 1. Any other status, including a
     * missing field, clears the flag so the next entry is detected.
     */
    private fun didMarqueeRestart(): Boolean {
        val starting = mStatusField?.getByte(marqueeObject)?.toInt() == 1
        if (!starting) {
            mMarqueeAdjusted = false
            return false
        }
        if (mMarqueeAdjusted) return false
        mMarqueeAdjusted = true
        return true
    }

    /**
     * getDeclaredField throws if a name is absent. onDraw catches that, and the fields still unset
     * stay null.
     */
    private fun initMarqueeFields() {
        mStatusField = marqueeObject?.javaClass?.getDeclaredField("mStatus")
        mStatusField?.isAccessible = true

        mGhostStartField = marqueeObject?.javaClass?.getDeclaredField("mGhostStart")
        mGhostStartField?.isAccessible = true

        mMaxScrollField = marqueeObject?.javaClass?.getDeclaredField("mMaxScroll")
        mMaxScrollField?.isAccessible = true

        mGhostOffsetField = marqueeObject?.javaClass?.getDeclaredField("mGhostOffset")
        mGhostOffsetField?.isAccessible = true

        mFadeStopField = marqueeObject?.javaClass?.getDeclaredField("mFadeStop")
        mFadeStopField?.isAccessible = true

        mMaxFadeScrollField = marqueeObject?.javaClass?.getDeclaredField("mMaxFadeScroll")
        mMaxFadeScrollField?.isAccessible = true

        mRestartCallbackField = marqueeObject?.javaClass?.getDeclaredField("mRestartCallback")
        mRestartCallbackField?.isAccessible = true


        mScrollField = marqueeObject?.javaClass?.getDeclaredField("mScroll")
        mScrollField?.isAccessible = true

        if (mPixelsPerMsField == null) {
            mPixelsPerMsField = marqueeObject?.javaClass?.getDeclaredField("mPixelsPerMs")
            mPixelsPerMsField?.isAccessible = true

            // 设置新的滑动速度
            val density = context.resources.displayMetrics.density
            // With density 2 this is 0.03 px per ms, or 30 px per second. The null check keeps it
            // to one write.
            mPixelsPerMsField?.setFloat(marqueeObject, 15 * density / 1000f)
        }
    }

    private fun initMarqueeObject() {
        if (marqueeObject == null) {
            // 反射获取 mMarquee 对象
            val superClazz = FocusedTextView::class.java.superclass?.superclass
            val method = superClazz?.getDeclaredField("mMarquee")
            method?.isAccessible = true
            marqueeObject = method?.get(this)
            initMarqueeFields()
        }
    }

    private fun updateMarqueeFieldValues() {
        with(marqueeObject) {
            val mBoxWidth = (width - compoundPaddingLeft - compoundPaddingRight).toFloat()
            val mTextWidth = mBoxWidth
            val originalGhostStart = mGhostStartField?.getFloat(marqueeObject) ?: 0f
            val spaceAdjustment = mTextWidth / 3.0f
            // With width 300, a ghost start of 0 and NEW_GAP 36, newGhostStart is 200, mGap is
            // 136, the ghost offset is 236, the max scroll is 436 and the max fade scroll is 536.
            val newGhostStart = originalGhostStart + mTextWidth - spaceAdjustment
            val mGap = mTextWidth - newGhostStart + NEW_GAP
            val newGhostOffset = NEW_GAP + newGhostStart

            mGhostStartField?.setFloat(marqueeObject, mGap)
            mMaxScrollField?.setFloat(marqueeObject, mTextWidth + mGap)

            // 更新其他相关字段
            mGhostOffsetField?.setFloat(marqueeObject, newGhostOffset)
            mFadeStopField?.setFloat(marqueeObject, newGhostStart)
            mMaxFadeScrollField?.setFloat(marqueeObject, mGap + newGhostStart + newGhostStart)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        try {
            initMarqueeObject()
            if (didMarqueeRestart()) {
                updateMarqueeFieldValues()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDraw(canvas)
        // Runs after each draw, so the fading edge stays off.
        isHorizontalFadingEdgeEnabled = false;
        tick()
    }

    fun tick() {
        // Frames are driven only while the status byte reads 2.
        if (mStatusField?.getByte(marqueeObject) != 2.toByte()) return
        mChoreographer.removeFrameCallback(mTickCallback)
        if (isFocused() || isSelected()) {

            // isFocused returns true, so this branch always runs. Once the scroll reaches its
            // limit, the scroll is clamped and the marquee's own restart callback is posted again
            // in place of the next tick.
            if ((mScrollField?.getFloat(marqueeObject) ?: 0f) >= (mMaxScrollField?.getFloat(
                    marqueeObject
                ) ?: 0f)
            ) {
                (mRestartCallbackField?.get(marqueeObject) as? Choreographer.FrameCallback)?.let {
                    mChoreographer.removeFrameCallback(it)
                }
                mScrollField?.setFloat(marqueeObject, mMaxScrollField?.getFloat(marqueeObject) ?: 0f)
                (mRestartCallbackField?.get(marqueeObject) as? Choreographer.FrameCallback)?.let {
                    mChoreographer.postFrameCallback(it)
                }
            } else {
                mChoreographer.postFrameCallback(mTickCallback)
            }

            invalidate()
        }
    }
}
