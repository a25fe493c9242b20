/*
 * Screen that hosts a video match: it puts the engine's shared call view into its video frame,
 * shows one fragment per match status and sets up beauty effects on the camera. status and
 * isFromLevitate are filled from intent extras during create, before super.create runs. initView
 * registers the activity as a MatchStatusManager listener before passing that status to
 * updateStatus, so the activity is already listening when the update happens. onStatusChanged
 * picks a fragment and reruns initVideo. onResume also reruns initVideo. Chat end finishes the
 * activity and releases the engine and audio service, and the listener is removed in onDestroy.
 */
package cn.brarilio.android.match.videoMatch.view

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Inject
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.annotation.AnimationSwitch
import cn.syvefen.android.utils.intimacy.ShowIntimacyDialogCallBack
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.CameraCallback
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.beauty.BeautyManager
import cn.brarilio.android.beauty.BeautyResUtils
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnActivityVideomatchBinding
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.logic.MatchStatusManager
import cn.brarilio.android.match.logic.Status
import cn.brarilio.android.match.videoMatch.BeautyCallback
import cn.brarilio.android.match.videoMatch.interceptor.VideoMatchInterceptor

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Router(
        path = "/match/videoMatchActivity",
        interceptors = [VideoMatchInterceptor::class]
)
@AnimationSwitch(enable = false)
@StatusBar(show = false)
@Unrecoverable
class VideoMatchActivity: BaseKotlinActivity(),MatchStatusManager.StatusListener,
    ShowIntimacyDialogCallBack,IInjectable {
    /**
     * This is bound in initView and read by addCallView, so initVideo must not run before
     * initView.
     */
    private lateinit var binding:CWnActivityVideomatchBinding
    override fun getLayoutId() = R.layout.c_wn_activity_videomatch
    var fragment:Fragment? = null

    /**
     * Starts at the pre-match value and is overwritten by the "status" extra when the intent has
     * one.
     */
    @Inject(name = "status")
    private var status:Int = Status.STATUS_PRE_MATCH.value
    @Inject(name = "isFromLevitate")
    private var isFromLevitate:Boolean? = false

    private val beautyManager = BeautyManager()

    /**
     * Preview position passed to initPreviewReceive: if dpToPx(106f) returns 318 on a 1080-wide
     * screen, x is 762.
     */
    private val oriX: Float = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(106f)
    private var oriY = ScreenUtils.dpToPx(70f)
    /**
     * A View can have only one parent, and addView throws if the call view is still attached
     * elsewhere, so it is detached first; its old parent must be a FrameLayout for the cast to
     * succeed.
     */
    private fun addCallView(){
        if (binding.flVideo.childCount > 0) {
            binding.flVideo.removeAllViews()
        }
        val saCallView = VideoMatchEngine.saCallView
        val viewParent = saCallView?.parent
        if (viewParent != null) {
            // This clears every child of the old parent, not only the call view.
            val parentView = VideoMatchEngine.saCallView?.parent as FrameLayout
            parentView.removeAllViews()
        }
        binding.flVideo.addView(VideoMatchEngine.saCallView)
        VideoMatchEngine.saCallView?.setiTouch {

        }
    }

    private fun initStatusListener(){
        MatchStatusManager.addStatusListener(this)
    }

    private fun initVideo(){
        // A missing camera permission is only logged; setup continues.
        if (!Permissions.hasAllPermissions(this, CameraCallback.PERMISSIONS)) {
            LYBTrack.onPerfEvent("camera_unShow", "NoCameraPermission", "NoCameraPermission")
        }

        // The call view is re-created or refreshed before saCallView is read below.
        VideoMatchEngine.getInstance().initNewSACallView()


        if (VideoMatchEngine.saCallView != null && isFromLevitate == true) {
            addCallView()
            // During auto-receive countdown or at or below matching, a new receive preview starts;
            // above matching, the existing preview is reset instead.
            if (MatchStatusManager.isAutoReceiveCountDown()) {
                VideoMatchEngine.getInstance().initPreviewReceive(this, oriX, oriY, true, null)
            } else if (MatchStatusManager.statusGreaterThan(Status.STATUS_MATCHING)) {
                VideoMatchEngine.saCallView?.reSetVideoPreview()
            } else {
                VideoMatchEngine.getInstance().initPreviewReceive(this, oriX, oriY, true, null)
            }
            initBeauty()
            // Returning here keeps the setup below from running a second time.
            return
        }
        addCallView()
        if (MatchStatusManager.isAutoReceiveCountDown()) {
            VideoMatchEngine.getInstance().initPreviewReceive(this, oriX, oriY, true, null)
        } else if (MatchStatusManager.statusGreaterThan(Status.STATUS_MATCHING)) {
            VideoMatchEngine.saCallView?.reSetVideoPreview()
        } else {
            VideoMatchEngine.getInstance().initPreviewReceive(this, oriX, oriY, true, null)
        }
        initBeauty()
    }

    override fun create(bundle: Bundle?) {
        // Keeps the display awake for the whole match.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Injection runs before super.create, so both fields hold their intent values before base
        // setup runs.
        RingRouter.inject(this)
        super.create(bundle)
    }

    /**
     * A missing extra falls back to the field's current value; a null intent leaves both fields
     * unchanged.
     */
    override fun `autoSynthetic$FieldInjectRingComponent`() {
        (intent ?: return).let {
            status = it.getIntExtra("status", status)
            isFromLevitate = it.getBooleanExtra("isFromLevitate", isFromLevitate ?: false)
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun initView() {
        // The layout sits as the first child of flContent, and the binding is attached to that
        // view.
        binding = CWnActivityVideomatchBinding.bind(flContent.getChildAt(0))
        initStatusListener()
        MatchStatusManager.updateStatus(status)
    }

    override fun onDestroy() {
        super.onDestroy()
        MatchStatusManager.removeStatusListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the call view is re-attached and the preview restarted after
        // returning to the foreground.
        initVideo()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Back is swallowed; the screen closes only through the chat-end status.
     */
    override fun onBackPressed() {}

    /**
     * A status that matches no branch, and chat end as well, leaves fragment as it was, so the
     * delayed step below shows the previous fragment again.
     */
    override fun onStatusChanged(status: Int) {
        if(status == Status.STATUS_PRE_MATCH.value){
            fragment = VideoPrepareFragment.newInstance()
            initVideo()
        }else if(status == Status.STATUS_MATCHING.value){
            fragment = VideoMatchingFragment.newInstance()
            initVideo()
        }else if(status == Status.STATUS_AUTO_RECEIVE_COUNT_DOWN.value){
            fragment = VideoMatchAutoReceiveFragment.newInstance()
            initVideo()
        }else if(status == Status.STATUS_CONNECTING.value){
            fragment = VideoMatchConnectingFragment.newInstance()
            initVideo()
        }else if(status == Status.STATUS_MATCHING_CHATTING.value){
            fragment = VideoMatchChattingFragment.newInstance()
            initVideo()
        }else if(status == Status.STATUS_CHAT_END.value){
            // The screen finishes first, then the engine ends the chat and the match audio service
            // is unregistered.
            finish()
            VideoMatchEngine.getInstance().endChat()
            AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
        }
        // Show the fragment for the new status after a short delay
        lifecycleScope.launch {
            // lifecycleScope is cancelled when the activity is destroyed, so after chat end this
            // replace runs only if the activity is still alive after 500 ms.
            delay(500)
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_container_state, it)
                    .commit()
            }
        }
    }

    fun showBeautyFragment(){
        // The board is shown only after cvSDKCheck reports its resources ready; the state check
        // stops a late callback from touching a finishing or destroyed activity.
        BeautyResUtils.getInstance()
            .cvSDKCheck(CornerStone.getContext(), object : BeautyResUtils.FunctionCallback {
                override fun success() {
                    if (!isFinishing && !isDestroyed) {
                        beautyManager.showBoardFragment(this@VideoMatchActivity,R.id.fl_effect_board)
                    }
                }

                override fun fail() {
                    // A toast tells the user that the beauty resources are not ready yet.
                    MateToast.showToast("资源下载中，请稍后再试")
                }
            })
    }

    fun hideBeautyFragment(){
        beautyManager.removeBeautyFragment()
    }

    /**
     * This runs on every initVideo, so the manager is initialized again and its effect callback is
     * rebuilt around whatever saCallView is current.
     */
    fun initBeauty(){
        BeautyResUtils.getInstance()
            .cvSDKCheck(CornerStone.getContext(), object : BeautyResUtils.FunctionCallback {
                override fun success() {
                    if (!isFinishing && !isDestroyed) {
                        beautyManager.init(this@VideoMatchActivity)
                        beautyManager.setIEffectCallback(
                            BeautyCallback(
                                VideoMatchEngine.saCallView
                            )
                        )
                        VideoMatchEngine.saCallView
                            ?.getEMCameraRecord()
                            ?.setBeautyAndReshape(beautyManager.initBeautyNodes(this@VideoMatchActivity))
                    }
                }

                // A failed check leaves the camera without beauty settings.
                override fun fail() {
                }
            })
    }

    override fun hasSwipe() = false

    /**
     * Returns null when targetUserIdEcpt is null or empty; otherwise DataCenter.genUserIdFromEcpt
     * converts it.
     */
    override fun getToUserId() = if(VideoMatchEngine.getInstance().targetUserIdEcpt == null || VideoMatchEngine.getInstance().targetUserIdEcpt.isEmpty()) null else
        DataCenter.genUserIdFromEcpt(VideoMatchEngine.getInstance().targetUserIdEcpt)
}
