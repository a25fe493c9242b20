/*
 * Shows message-board entries as a rotating stack of views inside one ViewFlipper that fills this
 * FrameLayout. XML attributes set the flip interval and the enter and exit animations at
 * construction. bindData then builds one child per entry through buildText and starts flipping
 * when there is more than one entry. msgList is the shared state that hasData, start and stop
 * read, and clear resets it together with the flipper. start and stop follow ON_RESUME and
 * ON_PAUSE so that rotation pauses with the lifecycle.
 */
package cn.syvefen.android.meta.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMessageBoardFlipViewBinding
import cn.syvefen.lib.utils.ext.isNotEmpty

/**
 * @Desc 元宇宙留言板样式
 *
 */
class MessageBoardFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Default flip interval in milliseconds, used when the attribute is absent.
     */
    private val DEFAULT_INTERVAL = 3000
    private var mTextSize = 12
    private var mTextColor: Int = ContextCompat.getColor(context, R.color.color_s_06)
    private var mFlipInterval = DEFAULT_INTERVAL
    /**
     * Created lazily, but init always touches it through addView, so it exists before any other
     * method runs.
     */
    private val viewFlipper by lazy { ViewFlipper(context) }
    /**
     * Copy of the last bound data. It is null before bindData is first called and again after
     * clear.
     */
    private var msgList: List<MetaMessageBoardItemMo>? = null
    private var mInAnimation: Animation? = null
    private var mOutAnimation: Animation? = null
    /**
     * 自动轮播
     */
    private var mAutoStart: Boolean = false

    /**
     * Attributes are read only when attrs is non-null. A resource id of 0 means the animation
     * attribute is absent, so only positive ids are applied. The TypedArray is recycled after
     * reading, and the flipper is added as the only child in both cases.
     */
    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MessageBoardFlipView)
            mFlipInterval = array.getInt(R.styleable.MessageBoardFlipView_flipInterval, DEFAULT_INTERVAL)
            mAutoStart = array.getBoolean(R.styleable.MessageBoardFlipView_autoStart, false)
            val inAnimation = array.getResourceId(R.styleable.MessageBoardFlipView_inAnimation, 0)
            if (inAnimation > 0) {
                viewFlipper.setInAnimation(context, inAnimation)
            }
            val outAnimation = array.getResourceId(R.styleable.MessageBoardFlipView_outAnimation, 0)
            if (outAnimation > 0) {
                viewFlipper.setOutAnimation(context, outAnimation)
            }
            viewFlipper.flipInterval = mFlipInterval
            array.recycle()
        }
        addView(viewFlipper, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun buildText(itemMo: MetaMessageBoardItemMo): View {
        val msgBoardBinding = LCmMessageBoardFlipViewBinding.inflate(LayoutInflater.from(context), this, false)
        // The avatar URL is the CDN image domain followed by heads/<fromAvatarName>.png. For
        // example, the name abc gives <domain>heads/abc.png.
        val visitorHeadUrl = "${CDNSwitchUtils.getImgDomainHttp()}heads/${itemMo.fromAvatarName}.png"
        msgBoardBinding.mivVisitorAvatar.load(visitorHeadUrl)
        // Emoji conversion runs only when the content contains both "[" and "]". It receives the
        // TextView's text size in pixels, truncated to an int. Any other text is shown as it is.
        msgBoardBinding.tvContent.text = if (itemMo.content.contains("[") && itemMo.content.contains("]")) {
            ReflectEmojiManager.mInstance.getEmojiText(itemMo.content, msgBoardBinding.tvContent.textSize.toInt(), false)
        } else itemMo.content
        return msgBoardBinding.root
    }

    fun bindData(data: List<MetaMessageBoardItemMo>) {
        // Copying the input means later changes to the caller's list do not reach msgList. An
        // empty list still replaces msgList but leaves the existing views and any running rotation
        // untouched.
        val list = ArrayList(data)
        msgList = list
        if (list.isNotEmpty()) {
            viewFlipper.removeAllViews()
            list.forEach { itemMo ->
                viewFlipper.addView(buildText(itemMo))
            }
            // A single entry is shown statically. Auto-start and flipping are enabled only for two
            // or more entries.
            viewFlipper.setAutoStart(list.size > 1)
            if (list.size > 1) viewFlipper.startFlipping()
        }
    }

    fun clear() {
        msgList = null
        viewFlipper.stopFlipping()
        viewFlipper.removeAllViews()
    }

    /**
     * Elvis binds tighter than >, so a null list counts as size 0 and the result is false.
     */
    fun hasData() = msgList?.size ?: 0 > 0

    fun setInAnimation(inAnimation: Animation) {
        this.mInAnimation = inAnimation
        viewFlipper.setInAnimation(inAnimation)
    }

    fun setOutAnimation(outAnimation: Animation) {
        this.mOutAnimation = outAnimation
        viewFlipper.setOutAnimation(outAnimation)
    }

    fun setTextColor(color: Int) {
        this.mTextColor = color
    }

    /**
     * On resume, rotation restarts only when more than one entry is bound and the flipper is not
     * already flipping. The annotation takes effect only if this view is added as a lifecycle
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        if ((msgList?.size ?: 0) > 1) {
            if (!viewFlipper.isFlipping()) {
                viewFlipper.startFlipping()
            }
        }
    }

    /**
     * Mirrors start: it stops only a running rotation over more than one entry, so a cleared or
     * single-entry view is left alone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        if ((msgList?.size ?: 0) > 1) {
            if (viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping()
            }
        }
    }

}
