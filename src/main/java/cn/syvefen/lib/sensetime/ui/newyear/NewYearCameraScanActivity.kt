/*
 * Runs a front-camera face scan: it opens an effect camera preview, reads each face-tracking
 * result and, once a face overlaps the on-screen loading circle for a two-second countdown, takes
 * a picture. The captured bitmap is stored in MuCameraTool and the detection screen is opened.
 * initView must run first, because it binds viewBinding and then builds the camera on its preview
 * view. From then on, render callbacks drive onTrackStatus. faceStatus, isScanSuccess and
 * countDownTimer are shared between tracking, the timer and the capture callbacks, and each
 * EventBus handler closes the screen.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.ActNewYearCameraScanBinding
import cn.syvefen.lib.sensetime.event.NewYearRetryEvent
import cn.syvefen.lib.sensetime.event.NewYearVideoMergeFailedEvent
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
import java.util.LinkedHashMap

/**
 * 扫描识别本人页面
 *
 */
@StatusBar(show = false)
@RegisterEventBus
class NewYearCameraScanActivity : BaseKotlinActivity(), OnRenderListener, OnPictureTokenListener,
    IPageParams {
    /**
     * The STATUS_ values are the only ones faceStatus takes. Each tracking frame compares against
     * them, so views and the timer change only when the state changes.
     */
    companion object {
        const val TAG_LOG = "MUCameraScanActivity"

        /**
         * 当前状态：无人脸
         */
        const val STATUS_FACE_ZERO = 0

        /**
         * 当前状态：人脸不在规定位置
         */
        const val STATUS_REGION_ERROR = 1

        /**
         * 当前状态：人脸正在进行倒计时
         */
        const val STATUS_COUNT_DOWN = 2
    }

    /**
     * Stays null until initCameraConfig runs, so every use goes through a safe call.
     */
    private var effectCamera: EffectCamera? = null

    private lateinit var viewBinding: ActNewYearCameraScanBinding

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set to true when the countdown finishes and back to false in onResume or onTokenFailed.
     * While it is true, tracking frames are ignored, so only one picture is requested per
     * countdown.
     */
    private var isScanSuccess = false
    private var faceStatus = STATUS_FACE_ZERO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.act_new_year_camera_scan

    @Subscribe
    fun handleEvent(event: DoAvatarFinish?) {
        finish()
    }

    override fun initView() {
        // Must come before any other viewBinding access, since the property is lateinit and
        // initCameraConfig reads ttvPreview from it.
        viewBinding = ActNewYearCameraScanBinding.bind(findViewById(R.id.flContentView))
        (viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?)?.let {
            // Adds the status bar height as a top margin so the title bar sits below the status
            // bar.
            it.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = it
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        viewBinding.lavSwitch.setOnClickListener {
            viewBinding.lavSwitch.playAnimation()
            // Plays the switch animation and asks the camera manager to change camera. It does
            // nothing to the camera if it has not been created.
            effectCamera?.cameraManager?.switchCamera()
        }
        viewBinding.tvOpen.setOnClickListener { requestPermission() }
        initCameraConfig()

        //如果有相机权限，隐藏权限提示
        if (Permissions.hasAllPermissions(this, arrayOf(Manifest.permission.CAMERA))) {
            viewBinding.llPermission.visibility = View.GONE
        } else {
            viewBinding.llPermission.visibility = View.VISIBLE
        }
    }

    /**
     * 判断指定两个矩形之间的重叠面积占比是否超过 0.15。
     *
     * @param rect1 第一个矩形
     * @param rect2 第二个矩形
     * @return 重叠面积占比大于 0.15 时返回 true
     */
    private fun calculateOverlapArea(rect1: RectF?, rect2: RectF?): Boolean {
        // A missing rectangle counts as no overlap, which the tracking code treats as a face
        // outside the region.
        if (rect1 == null || rect2 == null) {
            return false
        }
        // xA and yA hold the left and right edges of the intersection, while xB and yB hold its
        // top and bottom.
        val xA: Float = rect1.left.coerceAtLeast(rect2.left)
        val yA: Float = (rect1.left + rect1.width()).coerceAtMost(rect2.left + rect2.width())
        val xB: Float = rect1.top.coerceAtLeast(rect2.top)
        val yB: Float = (rect1.top + rect1.height()).coerceAtMost(rect2.top + rect2.height())

        // An empty intersection, or rectangles that only touch at an edge, returns false before
        // any area is computed.
        if (xA >= yA || yB <= xB) {
            return false
        }
        val areaA: Float = (rect1.width() * rect1.height())
        val areaB: Float = (rect2.width() * rect2.height())

        val intersectionArea: Float = (yA - xA) * (yB - xB)
        // This is intersection over union. Two 100x100 squares offset by 50 horizontally give 5000
        // / (20000 - 5000) ≈ 0.33, which is above 0.15.
        val overlapRatio: Double = (intersectionArea / (areaA + areaB - intersectionArea + 1e-16))

        if (overlapRatio > 0.15) {
            return true
        }
        return false
    }

    /**
     * 请求相机权限
     */
    private fun requestPermission() {
        Permissions.applyPermissions(this, object : BasePermCallback() {
            override fun preparePermissions(): Array<String> {
                return arrayOf(Manifest.permission.CAMERA)
            }

            override fun onGranted(result: PermResult) {
                // Checks the camera permission again rather than trusting the callback, and only
                // then resumes the camera and hides the prompt.
                val hasAllPermissions =
                    Permissions.hasAllPermissions(this@NewYearCameraScanActivity, preparePermissions())
                if (hasAllPermissions) {
                    effectCamera?.onResume()
                    viewBinding.llPermission.visibility = View.GONE
                } else {
                    viewBinding.llPermission.visibility = View.VISIBLE
                }
            }

            override fun onDenied(result: PermResult) {
                viewBinding.llPermission.visibility = View.VISIBLE
            }
        })
    }

    fun initCameraConfig() {
        // The camera renders into ttvPreview and is then given the CV library path for
        // "cveffectsdk".
        effectCamera = EffectCamera(this, true, viewBinding.ttvPreview)
        effectCamera?.cvInit(
            CVExternalLibraryLoader().checkCVSoFile(
                StableSolibUtils.checkStableSoUnzipPath(
                    "cveffectsdk"
                )
            )
        )
        val cfg: Config
        // The expected size is the full screen width and real height, and recording is set up for
        // the front camera with autofocus and touch focus and with face points hidden.
        cfg = Config.Builder()
            .setCameraFacing(1)
            .setFlashMode(0)
            .setExceptSize(Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenRealHeight()))
            .setRecordParams(RecordParams().apply{
                audioParams = AudioParams().apply {
                    bitrate = 64
                }
                isFrontCamera = true
                isTouchFocus = true
                isAutoFocus = true
                videoParams = VideoParams().apply {
                    gop = 10
                }
                setVideoResolution(2)
                isShowFacePoints = false
            }).build()
        effectCamera?.initCameraConfig(cfg)
        effectCamera?.setIsBeautyOn(1)
        // Registering this activity as render listener is what makes both onTrackStatus overloads
        // receive tracking results.
        effectCamera?.renderer?.setRenderListener(this)
    }

    override fun onRenderStart() {
    }

    override fun onTrackStatus(status: Int) {
        // The status is forwarded to RenderListenerUtils and has no effect on faceStatus.
        RenderListenerUtils.notifyTrackState(this, status)
    }

    override fun onTokenSuccess(bitmap: Bitmap?) {
        // Sends a success event with empty params before storing the bitmap.
        RingAnalyticsV2.getInstance().onEvent("exp", "pta_camera_success", LinkedHashMap<String, Any>())
        // The bitmap stays in MuCameraTool until onDestroy clears it.
        MuCameraTool.setTakeBitmap(bitmap)
        // This screen stays open, and isScanSuccess stays true until onResume resets it.
        jumpToDetection()
    }

    override fun onTokenAndSavedSuccess(token: String?) {}

    override fun onTokenFailed(token: String?) {
        // Lets tracking start a new countdown so the photo is taken again.
        isScanSuccess = false
    }

    /**
     * 跳转检测页面
     */
    fun jumpToDetection() {
        ActivityUtils.jump(NewYearDetectionActivity::class.java)
    }

    /**
     * faceRect holds at least x, y, width and height as fractions of the screen, scaled here to
     * pixels. With a 1080x2340 screen, [0.25, 0.2, 0.5, 0.3] gives the rect (270, 468, 810, 1170).
     * Once a picture has been requested, every later frame is ignored until onResume or a failed
     * capture clears the flag.
     */
    override fun onTrackStatus(faceCount: Int, faceRect: FloatArray) {
        if (isScanSuccess) {
            return
        }
        // With fewer than four values there is no rect, so the frame is skipped and state is left
        // untouched.
        if (faceRect.size < 4) {
            return
        }
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenRealHeight()
        val rectF = RectF(
            faceRect[0] * screenWidth,
            faceRect[1] * screenHeight,
            (faceRect[0] + faceRect[2]) * screenWidth,
            (faceRect[1] + faceRect[3]) * screenHeight
        )
        val recognizeRect = Rect()
        // The visible bounds of the loading circle act as the target region. For example, the face
        // rect (270, 468, 810, 1170) against a circle at (340, 700, 740, 1100) gives an overlap of
        // about 0.42, so the face counts as in position.
        viewBinding.lavCircleLoading.getGlobalVisibleRect(recognizeRect)
        // This branch runs when a face is seen but overlaps the circle by 0.15 or less.
        if (faceCount > 0 && !calculateOverlapArea(rectF, RectF(recognizeRect))) {
            viewBinding.lavCircleLoading.visibility = View.VISIBLE
            viewBinding.lavCircleNoFace.visibility = View.GONE
            if (faceStatus != STATUS_REGION_ERROR) {
                // The hint image is set only on entering this state, not on every frame.
                viewBinding.ivCameraDesc.setImageResource(R.drawable.img_nawa_scanning_sentence_fixedhead)
            }
            if (faceStatus == STATUS_COUNT_DOWN) {
                // A countdown already running is cancelled, so no picture is taken of a face that
                // has moved away.
                stopAnimation()
            }
            faceStatus = STATUS_REGION_ERROR
            return
        }

        // When no face is seen and the state is already STATUS_FACE_ZERO, nothing changes.
        if (faceCount <= 0 && faceStatus != STATUS_FACE_ZERO) {
            viewBinding.lavCircleLoading.visibility = View.GONE
            viewBinding.lavCircleNoFace.visibility = View.VISIBLE
            viewBinding.ivCameraDesc.setImageResource(R.drawable.img_nawa_scanning_sentence_facethecamera)
            if (faceStatus == STATUS_COUNT_DOWN) {
                stopAnimation()
            }
            faceStatus = STATUS_FACE_ZERO
            return
        }

        // This branch runs when a well-placed face appears while no countdown is running. Frames
        // in STATUS_COUNT_DOWN that keep the face in place leave the running timer alone.
        if (faceCount > 0 && faceStatus != STATUS_COUNT_DOWN) {
            viewBinding.lavCircleLoading.visibility = View.VISIBLE
            viewBinding.lavCircleNoFace.visibility = View.GONE
            viewBinding.ivCameraDesc.setImageResource(R.drawable.img_nawa_scanning_sentence_countdown)
            // Cancels any earlier timer before a new one replaces countDownTimer, so at most one
            // countdown runs.
            stopAnimation()
            startCountDown()
            faceStatus = STATUS_COUNT_DOWN
        }
    }

    private fun startCountDown() {
        // The timer runs for 2000 ms with 1000 ms ticks. onTick is empty, so only onFinish
        // matters.
        countDownTimer = object : CountDownTimer(2000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                isScanSuccess = true
                // faceStatus is reset so that, after a failed capture clears isScanSuccess, the
                // next well-placed face starts a new countdown.
                faceStatus = STATUS_FACE_ZERO
                // The activity is the OnPictureTokenListener, so the result comes back through
                // onTokenSuccess or onTokenFailed.
                effectCamera?.takePicture(this@NewYearCameraScanActivity)
                stopAnimation()
            }
        }
        viewBinding.lavCountDown.apply {
            imageAssetsFolder = ""
            setAnimation("meta/l_cm_mu_camera_count_down.json")
            progress = 0F
        }
        countDownTimer?.start()
        // The countdown animation is started together with the timer and shown alongside it.
        // stopAnimation undoes both.
        viewBinding.lavCountDown.playAnimation()
        viewBinding.lavCountDown.visibility = View.VISIBLE
    }

    /**
     * Hides and cancels the countdown animation and cancels the timer. It is called when the face
     * leaves, when the countdown ends and before a new countdown starts.
     */
    fun stopAnimation() {
        viewBinding.lavCountDown.apply {
            visibility = View.GONE
            cancelAnimation()
        }
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        // Clearing the flag lets scanning start again when the user returns to this screen.
        isScanSuccess = false
        effectCamera?.onResume()
    }

    override fun onPause() {
        super.onPause()
        effectCamera?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        MuCameraTool.setTakeBitmap(null)
        // The camera manager is destroyed only here. onPause just pauses the camera.
        effectCamera?.cameraManager?.destroy()
    }

    /**
     * This is the page id that onPageStart(this) reports, and params supplies an empty map to go
     * with it.
     */
    override fun id(): String {
        return "pta_camera"
    }

    override fun params(): Map<String, Any> {
        return LinkedHashMap<String, Any>()
    }

    /**
     * A retry event, like DoAvatarFinish and a failed video merge, closes this screen.
     */
    @Subscribe
    fun handleEvent(event: NewYearRetryEvent?) {
        finish()
    }

    @Subscribe
    fun handleEvent(event: NewYearVideoMergeFailedEvent) {
        finish()
    }
}
