/*
 * Shows the bubble entrance by inflating a ViewStub with a layout chosen from an A/B experiment
 * value, then keeps its red dot in line with the view model and drives its Lottie animation.
 * showBubbleEnter inflates the views on its first call and sets the Lottie tag to "running"
 * whenever it starts the animation. pauseAnimation and playAnimation act only while that tag is
 * set, so a host can pause and resume the animation without starting one that showBubbleEnter
 * never began.
 */
package cn.syvefen.android.component.bubble.helper

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import cn.syvefen.android.component.bubble.BubbleActivity
import cn.syvefen.android.component.bubble.ubt.BubbleUbt
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.vm.AddressViewModel
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.showOrGone

import com.airbnb.lottie.LottieAnimationView

/**
 * 气泡入口控制类
 */
class BubbleEnterHelper(
    private val viewModel: AddressViewModel?,
) {

    /**
     * 根布局
     */
    private var rootView : View? = null

    private var bubbleEnterFl : FrameLayout? = null

    private var bubbleLottieView : LottieAnimationView? = null

    private var redPointView : View? = null

    private fun initViews(stub: ViewStub, @LayoutRes layoutResId: Int) {
        stub.layoutResource = layoutResId
        // The inflated root is kept and also serves as the receiver here, so each findViewById
        // searches only the inflated layout.
        rootView = stub.inflate().apply {

            bubbleEnterFl = findViewById<FrameLayout?>(R.id.bubbleEnterFl)
            bubbleLottieView = findViewById<LottieAnimationView?>(R.id.bubbleLottieView)

            redPointView = findViewById(R.id.redPointView)

            // Both layouts must contain bubbleLottieView, or this throws; the click listener sits
            // on the animation view itself, not on the frame.
            bubbleLottieView!!.apply {
                // 500ms 内的重复点击不处理
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    // For example, if a click is accepted at 1000 ms, a click at 1400 ms is
                    // dropped (400) and one at 1600 ms is accepted (600 > 500).
                    if (currentTime - lastClickTime > 500) {
                        // Only accepted clicks update the stored time, so the window is measured
                        // from the last click that went through.
                        lastClickTime = currentTime
                        BubbleUbt.trackClickChatMailList_PaoPaoClk()
                        // The red dot is cleared through the view model before the bubble page
                        // opens.
                        viewModel?.hideRedMindView()
                        BubbleActivity.openActivity(stub.context)
                    }
                }
            }
        }
    }

    fun showBubbleEnter(viewStub: ViewStub, showAnim: Boolean) {

        // Value "a" shows nothing and inflates nothing, "e" uses the e layout with an animation
        // loaded from a remote archive, and any other value, including null, uses the b layout
        // with a bundled asset animation.
        when (Exp.getValue("210091", String::class, ExpUtils.default_(String::class), false) as String?) {
            "a" -> {
                //不展示
            }
            "e" -> {
                // A ViewStub can be inflated only once, so later calls reuse the views kept from
                // the first inflation.
                if (rootView == null) {
                    initViews(viewStub, R.layout.c_ct_include_bubble_enter_e)
                }

                // The red dot is set only if the LiveData already holds a value; otherwise the dot
                // keeps its layout default.
                viewModel?.redMindLiveData?.value?.let {
                    showRedView(it.isShow)
                }

                if (showAnim && bubbleLottieView != null) {
                    bubbleLottieView?.apply {
                        setAnimationFromUrl("https://img.cdn.example/app-source-prod/app-1/5/%E5%86%92%E6%B3%A14.0%E5%85%A5%E5%8F%A3.json.zip")
                        playAnimation()
                        // The tag marks that this helper started the animation; the pauseAnimation
                        // and playAnimation methods check it.
                        tag = "running"
                    }
                } else {
                    bubbleLottieView!!.apply {
                        // The tag is cleared only when the animation is running, so an animation
                        // that is already paused keeps its tag and can still be resumed by
                        // playAnimation.
                        if (isAnimating) {
                            pauseAnimation()
                            tag = null
                        }
                    }
                }
            }
            else -> {
                //默认
                if (rootView == null) {
                    initViews(viewStub, R.layout.c_ct_include_bubble_enter_b)
                }

                viewModel?.redMindLiveData?.value?.let {
                    showRedView(it.isShow)
                }

                if (showAnim && bubbleLottieView != null) {
                    bubbleLottieView?.apply {
                        // Images that the JSON refers to are looked up in this asset folder.
                        imageAssetsFolder = "ct_bubble_enter/"
                        setAnimation("ct_bubble_enter_lottie.json")
                        playAnimation()
                        tag = "running"
                    }
                } else {
                    bubbleLottieView!!.apply {
                        if (isAnimating) {
                            pauseAnimation()
                            tag = null
                        }
                    }
                }
            }
        }
    }

    /**
     * This does nothing until showBubbleEnter has inflated the views.
     */
    fun showRedView(show : Boolean) {
        redPointView?.showOrGone(show)
    }

    fun pauseAnimation() {
        bubbleLottieView?.apply {
            if (tag != null) {
                pauseAnimation()
            }
        }
    }

    fun playAnimation() {
        bubbleLottieView?.apply {
            if (tag != null) {
                playAnimation()
            }
        }
    }
}
