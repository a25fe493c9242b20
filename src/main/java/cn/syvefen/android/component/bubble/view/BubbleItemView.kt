/*
 * Shows one user's gesture bubble: it inflates its layout into itself, binds a BubbleBean to the
 * avatar, name, mood, count, time and an optional skin, and implements BubbleOperator. Avatar taps
 * are throttled and passed to the base stage machine, except on the current user's own bubble,
 * where a toast is shown. This own-bubble check compares userIdEcpt with
 * DataCenter.getUserIdEcpt(). While the avatar scales, translationViewInternal shifts the name,
 * content container and arrow to keep them next to the growing avatar. hideBubbleView acts only on
 * the user's own bubble, and resetBubbleView skips the bubble whose user id matches.
 */
package cn.syvefen.android.component.bubble.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.ninepatch.NinePatchChunk
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.provider.BubbleOperator
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.invisiable
import cn.syvefen.lib.utils.ext.isNetUrl
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.showOrGone
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * @Desc 手势展示的view
 */
open class BubbleItemView constructor(
    context: Context,
    val inflater: LayoutInflater
) : BaseBubbleView(context), BubbleOperator {
    /**
     * item基本数据
     */
    private var bubbleBean: BubbleBean? = null
    /**
     * Read during setBubbleBeanVO, so it must be set before binding to affect the count text.
     */
    internal var typeface: Typeface? = null
    /**
     * 整个条目
     */
    private val itemRootView =
        inflater.inflate(R.layout.c_ct_layout_bubble_scroll_user, this, true)

    private lateinit var avatarView: RingAvatarView

    private lateinit var userNameTv: TextView
    private lateinit var contentContainerFl: FrameLayout
    private lateinit var skipIv: ImageView

    private lateinit var contentContainerLl: LinearLayout

    private lateinit var arrowIv: ImageView

    private lateinit var moodIv: ImageView

    private lateinit var moodTv: TextView

    private lateinit var doneCountTv: TextView

    private lateinit var timeTv: TextView

    private val s00Color: Int by lazy { ContextCompat.getColor(context, R.color.color_ffffff) }

    /**
     * Runs after itemRootView is set, because property initializers and init blocks run in
     * declaration order. With attachToRoot true, inflate returns this view, so these lookups
     * search the inflated children.
     */
    init {
        avatarView = itemRootView.findViewById(R.id.avatarView)
        userNameTv = itemRootView.findViewById(R.id.userNameTv)
        contentContainerFl = itemRootView.findViewById(R.id.contentContainerFl)
        skipIv = itemRootView.findViewById(R.id.skipIv)
        contentContainerLl = itemRootView.findViewById(R.id.contentContainerLl)
        arrowIv = itemRootView.findViewById(R.id.arrowIv)
        moodIv = itemRootView.findViewById(R.id.moodIv)
        moodTv = itemRootView.findViewById(R.id.moodTv)
        doneCountTv = itemRootView.findViewById(R.id.countTv)
        timeTv = itemRootView.findViewById(R.id.timeTv)
        // Taps within 300ms of each other are collapsed into one.
        avatarView.singleClick(300) {
            if (isMineBubble()) {
                MateToast.showToast("自己的泡泡不能戳哦")
                return@singleClick
            }
            // Passes null as the user id if no bean has been bound yet.
            clickAvatarView(avatarView, bubbleBean?.userIdEcpt)
        }
    }

    override fun setBubbleBeanVO(bubble: BubbleBean) {
        this.bubbleBean = bubble
        HeadHelper.setNewAvatar(avatarView, bubble.avatarName, bubble.avatarColor)
        // The owner sees their own name in s01Color; every other name is white.
        userNameTv.setTextColor(if (isMineBubble()) s01Color else s00Color)
        userNameTv.text = bubble.signature
        moodTv.setTextColor(s00Color)
        moodTv.text = bubble.stateTip
        // The mood icon is shown and loaded only when its URL is not blank.
        val moodVisible = bubble.mood.isNotBlank()
        moodIv.showOrGone(moodVisible)
        if (moodVisible) {
            Glide.with(context).load(bubble.mood).into(moodIv)
        }
        val tf = typeface
        doneCountTv.typeface = tf
        doneCountTv.text = bubble.getConsecutiveTimesStr()
        // When the time is blank the view is gone, but its text is still set.
        val timeVisible = bubble.createStr.isNotBlank()
        timeTv.showOrGone(timeVisible)
        timeTv.text = bubble.createStr
        // A skin is loaded only for a network URL. ".png" is rewritten to ".9.png", so "a/b.png"
        // becomes "a/b.9.png", and the bitmap skips the memory cache.
        if (bubble.skinUrl.isNetUrl()) {
            if (!bubble.skinUrl.isNullOrBlank()) {
                Glide.with(context).asBitmap().skipMemoryCache(true)
                    .load(bubble.skinUrl?.replace(".png", ".9.png")).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val drawable = NinePatchChunk.create9PatchDrawable(context, resource, null)
                            // The skin takes the content container's current measured width.
                            skipIv.layoutParams = skipIv.layoutParams.apply {
                                width = contentContainerFl.measuredWidth
                            }
                            skipIv.background = drawable
                            // The nine-patch skin replaces the container background and the arrow.
                            contentContainerLl.background = null
                            arrowIv.invisiable()
                        }
                    })
            }
        }
    }

    /**
     * 是否是自己的泡泡
     */
    private fun isMineBubble(): Boolean = bubbleBean?.userIdEcpt == DataCenter.getUserIdEcpt()

    /**
     * Only the current user's own bubble reacts to this call.
     */
    override fun hideBubbleView() {
        if (isMineBubble()) {
            hideBubbleViewInternal()
        }
    }

    /**
     * The base class sets status 3 first; the avatar and mood images are then released.
     */
    override fun hideBubbleViewInternal() {
        super.hideBubbleViewInternal()
        avatarView.setImageDrawable(null)
        moodIv.setImageDrawable(null)
    }

    override fun resetBubbleView(userId: String?) {
        // The bubble whose user matches userId is left alone, so only the other bubbles fall back
        // to stage 0.
        if (userId == bubbleBean?.userIdEcpt) return
        resetBubbleViewInternal(avatarView)
    }

    override fun translationViewInternal(valueAnimator: ValueAnimator) {
        // Scaling about the centre pushes the avatar's bottom edge down by (scale − 1) × height /
        // 2. For a 100px avatar at scale 1.3 that is 0.3 × 100 / 2 = 15px, so the views below move
        // 15px to stay attached.
        val offsetY = (valueAnimator.animatedValue as Float - 1f) * avatarView.height / 2f
        userNameTv.translationY = offsetY
        contentContainerFl.translationY = offsetY
        arrowIv.translationY = offsetY
    }


}
