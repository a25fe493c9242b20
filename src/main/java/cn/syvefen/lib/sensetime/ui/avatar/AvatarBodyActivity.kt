/*
 * Hosts a 3D avatar dress-up editor: an AvatarSceneEditor draws the avatar on a GLTextureView, and
 * an AvatarBodyFragment supplies the editing UI. onCreate takes the avatar either from the intent
 * or from the server's image list, falling back to a clone of the default hair data.
 * afterGetHumanData then checks it, adds the fragment and registers the render listener, which
 * reapplies the avatar whenever the surface size changes. One-finger horizontal drags add to
 * totalRot, which spins the model; every framing switch resets it to zero. Saving runs as a chain:
 * setSnapShot, then a bitmap callback, then saveScene, then a thumbnail file, then the fragment's
 * purchaseNewOrEditAvatar.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.content.Intent
import android.graphics.Bitmap
import android.opengl.EGLConfig
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.intercepter.MetaHumanInterceptor
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.core.GLTextureView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.utils.LogUtil
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter

import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePointFactory
import com.quarolor.utils.BitmapUtils
import com.quarolor.utils.FileUtils
import com.quarolor.utils.MediaLog
import com.quarolor.utils.MiscUtil
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Registered under the router path shown, with MetaHumanInterceptor attached to that route.
 */
@Router(path = "/meta/dressup", interceptors = [MetaHumanInterceptor::class])
class AvatarBodyActivity : BaseActivity<IPresenter>(), IPageParams {
    /**
     * Obtained in observerData; its prop-load progress decides when face-edit parameters are
     * built.
     */
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    /**
     * Read from the intent in onCreate. When it is 0 and there is neither a bundle id nor model
     * data, the page closes.
     */
    private var componentType: Int = 0
    /**
     * Not read here; it is only passed to the fragment. It stays 0 when the extra is absent.
     */
    private var source = 0
    /**
     * Set to -1 when the META_SOURCE extra is missing; a value of 1 switches the analytics page
     * id.
     */
    private var sourceType = 0
    /**
     * The avatar being edited. It is replaced by setAvatarConfig, by onNewIntent and, after a
     * successful save, by the fragment's current model.
     */
    var uploadAvatarData: MetaHumanMo? = null
    private var mGestureDetector: GestureDetectorCompat? = null

    /**
     * Accumulated horizontal drag as a fraction of the screen width; multiplied by 360 it gives
     * degrees, so a drag across half the screen adds 0.5, which is 180°.
     */
    private var totalRot = 0f
    /**
     * Created once, when base resources reach 100%; the null check in observerData stops it from
     * being rebuilt on later emissions.
     */
    private var editFaceParameter: EditFaceParameter? = null

    /**
     * Starts at 0. The first onScroll only sets it to 1 and swallows that event. Nothing here sets
     * it back, so only the first scroll after creation is ignored.
     */
    private var touchMode = 0

    /**
     * Taken from whichever of the two bundle-id extra keys is present.
     */
    private var bundleID: String? = null

    /**
     * Assigned only in the snapshot callback just before saveScene; reading it before any snapshot
     * throws UninitializedPropertyAccessException.
     */
    lateinit var saveBundleName: String

    /**
     * Created in onCreate before any data loads, because the reset methods, the render listener
     * and setAvatarConfig all use it.
     */
    var avatarController: AvatarSceneEditor? = null

    /**
     * Assigned only in afterGetHumanData on a fresh start. When it is null, back presses fall
     * through to the default behaviour.
     */
    var avatarBodyFragment: AvatarBodyFragment? = null

    /**
     * Starts from the companion values; adaptScreen replaces it on tall screens.
     */
    private var translation: FloatArray = floatArrayOf(
        0f,
        makeTranslationY.toFloat(),
        MAKE_TRANSLATION_Z.toFloat()
    )


    /**
     * 是否能够进行手势操作
     */
    var isCanController = true

    /**
     * 相机场景渲染接口
     */
    private val cameraRendererStatusListener: AvatarRenderer.OnCameraRendererStatusListener =
        object : AvatarRenderer.OnCameraRendererStatusListener {
            // Only logs the EGL config; no GL state is set up here.
            override fun onSurfaceCreated(config: EGLConfig?) {
                LogUtil.logLocal("config = $config")
            }

            // Runs on the render side, so the work is posted to the UI thread. The listener is
            // registered only after afterGetHumanData has checked uploadAvatarData, so the `!!`
            // holds then. Each size change reapplies the whole avatar, then restores a nonzero
            // rotation, for example totalRot 0.25 gives 90°.
            override fun onSurfaceChanged(width: Int, height: Int) {
                runOnUiThread {
                    setAvatarConfig(
                        uploadAvatarData!!
                    )
                    if (totalRot != 0f && avatarController != null) {
                        avatarController!!.setRotation(totalRot * 360)
                    }
                }
            }

            override fun onCameraChange(cameraId: Int, orientation: Int) {}
            // Called per frame. It samples points only while the controller reports an active
            // control item, and it always returns 0.
            override fun onDrawFrame(
                cameraNV21Byte: ByteArray?,
                cameraTextureId: Int,
                cameraWidth: Int,
                cameraHeight: Int,
                rotation: Int,
            ): Int {
                // 控制项有效时，按渲染视图的尺寸进行采点
                if (avatarBodyFragment != null && avatarController != null && avatarController!!.controllerItem > 0) {
                    // Points are taken against the GL view's current on-screen size, not the
                    // camera frame size passed in.
                    avatarBodyFragment!!.parsePoint(
                        findViewById<GLTextureView>(R.id.mGLTextureView).width,
                        findViewById<GLTextureView>(R.id.mGLTextureView).height
                    )
                }
                return 0
            }

            override fun onSurfaceDestroy() {}
        }

    /**
     * Analytics page id; sourceType 1 gives "meta_customize_edit", and any other value, including
     * -1, gives "meta_edit".
     */
    override fun id(): String {
        return if (sourceType == 1) "meta_customize_edit" else "meta_edit"
    }

    override fun params(): Map<String, Any> {
        return HashMap()
    }

    /**
     * Only sets the fade-in transition; the view setup happens in onCreate.
     */
    override fun init(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    /**
     * The transition is set after super.finish so that it applies to this exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    /**
     * When the fragment exists, it alone decides what back does; the activity's default back runs
     * only without it.
     */
    override fun onBackPressed() {
        if (avatarBodyFragment != null) {
            avatarBodyFragment!!.backPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun createPresenter(): IPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBar(false)
        // On notched screens the fullscreen flag is cleared again after showStatusBar(false).
        if (ScreenUtils.hasNotchInScreen(this)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setBackgroundDrawable(null)
        setContentView(R.layout.c_pt_activity_avatar_body)
        // 布局切换时的相机预览控件
        //init OPENGL parameter
        findViewById<GLTextureView>(R.id.mGLTextureView).isOpaque = false
        avatarController = AvatarSceneEditor(findViewById(R.id.mGLTextureView), true)
        // A missing extra becomes the string "null", whose toInt throws, so the default bundle
        // type from AvatarDressUpHelper is used instead.
        componentType = try {
            intent.extras?.get(COMPONENT_TYPE).toString().toInt()
        } catch (e: Exception) {
            AvatarDressUpHelper.getDefaultBundleType()
        }
        // Two key spellings are accepted. If only "bundleID" is present, the companion's BUNDLE_ID
        // is reassigned, and that changes the key for every later read in the process.
        if (intent.extras?.get(BUNDLE_ID) != null) {
            bundleID = try {
                intent.extras?.get(BUNDLE_ID).toString()
            } catch (e: Exception) {
                null
            }
        } else if (intent.extras?.get("bundleID") != null) {
            BUNDLE_ID = "bundleID"
            bundleID = try {
                intent.extras?.get("bundleID").toString()
            } catch (e: Exception) {
                null
            }
        }
        // getIntExtra only matches an Int extra; a missing extra, or one of another type, gives
        // -1.
        sourceType = intent.getIntExtra(META_SOURCE, -1)
        // Unlike componentType, this has no fallback: a non-numeric value makes toInt throw here.
        source = if (intent.extras?.get(SOURCE) != null) {
            intent.extras?.get(SOURCE).toString().toInt()
        } else {
            0
        }
        // 获取装扮数据
        if (intent.getSerializableExtra(MODEL_DATA) == null) {
            // With no type and no bundle there is nothing to dress; any other case fetches the
            // user's avatar list from the server.
            if (componentType == 0 && bundleID == null) {
                finish()
            } else {
                NawaApiService.imageList(object : SimpleHttpCallback<ImageListResponse?>() {
                    override fun onNext(data: ImageListResponse?) {
                        if (data != null) {
                            var isNeedDeafult = true

                            // The first avatar with status 1 wins. An empty or null list, or one
                            // with no such entry, uses a deep clone of
                            // MetaHumanUtil.customAvatarHairData.
                            if (data.avatarList != null) {
                                for (datum in data.avatarList!!) {
                                    if (datum.status == 1) {
                                        isNeedDeafult = false
                                        uploadAvatarData = datum
                                        break
                                    }
                                }

                                if (isNeedDeafult) {
                                    uploadAvatarData =
                                        MetaHumanUtil.customAvatarHairData.deepClone() as MetaHumanMo
                                }
                            } else {
                                uploadAvatarData = MetaHumanUtil.customAvatarHairData.deepClone() as MetaHumanMo
                            }

                            // The page is built first, then the chosen avatar is pushed into the
                            // scene.
                            afterGetHumanData(savedInstanceState)
                            setAvatarConfig(uploadAvatarData!!)
                        }
                    }

                    // A network error takes the same default path as a missing list, so the editor
                    // still opens.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        uploadAvatarData = MetaHumanUtil.customAvatarHairData.deepClone() as MetaHumanMo
                        afterGetHumanData(savedInstanceState)
                        setAvatarConfig(uploadAvatarData!!)
                    }
                })
            }
        } else {
            // Intent data is not applied to the scene here; onSurfaceChanged applies it once the
            // surface has a size.
            uploadAvatarData = intent.getSerializableExtra(MODEL_DATA) as MetaHumanMo
            afterGetHumanData(savedInstanceState)
        }

        adaptScreen()

        observerData()

        EditFacePointFactory.init(this, true)

        // Captured once and used to turn pixel drags into fractions of a turn.
        val screenWidth = resources.displayMetrics.widthPixels
        mGestureDetector = GestureDetectorCompat(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    if (touchMode != 1) {
                        touchMode = 1
                        return false
                    }
                    // distanceX is the previous position minus the current one, so it is negated.
                    // On a 1080px screen, a finger moving 54px right gives distanceX −54, dx 0.05,
                    // and +18°.
                    val dx = -distanceX / screenWidth
                    totalRot += dx
                    avatarController!!.setRotation(totalRot * 360)
                    // The event counts as handled only when there was horizontal movement.
                    return distanceX != 0f
                }
            })

        // The listener returns true, so the view consumes every touch. Multi-finger events and any
        // touch while isCanController is false reach no detector.
        findViewById<GLTextureView>(R.id.mGLTextureView).setOnTouchListener { v: View?, event: MotionEvent ->
            if (isCanController) {
                if (event.pointerCount == 1) {
                    mGestureDetector!!.onTouchEvent(event)
                }
            }
            true
        }

    }

    /**
     * 根据屏幕比例进行适配
     */
    private fun adaptScreen() {
        //全面屏手机特殊适配
        val height = ScreenUtils.getScreenHeight()
        val width = ScreenUtils.getScreenWidth()
        // Taller than 2:1, for example 2400×1080 at 2.22. makeTranslationY is a companion var, so
        // the value 230 persists for later instances too.
        if ((height / width.toFloat()) > 2f) {
            makeTranslationY = 230
            translation = floatArrayOf(
                0f,
                makeTranslationY.toFloat(),
                (MAKE_TRANSLATION_Z + 19).toFloat()
            )
        }
    }


    override fun bindEvent() {
    }

    /**
     * Touches that reach the activity outside the GL view feed the same rotation detector.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isCanController) {
            if (event!!.pointerCount == 1) {
                mGestureDetector!!.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 装扮数据获取完成后初始化页面
     *
     * @param savedInstanceState 页面恢复时的状态数据
     */
    private fun afterGetHumanData(savedInstanceState: Bundle?) {
        // Both the head and the body models are required; without either, the page closes with a
        // toast.
        if (uploadAvatarData == null || uploadAvatarData!!.headAvatarModel == null
            || uploadAvatarData!!.bodyAvatarModel == null
        ) {
            MediaLog.w("NAWA", "初始头套数据异常")
            MateToast.showToast("资源加载失败，请重新进入")
            finish()
            return
        }
        // Top and bottom items are filled in before the fragment receives the data.
        AvatarDressUpHelper.fillInTopAndBottom(uploadAvatarData!!)
        // 如果已经创建了，就不再创建了；配置属性.在fragment中调用即可
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            if (avatarBodyFragment == null) {
                avatarBodyFragment = AvatarBodyFragment.newInstance(
                    uploadAvatarData,
                    componentType,
                    bundleID,
                    sourceType,
                    source
                )
                ft.add(R.id.fl_fragment, avatarBodyFragment!!, avatarBodyFragment!!.myTAG)
            } else {
                ft.show(avatarBodyFragment!!)
            }
            ft.commit()
            if (avatarBodyFragment != null) {
                // The animation starts right after commit, which is asynchronous, so the fragment
                // may not be attached yet.
                avatarBodyFragment!!.startMakeAnimation()
            }
        }
        // Registered last, so surface callbacks only reapply data that has already passed the
        // check above.
        avatarController!!.setOnCameraRendererStatusListener(cameraRendererStatusListener)
    }

    /**
     * enterScene here and exitScene in onPause keep the scene active only while the page is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        if (avatarController != null) {
            avatarController!!.enterScene()
        }
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onPause() {
        super.onPause()
        if (avatarController != null) {
            avatarController!!.exitScene()
        }
    }

    /**
     * A new intent replaces the head-side data but keeps the previous metaId and body model. An
     * intent without MODEL_DATA closes the page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val newData = intent?.extras?.get(MODEL_DATA) as MetaHumanMo?
        if (newData == null) {
            finish()
            return
        }
        val metaId = uploadAvatarData?.metaId
        var bodyData: RingCustomAvatarData? = null
        if (uploadAvatarData != null) {
            bodyData = uploadAvatarData!!.bodyAvatarModel
        }
        uploadAvatarData = newData
        uploadAvatarData!!.metaId = metaId!!
        uploadAvatarData!!.bodyAvatarModel = bodyData
        avatarBodyFragment?.updateUploadAvatarData(
            uploadAvatarData!!
        )
    }

    /**
     * Resizes and shows or hides the edit background behind the fragment.
     */
    fun setBodyEditBackground(height: Int, visibility: Int) {
        val layoutParams = findViewById<FrameLayout>(R.id.flEditBg).layoutParams as FrameLayout.LayoutParams
        layoutParams.height = height
        findViewById<FrameLayout>(R.id.flEditBg).layoutParams = layoutParams
        findViewById<FrameLayout>(R.id.flEditBg).visibility = visibility
    }

    /**
     * Each reset method switches the camera framing and zeroes totalRot. The next drag then starts
     * from the front, and onSurfaceChanged skips restoring the rotation.
     */
    fun resetWhole() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至全身")
            avatarController!!.enterWholeBodyMode(false, true)
            totalRot = 0f
        }
    }

    fun resetHalf() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至半身")
            avatarController!!.enterHalfBodyMode(false, true)
            totalRot = 0f
        }
    }

    fun resetSide() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至侧脸")
            avatarController!!.enterCustomSideMode()
            totalRot = 0f
        }
    }

    fun resetFront() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至正脸")
            avatarController!!.enterCustomMode()
            totalRot = 0f
        }
    }

    fun resetEyeFront() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至眼睛正")
            avatarController!!.enterEyeFront()
            totalRot = 0f
        }
    }

    fun resetEyeSide() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至眼睛侧")
            avatarController!!.enterEyeSide()
            totalRot = 0f
        }
    }

    fun resetNoseFront() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至鼻子正")
            avatarController!!.enterNoseFront()
            totalRot = 0f
        }
    }

    fun resetNoseSide() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至鼻子侧")
            avatarController!!.enterNoseSide()
            totalRot = 0f
        }
    }

    fun resetMouseFront() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至嘴巴正")
            avatarController!!.enterMouseFront()
            totalRot = 0f
        }
    }

    fun resetMouseSide() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换至嘴巴侧")
            avatarController!!.enterMouseSide()
            totalRot = 0f
        }
    }

    /**
     * 引擎获取当前截图后保存
     */
    private val onReadBitmapListener = object : BitmapUtils.OnReadBitmapListener {
        override fun onReadBitmapListener(bitmap: Bitmap?, width: Int, height: Int, rgba: Int) {
            runOnUiThread {
                //生成头像ressource id（唯一id即可）
                saveBundleName = String.format("SLRE_Avatar_2_1_%s.bundle", System.currentTimeMillis())
                //调用引擎信息保存接口
                avatarController!!.saveScene(uploadAvatarData!!, EngineDataCenter.getRingHeadSavePath() + saveBundleName, object : OnSaveBundleCallback {
                    override fun onSuccess() {
                        runOnUiThread {
                            try {
                                //储存引擎产出数据（调用获取头像数据接口，更新ressource id和bundlepath）
                                uploadAvatarData = avatarBodyFragment!!.getCurrentAvatarModel()
                                //储存头像预览图片至本地缓存文件夹，生成缓存图片路径
                                val thumbPath = MiscUtil.saveBitmap(bitmap, FileUtils.getThumbnailDir(this@AvatarBodyActivity).absolutePath, FileUtils.getUUID32() + ".png")
                                uploadAvatarData!!.avatarIcon = thumbPath
                                //设置头像数据中bundlepath字段
                                uploadAvatarData!!.headAvatarModel!!.bundleName = saveBundleName
                                avatarBodyFragment!!.purchaseNewOrEditAvatar(uploadAvatarData!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                MediaLog.w("NAWA", "保存头套失败:" + e.message)
                            }
                        }
                    }

                    // On an engine failure, the user sees a retry toast and the fragment's loading
                    // dialog is hidden.
                    override fun onFailed() {
                        runOnUiThread {
                            MediaLog.w("NAWA", "引擎保存头套失败")
                            MateToast.showToast("保存失败，请重试")
                            if (avatarBodyFragment != null) {
                                avatarBodyFragment!!.hideLoadingDialog()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * 设置当前试戴数据并触发相对应的渲染
     *
     * @param metaHumanMo 当前试戴的形象数据
     */
    fun setAvatarConfig(metaHumanMo: MetaHumanMo) {
        // Stores the data as the current avatar, then lets AvatarDressUpHelper drive the
        // controller. avatarController must already exist, which onCreate ensures.
        uploadAvatarData = metaHumanMo
        AvatarDressUpHelper.setAvatarConfig(avatarController!!, metaHumanMo)
    }

    /**
     * Zeroes totalRot like the reset methods, so the screenshot framing starts unrotated.
     */
    fun toScreenshot() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "截图模式")
            avatarController!!.enterScreenshotMode(false)
            totalRot = 0f
        }
    }

    /** Hides the body edit background (after the face is reset, nothing is being edited). */
    fun handHideData() {
        findViewById<FrameLayout>(R.id.flEditBg).visibility = View.GONE
    }

    /** Reload: enters the scene again and puts the current avatar back into it. */
    fun resumeCtrl() {
        avatarController?.enterScene()
        uploadAvatarData?.let { setAvatarConfig(it) }
    }

    /** Frames the avatar for what is being dressed (AvatarChangeOption): the head or the whole body. */
    fun setSuitType(type: Int) {
        // TYPE_FACE frames the half body; every other type frames the whole body.
        if (type == AvatarChangeOption.TYPE_FACE) resetHalf() else resetWhole()
    }

    /** Shares the avatar as it is now, as the page's share button does. */
    fun share() {
        // Falls back to uploadAvatarData when the fragment is missing or returns null.
        AvatarDressUpHelper.jumpToShare(avatarBodyFragment?.getCurrentAvatarModel() ?: uploadAvatarData)
    }

    /**
     * 实现引擎截图功能
     */
    fun setSnapShot() {
        // Starts the save chain; the result arrives asynchronously in onReadBitmapListener.
        avatarController!!.getSceneSnapshot(onReadBitmapListener)
    }

    /**
     * 监听资源加载进度，加载完成后初始化人脸编辑参数
     */
    private fun observerData() {
        // Scoped to this activity, so the fragment can share the same view model.
        avatarMakeViewModel = ViewModelProvider(this@AvatarBodyActivity).get(
            NawaAvatarMakeViewModel::class.java)
        //监听底面资源加载
        avatarMakeViewModel?.avatarPropLoadLiveData?.observe(this@AvatarBodyActivity
        ) { modelResult ->
            if (modelResult != null && modelResult.percent == 100 && editFaceParameter == null) {
                "基础资源加载完成，传递基础头路径:" + EngineDataCenter.getRingBaseHeadPath()
                // Only the body base path is given to the scene here.
                avatarController?.setBaseScenePath(EngineDataCenter.getRingBaseBodyPath())
                //构造编辑人脸参数管理类
                editFaceParameter = EditFaceParameter(
                    this@AvatarBodyActivity,
                    avatarController)
                //底面试戴入口设置editFaceParameter
                if (avatarBodyFragment != null) {
                    // A fragment that does not exist yet at this moment does not receive the
                    // parameter from here.
                    avatarBodyFragment!!.setEditFaceParameter(editFaceParameter)
                }
                //引擎设置editFaceParameter
                avatarController?.setEditFaceParameter(editFaceParameter)
            }
        }
    }

    /**
     * Intent keys and framing values shared by all instances. The var members are process-wide and
     * can be changed at run time by onCreate and adaptScreen.
     */
    companion object {
        const val COMPONENT_TYPE = "componentType"
        const val SOURCE = "source"
        const val META_SOURCE = "meta_source"
        const val MODEL_DATA = "MODEL_DATA"
        const val CUSTOM_TRANSLATION_Y = 0

        var MAKE_TRANSLATION_Z = 190

        var makeTranslationY = 80

        var BUNDLE_ID = "bundleId"
    }
}
