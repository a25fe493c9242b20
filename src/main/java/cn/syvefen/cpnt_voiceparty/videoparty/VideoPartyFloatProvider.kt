/*
 * Runs a small float window for a video party room that shows the room owner either as live video
 * or, in voice mode, as an avatar with a sound-wave animation over a background image. onShow
 * reads roomOwnerInfo, a public property assigned from outside this class, and picks the layout
 * through switchOnLineType. When the local user is on video, onShow also builds an SLMediaRecorder
 * whose camera frames VideoRenderStatusListener pushes to RoomChatEngineManager. Two view models
 * feed that recorder: avatar renders and sticker effects arrive through forever-observers and are
 * applied to whichever recorder is current. onDismiss releases the view models, the recorder, the
 * sound callback and the foreground listener that onShow registered.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Outline
import android.opengl.EGLContext
import android.opengl.Matrix
import android.os.Looper
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.android.lib.floatwindow.config.FloatConfig
import cn.quarolor.android.lib.floatwindow.config.IFloatProvider
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.StickerMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.audio.RingVideoPartyAudioChannel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightBillBoardBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombAvatarModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarStickerVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyCommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemOfflineView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.quarolor.entity.Effect
import com.quarolor.slmediasdkandroid.SLMediaRecorder
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView

import java.util.Collections

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import project.android.fastimage.output.interfaces.FpsCallback

class VideoPartyFloatProvider @JvmOverloads constructor(val joinType: Int = VideoPartyJoinType.NORMAL) : IFloatProvider() {
    override fun getFloatViewId(): Int = R.layout.c_vp_video_party_float_provider

    /**
     * Both sides are 108 dp and serve as the Glide override size for every background load and as
     * the size of the rounded clip outline.
     */
    private val floatWindowWidth = 108.dp
    private val floatWindowHeight = 108.dp
    var currentOnlineType: Int? = null // 当前显示的onlineType，用于防止重复执行相同状态的更新
    /**
     * In video mode only one of these two is made visible: the remote texture when the owner is
     * another user, or the local preview when the owner is the local user or the local user is a
     * guest on video.
     */
    var tvRemoteVideoView: TextureView? = null
    var svLocalVideoView: SLMediaVideoView? = null
    private var nawaAvatarBundleViewModel: NawaAvatarBundleViewModel? = null
    private var ringVideoPartyAvatarStickerVM: RingVideoPartyAvatarStickerVM? = null
    /**
     * A new recorder is created by initMediaRecorder each time local video starts, and
     * releaseVideoSource clears it asynchronously; both view-model observers act on whatever
     * recorder this holds when a value arrives, so values delivered while it is null are not
     * applied.
     */
    private var mediaRecorder: SLMediaRecorder? = null
    private var foreBackListener: AppListenerHelper.ActivityLifeListener? = null
    var flVoiceLayout: FrameLayout? = null
    var ivFloatRoomBg: ImageView? = null
    var offlineView: RingVideoPartyItemOfflineView? = null

    //语音部分
    var avatarView: RingAvatarView? = null
    var lvSoundWave: LottieAnimationView? = null
    var roomOwnerInfo: RingVideoPartyUserInfoModel? = null
    /**
     * Snapshot of the local user's room entry, taken in onShow; an onlineType of 1 on it gates the
     * guest preview, the background-mode messages and the bomb avatar checks.
     */
    private var myUserInfo: RingVideoPartyUserInfoModel? = null
    /**
     * Last sticker effect pushed to the recorder; a non-null value tells the avatar observer to
     * clear that sticker before it sets an AR avatar.
     */
    private var stickerEffect: Effect? = null
    /**
     * Read when the render surface is created, to choose between the punishment avatar and the
     * normal owner and billboard avatars.
     */
    var bombInfo: RingVideoPartyBombModel? = null
    /**
     * Background URL loaded into ivFloatRoomBg in voice mode and while the owner is offline; only
     * updateBackground assigns it.
     */
    var bgUrl: String? = null
    /**
     * Created lazily by doPreview and kept, so every later preview hands the same callback
     * instance to captureVideoFrame.
     */
    var videoRenderStatusListener: VideoRenderStatusListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onInit(rootView: View) {
        super.onInit(rootView)
        // startY is 64% of the screen height, e.g. 1536 px on a 2400 px tall screen;
        // drag-to-dismiss is off and RingVideoPartyDetailActivity is listed in the blacklist.
        updateFloatConfig(FloatConfig().apply {
            startX = 16.dp
            startY = (ScreenUtils.getScreenHeight() * 0.64f).toInt()
            allowDragToDismiss = false
            blacklist = mutableListOf("RingVideoPartyDetailActivity")
        })
        tvRemoteVideoView = rootView.findViewById(R.id.tvRemoteVideoView)
        svLocalVideoView = rootView.findViewById(R.id.svLocalVideoView)
        flVoiceLayout = rootView.findViewById(R.id.flVoiceLayout)
        avatarView = rootView.findViewById(R.id.avatarView)
        ivFloatRoomBg = rootView.findViewById(R.id.ivFloatRoomBg)
        lvSoundWave = rootView.findViewById(R.id.lvSoundWave)
        offlineView = rootView.findViewById(R.id.offlineView)
        // Hides the wave when a run ends, so each speaking burst shows one run and playSoundWave's
        // isAnimating check lets the next one start.
        lvSoundWave?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lvSoundWave.letInvisible()
            }
        })
        // Together with clipToOutline below, this clips the window content to a 12 dp rounded
        // rectangle.
        rootView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, floatWindowHeight, floatWindowHeight, 12.dp.toFloat())
            }
        }
        rootView.clipToOutline = true

        // Both view models are created with the application context on each init and observed only
        // from observeViewModel; onDismiss releases and nulls them, so rendering avatars again
        // needs onInit to run again.
        nawaAvatarBundleViewModel = NawaAvatarBundleViewModel(CornerStone.getApplication())
        ringVideoPartyAvatarStickerVM = RingVideoPartyAvatarStickerVM(CornerStone.getApplication())
        observeViewModel()

        rootView.setOnClickListener {
            videoPartyLogI(this, "videoFloatWindow", "点击视频派对悬浮窗")
            handleClickWindow()
        }
        // A touch callback on the local preview treats ACTION_UP as a click and calls the same
        // handler as the root view; it returns false for every event.
        svLocalVideoView?.setSLMediaViewUserCallback {
            if (it.action == MotionEvent.ACTION_UP) {
                videoPartyLogI(this, "videoFloatWindow", "点击视频派对悬浮窗预览视图")
                handleClickWindow()
            }
            false
        }

        //监听声音回显
        RingVideoPartyDriver.getInstance()?.audioChannel?.setSoundCallback(object : RingVideoPartyAudioChannel.AudioSoundLevelCallback {
            override fun onSoundLevelChange(userId: String) {
                if (userId == roomOwnerInfo?.userId) {
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            playSoundWave()
                        }
                    } else {
                        playSoundWave()
                    }
                }
            }
        })
    }

    /**
     * Logs the click, opens the owner's room with this provider's joinType and the given
     * functionCode (null falls back to -1), then dismisses this window in both branches, even when
     * roomId is missing and no navigation happens.
     */
    fun handleClickWindow(functionCode:Int? = -1) {
        RingAnalyticsV2.getInstance().onEvent("clk", "Suspensionwindow_click", mutableMapOf())
        val roomId = roomOwnerInfo?.roomId
        if (roomId == null || roomId.toString().isEmpty()) {
            videoPartyLogE(this, "videoFloatWindow", "点击视频派对悬浮窗进入房间异常，roomId is null")
        } else {
            RingRouter.instance().build("/chat/videoRoomDetail").withString("roomId", roomId.toString())?.withInt("source", -1)?.withInt("joinType", joinType)?.withInt("functionCode", functionCode?:-1)?.navigate()
        }
        FloatWindow.getInstance().dismiss(VideoPartyFloatProvider::class.java)
    }

    /**
     * A billboard sticker (localMap isBillBoard equal to "true") is layered while the AR avatar
     * stays in place; any other sticker first clears the avatar and the view model's
     * currentAvatar; a new avatar render removes the sticker that stickerEffect records by pushing
     * an effect with an empty path. observeForever has no lifecycle owner, so these observers stay
     * attached to the LiveData until it goes away.
     */
    private fun observeViewModel() {
        nawaAvatarBundleViewModel?.avatarRenderLiveData?.observeForever {
            if (it != null) {
                mediaRecorder?.let { recorder ->
                    if (stickerEffect != null) {
                        stickerEffect = null
                        recorder.setFUEffect(
                            Collections.singletonList(
                                Effect("", 4, 0)
                            ), null, null
                        )
                    }
                    recorder.setARAvatar(it)
                }
            }
        }
        ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.observeForever {
            if (it != null) {
                mediaRecorder?.let { recorder ->
                    stickerEffect = if (it.localMap["isBillBoard"] == "true") {
                        Effect(it.filePath, 4, 21)
                    } else {
                        nawaAvatarBundleViewModel?.currentAvatar = null
                        recorder.setARAvatar(null)
                        Effect(it.filePath, 4, 1)
                    }
                    recorder.setFUEffect(
                        Collections.singletonList(
                            stickerEffect
                        ), null, null
                    )
                }
            }
        }
    }

    /**
     * Called when the local user is taken off the mic; hides the local preview and tears down the
     * recorder on the main thread.
     */
    fun handleOffLineSuccess() {
        videoPartyLogI(this, "videoFloatWindow", "handleOffLineSuccess 被抱下连线")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                svLocalVideoView.letGone()
                releaseVideoSource()
            }
        } else {
            svLocalVideoView.letGone()
            releaseVideoSource()
        }
    }

    //开启预览
    private fun doPreview() {
        // Requires mediaRecorder from initMediaRecorder, and both callers run that first; binds
        // the camera to the local preview, opens the stream and registers the listener whose
        // onDrawFrame pushes each frame to the engine.
        mediaRecorder?.run {
            startCameraPreview(svLocalVideoView)
            openStream(true)
            setFuncMode(1)
            //开启视频帧回调
            if (videoRenderStatusListener == null) {
                videoRenderStatusListener = VideoRenderStatusListener()
            }
            captureVideoFrame(videoRenderStatusListener)
        }
    }

    /**
     * Connects the recorder's GL callbacks to the room: each drawn camera texture is pushed as an
     * external frame, and surface creation picks which avatar to render.
     */
    inner class VideoRenderStatusListener : FpsCallback() {
        override fun onDrawFrame(eglContext: EGLContext?, cameraTextureId: Int, cameraWidth: Int, cameraHeight: Int, cameraRotation: Int): Int {
            videoPartyLogI(this, "videoFloatWindow", "onDrawFrame 推流")
            // Texture id, width and height go to the engine; rotation is passed only to the
            // superclass, whose return value is kept.
            RoomChatEngineManager.getInstance().pushExternalVideoFrameV2(eglContext, cameraTextureId, cameraWidth, cameraHeight)
            return super.onDrawFrame(eglContext, cameraTextureId, cameraWidth, cameraHeight, cameraRotation)
        }

        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            super.onSurfaceCreated(gl, config)

            // No bomb data, a missing status or data part, or status 0 or 1 all restore the normal
            // avatars; otherwise the punishment path runs only when the bomb's current user is the
            // local user. For example, status 2 with currentUserId equal to myUserInfo.userId goes
            // to updateBombState.
            if (bombInfo == null) {
                buildAvatar()
                return
            }
            if (bombInfo?.statusDTO == null || bombInfo?.dataDTO == null) {
                buildAvatar()
                return
            }
            val statusId = bombInfo?.statusDTO?.status
            if (statusId == 0 || statusId == 1) {
                buildAvatar()
                return
            }
            val currentUserId = bombInfo?.dataDTO?.currentUserId
            if (currentUserId == myUserInfo?.userId) {
                updateBombState(bombInfo)
            } else {
                buildAvatar()
            }
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            super.onSurfaceChanged(gl, width, height)
        }
    }

    /**
     * Builds a recorder with the front camera, autofocus, face points hidden and FaceU bundles
     * from the shared directory; it only stores the recorder, and preview starts later in
     * doPreview.
     */
    private fun initMediaRecorder() {
        val matrix = FloatArray(16)
        Matrix.setIdentityM(matrix, 0)
        val context = ChatRoomModule.context
        //创建录制实例
        val recorder = SLMediaRecorder(context, true).apply {
            val recordParams = RecordParams()
            recordParams.bundlesDirPath = FaceUBundleUtils.getFaceUDir()
            val audioParams = AudioParams()
            recordParams.audioParams = audioParams
            recordParams.videoParams = VideoParams()
            recordParams.setVideoResolution(2)
            recordParams.isFrontCamera = true
            recordParams.isAutoFocus = true
            recordParams.isShowFacePoints = false
            this.recordParams = recordParams
        }
        this.mediaRecorder = recorder
    }

    /**
     * Registered on each onShow and removed in onDismiss. While the local user is on video
     * (onlineType 1), leaving the app stops the camera and the stream and sends backgroundStatus
     * 0, and returning restarts both and sends 1.
     */
    private fun initForeBackListener() {
        foreBackListener = object : AppListenerHelper.ActivityLifeListener {
            override fun back2App(activity: Activity?) {
                videoPartyLogI(this, "videoFloatWindow", "app 回到前台, onlineType = ${myUserInfo?.onlineType}")
                if (myUserInfo?.onlineType == 1) {
                    mediaRecorder?.run {
                        startCameraPreview(svLocalVideoView)
                        openStream(true)
                        sendMessage(1)
                    }
                }
            }

            override fun leaveApp(activity: Activity?) {
                videoPartyLogI(this, "videoFloatWindow", "app 退到后台, onlineType = ${myUserInfo?.onlineType}")
                if (myUserInfo?.onlineType == 1) {
                    mediaRecorder?.run {
                        stopCameraPreview(true)
                        openStream(false)
                        sendMessage(0)
                    }
                }
            }

            override fun onAllActivityDestory(activity: Activity?) {

            }
        }
        foreBackListener?.let { AppListenerHelper.addActivityLifeListener(it) }
    }

    /**
     * Serializes a map such as {"action":"backgroundMode","userId":"u1","backgroundStatus":0} with
     * Gson and sends its UTF-8 bytes through the room engine; if serialization yields null, null
     * is passed on.
     */
    private fun sendMessage(backgroundStatus: Int) {
        RoomChatEngineManager.getInstance().sendMessage(
            GsonTool.entityToJson(
                mapOf(
                    "action" to "backgroundMode",
                    "userId" to myUserInfo?.userId,
                    "backgroundStatus" to backgroundStatus
                )
            )?.toByteArray()
        )
    }

    /**
     * switchOnLineType runs before myUserInfo is refreshed, so the owner branch depends only on
     * DataCenter. The guest branch starts a local preview when the local user is not the owner but
     * is on video, and the offline overlay appears only when the driver marks the owner offline
     * and the owner is in video mode.
     */
    override fun onShow() {
        super.onShow()
        videoPartyLogI(this, "videoFloatWindow", "视频派对悬浮窗显示，onShow, roomId = ${roomOwnerInfo?.roomId}")
        switchOnLineType(roomOwnerInfo)
        myUserInfo = RingVideoPartyDriver.getInstance()?.getRoomUserModel()
        if (roomOwnerInfo?.userId != DataCenter.getUserId()) {
            if (myUserInfo?.onlineType == 1) {
                svLocalVideoView.letVisible()
                RoomChatEngineManager.getInstance().startPushVideoFrame()
                initMediaRecorder()
                doPreview()
            }
        }
        // A missing driver, or no entry for the owner, counts as online.
        val isUserOffline = RingVideoPartyDriver.getInstance()?.userOfflineStatus?.get(roomOwnerInfo?.userId) ?: false
        //更新离线状态
        updateOfflineStatus(isUserOffline && roomOwnerInfo?.onlineType == 1)
        initForeBackListener()
    }

    /**
     * View models are released and nulled first, then the recorder is torn down, the sound
     * callback cleared and the lifecycle listener removed.
     */
    override fun onDismiss() {
        super.onDismiss()
        videoPartyLogI(this, "videoFloatWindow", "视频派对悬浮窗隐藏，onDismiss")
        nawaAvatarBundleViewModel?.releaseContext()
        nawaAvatarBundleViewModel = null
        ringVideoPartyAvatarStickerVM?.releaseContext()
        ringVideoPartyAvatarStickerVM = null
        releaseVideoSource()
        RingVideoPartyDriver.getInstance()?.audioChannel?.setSoundCallback(null)
        foreBackListener?.run {
            AppListenerHelper.removeActivityLifeListener(this)
            foreBackListener = null
        }
    }

    private fun releaseVideoSource() {
        // Preview, stream and both listeners are detached before destroy, so the frame callback no
        // longer pushes frames from the recorder being destroyed.
        mediaRecorder?.run {
            stopCameraPreview(true)
            openStream(false)
            setRecordListener(null)
            captureVideoFrame(null)
            // destroy is asynchronous. mediaRecorder is cleared only in its completion callback,
            // and only while it still holds this recorder, so until then the field still points
            // at the recorder being destroyed.
            val destroyingRecorder = this
            destroy { if (mediaRecorder === destroyingRecorder) mediaRecorder = null }
        }
    }

    /**
     * 切换是否离线
     */
    fun updateOfflineStatus(isOffline: Boolean) {
        // Both branches apply the same rule: the offline background and overlay apply only to an
        // owner in video mode, and going online hides the background only in video mode, because
        // in voice mode it is the backdrop. Example: isOffline true with onlineType 2 falls to the
        // else branch and only hides offlineView.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                if (isOffline && roomOwnerInfo?.onlineType == 1) {
                    ivFloatRoomBg?.run {
                        Glide.with(ChatRoomModule.context).load(bgUrl).override(floatWindowWidth, floatWindowHeight).into(this)
                    }
                    ivFloatRoomBg?.letVisible()
                    offlineView?.letVisible()
                } else {
                    if (roomOwnerInfo?.onlineType == 1) {
                        ivFloatRoomBg?.letGone()
                    }
                    offlineView?.letGone()
                }
            }
        } else {
            if (isOffline && roomOwnerInfo?.onlineType == 1) {
                ivFloatRoomBg?.run {
                    Glide.with(ChatRoomModule.context).load(bgUrl).override(floatWindowWidth, floatWindowHeight).into(this)
                }
                ivFloatRoomBg?.letVisible()
                offlineView?.letVisible()
            } else {
                if (roomOwnerInfo?.onlineType == 1) {
                    ivFloatRoomBg?.letGone()
                }
                offlineView?.letGone()
            }
        }
    }

    /**
     * Null input or an unchanged onlineType does nothing. currentOnlineType is set after any other
     * value too, so a type other than 1 or 2 is recorded without changing views.
     */
    private fun switchOnLineType(roomOwnerInfo: RingVideoPartyUserInfoModel?) {
        if (roomOwnerInfo == null) {
            return
        }
        //切换onlineType相同，不切换
        if (roomOwnerInfo.onlineType == currentOnlineType) {
            return
        }
        // Video mode: if the owner is the local user, the local camera preview starts pushing to
        // the engine; otherwise the engine renders the owner's stream into the remote texture. A
        // null userId changes no views but still records the type.
        if (roomOwnerInfo.onlineType == 1) {
            val userId = roomOwnerInfo.userId
            if (userId != null) {
                flVoiceLayout.letGone()
                ivFloatRoomBg?.letGone()
                if (userId == DataCenter.getUserId()) {
                    svLocalVideoView.letVisible()
                    RoomChatEngineManager.getInstance().startPushVideoFrame()
                    initMediaRecorder()
                    doPreview()
                } else {
                    tvRemoteVideoView.letVisible()
                    RoomChatEngineManager.getInstance().setupRemoteVideoView(userId, tvRemoteVideoView)
                }
            }
        } else if (roomOwnerInfo.onlineType == 2) {
            // Voice mode stops the owner's local capture when the local user is the owner, and
            // clears the offline overlay before the avatar layout is shown.
            if (roomOwnerInfo.userId == DataCenter.getUserId()) {
                releaseVideoSource()
            }
            updateOfflineStatus(false)
            if (roomOwnerInfo.userId == DataCenter.getUserId()) {
                svLocalVideoView.letGone()
            }
            tvRemoteVideoView.letGone()
            flVoiceLayout.letVisible()
            ivFloatRoomBg?.letVisible()
            // Inside run, avatarName, avatarColor and defendUrl are read from roomOwnerInfo, while
            // bgUrl is qualified with the outer label so it reads this provider's field.
            roomOwnerInfo.run {
                HeadHelper.setNewAvatar(ChatRoomModule.context, avatarView, avatarName, avatarColor)
                HeadHelper.setAvatarGuardianPendant(defendUrl, avatarView)
                ivFloatRoomBg?.run {
                    Glide.with(ChatRoomModule.context).load(this@VideoPartyFloatProvider.bgUrl).override(floatWindowWidth, floatWindowHeight).into(this)
                }
            }
        }
        currentOnlineType = roomOwnerInfo.onlineType
    }

    /**
     * Skips while a run is playing, so frequent sound-level callbacks don't restart it; the color
     * follows the owner's microStyleType, defaulting to 0.
     */
    fun playSoundWave() {
        if (lvSoundWave?.isAnimating == true) {
            return
        }
        RingVideoPartyCommonUtil.setSpeakingColor(lvSoundWave, roomOwnerInfo?.microStyleType ?: 0)
        lvSoundWave.letVisible()
        lvSoundWave?.playAnimation()
    }

    private fun stopSoundWave() {
        lvSoundWave.letVisible()
        lvSoundWave?.cancelAnimation()
    }

    /**
     * A model without roomId is logged and rejected. Otherwise onlineType and microStyleType are
     * copied into the held owner info for later onShow calls and wave coloring, then the layout is
     * switched from the incoming model.
     */
    fun updateOnlineType(roomOwnerInfo: RingVideoPartyUserInfoModel?) {
        if (roomOwnerInfo == null || roomOwnerInfo.roomId == null) {
            videoPartyLogE(this, "videoFloatWindow", "updateOnlineType failed ,roomId = ${roomOwnerInfo?.roomId} ,name = ${roomOwnerInfo?.signature} ")
            return
        }
        this.roomOwnerInfo?.onlineType = roomOwnerInfo.onlineType
        this.roomOwnerInfo?.microStyleType = roomOwnerInfo.microStyleType
        switchOnLineType(roomOwnerInfo)
    }

    /**
     * The pendant is applied only in voice mode, where the avatar is visible; a null URL or any
     * other mode is ignored. The view is captured before posting, so the posted task uses the view
     * seen at call time.
     */
    fun updatePendant(defendUrl: String?) {
        if (defendUrl == null) {
            return
        }
        if (currentOnlineType != 2) {
            return
        }
        val view = avatarView
        if (view != null) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    HeadHelper.setAvatarGuardianPendant(defendUrl, view)
                }
            } else {
                HeadHelper.setAvatarGuardianPendant(defendUrl, view)
            }
        }
    }

    /**
     * Acts only for the local user. Status 2 loads the punishment avatar stored as JSON in MMKV
     * under bomb_punish_avatar_data and falls back to the normal avatars if it can't be parsed,
     * status 3 restores them, and any other status changes nothing.
     */
    fun updateBombState(bombInfo: RingVideoPartyBombModel?) {
        if (bombInfo == null) {
            return
        }
        val currentUserId = bombInfo.dataDTO?.currentUserId
        if (currentUserId != myUserInfo?.userId) {
            return
        }
        when (bombInfo.statusDTO?.status) {
            2 -> { //战败
                val avatarModel = GsonTool.jsonToEntity(ChatMKVUtil.mmkv.getString("bomb_punish_avatar_data", ""), RingVideoPartyBombAvatarModel::class.java)
                if (avatarModel != null) {
                    showBombAvatar(avatarModel)
                } else {
                    buildAvatar()
                }
            }
            3 -> { //战胜
                buildAvatar()
            }

        }
    }

    /**
     * 战败/战胜惩罚数字人
     */
    private fun showBombAvatar(it: RingVideoPartyBombAvatarModel?) {
        // An avatar that is already downloaded is applied at once; otherwise it is applied from
        // the download callback, and only on success. Type 93 goes through the sticker view model
        // with its metadata, any other type through the avatar view model.
        if (it == null) {
            return
        }
        //捏脸数字人
        val avatarMo = CommonUtil.toNawaAvatarMo(it.isRingAvatarId, null, it.isRingResType, null)
        val checkAvatar = RingVideoPartyManager.checkAvatarDownloadReturn(avatarMo)
        if (checkAvatar != null) {
            if (avatarMo.type == 93) {
                switchStickerAvatar(avatarMo.videoAvatarMetaData)
            } else {
                switchAvatar(avatarMo)
            }
        } else {
            RingVideoPartyManager.getAvatarDetailV3(avatarMo) { downloadSuccess ->
                if (downloadSuccess) {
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
     * 显示广告位数字人
     */
    private fun showBillBoardAvatar(billBoardInfo: PlanetNightBillBoardBean?) {
        if (billBoardInfo == null) {
            return
        }
        // Always built with type 93 and tagged isBillBoard, so the sticker observer layers it over
        // the avatar and does not clear the avatar.
        val avatarMo = CommonUtil.toNawaAvatarMo(billBoardInfo.avatarId.cast2Long(), null, 93, null)
        val checkAvatar = RingVideoPartyManager.checkAvatarDownloadReturn(avatarMo)
        if (checkAvatar != null) {
            if (avatarMo.type == 93) {
                avatarMo.videoAvatarMetaData?.localMap?.set("isBillBoard", "true")
                switchStickerAvatar(avatarMo.videoAvatarMetaData)
            }
        } else {
            RingVideoPartyManager.getAvatarDetailV3(avatarMo) { success ->
                if (success) {
                    if (avatarMo.type == 93) {
                        avatarMo.videoAvatarMetaData?.localMap?.set("isBillBoard", "true")
                        switchStickerAvatar(avatarMo.videoAvatarMetaData)
                    }
                }
            }
        }
    }

    /**
     * 恢复房主数字人及广告位数字人
     */
    private fun buildAvatar() {
        //房主数字人
        val ringVideoPartyDetailModel = RingVideoPartyDriver.getInstance()?.get(RingVideoPartyDetailModel::class.java)
        // The owner's avatar is requested before the billboard; a null result from
        // checkAvatarDownloadReturn is ignored by switchAvatar.
        ringVideoPartyDetailModel?.nawaAvatarModel?.let {
            switchAvatar(RingVideoPartyManager.checkAvatarDownloadReturn(it))
        }
        //广告位数字人
        val billBoardInfo: PlanetNightBillBoardBean? = RingVideoPartyDriver.getInstance()?.get(PlanetNightBillBoardBean::class.java)
        if (billBoardInfo != null) {
            showBillBoardAvatar(billBoardInfo)
        }
    }

    /**
     * A null or empty URL is logged and keeps the previous bgUrl; a valid one is loaded now and
     * stored for later voice-mode and offline displays.
     */
    fun updateBackground(bgUrl: String?) {
        if (bgUrl.isNullOrEmpty()) {
            videoPartyLogE(this, "videoFloatWindow", "updateBackground failed ,bgUrl = $bgUrl")
        } else {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    ivFloatRoomBg?.run {
                        Glide.with(ChatRoomModule.context).load(bgUrl).override(floatWindowWidth, floatWindowHeight).into(this)
                    }
                }
            } else {
                ivFloatRoomBg?.run {
                    Glide.with(ChatRoomModule.context).load(bgUrl).override(floatWindowWidth, floatWindowHeight).into(this)
                }
            }
            this.bgUrl = bgUrl
        }
    }

    /**
     * Null avatars are dropped; the view model call always runs on the main thread.
     */
    fun switchAvatar(avatarMo: NawaAvatarMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                if (avatarMo != null) {
                    nawaAvatarBundleViewModel?.switchAvatar(avatarMo)
                }
            }
        } else {
            if (avatarMo != null) {
                nawaAvatarBundleViewModel?.switchAvatar(avatarMo)
            }
        }
    }

    /**
     * Unlike switchAvatar, a null sticker is passed on to the view model.
     */
    fun switchStickerAvatar(stickMo: StickerMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stickMo)
            }
        } else {
            ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stickMo)
        }
    }

    /**
     * Posts to the main thread when needed and hands the sticker, null included, to the sticker
     * view model.
     */
    private fun showBillboard(stick: StickerMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stick)
            }
        } else {
            ringVideoPartyAvatarStickerVM?.switchStickerAvatar(stick)
        }
    }
}
