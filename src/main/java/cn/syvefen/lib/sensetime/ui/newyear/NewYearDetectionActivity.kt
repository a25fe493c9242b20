/*
 * Runs a photo check followed by avatar generation for a captured picture, and shows loading,
 * failure or success states while it waits. initView shows the captured bitmap and starts the
 * chain. The photo audit, when it passes, requests new-year data with argument 1. The returned
 * human data is handed to the bundle view model to switch the avatar, and the rendered avatar
 * either triggers success or a resource failure. On success the avatar is stored on the detection
 * view model's video resource and, after one second, the result screen opens and this screen
 * closes.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActNewYearDetectionBinding
import cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionViewModel
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool

import com.quarolor.pta.entity.AvatarPTA

@StatusBar(show = false)
class NewYearDetectionActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Assigned in initView; every show method reads it, so none of them may run before initView.
     */
    private lateinit var viewBinding: ActNewYearDetectionBinding

    /**
     * Carries only the delayed jump from showSuccess, and is emptied in onDestroy.
     */
    private val handler = Handler()

    var muDetectionViewModel: MUDetectionViewModel? = null
    var humanBundleViewModel: MetaHumanBundleViewModel? = null

    companion object {

        const val BG = "https://img.syvefen.cn/app-source-prod/app-1/19/img_nawa_distinguish_bg_middle.png"
    }

    override fun getLayoutId(): Int {
        return R.layout.act_new_year_detection
    }

    override fun initView() {
        // Binds to an existing view rather than inflating, so the layout from getLayoutId must
        // already contain flContentView when initView runs.
        viewBinding = ActNewYearDetectionBinding.bind(findViewById(R.id.flContentView))
        (viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?)?.let {
            // The status bar is hidden by the annotation, so the title is pushed down by the
            // status bar height to keep it clear of that area.
            it.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = it
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        muDetectionViewModel = ViewModelProvider(this)[MUDetectionViewModel::class.java]
        // Sets up videoResource before any observer runs, because showSuccess later writes the
        // avatar into it.
        muDetectionViewModel?.initVideoResource()
        viewBinding.ivCameraImage.setImageBitmap(MuCameraTool.getTakeBitmap())
        // Starts in the loading state: the success animation and retry are hidden and the loading
        // text is shown until an observer switches the state.
        viewBinding.lavDetectionSuccess.visibility = View.GONE
        viewBinding.tvRetry.visibility = View.GONE
        viewBinding.tvDetectionDesc.setText(R.string.l_cm_mu_detection_start)
        viewBinding.tvLoadingDesc.visibility = View.VISIBLE
        viewBinding.tvLoadingDesc.setText(R.string.l_cm_mu_detection_loading_desc)
        viewBinding.tvRetry.setOnClickListener {
            // Clears the shared captured bitmap before finishing, so the previous photo is not
            // reused when the user returns to retry.
            MuCameraTool.setTakeBitmap(null)
            finish()
        }
        viewBinding.ivMiddle.load(BG)

        humanBundleViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        // A null avatar means the render step failed and gives the resource-failure state; any
        // non-null avatar gives success.
        humanBundleViewModel?.avatarRenderLiveData?.observe(this) { avatarPTA ->
            if (avatarPTA == null) {
                showResFailure()
            } else {
                showSuccess(avatarPTA)
            }
        }
        muDetectionViewModel?.newYearResultMoLiveData?.observe(this) { newYearResultMo ->
            if (newYearResultMo == null) {
                showNetError()
            } else {
                // Feeds the rendering step, whose outcome arrives through avatarRenderLiveData
                // above.
                humanBundleViewModel?.switchAvatar(newYearResultMo.metaHumanMo)
            }
        }
        // Maps status codes to states: null and 0 give the network error, 1 gives the audit error,
        // and any other value leaves the screen as it is.
        muDetectionViewModel?.exceptionStatusLiveData?.observe(this) { status ->
            if (status == null) {
                showNetError()
            } else if (status == 1) {
                showAuditError()
            } else if (status == 0) {
                showNetError()
            }
        }
        // Only an explicit true continues the chain; false and null both give the audit error.
        muDetectionViewModel?.auditResultLiveData?.observe(this) { aBoolean ->
            if (aBoolean == true) {
                muDetectionViewModel?.requestNewYearData(1)
            } else {
                showAuditError()
            }
        }
        // Called after all observers are registered, so every stage of the chain already has a
        // listener when the audit starts.
        muDetectionViewModel?.photoAudit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops the pending jump from showSuccess so it cannot start the result screen or call
        // finish after this activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


    override fun id(): String {
        return ""
    }


    override fun params(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        return params
    }

    /**
     * All three failure states reuse the loading animation view to play the failure animation
     * once, hide the success animation and show retry. They differ only in their texts, and
     * showResFailure also hides the loading description.
     */
    fun showAuditError() {
        viewBinding.lavDetectionLoading.visibility = View.VISIBLE
        // Zero repeats makes the failure animation play once and stop, instead of looping like the
        // loading animation.
        viewBinding.lavDetectionLoading.repeatCount = 0
        viewBinding.lavDetectionLoading.setAnimation("meta/detection_failure/data.json")
        viewBinding.lavDetectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
        viewBinding.lavDetectionLoading.playAnimation()
        viewBinding.lavDetectionSuccess.visibility = View.GONE
        viewBinding.tvLoadingDesc.setText(R.string.l_cm_mu_detection_audit_failure_desc)
        viewBinding.tvLoadingDesc.visibility = View.VISIBLE
        viewBinding.tvRetry.visibility = View.VISIBLE
        viewBinding.tvDetectionDesc.setText(R.string.l_cm_mu_detection_failure)
    }

    fun showNetError() {
        viewBinding.lavDetectionLoading.visibility = View.VISIBLE
        viewBinding.lavDetectionLoading.repeatCount = 0
        viewBinding.lavDetectionLoading.setAnimation("meta/detection_failure/data.json")
        viewBinding.lavDetectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
        viewBinding.lavDetectionLoading.playAnimation()
        viewBinding.lavDetectionSuccess.visibility = View.GONE
        viewBinding.tvLoadingDesc.setText(R.string.l_cm_mu_detection_net_failure_desc)
        viewBinding.tvLoadingDesc.visibility = View.VISIBLE
        viewBinding.tvRetry.visibility = View.VISIBLE
        viewBinding.tvDetectionDesc.setText(R.string.l_cm_mu_detection_net_failure)
    }

    fun showResFailure() {
        viewBinding.lavDetectionLoading.visibility = View.VISIBLE
        viewBinding.lavDetectionLoading.repeatCount = 0
        viewBinding.lavDetectionLoading.setAnimation("meta/detection_failure/data.json")
        viewBinding.lavDetectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
        viewBinding.lavDetectionLoading.playAnimation()
        viewBinding.lavDetectionSuccess.visibility = View.GONE
        viewBinding.tvLoadingDesc.visibility = View.GONE
        viewBinding.tvRetry.visibility = View.VISIBLE
        viewBinding.tvDetectionDesc.setText(R.string.l_cm_mu_detection_res_failure)
    }

    /**
     * Records the success event, switches the animation view to the success asset, plays the
     * separate success animation and hides retry and loading text. It then schedules the jump to
     * the result screen.
     */
    fun showSuccess(avatarPTA: AvatarPTA) {
        RingAnalyticsV2.getInstance().onEvent("exp", "pta_success", mutableMapOf())
        viewBinding.lavDetectionLoading.visibility = View.VISIBLE
        viewBinding.lavDetectionLoading.setAnimation("newyear/detection_circle_success/data.json")
        viewBinding.lavDetectionLoading.setImageAssetsFolder("newyear/detection_circle_success/images/")
        viewBinding.lavDetectionLoading.playAnimation()
        viewBinding.lavDetectionSuccess.visibility = View.VISIBLE
        viewBinding.lavDetectionSuccess.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        viewBinding.lavDetectionSuccess.playAnimation()
        viewBinding.tvLoadingDesc.visibility = View.GONE
        viewBinding.tvRetry.visibility = View.GONE
        viewBinding.tvDetectionDesc.setText(R.string.l_cm_mu_detection_success)
        // Stores the avatar on the shared video resource, which is the object passed in the intent
        // extra below.
        muDetectionViewModel?.videoResource?.avatarPTA = avatarPTA
        // The 1000 ms delay lets the success animations play before the jump. finish runs
        // afterwards, so going back from the result screen does not return here.
        handler.postDelayed({
            ActivityUtils.jump(NewYearResultActivity::class.java) { intent ->
                intent.putExtra("videoResource", muDetectionViewModel?.videoResource)
            }
            finish()
        }, 1000)
    }

}
