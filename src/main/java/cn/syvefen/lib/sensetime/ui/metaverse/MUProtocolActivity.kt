/*
 * Shows an avatar consent screen. It has an agreement toggle, a collapsible description with a
 * privacy link and bold phrases, and two buttons that route to the scan or select screens with the
 * incoming scene extra. initView builds every view once the layout is bound. The description opens
 * on the first visit and stays collapsed afterwards, because starting the camera writes false
 * under KEY_FIRST_PROTOCOL. onCreate and onDestroy adjust a count kept in MuCameraTool and hide or
 * restore the music service around it. A DoAvatarFinish event delivered through EventBus closes
 * the screen.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.compoentservice.OriMusicService
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseProtocolActivityBinding
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool
import cn.syvefen.lib.sensetime.ui.metaverse.tool.ProtocolClickSpan
import cn.syvefen.lib.widget.toast.MateToast
import org.greenrobot.eventbus.Subscribe

/**
 * 协议页面
 */
@Router(path = "/avatar/protocol")
@StatusBar(show = false)
@RegisterEventBus
class MUProtocolActivity : BaseKotlinActivity(), IPageParams {


    /**
     * Assigned in initView; any access before that throws because the property is lateinit.
     */
    private lateinit var viewBinding: LCmMetaUniverseProtocolActivityBinding

    /**
     * Read from the "scene" intent extra and may be null. It is forwarded to both next routes, and
     * the value "3" changes back navigation.
     */
    private var scene: String? = null

    override fun getLayoutId(): Int = R.layout.l_cm_meta_universe_protocol_activity

    /**
     * Finishes this screen whenever a DoAvatarFinish is posted, so it closes once the avatar flow
     * completes elsewhere.
     */
    @Subscribe
    fun handleEvent(event: DoAvatarFinish?) {
        //关闭协议页
        finish()
    }

    override fun initView() {
        // Binds to the flContentView container already present in the layout instead of inflating
        // a new view tree.
        viewBinding = LCmMetaUniverseProtocolActivityBinding.bind(findViewById(R.id.flContentView))
        scene = intent.getStringExtra("scene")
        // 重置布局
        val layoutParams =
            viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?
        if (layoutParams != null) {
            // Pushes the title bar down by the status bar height; a null layoutParams skips the
            // adjustment.
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = layoutParams
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBinding.mivBg.load("https://cdn.example/app-source-prod/app-1/19/img_nawa_aihome_bg%403x.png")
        // The agreement starts checked, and each tap flips isSelected. The camera button reads
        // this flag before doing anything.
        viewBinding.ivAgreement.isSelected = true
        viewBinding.ivAgreement.setOnClickListener {
            viewBinding.ivAgreement.isSelected = !viewBinding.ivAgreement.isSelected
        }
        val agreementStr = getString(R.string.l_cm_mu_protocol_agreement)
        val agreementLinkStr = getString(R.string.l_cm_mu_protocol_agreement_link)
        // The link text must occur inside the agreement text, or index is -1 and setSpan gets an
        // invalid range. For example, if it starts at 10 and is 6 chars long, the span covers 10
        // to 16 with the end excluded.
        val index = agreementStr.indexOf(agreementLinkStr)
        val endIndex = index + agreementLinkStr.length
        val agreementSpanStr = SpannableStringBuilder(agreementStr)
        agreementSpanStr.setSpan(
            ForegroundColorSpan(0xFF25d4d0.toInt()),
            index,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // tvAgreement never gets a LinkMovementMethod, so this span only affects appearance. Taps
        // reach the view's click listener below instead.
        agreementSpanStr.setSpan(object : ProtocolClickSpan() {
            override fun onClick(widget: View) {
                // 无跳转
            }
        }, index, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        viewBinding.tvAgreement.text = agreementSpanStr
        viewBinding.tvAgreement.setOnClickListener {
            // Toggles the description: it is shown if currently not visible, otherwise hidden.
            showProtocol(viewBinding.tvProtocolDesc.visibility != View.VISIBLE)
        }

        //开始拍照
        viewBinding.llAiCamera.setOnClickListener {
            val attr = mutableMapOf<String, Any>()
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "Avatar_Ai_click",
                attr
            )
            // The click is logged first. With the agreement unchecked, a toast appears and the
            // flag is neither cleared nor is navigation performed.
            if (!viewBinding.ivAgreement.isSelected) {
                MateToast.showToast(R.string.l_cm_mu_protocol_toast)
                return@setOnClickListener
            }
            // Clearing the flag makes later visits open with the description collapsed (see the
            // call at the end of initView).
            SKV.single().putBoolean(KEY_FIRST_PROTOCOL, false)

            RingRouter.instance().build("/avatar/scan")
                .withString("scene", scene)
                .navigate()
        }
        viewBinding.tvSelect.setOnClickListener {
            val attr = mutableMapOf<String, Any>()
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "Avatar_select_click",
                attr
            )
            // The select route skips the agreement check and leaves the first-visit flag
            // untouched.
            RingRouter.instance().build("/avatar/select")
                .withString("scene", scene)
                .withString("from", "Ai")
                .navigate()
        }
        // The default true means a fresh install sees the description expanded.
        showProtocol(SKV.single().getBoolean(KEY_FIRST_PROTOCOL, true))
    }

    override fun onBackPressed() {
        // For scene "3", back opens the Flutter home page and then finishes via LightExecutor.ui
        // with 200 rather than immediately. Other scenes use normal back handling.
        if ("3" == scene) {
            SAFlutterKit.openFlutterPage("page_ring_meta_home_page", null)
            LightExecutor.ui(200) {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each instance adds one to the shared count and hides the music service if it is showing.
        MuCameraTool.setFloatCount(MuCameraTool.getFloatCount() + 1)
        val oriMusicService =
            RingRouter.instance().service(OriMusicService::class.java)
        if (oriMusicService != null && oriMusicService.isShow()) {
            oriMusicService.pause()
            oriMusicService.hideWithStatus()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The decrement pairs with the increment in onCreate.
        MuCameraTool.setFloatCount(MuCameraTool.getFloatCount() - 1)
        // The music service is restored only when the count returns to zero, so nested instances
        // keep it hidden.
        if (MuCameraTool.getFloatCount() == 0) {
            val oriMusicService =
                RingRouter.instance().service(OriMusicService::class.java)
            if (oriMusicService != null && !oriMusicService.isShow()) {
                oriMusicService.showWithStatus()
            }
        }
    }

    /**
     * Page id that this IPageParams implementation supplies, with empty params.
     */
    override fun id(): String {
        return "Avatar_Ai_show"
    }

    override fun params(): Map<String, Any> {
        return mutableMapOf()
    }

    /**
     * Rebuilds the spanned description every time it is shown; hiding just sets GONE.
     */
    private fun showProtocol(isShow: Boolean) {
        if (isShow) {
            val protocolDescStr = getString(R.string.l_cm_mu_protocol_desc)
            val protocolDescLinkStr = getString(R.string.l_cm_mu_protocol_desc_link)
            val index = protocolDescStr.indexOf(protocolDescLinkStr)
            val endIndex = index + protocolDescLinkStr.length
            val spanStr = SpannableStringBuilder(protocolDescStr)
            spanStr.setSpan(
                ForegroundColorSpan(0xFF25d4d0.toInt()),
                index,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanStr.setSpan(object : ProtocolClickSpan() {
                override fun onClick(widget: View) {
                    RingRouter.instance().build("https://h5.example/webview/#/privacy")
                        .navigate()
                }
            }, index, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            var boldContent = getString(R.string.l_cm_mu_protocol_image_bold)
            // The same phrase is searched with indexOf here and lastIndexOf below. If it appears
            // twice, both copies get bold; if once, the same range gets two bold spans.
            var boldIndex = protocolDescStr.indexOf(boldContent)
            var boldEndIndex = boldIndex + boldContent.length
            spanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                boldIndex,
                boldEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            boldContent = getString(R.string.l_cm_mu_protocol_image_bold)
            boldIndex = protocolDescStr.lastIndexOf(boldContent)
            boldEndIndex = boldIndex + boldContent.length
            spanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                boldIndex,
                boldEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            boldContent = getString(R.string.l_cm_mu_protocol_info_bold)
            // lastIndexOf bolds only the final occurrence of this phrase. It must be present, or
            // the range starts at -1.
            boldIndex = protocolDescStr.lastIndexOf(boldContent)
            boldEndIndex = boldIndex + boldContent.length
            spanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                boldIndex,
                boldEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            boldContent = getString(R.string.l_cm_mu_protocol_camera_bold)
            boldIndex = protocolDescStr.lastIndexOf(boldContent)
            boldEndIndex = boldIndex + boldContent.length
            spanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                boldIndex,
                boldEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            boldContent = getString(R.string.l_cm_mu_protocol_4th_bold)
            boldIndex = protocolDescStr.lastIndexOf(boldContent)
            boldEndIndex = boldIndex + boldContent.length
            spanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                boldIndex,
                boldEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // LinkMovementMethod is what makes the privacy span clickable. The transparent
            // highlight keeps the tap from tinting the text.
            viewBinding.tvProtocolDesc.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.tvProtocolDesc.highlightColor =
                ContextCompat.getColor(this, android.R.color.transparent)
            viewBinding.tvProtocolDesc.text = spanStr
            viewBinding.tvProtocolDesc.visibility = View.VISIBLE
        } else {
            viewBinding.tvProtocolDesc.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Name of the persisted first-visit flag: true by default, false after the camera button
         * passes the agreement check.
         */
        const val KEY_FIRST_PROTOCOL = "key_first_protocol"
    }
}
