/*
 * Runs a front-camera preview with face tracking and takes a photo once a face stays inside the
 * on-screen circle for two seconds. The camera's render listener feeds each tracking result into
 * onTrackStatus, which maps the face box to screen pixels and moves faceStatus between no-face,
 * outside-circle and countdown. Entering the countdown state starts a timer; leaving it cancels
 * the timer, and when the timer finishes it calls takePicture. A successful capture stores the
 * bitmap in MuCameraTool and opens the detection route with the same scene extra. isScanSuccess
 * blocks further tracking after capture until resume or a failed capture, and a DoAvatarFinish
 * event closes the page.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseCameraActivityBinding
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader

import com.quarolor.slmediasdkandroid.capture.EffectCamera
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener
import com.quarolor.slmediasdkandroid.capture.config.Config
import com.quarolor.slmediasdkandroid.capture.config.Size
import com.quarolor.slmediasdkandroid.capture.render.OnRenderListener
import com.quarolor.slmediasdkandroid.capture.render.RenderListenerUtils
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams

import org.greenrobot.eventbus.Subscribe

/**
 * Face scan camera page: takes a photo once a face is held inside the circle and opens the avatar detection page.
 */
@Router(path = "/avatar/scan")
@RegisterEventBus
@StatusBar(show = false)
class MUCameraScanActivity :  BaseKotlinActivity(),IPageParams,OnRenderListener, OnPictureTokenListener {

    companion object {
        const val TAG_LOG = "MUCameraScanActivity"
        /**
         * Values of faceStatus: no face tracked, face not fully inside the circle, and countdown
         * running.
         */
        const val STATUS_FACE_ZERO = 0
        const val STATUS_REGION_ERROR = 1
        const val STATUS_COUNT_DOWN = 2

        const val SCENE_META = "0"
        const val SCENE_USER_PAGE = "1" //个人主页状态
        const val SCENE_DRESS_UP = "2" //捏脸换装状态
        const val SCENE_PERSONALIZED_IMAGE_DIALOG = "3" //个性化形象弹窗状态

        /**
         * Intent extra key read in initView and passed unchanged to the detection route.
         */
        const val SCENE = "scene"
    }

    /**
     * A new timer is made on each startCountDown; it is cancelled in stopAnimation and onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Built in initCameraConfig during initView; the safe calls make lifecycle callbacks do
     * nothing if it was never built.
     */
    private var effectCamera: EffectCamera? = null
    private lateinit var viewBinding: LCmMetaUniverseCameraActivityBinding
    private var scene: String? = null
    /**
     * Set when the countdown fires so onTrackStatus drops frames and no second capture starts;
     * cleared in onResume and onTokenFailed.
     */
    private var isScanSuccess: Boolean = false
    /**
     * Starts at no-face, so frames without a face change nothing until a face has been seen.
     */
    private var faceStatus = STATUS_FACE_ZERO

    /**
     * Runs when tvOpen is tapped; the permission panel is hidden only if camera permission is
     * actually held afterwards, and only then is the preview resumed.
     */
    private fun requestPermission() {
        Permissions.applyPermissions(this, object : BasePermCallback() {
            override fun onGranted(result: PermResult) {
                val hasPermissions = Permissions.hasAllPermissions(this@MUCameraScanActivity, preparePermissions())
                if (hasPermissions) {
                    effectCamera?.onResume()
                    viewBinding.llPermission.visibility = View.GONE
                } else {
                    viewBinding.llPermission.visibility = View.VISIBLE
                }
            }

            override fun onDenied(result: PermResult) {
                viewBinding.llPermission.visibility = View.VISIBLE
            }

            override fun preparePermissions(): Array<String> {
                return arrayOf(Manifest.permission.CAMERA)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_universe_camera_activity
    }

    override fun initView() {
        // Binds to the already set content view, so the layout from getLayoutId must contain
        // flContentView.
        viewBinding = LCmMetaUniverseCameraActivityBinding.bind(findViewById(R.id.flContentView))
        scene = intent.getStringExtra(SCENE)

        (viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?)?.let {
            it.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = it
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBinding.lavSwitch.setOnClickListener {
            viewBinding.lavSwitch.playAnimation()
            effectCamera?.cameraManager?.switchCamera()
        }
        viewBinding.tvOpen.setOnClickListener {
            requestPermission()
        }
        // The camera is built before the permission check; without permission only the panel
        // shows, and the preview resumes later in onResume or the grant callback.
        initCameraConfig()

        if (Permissions.hasAllPermissions(this, arrayOf(Manifest.permission.CAMERA))) {
            viewBinding.llPermission.visibility = View.GONE
        } else {
            viewBinding.llPermission.visibility = View.VISIBLE
        }

        viewBinding.tvPreset.visibility = View.GONE
    }

    /**
     * Any posted DoAvatarFinish, even null, closes this page.
     */
    @Subscribe
    fun handleEvent(finish: DoAvatarFinish?) {
        finish()
    }

    /**
     * Loads the CV effect library, sets recording and front-camera options, and registers this
     * activity as render listener; it must run after viewBinding is set because it uses
     * ttvPreview.
     */
    fun initCameraConfig() {
        effectCamera = EffectCamera(this,true,viewBinding.ttvPreview)
        //初始化CV sdk
        val cveLibraryLoader = CVExternalLibraryLoader().checkCVSoFile(StableSolibUtils.checkStableSoUnzipPath("cveffectsdk"))
        effectCamera?.cvInit(cveLibraryLoader)
        //配置录制参数
        val recordParams = RecordParams()
        val videoParams = VideoParams()
        videoParams.setGop(10)
        val audioParams: AudioParams = AudioParams()
        audioParams.setBitrate(64)
        recordParams.setAudioParams(audioParams)
        recordParams.setVideoParams(videoParams)
        recordParams.setVideoResolution(2)
        recordParams.setFrontCamera(true) //开启前置
        recordParams.setTouchFocus(true)
        recordParams.setAutoFocus(true)
        recordParams.setShowFacePoints(false)

        //配置相机参数
        val builder: Config.Builder = Config.Builder()
            .setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
            .setFlashMode(0)
            .setExceptSize(Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenRealHeight()))
            .setRecordParams(recordParams)
        val config: Config = builder.build()
        effectCamera?.initCameraConfig(config)
        effectCamera?.setIsBeautyOn(1)
        // This registration is what delivers face tracking results to onTrackStatus.
        effectCamera?.renderer?.setRenderListener(this)
    }

    /**
     * Two-second timer whose one-second ticks are ignored; only onFinish acts. The countdown
     * animation is reset to progress 0 and played alongside so it restarts from its first frame.
     */
    private fun startCountDown() {
        countDownTimer = object : CountDownTimer(2*1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            // Sets success first so frames arriving during capture are dropped, and resets
            // faceStatus so a failed capture starts again from the no-face state.
            override fun onFinish() {
                this@MUCameraScanActivity.isScanSuccess = true
                this@MUCameraScanActivity.faceStatus = STATUS_FACE_ZERO
                effectCamera?.takePicture(this@MUCameraScanActivity)
                stopAnimation()
            }
        }
        viewBinding.lavCountDown.setImageAssetsFolder("")
        viewBinding.lavCountDown.setAnimation("meta/l_cm_mu_camera_count_down.json")

        viewBinding.lavCountDown.progress = 0f
        countDownTimer?.start()
        viewBinding.lavCountDown.playAnimation()
        viewBinding.lavCountDown.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Count-only tracking callback, just forwarded to RenderListenerUtils.
     */
    override fun onTrackStatus(conut: Int) {
        RenderListenerUtils.notifyTrackState(this, conut)
    }

    override fun onRenderStart() {

    }

    /**
     * Page identifier used when onResume reports onPageStart with this activity.
     */
    override fun id(): String {
        return "Avatar_Ai_face_recognition"
    }

    /**
     * faceRect holds x, y, width and height as fractions of the frame. For example, [0.25, 0.3,
     * 0.5, 0.3] on a 1080 by 2400 screen gives left 270, top 720, right 810 and bottom 1440. This
     * box is tested against the global visible rectangle of lavCircleLoading.
     */
    override fun onTrackStatus(faceCount: Int, faceRect: FloatArray) {
        if (isScanSuccess) return
        // Fewer than four values cannot describe a box, so the frame is skipped.
        if (faceRect.size < 4) return
        //将算法给出的位置坐标转换为View上的坐标
        val viewWidth = ScreenUtils.getScreenWidth()
        val viewHeight = ScreenUtils.getScreenRealHeight()
        val left =  faceRect[0] * viewWidth
        val top = faceRect[1] * viewHeight
        val right = (faceRect[0] + faceRect[2]) * viewWidth
        val bottom = (faceRect[1] + faceRect[3]) * viewHeight

        val faceViewRect = RectF(left, top, right, bottom)
        val circleRect = Rect()
        viewBinding.lavCircleLoading.getGlobalVisibleRect(circleRect)
        //如果识别区域大于圆形区域，则提示
        if (faceCount > 0 && !RectF(circleRect).contains(faceViewRect)) {
            viewBinding.lavCircleLoading.visibility = View.VISIBLE
            viewBinding.lavCircleNoFace.visibility = View.GONE
            if (faceStatus != STATUS_REGION_ERROR) {
                viewBinding.ivCameraDesc.setImageResource(R.drawable.l_cm_mu_nawa_scanning_sentence_fixedhead)
            }
            if (faceStatus == STATUS_COUNT_DOWN) {
                stopAnimation()
            }
            faceStatus = STATUS_REGION_ERROR
        } else {
            // No face: the no-face indicator is shown once, and repeated empty frames do nothing
            // because the state is already zero.
            if (faceCount <= 0 && faceStatus != STATUS_FACE_ZERO) {
                viewBinding.lavCircleLoading.visibility = View.GONE
                viewBinding.lavCircleNoFace.visibility = View.VISIBLE
                if (faceStatus == STATUS_COUNT_DOWN) {
                    stopAnimation()
                }
                faceStatus = STATUS_FACE_ZERO
            } else if (faceCount > 0 && faceStatus != STATUS_COUNT_DOWN) {
                viewBinding.lavCircleLoading.visibility = View.VISIBLE
                viewBinding.lavCircleNoFace.visibility = View.GONE
                viewBinding.ivCameraDesc.setImageResource(R.drawable.l_cm_mu_nawa_scanning_sentence_countdown)
                stopAnimation()
                startCountDown()
                faceStatus = STATUS_COUNT_DOWN
            }
        }
    }

    /**
     * Called before each new countdown so at most one timer runs; also used to abort the countdown
     * when the face leaves.
     */
    fun stopAnimation() {
        viewBinding.lavCountDown.visibility = View.GONE
        viewBinding.lavCountDown.cancelAnimation()
        countDownTimer?.cancel()
    }

    override fun onTokenAndSavedSuccess(token: String?) {

    }

    /**
     * Hands the captured bitmap to MuCameraTool, then opens detection; this page stays open until
     * a DoAvatarFinish event or back.
     */
    override fun onTokenSuccess(bitmap: Bitmap?) {
        MuCameraTool.setTakeBitmap(bitmap)
        jumpToDetection()
    }

    override fun onTokenFailed(token: String?) {
        // Lets tracking start a new countdown so the photo is taken again.
        isScanSuccess = false
    }

    /**
     * Pauses the camera with the activity; onResume or a permission grant restarts it.
     */
    override fun onPause() {
        super.onPause()
        effectCamera?.onPause()
    }

    /**
     * Passes the scene extra on unchanged; it may be null if none was supplied.
     */
    fun jumpToDetection() {
        RingRouter.instance().build("/avatar/detection").withString(SCENE, scene).navigate()
    }

    /**
     * Clears the bitmap held by MuCameraTool, stops the timer and releases the camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        MuCameraTool.setTakeBitmap(null)
        countDownTimer?.cancel()
        effectCamera?.cameraManager?.destroy()
    }

    /**
     * Clearing isScanSuccess here lets a new scan start after returning from detection; faceStatus
     * is already reset by the countdown's onFinish.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        isScanSuccess = false
        effectCamera?.onResume()
    }

    /**
     * No extra analytics parameters are reported for this page.
     */
    override fun params(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>()
    }
}
