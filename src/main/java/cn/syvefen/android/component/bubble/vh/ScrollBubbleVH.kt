/*
 * Shows a scrolling wall of bubbles and handles what happens when one is pricked. Each BubbleBean
 * gets a BubbleProvider from the factory, which is attached to the BubbleScrollView and then
 * appended or inserted. A prick goes through prickBubbleInternal to the view model, whose result
 * moves the bubble into bottomTipVH and then shows a price dialog or starts that tip's timer.
 * Every dialog raises scrollView.interceptBarrier and stops scrolling, and its button lowers the
 * barrier and resumes scrolling, so the two must stay paired. inflateView must run before the
 * methods that touch the lateinit views.
 */
package cn.syvefen.android.component.bubble.vh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPUtilExt
import cn.syvefen.android.component.bubble.api.BubbleViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.bubble.provider.BubbleProvider
import cn.syvefen.android.component.bubble.provider.BubbleProviderFactory
import cn.syvefen.android.component.bubble.view.BubbleScrollView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.utils.ext.replaceIfNull
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib.utils.ext.invisiable
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib_input.util.DensityUtil

import com.airbnb.lottie.LottieAnimationView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.quarolor.ringglide.transform.GlideRoundTransform

/**
 * 滚动泡泡类型holder
 */
class ScrollBubbleVH(context: Context) : BaseVH<BubbleListBean>(context) {
    /**
     * 泡泡滚动视图
     */
    internal lateinit var scrollView: BubbleScrollView
    private lateinit var explodeLottieView: LottieAnimationView
    private lateinit var guideLl: LinearLayout
    private lateinit var guideLottieView: LottieAnimationView
    private lateinit var guideTipIv: ImageView
    /**
     * Half the explode animation's 125dp size, used to centre the animation on the pricked bubble;
     * if dp2px returns 375, this is 187 by integer division.
     */
    private val translateXY by lazy { DensityUtil.dp2px(125f) / 2 }
    /**
     * Extra top offset for the guide, so it sits slightly below the target bubble's row.
     */
    private val guideTransXY by lazy { DensityUtil.dp2px(8f) }

    private val click1Player by lazy { }

    private val click2Player by lazy { }

    private val providerFactory by lazy { BubbleProviderFactory() }
    /**
     * One-time flags, read once per instance from per-user preferences and defaulting to true;
     * each is cleared in memory and in preferences when its prompt is first used.
     */
    private var isShowFirstDialog = SPUtilExt.getWithUser(
        SP_BUBBLE_DIALOG, true
    )
    private var isShowGuideView = SPUtilExt.getWithUser(SP_BUBBLE_GUIDE, true)

    private var isShowClockInDialog = SPUtilExt.getWithUser(
        SP_BUBBLE_CLOCK_DIALOG, true
    )
    /**
     * destroy clears this, so later load or prick calls through viewModel?. do nothing.
     */
    var viewModel: BubbleViewModel? = null
    var bottomTipVH: BottomTipVH? = null

    /**
     * Custom bubbles get the "TYPE_CUSTOM_DESC" provider and all others get "TYPE_NORMAL".
     */
    private fun getBubblePrivider(bubbleBean: BubbleBean): BubbleProvider {
        val providerType = if(bubbleBean.isCustomBubble){
            "TYPE_CUSTOM_DESC"
        }else {
            "TYPE_NORMAL"
        }

        return providerFactory.getProvider(context, providerType)
    }

    /**
     * 显示第一次戳泡泡的弹框
     */
    private fun showFirstBubbleDialog() {
        // Raising the barrier before showing the dialog pairs with the decrement in the button
        // handler; scrolling is stopped only after the dialog is shown.
        scrollView.interceptBarrier.incrementAndGet()
        val config = RingDialogConfig()
        val dialogFragment = RingDialogFragment.newInstance(config)
        config.title("戳破泡泡啦，Ta会知道吗～")
            .verticalMargin(24, 0)
            .textLeft("如果戳破密友的泡泡，Ta会在私聊对话框中收到提醒；")
            .verticalMargin(24, 0)
            .textLeft("如果戳破非密友的泡泡，Ta会在广场小信封中收到提醒。")
            .verticalMargin(16, 0)
            .textLeft("不用再担心打扰对方，戳戳戳！")
            .verticalMargin(16, 0)
            .button("我知道啦") {
                dialogFragment.dismiss()
                scrollView.interceptBarrier.decrementAndGet()
                switchScrollStatus(true)
            }
            .verticalMargin(24, 24)
        // The cast throws ClassCastException if context is not a FragmentActivity.
        val ft = (context as FragmentActivity).supportFragmentManager
        dialogFragment.showDialog(ft)
        switchScrollStatus(false)
    }

    /**
     * 首次出现打卡泡泡时弹框提示
     */
    private fun showFirstClockinDialog(bean: BubbleBean) {
        // Both conditions must hold, and the flag is persisted before the dialog is shown, so this
        // dialog appears at most once per user.
        if (isShowClockInDialog && bean.isClockInBubblingType) {
            isShowClockInDialog = false
            SPUtilExt.putWithUser(SP_BUBBLE_CLOCK_DIALOG, false)
            scrollView.interceptBarrier.incrementAndGet()
            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P9
            config.title = "wow！第一个打卡泡泡"
            config.isContentLeft = true
            config.content = (
                "打卡小提示：\n" +
                        "1.打卡有助于帮助大家培养良好的生活习惯~大家要保持日常打卡的习惯哦~\n" +
                        "2.连续进行打卡，打卡会标记“连续次数”哦。例如：健身X7。越坚持的人就越会突出，会是最闪亮的崽！\n" +
                        "\n" +
                        "但是如果连续两天没有再打该内容的卡，则连续次数会清除哦，千万记得打卡哦！最多可以连续999，看看哪位Ringer会是Ring第一个连续999的人吧~"
            )
            config.confirmText = "我知道了"
            // Confirming releases the barrier taken above and restarts scrolling.
            config.confirmListener = {
                scrollView.interceptBarrier.decrementAndGet()
                switchScrollStatus(true)
            }
            val dialog = RingDialog.build(config)
            val ft = (context as FragmentActivity).supportFragmentManager
            dialog.showDialog(ft)
        }
    }

    /**
     * 显示提示收费泡泡弹框
     */
    private fun showSkipPriceDialog(context: Context?, bean: PrickBean) {
        // A null context returns before the barrier is raised, so the counter stays balanced.
        if (context == null) return
        scrollView.interceptBarrier.incrementAndGet()

        val config = RingDialogConfig()
        val dialogFragment = RingDialogFragment.newInstance(config)
            // The header image is sized 295x168dp, fitted with centerInside and then given 16px
            // rounded corners.
            config.resizeImageUrl(DensityUtil.dp2px(295f), DensityUtil.dp2px(168f)) {
                Glide.with(context).load(bean.popupImg).transform(object : GlideRoundTransform(16) {
                    override fun transform(
                        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
                    ): Bitmap {
                        return roundCrop(
                            pool, TransformationUtils.centerInside(
                                pool, toTransform, outWidth, outHeight
                            )
                        )!!
                    }
                }).into(it)
            }.verticalMargin(0, 16)
            .title(bean.popupTitle.replaceIfNull()).verticalMargin(0, 12)
            .text(bean.popupContent.replaceIfNull()).verticalMargin(0, 24)
            .button("我知道啦") {
                // Dismissing also records the skip, starts the bottom tip's timer (deferred from
                // prickBubbleInternal) and resumes scrolling.
                dialogFragment.dismiss()
                scrollView.interceptBarrier.decrementAndGet()
                viewModel?.updateSkipCount(true)
                bottomTipVH?.addTimerTask()
                switchScrollStatus(true)
            }
            .verticalMargin(0, 24)
        // The dialog is shown and scrolling stopped only when context is a FragmentActivity.
        if (context is FragmentActivity) {
            val ft = (context as FragmentActivity).supportFragmentManager
            dialogFragment.show(ft, "")
            switchScrollStatus(false)
        }
    }

    /**
     * 插入新的泡泡view
     */
    fun addBubbleView(bubbleBean: BubbleBean) {
        // The clock-in prompt is checked first, and the user's own bubble view is hidden before
        // the new provider is inserted.
        showFirstClockinDialog(bubbleBean)
        scrollView.hideMineBubbleView()
        val provider = getBubblePrivider(bubbleBean)
        provider.attachScrollView(bubbleBean, scrollView, this)
        scrollView.insertBubbleView(provider)
    }

    /**
     * The lateinit views exist only after inflateView, so the rootView check keeps an uninflated
     * holder from throwing UninitializedPropertyAccessException.
     */
    override fun destroy() {
        if(rootView != null) {
            scrollView.destroy()
            explodeLottieView.cancelAnimation()
            viewModel = null
            bottomTipVH?.destroy()
            providerFactory.destroy()
        }
    }

    /**
     * 展示爆破气泡动画
     */
    internal fun explodeBubbleLottieViewInternal(targetView: View) {
        explodeLottieView.visiable()
        // The bubble's parent centre minus half the animation size gives the left margin; with
        // parent left 100, right 300 and translateXY 187, startX = 200 - 187 = 13.
        val startX =
            ((targetView.parent as ViewGroup).run { (left + right) / 2 }) - translateXY
        // Subtracting scrollY turns the parent's content position into an on-screen position
        // before the vertical centring.
        val startY =
            ((targetView.parent as ViewGroup).top) - scrollView.scrollY + targetView.getHeight() / 2 - translateXY
        (explodeLottieView.layoutParams as FrameLayout.LayoutParams).run {
            setMargins(
                startX,
                startY,
                0,
                0
            )
            explodeLottieView.layoutParams = this
        }
        explodeLottieView.imageAssetsFolder = "ct_bubble_explode/"
        explodeLottieView.setAnimation("ct_bubble_explode_lottie.json")
        // The listener removes itself when it ends, so repeated explosions do not pile up
        // listeners on the shared view.
        explodeLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                explodeLottieView.removeAnimatorListener(this)
                explodeLottieView.invisiable()
                // The first explosion for a user shows the explanation dialog, which stops
                // scrolling; later ones just resume scrolling.
                if (isShowFirstDialog) {
                    isShowFirstDialog = false
                    SPUtilExt.putWithUser(SP_BUBBLE_DIALOG, false)
                    showFirstBubbleDialog()
                } else {
                    scrollView.startScroll(100)
                }
                // 当都无可用泡泡，切换到无泡泡模块
                if (!scrollView.hasEnableBubble()) {
                    (callback as? BubbleCallback)?.switchVH(2)
                }
            }
        })
        explodeLottieView.playAnimation()
    }


    internal fun playClick2MusicInternal() {

    }

    internal fun playClick1MusicInternal() {

    }

    /**
     * 是否有可用泡泡
     */
    fun hasEnableBubble(): Boolean {
        // Reports false until the view is inflated.
        if(rootView != null) {
            if (scrollView.hasEnableBubble()) {
                return true
            }
        }

        return false
    }

    override fun inflateView(parent: ViewGroup): View {
        val view =
            inflater.inflate(R.layout.c_ct_layout_bubble_vh_scroll, parent, false)
        scrollView = view.findViewById(R.id.scrollView)
        // Asks the view model for the next page when the scroll view needs more; does nothing
        // while viewModel is null.
        scrollView.loadMoreCallback = {
            viewModel?.loadBubbleList()
        }
        explodeLottieView = view.findViewById(R.id.explodeLottieView)
        guideLl = view.findViewById(R.id.guideLl)
        guideLottieView = view.findViewById(R.id.guideLottieView)
        guideTipIv = view.findViewById(R.id.guideTipIv)
        return view
    }

    /**
     * 将当前泡泡放到底部提示栏
     */
    internal fun popBottomTipInternal(bubbleBean: BubbleBean) {
        // The tip view is detached from its current parent before being attached to containerFl,
        // then rebound to the pricked bubble with its timer cleared; the timer is restarted by
        // prickBubbleInternal or by the price dialog.
        bottomTipVH?.run {
            detachParent()
            attachParent(containerFl)
            updateViewHolder(bubbleBean)
            removeTimerTask()
        }
    }

    /**
     * 戳破泡泡接口调用
     */
    internal fun prickBubbleInternal(bubbleBean: BubbleBean) {
        // The lambda runs with the PrickBean result; showPopup decides whether the timer starts
        // now or only after the price dialog is dismissed.
        viewModel?.prickBubble(bubbleBean.userIdEcpt, { bean ->
            // 弹出当前气泡到底部tip view
            popBottomTipInternal(bubbleBean)
            if (bean.showPopup) {
                showSkipPriceDialog(context, bean)
            } else {
                // 开启计时
                bottomTipVH?.addTimerTask()
            }
        })
    }

    /**
     * 停止滚动并移除所有泡泡
     */
    fun removeScrollView() {
        // Scrolling and float animations are stopped before the bubbles are removed.
        scrollView.stopScroll()
        scrollView.stopFloatAnim()
        scrollView.removeAllBubble()
    }

    /**
     * 显示引导动图
     */
    internal fun showBubbleGuideInternal(targetView: View) {
        // A call made while the guide is visible dismisses it and clears the flag, instead of
        // placing it again.
        if (!isShowGuideView) return
        if (guideLl.isVisiable()) {
            isShowGuideView = false
            guideLottieView.cancelAnimation()
            guideTipIv.setImageResource(0)
            guideLl.gone()
            return
        }
        // The flag is persisted as soon as the guide starts, so it will not show again even if it
        // is cut short.
        SPUtilExt.putWithUser(SP_BUBBLE_GUIDE, false)
        guideLl.visiable()
        // Parent left plus the target's own left gives the target's x in the scroll content.
        val startX = (targetView.parent as ViewGroup).run { (left) } + targetView.left
        val startY =
            ((targetView.parent as ViewGroup).top) - scrollView.scrollY
        (guideLl.layoutParams as FrameLayout.LayoutParams).run {
            setMargins(
                startX,
                startY + guideTransXY,
                0,
                0
            )
            guideLl.layoutParams = this
        }
        guideTipIv.setImageResource(R.drawable.c_ct_bubble_guide)
        guideLottieView.imageAssetsFolder = "ct_bubble_guide/"
        guideLottieView.setAnimation("ct_bubble_guide_lottie.json")
        // A repeatCount of 4 plays the animation five times before onAnimationEnd hides the guide.
        guideLottieView.repeatCount = 4
        guideLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isShowGuideView = false
                guideLottieView.cancelAnimation()
                guideTipIv.setImageResource(0)
                guideLl.gone()
            }
        })
        guideLottieView.playAnimation()
    }

    companion object {
        /**
         * Per-user preference keys that back the one-time flags above.
         */
        const val SP_BUBBLE_DIALOG = "sp_first_bubble_dialog"
        const val SP_BUBBLE_GUIDE = "show_bubble_guide"

        //  打卡完成弹框
        const val SP_BUBBLE_CLOCK_DIALOG = "sp_bubble_clock_dialog"
    }

    /**
     * The single switch used by the dialogs to pause scrolling and resume it with
     * startScroll(100).
     */
    fun switchScrollStatus(enable: Boolean) {
        if (enable) {
            scrollView.startScroll(100)
        } else {
            scrollView.stopScroll()
        }
    }

    /**
     * A null bean is ignored.
     */
    override fun updateViewHolder(bean: BubbleListBean?) {
        bean?.run {
            // 当都无可用泡泡，切换到无泡泡模块
            if (bubblingList.isNullOrEmpty()) {
                if (!scrollView.hasEnableBubble()) {
                    (callback as? BubbleCallback)?.switchVH(2)
                    return
                }
            }

            // Each bubble in the page is appended through addBubbleView, whereas a single new
            // bubble uses insertBubbleView.
            bubblingList?.forEach {
                val provider = getBubblePrivider(it)
                provider.attachScrollView(it, scrollView, this@ScrollBubbleVH)
                scrollView.addBubbleView(provider)
            }
            scrollView.loadMoreStatus = loadMoreStatus
        }
    }

}
