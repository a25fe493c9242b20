/*
 * Shows the avatar built from a capture over a background image, playing a randomly chosen bs
 * animation, and lets the user apply it or reshoot. initView hands the intent to
 * MUCameraResultViewModel, observes its avatarPtaLiveData and only then calls loadAvatar, so the
 * result is delivered to a live observer. Confirm passes the avatar data to one of two bundle view
 * models chosen by the "scene" extra. A DoAvatarFinish event then either just closes the page or
 * opens MUPreviewActivity. onCreate and onDestroy move a shared count in MuCameraTool: the music
 * float is hidden on open and shown again only when that count returns to zero.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.compoentservice.OriMusicService
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseCameraResultActivityBinding
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool
import cn.syvefen.lib.sensetime.ui.view.MUAvatarBsRenderer
import org.greenrobot.eventbus.Subscribe

@Router(path = "/avatar/result")
@RegisterEventBus
@StatusBar(show = false)
class MUCameraResultActivity : BaseKotlinActivity(), IPageParams {
    companion object {
        const val BG =
            "https://cdn.example/app-source-prod/app-1/19/img_nawa_aihome_bg%403x.png"
        /**
         * Intent keys read by MUCameraResultViewModel.initParams; their values must be an
         * AvatarPTA and a RingCustomAvatarData, or the casts there throw.
         */
        const val KEY_AVATAR_DATA = "key_avatar_data"
        const val KEY_AVATAR_PTA = "key_avatar_pta"
    }

    /**
     * Created in initView and bound to glvAvatar; onPause and onResume are passed on to it.
     */
    private var bsRenderer: MUAvatarBsRenderer? = null
    /**
     * Values "1", "2" and "3" select the metaHuman path and close-on-finish; any other value, null
     * included, selects the nawa path and the preview page.
     */
    private var scene: String? = null
    private lateinit var viewBinding: LCmMetaUniverseCameraResultActivityBinding
    var muCameraResultViewModel: MUCameraResultViewModel? = null
    var nawaAvatarBundleViewModel: NawaAvatarBundleViewModel? = null
    var metaHumanBundleViewModel: MetaHumanBundleViewModel? = null

    override fun getLayoutId() = R.layout.l_cm_meta_universe_camera_result_activity

    /**
     * For scenes "1" to "3" the page closes even when the event is null; for any other scene a
     * null event is ignored and the page stays open.
     */
    @Subscribe
    fun handleEvent(event: DoAvatarFinish?) {
        if (scene == "1" || scene == "2" || scene == "3") {
            finish()
        } else {
            if (event == null) return
            val avatarId = event.avatarId
            val intent = Intent(this, MUPreviewActivity::class.java)
            // Stored as a Long, so MUPreviewActivity has to read "avatarId" as a long extra.
            intent.putExtra("avatarId", avatarId.toLong())
            // With CLEAR_TOP, an MUPreviewActivity already in the task is reused and the
            // activities above it are closed, rather than a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    override fun initView() {
        viewBinding = LCmMetaUniverseCameraResultActivityBinding.bind(findViewById(R.id.flContentView))
        scene = intent.getStringExtra("scene")
        muCameraResultViewModel = ViewModelProvider(this).get(MUCameraResultViewModel::class.java)
        // This must run before loadAvatar, which emits the avatarPTA read here.
        muCameraResultViewModel?.initParams(intent)
        viewBinding.cnbTitle.layoutParams?.let {
            // The cast assumes the title bar sits in a FrameLayout; any other parent makes it
            // throw ClassCastException.
            val layoutParams = it as FrameLayout.LayoutParams
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = layoutParams
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBinding.mivBg.load(BG)

        metaHumanBundleViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        metaHumanBundleViewModel?.source = 2
        nawaAvatarBundleViewModel =
            ViewModelProvider(this).get(NawaAvatarBundleViewModel::class.java)

        viewBinding.tvConfirm.setOnClickListener {
            if (scene == "1" || scene == "2" || scene == "3") {
                // avatarData is null when the intent lacked KEY_AVATAR_DATA and is passed on as it
                // is.
                metaHumanBundleViewModel?.editAvatar(this, muCameraResultViewModel?.avatarData)
            } else {
                nawaAvatarBundleViewModel?.editAvatar(this, muCameraResultViewModel?.avatarData)
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "Avatar_Ai_face_success_click_use", LinkedHashMap<String, Any>())
        }
        viewBinding.tvRetry.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk",
                "Avatar_Ai_face_success_click_reshoot", LinkedHashMap<String, Any>())
            finish()
        }

        // A non-opaque surface lets the background image behind the avatar view show through.
        viewBinding.glvAvatar.isOpaque = false
        bsRenderer = MUAvatarBsRenderer(viewBinding.glvAvatar)
        muCameraResultViewModel?.avatarPtaLiveData?.observe(this) { pair ->
            if (pair?.first == null || pair.second == null) {
                finish()
            } else {
                bsRenderer?.setAvatarAndBs(pair.first!!, pair.second!!)
            }
        }
        muCameraResultViewModel?.loadAvatar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Incremented here and decremented in onDestroy, so stacked camera pages share one count.
        MuCameraTool.setFloatCount(MuCameraTool.getFloatCount() + 1)
        val musicService =
            RingRouter.instance().service(OriMusicService::class.java)
        // Comparing with true treats a missing service as not shown.
        if (musicService?.isShow == true) {
            musicService.pause()
            musicService.hideWithStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MuCameraTool.setFloatCount(MuCameraTool.getFloatCount() - 1)
        // Bring the music float back once the last camera page is closed
        if (MuCameraTool.getFloatCount() == 0) {
            val musicService =
                RingRouter.instance().service(OriMusicService::class.java)
            // The float is shown again only if it is currently hidden; a missing service is
            // skipped.
            if (musicService?.isShow == false) {
                musicService.showWithStatus()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        bsRenderer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        bsRenderer?.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * Page id and empty params reported through onPageStart in onResume.
     */
    override fun id() = "Avatar_Ai_face_success_show"

    override fun params(): Map<String, Any> {
        return LinkedHashMap()
    }
}
