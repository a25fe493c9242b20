/*
 * Shows a front-camera preview from SLMediaRecorder in an inflated layout, draws an AR avatar or a
 * sticker effect on it, and shows a tip when the frame stays mosaicked. Building the view inflates
 * the layout, creates the recorder once and starts the preview. Callers then call initViewModel so
 * avatar renders from NawaAvatarBundleViewModel reach the recorder, and they drive pause, resume
 * and destroy. Once the render surface exists, the billboard is fetched. showBillBoard resolves
 * the billboard's avatar, flags its sticker metadata and passes it to
 * RingVideoPartyAvatarStickerVM, whose LiveData observer in init applies flagged stickers as an
 * effect.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.StickerMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightBillBoardBean
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarStickerVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.entity.Effect
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.slmediasdkandroid.SLMediaRecorder
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.Collections
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import project.android.fastimage.output.interfaces.FpsCallback

class VideoPartyVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created once in initMediaRecorder and cleared only in destroy's completion callback. After
     * that, every call guarded by ?. does nothing.
     */
    private var mediaRecorder: SLMediaRecorder? = null
    private var previewVideo: SLMediaVideoView? = null
    private var nawaAvatarBundleViewModel: NawaAvatarBundleViewModel? = null
    private var ringVideoPartyAvatarStickerVM: RingVideoPartyAvatarStickerVM? = null
    private var selectAvatarModel: NawaAvatarMo? = null
    /**
     * Holds the last avatar that was applied or rendered, so resume can apply it again after the
     * preview restarts.
     */
    private var avatarPTA: AvatarPTA? = null
    private val matrix = FloatArray(16)
    /**
     * Latest mosaic status from the frame callback. It starts true, so isAvatarLoaded reports
     * false until the first status arrives.
     */
    private var mIsMosaic=true
    /**
     * Starts at 1. Mosaic checks are posted only while it is at most 2, which allows two tips.
     */
    private var mosaicToastCount = 1 //Toast展示次数
    /**
     * Reset when the surface is created, whenever mosaic clears and after each tip, so the elapsed
     * time covers only the current unbroken mosaic stretch.
     */
    private var startCheckTime = 0L //起始打点时间
    /**
     * Bound to the main looper, so the toast runs on the UI thread whatever thread the frame
     * callback uses.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what){
                2022 ->{
                    // Truncated to whole seconds, so 5000 to 5999 ms elapsed all give 5.
                    val time = (System.currentTimeMillis() - startCheckTime) / 1000 //时间差
                    // The tip fires only when the truncated value equals 5. For example, 5400 ms
                    // gives 5 and shows it, while 4900 ms gives 4 and waits for a later message.
                    if(time.toInt()==5){
                        MateToast.showToast(R.string.c_vp_video_party_mosaic_tip)
                        // Restarting the clock means a mosaic that continues needs another 5 s
                        // before the second tip.
                        startCheckTime = System.currentTimeMillis()
                        mosaicToastCount++
                        removeMessages(2022)
                    }
                }
            }
        }
    }

    init {
        View.inflate(context, R.layout.c_vp_layout_video_party_video_view, this)
        initViews()
        (context as? ViewModelStoreOwner)?.let {
            ringVideoPartyAvatarStickerVM = ViewModelProvider(it).get(RingVideoPartyAvatarStickerVM::class.java)
        }
        (context as? LifecycleOwner)?.let { lifecycleOwner ->
            ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.observe(lifecycleOwner,
                Observer {stickerMo ->
                stickerMo?.apply {
                    // Only stickers that showBillBoard has flagged are applied here. Other
                    // emissions are ignored.
                    if(localMap["isBillBoard"] == "true"){
                        setFUEffectBillBoard(filePath)
                    }
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    private fun getBillBoardFromServer(){
        // Runs from onSurfaceCreated, which may be off the main thread. In that case the request
        // is posted to the UI handler so it starts from the UI thread.
        if(Looper.getMainLooper() != Looper.myLooper()){
            LightExecutor.getUIHandler().post {
                GiftActivityApi.getBillBoard().autoBindLifecycle(
                    (context as? LifecycleOwner))
                    .subscribeWith(object : HttpSubscriber<PlanetNightBillBoardBean>() {
                        override fun success(bean: PlanetNightBillBoardBean?) {
                            bean?.apply {
                                showBillBoard(bean.avatarId, bean.userId, bean.expireTime)
                            }
                        }
                        // Failures are ignored, and no billboard is shown.
                        override fun error(code: Int, message: String?) {

                        }
                    })
            }
        }else{
            GiftActivityApi.getBillBoard().autoBindLifecycle(
                (context as? LifecycleOwner))
                .subscribeWith(object : HttpSubscriber<PlanetNightBillBoardBean>() {
                    override fun success(bean: PlanetNightBillBoardBean?) {
                        bean?.apply {
                            showBillBoard(bean.avatarId, bean.userId, bean.expireTime)
                        }
                    }
                    override fun error(code: Int, message: String?) {

                    }
                })
        }
    }

    private fun initMediaRecorder() {
        Matrix.setIdentityM(matrix, 0)
        // The guard stops a second call from creating another recorder.
        if (mediaRecorder == null) {
            mediaRecorder = SLMediaRecorder(context, true)
            val recordParams = RecordParams()
            recordParams.audioParams = AudioParams()
            recordParams.videoParams = VideoParams()
            recordParams.setVideoResolution(2)
            recordParams.isFrontCamera = true
            recordParams.isAutoFocus = true
            recordParams.isShowFacePoints = false
            recordParams.bundlesDirPath = FaceUBundleUtils.getFaceUDir()
            // 初始化
            mediaRecorder?.setRecordParams(recordParams)
        }
    }


    /**
     * Runs from init, so the preview starts before initViewModel has been called.
     */
    private fun initViews() {
        previewVideo = findViewById(R.id.previewVideo)
        initMediaRecorder()
        startPreview()
    }

    private fun setFUEffectBillBoard(filePath: String?) {
        // Runs 500 ms later on the UI thread and passes a single-effect list to the recorder.
        LightExecutor.ui(500){
            mediaRecorder?.setFUEffect(Collections.singletonList(Effect(filePath, 4, 21)), null, null)
        }
    }

    /**
     * Must be called before avatar renders can reach the recorder. Until then,
     * nawaAvatarBundleViewModel is null and updateVideoPartyAvatar(model, checkDownload) does
     * nothing.
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner, owner: LifecycleOwner){
        nawaAvatarBundleViewModel = ViewModelProvider(viewModelStoreOwner).get(NawaAvatarBundleViewModel::class.java)
        observeViewModel(owner)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel(lifecycleOwner: LifecycleOwner) {
        // Every render is stored, including null, but only a non-null one goes to the recorder. A
        // stored null also makes resume skip applying it again.
        nawaAvatarBundleViewModel?.avatarRenderLiveData?.observe(lifecycleOwner) { pta ->
            avatarPTA = pta
            if (null != pta) {
                mediaRecorder?.setARAvatar(pta)
            }
        }
    }

    private fun startPreview() {
        mediaRecorder?.apply {
            //开启摄像头预览
            startCameraPreview(previewVideo)
            setFuncMode(1)
            setFUFaceBeauty(0.5f, 0.8f, 1.0f, 0.7f)
            captureVideoFrame(object : FpsCallback() {
                override fun onMosaicStatus(isMosaic: Boolean) {
                    super.onMosaicStatus(isMosaic)
                    mIsMosaic = isMosaic
                    // While mosaic lasts, each status posts a check, and the handler decides
                    // whether 5 s have passed.
                    if (isMosaic) {
                        //开始计时
                        if (mosaicToastCount <= 2) {
                            mHandler.sendEmptyMessage(2022)
                        }
                    } else {
                        // Mosaic has cleared, so pending checks are dropped and the clock restarts
                        // from zero for the next stretch.
                        if (mosaicToastCount <= 2) {
                            mHandler.removeMessages(2022)
                            startCheckTime = System.currentTimeMillis()
                        }
                    }
                }

                override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
                    super.onSurfaceCreated(gl, config)
                    // Timing starts with the surface, and only then is the billboard fetched.
                    startCheckTime = System.currentTimeMillis()
                    getBillBoardFromServer()
                }
            })
        }
    }



    /**
     * Mosaicked frames count as not loaded even if the recorder reports an avatar. A missing
     * recorder also gives false.
     */
    fun isAvatarLoaded() = if (mIsMosaic) false else mediaRecorder?.isAvatarLoaded ?: false

    fun pause() {
        mediaRecorder?.stopCameraPreview(true)
    }

    /**
     * Restarts the preview in the same view and applies the stored avatar again, undoing pause.
     */
    fun resume(){
        mediaRecorder?.let {
            previewVideo?.let { previewVideo ->
                it.startCameraPreview(previewVideo)
            }
            avatarPTA?.let { avatarPta ->
                it.setARAvatar(avatarPta)
            }
        }
    }

    /**
     * Listeners and the frame callback are detached before the recorder is destroyed. The field is
     * cleared in destroy's callback, not at once.
     */
    fun destroy() {
        avatarPTA = null
        mediaRecorder?.apply {
            stopCameraPreview(true)
            setRecordListener(null)
            captureVideoFrame(null)
            destroy {
                mediaRecorder = null
            }
        }
        previewVideo?.apply {
            setSLMediaViewCallback(null)
            setSLMediaViewUserCallback(null)
            bindToFastImageSource(null)
            destroy()
            previewVideo = null
        }

        // Drops pending mosaic checks, so no tip appears after teardown.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun showBillBoard(avatarId: String?, userId: String?, expireTime: String?) {
        if(avatarId.isNullOrEmpty()){
            return
        }
        // expireTime is read as epoch milliseconds. A billboard that expires less than 1 s from
        // now is skipped; for example, now+800 gives 800 < 1000 and returns.
        if(cast2Long(expireTime) - System.currentTimeMillis() < 1000){
            return
        }
        // The bean goes to the driver before the avatar is resolved, so it is provided even if the
        // lookup later fails.
        RingVideoPartyDriver.getInstance()?.provide(PlanetNightBillBoardBean().apply {
            this.avatarId = avatarId
            this.expireTime = expireTime
            this.userId = userId
        })
        // The id is parsed to a long and wrapped as a type-93 model. Only type-93 results are
        // switched below.
        val mo = CommonUtil.toNawaAvatarMo(cast2Long(avatarId), type = 93)
        // A non-null result is used at once. Otherwise, details are fetched and applied in the
        // callback only when it reports success.
        val avatarModel = RingVideoPartyManager.checkAvatarDownloadReturn(mo)
        if (avatarModel != null) {
            if (avatarModel.type == 93) {
                // This flag is what lets the init observer recognise the sticker and apply it as
                // an effect.
                avatarModel.videoAvatarMetaData?.localMap?.set("isBillBoard", "true")
                switchStickerAvatar(avatarModel.videoAvatarMetaData)
            }
        } else {
            RingVideoPartyManager.getAvatarDetailV3(mo) {
                if (it) {
                    if (mo.type == 93) {
                        mo.videoAvatarMetaData?.localMap?.set("isBillBoard", "true")
                        switchStickerAvatar(mo.videoAvatarMetaData)
                    }
                }
            }
        }
    }

    /**
     * With checkDownload, the avatar is switched only if the download check returns a model;
     * without it, the avatar is switched directly. A null model is stored, but nothing is
     * switched.
     */
    fun updateVideoPartyAvatar(selectAvatarModel: NawaAvatarMo?, checkDownload: Boolean=true) {
        this.selectAvatarModel = selectAvatarModel
        SLogApi.i("RingVideoParty","updateVideoPartyAvatar")
        selectAvatarModel?.apply {
            if(checkDownload){
                val avatarModel = RingVideoPartyManager.checkAvatarDownloadReturn(this)
                avatarModel?.let {
                    nawaAvatarBundleViewModel?.switchAvatar(it)
                }
            }else{
                nawaAvatarBundleViewModel?.switchAvatar(this)
            }
        }
    }

    /**
     * Applies an already rendered avatar straight to the recorder, bypassing the bundle ViewModel.
     * avatarPTA is stored even when the model is null, so resume still applies it.
     */
    fun updateVideoPartyAvatar(selectAvatarModel: NawaAvatarMo?, avatarPTA: AvatarPTA) {
        this.avatarPTA = avatarPTA
        this.selectAvatarModel = selectAvatarModel
        SLogApi.i("RingVideoParty","updateVideoPartyAvatar")
        selectAvatarModel?.apply {
            mediaRecorder?.setARAvatar(avatarPTA)
        }
    }

    internal fun switchStickerAvatar(stickerMo: StickerMo?) {
        // Calls made off the main thread are posted to the UI handler, so the sticker VM is always
        // called from the main thread.
        if(Looper.getMainLooper() != Looper.myLooper()){
            LightExecutor.getUIHandler().post {
                context?.let {_ ->
                    ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stickerMo)
                }
            }
        }else{
            context?.let { it ->
                ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stickerMo)
            }
        }
    }

}
