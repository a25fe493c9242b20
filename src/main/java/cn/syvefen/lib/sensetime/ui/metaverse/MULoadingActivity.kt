/*
 * Shows a resource-loading screen: it asks MULoadingResViewModel to load, draws its percentage on
 * a progress bar, and on success routes to a protocol, preview or select page and then closes
 * itself. initView binds the views and leaves at once during a video party. Otherwise it registers
 * two LiveData observers, one for the percentage and one for the success flag, before starting the
 * first load. A failure swaps the progress views for a download button that calls loadRes again.
 * The lifecycle callbacks pause, resume and stop tvPlayer, and params() supplies sex and new-user
 * type to analytics.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseLoadingActivityBinding
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool
import com.quarolor.component.componentlib.service.user.cons.Gender

/**
 * 加载界面
 */
@StatusBar(show = false)
@Router(path = "/avatar/loading")
class MULoadingActivity : BaseKotlinActivity(), IPageParams {
    private lateinit var viewBinding: LCmMetaUniverseLoadingActivityBinding
    /**
     * The highest percentage shown so far, which keeps the bar from moving backwards: after 40, a
     * later 30 is ignored, and a value above 100 such as 120 is never drawn.
     */
    private var lastPercent = 0
    /**
     * Read from the intent's "scene" extra. The value "3" always leads to the protocol page; any
     * other value, null included, is passed on unchanged.
     */
    private var scene: String? = null
    var muLoadingViewModel: MULoadingResViewModel? = null
    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_universe_loading_activity
    }

    override fun id(): String {
        // Analytics page id, chosen by whether the AI camera mode is set.
        return if (MuCameraTool.isAICamera) "Avatar_Ai_loading" else "3Davatar_loading";
    }

    override fun initView() {
        // Binds to the flContentView subtree of the layout returned by getLayoutId.
        viewBinding = LCmMetaUniverseLoadingActivityBinding.bind(findViewById(R.id.flContentView))
        // 视频派对中不能使用，直接退出
        if (VoiceRtcEngine.getInstance().checkInVideoParty()) {
            finish()
            // Returning here skips every observer and loadRes, so nothing is loaded.
            return
        }
        scene = intent.getStringExtra("scene")
        val rlParam = viewBinding.cnbTitle.layoutParams
        if (rlParam != null) {
            // The cast assumes the title bar's parent is a FrameLayout; its top margin is set to
            // the status bar height.
            val flParam = rlParam as FrameLayout.LayoutParams
            flParam.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = flParam
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener { v: View? -> onBackPressed() }
        viewBinding.tvPercent.typeface = Typeface.createFromAsset(assets, "font/Helvetica-BoldOblique.ttf")
        muLoadingViewModel = ViewModelProvider(this).get(
            MULoadingResViewModel::class.java
        )
        muLoadingViewModel?.loadingLiveData?.observe(
            this
        ) { loadingPercent: Int ->
            if (lastPercent < loadingPercent) {
                if (loadingPercent <= 100) {
                    viewBinding.pbPercent.progress = loadingPercent
                    viewBinding.tvPercent.text = "$loadingPercent%"
                    lastPercent = loadingPercent
                }
            }
        }
        // The download button is visible only after a failure. It restores the progress views and
        // the loading text, then retries the load.
        viewBinding.tvDownload.setOnClickListener { _: View? ->
            viewBinding.tvDownload.visibility = View.GONE
            viewBinding.pbPercent.visibility = View.VISIBLE
            viewBinding.tvPercent.visibility = View.VISIBLE
            viewBinding.tvLoadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
            muLoadingViewModel?.loadRes()
        }
        muLoadingViewModel?.loadStatusLiveData?.observe(this) { isSuccess: Boolean? ->
            if (isSuccess != null) {
                if (isSuccess) {
                    viewBinding.pbPercent.visibility = View.VISIBLE
                    viewBinding.tvPercent.visibility = View.VISIBLE
                    viewBinding.tvDownload.visibility = View.GONE
                    viewBinding.tvLoadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
                    SKV.single().decodeLong("keyLastSelectId")
                    // Routing order: scene "3" goes to the protocol page. Otherwise a saved avatar
                    // id of 0 or more opens the preview with that id. Without one, the default is
                    // -1, and the user goes to the protocol page in AI camera mode or to select
                    // with from=new.
                    if (scene == "3") {
                        RingRouter.instance().build("/avatar/protocol")
                                .withString("scene", scene)
                            .navigate()
                    } else {
                        val avatarId = SKV.single().getLong("keyLastSelectAvatarId", -1L)
                        if (avatarId >= 0) {
                            RingRouter.instance().build("/avatar/preview")
                                .withLong("avatarId", avatarId)
                                .navigate()
                        } else {
                            if (MuCameraTool.isAICamera) {
                                RingRouter.instance().build("/avatar/protocol")
                                        .withString("scene", scene)
                                    .navigate()
                            } else {
                                RingRouter.instance().build("/avatar/select")
                                        .withString("scene", scene)
                                        .withString("from", "new")
                                    .navigate()
                            }
                            // The new-user flag is cleared only when no saved avatar id exists.
                            MuCameraTool.setNewUser(false)
                        }
                    }
                    // Every success branch ends here, so going back from the next page does not
                    // return to this screen.
                    finish()
                } else {
                    // On failure the progress views are hidden and the retry button is shown with
                    // the error text.
                    viewBinding.pbPercent.visibility = View.GONE
                    viewBinding.tvPercent.visibility = View.GONE
                    viewBinding.tvDownload.visibility = View.VISIBLE
                    viewBinding.tvLoadingDesc.text = getString(R.string.l_cm_mate_loading_error)
                }
            }
        }
        // The first load starts only after both observers are registered.
        muLoadingViewModel?.loadRes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MuCameraTool.getNewUserStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.tvPlayer.stop()
        // Resets the view model once this screen is destroyed.
        muLoadingViewModel?.reset()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.tvPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.tvPlayer.resume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // Any gender other than MALE is reported as "girl". The type is 1 for a new user and 2
        // otherwise.
        map["sex"] = if (DataCenter.getUser().gender == Gender.MALE) "boy" else "girl"
        map["type"] = if (MuCameraTool.isNewUser()) 1 else 2
        return map
    }
}
