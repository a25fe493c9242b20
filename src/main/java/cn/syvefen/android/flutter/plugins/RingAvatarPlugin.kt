/*
 * Bridges a Flutter method channel to a native camera recorder that renders 3D avatars or sticker
 * effects and pushes each drawn camera frame to the RTC engine as external video. Channel calls
 * create the recorder, start the preview and attach view models taken from the current top
 * activity. Avatar selections go either to the bundle view model or to the sticker view model, and
 * those view models answer through LiveData observers that push an avatar or effect back into the
 * recorder. Resource checks and downloads keep the pending channel result in a field until an
 * observer replies once. Engine teardown clears the cached avatar and effect, detaches observers
 * and drops the view models, so the next start rebuilds them.
 */
package cn.syvefen.android.flutter.plugins

import android.content.Context
import android.opengl.EGLContext
import android.opengl.Matrix
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.StickerMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarResLoadViewModel
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarStickerVM
import cn.syvefen.lib.executors.LightExecutor
import com.idlefish.flutterboost.FlutterBoost
import com.quarolor.entity.Effect
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.slmediasdkandroid.SLMediaRecorder
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Collections
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import project.android.fastimage.output.interfaces.FpsCallback

/**
 * Holds the recorder, the bound video view, the last chosen avatar or sticker effect and the
 * pending channel results; channel calls and LiveData callbacks both read and write these fields.
 */
class RingAvatarPlugin(private val engine: FlutterEngine) :FlutterPlugin{

    private lateinit var channel: MethodChannel
    private var disposables: CompositeDisposable? = null
    private val matrix = FloatArray(16)

    private var mMediaVideoView: SLMediaVideoView? = null

    private var mediaRecorder: SLMediaRecorder? = null

    /**
     * Last sticker effect that was applied; while it is set, start_preview reapplies it instead of
     * the 3D avatar.
     */
    private var stickerEffect : Effect?=null

    /**
     * Last avatar reported by the bundle view model; start_preview reapplies it when no sticker
     * effect is cached.
     */
    private var selectAvatar: AvatarPTA? = null

    private var ringAvatarBundleViewModel: NawaAvatarBundleViewModel? = null

    /**
     * Caches each rendered avatar and hands it to the recorder; a null emission clears the cache
     * but leaves the recorder's current avatar as it is.
     */
    private val observe = Observer<AvatarPTA> { avatarPTA ->
        selectAvatar = avatarPTA
        avatarPTA?.let {
            mediaRecorder?.setARAvatar(selectAvatar)
        }
    }

    private var nawaAvatarLoadViewModel: NawaAvatarResLoadViewModel? = null

    /**
     * Pending reply for a download request; the load observer answers it once and clears it, so
     * later emissions send nothing to Flutter.
     */
    private var downLoadResult : MethodChannel.Result? = null

    /**
     * Pending reply for a resource check, answered once by checkResIsReadyObserve and then
     * cleared.
     */
    private var checkResIsReadyResult : MethodChannel.Result? = null

    /**
     * Starts true, so is_applied answers false until the frame callback reports that mosaic is
     * off.
     */
    private var isMosaic: Boolean = true

    /**
     * Gets the load view model from the top Flutter container's activity, observes its check
     * result with that activity as lifecycle owner, then starts the local resource check; with no
     * activity nothing runs and the stored result stays unanswered.
     */
    private fun checkResIsReady(type :Int?){
        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if (activity != null) {
            if (nawaAvatarLoadViewModel == null) {
                nawaAvatarLoadViewModel = ViewModelProvider(activity)
                    .get(NawaAvatarResLoadViewModel::class.java)
            }
            // LiveData ignores a repeated observe with the same observer and owner, so repeated
            // checks do not stack callbacks.
            nawaAvatarLoadViewModel?.checkStatusLiveData
                ?.observe(activity, checkResIsReadyObserve)
            nawaAvatarLoadViewModel?.checkLocalResource()
        }
    }

    /**
     * Follows the same steps as checkResIsReady, but starts the download through load() and
     * reports through loadStatusLiveData.
     */
    private fun load(type :Int?){
        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if (activity != null) {
            if (nawaAvatarLoadViewModel == null) {
                nawaAvatarLoadViewModel = ViewModelProvider(activity)
                    .get(NawaAvatarResLoadViewModel::class.java)
            }
            nawaAvatarLoadViewModel?.loadStatusLiveData
                ?.observe(activity, loadStatusObserve)
            nawaAvatarLoadViewModel?.load()
        }
    }

    /**
     * A null status counts as not downloaded: null sends false to Flutter, and the field is
     * cleared either way.
     */
    private val checkResIsReadyObserve = Observer<Boolean> { isDownloaded ->
        if (isDownloaded != null){
            checkResIsReadyResult?.success(isDownloaded)
        }else{
            checkResIsReadyResult?.success(false)

        }
        checkResIsReadyResult = null
    }

    /**
     * Sends the download status to the stored result, with null mapped to false, and then drops
     * the result.
     */
    private val loadStatusObserve = Observer<Boolean> { isDownloaded ->
        if (isDownloaded != null){
            downLoadResult?.success(isDownloaded)
        }else{
            downLoadResult?.success(false)
        }
        downLoadResult = null
    }

    fun setMediaRecorder(value : SLMediaRecorder?){
        mediaRecorder = value
    }

    fun getMediaRecorder():SLMediaRecorder?{
        return mediaRecorder
    }

    /**
     * Tears down in this order: the cached avatar and effect, then the recorder's preview and
     * stream, then the video view callbacks, and last every observer before the view models are
     * dropped, so a later initViewModel fetches and observes them again.
     */
    private fun destroyMediaEngine() {
        selectAvatar = null
        stickerEffect = null

        mediaRecorder?.apply {
            stopCameraPreview(true)
            openStream(false)
            setRecordListener(null)
            captureVideoFrame(null)
            // mediaRecorder is nulled only inside destroy's callback, so until that runs
            // startMediaEngine still sees the old recorder and builds no new one.
            destroy {
                mediaRecorder = null
            }
        }

        mMediaVideoView?.apply {
            setSLMediaViewCallback(null)
            setSLMediaViewUserCallback(null)
            bindToFastImageSource(null)
            mMediaVideoView = null
        }

        nawaAvatarLoadViewModel?.loadStatusLiveData?.removeObserver(loadStatusObserve)
        nawaAvatarLoadViewModel?.checkStatusLiveData?.removeObserver(checkResIsReadyObserve)
        nawaAvatarLoadViewModel = null

        avatarStickerObserve?.let {
            ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.removeObserver(it)
        }
        ringVideoPartyAvatarStickerVM = null

        ringAvatarBundleViewModel?.apply {
            avatarRenderLiveData?.removeObserver(observe)
        }
        ringAvatarBundleViewModel = null
    }

    private var ringVideoPartyAvatarStickerVM: RingVideoPartyAvatarStickerVM? = null

    private var avatarStickerObserve : Observer<StickerMo?>? = null
    /**
     * An existing observer is detached from the current sticker view model and reused; otherwise a
     * new one is created. Either way it is then attached to the current top activity, so calling
     * this again leaves a single registration.
     */
    private fun initAvatarStickerObserver(){
        avatarStickerObserve?.let {
            ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.removeObserver(it)
        } ?:kotlin.run{
            avatarStickerObserve = Observer {
                it?.let {
                    val filePath = it.filePath
                    if (!filePath.isNullOrEmpty()) {
                        // Each non-empty sticker file path becomes an effect that is cached for
                        // start_preview and applied at once.
                        val effect = Effect(filePath, 0x4, 1)
                        stickerEffect = effect
                        setFUEffect(effect)
                    }
                }
            }
        }
        avatarStickerObserve?.let {
            // Prefers the app's tracked top activity and falls back to the Flutter container's
            // activity; the cast assumes the tracked activity is a FragmentActivity.
            val activity: FragmentActivity? = if (AppListenerHelper.getTopActivity() != null) {
                AppListenerHelper.getTopActivity() as FragmentActivity
            } else {
                FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
            }
            activity?.apply {
                ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.observe(this,it)
            }
        }
    }

    private fun initViewModel() {
        // Returns early only when both view models exist; after destroyMediaEngine both are null,
        // so the next start fetches them again.
        if (ringAvatarBundleViewModel != null && ringVideoPartyAvatarStickerVM != null) return
        val activity: FragmentActivity? = if (AppListenerHelper.getTopActivity() != null) {
            AppListenerHelper.getTopActivity() as FragmentActivity
        } else {
            FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        }
        activity?.apply owner@{
            ringAvatarBundleViewModel = ViewModelProvider(this)[NawaAvatarBundleViewModel::class.java]
            // Removing before observing keeps a single registration of observe when the same view
            // model instance comes back.
            ringAvatarBundleViewModel?.apply {
                avatarRenderLiveData?.removeObserver(observe)
            }
            ringAvatarBundleViewModel?.apply {
                avatarRenderLiveData?.observe(this@owner, observe)
            }
            ringVideoPartyAvatarStickerVM = ViewModelProvider(this).get(
                RingVideoPartyAvatarStickerVM::class.java)
            initAvatarStickerObserver()
        }
    }

    /**
     * Applies a single sticker effect after clearing the view model's current avatar and the
     * recorder's AR avatar, so the sticker replaces any 3D avatar. Calls made off the main thread
     * are posted to the UI handler and use whichever recorder exists when the post runs.
     */
    private fun setFUEffect(stickerEffect : Effect){

        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post {
                mediaRecorder?.apply {
                    ringAvatarBundleViewModel?.currentAvatar = null
                    setARAvatar(null)
                    setFUEffect(Collections.singletonList(stickerEffect), null, null)
                }
            }
        }else{
            mediaRecorder?.apply {
                ringAvatarBundleViewModel?.currentAvatar = null
                setARAvatar(null)
                setFUEffect(Collections.singletonList(stickerEffect), null, null)
            }
        }
    }

    /**
     * Needs both a bound view and a recorder and returns early without either. It then starts the
     * camera preview into the view, opens the stream and installs the frame callback.
     */
    private fun doPreview() {
        if (mMediaVideoView == null) return
        mediaRecorder ?: return
        mediaRecorder?.startCameraPreview(mMediaVideoView)
        mediaRecorder?.openStream(true)
        SLogApi.d("RingRTCPlugin", "doPreview  openStream start...")
        mediaRecorder?.setFuncMode(1)
        // The callback pushes each frame to the RTC engine and stores the mosaic changes that
        // is_applied reads.
        mediaRecorder?.captureVideoFrame(object : FpsCallback() {
            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            }

            // Forwards each camera frame to the RTC engine as external video
            override fun onDrawFrame(
                eglContext: EGLContext?, cameraTextureId: Int,
                cameraWidth: Int, cameraHeight: Int, cameraRotation: Int
            ): Int {
                RingRtcEngine.getInstance().pushExternalVideoFrame(eglContext, cameraTextureId,
                    cameraWidth, cameraHeight)
                return super.onDrawFrame(eglContext,
                    cameraTextureId, cameraWidth, cameraHeight, cameraRotation)
            }

            override fun onMosaicStatus(mosaic: Boolean) {
                isMosaic = mosaic
            }
        })
    }

    /**
     * Stores the view; with shouldStartEngine it also creates the recorder if needed, starts the
     * preview and attaches the view models, and without it the preview waits for a later start
     * call.
     */
    fun bindMediaVideoView(mediaVideoView: SLMediaVideoView?, shouldStartEngine : Boolean){
        this.mMediaVideoView = mediaVideoView
        if (shouldStartEngine){
            startMediaEngine(CornerStone.getApplication(),true)
            initViewModel()
        }
    }

    /**
     * Builds and configures a recorder only when none exists, using the front camera with
     * autofocus and bundles from the FaceU directory. The preview runs on every call with
     * startPreview true, even for an existing recorder.
     */
    private fun startMediaEngine(context: Context, startPreview: Boolean) {
        if (mediaRecorder == null) {
            Matrix.setIdentityM(matrix, 0)
            mediaRecorder = SLMediaRecorder(context, true)
            val recordParams = RecordParams()
            val audioParams = AudioParams()
            recordParams.bundlesDirPath = FaceUBundleUtils.getFaceUDir()
            recordParams.audioParams = audioParams
            recordParams.videoParams = VideoParams()
            recordParams.setVideoResolution(2)
            recordParams.isFrontCamera = true
            recordParams.setAutoFocus(true)
            recordParams.isShowFacePoints = false
            mediaRecorder?.setRecordParams(recordParams)
        }
        if (startPreview)
            doPreview()
    }

    /**
     * Depends on the bundle view model set up by initViewModel; before that, the selection is
     * dropped. A null selection is ignored on both thread paths.
     */
    private fun switchAvatar(nawaAvatarMo: NawaAvatarMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post {
                nawaAvatarMo?:return@post
                ringAvatarBundleViewModel?.switchAvatar(nawaAvatarMo)
            }
        } else{
            nawaAvatarMo?:return
            ringAvatarBundleViewModel?.switchAvatar(nawaAvatarMo)
        }
    }

    /**
     * Unlike switchAvatar, a null selection still reaches the sticker view model, as null
     * metadata.
     */
    private fun switchStickerAvatar(nawaAvatarMo: NawaAvatarMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post {
                ringVideoPartyAvatarStickerVM?.switchStickerAvatar(nawaAvatarMo?.videoAvatarMetaData)
            }
        } else{
            ringVideoPartyAvatarStickerVM?.switchStickerAvatar(nawaAvatarMo?.videoAvatarMetaData)
        }
    }

    /**
     * Creates the composite lazily and skips null disposables.
     */
    private fun register(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposable?.let {
            disposables?.add(it)
        }
    }

    /**
     * Disposes everything registered and drops the composite; the next register creates a new one.
     */
    private fun release() {
        disposables?.dispose()
        disposables?.clear()
        disposables = null
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Each Flutter call is dispatched here by method name.
        channel = MethodChannel(binding.binaryMessenger, "ring_channel_avatar")
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "ring_flutter_avatar_start_engine" -> {
                    startMediaEngine(CornerStone.getApplication(),true)
                    initViewModel()
                    result.success(null)
                }
                "ring_flutter_avatar_destroy_engine" -> {
                    destroyMediaEngine()
                    result.success(null)
                }
                "ring_flutter_start_preview" -> {
                    startMediaEngine(CornerStone.getApplication(),true)
                    // A cached sticker effect takes priority: it is reapplied and the call returns
                    // before the cached 3D avatar is considered.
                    stickerEffect?.let {
                        setFUEffect(it)
                        result.success(null)
                        return@setMethodCallHandler
                    }
                    selectAvatar?.let {
                        mediaRecorder?.setARAvatar(it)
                    }
                    result.success(null)
                }
                "ring_flutter_stop_preview" -> {
                    // Releases only the recorder; the view, the cached avatar and effect and the
                    // view models stay, so a later start_preview rebuilds the recorder once
                    // destroy's callback has cleared it, then reapplies the cache.
                    mediaRecorder?.apply {
                        stopCameraPreview(true)
                        openStream(false)
                        setRecordListener(null)
                        captureVideoFrame(null)
                        destroy {
                            mediaRecorder = null
                        }
                    }
                    result.success(null)
                }
                "ring_flutter_avatar_apply_avatar" -> {//切换捏脸模版
                    val type =  call.argument<Int>("type")
                    // The avatar argument arrives as JSON; is3DAvatar selects the bundle view
                    // model path, otherwise the sticker path. Success is sent right away, before
                    // the switch finishes.
                    val nawaAvatarMo =
                        GsonTool.jsonToEntity(call.argument("avatar"), NawaAvatarMo::class.java)
                    if (nawaAvatarMo.is3DAvatar()) {
                        switchAvatar(nawaAvatarMo)
                    } else {
                        switchStickerAvatar(nawaAvatarMo)
                    }
                    result.success(null)
                }
                "ring_flutter_avatar_is_base_bundle_downloaded" -> {
                    // The result is stored before the check starts because LiveData can deliver a
                    // held value during observe, which makes the observer reply at once. On an
                    // exception, the identity check sends an error only if no reply has gone out
                    // yet.
                    checkResIsReadyResult = result
                    try {
                        val type =  call.argument<Int>("type")
                        checkResIsReady(type)
                    }catch (e :Exception){
                        e.printStackTrace()
                        if (checkResIsReadyResult === result) {
                            checkResIsReadyResult = null
                            result.error("CHECK_FAILED", e.message, null)
                        }
                    }
                }
                "ring_flutter_avatar_download_base_bundle" -> {
                    // Same ordering as the resource check: the result is stored first, and the
                    // error is sent only while this result is still pending.
                    downLoadResult = result
                    try {
                        val type =  call.argument<Int>("type")
                        load(type)
                    }catch (e :Exception){
                        e.printStackTrace()
                        if (downLoadResult === result) {
                            downLoadResult = null
                            result.error("LOAD_FAILED", e.message, null)
                        }
                    }
                }
                "ring_flutter_avatar_is_applied" -> {
                    // Mosaic on gives false; otherwise the answer is true only when a recorder
                    // exists and reports a loaded avatar, so no recorder gives false.
                    val isApplied = if (isMosaic){
                        false
                    }else {
                        mediaRecorder?.isAvatarLoaded == true
                    }
                    result.success(isApplied)
                }
                "dispose" -> {
                    // Disposes the subscriptions collected by register; the recorder, view and
                    // view models are left as they are.
                    release()
                }
                else -> result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }
}
