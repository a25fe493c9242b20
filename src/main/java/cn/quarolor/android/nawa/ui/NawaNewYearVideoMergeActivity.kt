/*
 * Shows a progress screen while a view model merges a New Year avatar video, then sends the user
 * on when the merge succeeds, fails or is abandoned. initView binds the layout, creates the view
 * model from the launching intent and registers four LiveData observers. It then sizes the
 * background and snapshot views, requests a snapshot and starts the merge. Progress values drive
 * the bar, and reaching 100 opens the result page; a false loading status opens a retry dialog.
 * The back dialog and the retry dialog both call cancel on the view model with a code, and the
 * cancel observer picks the next screen and always finishes this one.
 */
package cn.quarolor.android.nawa.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.databinding.LCmNawaMergeVideoBinding
import cn.syvefen.lib.sensetime.event.NewYearVideoMergeFailedEvent
import cn.syvefen.lib.sensetime.p2v.NavaVirtualActivityPage
import cn.syvefen.lib.sensetime.ui.newyear.NewYearCameraScanActivity
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter

import com.quarolor.pta.entity.AvatarPTA

import project.android.fastimage.filter.ring.RingRenderFacade

@StatusBar(show = false)
class NawaNewYearVideoMergeActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Created in initView; the observers are registered on it and the dialog listeners call it, so
     * none of them may run before initView.
     */
    lateinit var viewModel: NawaNewYearViewModel

    /**
     * Shown while a cancel request is pending; the cancelLiveData observer dismisses it once the
     * view model answers.
     */
    lateinit var loadingDialog: RingLoadingDialog

    private lateinit var viewBinding: LCmNawaMergeVideoBinding

    /**
     * Asks the user to confirm leaving while generation runs. Confirming shows the loading dialog
     * and sends cancel code 1, which the cancel observer treats as a plain exit. Choosing to wait
     * closes the dialog and the merge keeps running.
     */
    private fun cancel() {
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P12
        config.title = "稍等一下"
        config.content = "视频正在火热生成中"
        config.confirmText = "退出"
        config.cancelText = "再等一下"
        config.cancelOnTouchOutside = true
        config.showCloseIcon = true
        config.confirmListener = {
            loadingDialog.show()
            viewModel.cancel(1)
        }
        RingDialog.build(config).showDialog(supportFragmentManager)
    }

    /**
     * Enables the render facade and sets the engine's base body path before mergeNewYearVideo is
     * called.
     */
    private fun doGenVideo() {
        RingRenderFacade.enabled = true
        EngineDataCenter.setRingBaseBodyPath(NawaResourceUtil.getAvatarBundleDir())
        val pta = AvatarPTA()
        pta.headFile =
            NawaResourceUtil.getAvatarGenHead() + "SLRE_Avatar_2_1_1646289231.bundle"
        pta.actionFile = NawaResourceUtil.getAvatarBundleDir() + "ani_maopao_xinnian02"
        pta.bsActionFile = NawaResourceUtil.getAvatarBundleDir() + "audio_4"
        val faceList = ArrayList<String>()
        for (i in 0 until 6) {
            faceList.add(CornerStone.getContext().filesDir.toString() + "/avatar_$i.png")
        }
        val actionList = ArrayList<String>()
        for (i in 0 until 6) {
            actionList.add(
                NawaResourceUtil.getAvatarActionDir() + "Avatar_meta_0" + (i + 1)
            )
        }
        viewModel.mergeNewYearVideo()
    }

    override fun getLayoutId(): Int = cn.syvefen.lib.sensetime.R.layout.l_cm_nawa_merge_video

    override fun initView() {
        // Binds to the container view that already exists once the layout from getLayoutId is set,
        // rather than inflating a new one.
        viewBinding = LCmNawaMergeVideoBinding.bind(findViewById(cn.syvefen.lib.sensetime.R.id.container))
        val titleParams = viewBinding.cnbTitle.layoutParams
        if (titleParams != null) {
            val marginParams =
                titleParams as ConstraintLayout.LayoutParams
            // Adds the status bar height as a top margin so the title sits below the status bar.
            marginParams.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = marginParams
        }
        val viewModelProvider = ViewModelProvider(this)
        viewModel = viewModelProvider.get(NawaNewYearViewModel::class.java)
        // Runs before the observers are registered and before the snapshot and merge are
        // requested.
        viewModel.initParam(intent)
        loadingDialog = RingLoadingDialog.Builder(this)
            .setCancelable(true)
            .setWithBg(false)
            .create()
        viewBinding.progressText.typeface =
            Typeface.createFromAsset(assets, "font/Helvetica-BoldOblique.ttf")
        viewModel.loadingLiveData.observe(this) {
            // Any progress value lower than the bar's current one is ignored, so the bar never
            // moves backwards; an equal value is still applied.
            if (viewBinding.pbPercent.progress <= it) {
                viewBinding.progressText.text = "$it%"
                viewBinding.pbPercent.progress = it
                if (it >= 100) {
                    // At 100 percent it waits one second before leaving; the guard skips the
                    // launch and finish if the screen closed during that delay.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isFinishing || isDestroyed) return@postDelayed
                        RingAnalyticsV2.getInstance()
                            .onEvent("exp", "video_success", LinkedHashMap<String, Any>())
                        MateToast.showToast("加载完成")
                        NavaVirtualActivityPage.launch(
                            this,
                            viewModel.resultVideoPath,
                            ""
                        )
                        finish()
                    }, 1000)

                }
            }
        }
        viewModel.snapshotLiveData.observe(this) {
            viewBinding.renderSnapshot.setImageBitmap(BitmapFactory.decodeFile(it))
        }
        viewModel.loadingStatusLiveData.observe(this) {
            // Only a false status is handled here; success is driven by the progress observer.
            if (!it) {
                viewBinding.progressText.text = "视频合成失败"
                viewBinding.pbPercent.visibility = View.GONE
                val config = RingDialog.AttributeConfig()
                config.dialogType = RingDialogType.P1
                config.title = "视频生成失败"
                config.confirmText = "再来一次"
                config.cancelOnTouchOutside = false
                config.confirmListener = {
                    loadingDialog.show()
                    viewModel.cancel(2)
                }
                RingDialog.build(config).showDialog(supportFragmentManager)
            }
        }
        viewModel.cancelLiveData.observe(this) {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            // Code 1 comes from the back dialog and only closes the screen; code 2 comes from the
            // failure dialog and leads back to scanning.
            if (it == 2) {
                // 返回新年页面
                MartianEvent.post(NewYearVideoMergeFailedEvent())
                startActivity(Intent(this, NewYearCameraScanActivity::class.java))
            }
            finish()
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            // Goes through the overridden onBackPressed, so the title back button also shows the
            // confirm dialog instead of closing at once.
            onBackPressed()
        }
        val newParams = viewBinding.mivBg.layoutParams
        if (newParams != null) {
            val marginParams = newParams as ConstraintLayout.LayoutParams
            marginParams.width = MateScreenUtil.getScreenRealWidth()
            // Height follows width by a fixed factor and is truncated: a 1080 px wide screen gives
            // 1753.92, stored as 1753.
            marginParams.height = (marginParams.width * 1.624).toInt()
            viewBinding.mivBg.layoutParams = marginParams
        }
        val newParamsSnapshot = viewBinding.renderSnapshot.layoutParams
        if (newParamsSnapshot != null) {
            val marginParams = newParamsSnapshot as ConstraintLayout.LayoutParams
            marginParams.width = (MateScreenUtil.getScreenRealWidth() -
                    MateScreenUtil.dp2px(130F))
            // The integer division happens first, so the ratio is approximate: a width of 730
            // gives 730 / 3 = 243, then 972 rather than 973.
            marginParams.height = marginParams.width / 3 * 4
            viewBinding.renderSnapshot.layoutParams = marginParams
        }
        viewBinding.mivBg.load("https://img.cdn.example/app-source-prod/app-1/19/img_nawa_newyear_bg.webp")
        // The snapshot is requested before the merge starts, so the preview can appear while
        // progress comes in.
        viewModel.getSnapshot()
        doGenVideo()
    }

    override fun onBackPressed() {
        // Back never closes the screen directly; leaving happens through the confirm dialog and
        // the cancel observer.
        cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With swipe back disabled, the only ways out are the back dialog, the failure dialog and
        // a finished merge.
        setSwipeBackEnable(false)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any> = mutableMapOf()

    override fun id(): String = ""
}
