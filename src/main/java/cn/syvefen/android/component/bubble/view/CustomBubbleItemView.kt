/*
 * A bubble item view that inflates its layout into itself and binds a BubbleBean to the avatar,
 * name, mood, count, time, description and an optional nine-patch skin. It also answers
 * BubbleOperator calls for hiding, resetting and translating the bubble. The bound bubbleBean is
 * the shared state: setBubbleBeanVO writes it, and isMineBubble reads it to decide the avatar
 * click, hiding and the name color. Construction order matters here. The first init block must
 * inflate and look up the views before contentDefaultBg reads contentContainerRl, because reading
 * an unset lateinit property throws.
 */
package cn.syvefen.android.component.bubble.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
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
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.showOrGone
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Description:自定义VIew
 *
 */
class CustomBubbleItemView(context: Context, val inflater: LayoutInflater) :
    BaseBubbleView(context),
    BubbleOperator {
    private lateinit var itemRootView: View
    internal lateinit var avatarView: RingAvatarView
    private lateinit var userNameTv: TextView
    private lateinit var contentContainerFl: FrameLayout
    private lateinit var skipIv: ImageView
    private lateinit var contentContainerRl: RelativeLayout
    private lateinit var arrowIv: ImageView
    private lateinit var moodIv: ImageView
    private lateinit var moodTv: TextView
    private lateinit var doneCountTv: TextView
    private lateinit var timeTv: TextView
    private lateinit var descTv: TextView

    /**
     * This typeface is applied to doneCountTv on each bind, so it must be set before
     * setBubbleBeanVO for that bind to use it.
     */
    internal var typeface: Typeface? = null
    /**
     * This is null until the first bind, and the skin callback compares against it by identity.
     */
    internal var bubbleBean: BubbleBean? = null

    init {
        itemRootView =
            inflater.inflate(R.layout.c_ct_layout_bubble_scroll_user_custom, this, true)
        avatarView = itemRootView.findViewById(R.id.avatarView)
        userNameTv = itemRootView.findViewById(R.id.userNameTv)
        contentContainerFl = itemRootView.findViewById(R.id.contentContainerFl)
        skipIv = itemRootView.findViewById(R.id.skipIv)
        contentContainerRl = itemRootView.findViewById(R.id.contentContainerRl)
        arrowIv = itemRootView.findViewById(R.id.arrowIv)
        moodIv = itemRootView.findViewById(R.id.moodIv)
        moodTv = itemRootView.findViewById(R.id.moodTv)
        doneCountTv = itemRootView.findViewById(R.id.countTv)
        timeTv = itemRootView.findViewById(R.id.timeTv)
        descTv = itemRootView.findViewById(R.id.descTv)
    }

    /**
     * The layout's own background is captured once, after inflation, so that every bind can
     * restore it after a skin has cleared it.
     */
    private val contentDefaultBg = contentContainerRl.background

    /** s00 文字颜色 */
    protected val s00Color by lazy { ContextCompat.getColor(context, R.color.color_ffffff) }

    init {
        avatarView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps are debounced at 300 ms using a per-view lastClickTime. For example, taps at
            // 1000 and 1200 ms give a gap of 200, which is not over 300, so the second tap is
            // ignored.
            if (currentTimeMillis - avatarView.lastClickTime > 300) {
                avatarView.lastClickTime = currentTimeMillis
                if (isMineBubble()) {
                    MateToast.showToast("自己的泡泡不能戳哦")
                } else {
                    clickAvatarView(avatarView, bubbleBean?.userIdEcpt)
                }
            }
        }
    }

    /**判断当前是否为我的泡泡 */
    internal fun isMineBubble():Boolean{
        // With no bubble bound, the left side is null, so the result is true only if DataCenter
        // also returns null.
        return (bubbleBean?.userIdEcpt == DataCenter.getUserIdEcpt())

    }

    /**
     * Only the current user's own bubble hides; calls for any other bubble do nothing.
     */
    override fun hideBubbleView() {
        if (isMineBubble()) {
            hideBubbleViewInternal()
        }
    }

    override fun hideBubbleViewInternal() {
        super.hideBubbleViewInternal()
        // The avatar and mood images are cleared so a hidden view keeps no stale pictures.
        avatarView.setImageDrawable(null)
        moodIv.setImageDrawable(null)
    }

    override fun resetBubbleView(userIdEcpt: String?) {
        // The bubble whose id matches the argument is left as it is, and every other bubble is
        // reset. A null argument with no bound bubble also counts as a match.
        if (userIdEcpt == bubbleBean?.userIdEcpt) {
            return
        }
        resetBubbleViewInternal(avatarView)
    }

    override fun setBubbleBeanVO(bubble: BubbleBean) {
        bubbleBean = bubble
        HeadHelper.setNewAvatar(avatarView, bubble.avatarName, bubble.avatarColor)
        userNameTv.run {
            // The current user's name uses s01Color, which comes from BaseBubbleView, and everyone
            // else's uses white.
            setTextColor(if (isMineBubble()) s01Color else s00Color)
            text = bubble.signature
        }
        moodTv.run {
            setTextColor(s00Color)
            text = bubble.stateTip
        }

        bubble.mood.let {
            val ifVisiable = it.isNotBlank()
            moodIv.showOrGone(ifVisiable)
            if (ifVisiable) {
                // The mood is loaded straight into moodIv, so a rebind's load goes to the same
                // target.
                Glide.with(context).load(bubble.mood).into(moodIv)
            }
        }

        doneCountTv.typeface = typeface
        doneCountTv.text = bubble.getConsecutiveTimesStr()

        val ifVisiable = bubble.createStr.isNotBlank()
        timeTv.showOrGone(ifVisiable)
        // The text is assigned even when the view is gone, so an empty value clears what a
        // previous bind left.
        timeTv.text = bubble.createStr

        descTv.showOrGone(bubble.desc.isNotBlank())
        descTv.text = bubble.desc

        // Skin state is reset before any new skin loads, so a reused view does not keep the
        // previous bubble's skin, plain background or hidden arrow.
        skipIv.background = null
        contentContainerRl.background = contentDefaultBg
        arrowIv.visibility = View.VISIBLE

        if (bubble.skinUrl.isNetUrl()) {
            if (!bubble.skinUrl.isNullOrBlank()) {
                // 皮肤背景使用大图版本，作为点九图铺满内容区域
                val skin = bubble.skinUrl?.replace(".png", "-big.png")
                // The skin bypasses the memory cache, so each bind decodes it again; a load that
                // finishes after the view is rebound to another bubble is ignored.
                Glide.with(context).asBitmap()
                    .skipMemoryCache(true)
                    .load(skin)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            if (bubbleBean !== bubble) return
                            val drawable =
                                NinePatchChunk.create9PatchDrawable(context, resource, null)
                            // The skin takes the container's size at the moment the bitmap
                            // arrives; if the container is not laid out yet, both values are 0.
                            val params = skipIv.layoutParams
                            params.width = contentContainerFl.measuredWidth
                            params.height = contentContainerFl.height
                            skipIv.layoutParams = params
                            skipIv.background = drawable
                            // Once the skin is applied, the container's own background and the
                            // arrow are dropped so only the nine-patch shows; each bind restores
                            // them before loading a skin.
                            contentContainerRl.background = null
                            arrowIv.invisiable()
                        }
                    })
            }
        }
    }

    override fun translationViewInternal(valueAnimator: ValueAnimator) {
        // An animated value of 1 gives no offset. For example, 1.2 with an avatar height of 100
        // gives (0.2 × 100) / 2 = 10 px downward, and the name, content and arrow all move
        // together.
        val distance = (valueAnimator.animatedValue as Float - 1) * avatarView.height / 2
        userNameTv.translationY = distance
        contentContainerFl.translationY = distance
        arrowIv.translationY = distance
    }
}
