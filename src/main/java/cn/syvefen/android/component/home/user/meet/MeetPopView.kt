/*
 * Home-page meet pop-up view: it inflates its layout, loads fixed remote images and a Lottie
 * animation, and positions the arrow from the screen width. The host calls updatePop with a
 * MeetPopInfo, which stores the SceneResult, records an exposure event and switches between a
 * super-VIP image and an avatars-plus-text layout. Taps on the background or the close icon record
 * tracking events built from the stored SceneResult, then forward to onMeetPopListener.
 */
package cn.syvefen.android.component.home.user.meet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrViewMeetPopBinding
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.basic.utils.SPUtils

/**
 * 首页邂逅弹窗
 *
 * @param context 上下文
 */
class MeetPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Set by updatePop; until then, tracking events send empty strings for the position code and
     * strategy id.
     */
    internal var sceneResult: SceneResult? = null

    /**
     * Inflated with attachToRoot false and then added by hand, so the binding root is attached to
     * this FrameLayout during construction.
     */
    private val binding = CUsrViewMeetPopBinding.inflate(LayoutInflater.from(context), this, false).apply {
        addView(root)
    }

    /**
     * Lazy, so the highlighter is only built on the first non-super-VIP update; matched text gets
     * this color at font size 18.
     */
    private val highLightUtil: TextHighLightUtil by lazy {
        TextHighLightUtil().apply {
            setForegroundColor(Color.parseColor("#EFB63E"))
            setFontSize(18f)
        }
    }

    var onMeetPopListener: OnMeetPopListener? = null

    /**
     * In edit mode (layout preview), image loading, the night-mode preference read and click
     * handlers are all skipped.
     */
    init {
        if (!isInEditMode) {
            initView()
            initEvent()
        }
    }

    private fun initEvent() {
        binding.ivPopBg.singleClick(500L) {
            // 点击埋点
            val sceneCode = sceneResult?.positionDetailCode ?: ""
            val reachStrategyId = sceneResult?.id?.toString() ?: ""
            PlatformUBTRecorder.onExposureEvent(
                "Reach_Strategy_Position_Click",
                mapOf(
                    "positionDetailCode" to sceneCode,
                    "reach_strategy_id" to reachStrategyId
                )
            )
            // The listener is optional; with none set, the tap is only tracked.
            onMeetPopListener?.onPopClick()
        }
        binding.ivPopClose.singleClick(500L) {
            // 关闭点击埋点
            val sceneCode = sceneResult?.positionDetailCode ?: ""
            val reachStrategyId = sceneResult?.id?.toString() ?: ""
            PlatformUBTRecorder.onExposureEvent(
                "Reach_Guide_Close_click",
                mapOf(
                    "positionDetailCode" to sceneCode,
                    "reach_strategy_id" to reachStrategyId
                )
            )
            onMeetPopListener?.onCloseClick()
        }
    }

    private fun initView() {
        // 邂逅按钮引导文案下面指向View的箭头
        binding.ivPopArrow.load("https://img.example/app-source-prod/app-1/5/homepage_meet_banner_arrow2.png")
        // 邂逅按钮引导整体背景
        binding.ivPopBg.load("https://img.example/app-source-prod/app-1/5/homepage_meet_banner_bg1.png")
        binding.ivPopClose.load("https://img.example/app-source-prod/app-1/5/homepage_meet_banner_close_icon.png")
        binding.lotPopBtn.setAnimationFromUrl("https://img.example/app-source-prod/app-1/5/homepage_meet_banner_entry_lottie.zip")

        // 夜间模式透明度设置
        alpha = if (SPUtils.getBoolean(R.string.sp_night_mode)) 0.7f else 1f
        // Example: on a 1080px-wide screen where 1dp is 3px, the margin is (1080 - 102) / 6 - 21 =
        // 163 - 21 = 142px; integer division drops the remainder.
        val screenWidth = MateScreenUtil.getScreenWidth()
        val lp = binding.ivPopArrow.layoutParams as ViewGroup.MarginLayoutParams
        // 根据屏幕宽度计算箭头的右边距
        lp.marginEnd = (screenWidth - Dp2pxUtils.dip2px(34f)) / 6 - Dp2pxUtils.dip2px(7f)
        // Reassigning layoutParams is what makes the changed margin take effect.
        binding.ivPopArrow.layoutParams = lp
    }

    /**
     * 更新邂逅弹窗的内容
     *
     * @param popInfo 邂逅弹窗的内容
     */
    fun updatePop(popInfo: MeetPopInfo) {
        // Stored before tracking, so this exposure event and later click events use this pop's
        // scene data.
        this.sceneResult = popInfo.sceneResult
        val sceneCode = sceneResult?.positionDetailCode ?: ""
        val reachStrategyId = sceneResult?.id?.toString() ?: ""
        // An exposure event is recorded on every call, including repeated updates with the same
        // info.
        PlatformUBTRecorder.onExposureEvent(
            "Reach_Strategy_Position_Expose",
            mapOf(
                "positionDetailCode" to sceneCode,
                "reach_strategy_id" to reachStrategyId
            )
        )
        // In super-VIP mode, the avatar and text group is hidden and only the supplied image is
        // shown.
        binding.groupSuperVip.visibility = if (popInfo.superVip) View.GONE else View.VISIBLE
        if (popInfo.superVip) {
            binding.ivPopBg.load(popInfo.superImage)
        } else {
            // The default background is reloaded because an earlier super-VIP update may have
            // replaced it.
            binding.ivPopBg.load("https://img.example/app-source-prod/app-1/5/homepage_meet_banner_bg1.png")
            HeadHelper.setNewAvatar(binding.ivPopAvatar1, popInfo.userAvatar1)
            HeadHelper.setNewAvatar(binding.ivPopAvatar2, popInfo.userAvatar2)
            binding.ivPopAvatar1.setShowPendant(false)
            binding.ivPopAvatar2.setShowPendant(false)
            // The format string receives the prefix and the meet time, in that order.
            binding.tvPopContent.text =
                String.format(ResUtils.getString(R.string.c_usr_meet_pop_content), popInfo.popContentPrefix, popInfo.meetTime)
            // Targets are cleared first so they don't pile up across repeated updates.
            highLightUtil.resetTargets()
            highLightUtil.addTarget(binding.tvPopContent)
            // Highlights the meet-time value inside the formatted text; for example, a count of 12
            // highlights "12".
            highLightUtil.highlight(popInfo.meetTime.toString(), TextHighLightUtil.BASE_MATCHER)
        }
    }

    /**
     * Implemented by the host to react after each tracked tap.
     */
    interface OnMeetPopListener {
        /**
         * 弹窗点击回调
         */
        fun onPopClick()

        /**
         * 关闭按钮点击回调
         */
        fun onCloseClick()
    }
}
