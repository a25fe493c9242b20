/*
 * Runs a 3D avatar editor in which AvatarPupRenderer draws into a transparent texture view and
 * AvatarEngine holds the avatar state. When the view model reports the head prop fully loaded, an
 * EditFaceParameter is built once and handed to both the engine and the make fragment; from then
 * on every rendered frame runs the engine's queued events. Single-finger horizontal drags rotate
 * the head within a clamp of ±90 degrees. totalRot, a fraction of a full turn, is shared by the
 * drag handler, the reset views and surface restores. A saved snapshot is cropped, the engine
 * writes a timestamped bundle, and on success the fragment submits the avatar.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.graphics.Bitmap
import android.opengl.EGLConfig
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.android.lib.utils.LogUtil
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter

import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePointFactory
import com.quarolor.utils.BitmapUtils
import com.quarolor.utils.FileUtils
import com.quarolor.utils.MediaLog
import com.quarolor.utils.MiscUtil

class AvatarDriveBActivity2 : AbsAvatarDriveActivity() {
    private var mCustomRenderer : AvatarPupRenderer? = null

    private var mGestureDetector : GestureDetectorCompat? = null

    /**
     * Becomes 1 on the first scroll event, which only arms rotation and does not rotate.
     */
    private var touchMode: Int = 0

    /**
     * Non-null only after the head prop has loaded and the engine is wired; it also gates
     * per-frame event execution in onDrawFrame.
     */
    private var editFaceParameter: EditFaceParameter? = null

    /**
     * Assigned in the bitmap callback just before saveBundle, so the success callback reads the
     * name of that save.
     */
    lateinit var saveBundleName: String

    var avatarController: AvatarEngine? = null

    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null

    override fun getLayout(): Int {
        return R.layout.c_pt_activity_avatar_drive_b
    }

    override fun initAvatarMakeFragment(): AbsAvatarMakeFragment {
        return AvatarMakeBFragment2()
    }

    override fun observerData() {
        avatarMakeViewModel = ViewModelProvider(this)[NawaAvatarMakeViewModel::class.java]
        // Progress 1 to 99 shows the loading animation; 0, 100, null or anything outside that
        // range hides it.
        avatarMakeViewModel!!.avatarPropProgressLiveData.observe(this) {
            if (null != it) {
                if(it in 1 .. 99){
                    findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.VISIBLE
                } else{
                    findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.GONE
                }
            }else {
                findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.GONE
            }
        }
        avatarMakeViewModel!!.avatarPropLoadLiveData.observe(this) {
            // The null check on editFaceParameter makes this setup run once, even if another 100%
            // update arrives later.
            if (null != it && it.percent == 100 && null == editFaceParameter) {
                // The head path and the renderer's controller are set before EditFaceParameter is
                // constructed around the same controller.
                avatarController?.setHeadPath(EngineDataCenter.getRingBaseHeadPath())
                mCustomRenderer!!.setAvatarController(avatarController)
                editFaceParameter = EditFaceParameter(this, avatarController)
                if (avatarMakeFragment != null) {
                    avatarMakeFragment?.editFaceParameter = editFaceParameter
                }
                //调用引擎自定义点位接口
                avatarController?.setEditFaceParameter(editFaceParameter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Face-point data is initialised before any EditFaceParameter can be created in the load
        // observer.
        EditFacePointFactory.init(this, true)
        findViewById<AvatarBGLTextureView>(R.id.mGLTextureView).setOpaque(false)
        mCustomRenderer = AvatarPupRenderer(findViewById<AvatarBGLTextureView>(R.id.mGLTextureView))
        mCustomRenderer?.setOnCameraRendererStatusListener(cameraRendererStatusListener)
        mCustomRenderer?.setOnReadBitmapListener(onReadBitmapListener)
        avatarController = AvatarEngine()
        val screenWidth = this.resources.displayMetrics.widthPixels
        //旋转事件
        this.mGestureDetector = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (touchMode != 1) {
                    touchMode = 1
                    return false
                }
                // Converts drag distance to a fraction of a turn, for example screen width 1080
                // and distanceX -54 give delta 0.05, which is 18 degrees.
                val delta = -distanceX / screenWidth
                // A step that would take totalRot past ±0.25 of a turn (±90 degrees) is dropped
                // entirely rather than partly applied.
                if (Math.abs(totalRot + delta) > 0.25f) {
                    return distanceX != 0f
                }
                avatarController!!.setRotationDelta(360 * delta)
                totalRot += delta
                return distanceX != 0f
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }
        })
        // The listener always returns true, so the texture view consumes every touch; gestures
        // reach the detector only when control is allowed and one pointer is down.
        findViewById<AvatarBGLTextureView>(R.id.mGLTextureView).setOnTouchListener(View.OnTouchListener { v, event ->
            if (isCanController && event.pointerCount == 1) {
                mGestureDetector!!.onTouchEvent(event)
            }
            true
        })
    }

    override fun onPause() {
        super.onPause()
        mCustomRenderer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mCustomRenderer?.onResume()
    }

    /**
     * Touches landing on the activity outside the texture view feed the same detector under the
     * same single-pointer condition.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isCanController) {
            //单指旋转
            if (event!!.pointerCount == 1) {
                mGestureDetector!!.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun resetAll() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换头套至小头正脸")
            // Uses the farther camera distance, -1200 against -800 in resetFront and resetSide,
            // and clears stored rotation so a surface change does not reapply it.
            avatarController!!.setPosition(0f, 90f, -1200f)
            avatarController!!.setRotation(0f)
            totalRot = 0f
        }
    }

    override fun resetFront() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换头套至大头正脸")
            avatarController!!.setPosition(0f, 10f, -800f)
            avatarController!!.setRotation(0f)
            totalRot = 0f
        }
    }

    override fun resetSide() {
        if (avatarController != null) {
            MediaLog.d("NAWA", "切换头套至大头侧脸")
            avatarController!!.setPosition(0f, 10f, -800f)
            avatarController!!.setRotation(-45f)
            // The stored fraction for this side view matches the -45 degree engine call and the
            // ±0.25 clamp, so onSurfaceChanged restores -45 / 360 × 360 = -45 degrees.
            totalRot = -45f / 360
        }
    }

    override fun setAvatarConfig(customAvatarData: RingCustomAvatarData) {
        // Walks a fixed 18 slots; an absent bundle clears slot index with an empty AspectPropMo,
        // while a present one is applied by its own componentType.
        if (!ListUtils.isEmpty(customAvatarData.data)) {
            for (index in 0 until 18) {
                val avatarBundle = customAvatarData.getAvatarBundle(index)
                if (avatarBundle == null) {
                    avatarController!!.setAvatarComponent(index, AspectPropMo())
                } else {
                    val componentType = avatarBundle.componentType
                    val colorMo = avatarBundle.color
                    // dataType 0 sets a component bundle and 1 sets face-pupper parameters; other
                    // values set neither, though a non-null color is still applied.
                    if (avatarBundle.dataType == 0) {
                        avatarController!!.setAvatarComponent(componentType, avatarBundle.bundleInfo)
                    } else if (avatarBundle.dataType == 1) {
                        avatarController!!.setAvatarFacepupParam(avatarBundle.facepupInfo)
                    }
                    if (colorMo != null) {
                        avatarController!!.setAvatarComponentColor(componentType, colorMo)
                    }
                }
            }
        }
    }

    override fun setSnapShot() {
        // Triggers the renderer's PNG read, which is delivered to onReadBitmapListener registered
        // in onCreate.
        mCustomRenderer?.savePng()
    }

    private val cameraRendererStatusListener: AvatarRenderer.OnCameraRendererStatusListener = object : AvatarRenderer.OnCameraRendererStatusListener {
        override fun onCameraChange(cameraWidth: Int, cameraHeight: Int) {}
        override fun onSurfaceCreated(config: EGLConfig?) {
            LogUtil.logLocal("config = " + config)
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            // Size mode and viewport go to the engine on the render callback before the avatar
            // config is reapplied on the UI thread.
            avatarController!!.setBig(if (avatarMakeFragment != null) avatarMakeFragment!!.isBig else false)
            avatarController!!.setView(width, height)
            runOnUiThread {
                setAvatarConfig(uploadAvatarData!!.userOwnAvatarInfo!!)
                // Restores the drag rotation after a surface change, for example totalRot 0.1
                // becomes setRotation(36).
                if (totalRot != 0f && avatarController != null) {
                    avatarController!!.setRotation(totalRot * 360)
                }
            }
        }

        override fun onDrawFrame(cameraNV21Byte: ByteArray?, cameraTextureId: Int, cameraWidth: Int, cameraHeight: Int, rotation: Int): Int {
            // Point positions are recomputed against the texture view size only while the engine
            // reports at least one controller item.
            if (avatarMakeFragment != null && avatarController != null && avatarController!!.controllerItem > 0) {
                avatarMakeFragment!!.parsePoint(findViewById<AvatarBGLTextureView>(R.id.mGLTextureView)!!.width, findViewById<AvatarBGLTextureView>(R.id.mGLTextureView)!!.height)
            }
            if (avatarController != null && editFaceParameter != null) {
                avatarController!!.executeEvent()
            }
            // Returns 0 regardless of what ran in this frame.
            return 0
        }

        override fun onSurfaceDestroy() {}
    }

    private val onReadBitmapListener: BitmapUtils.OnReadBitmapListener = object : BitmapUtils.OnReadBitmapListener {
        override fun onReadBitmapListener(bitmap: Bitmap?, angle: Int, width: Int, height: Int) {
            runOnUiThread {
                // The crop square is sized from the callback's height, falling back to a third of
                // the screen width when it is zero or negative.
                var width = height
                if (width <= 0) {
                    width = ScreenUtils.getScreenWidth() / 3
                }
                // With height 900: left inset 135, top 900 × 1.25 × 0.2 - 100 = 125, and the
                // square side is 900 - 2 × 135 = 630.
                val firstTranslate = (width * 0.150).toInt() //待截取图片的左上点的横坐标
                val secondTranslate = (width * 1.25 * 0.20 - 100).toInt() //待截取图片的左上点的纵坐标
                val newWidth = width - firstTranslate * 2
                val newHeight = width - firstTranslate * 2
                val resizeBMP = BitmapUtils.clip(bitmap!!, firstTranslate, secondTranslate, newWidth, newHeight, true)
                // The millisecond timestamp gives each save its own bundle file name.
                saveBundleName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() + ".bundle"
                avatarController!!.saveBundle(uploadAvatarData!!.userOwnAvatarInfo, EngineDataCenter.getRingHeadSavePath() + saveBundleName, object : OnSaveBundleCallback {
                    override fun onSuccess() {
                        runOnUiThread {
                            try {
                                // The submitted model is replaced by the fragment's current model
                                // before the thumbnail and bundle name are set on it, so those two
                                // fields land on the new object.
                                uploadAvatarData!!.userOwnAvatarInfo = avatarMakeFragment!!.currentAvatarModel
                                uploadAvatarData!!.userOwnAvatarInfo!!.avatarIcon = MiscUtil.saveBitmap(resizeBMP, FileUtils.getThumbnailDir(this@AvatarDriveBActivity2).absolutePath, FileUtils.getUUID32() + ".png")
                                uploadAvatarData!!.userOwnAvatarInfo!!.bundleName = saveBundleName
                                avatarMakeFragment!!.purchesNewOrEditAvatar()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                MediaLog.w("NAWA", "保存头套失败:" + e.message)
                                MateToast.showToast("保存失败，请重试")
                                avatarMakeFragment?.hideLoadingDialog()
                            }
                        }
                    }

                    // Engine-side save failure takes the same user-facing path as the exception
                    // branch above.
                    override fun onFailed() {
                        runOnUiThread {
                            MediaLog.w("NAWA", "引擎保存头套失败")
                            MateToast.showToast("保存失败，请重试")
                            if (avatarMakeFragment != null) {
                                avatarMakeFragment!!.hideLoadingDialog()
                            }
                        }
                    }
                })
            }
        }
    }

    companion object {
        const val MODEL_DATA = "MODEL_DATA"
    }
}
