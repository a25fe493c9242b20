/*
 * Shows a rendered 3D avatar over an adjustable background colour and turns the current frame into
 * PNG files for saving, sharing, uploading as the profile avatar or handing to a save page.
 * initView reads the intent, creates both view models, builds the scene and plays an entry Lottie
 * whose end starts the panel and side animations. View-model data builds the tabbed pager, and the
 * pages report choices back through onActionChange, setCurrentColor and setCurrentIndex. Every
 * export captures the GL view's bitmap, runs genAvatarFile on the IO scheduler and handles the
 * path on the main thread, with each subscription kept in disposables until onDestroy.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.AvatarBgColorMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.SaveAvatarEvent
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.ui.adapter.MuAvatarSettingAdapter
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener
import cn.quarolor.android.nawa.ui.viewmodel.MuAvatarSettingViewModel
import cn.quarolor.android.upload.RingOssUploadHelper
import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.BitmapUtils
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaAvatarSettingActivityBinding
import cn.syvefen.lib.sensetime.ui.avatar.AvatarSceneEditor
import cn.syvefen.lib.sensetime.ui.avatar.SceneConfig
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.storage.request.callback.CallbackAdapter
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter

import com.google.android.material.tabs.TabLayout
import com.quarolor.pta.entity.AvatarAnimation
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The picked action, colour index and colour progress, plus paySwitch and tagList from the loaded
 * settings, are held in fields so toSaveAvatar can forward them to the save page.
 */
@Router(path = "/avatar/setting")
@StatusBar(dark = false, show = false)
class MuAvatarSettingActivity : BaseBindingActivity<LCmMetaAvatarSettingActivityBinding>(),
    IPageParams, IAvatarSettingListener {
    companion object {
        /**
         * Intent extra key under which initParams reads the serialized MetaHumanMo.
         */
        const val KEY_HUMAN = "key_human"
        /**
         * Request code for the save page opened by toSaveAvatar; onActivityResult finishes this
         * screen only when a result arrives with this code.
         */
        const val KEY_CODE_SAVE_FINISH = 2023
    }

    /**
     * Stays null when the extra is absent, and is passed unchanged to switchAvatar in initView.
     */
    var metaHumanMo: MetaHumanMo? = null

    /**
     * Mixes two parsed colours channel by channel with a straight linear blend, truncating each
     * channel toward zero. For example, "#000000" to "#FFFFFF" at fraction 0.5 gives 0 + 255 * 0.5
     * = 127.5, so 127 in each colour channel and alpha 255. A string that Color.parseColor rejects
     * lands in the catch and yields 0xffffff, whose alpha byte is zero.
     */
    fun calculateColor(sColor: String, eColor: String, fraction: Float): Int {
        return try {
            val startColor = Color.parseColor(sColor)
            val endColor = Color.parseColor(eColor)
            val startRed = Color.red(startColor)
            val startBlue = Color.blue(startColor)
            val startGreen = Color.green(startColor)
            val startAlpha = Color.alpha(startColor)

            val endRed = Color.red(endColor)
            val endBlue = Color.blue(endColor)
            val endGreen = Color.green(endColor)
            val endAlpha = Color.alpha(endColor)

            val currentRed = (startRed + (endRed - startRed) * fraction).toInt()
            val currentBlue = (startBlue + (endBlue - startBlue) * fraction).toInt()
            val currentGreen = (startGreen + (endGreen - startGreen) * fraction).toInt()
            val currentAlpha = (startAlpha + (endAlpha - startAlpha) * fraction).toInt()

            Color.argb(currentAlpha, currentRed, currentGreen, currentBlue)
        } catch (e: Throwable) {
            e.printStackTrace()
            0xffffff
        }
    }

    fun genAvatarFile(bitmap: Bitmap, waterMark: Boolean): Observable<String> {
        // The whole pipeline runs inside map, so subscribeOn moves the scaling, drawing and file
        // write onto an IO thread; callers add observeOn themselves before touching the UI.
        return Observable.just(bitmap).map { bmp ->
            val originBg = (binding.ivAvatarBg.background as ColorDrawable).color
            // Order matters: the frame is first scaled to 640 by 640, then laid over the
            // background colour so transparent pixels take that colour, then redrawn through
            // getRoundRectBitmap with radius 0, which copies it with square corners.
            val processed =
                getRoundRectBitmap(drawBgColor(originBg, zoomSize(bmp, 640, 284.dp)), 0)
            if (waterMark) {
                BitmapUtils.addAvatarImageWatermark(
                    this@MuAvatarSettingActivity,
                    processed, BitmapFactory.decodeResource(resources, R.drawable.c_h5_icon_water_logo)
                )
            } else {
                processed
            }
        }.map { bmp ->
            generatePath(bmp)
        }.subscribeOn(Schedulers.io())
    }

    @SuppressLint("AutoDispose")
    fun toSaveAvatar(bitmap: Bitmap) {
        val disposable = genAvatarFile(bitmap, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(path: String) {
                    RingRouter.instance().build("/avatar/save")
                        .withString("key_avatar_path", path)
                        .withInt("colorIndex", colorIndex)
                        .withInt("actionIndex", actionIndex)
                        .withInt("colorProgress", colorProgress)
                        .withBoolean("paySwitch", paySwitch)
                        .withStringArrayList("tagList", tagList)
                        .navigate(KEY_CODE_SAVE_FINISH, this@MuAvatarSettingActivity)
                    // Setting seekBar.progress fires onProgressChanged when the value changes,
                    // which recolours the background, and switching to page 0 hides the seek
                    // container through the page listener.
                    binding.vpAvatar.postDelayed({
                        currentProgress = 100
                        binding.seekBar.progress = currentProgress
                        binding.vpAvatar.setCurrentItem(0, false)
                        MartianEvent.post(SaveAvatarEvent())
                    }, 500)
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    MateToast.showToast("保存失败")
                }

                override fun onComplete() {}
            })
        disposables.add(disposable)
    }

    @SuppressLint("AutoDispose")
    private fun toSave(bitmap: Bitmap) {
        val disposable = genAvatarFile(bitmap, true).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(path: String) {
                    val fileName = FileHelper.getDefaultImageFileName(".png")
                    Storage.storeImgPublishDir(
                        this@MuAvatarSettingActivity,
                        File(path), fileName, object : CallbackAdapter() {
                            override fun onSuccess(
                                context: Context,
                                result: StorageResult
                            ) {
                                MateToast.showToast("已保存到本地")
                            }

                            override fun onFailed(
                                context: Context,
                                result: StorageResult
                            ) {
                                MateToast.showToast("保存失败")
                            }
                        })
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    MateToast.showToast("保存失败")
                }

                override fun onComplete() {}
            })
        disposables.add(disposable)
    }

    @SuppressLint("AutoDispose")
    private fun toSetting(bitmap: Bitmap) {
        val disposable = genAvatarFile(bitmap, false)
            .flatMap { path ->
                val request = RingOssUploadRequest(path, "IMAGE").apply {
                    compress = false
                    business = "meta"
                }
                RingOssUploadHelper.upload(request)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // When the upload response has no URL, nothing happens. Upload errors are printed
                // and the user is told the avatar was not set.
                it?.data?.url?.apply {
                    updateAvatar(this)
                }
            }, {
                it.printStackTrace()
                MateToast.showToast("头像设置失败，请重试")
            })
        disposables.add(disposable)
    }

    @SuppressLint("AutoDispose")
    private fun toShare(bitmap: Bitmap) {
        val disposable = genAvatarFile(bitmap, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(path: String) {
                    RingRouter.instance().build("/meta/shareAvatar")
                        .withString("key_avatar_path", path)
                        .navigate()
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    MateToast.showToast("分享失败")
                }

                override fun onComplete() {}
            })
        disposables.add(disposable)
    }

    /**
     * Sends the uploaded URL to the server. An error with code 10002 shows the server's message,
     * and other codes get only the default SimpleHttpCallback handling.
     */
    private fun updateAvatar(path: String) {
        NawaApiService.updateAvatarV2(path,
            object : SimpleHttpCallback<UpdateAvatarResultMo?>() {
                override fun onError(code: Int, error: String) {
                    super.onError(code, error)
                    if (code == 10002) {
                        MateToast.showToast(error)
                    }
                }

                // The success toast, the analytics event and finish() run on every success, but
                // the stored user and the avatar-changed event are updated only when the reply has
                // an avatarName.
                override fun onNext(updateAvatarResultMo: UpdateAvatarResultMo?) {
                    MateToast.showToast("头像设置成功")
                    val userMo = DataCenter.getUser()
                    updateAvatarResultMo?.avatarName?.let {
                        userMo.avatarName = it
                        // Both name fields get the same value, so the cached user shows the new
                        // avatar before DataCenter.update stores it.
                        userMo.oriAvatarName = it
                        DataCenter.update(userMo)
                        MartianEvent.post(EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR))
                    }
                    val paramsMap = HashMap<String, Any>()
                    RingAnalyticsV2.getInstance()
                        .onEvent("clk", "metastore_3Dhead_save", paramsMap)
                    finish()
                }
            })
    }

    /**
     * Builds a same-sized copy filled with the colour, then draws the source on top. Opaque pixels
     * cover the fill and transparent ones let it show through.
     */
    private fun drawBgColor(color: Int, originBitmap: Bitmap): Bitmap {
        val paint = Paint()
        paint.color = color
        val resultBitmap =
            Bitmap.createBitmap(originBitmap.width, originBitmap.height, originBitmap.config);
        val canvas = Canvas(resultBitmap)
        canvas.drawRect(
            0f,
            0f,
            originBitmap.width.toFloat(),
            originBitmap.height.toFloat(),
            paint
        )
        canvas.drawBitmap(originBitmap, 0f, 0f, paint)
        return resultBitmap
    }

    /**
     * Crops the top height rows, or the whole bitmap when height is 0 or less, and scales width
     * and height independently to newSize, so the result is always newSize square. For example, a
     * 1080-wide frame with height 852 gives wScale 640 / 1080 ≈ 0.593 and hScale 640 / 852 ≈
     * 0.751, ending at 640 by 640. A height above the bitmap's own height makes
     * Bitmap.createBitmap throw.
     */
    private fun zoomSize(bm: Bitmap, newSize: Int, height: Int = 0): Bitmap {
        val width = bm.width
        val heightThis = if (height <= 0) bm.height else height
        val wScale = newSize.toFloat() / width
        val hScale = newSize.toFloat() / heightThis
        val matrix = Matrix()
        matrix.postScale(wScale, hScale)
        return Bitmap.createBitmap(bm, 0, 0, width, heightThis, matrix, true)
    }

    @SuppressLint("Range")
    private fun updateBgColor() {
        currentColor?.apply {
            val color =
                calculateColor(startHexValue, endHexValue, binding.seekBar.progress / 100f)
            // currentProgress normally matches seekBar.progress, because onProgressChanged writes
            // it on every change.
            onBackgroundChange(currentProgress, color)
            // Parse failures for the gradient are caught here, so a bad hex pair leaves the old
            // progress-bar background in place while the avatar background still changes.
            try {
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor(startHexValue), Color.parseColor(endHexValue))
                )
                drawable.apply {
                    cornerRadius = MateScreenUtil.dp2px_f(11.0f)
                    shape = GradientDrawable.RECTANGLE
                    setStroke(MateScreenUtil.dp2px(3.0f), Color.parseColor("#ffffffff"))
                }
                binding.vProgress.background = drawable
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the bitmap through a clamped BitmapShader into a rounded rectangle of the given
     * radius. Anti-aliasing softens only the curved corners, and with radius 0 the output is a
     * plain copy.
     */
    private fun getRoundRectBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val width = bitmap.width
        val height = bitmap.height
        val paint = Paint()
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(output)

        paint.shader = shader
        val radiusF = radius.toFloat()
        canvas.drawRoundRect(rectF, radiusF, radiusF, paint)
        return output
    }

    /**
     * The file name is the current time in milliseconds, so each export writes a new file in the
     * "avatar" folder. A failed write is thrown as an IOException instead of returning the path.
     */
    @Throws(IOException::class)
    fun generatePath(bitmap: Bitmap): String {
        val timestamp = System.currentTimeMillis()
        val path =
            PathHelper.getExternalFileDir(this, "avatar")?.absolutePath + File.separator + timestamp + ".png"
        val file = File(path)
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(file)
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw IOException("compress failed: $path")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // The stream is closed in finally, so it is released on both the success and the
            // failure path.
            os?.close()
        }
        return path
    }

    /**
     * The last progress passed to onBackgroundChange, forwarded to the save page as colorProgress.
     */
    private var colorProgress = 0
    /**
     * Set by setCurrentColor, and while it is null the seek bar and updateBgColor leave the
     * background unchanged.
     */
    private var currentColor: AvatarBgColorMo? = null

    /**
     * Index of the last distinct action taken in onActionChange, forwarded to the save page.
     */
    private var actionIndex = 0
    /**
     * Written by setCurrentIndex and forwarded to the save page.
     */
    private var colorIndex = 0

    private var adapter: MuAvatarSettingAdapter? = null
    /**
     * Both this list and paySwitch are copied from the loaded AvatarSettingMo in initObserver.
     */
    private var tagList: ArrayList<String>? = null
    private var avatarSettingViewModel: MuAvatarSettingViewModel? = null
    private var metaHumanViewModel: MetaHumanBundleViewModel? = null

    private var avatarScene: AvatarSceneEditor? = null

    // 上次选中的动作path
    private var currentActionPath: String = ""
    /**
     * Makes the enter animation apply the camera config only once per activity instance, and
     * onDestroy resets it.
     */
    private var firstInit = false
    /**
     * Created with the thread's looper while the activity is being built, and its pending delayed
     * posts are cleared in onDestroy.
     */
    private val handler = Handler()
    /**
     * Seek bar position from 0 to 100. It starts at 100, is set by onProgressChanged and goes back
     * to 100 after each save-page launch.
     */
    private var currentProgress = 100
    /**
     * Decides whether the material entry is shown after the enter animation, and is forwarded to
     * the save page.
     */
    private var paySwitch = true

    /**
     * Played by takeOneShot, and its end is the capture step: it hides the flash view, reads the
     * GL view's current frame and starts toSaveAvatar. A null frame ends the chain silently.
     */
    private val captureAnimation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.anim_capture
        ).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.captureView.letGone()
                    binding.glvAvatar.getBitmap()?.apply {
                        toSaveAvatar(this)
                    }
                }
            })
        }
    }

    /**
     * Started on the bottom panel when the entry Lottie ends, and it reveals the header controls
     * only after the panel has slid in.
     */
    private val enterAnimation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.act_avatar_panel_in
        ).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation?) {
                    super.onAnimationStart(animation)
                    // The 20 ms delay applies the camera entry at index 12 after the panel starts
                    // moving, and the exposure event is logged each time this animation starts.
                    handler.postDelayed({
                        if (!firstInit) {
                            avatarScene?.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[12], true)
                            firstInit = true
                        }
                        RingAnalyticsV2.getInstance().onEvent("exp", "camera_house_show", emptyMap())
                    }, 20)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    handler.postDelayed({ binding.ivAvatarBg.letVisible() }, 50)
                    // Clearing the animation drops the filled-after transform so the panel stays
                    // at its laid-out position.
                    binding.bottomContainer.clearAnimation()
                    binding.ivBack.letVisible()
                    binding.ivTitlePole.letVisible()
                    binding.ivTitle.letVisible()
                    // paySwitch is read when the animation ends, so the value from the latest
                    // settings load applies.
                    if (paySwitch) {
                        binding.tvMyMaterial.letVisible()
                    } else {
                        binding.tvMyMaterial.letGone()
                    }
                    binding.ivAvatarPole.letVisible()
                    binding.flTakeOneShotContainer.letVisible()
                }

            })
        }
    }

    /**
     * Left and right side animations work the same way: at the end they clear the transform and
     * make the view visible, leaving it at its layout position.
     */
    private val avatarBgLeftAnimation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.act_avatar_bg_left_in
        ).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.leftBg.clearAnimation()
                    binding.leftBg.letVisible()
                }
            })
        }
    }
    private val avatarBgRightAnimation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.act_avatar_bg_right_in
        ).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.rightBg.clearAnimation()
                    binding.rightBg.letVisible()
                }
            })
        }
    }

    /**
     * Holds every export subscription so onDestroy can cancel any that are still running.
     */
    private val disposables = CompositeDisposable()


    /**
     * The GL view is made non-opaque so the coloured ivAvatarBg behind it shows through. The entry
     * Lottie started here has its end listener added later in initView through bindListener,
     * before any frame can finish.
     */
    private fun bindAvatar() {
        binding.glvAvatar.setOpaque(false)
        avatarScene = AvatarSceneEditor(binding.glvAvatar, false, true).apply {
            setBaseScenePath(EngineDataCenter.getRingBaseBodyPath())
        }
        // Starts the camera on entry 11. The enter animation later switches it to entry 12.
        avatarScene?.setInitCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[11])

        binding.lottieEnter.letVisible()
        binding.lottieEnter.playAnimation()
    }

    private fun bindProcess() {
        // The seek bar belongs to the second page only, here and in the page-change listener.
        binding.seekContainer.visibleOrGone(binding.vpAvatar.currentItem == 1)
        binding.seekBar.progress = currentProgress
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            @SuppressLint("Range")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // currentProgress is stored even before a colour is chosen, so the first colour
                // picked uses this position.
                currentProgress = progress
                currentColor?.apply {
                    try {
                        val color =
                            calculateColor(startHexValue, endHexValue, progress / 100f)
                        onBackgroundChange(progress, color)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {}

            override fun onStopTrackingTouch(seek: SeekBar?) {}

        })
        // Applies any colour already chosen to the restored progress.
        updateBgColor()
    }

    private fun bindListener() {
        (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            // The back button sits the status bar's height plus 6 dp from the top.
            topMargin = MateScreenUtil.getStatusBarHeight(this@MuAvatarSettingActivity) + MateScreenUtil.dp2px(6.0f)
            binding.ivBack.layoutParams = this
        }
        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.tvMyMaterial.singleClick(500) {
            RingRouter.instance().build(Const.H5URL.AVATAR_MATERIAL).navigate()
        }

        binding.ivTakeOneShot.singleClick(500) {
            // Starts the flash, vibration and capture chain, and toSaveAvatar runs when
            // captureAnimation ends.
            takeOneShot()
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "camera_house_kacha", emptyMap())
        }

        binding.lottieFocus.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.lottieFocus.letGone()
            }
        })

        // Ending the entry Lottie starts the panel and both side animations together, and each
        // view is made visible at the same moment its animation starts.
        binding.lottieEnter.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.lottieEnter.letGone()
                binding.bottomContainer.startAnimation(enterAnimation)
                binding.bottomContainer.letVisible()
                binding.leftBg.startAnimation(avatarBgLeftAnimation)
                binding.leftBg.letVisible()
                binding.rightBg.startAnimation(avatarBgRightAnimation)
                binding.rightBg.letVisible()
            }
        })
    }

    fun takeOneShot() {
        // Making the view visible after starting the animation keeps the flash drawn until
        // captureAnimation's end hides it again.
        binding.captureView.startAnimation(captureAnimation)
        binding.captureView.letVisible()

        // Vibration follows the user's notice setting and lasts 400 ms on either API path.
        if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
            //震动实现
            if (Build.VERSION.SDK_INT >= 26) {
                //震动效果实例，参数分别是震动时长，振幅
                val vibrationEffect = VibrationEffect.createOneShot(400, -1)
                //获取系统的振动服务
                val vibratorService = getSystemService(VIBRATOR_SERVICE) as Vibrator
                //开始振动
                vibratorService.vibrate(vibrationEffect)
            } else {
                val vibratorService = getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibratorService.vibrate(400)
            }
        }
    }

    /**
     * Builds the pager from the loaded settings and replaces each tab's view with a custom layout
     * whose selected state, bold text and underline are set by hand. Tab 0 starts selected.
     */
    private fun initAdapter(avatarSettingMo: AvatarSettingMo) {
        adapter = MuAvatarSettingAdapter(
            supportFragmentManager, avatarSettingMo, this
        )
        binding.vpAvatar.adapter = adapter
        binding.tlTab.setupWithViewPager(binding.vpAvatar)
        val tabCount = adapter?.count ?: 0
        for (tab in 0 until tabCount) {
            binding.tlTab.getTabAt(tab)?.apply {
                setCustomView(R.layout.l_cm_meta_avatar_setting_tab)
                val tabText: TextView? = customView?.findViewById(R.id.tv_tab) //获得布局中的TextView
                tabText?.isSelected = (tab == 0)
                val tabLine: View? = customView?.findViewById(R.id.viewLine)
                if (tab == 0) {
                    tabLine?.isVisible = true
                    tabText?.paint?.isFakeBoldText = true
                } else {
                    tabLine?.isInvisible = true
                }
                tabText?.text = adapter?.getPageTitle(this.position)
                customView?.apply {
                    // A click on the custom view switches the page with scrolling and logs a
                    // 1-based tab number, so the first tab is reported as 1.
                    setOnClickListener {
                        binding.vpAvatar.setCurrentItem(tab, true)
                        val paramsMap =
                            mutableMapOf<String, Any>("tab" to tab + 1).toMap()
                        RingAnalyticsV2.getInstance()
                            .onEvent("clk", "camera_house_tab_switch", paramsMap)
                    }

                }
            }

        }
        // This also removes the listener that setupWithViewPager registered, so tapping a tab
        // changes the page only through the custom view's click listener above.
        binding.tlTab.clearOnTabSelectedListeners()
        binding.tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are skipped, and both callbacks flip only the text
                // state and the underline.
                tab.customView ?: return
                val tabText =
                    tab.customView!!.findViewById<View>(R.id.tv_tab) as TextView
                tabText.isSelected = true
                tabText.paint.isFakeBoldText = true
                tab.customView?.findViewById<View>(R.id.viewLine)?.isVisible = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The underline is set invisible rather than gone, so tab widths stay the same
                // when selection moves.
                tab.customView ?: return
                val tabText =
                    tab.customView!!.findViewById<View>(R.id.tv_tab) as TextView
                tabText.isSelected = false
                tabText.paint.isFakeBoldText = false
                tab.customView?.findViewById<View>(R.id.viewLine)?.isInvisible = true
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.vpAvatar.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                binding.seekContainer.visibleOrGone(position == 1)
            }
        })
    }

    private fun initObserver() {
        // A null settings value shows a network-error toast and builds no tabs.
        avatarSettingViewModel?.avatarSettingLiveData?.observe(this) {
            it?.apply {
                initAdapter(this)
                this@MuAvatarSettingActivity.paySwitch = this.paySwitch
                this@MuAvatarSettingActivity.tagList = this.tagList
            } ?: run {
                MateToast.showToast("网络异常，请先检查网络")
            }
        }
        metaHumanViewModel?.avatarRenderLiveData?.observe(this) { pta ->
            pta?.let {
                it.animation = AvatarAnimation(currentActionPath, 2)
            }
            avatarScene?.addModel(pta)
        }
    }

    private fun initParams(bundle: Bundle?) {
        // A missing bundle or key gives null instead of throwing.
        metaHumanMo = bundle?.getSerializable(KEY_HUMAN) as MetaHumanMo?
    }

    private fun initViewModel() {
        avatarSettingViewModel =
            ViewModelProvider(this)[MuAvatarSettingViewModel::class.java]
        metaHumanViewModel =
            ViewModelProvider(this)[MetaHumanBundleViewModel::class.java]
    }

    private fun onBackgroundChange(progress: Int, color: Int) {
        binding.ivAvatarBg.setBackgroundColor(color)
        this.colorProgress = progress
        val params = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PFP_3D_Background_CLK", params)
    }

    /**
     * Order matters: the extras and view models must exist before the observers are added and the
     * loads start, and the scene must exist before a rendered model can be added to it.
     */
    override fun initView() {
        initParams(intent.extras)
        initViewModel()
        // The binding is rebuilt from the llContent root and stored on the base class's binding,
        // which every other method reads.
        val binding = LCmMetaAvatarSettingActivityBinding.bind(findViewById(R.id.llContent))
        this.binding = binding
        bindAvatar()
        bindProcess()
        bindListener()
        initObserver()
        avatarSettingViewModel?.loadData()
        // A null metaHumanMo is passed through unchanged.
        metaHumanViewModel?.switchAvatar(metaHumanMo)
    }

    override fun id(): String {
        return "Avatar_3D_PFP_Widget"
    }

    override fun params(): Map<String, Any> {
        return LinkedHashMap()
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    /**
     * The argument is ignored and currentActionPath is used instead, so callers must update that
     * field first. An empty path leaves the current animation running.
     */
    private fun setAction(action: String) {
        if (currentActionPath.isNotEmpty()) {
            avatarScene?.updateAnimation(AvatarAnimation(currentActionPath, 2))
        }
    }

    /**
     * The click is logged even when the same action is picked again, but only a different path
     * updates the scene. The focus Lottie plays only while the bottom panel is visible.
     */
    override fun onActionChange(actionIndex: Int, actionPath: String) {
        val params = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PFP_3D_Action_CLK", params)
        if (currentActionPath == actionPath) {
            return
        }
        if (binding.bottomContainer.isVisiable())
            binding.lottieFocus.apply {
                letVisible()
                playAnimation()
            }
        currentActionPath = actionPath
        this.actionIndex = actionIndex
        setAction(actionPath)
    }

    /**
     * A null colour is stored too, and it stops later seek-bar changes from recolouring the
     * background.
     */
    override fun setCurrentColor(currentColor: AvatarBgColorMo?) {
        this.currentColor = currentColor
        updateBgColor()
    }

    override fun setCurrentIndex(colorIndex: Int) {
        this.colorIndex = colorIndex
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing Intent or extra counts as false, so only an explicit isFinish true closes this
        // screen.
        val finish = data?.getBooleanExtra("isFinish", false) == true
        if (requestCode == KEY_CODE_SAVE_FINISH && finish) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super.onDestroy drops any export results still pending, so their
        // callbacks never touch views.
        disposables.dispose()
        handler.removeCallbacksAndMessages(null)
        // Reset together with the handler cleanup so a new instance applies its camera config
        // again.
        firstInit = false
    }

    override fun onPause() {
        super.onPause()
        // The scene is left on pause and entered again on resume, matching the activity's visible
        // life.
        avatarScene?.exitScene()
    }

    override fun onResume() {
        super.onResume()
        avatarScene?.enterScene()
    }

    /**
     * Does nothing when the GL view has no frame, and otherwise starts the upload and avatar
     * update.
     */
    fun setAvatar() {
        binding.glvAvatar.getBitmap()?.apply {
            toSetting(this)
        }
    }

    /**
     * The share click is logged whether or not a frame was captured.
     */
    fun shareAvatar() {
        binding.glvAvatar.getBitmap()?.apply {
            toShare(this)
        }
        val params = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "avatar_portraitshare_clk", params)
    }

    /**
     * Exports the watermarked frame to the public image folder, and does nothing when the GL view
     * has no frame.
     */
    fun saveAvatar() {
        binding.glvAvatar.getBitmap()?.apply {
            toSave(this)
        }
    }
}
