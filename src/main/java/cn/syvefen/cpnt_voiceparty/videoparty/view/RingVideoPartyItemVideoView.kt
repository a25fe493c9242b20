/*
 * Renders one participant's tile in a video party: for the local user it drives the camera through
 * an SLMediaRecorder and pushes every rendered frame into RoomChatEngineManager, and for anyone
 * else it attaches the remote stream to a view. bindVideoView is the entry point and must come
 * first, since it stores the user model that every later check compares against
 * DataCenter.getUserId(). Avatar and sticker changes travel through two activity-scoped view
 * models whose LiveData observers call back into the recorder. A bomb-game overlay, a punishment
 * avatar, a billboard sticker and periodic background-mode messages sent while the app is in the
 * background are layered on that same state. destroy, run on detach, undoes the recorder,
 * listener, timer and observers.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.opengl.EGLContext
import android.opengl.Matrix
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.StickerMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyItemVideoViewBinding
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightBillBoardBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombAvatarModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarStickerVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.quarolor.entity.Effect
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.slmediasdkandroid.SLMediaRecorder
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.schedulers.RxSchedulers2
import project.android.fastimage.output.interfaces.FpsCallback

import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Frame layout for one seat; it also implements LifecycleObserver so that resume can restart the
 * camera and reapply the current avatar or sticker.
 */
class RingVideoPartyItemVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Set by bindVideoView; its userId decides whether this tile is the local camera or a remote
     * stream, and it gates the background-mode and refresh methods.
     */
    private var roomUserModel: RingVideoPartyUserInfoModel? = null
    /**
     * Last avatar delivered by the render LiveData, kept so resume can put it back on the recorder
     * when no sticker is active.
     */
    private var avatarPTA: AvatarPTA? = null
    /**
     * Created only for the local user. While it is non-null, bindVideoView skips
     * re-initialisation. It is cleared in the completion callback of destroy, not at the moment
     * destroy is called.
     */
    internal var mediaRecorder: SLMediaRecorder? = null
    /**
     * 4x4 matrix stored as 16 floats, set to identity when the recorder is built.
     */
    private val matrix: FloatArray by lazy {  FloatArray(16) }
    private var viewBinding: CVpLayoutVideoPartyItemVideoViewBinding? = null
    internal var ringAvatarBundleViewModel: NawaAvatarBundleViewModel? = null
    private var ringVideoPartyAvatarStickerVM: RingVideoPartyAvatarStickerVM? = null
    /**
     * Created lazily by initAvatarStickerObserver and reused across calls so the sticker LiveData
     * never holds two copies.
     */
    private var avatarStickerObserve: Observer<StickerMo?>? = null
    /**
     * Sticker applied for a bomb punishment; while non-null, resume reapplies it instead of
     * avatarPTA. buildAvatar and the avatar observer clear it.
     */
    private var stickerEffect: Effect? = null
    /**
     * Handle of the 5-second background-mode timer; null when no timer runs.
     */
    private var disposable: Disposable? = null
    private var foreBackListener: AppListenerHelper.ActivityLifeListener? = null
    /**
     * 0 in normal play and 2 while a punishment avatar is active; closeBombGame uses 2 to know it
     * must rebuild the normal avatar.
     */
    private var bombGameState: Int? = null
    private var svpModel: RingVideoPartyDetailModel? = null
    /**
     * Single payload map reused by sendMessage, which clears it before each send so no stale keys
     * leak between messages.
     */
    private val mutableMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    /**
     * Resource type of the current punishment avatar; 0 when none. Type 93 is routed to the
     * sticker path elsewhere in this class.
     */
    private var bombPunishAvatarType = 0
    /**
     * Countdown overlay that exists only during a bomb round; while it is present the bottom bar
     * is hidden and playMicWave does nothing.
     */
    private var bombGameItemView: RingVideoPartyBombGameItemView? = null
    /**
     * Receives each avatar the bundle view model finishes rendering and pushes it to the recorder.
     */
    private var observe: Observer<AvatarPTA> = Observer {
        avatarPTA = it
        if (it != null) {
            // Skips only the case of an active sticker-type punishment, so a 93 sticker is not
            // overwritten. Example: state 2 with type 93 skips; state 2 with any other type, or
            // state 0, applies the avatar.
            if (bombGameState != 2 || bombPunishAvatarType != 93) {
                if (stickerEffect != null) {
                    stickerEffect = null
                    // Drops the sticker field and replaces the recorder's effect list before the
                    // AR avatar is set, so the two are not drawn together.
                    mediaRecorder?.setFUEffect(Collections.singletonList(Effect("", 4, 0)), null, null)
                }
                mediaRecorder?.setARAvatar(it)
            }
        }
    }

    /**
     * Fetches the party detail model once from the shared driver; buildAvatar later reads its
     * avatar model to restore the normal look.
     */
    init {
        svpModel = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
        bombGameState = 0
        // Inflates the layout straight into this ConstraintLayout, which is why the binding is
        // created from this rather than from a new root.
        View.inflate(context, R.layout.c_vp_layout_video_party_item_video_view, this)
        viewBinding = CVpLayoutVideoPartyItemVideoViewBinding.bind(this)
        // Registered at construction and removed only in destroy.
        initForeBackListener()
    }

    /**
     * 初始化回到前台，回到后台监听
     */
    private fun initForeBackListener() {
        foreBackListener = object : AppListenerHelper.ActivityLifeListener {
            override fun leaveApp(activity: Activity?) {
                // Runs for every tile, local or remote: the camera preview and stream stop
                // whenever the app goes to the background.
                stopStream()
                if (DataCenter.getUserId() == roomUserModel?.userId) {
                    if (roomUserModel?.onlineType == 1) {
                        // Only the local user with onlineType 1 keeps announcing status 0 while
                        // away; other users send nothing.
                        startTimer(0)
                    }
                }
            }

            override fun back2App(activity: Activity?) {
                if (DataCenter.getUserId() == roomUserModel?.userId) {
                    if (roomUserModel?.onlineType == 1) {
                        // The repeated status-0 reports stop and a single status-1 message marks
                        // the return. Restarting the camera is left to resume.
                        stopTimer()
                        sendMessage(1)
                    }
                }
            }

            override fun onAllActivityDestory(activity: Activity?) {

            }
        }
        foreBackListener?.let {
            AppListenerHelper.addActivityLifeListener(it)
        }
    }

    /**
     * An initial delay of 0 sends the first message at once and then repeats it every 5 seconds.
     * The interval ticks on the io scheduler, while the send happens on the main thread.
     */
    private fun startTimer(int: Int) {
        disposable = Observable.interval(0, 5, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                sendMessage(int)
            }
    }

    /**
     * Builds a message such as action=backgroundMode, userId, backgroundStatus=0 or 1, serialises
     * it to JSON with GsonTool and sends the UTF-8 bytes through the room chat engine.
     */
    private fun sendMessage(int: Int) {
        mutableMap.clear()
        mutableMap["action"] = "backgroundMode"
        mutableMap["userId"] = roomUserModel?.userId
        mutableMap["backgroundStatus"] = int
        RoomChatEngineManager.getInstance().sendMessage(GsonTool.entityToJson(mutableMap)?.toByteArray())
    }

    /**
     * Safe to call when no timer is running; the null check covers that case.
     */
    private fun stopTimer() {
        disposable?.dispose();
        disposable = null
    }

    private fun initAvatarStickerObserver() {
        // removeObserver returns Unit, so the comparison is non-null whenever the view model and
        // LiveData exist. In that case the old observer is detached and reused. A new observer is
        // built only when none exists yet or the LiveData can't be reached.
        if (!(avatarStickerObserve != null && ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.removeObserver(avatarStickerObserve!!) != null)) {
            avatarStickerObserve = Observer {
                it?.let {
                        stickerMo ->
                    if (stickerMo.localMap["isBillBoard"] == "true") {
                        setFUEffectBillBoard(stickerMo.filePath)
                    } else {
                        val bombModel = RingVideoPartyDriver.instance?.get(RingVideoPartyBombModel::class.java)
                        // Any other sticker is applied only while the bomb model reports status 2
                        // for the local user. It is also kept in stickerEffect so resume can
                        // reapply it.
                        if (bombModel != null && bombModel.dataDTO?.currentUserId == DataCenter.getUserId() && bombModel.statusDTO?.status == 2) {
                            if (!it.filePath.isNullOrEmpty()) {
                                stickerEffect = Effect(it.filePath, 4, 1)
                                stickerEffect?.let { item -> setFUEffect(item) }
                            }
                        }
                    }
                }
            }
        }

        // The observer is (re)attached only when the context is a FragmentActivity, and it is
        // bound to that activity's lifecycle.
        avatarStickerObserve?.let {
            (context as? FragmentActivity)?.let {
                _ ->
                ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.observe(context as LifecycleOwner, it)
            }
        }
    }

    private fun initViewModel() {
        (context as? FragmentActivity)?.let {
            // Scoped to the activity's ViewModelStore, so every view in the same activity gets
            // these same instances.
            ringAvatarBundleViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NawaAvatarBundleViewModel::class.java]
            ringVideoPartyAvatarStickerVM = ViewModelProvider(context as ViewModelStoreOwner)[RingVideoPartyAvatarStickerVM::class.java]
            // Attaches the avatar observer, so avatars rendered after this point reach the
            // recorder.
            observeViewModel(context as LifecycleOwner)
        }
    }

    private fun initViews() {
        bindUserInfo()
        // Mic state comes from the model, so the wave animation stops at once if the mic is
        // closed.
        bindMicState(roomUserModel?.userIsOpenMic() == true)
    }

    private fun bindUserInfo() {
        // The video tag appears only for role 1 and is removed from layout otherwise.
        viewBinding?.tvVideoTag?.visibleOrGone(roomUserModel?.role == 1)
        viewBinding?.bottomView?.visibleOrGoneAvatarView(true)
        viewBinding?.bottomView?.showUserInfoAvatar(roomUserModel?.avatarName, roomUserModel?.avatarColor)
        viewBinding?.bottomView?.showUserInfoSignature(roomUserModel?.signature)
        viewBinding?.bottomView?.showUserInfoDefendUrl(roomUserModel?.defendUrl)
        refreshUserExtInfo(roomUserModel)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel(owner: LifecycleOwner) {
        // Removing first makes repeated calls leave exactly one registration of the shared
        // observer.
        ringAvatarBundleViewModel?.avatarRenderLiveData?.removeObserver(observe)
        ringAvatarBundleViewModel?.avatarRenderLiveData?.observe(owner, observe)
    }

    private fun initMediaRecorder() {
        // Resets the matrix to identity before the recorder is built.
        Matrix.setIdentityM(matrix, 0)
        // Configures front camera, autofocus and the FaceU bundle directory. This must run before
        // doPreview, which does nothing while mediaRecorder is null.
        SLMediaRecorder(context, true).also {
            it.setRecordParams(RecordParams().apply {
                bundlesDirPath = FaceUBundleUtils.getFaceUDir()
                audioParams = AudioParams()
                videoParams = VideoParams()
                setVideoResolution(2)
                isFrontCamera = true
                isAutoFocus = true
                isShowFacePoints = false
            })
            mediaRecorder = it
        }
    }

    private fun doPreview() {
        mediaRecorder?.apply {
            // Preview starts only when the binding still holds the preview view; otherwise nothing
            // is opened.
            viewBinding?.previewVideo?.let { previewView ->
                startCameraPreview(previewView)
                openStream(true)
                setFuncMode(0x0000001)
                captureVideoFrame(object : FpsCallback() {
                    override fun onDrawFrame(
                            eglContext: EGLContext?,
                            cameraTextureId: Int,
                            cameraWidth: Int,
                            cameraHeight: Int,
                            cameraRotation: Int
                    ): Int {
                        // Hands each camera texture to the chat engine as an external frame before
                        // the default drawing runs. The rotation is not passed to the engine.
                        RoomChatEngineManager.getInstance().pushExternalVideoFrameV2(
                                eglContext,
                                cameraTextureId,
                                cameraWidth,
                                cameraHeight
                        )
                        return super.onDrawFrame(
                                eglContext,
                                cameraTextureId,
                                cameraWidth,
                                cameraHeight,
                                cameraRotation
                        )
                    }

                    // Chooses the first look once the GL surface exists: the punishment avatar if
                    // the bomb model shows the local user at status 2, otherwise the normal avatar
                    // and billboard.
                    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
                        val bombModel = RingVideoPartyDriver.instance?.get(RingVideoPartyBombModel::class.java)
                        if (bombModel != null && bombModel.dataDTO?.currentUserId == DataCenter.getUserId() && bombModel.statusDTO?.status == 2) {
                            showBombAvatar()
                        } else {
                            buildAvatar()
                        }
                    }
                })
            }
        }

    }

    /**
     * Shared by leaveApp and destroy; resume reverses both calls.
     */
    private fun stopStream() {
        mediaRecorder?.stopCameraPreview(true)
        mediaRecorder?.openStream(false)
    }

    /**
     * Order matters: the stream stops and the record and frame callbacks are detached before the
     * recorder is destroyed, so no frame is pushed into a dead recorder.
     */
    fun destroy() {
        avatarPTA = null
        mediaRecorder?.let {
            stopStream()
            it.setRecordListener(null)
            it.captureVideoFrame(null)
            it.destroy {
                mediaRecorder = null
            }
        }
        // Clears the preview view's callbacks and source so it holds no reference to the recorder.
        viewBinding?.previewVideo?.apply {
            setSLMediaViewCallback(null)
            setSLMediaViewUserCallback(null)
            bindToFastImageSource(null)
        }
        foreBackListener?.let {
            AppListenerHelper.removeActivityLifeListener(it)
            foreBackListener = null
        }
        mutableMap.clear()
        stopTimer()
        // Both LiveData observers are bound to the activity, so they are removed here, when the
        // view goes away.
        ringAvatarBundleViewModel?.avatarRenderLiveData?.removeObserver(observe)
        avatarStickerObserve?.let {
            ringVideoPartyAvatarStickerVM?.avatarStickerLiveData?.removeObserver(it)
        }
    }

    /**
     * Detaching from the window tears everything down. init does not run again, so the background
     * listener is not registered again afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    fun getSLMediaRecorder(): SLMediaRecorder? {
        return mediaRecorder
    }

    /**
     * Safe to call again: user info is always refreshed, but the local branch returns early once a
     * recorder exists.
     */
    fun bindVideoView(roomUserModel: RingVideoPartyUserInfoModel?) {
        this.roomUserModel = roomUserModel
        initViews()
        if (DataCenter.getUserId() == roomUserModel?.userId) {
            if (mediaRecorder != null) return
            // Frame pushing is enabled on the engine before the recorder starts producing frames.
            // The view models attach last, after preview has begun.
            RoomChatEngineManager.getInstance().startPushVideoFrame()
            initMediaRecorder()
            doPreview()
            initViewModel()
        } else {
            viewBinding?.interactVideo?.let {
                // Remote tiles render the engine's stream for that userId in interactVideo; a null
                // binding skips this.
                RoomChatEngineManager.getInstance().setupRemoteVideoView(roomUserModel?.userId, it)
            }
            showOfflineView(roomUserModel?.offlineState ?: false)
            // The medal is posted so it binds after the bottom view has been laid out.
            viewBinding?.bottomView?.post { viewBinding?.bottomView?.bindMedal(roomUserModel?.onlineShowMedal) }
        }
    }

    /**
     * The offline view and both video surfaces are mutually exclusive; only one side is shown.
     */
    fun showOfflineView(isShow: Boolean) {
        viewBinding?.offlineView?.visibleOrGone(isShow)
        viewBinding?.previewVideo?.visibleOrGone(!isShow)
        viewBinding?.interactVideo?.visibleOrGone(!isShow)
    }

    fun bindMicState(isOpen: Boolean) {
        viewBinding?.bottomView?.bindMicState(isOpen)
        // Closing the mic also stops any running wave animation; opening it does not start one.
        if (!isOpen) {
            stopMicWave()
        }
    }

    fun playMicWave() {
        // The bottom bar is hidden during a bomb round, so no wave is played then.
        if (bombGameItemView != null) return
        viewBinding?.bottomView?.playMicWave(roomUserModel?.microStyleType)
    }

    private fun stopMicWave() {
        viewBinding?.bottomView?.stopMicWave()
    }

    /**
     * Only defendUrl and signature are copied into the stored model, and each view updates only
     * when its value changed. A null argument is ignored.
     */
    fun refreshUserInfo(roomUserModel: RingVideoPartyUserInfoModel?) {
        roomUserModel?.let { newRoomUserModel ->
            if (newRoomUserModel.defendUrl != this.roomUserModel?.defendUrl) {
                this.roomUserModel?.defendUrl = newRoomUserModel.defendUrl
                viewBinding?.bottomView?.showUserInfoDefendUrl(this.roomUserModel?.defendUrl)
            }

            if (newRoomUserModel.signature != this.roomUserModel?.signature) {
                this.roomUserModel?.signature = newRoomUserModel.signature
                viewBinding?.bottomView?.showUserInfoSignature(this.roomUserModel?.signature)
            }
        }
    }

    /**
     * Null data, or data missing its status or payload, closes any running game.
     */
    fun showViewByData(data: RingVideoPartyBombModel?) {
        data?.let { model ->
            if (model.statusDTO == null || model.dataDTO == null) {
                closeBombGame()
                return
            }
            // Status 1 for this tile's user: an existing overlay only updates its countdown. When
            // bombGameItemView is null the chain yields null and startBombGame builds a new
            // overlay.
            if (model.statusDTO?.status == 1 && model.dataDTO?.currentUserId == roomUserModel?.userId) {
                bombGameItemView?.setCountDown(model.dataDTO?.currentCountDown) ?: startBombGame(model.dataDTO?.currentCountDown)
            } else if (model.statusDTO?.status == 2 && model.dataDTO?.currentUserId == DataCenter.getUserId()) {
                if (bombGameState != 2) {
                    showBombAvatar()
                }
                // resetBombGame zeroes the punishment type, so it is saved and restored around the
                // call to keep the avatar observer skipping while a sticker punishment is active.
                val punishAvatarType = bombPunishAvatarType
                resetBombGame()
                bombPunishAvatarType = punishAvatarType
            } else {
                closeBombGame()
            }
        } ?: closeBombGame()
    }

    /**
     * Leaving state 2 rebuilds the normal avatar; in every case the state returns to 0.
     */
    private fun closeBombGame() {
        resetBombGame()
        if (bombGameState == 2) {
            buildAvatar()
        }
        bombGameState = 0
    }

    fun startBombGame(currentCountDown: Int? = null) {
        // Resetting first means at most one overlay exists, even if a new round starts while an
        // old one is shown.
        resetBombGame()
        addBombGameView()
        viewBinding?.bottomView?.letGone()
        bombGameItemView?.startBombGameCountDown(currentCountDown)
    }

    fun showBombGameResult(data: RingVideoPartyBombInfoModel?) {
        if (data == null) return
        // Ignored when no overlay is currently shown.
        bombGameItemView?.showBombGameResult(data)
    }

    fun showBombPunishView(avatarModel: RingVideoPartyBombAvatarModel?) {
        showBombAvatar(avatarModel)
    }

    private fun addBombGameView() {
        // Full-size overlay; when its animation ends it removes itself through resetBombGame.
        bombGameItemView = RingVideoPartyBombGameItemView(context).also {
            it.onAnimationEnd = {
                resetBombGame()
            }
            addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun resetBombGame() {
        bombPunishAvatarType = 0
        // The bottom bar and mic state are restored only when an overlay was actually present; the
        // type is zeroed either way.
        bombGameItemView?.let {
            viewBinding?.bottomView?.letVisible()
            viewBinding?.bottomView?.bindMicState(roomUserModel?.userIsOpenMic() == true)
            removeView(it)
            it.closeBombGame()
            bombGameItemView = null
        }
    }

    /**
     * Sets state 2 and the resource type before loading, so the avatar observer already knows to
     * skip a sticker punishment.
     */
    private fun showBombAvatar(punishModel: RingVideoPartyBombAvatarModel?) {
        if (punishModel == null) return
        bombGameState = 2
        bombPunishAvatarType = punishModel.isRingResType
        val nawaAvatarMo = CommonUtil.toNawaAvatarMo(
                punishModel.isRingAvatarId,
                null,
                punishModel.isRingResType
        )
        var loadingFlag = false
        // A cached download is applied at once. Otherwise the details are fetched and applied only
        // on success; a failed fetch leaves the current look unchanged.
        RingVideoPartyManager.checkAvatarDownloadReturn(nawaAvatarMo)?.let {
            loadingFlag = true
            // Type 93 resources are stickers and go through the sticker view model; every other
            // type becomes an AR avatar.
            if (it.type == 93) {
                switchStickerAvatar(it.videoAvatarMetaData)
            } else {
                switchAvatar(it)
            }
        }
        if (!loadingFlag) {
            RingVideoPartyManager.getAvatarDetailV3(nawaAvatarMo) {
                if (it) {
                    if (nawaAvatarMo.type == 93) {
                        switchStickerAvatar(nawaAvatarMo.videoAvatarMetaData)
                    } else {
                        switchAvatar(nawaAvatarMo)
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
    }

    /**
     * Restarts camera and stream, then reapplies the active sticker if there is one, or else the
     * last rendered avatar. Remote tiles have no recorder, so nothing happens for them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        mediaRecorder?.let {
            viewBinding?.previewVideo?.let { previewView ->
                it.startCameraPreview(previewView)
                it.openStream(true)
            }
            if (stickerEffect != null) {
                setFUEffect(stickerEffect!!)
            } else {
                avatarPTA?.let { pta ->
                    it.setARAvatar(pta)
                }
            }
        }
    }

    internal fun switchStickerAvatar(localBundlePath: StickerMo?) {
        // Network callbacks may arrive off the main thread, and LiveData observers may only be
        // added on it, so the work is posted to the UI handler.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                initAvatarStickerObserver()
                ringVideoPartyAvatarStickerVM?.switchStickerAvatar(localBundlePath)
            }
            return
        }
        initAvatarStickerObserver()
        ringVideoPartyAvatarStickerVM?.switchStickerAvatar(localBundlePath)
    }

    internal fun switchAvatar(avatarMo: NawaAvatarMo?) {
        // Same thread hop as the sticker path; a null avatar is ignored on both branches.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                avatarMo?.let {
                    ringAvatarBundleViewModel?.switchAvatar(it)
                }
            }
            return
        }
        avatarMo?.let {
            ringAvatarBundleViewModel?.switchAvatar(it)
        }
    }

    private fun setFUEffect(effect: Effect) {
        // Runs on the UI thread after 500 ms. It clears the view model's current avatar and the
        // recorder's AR avatar so the sticker replaces them rather than stacking on top.
        LightExecutor.ui(500L) {
            mediaRecorder?.let {
                ringAvatarBundleViewModel?.currentAvatar = null
                it.setARAvatar(null)
                it.setFUEffect(
                    Collections.singletonList(effect), null, null
                )
            }
        }
    }

    private fun setFUEffectBillBoard(path: String?) {
        // Also delayed by 500 ms but leaves the AR avatar in place, so the billboard sticker
        // renders alongside it.
        LightExecutor.ui(500L) {
            mediaRecorder?.let {
                it.setFUEffect(
                        Collections.singletonList(Effect(path, 4, 21)), null, null
                )
            }
        }
    }

    fun refreshUserExtInfo(roomUserModel: RingVideoPartyUserInfoModel?) {
        // Updates for a different user are ignored; a null extInfo leaves the bar untouched.
        if (roomUserModel?.userId == this.roomUserModel?.userId) {
            roomUserModel?.extInfo?.let {
                viewBinding?.bottomView?.showUserExtInfo(it)
            }
        }
    }

    fun refreshUserTopValue(roomUserModel: RingVideoPartyUserInfoModel?) {
        if (roomUserModel?.userId == this.roomUserModel?.userId) {
            roomUserModel?.extInfo?.let {
                viewBinding?.bottomView?.showUserTopValue(it)
            }
        }
    }

    fun showBillBoard(avatarId: String?) {
        // Empty input is ignored, and -1 turns off any billboard that is shown.
        if (avatarId.isNullOrEmpty()) return
        if (avatarId == "-1") {
            disableBillBoard()
            return
        }
        val nawaAvatarMo = CommonUtil.toNawaAvatarMo(
            avatarId.cast2Long(),
            null,
            93
        )
        var loadingFlag = false
        RingVideoPartyManager.checkAvatarDownloadReturn(nawaAvatarMo)?.let {
            loadingFlag = true
            if (it.type == 93) {
                var stickerMo = it.videoAvatarMetaData
                stickerMo?.apply {
                    // Marks the sticker so the sticker observer routes it to the billboard effect
                    // instead of the bomb-punishment check.
                    this.localMap["isBillBoard"] = "true"
                }
                switchStickerAvatar(stickerMo)
            }
        }
        if (!loadingFlag) {
            // Fetched details are used only if they resolve to a sticker; any other type shows
            // nothing.
            RingVideoPartyManager.getAvatarDetailV3(nawaAvatarMo) {
                if (it) {
                    if (nawaAvatarMo.type == 93) {
                        nawaAvatarMo.videoAvatarMetaData?.apply {
                            this.localMap["isBillBoard"] = "true"
                        }
                        switchStickerAvatar(nawaAvatarMo.videoAvatarMetaData)
                    }
                }
            }
        }
    }

    // 设置当前是头像状态
    fun buildAvatar() {
        // Clearing the sticker makes resume fall back to the AR avatar.
        stickerEffect = null
        svpModel?.let {
            svpModel ->
            svpModel.nawaAvatarModel?.let {
                // checkAvatarDownloadReturn may return null when nothing is cached yet, and
                // switchAvatar ignores null.
                switchAvatar(RingVideoPartyManager.checkAvatarDownloadReturn(it))
            }
        }
        var loadingFlag = false

        // A billboard cached in the driver is reused; only when none exists is the server asked.
        RingVideoPartyDriver.instance?.get(PlanetNightBillBoardBean::class.java)?.let {
            showBillBoard(it.avatarId)
            loadingFlag = true
        }
        if (!loadingFlag) {

            getBillBoardFromServer()
        }
        viewBinding?.bottomView?.post { viewBinding?.bottomView?.bindMedal(roomUserModel?.onlineShowMedal) }
    }

    @SuppressLint("CheckResult")
    private fun getBillBoardFromServer() {
        // The off-main and main-thread branches run the same request; the first only posts it to
        // the UI handler first. The subscription is bound to the context's lifecycle.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                GiftActivityApi.getBillBoard()
                    .autoBindLifecycle(context as LifecycleOwner)
                    .subscribeWith(object : HttpSubscriber<PlanetNightBillBoardBean>() {
                        override fun success(t: PlanetNightBillBoardBean?) {
                            t?.let {
                                // expireTime is compared with epoch milliseconds: with expiry at
                                // now+500 the cached bean is removed and the billboard disabled,
                                // while at now+60000 it is cached, shown and timed.
                                if (t.expireTime.cast2Long() - System.currentTimeMillis() < 1000) {
                                    RingVideoPartyDriver.instance?.remove(PlanetNightBillBoardBean::class.java)
                                    disableBillBoard()
                                } else {
                                    RingVideoPartyDriver.instance?.let {
                                            driver ->
                                        driver.provide(PlanetNightBillBoardBean().let {
                                            it.avatarId = t.avatarId
                                            it.expireTime = t.expireTime
                                            it.userId = t.userId.toString()
                                            it
                                        })
                                    }
                                    showBillBoard(it.avatarId)
                                    RingVideoPartyDriver.instance?.startBillBoardTimer(t.expireTime.cast2Long())
                                }
                            }
                        }

                        // Errors are ignored, leaving whatever billboard state existed.
                        override fun error(
                            status: Int,
                            msg: String?,
                        ) {
                        }
                    })
            }
        }else{
            GiftActivityApi.getBillBoard()
                .autoBindLifecycle(context as LifecycleOwner)
                .subscribeWith(object : HttpSubscriber<PlanetNightBillBoardBean>() {
                    override fun success(t: PlanetNightBillBoardBean?) {
                        t?.let {
                            if (t.expireTime.cast2Long() - System.currentTimeMillis() < 1000) {
                                RingVideoPartyDriver.instance?.remove(PlanetNightBillBoardBean::class.java)
                                disableBillBoard()
                            } else {
                                RingVideoPartyDriver.instance?.let {
                                        driver ->
                                    driver.provide(PlanetNightBillBoardBean().let {
                                        it.avatarId = t.avatarId
                                        it.expireTime = t.expireTime
                                        it.userId = t.userId.toString()
                                        it
                                    })
                                }
                                showBillBoard(it.avatarId)
                                RingVideoPartyDriver.instance?.startBillBoardTimer(t.expireTime.cast2Long())
                            }
                        }
                    }

                    override fun error(
                        status: Int,
                        msg: String?,
                    ) {

                    }
                })
        }
    }

    /**
     * 取消大神榜渲染
     */
    internal fun disableBillBoard() {
        // An empty path is sent through the same billboard effect slot, which showBillBoard uses
        // for the -1 case.
        setFUEffectBillBoard("")
    }

    fun clearTopAndVideoCount(userId: String?) {
        // Blank ids are ignored; otherwise the bottom bar drops cached data for that user.
        if (userId.isNullOrEmpty()) return
        viewBinding?.bottomView?.clearCacheDataWhenUserOfflineSuccess(userId)
    }

    private fun showBombAvatar() {
        // The state becomes 2 before the cached punishment data is read.
        bombGameState = 2
        // The punishment avatar is cached as JSON in MMKV; if nothing is stored or parsing yields
        // null, the normal avatar and billboard are rebuilt instead.
        val json = ChatMKVUtil.mmkv.getString("bomb_punish_avatar_data", "")
        val avatarDataModel = GsonTool.jsonToEntity(json, RingVideoPartyBombAvatarModel::class.java)
        if (avatarDataModel != null) {
            showBombAvatar(avatarDataModel)
        } else {
            buildAvatar()
        }
    }
}
