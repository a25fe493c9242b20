/*
 * Places bubble views into a vertical LinearLayout inside a scroll view, alternating between a
 * left and a right column with random offsets, and wires each bubble's taps to sound, scrolling,
 * messaging and tracking. initParams runs in the constructor and fills mSizeParams from the
 * display metrics. addBubbleView and insertBubbleView both read mSizeParams and build views
 * through createBubbleView. addBubbleView always appends a bubble. insertBubbleView appends while
 * the last child still starts inside the viewport; otherwise it inserts before the first child
 * lying below it. Both return without change when mBubbleBean or, for insertion, mScrollView is
 * null.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.ubt.BubbleUbt
import cn.syvefen.android.component.bubble.view.BubbleItemView
import cn.syvefen.android.component.bubble.view.BubbleScrollView
import cn.syvefen.android.component.chat.utils.MessageSender

/**
 * 普通气泡
 */
open class NormalBubbleProvider(
    context: Context
) : BubbleProvider(context) {

    /**
     * Assigned by initParams during construction, so every later add or insert can read it.
     */
    protected lateinit var mSizeParams: BubbleScrollView.BubbleParams

    /** 自定义字体 */
    protected val textTypeface: Typeface? by lazy {
        // Loaded on first access from createBubbleView and then shared by every bubble this
        // provider creates.
        Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")
    }

    init {
        // Must run before any bubble is placed, since both placement methods dereference the
        // lateinit mSizeParams.
        initParams()
    }

    override fun addBubbleView(bubbleContainerLl: LinearLayout) {
        // Without a bean nothing is added.
        val bubbleBean = mBubbleBean ?: return
        val bubbleView = createBubbleView(bubbleBean)
        // 设置left和top
        val lp: LinearLayout.LayoutParams =
            bubbleView.layoutParams as? LinearLayout.LayoutParams
                ?: LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        // An even child count goes to the right column. The first child is pushed down by 5/12 of
        // the screen height, e.g. 2400 px gives 1000 px. Later children get a random top margin
        // between marginTopMin and marginTopMax inclusive.
        lp.setMargins(
            // 按奇偶分配到左边还是右边
            getLeftMargin(bubbleContainerLl.childCount % 2 == 0),
            // 第一个需从顶部向下偏移
            if (bubbleContainerLl.childCount == 0) mSizeParams.screenHeight * 5 / 12 else (mSizeParams.marginTopMin..mSizeParams.marginTopMax).random(),
            0,
            0
        )
        bubbleView.layoutParams = lp
        bubbleContainerLl.addView(bubbleView)
    }

    /**
     * 单个气泡
     */
    protected open fun createBubbleView(bubbleBean: BubbleBean): View {
        val bubbleView = BubbleItemView(context, inflater)
        bubbleView.typeface = textTypeface
        bubbleView.setBubbleBeanVO(bubbleBean)
        // Any callback type first shows the guide. The type then selects click (1), read without a
        // poke (2) or poke (3).
        bubbleView.viewListener = { targetView: View, type: Int, content: String? ->
            mScrollBubbleVH?.showBubbleGuideInternal(targetView)
            when (type) {
                1 -> {
                    //隐藏引导吐司
                    //点击
                    mScrollBubbleVH?.playClick1MusicInternal()

                    // 气泡点击
                    mScrollView?.stopScroll()

                    // Scrolling is stopped before the view is reset with the tapped content.
                    mScrollView?.resetBubbleView(content)
                }

                2 -> {
                    //隐藏引导吐司
                    //已读，长时间未戳
                    mScrollBubbleVH?.playClick1MusicInternal()
                }

                3 -> {
                    //戳
                    //隐藏引导吐司
                    if (bubbleBean.isMyFriend) {
                        // Only friends receive a bubble message, but the poke is tracked and
                        // animated for everyone.
                        MessageSender.sendBubbleMsg(
                            bubbleBean,
                            DataCenter.genUserIdFromEcpt(bubbleBean.userIdEcpt)
                        )
                    }
                    BubbleUbt.trackClickChatListPaoPao_PokeAway(bubbleBean.userIdEcpt)
                    mScrollBubbleVH?.let {
                        it.playClick2MusicInternal()
                        // The sound plays first, then the bubble is pricked, then the burst
                        // animation plays on the tapped view.
                        it.prickBubbleInternal(bubbleBean)
                        // 气泡戳动画
                        it.explodeBubbleLottieViewInternal(targetView)
                    }
                }
            }
        }
        return bubbleView
    }

    /**
     * 左列泡泡/右列泡泡
     *
     * @param isRightBubble
     */
    protected open fun getLeftMargin(isRightBubble: Boolean): Int {
        return if (isRightBubble) {
            // 偶数
            mSizeParams.rightRailBorder + (0..mSizeParams.rightRailWidth).random()
        } else {
            mSizeParams.leftRailBorder + (0..mSizeParams.railWidth).random()
        }
    }

    protected open fun initParams() {
        val dm = context.resources.displayMetrics
        // 出现2个白条区域位置
        val params = BubbleScrollView.BubbleParams()
        params.density = dm.density
        params.screenHeight = dm.heightPixels
        params.screenWidth = dm.widthPixels
        // For width 1080 px at density 3, railWidth is (1080 - 555) / 2 = 262 after truncation.
        // leftRailBorder is 30, rightRailBorder is 1080 - 262 - 390 = 428, and the top margin
        // range is 15..150.
        params.railWidth = ((params.screenWidth - 185 * params.density) / 2).toInt()
        params.rightRailWidth = params.railWidth
        params.leftRailBorder = (10 * params.density).toInt()
        params.rightRailBorder =
            params.screenWidth - params.railWidth - (130 * params.density).toInt()
        params.marginTopMin = (5 * params.density).toInt()
        params.marginTopMax = (50 * params.density).toInt()
        mSizeParams = params
    }

    override fun insertBubbleView(bubbleContainerLl: LinearLayout) {
        val bubbleBean = mBubbleBean ?: return
        val scrollView = mScrollView ?: return
        val childCount = bubbleContainerLl.childCount
        // 如果瀑布流未填满 或 下一行appendView 未超过屏幕
        if (childCount == 0 || bubbleContainerLl.getChildAt(childCount - 1).top - scrollView.scrollY < scrollView.height) {
            val bubbleView = createBubbleView(bubbleBean)
            // 设置left和top
            val lp: LinearLayout.LayoutParams =
                bubbleView.layoutParams as? LinearLayout.LayoutParams
                    ?: LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            lp.setMargins(
                // 按奇偶分配到左边还是右边
                getLeftMargin(childCount % 2 == 0),
                // 第一个需从顶部向下偏移
                if (childCount == 0) mSizeParams.screenHeight - (80 * mSizeParams.density).toInt() else scrollView.height - (bubbleContainerLl.getChildAt(
                    childCount - 1
                ).bottom - scrollView.scrollY),
                0,
                0
            )
            bubbleView.layoutParams = lp
            bubbleContainerLl.addView(bubbleView)
            return
        }
        // Inserts before the first child whose top is below the visible area. If no child
        // qualifies, nothing is added.
        for (i in 0 until childCount) {
            val child = bubbleContainerLl.getChildAt(i)
            if (child.top - scrollView.scrollY > scrollView.height) {
                logD("插入到第" + i + "个位置")
                val bubbleView = createBubbleView(bubbleBean)
                // 设置left和top
                val lp: LinearLayout.LayoutParams =
                    bubbleView.layoutParams as? LinearLayout.LayoutParams
                        ?: LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                lp.setMargins(
                    // 按奇偶分配到左边还是右边
                    getLeftMargin(i % 2 == 0),
                    (mSizeParams.marginTopMin..mSizeParams.marginTopMax).random(),
                    0,
                    0
                )
                bubbleView.layoutParams = lp
                bubbleContainerLl.addView(bubbleView, i)
                break
            }
        }
    }

    /**
     * Has an empty body, so every message passed to it is discarded.
     */
    private fun logD(msg: String) {}
}
