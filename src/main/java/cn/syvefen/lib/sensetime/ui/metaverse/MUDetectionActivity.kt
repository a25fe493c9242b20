/*
 * Shows the photo taken before this screen opened and drives a chain of steps. The photo audit
 * runs first. A passing audit requests avatar data, and that data is rendered by
 * NawaAvatarBundleViewModel. The chain is photoAudit, then auditResultLiveData true, then
 * requestData, then a non-null avatarDataLiveData, then switchAvatar, then a non-null
 * avatarRenderLiveData, then showSuccess. showSuccess opens "/avatar/result" after 1000 ms and
 * closes this screen. A null or false result along the way, or an exception status of 0, 1 or
 * null, shows one of three failure views instead. Each failure view has a retry button that clears
 * the shared photo and closes the screen.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.animation.Animator
import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseDetectionActivityBinding
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool

import com.quarolor.pta.entity.AvatarPTA

@Router(path = "/avatar/detection")
@StatusBar(show = false)
class MUDetectionActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Set only in initView, so the show methods must not run before initView.
     */
    private lateinit var viewBinding: LCmMetaUniverseDetectionActivityBinding
    var avatarBundleViewModel: NawaAvatarBundleViewModel? = null
    var muDetectionViewModel: MUDetectionViewModel? = null
    /**
     * Taken from the "scene" intent extra. "1" picks the cold-start loading text, and "1", "2" or
     * "3" mark the render model as a meta scene. The value is also passed on to the result screen.
     */
    private var scene: String? = null


    companion object {
    }

    override fun getLayoutId() = R.layout.l_cm_meta_universe_detection_activity

    override fun initView() {
        // Binds to the content already placed under flContentView instead of inflating a new
        // layout.
        viewBinding = LCmMetaUniverseDetectionActivityBinding.bind(findViewById(R.id.flContentView))
        scene = intent.getStringExtra("scene")
        //标题栏下移状态栏的高度
        (viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?)?.let {
            it.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = it
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        // ViewModelProvider(this) scopes both view models to this activity, so they outlive
        // rotation-style recreation of the views.
        muDetectionViewModel = ViewModelProvider(this)[MUDetectionViewModel::class.java]
        // The photo comes from the static MuCameraTool.getTakeBitmap() set before this screen opens; a
        // null value leaves the image empty.
        viewBinding.ivCameraImage.setImageBitmap(MuCameraTool.getTakeBitmap())
        viewBinding.lavDetectionSuccess.visibility = View.GONE
        viewBinding.tvRetry.visibility = View.GONE
        viewBinding.tvDetectionDesc.setText(R.string.l_cm_mu_detection_start)
        viewBinding.tvLoadingDesc.visibility = View.VISIBLE
        // Any scene other than "1", including null, gets the normal loading text.
        if(scene == "1"){
            viewBinding.tvLoadingDesc.setText(R.string.l_cm_mu_cold_start_detection_loading_desc)
        }else{
            viewBinding.tvLoadingDesc.setText(R.string.l_cm_mu_detection_loading_desc)
        }
        // Retry clears the shared photo before closing, so a later opening of this screen shows no
        // image unless a new photo is set first.
        viewBinding.tvRetry.setOnClickListener {
            MuCameraTool.setTakeBitmap(null)
            RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_reshoot", linkedMapOf<String, Any>())
            //返回上一个界面
            finish()
        }
        avatarBundleViewModel = ViewModelProvider(this)[NawaAvatarBundleViewModel::class.java]
        // Any other scene value, such as null or "4", leaves isMetaScene at whatever the view
        // model holds.
        if(scene == "2" || scene == "1" || scene == "3"){
            avatarBundleViewModel?.isMetaScene = true
        }
        // Final step of the chain. A null render result means the avatar resources failed, not the
        // network.
        avatarBundleViewModel?.avatarRenderLiveData?.observe(this) {
            if (it == null) {
                showResFailure()
            } else {
                showSuccess(it)
            }
        }


        // Data that arrives is handed to the render model, whose result comes back through the
        // observer above.
        muDetectionViewModel?.avatarDataLiveData?.observe(this){
            if(it == null){
                showNetError()
            }else{
                avatarBundleViewModel?.switchAvatar(it)
            }
        }

        // Status 1 counts as an audit failure, while 0 and null count as network failures. Any
        // other value leaves the current view unchanged.
        muDetectionViewModel?.exceptionStatusLiveData?.observe(this){
            when(it){
                null ->{
                    showNetError()
                }
                1 ->{
                    showAuditError()
                }
                0 ->{
                    showNetError()
                }
            }
        }

        // Only an explicit true continues to requestData. Both false and null show the audit
        // failure.
        muDetectionViewModel?.auditResultLiveData?.observe(this){
            if(it == true){
                muDetectionViewModel?.requestData()
            }else{
                showAuditError()
            }
        }
        // Starts the chain. Every later screen change comes through the observers registered
        // above.
        muDetectionViewModel?.photoAudit()

    }

    override fun onResume() {
        super.onResume()
        // Reports the page start under the page id returned by id().
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


    /**
     * 照片审核不通过
     */
    fun showAuditError() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_fail", linkedMapOf<String, Any>())
        this.viewBinding.let {
            it.lavDetectionLoading.visibility = View.VISIBLE
            // A repeat count of 0 plays the failure animation once and leaves it on its last
            // frame.
            it.lavDetectionLoading.repeatCount = 0
            it.lavDetectionLoading.setAnimation("meta/detection_failure/data.json")
            it.lavDetectionLoading.imageAssetsFolder = "meta/detection_failure/images/"
            it.lavDetectionLoading.playAnimation()
            it.lavDetectionSuccess.visibility = View.GONE
            it.tvLoadingDesc.setText(R.string.l_cm_mu_detection_audit_failure_desc)
            it.tvLoadingDesc.visibility = View.VISIBLE
            it.tvRetry.visibility = View.VISIBLE
            it.tvDetectionDesc.setText(R.string.l_cm_mu_detection_failure)
        }
    }

    /**
     * 网络错误
     */
    fun showNetError() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_fail", linkedMapOf<String, Any>())
        this.viewBinding.let {
            it.lavDetectionLoading.visibility = View.VISIBLE
            it.lavDetectionLoading.repeatCount = 0
            it.lavDetectionLoading.setAnimation("meta/detection_failure/data.json")
            it.lavDetectionLoading.imageAssetsFolder = "meta/detection_failure/images/"
            it.lavDetectionLoading.playAnimation()
            it.lavDetectionSuccess.visibility = View.GONE
            it.tvLoadingDesc.setText(R.string.l_cm_mu_detection_net_failure_desc)
            it.tvLoadingDesc.visibility = View.VISIBLE
            it.tvRetry.visibility = View.VISIBLE
            it.tvDetectionDesc.setText(R.string.l_cm_mu_detection_net_failure)
        }
    }


    /**
     * 资源渲染错误
     */
    fun showResFailure() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_fail", linkedMapOf<String, Any>())
        this.viewBinding.let {
            it.lavDetectionLoading.visibility = View.VISIBLE
            it.lavDetectionLoading.repeatCount = 0
            it.lavDetectionLoading.setAnimation("meta/detection_failure/data.json")
            it.lavDetectionLoading.imageAssetsFolder = "meta/detection_failure/images/"
            it.lavDetectionLoading.playAnimation()
            it.lavDetectionSuccess.visibility = View.GONE
            it.tvLoadingDesc.visibility = View.GONE
            it.tvRetry.visibility = View.VISIBLE
            it.tvDetectionDesc.setText(R.string.l_cm_mu_detection_res_failure)
        }
    }


    /**
     * Inside the let block the name it refers to the binding. In the delayed block it refers again
     * to the AvatarPTA parameter that is sent on.
     */
    fun showSuccess(it: AvatarPTA) {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_success", linkedMapOf<String, Any>())
        this.viewBinding.let {
            it.lavDetectionLoading.visibility = View.VISIBLE
            // No repeat count is set here. If a failure view ran earlier, the 0 it set is still in
            // place.
            it.lavDetectionLoading.setAnimation("meta/detection_circle_success/data.json")
            it.lavDetectionLoading.imageAssetsFolder = "meta/detection_circle_success/images/"
            it.lavDetectionLoading.playAnimation()
            it.lavDetectionSuccess.visibility = View.VISIBLE
            it.lavDetectionSuccess.addAnimatorListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }
                override fun onAnimationEnd(animation: Animator) {

                }
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            it.lavDetectionSuccess.playAnimation()
            it.tvLoadingDesc.visibility = View.GONE
            it.tvRetry.visibility = View.GONE
            it.tvDetectionDesc.setText(R.string.l_cm_mu_detection_success)
        }
        // Handler() posts to the current thread's looper, here the main one. After 1000 ms it
        // passes scene, the rendered avatar and the latest avatar data to the result screen, then
        // closes this one.
        Handler().postDelayed({
            RingRouter.instance().build("/avatar/result").withString("scene", scene)
                .withSerializable("key_avatar_pta", it)
                .withSerializable("key_avatar_data", muDetectionViewModel?.avatarDataLiveData?.value)
                .navigate()
            finish()
        }, 1000)
    }

    /**
     * Page id used by the analytics page tracking. params() reports no extra fields.
     */
    override fun id() = "Avatar_Ai_face"
    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }
}
