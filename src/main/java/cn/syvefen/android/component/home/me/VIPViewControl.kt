/*
 * Shows a membership entry on the Me page, with an optional promotional scene layered over it.
 * update() reads the remaining days and VIP flag, rebuilds the entry only when either has changed,
 * and always records an exposure event carrying status. The bottom entry is either an animated VIP
 * item or a grey common item. The top scene loads asynchronously; when it arrives, the entry fades
 * out, the scene plays as a Lottie or a timed image, and then the entry fades back in.
 */
package cn.syvefen.android.component.home.me

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrItemSuperSceneCommonBinding
import cn.syvefen.android.component.home.util.MeSceneUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.middle.scene.SceneResult

import com.airbnb.lottie.LottieAnimationView

/**
 * @ClassName VIPViewControl
 * @Description 会员页面控制器
 */
class VIPViewControl(
    private val container: FrameLayout,
    private val sceneContainer: FrameLayout,
) {

    /**
     * Starts at -1 so the first update() always rebuilds, because vipState is only ever 0 or 1.
     */
    private var lastRemainDay: Long = -1L
    private var lastVipState: Int = -1
    /**
     * Set to 0 for the VIP item and 5 for the common item. It stays -1 until a bottom view has
     * been built, and is reported in every exposure event.
     */
    private var status: Int = -1

    /**
     * Holds the pending timer that hides the image scene, so a later show can cancel it before it
     * fires early.
     */
    private var imgRunnable: Runnable? = null

    /**
     * Set only when the VIP item is shown and cleared on each rebuild, so cancelAnimation() and
     * playAnimation() do nothing while the common item is displayed.
     */
    private var lotSuper: LottieAnimationView? = null

    /**
     * Inflated once and reused across rebuilds. update() calls removeAllViews() first, because
     * adding a view that still has a parent throws.
     */
    private val itemVIP by lazy {
        LayoutInflater.from(container.context).inflate(R.layout.c_usr_iten_vip, container, false)
    }

    private val itemCommon0 by lazy {
        LayoutInflater.from(container.context).inflate(R.layout.c_usr_iten_vip_common, container, false).apply {
            setBackgroundResource(R.drawable.c_usr_shape_me_audio_bg)
        }
    }

    private val sceneBinding by lazy {
        CUsrItemSuperSceneCommonBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
    }

    init {
        container.isVisible = true
        sceneContainer.isVisible = false
        // Clicks are throttled to one per 1000 ms and open the VIP page in the H5 activity.
        container.singleClick(1000L) {
            RingRouter.instance().build("/H5/H5Activity").withString("url",
                H5Helper.buildUrl("https://vip.example/star-business/#/vip?viewport=cover", null)).navigate()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleBottomView(remainDay: Long, vipState: Int) {
        // Positive remaining days always show the VIP item. Values from -7 to -1 always show the
        // grey item, even when vipState is 1. Any other value falls back to vipState, so remainDay
        // 0 or -8 with vipState 1 shows the VIP item.
        when {
            remainDay > 0 -> {
                container.addView(itemVIP)
                container.background = null
                val animView = itemVIP.findViewById<LottieAnimationView>(R.id.lot_super)
                animView?.let {
                    it.setImageAssetsFolder("user_super_lot/")
                    it.setAnimation("lot_user_super.json")
                    it.playAnimation()
                }
                lotSuper = animView
                status = 0
            }

            remainDay in -7L..-1L -> {
                container.addView(itemCommon0)
                container.background = null
                itemCommon0.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.c_usr_ic_royal_vip_grey)
                itemCommon0.findViewById<TextView>(R.id.tv_text).text = "超级星人"
                status = 5
            }

            else -> {
                if (vipState == 1) {
                    container.addView(itemVIP)
                    container.background = null
                    val animView = itemVIP.findViewById<LottieAnimationView>(R.id.lot_super)
                    animView?.let {
                        it.setImageAssetsFolder("user_super_lot/")
                        it.setAnimation("lot_user_super.json")
                        it.playAnimation()
                    }
                    lotSuper = animView
                    status = 0
                } else {
                    container.addView(itemCommon0)
                    container.background = null
                    itemCommon0.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.c_usr_ic_royal_vip_grey)
                    itemCommon0.findViewById<TextView>(R.id.tv_text).text = "超级星人"
                    status = 5
                }
            }
        }
    }

    private fun handleTopView() {
        // The callback runs later, so it checks that the activity is still alive before touching
        // views. It skips the whole scene when there is no image.
        MeSceneUtils.loadSuperMemberScene { scene ->
            if (MateActivityUtil.isActivityFinished(sceneContainer.context)) return@loadSuperMemberScene
            val showImage = scene.showImage
            if (showImage.isNullOrEmpty()) return@loadSuperMemberScene
            sceneContainer.addView(sceneBinding.root)
            // The click records a strategy-position event with empty strings for missing ids. It
            // navigates only when a jump URL is present.
            sceneContainer.singleClick(500L) {
                PlatformUBTRecorder.onExposureEvent(
                    "Reach_Strategy_Position_Click", mapOf(
                        "positionDetailCode" to (scene.positionDetailCode ?: ""),
                        "reach_strategy_id" to (scene.id?.toString() ?: "")
                    )
                )
                val jumpUrl = scene.jumpUrl
                if (!jumpUrl.isNullOrEmpty()) {
                    RingRouter.instance().build(jumpUrl)
                        .navigate()
                }
            }
            showSceneAnimation(showImage, scene)
        }
    }

    private fun hideSceneAnimation() {
        sceneContainer.isVisible = false
        // Restores the entry after the scene ends, whether by Lottie completion or the image
        // timer.
        container.animate().alpha(1f).setDuration(150L).start()
    }

    private fun showResourceAnimation(url: String, result: SceneResult) {
        // An entry at full opacity means the fade-out was undone, for example by update()
        // resetting alpha. In that case the scene is not shown.
        if (container.alpha == 1f) return
        sceneContainer.isVisible = true
        // The Lottie path is chosen when any biz param map has paramValue "1". Otherwise the URL
        // is shown as a static image.
        val animParam = result.bizObtainParams?.firstOrNull { bizObtainParams ->
            (bizObtainParams as HashMap<*, *>?)?.let { it["paramValue"] == "1" } ?: false
        }
        if (animParam != null) {
            sceneBinding.lotSuperScene.isVisible = true
            sceneBinding.ivSuperScene.isVisible = false
            // Cancelling and dropping old listeners stops an earlier end callback from firing
            // hideSceneAnimation a second time.
            sceneBinding.lotSuperScene.cancelAnimation()
            sceneBinding.lotSuperScene.removeAllAnimatorListeners()
            sceneBinding.lotSuperScene.setAnimationFromUrl(url)
            sceneBinding.lotSuperScene.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hideSceneAnimation()
                }
            })
            sceneBinding.lotSuperScene.playAnimation()
        } else {
            sceneBinding.lotSuperScene.isVisible = false
            sceneBinding.ivSuperScene.isVisible = true
            // 时长
            val time = result.playCount ?: 5
            imgRunnable?.let {
                sceneBinding.ivSuperScene.removeCallbacks(it)
            }
            sceneBinding.ivSuperScene.load(url)
            val postDelayed = Runnable {
                hideSceneAnimation()
            }
            sceneBinding.ivSuperScene.postDelayed(postDelayed, time * 1000L)
            imgRunnable = postDelayed
        }
    }

    private fun showSceneAnimation(url: String, result: SceneResult) {
        // container.animate() returns the same animator for every call on this view, so the
        // listener is cleared on end. Otherwise the fade-in in hideSceneAnimation would trigger
        // showResourceAnimation again.
        val animator = container.animate()
        animator.alpha(0f).setDuration(150L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator.setListener(null)
                showResourceAnimation(url, result)
            }
        }).start()
    }

    /**
     * 取消播放
     */
    fun cancelAnimation() {
        lotSuper?.cancelAnimation()
    }

    /**
     * hide
     */
    fun hide() {
        // Uses INVISIBLE rather than GONE, so the entry keeps its layout space while hidden.
        container.isInvisible = true
    }

    /**
     * 播放动画
     */
    fun playAnimation() {
        lotSuper?.playAnimation()
    }

    /**
     * show
     */
    fun show() {
        container.isVisible = true
    }

    /**
     * 更新
     */
    fun update() {
        val remainDay = DataCenter.remainDay
        val vipState = if (DataCenter.getVIP()) 1 else 0
        // When nothing has changed, only the exposure event is sent, reusing the status from the
        // last rebuild.
        if (lastRemainDay == remainDay && lastVipState == vipState) {
            RingAnalyticsV2.getInstance().onEvent(
                "exp", "HomePage_SuperMemberAccessPV",
                mapOf("status" to "${status}")
            );
            return
        }
        lastRemainDay = remainDay
        lastVipState = vipState
        // Clears both containers and resets visibility and alpha, so a rebuild starts from the
        // same state as init regardless of any scene still playing.
        container.removeAllViews()
        sceneContainer.removeAllViews()
        container.isVisible = true
        sceneContainer.isVisible = false
        container.alpha = 1f
        lotSuper = null
        handleBottomView(remainDay, vipState)
        handleTopView()
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "HomePage_SuperMemberAccessPV",
            mapOf("status" to "${status}")
        );
    }
}
