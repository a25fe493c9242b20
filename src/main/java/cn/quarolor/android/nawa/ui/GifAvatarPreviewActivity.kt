/*
 * Shows a full-screen preview of a remote background image and an animated sample avatar, and
 * sends the user onward from it. initView binds the views under R.id.content, loads both images,
 * stretches them to the real screen size, wires the listeners and logs a page-view event. onResume
 * then reports the page start to analytics. All four merge buttons open GifAvatarMergeActivity and
 * the back button finishes the activity. The share button opens GifAvatarShareDialog after a
 * fast-click check and a click event.
 */
package cn.quarolor.android.nawa.ui

import androidx.constraintlayout.widget.ConstraintLayout
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActGifAvatarPreviewBinding

@StatusBar(show = false)
class GifAvatarPreviewActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Assigned only in initView, so any listener or layout access before initView runs would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActGifAvatarPreviewBinding

    private fun initListener() {
        viewBinding.ivToMerge.setOnClickListener { jumpToMergePage() }
        viewBinding.ivToMerge1.setOnClickListener {
            jumpToMergePage()
        }
        viewBinding.ivToMerge2.setOnClickListener {
            jumpToMergePage()
        }
        viewBinding.ivToMerge3.setOnClickListener {
            jumpToMergePage()
        }
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.ivShare.setOnClickListener {
            // When FastClickUtil rejects a tap as too quick, the click is dropped before the share
            // event is logged or a dialog is created, so a double tap cannot stack two dialogs.
            if (!FastClickUtil.canClick()) {
                return@setOnClickListener
            }
            RingAnalyticsV2.getInstance().onEvent("clk", "dazzle_share_click", LinkedHashMap())
            GifAvatarShareDialog().show(supportFragmentManager,"")
        }
    }

    private fun jumpToMergePage() {
        ActivityUtils.jump(GifAvatarMergeActivity::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_gif_avatar_preview
    }

    override fun initView() {
        // bind wraps views that already exist under R.id.content rather than inflating new ones,
        // so this relies on the layout from getLayoutId being set before initView is called.
        viewBinding = ActGifAvatarPreviewBinding.bind(findViewById(R.id.content))

        viewBinding.ivBG.load("https://img.example/app-source-prod/app-1/19/xuanying_sample_bg.webp")
        viewBinding.ivAvatarSample.load("https://img.example/app-source-prod/app-1/19/xuanying_sample_top_animation_2.webp")

        // The cast requires both images to be direct children of a ConstraintLayout. Reassigning
        // layoutParams is what requests a new layout, because changing width and height on the
        // object alone does not.
        viewBinding.ivBG.layoutParams?.let {
            var params = it as ConstraintLayout.LayoutParams
            params.width = MateScreenUtil.getScreenRealWidth()
            params.height = MateScreenUtil.getScreenRealHeight()
            viewBinding.ivBG.layoutParams = params
        }
        viewBinding.ivAvatarSample.layoutParams?.let {
            var params = it as ConstraintLayout.LayoutParams
            params.width = MateScreenUtil.getScreenRealWidth()
            params.height = MateScreenUtil.getScreenRealHeight()
            viewBinding.ivAvatarSample.layoutParams = params
        }
        initListener()
        RingAnalyticsV2.getInstance().onEvent("pv", "dazzle_preview_show", LinkedHashMap())
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * An empty id and an empty map mean the page is reported to analytics with no identifier and
     * no extra parameters.
     */
    override fun id(): String {
        return ""
    }

    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }


}
