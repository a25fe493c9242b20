/*
 * Shows a list of text lines one page at a time in a ViewFlipper that fills this FrameLayout,
 * flipping on a timer only when there are two or more lines. Text size, color, interval and in/out
 * animations are read from XML attributes when given. bindData replaces every page and decides
 * whether flipping runs; start and stop are tied to ON_RESUME and ON_PAUSE, so a lifecycle this
 * view is registered with pauses and resumes flipping. Color changes and other style fields only
 * reach pages built by a later bindData.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.chatroom.R
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.utils.ext.isNotEmpty

/**
 * desc: 文字轮播布局
 */

class TextBannerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Interval between flips in milliseconds.
     */
    private val DEFAULT_INTERVAL = 2000
    private var mTextSize = Dp2pxUtils.sp2px(context, 12f)
    private var mTextColor = ContextCompat.getColor(context, R.color.color_s_06)
    private var mInAnimation: Animation? = null
    private var mOutAnimation: Animation? = null
    private var mFlipInterval: Int = DEFAULT_INTERVAL
    private val viewFlipper by lazy { ViewFlipper(context) }


    /**
     * 内容
     */
    private var mContentTexts: List<CharSequence>? = null

    /**
     * 是否自动播放
     */
    private var mAutoStart = false

    init {
        attrs?.let { mAttrs ->
            val ta = context.obtainStyledAttributes(mAttrs, R.styleable.TextBannerView)
            // The attribute is read as pixels; the fallback is the 12sp default already in pixels,
            // so after this mTextSize always holds pixels.
            mTextSize = ta.getDimensionPixelSize(R.styleable.TextBannerView_textSize, mTextSize)
            mTextColor = ta.getColor(R.styleable.TextBannerView_textColor, mTextColor)
            // Milliseconds between pages; 2000 when the attribute is absent.
            mFlipInterval = ta.getInt(R.styleable.TextBannerView_flipInterval, DEFAULT_INTERVAL)
            mAutoStart = ta.getBoolean(R.styleable.TextBannerView_autoStart, false)
            val inAnimResId = ta.getResourceId(R.styleable.TextBannerView_inAnimation, 0)
            // Zero is the getResourceId fallback for a missing attribute, so only a real resource
            // id sets an animation.
            if (inAnimResId > 0) {
                viewFlipper.setInAnimation(context, inAnimResId)
            }
            val outAnimResId = ta.getResourceId(R.styleable.TextBannerView_outAnimation, 0)
            if (outAnimResId > 0) {
                viewFlipper.setOutAnimation(context, outAnimResId)
            }
            viewFlipper.flipInterval = mFlipInterval
            ta.recycle()
        }

        // Repeated outside the attrs block so the interval is set even when the view is built
        // without attributes.
        viewFlipper.flipInterval = mFlipInterval
        // Touching viewFlipper here forces its lazy creation; it is the only direct child and
        // fills the view.
        addView(viewFlipper, MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT))
    }

    private fun buildText(content: CharSequence): TextView {
        return TextView(context).apply {
            val lp = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)
            // The pixel unit is needed because mTextSize already holds pixels; the plain
            // setTextSize would treat it as sp and scale it again, turning 36px at density 3 into
            // 108px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
            setTextColor(mTextColor)
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = lp
            // Any text containing both brackets, in whatever order, goes through
            // ReflectEmojiManager with the size in pixels; other text is set as given.
            text = if (content.contains("[") && content.contains("]")) {
                ReflectEmojiManager.mInstance.getEmojiText(content, textSize.toInt(), false)
            } else {
                content
            }
        }
    }

    /**
     * 通过设置多个数据，更新数据
     */
    fun bindData(texts: List<CharSequence>) {
        // Stored even when empty: an empty list keeps the old pages and flipping state, but start
        // and stop then do nothing.
        mContentTexts = texts
        if (texts.isNotEmpty()) {
            viewFlipper.removeAllViews()
            for (itemText in texts) {
                val textView = buildText(itemText)
                viewFlipper.addView(textView)
            }
            // Auto start lets the flipper begin on its own when attached to a window, only for two
            // or more pages.
            viewFlipper.isAutoStart = texts.size > 1
            if (texts.size > 1) {
                viewFlipper.startFlipping()
            } else {
                // A single page is never flipped, so it does not animate into itself.
                viewFlipper.stopFlipping()
            }
        }
    }


    /**
     * 设置移入动画
     */
    fun setInAnimation(inAnimation: Animation) {
        mInAnimation = inAnimation
        // Applies to the next flip.
        viewFlipper.inAnimation = inAnimation
    }

    /**
     * 设置移出动画
     */
    fun setOutAnimation(outAnimation: Animation) {
        mOutAnimation = outAnimation
        viewFlipper.outAnimation = outAnimation
    }

    /**
     * 设置字体颜色
     */
    fun setTextColor(textColor: Int) {
        // Only stored: existing pages keep their color until bindData builds new ones.
        mTextColor = textColor
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun start() {
        // Needs at least two lines and an idle flipper, so repeated resume events do not restart
        // it; a null list counts as zero.
        if ((mContentTexts?.size ?: 0) > 1 && !viewFlipper.isFlipping)
            viewFlipper.startFlipping()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun stop() {
        // Same two-line rule, so a single page is never touched on pause.
        if ((mContentTexts?.size ?: 0) > 1 && viewFlipper.isFlipping)
            viewFlipper.stopFlipping()
    }

}
