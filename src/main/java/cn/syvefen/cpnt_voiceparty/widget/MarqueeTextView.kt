/*
 * Draws one line of text and, when it is wider than maxWidth, scrolls it left by hand from a
 * handler loop. setContent stores the text and forces a new measurement on the next draw, which
 * sets the view's width to the smaller of the text width and maxWidth. startMarquee drives the
 * loop that shifts moveX until the end of the text is in view, then reports to an
 * OnMarqueeListener. Text that fits is drawn as normal text and reports finish without scrolling.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.ceil
import cn.syvefen.android.lib.media.zego.utils.Utils

class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Handler.Callback {

    private val MARQUEE_START: Long = 1000 // 走马灯开始时间 毫秒
    private val MARQUEE_DELAY: Long = 20

    // 字符串的长度，单位为像素
    private var contentWidth = 0
    private var hasMeasured = false
    /**
     * Stops the loop from rescheduling, and also keeps the fitting-text finish in onDraw from
     * firing again until startMarquee clears it.
     */
    private var marqueeStop = false
    private var marqueeStarted = false
    private var drawStartY = 0f

    /**
     * Neither setContent nor startMarquee restores this, so after the first full run each later
     * run ends after one pass.
     */
    private var marqueeLoopLimit = 1
    private var mKeepEnd = false

    private val mHandler = Handler(this)

    private var mText = ""

    private var moveX = 0f

    private var MSG_MARQUEE = 0

    private var marqueeListener: OnMarqueeListener? = null


    private fun getCenterY(): Int {
        return height / 2
    }

    private fun getTextHeight(fontMetrics: Paint.FontMetrics): Float {
        return ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toFloat()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_MARQUEE -> {
                // A pass ends when the text's right end sits 30 px inside the view. Example: with
                // contentWidth 500 and width 300 the limit is 230, which takes 68 steps of 3.4 px
                // at 20 ms each, about 1.4 s.
                if (abs(moveX) >= contentWidth - width + 30) {
                    marqueeLoopLimit--
                    if (marqueeLoopLimit <= 0) {
                        if (!mKeepEnd) {
                            moveX = 0F
                        }
                        marqueeStop = true
                        if (mHandler.hasMessages(MSG_MARQUEE)) {
                            mHandler.removeMessages(MSG_MARQUEE)
                        }
                        marqueeListener?.onMarqueeAllFinish()
                    } else {
                        moveX = 0F
                        marqueeListener?.onMarqueeOnceFinish()
                        if (!marqueeStop) {
                            mHandler.sendEmptyMessageDelayed(MSG_MARQUEE, MARQUEE_START)
                        }
                    }
                    invalidate()
                } else {
                    moveX -= 3.4f
                    invalidate()
                    if (!marqueeStop) {
                        mHandler.sendEmptyMessageDelayed(MSG_MARQUEE, MARQUEE_DELAY)
                    }
                }
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mHandler.hasMessages(MSG_MARQUEE)) {
            mHandler.removeMessages(MSG_MARQUEE)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasMeasured) {
            contentWidth = Utils.floatToInt(paint.measureText(mText))
            val metrics = paint.fontMetrics
            // Example: ascent -28.1 and descent 9.2 give 37.3, rounded up to 38, so in a 60 px
            // tall view the baseline is 19 + 30 - 10 = 39.
            drawStartY = getTextHeight(metrics) / 2 + getCenterY() - 10
            if (contentWidth <= maxWidth) {
                layoutParams.width = contentWidth
            } else {
                layoutParams.width = maxWidth
            }
            requestLayout()
            hasMeasured = true
        }

        if (TextUtils.isEmpty(mText)) {
            return
        }

        // Text that fits is drawn normally and does not scroll; completion is reported once, and
        // marqueeStop is then set.
        if (contentWidth <= maxWidth) {
            // 显示全部
            if (text?.toString() != mText) {
                // The override of setText writes mText back, so mText stays equal to the shown
                // text.
                setText(mText)
                invalidate()
            }
            if (!marqueeStop) {
                marqueeStop = true
                marqueeListener?.onMarqueeAllFinish()
            }
        } else {
            canvas.drawText(mText, moveX, drawStartY, paint)
        }
    }

    fun setContent(text: String) {
        mText = text
        hasMeasured = false
        moveX = 0f
        invalidate()
    }

    fun setMarqueeLoopLimit(loopLimit: Int) {
        marqueeLoopLimit = loopLimit
    }

    fun setOnMarqueeListener(listener: OnMarqueeListener) {
        marqueeListener = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        mText = text?.toString() ?: ""
    }

    /**
     * Clears any pending tick before posting the first one, so repeated calls never run two loops
     * at once.
     */
    fun startMarquee(keepEnd: Boolean = false) {
        mKeepEnd = keepEnd
        marqueeStop = false
        if (mHandler.hasMessages(MSG_MARQUEE)) {
            mHandler.removeMessages(MSG_MARQUEE)
        }
        mHandler.sendEmptyMessageDelayed(MSG_MARQUEE, MARQUEE_START)
        marqueeListener?.onMarqueeStart()
    }

    /**
     * Only stops rescheduling; a tick that is already queued still runs once.
     */
    override fun stopMarquee() {
        marqueeStop = true
    }

    interface OnMarqueeListener {
        fun onMarqueeStart()

        fun onMarqueeOnceFinish()

        fun onMarqueeAllFinish()
    }
}
