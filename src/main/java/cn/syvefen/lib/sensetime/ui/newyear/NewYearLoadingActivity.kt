/*
 * Runs the route's loading screen. It closes at once if a video party is active; otherwise it
 * starts resource loading in NewYearLoadingViewModel and mirrors its progress and outcome. Success
 * opens NewYearCameraScanActivity, marks the user as not new and closes this screen. Failure swaps
 * the progress views for a download button that calls loadRes again. Pause, resume and destroy are
 * forwarded to tvPlayer, and id names the page for analytics.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActNewYearLoadingBinding
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool

@Router(path = "/nawa/newYear", interceptors = [NewYearBlockInterceptor::class])
@StatusBar(show = false)
class NewYearLoadingActivity : BaseKotlinActivity(), IPageParams {

    private lateinit var viewBinding: ActNewYearLoadingBinding
    var loadingViewModel: NewYearLoadingViewModel? = null
    /**
     * This is the highest percentage shown so far. The progress observer only accepts values above
     * it, so the bar never moves backwards.
     */
    private var lastPercent = 0

    override fun getLayoutId(): Int {
        return R.layout.act_new_year_loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MuCameraTool.getNewUserStatus()
    }

    override fun initView() {
        viewBinding = ActNewYearLoadingBinding.bind(findViewById(R.id.flContentView))
        // The binding is created before this check, so onDestroy, which reads viewBinding, still
        // finds it set when the screen closes here.
        if (VoiceRtcEngine.getInstance().checkInVideoParty()) {
            finish()
            return
        }


        (viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?)?.apply {
            // The title bar is offset by the status bar height so it sits below the status bar.
            topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = this
        }

        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBinding.tvPercent.typeface =
            Typeface.createFromAsset(assets, "font/Helvetica-BoldOblique.ttf")
        loadingViewModel = ViewModelProvider(this).get(NewYearLoadingViewModel::class.java)
        loadingViewModel?.loadingLiveData?.observe(this, Observer {
            // Repeats, drops and anything over 100 are ignored. For example, after 40 an emission
            // of 35 or 40 is skipped, while 41 updates the bar and the text.
            if (lastPercent >= it || it > 100) return@Observer
            viewBinding.pbPercent.progress = it
            viewBinding.tvPercent.text = "$it%"
            lastPercent = it
        })
        // This button is shown only after a failure. It restores the progress views and starts the
        // whole load again.
        viewBinding.tvDownload.setOnClickListener {
            viewBinding.tvDownload.visibility = View.GONE
            viewBinding.pbPercent.visibility = View.VISIBLE
            viewBinding.tvPercent.visibility = View.VISIBLE
            viewBinding.tvLoadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
            loadingViewModel?.loadRes()
        }

        // 观察加载结果，成功则跳转，失败则显示重新下载按钮
        loadingViewModel?.loadStatusLiveData?.observe(this, Observer {
            // A null status is skipped. True means every stage finished; false means the so
            // download or the model or prop load failed.
            it ?: return@Observer
            if (it) {
                viewBinding.pbPercent.visibility = View.VISIBLE
                viewBinding.tvPercent.visibility = View.VISIBLE
                viewBinding.tvDownload.visibility = View.GONE
                viewBinding.tvLoadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
                SKV.single().decodeLong("keyLastSelectId")

                ActivityUtils.jump(NewYearCameraScanActivity::class.java)
                MuCameraTool.setNewUser(false)
                finish()
                return@Observer
            }

            viewBinding.pbPercent.visibility = View.GONE
            viewBinding.tvPercent.visibility = View.GONE
            viewBinding.tvDownload.visibility = View.VISIBLE
            viewBinding.tvLoadingDesc.text = getString(R.string.l_cm_mate_loading_error)
        })

        // The first load starts only after both observers are attached.
        loadingViewModel?.loadRes()
    }

    override fun onDestroy() {
        super.onDestroy()
        // reset removes the view model's download and load listeners, so their callbacks no longer
        // drive this screen.
        viewBinding.tvPlayer.stop()
        loadingViewModel?.reset()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.tvPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        viewBinding.tvPlayer.resume()
    }

    override fun id(): String {
        return "pta_loading"
    }

    override fun params(): MutableMap<String, Any?> {
        return mutableMapOf()
    }
}
