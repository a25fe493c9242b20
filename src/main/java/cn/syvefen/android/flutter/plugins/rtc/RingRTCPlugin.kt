/*
 * Bridges Flutter calls to a native RTC engine and a camera recorder that renders avatars and
 * stickers for a video party. Flutter sends the method "call" with an integer type, matched
 * against RTCCallTypeEngine ordinals, and a JSON params string; each branch drives RingRtcEngine
 * or SLMediaRecorder and answers the Flutter result. Engine callbacks flow back as methodName/data
 * maps through the event sink, and peer background-status messages go out on the videoparty method
 * channel. Initialize must run before join, and the join answer is held until the engine reports a
 * login event. Avatar requests branch on the shared bomb model's state, and the last avatar or
 * sticker is kept so that start preview can reapply it.
 */
package cn.syvefen.android.flutter.plugins.rtc

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.opengl.EGLContext
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.StickerMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.lib.media.rtc.RtcResultCode
import cn.syvefen.android.lib.media.rtc.SimpleRtcCallBack
import cn.syvefen.android.lib.media.zego.RingRTCSimulcastStreamModel
import cn.syvefen.android.lib.media.zego.SVideoDimension
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombAvatarModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarStickerVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.zego.ZegoDataCenter
import cn.syvefen.lib.executors.LightExecutor
import com.idlefish.flutterboost.FlutterBoost
import com.quarolor.entity.Effect
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.slmediasdkandroid.SLMediaRecorder
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView
import com.talnodor.rxretrofit.HttpSubscriber
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import org.json.JSONObject
import project.android.fastimage.output.interfaces.FpsCallback

/**
 * One instance holds all session state; the method handler, the engine callback, the LiveData
 * observers and the frame callback all read and write the same fields below.
 */
class RingRTCPlugin : FlutterPlugin {

    private var eventChannel: EventChannel? = null

    private var disposables: CompositeDisposable? = null
    private var mScene: String? = null
    /**
     * Set only when Flutter starts listening; until then sendEventData drops every event because
     * it calls success through a null-safe reference.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Filled by the join branch and read by onRequestLoginToken; if it is empty when the engine
     * asks for it, the room is exited.
     */
    private var channelToken: String? = null
    private var userId: String? = null
    private var roomId: String?= null
    private var ownerId: String? = null
    private var topic: String?= null
    /**
     * Written only from the join info and read as a number at login success, so any value stored
     * here must parse as an Int for that callback to complete.
     */
    private var videoSdkCode: String? = null
    /**
     * Stays at -1 until initialize picks 0, 1 or 2; the value 0 also selects the encrypted user id
     * and the room so path variant in initRTC and joinChannel.
     */
    private var rtcChannel = -1
    /**
     * Only the 104 and 204 initialize choices change this; every other choice keeps whatever value
     * it already holds.
     */
    private var roomType = "TYPE_BROADCAST"
    private val matrix = FloatArray(16)
    /**
     * Created once by initMediaRecorder and set back to null only inside the recorder's destroy
     * callback.
     */
    var mediaRecorder: SLMediaRecorder? = null
    /**
     * Remembered by doPreview so that the start preview branch can attach the camera to the same
     * view again after a stop.
     */
    private var mMediaVideoView: SLMediaVideoView? = null
    /**
     * The pending Flutter result for a join; onLoginEventOccur answers it once and then nulls it,
     * so a later login event cannot answer the same result twice.
     */
    private var joinResult: MethodChannel.Result? = null
    private var videoPartyChannel: MethodChannel? = null

    private var ringAvatarBundleViewModel: NawaAvatarBundleViewModel? = null
    private var ringVideoPartyAvatarStickerVM: RingVideoPartyAvatarStickerVM? = null
    /**
     * Kept in a field so that initAvatarStickerObserver can remove the previous observer before it
     * registers a new one.
     */
    private var avatarStickerObserve : Observer<StickerMo?>? = null
    /**
     * Records the resType of the last non-append buildAvatar call; the avatar observer reads it to
     * decide whether to hold the current look while status is 2.
     */
    private var bombPunishAvatarType = 0
    /**
     * The last avatar the render LiveData delivered, null included; the start preview branch
     * reapplies it when no sticker effect is pending.
     */
    private var selectAvatar: AvatarPTA? = null
    /**
     * Non-null while a sticker replaces the avatar; start preview then reapplies this instead of
     * selectAvatar.
     */
    private var stickerEffect: Effect? = null
    /**
     * Updated by the frame callback's mosaic report and reset to true on destroy.
     */
    var mIsMosaic = true
    /**
     * Runs for each avatarRenderLiveData emission and stores it first. The recorder is skipped
     * only when the bomb status is 2 and bombPunishAvatarType is 93: status 2 with type 93 keeps
     * the current look, while status 2 with type 0 still applies the avatar.
     */
    private val observe: Observer<AvatarPTA> = Observer { data: AvatarPTA? ->
        selectAvatar = data
        SLogApi.d("RingRTCPluginAvatar", "switchAvatar observe $selectAvatar")
        //判断是否是爆炸状态
        var isBooming = false
        if (data != null) {
            val bombModel = RingVideoPartyDriver.getInstance()?.get(RingVideoPartyBombModel::class.java)
            val bombStatusDTO = bombModel?.statusDTO
            // The bomb model and its status both come from the shared driver, so a missing model
            // or status counts as not booming.
            isBooming = bombModel != null && bombStatusDTO != null && bombStatusDTO.status == 2
            //爆炸状态下且形象类型为 93 时不切换 avatar
            if (!isBooming || bombPunishAvatarType != 93) {
                // A pending sticker is dropped and the recorder's effect list is replaced before
                // the avatar is set, so start preview will reapply the avatar rather than the old
                // sticker.
                if (stickerEffect != null) {
                    stickerEffect = null
                    mediaRecorder?.setFUEffect(Collections.singletonList(Effect("", 4, 0)), null, null)
                }
                SLogApi.d("RingRTCPluginAvatar", "switchAvatar observe $mediaRecorder")
                mediaRecorder?.setARAvatar(data)
            }
        }
    }
    /**
     * Registered with the engine in initRTC; its methods may run on engine threads, which is why
     * event delivery goes through sendEventData or a main-looper post.
     */
    private val roomCallback: SimpleRtcCallBack = object : SimpleRtcCallBack() {

        override fun onLoginEventOccur(event: Int, resultCode: RtcResultCode?) {
            super.onLoginEventOccur(event, resultCode)
            // Events 0 and 5 are ignored and 1 answers the join with 1; any other event answers it
            // with 2. Each answer clears joinResult.
            when (event) {
                0 -> {
                }
                1 -> {
                    // The speaker is turned on at login only when the videoSdkCode taken from the
                    // join info equals 1.
                    if (videoSdkCode?.toInt() == 1) {
                        RingRtcEngine.getInstance().enableSpeaker(true)
                    }
                    joinResult?.success(1)
                    joinResult = null
                    vpLogI(this, "token", "onLoginEventOccur login success  = ${Thread.currentThread().name}")
                }
                5 -> {
                }
                else -> {
                    joinResult?.success(2)
                    joinResult = null
                    vpLogI(this, "token", "onLoginEventOccur login fail event = $event  , resultCode = $resultCode")
                }
            }

        }

        override fun onRequestLoginToken() {
            // 如果 channelToken 为空，给出提示
            if (channelToken.isNullOrEmpty()) {
                this.videoPartyLogE(
                    "RingVideoParty_token",
                    "onRequestLoginToken zego setLoginToken failed ,channel = $rtcChannel},token is null "
                )
                toast("token is null ,exit room")
                roomId?.let {
                    RingVideoPartyApi.exitVideoParty(it).subscribe(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            leaveChannel()
                        }
                        override fun onNext(t: Any?) {
                            leaveChannel()
                        }
                    }))
                }
            } else {
                // The token stored by the join branch is handed to the engine on each request, so
                // a renewed token must reach the engine through kTypeRenewToken.
                RingRtcEngine.getInstance().setLoginToken(channelToken)
                this.videoPartyLogI(
                    "RingVideoParty_token",
                    "onRequestLoginToken setLoginToken success,channel = $rtcChannel"
                )
            }
        }

        override fun onGetSoundLevel(userId: String?, streamId: String?, soundLevel: Float) {
            super.onGetSoundLevel(userId, streamId, soundLevel)
            // Payload keys "0" and "1" carry the level as a Double and the raw user id string.
            sendEventData("SoundLevelChanged", mapOf("0" to soundLevel.toDouble(), "1" to userId))
        }

        override fun onLiveUserJoin(userId: String?, streamId: String?) {
            // An empty id is only logged, so no volume is set and no UserJoined event is sent for
            // it.
            if (userId.isNullOrEmpty()) {
                SLogApi.e("RingVideoParty_token", "onLiveUserJoin userId is null")
                return
            }
            // If either call throws NumberFormatException, the UserJoined event is skipped and
            // only the log remains; the volume 90 is set per user and stream before the event is
            // sent.
            try {
                RingRtcEngine.getInstance().setVolumeForUser(userId, streamId, 90)
                sendEventData("UserJoined", mapOf("0" to NumberUtils.string2Int(userId) , "1" to 0))
            } catch (e: NumberFormatException) {
                SLogApi.e("RingVideoParty_token", "onLiveUserJoin,setVolumeForUser  NumberFormatException: userId is $userId")
            }
        }

        override fun onLiveUserLeave(userId: String?, streamId: String?) {
            // Unlike the join callback, there is no empty check here; the id goes straight through
            // NumberUtils.string2Int.
            sendEventData("UserOffline", mapOf("0" to NumberUtils.string2Int(userId), "1" to  0))
        }

        override fun onTokenWillExpired() {
            // The payload holds no token; Flutter supplies the new one through the kTypeRenewToken
            // branch.
            sendEventData("TokenExpired", mapOf("0" to 0, "1" to ""))
        }

        // Counterpart of the kTypeSendMessage branch: the bytes are decoded as UTF-8 JSON into a
        // map and forwarded as the background-status notification.
        override fun onMessageReceived(message: ByteArray?) {
            message ?: return
            val messageMap = GsonTool.jsonToEntity(String(message), Map::class.java)
            // Flutter platform channels must be invoked on the main thread, so the forward is
            // posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                videoPartyChannel?.invokeMethod("ring_flutter_videoparty_notify_background_status", messageMap)
            }
        }
    }

    /**
     * With isAppend set, only a billboard overlay is shown (or cleared when avatarId is null), and
     * the bomb type is left unchanged. Otherwise the avatar is resolved from the local download
     * cache or fetched, then handed to the bundle view model.
     */
    private fun buildAvatar(avatarId: Long?, avatarUrl: String?, isRingIn: Boolean, resType: Int, updateTimeIn: Long, isAppend: Boolean) {
        SLogApi.d("RingRTCPluginAvatar", "buildAvatar avatarId = $avatarId , avatarUrl = $avatarUrl , isRingIn = $isRingIn")
        // Any sticker is forgotten up front, so a later start preview falls back to the avatar.
        stickerEffect = null
        if (isAppend) {
            if (avatarId != null) {
                showBillBoard(avatarId)
            } else {
                setFUEffectBillBoard("")
            }
            return
        }
        bombPunishAvatarType = resType
        val nawaAvatarMo = CommonUtil.toNawaAvatarMo(avatarId, avatarUrl, resType,  updateTimeIn)
        // A cached download is used directly; otherwise getAvatarDetailV3 fills nawaAvatarMo and
        // the switch happens only on success, so a failed fetch leaves the current avatar in
        // place.
        val nawaAvatarMoDownload = RingVideoPartyManager.checkAvatarDownloadReturn(nawaAvatarMo)
        if (nawaAvatarMoDownload != null) {
            SLogApi.d("RingRTCPluginAvatar",
                "buildAvatar checkAvatarDownloadReturn ${GsonTool.entityToJson(nawaAvatarMoDownload) }"
            )
            switchAvatar(nawaAvatarMoDownload)
        } else {
            RingVideoPartyManager.getAvatarDetailV3(nawaAvatarMo) { success ->
                SLogApi.d("RingRTCPluginAvatar", "buildAvatar getAvatarDetailV3 ${GsonTool.entityToJson(nawaAvatarMo) }")
                if (success) {
                    switchAvatar(nawaAvatarMo)
                }
            }
        }
    }

    /**
     * The view is stored before the null checks, so passing null also clears the remembered view.
     * Nothing starts without a recorder, so initMediaRecorder has to run first.
     */
    private fun doPreview(mediaVideoView: SLMediaVideoView?) {
        this.mMediaVideoView = mediaVideoView
        if (mediaVideoView == null) return
        if (mediaRecorder == null) return
        // The preview starts, the stream opens and the function mode is set before the frame hook
        // is installed, so the hook sees frames from the started camera.
        mediaRecorder?.startCameraPreview(mediaVideoView)
        mediaRecorder?.openStream(true)
        SLogApi.d("RingRTCPlugin", "doPreview  openStream start...")
        mediaRecorder?.setFuncMode(1)
        // 将相机纹理推送给 RTC 外部视频源
        mediaRecorder?.captureVideoFrame(object : FpsCallback() {
            override fun onSurfaceCreated(p0: GL10?, p1: EGLConfig?) {

            }

            // Each rendered frame's EGL context, texture id and size go to the engine as an
            // external video frame; the rotation is not passed on.
            override fun onDrawFrame(
                eglContext: EGLContext?,
                cameraTextureId: Int,
                cameraWidth: Int,
                cameraHeight: Int,
                cameraRotation: Int
            ): Int {
                RingRtcEngine.getInstance().pushExternalVideoFrame(eglContext, cameraTextureId, cameraWidth, cameraHeight)
                return super.onDrawFrame(eglContext, cameraTextureId, cameraWidth, cameraHeight, cameraRotation)
            }

            override fun onMosaicStatus(mosaic: Boolean) {
                mIsMosaic = mosaic
            }
        })
    }

    //region bomb observer

    private fun initAvatarStickerObserver() {
        avatarStickerObserve?.let { ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.removeObserver(it) }
        avatarStickerObserve = Observer { data: StickerMo? ->
            data?.let {
                if ("true" == it.localMap["isBillBoard"]) {
                    setFUEffectBillBoard(it.filePath)
                } else {
                    val bombModel = RingVideoPartyDriver.getInstance()
                        ?.get(RingVideoPartyBombModel::class.java)
                    if (bombModel != null) {
                        val dataDTO = bombModel.dataDTO
                        if (dataDTO?.currentUserId == DataCenter.getUserId()) {
                            val bombStatusDTO = bombModel.statusDTO
                            if (bombStatusDTO != null && bombStatusDTO.status == 2) {
                                if (!it.filePath.isNullOrEmpty()) {
                                    // Stored as well as applied, so that start preview can restore
                                    // it after a stop.
                                    stickerEffect = Effect(it.filePath, 4, 1)
                                    setFUEffect(stickerEffect)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The top activity is preferred and FlutterBoost's top container is the fallback; the
        // observer is tied to that activity's lifecycle, and nothing is registered when no
        // activity is found.
        var activity = (if (AppListenerHelper.getTopActivity() != null) AppListenerHelper.getTopActivity() else FlutterBoost.instance().topContainer.contextActivity) as FragmentActivity?
        if (activity != null) {
            avatarStickerObserve?.let { ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.observe(activity, it) }
        }
    }

    //endregion bomb observer

    private fun initMediaRecorder(context: Context) {
        // Idempotent: an existing recorder is kept, so the canvas and start preview branches can
        // both call this.
        if (mediaRecorder != null) {
            return
        }
        SLogApi.d("RingRTCPluginAvatar", "initMediaRecorder start...")
        Matrix.setIdentityM(matrix, 0)
        // Built with the application context passed in, with the front camera, autofocus, face
        // points hidden and video resolution setting 2.
        mediaRecorder = SLMediaRecorder(context, true)
        //初始化参数
        val recordParams = RecordParams()
        val audioParams = AudioParams()
        recordParams.setBundlesDirPath(FaceUBundleUtils.getFaceUDir())
        recordParams.setAudioParams(audioParams)
        recordParams.setVideoParams(VideoParams())
        recordParams.setVideoResolution(2)
        recordParams.setFrontCamera(true)
        recordParams.setAutoFocus(true)
        recordParams.setShowFacePoints(false)
        mediaRecorder?.setRecordParams(recordParams)
        // The view models are bound only after the recorder exists, so avatar emissions have a
        // recorder to render on.
        initViewModel()
        SLogApi.d("RingRTCPluginAvatar", "initMediaRecorder end")
    }

    /**
     * rtcChannel 0 selects the room so path flag and the encrypted user id. The room callback is
     * attached and a sound-level cycle of 2000 is set; publish auth is enabled at the end.
     */
    private fun initRTC(videoSdkCode: String?) {
        RingRtcEngine.getInstance().init(
            CornerStone.getApplication(), rtcChannel, roomType,
            RoomResUtil.getRoomSoPath(rtcChannel == 0),
            select(rtcChannel == 0, DataCenter.getUserIdEcpt(), DataCenter.getUserId()),
            DataCenter.getUser().signature,
            videoSdkCode,
            ZegoDataCenter.APP_SIGN, false
        )
        RingRtcEngine.getInstance().addRtcCallback(roomCallback)
        RingRtcEngine.getInstance().setSoundCycle(2000)
        RingRtcEngine.getInstance().enablePublishAuth(true)
    }

    /**
     * ViewModelProvider returns the same instance for the same activity, so repeated calls reuse
     * the view models while the top activity stays the same; observeViewModel re-registers the
     * avatar observer each time.
     */
    fun initViewModel() {
        SLogApi.d("RingRTCPluginAvatar", "initViewModel start")
        var activity = (if (AppListenerHelper.getTopActivity() != null) AppListenerHelper.getTopActivity() else FlutterBoost.instance().topContainer.contextActivity) as FragmentActivity?
        if (activity != null) {
            ringAvatarBundleViewModel = ViewModelProvider(activity).get(NawaAvatarBundleViewModel::class.java)
            ringVideoPartyAvatarStickerVM = ViewModelProvider(activity).get(RingVideoPartyAvatarStickerVM::class.java)
            observeViewModel(activity)
        }
        SLogApi.d("RingRTCPluginAvatar", "initViewModel end")
    }

    private fun isVideoPartyCreate(): Boolean {
        // Both scene checks compare against mScene, which the kTypeSetLocalCanvas branch sets.
        return "videoPartyCreate" == mScene
    }

    private fun isVideoPartyDetail(): Boolean {
        return "videoPartyDetail" == mScene
    }

    private fun joinChannel() {
        // The user id choice must match the one passed to init in initRTC; the outcome arrives
        // later through onLoginEventOccur and answers joinResult.
        RingRtcEngine.getInstance().joinChannel(roomId, select(rtcChannel == 0, DataCenter.getUserIdEcpt(), DataCenter.getUserId()))
    }

    /**
     * Audio mixing is paused before leaving, and any Throwable is swallowed so that the exit
     * callbacks and the leave branch continue.
     */
    fun leaveChannel() {
        try {
            RingRtcEngine.getInstance().pauseAudioMixing()
            RingRtcEngine.getInstance().leaveChannel()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel(owner: LifecycleOwner) {
        // Removing before observing keeps exactly one registration of observe, even when
        // initViewModel runs many times.
        ringAvatarBundleViewModel?.avatarRenderLiveData?.removeObserver(observe)
        ringAvatarBundleViewModel?.avatarRenderLiveData?.observe(owner, observe)
    }

    /**
     * Creates the composite on first use; after release has nulled it, the next call starts a
     * fresh one.
     */
    private fun register(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposable?.let { disposables?.add(it) }
    }

    /**
     * Disposes pending subscriptions, detaches both observers and drops the view models; the
     * recorder and the RTC engine are untouched, and the destroy and leave branches handle those.
     */
    private fun release() {
        disposables?.dispose()
        disposables?.clear()
        disposables = null
        ringAvatarBundleViewModel?.avatarRenderLiveData?.removeObserver(observe)
        ringAvatarBundleViewModel = null
        avatarStickerObserve?.let { ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.removeObserver(it) }
        ringVideoPartyAvatarStickerVM = null
    }

    /**
     * Routes to showBombAvatar only when a bomb model exists, the local user is its current user
     * and the status is 2; every other case goes to buildAvatar. For example, status 2 for another
     * user still builds the requested avatar.
     */
    private fun requestAvatar(avatarId: Long?, avatarUrl: String?, isRingIn: Boolean, resType: Int, updateTimeIn: Long, isAppend: Boolean) {
        SLogApi.d("RingRTCPluginAvatar", "showBombAvatar avatarId = $avatarId , avatarUrl = $avatarUrl , isRingIn = $isRingIn")
        RingVideoPartyDriver.getInstance()?.get(RingVideoPartyBombModel::class.java)?.let {
            val dataDTO = it.dataDTO
            if (dataDTO?.currentUserId == DataCenter.getUserId()) {
                val statusDTO = it.statusDTO
                if (statusDTO?.status == 2) {
                    SLogApi.d("RingRTCPluginAvatar", "requestAvatar - showBombAvatar")
                    showBombAvatar(avatarId, avatarUrl, isRingIn, resType, updateTimeIn, isAppend)
                } else {
                    SLogApi.d("RingRTCPluginAvatar", "requestAvatar - buildAvatar 1")
                    buildAvatar(avatarId, avatarUrl, isRingIn, resType, updateTimeIn, isAppend)
                }
            } else {
                SLogApi.d("RingRTCPluginAvatar", "requestAvatar - buildAvatar 1")
                buildAvatar(avatarId, avatarUrl, isRingIn, resType, updateTimeIn, isAppend)
            }
        } ?: kotlin.run {
            buildAvatar(avatarId, avatarUrl, isRingIn, resType, updateTimeIn, isAppend)
        }
    }

    /**
     * Runs on the UI thread after a 500 delay and does nothing if the recorder was destroyed
     * meanwhile. The avatar is cleared in both the view model and the recorder, so the sticker
     * replaces it rather than overlaying it.
     */
    private fun setFUEffect(effect: Effect?) {
        LightExecutor.ui(500) {
            val recorder = mediaRecorder ?: return@ui
            ringAvatarBundleViewModel?.currentAvatar = null
            recorder.setARAvatar(null)
            recorder.setFUEffect(Collections.singletonList(effect), null, null)
        }
    }

    /**
     * Same delayed UI run as setFUEffect, but the current avatar is not cleared, so the billboard
     * is applied on top of it.
     */
    private fun setFUEffectBillBoard(url: String?) {
        LightExecutor.ui(500) {
            val recorder = mediaRecorder ?: return@ui
            recorder.setFUEffect(Collections.singletonList(Effect(url, 4, 21)), null, null)
        }
    }

    private fun showBillBoard(avatarId: Long?) {
        // A null avatarId turns into a null string here, so the call returns without showing
        // anything.
        if (avatarId?.toString().isNullOrEmpty()) return
        val avatarMo = CommonUtil.toNawaAvatarMo(avatarId, null, 93)
        //判断是否已经下载了
        val nawaAvatarMoDownload = RingVideoPartyManager.checkAvatarDownloadReturn(avatarMo)
        if (nawaAvatarMoDownload != null) {
            // Only a resolved type 93 continues; its metadata is marked isBillBoard so the sticker
            // observer sends it to setFUEffectBillBoard instead of the bomb sticker path.
            if (nawaAvatarMoDownload.type == 93) {
                var videoAvatarMetaData = nawaAvatarMoDownload.videoAvatarMetaData
                if (videoAvatarMetaData != null) {
                    videoAvatarMetaData.localMap["isBillBoard"] = "true"
                } else {
                    videoAvatarMetaData = null
                }
                switchStickerAvatar(videoAvatarMetaData)
            }
        } else {
            // A fetched result goes through the same type 93 check and marking as the cached one,
            // and a failed fetch shows nothing.
            RingVideoPartyManager.getAvatarDetailV3(avatarMo) { success ->
                if (success && avatarMo.type == 93) {
                    var videoAvatarMetaData = avatarMo.videoAvatarMetaData
                    if (videoAvatarMetaData != null) {
                        videoAvatarMetaData!!.localMap["isBillBoard"] = "true"
                    } else {
                        videoAvatarMetaData = null
                    }
                    switchStickerAvatar(videoAvatarMetaData)
                }
            }
        }
    }

    /**
     * A type 93 result is shown as a sticker through the sticker view model, and any other type as
     * a full avatar; on a failed fetch nothing changes.
     */
    private fun showBombAvatar(avatarBombModel: RingVideoPartyBombAvatarModel?) {
        avatarBombModel ?: return
        val avatarMo = CommonUtil.toNawaAvatarMo(avatarBombModel.isRingAvatarId, null, avatarBombModel.isRingResType)

        //判断是否已经下载了
        val nawaAvatarMoDownload = RingVideoPartyManager.checkAvatarDownloadReturn(avatarMo)
        if (nawaAvatarMoDownload != null) {
            if (nawaAvatarMoDownload.type == 93) {
                switchStickerAvatar(nawaAvatarMoDownload.videoAvatarMetaData)
            } else {
                switchAvatar(nawaAvatarMoDownload)
            }
        } else {
            RingVideoPartyManager.getAvatarDetailV3(avatarMo) { success ->
                if (success) {
                    if (avatarMo.type == 93) {
                        switchStickerAvatar(avatarMo.videoAvatarMetaData)
                    } else {
                        switchAvatar(avatarMo)
                    }
                }
            }
        }
    }

    /**
     * Calls from other threads are posted to the UI handler. A null avatar is ignored, and
     * initViewModel runs first so the switch goes to the view model of the current top activity.
     */
    fun switchAvatar(nawaAvatarMo: NawaAvatarMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post(Runnable {
                nawaAvatarMo ?: return@Runnable
                SLogApi.d("RingRTCPluginAvatar", "switchAvatar ringAvatarBundleViewModel $ringAvatarBundleViewModel")
                initViewModel()
                ringAvatarBundleViewModel?.switchAvatar(nawaAvatarMo)
            })

        }else {
            nawaAvatarMo ?: return
            SLogApi.d("RingRTCPluginAvatar", "switchAvatar ringAvatarBundleViewModel $ringAvatarBundleViewModel")
            initViewModel()
            ringAvatarBundleViewModel?.switchAvatar(nawaAvatarMo)
        }
    }
    /**
     * The same thread handling as switchAvatar, but a null sticker is passed on to the view model
     * instead of being dropped.
     */
    fun switchStickerAvatar(stickerMo: StickerMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post {
                initAvatarStickerObserver()
                ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stickerMo)
            }
        }else {
           initAvatarStickerObserver()
           ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stickerMo)
        }
    }

    //region 对外接口
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Three channels share the binary messenger: videoparty for background notifications,
        // rtc.engine for calls and events.rtc.engine for the event stream.
        this.videoPartyChannel = MethodChannel(binding.getBinaryMessenger(), "ring_channel_videoparty")
        val methodChannel =  MethodChannel(binding.getBinaryMessenger(), "rtc.engine")
        // Calls through this channel pass no view, so the canvas branch reached from here stores a
        // null view and doPreview returns before starting the camera.
        methodChannel.setMethodCallHandler { call, result -> onMethodHandler(call, result, null, false)}
        eventChannel = EventChannel(binding.getBinaryMessenger(), "events.rtc.engine")
        eventChannel!!.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(o: Any?, eventSink: EventChannel.EventSink?) {
                this@RingRTCPlugin.eventSink = eventSink
            }
            // Cancel leaves the stored sink in place; only detach ends the stream.
            override fun onCancel(o: Any?) {}
        })
    }
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        eventSink?.endOfStream()
        eventChannel?.setStreamHandler(null)
    }
//endregion

    fun onMethodHandler( call: MethodCall, result: MethodChannel.Result, mediaVideoView: SLMediaVideoView?, isDetailRouterName: Boolean) {
        try {
            if ("call" == call.method) {
                val type: Int? = call.argument<Int>("type")
                val jsonParams: JSONObject? = call.argument<String>("params")?.let { JSONObject(it) }
                SLogApi.d("RingRTCPlugin", "type = $type")
                // Choice 0 gives rtcChannel 0; 100 and 102 give 1; 104 gives 1 with communication
                // room type; 204 gives 2 with communication room type. Any other choice keeps the
                // previous rtcChannel and passes a null code to initRTC.
                if (type == RTCCallTypeEngine.kTypeInitialize.ordinal) {
                    val choice: Int? = jsonParams?.getInt("type")

                    // This local only feeds initRTC; the field read at login success is set by the
                    // join branch.
                    var videoSdkCode: String? = null
                    when (choice) {
                        0 -> {
                            rtcChannel = 0
                            videoSdkCode = "YOUR_RTC_APP_ID_0"
                        }
                        100, 102 -> {
                            rtcChannel = 1
                            videoSdkCode = "YOUR_RTC_APP_ID_100"
                        }
                        104 -> {
                            rtcChannel = 1
                            roomType = "TYPE_COMMUNICATION"
                            videoSdkCode = "YOUR_RTC_APP_ID_104"
                        }
                        204 -> {
                            rtcChannel = 2
                            roomType = "TYPE_COMMUNICATION"
                            videoSdkCode = "YOUR_RTC_APP_ID_204"
                        }
                    }
                    initRTC(videoSdkCode)
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeJoinChannel.ordinal) {
                    // Stored before parsing, so the catch block can clear it if parsing fails; the
                    // answer itself comes from onLoginEventOccur.
                    joinResult = result
                    if (jsonParams != null) {
                        try {
                            if (jsonParams.has("info")) {
                                val infoString = jsonParams.getString("info")
                                val infoJson = JSONObject(infoString)
                                ownerId = infoJson.getString("ownerId") ?: ""
                                topic = infoJson.getString("topic") ?: ""
                                if (infoJson["videoSdkCode"] is Int) {
                                    videoSdkCode = (infoJson["videoSdkCode"] as Int).toString()
                                } else if (infoJson["videoSdkCode"] is String) {
                                    videoSdkCode = infoJson["videoSdkCode"] as String
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A missing channel or token key throws here, which reaches the outer
                        // catch and answers the join with an error.
                        this.roomId = jsonParams.getString("channel") ?: ""
                        channelToken = jsonParams.getString("token")}

                    // The join runs even when params are null, using the roomId and token from the
                    // previous join.
                    joinChannel()

                } else if (type == RTCCallTypeEngine.kTypeSetLocalCanvas.ordinal) {
                    SLogApi.d("RingRTCPluginAvatar", "kTypeSetLocalCanvas start")
                    // The scene is stored before the recorder is prepared; the recorder is created
                    // with the application context so that it does not hold an activity.
                    jsonParams?.let { mScene = it.getString("scene") }

                    val application = CornerStone.getApplication()
                    initMediaRecorder(application)
                    doPreview(mediaVideoView)
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeLoadAvatar.ordinal) {
                    SLogApi.d("RingRTCPluginAvatar", "kTypeLoadAvatar start")
                    if (jsonParams != null) {
                        val data = jsonParams.optJSONObject("data")
                        SLogApi.d("RingRTCPluginAvatar", "load data = $jsonParams")
                        data?.let {
                            // Only a JSON int passes the cast. A larger number such as 3000000000
                            // is parsed as a Long and falls back to null, which then builds
                            // without an id.
                            val avatarId = try {
                                it.get("avatarId") as Int
                            } catch (_: Exception) {
                                null
                            }
                            val updateTimeIn: Long = it.optLong("updateTime")
                            // A non-string avatarUrl fails this cast, and the call ends in the
                            // RTC_ERROR answer.
                            val avatarUrl: String? = (it.opt("avatarUrl") ?: "") as String
                            val resType = it.opt("resType") as Int? ?: 0
                            val isAppend: Boolean = it.optBoolean("isAppend", false)
                            requestAvatar(avatarId?.toLong(), avatarUrl, true, resType, updateTimeIn, isAppend)
                        }
                    }else {
                        // Without params, only the remembered avatar is forgotten; the recorder
                        // keeps what it shows.
                        selectAvatar = null
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeDestroyMediaEngine.ordinal) {
                    // Resets the remembered avatar, sticker and mosaic flag, then stops the
                    // camera, closes the stream and unhooks the listener and frame capture before
                    // destroying the recorder.
                    SLogApi.d("RingRTCPluginAvatar", "kTypeDestroyMediaEngine start...")
                    selectAvatar = null
                    stickerEffect = null
                    mIsMosaic = true
                    mediaRecorder?.let {
                        it.stopCameraPreview(true)
                        it.openStream(false)
                        it.setRecordListener(null)
                        it.captureVideoFrame(null)
                        // The field is cleared only when destroy reports back, so until then
                        // initMediaRecorder still sees the old recorder and will not create
                        // another.
                        it.destroy{
                            mediaRecorder = null
                        }
                    }
                    // The view's callbacks and image source are unbound and the view is forgotten,
                    // so a later start preview has no view to attach.
                    mMediaVideoView?.let {
                        it.setSLMediaViewCallback(null)
                        it.setSLMediaViewUserCallback(null)
                        it.bindToFastImageSource(null)
                        this.mMediaVideoView = null
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeStartPreview.ordinal) {
                    SLogApi.d("RingRTCPluginAvatar", "kTypeStartPreview start...")
                    val application: Application = CornerStone.getApplication()
                    initMediaRecorder(application)
                    // The camera is reattached only if a view is remembered. A pending sticker
                    // takes precedence, because the let block returns Unit and the run block
                    // therefore executes only when stickerEffect is null.
                    mediaRecorder?.let {
                        mMediaVideoView?.let { mediaVideoView->
                            it.startCameraPreview(mediaVideoView)
                            it.openStream(true)
                        }
                        stickerEffect?.let {
                            setFUEffect(stickerEffect)
                        }?:kotlin.run {
                            selectAvatar?.let {selectAvatar->
                                it.setARAvatar(selectAvatar)
                            }
                        }
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeStopPreview.ordinal) {
                    SLogApi.d("RingRTCPluginAvatar", "kTypeStopPreview start...")
                    mediaRecorder?.let {
                        SLogApi.d("RingRTCPluginAvatar", "kTypeStopPreview ing")
                        it.stopCameraPreview(true)
                        it.openStream(false)
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeEnablePublishCameraTrack.ordinal) {
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeDualStream.ordinal) {
                    // All five keys are required; any missing key throws and is answered as an
                    // error.
                    jsonParams?.let {
                        val enable = jsonParams.getBoolean("enable")
                        val width = jsonParams.getInt("width")
                        val height = jsonParams.getInt("height")
                        val bitrate = jsonParams.getInt("bitrate")
                        val framerate = jsonParams.getInt("framerate")
                        val model = RingRTCSimulcastStreamModel()
                        val dimensions = VideoEncoderConfiguration.VideoDimensions(width, height)
                        model.dimensions = dimensions
                        model.bitrate = bitrate
                        model.framerate = framerate
                        RingRtcEngine.getInstance().enableDualStreamMode(enable,model)
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeVideoDimension.ordinal) {
                    jsonParams?.let {
                        val width = jsonParams.getInt("width")
                        val height = jsonParams.getInt("height")
                        RingRtcEngine.getInstance().setVideoDimension(SVideoDimension.SVD_480x480)
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeStopMediaPlayer.ordinal) {
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeRelease.ordinal) {
                    release()
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeLeaveChannel.ordinal) {
                    leaveChannel()
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeStartLive.ordinal) {
                    var token: String? = null
                    jsonParams?.let{
                        token = jsonParams.getString("token")
                        RingRtcEngine.getInstance().takeSeat(token ?: "")
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeStopLive.ordinal) {
                    var token: String? = null
                    jsonParams?.let{
                        token = jsonParams.getString("token")
                        RingRtcEngine.getInstance().leaveSeat(token ?: "")
                    }
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeMute.ordinal) {
                    RingRtcEngine.getInstance().enableMic(false)
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeUnmute.ordinal) {
                    RingRtcEngine.getInstance().enableMic(true)
                    result.success(null)
                } else if (type == RTCCallTypeEngine.kTypeSetEnableSpeakerphone.ordinal) {
                    jsonParams?.let{
                        val enable = jsonParams.getBoolean("enable")
                        RingRtcEngine.getInstance().enableSpeaker(enable)
                    }
                    result.success(null)
                }else if (type == RTCCallTypeEngine.kTypeSendMessage.ordinal) {
                    jsonParams?.let {
                        val videoPartyBackgroundStatusData = it.optJSONObject("data")
                        videoPartyBackgroundStatusData?.let {
                            val action = videoPartyBackgroundStatusData.getString("action")
                            val userId = videoPartyBackgroundStatusData["userId"].toString()
                            val backgroundStatus = videoPartyBackgroundStatusData.getInt("backgroundStatus")
                            val mapForParam: MutableMap<String, Any> = LinkedHashMap()
                            mapForParam["action"] = action
                            mapForParam["userId"] = userId
                            mapForParam["backgroundStatus"] = backgroundStatus
                            RingRtcEngine.getInstance().sendMessage(GsonTool.entityToJson(mapForParam)?.toByteArray())
                        }
                    }
                    result.success(null)
                }else if (type == RTCCallTypeEngine.kTypeRenewToken.ordinal) {
                    jsonParams?.let{
                        val token = jsonParams.getString("token")
                        RingRtcEngine.getInstance().renewToken(token ?: "")
                    }
                    result.success(null)
                }else if (type == RTCCallTypeEngine.kTypePlayEffect.ordinal) {
                    jsonParams?.let{
                        val soundId = jsonParams.getInt("soundId")
                        val path = jsonParams.getString("path")
                        val loopCount = jsonParams.getInt("loopCount")
                        val publish = jsonParams.getBoolean("publish")
                        RingRtcEngine.getInstance().playEffect(path ?:"",soundId, loopCount, publish,null)
                    }
                    result.success(null)
                }
            } else {
                if (!isDetailRouterName) {
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (joinResult === result) {
                joinResult = null
            }
            result.error("RTC_ERROR", e.message, null)
        }
    }

    /**
     * Wraps the payload as methodName plus data. Calls from other threads are posted to the UI
     * handler because the event sink must be used on the main thread, and events are dropped while
     * no listener is attached.
     */
    fun sendEventData(method: String, data: Any?) {
        // 发送到Flutter端
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post {
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["methodName"] = method
                eventData["data"] = data
                eventSink?.success(eventData)
            }
        } else {
            val eventData: MutableMap<String, Any?> = HashMap()
            eventData["methodName"] = method
            eventData["data"] = data
            eventSink?.success(eventData)
        }
    }

    /**
     * Reads the bomb punishment avatar stored in MMKV under bomb_punish_avatar_data; when it
     * parses, that model is shown, otherwise the requested avatar is built with the original
     * arguments.
     */
    private fun showBombAvatar(avatarId: Long?, avatarUrl: String?, isRingIn: Boolean, resType: Int, updateTimeIn: Long, isAppend: Boolean) {
        val bombPunishAvatarData: String? = ChatMKVUtil.mmkv.getString("bomb_punish_avatar_data", "")
        GsonTool.jsonToEntity(bombPunishAvatarData, RingVideoPartyBombAvatarModel::class.java)?.let {
            showBombAvatar(it)
        } ?: kotlin.run {
            buildAvatar(avatarId, avatarUrl, isRingIn, resType, updateTimeIn, isAppend)
        }
    }
}
