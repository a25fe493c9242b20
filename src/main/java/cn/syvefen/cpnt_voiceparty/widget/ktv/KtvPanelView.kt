/*
 * Drives a karaoke stage panel in a voice room. It downloads a song's accompaniment, lyric and
 * pitch files, draws lyrics, pitch lines and scores as playback positions arrive, and runs the
 * challenge widgets, supporter pop-ups and a queue of light animations. startSing (for the singer)
 * and audienceListenSing (for listeners) each call reset, bind the new song and start downloads.
 * The download listeners then feed playEncryptAudio, parseLyric and parsePitch. After that,
 * playback callbacks such as onAudioPositionChange, updatePlaying, onLineUpdate and onLineFinish
 * move the views. State such as curSong, myKtvSongInfo, firstLoad and the current position is
 * shared by these paths and cleared by reset, onDetachedFromWindow and onRelease.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateActivityUtil
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeUserInfo
import cn.syvefen.cpnt_voiceparty.bean.KtvGameSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvNextSongBean
import cn.syvefen.cpnt_voiceparty.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewKtvPanelBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvPlayManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvUserDressUpInfoBean
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.KtvPlugin
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.FixSizeLinkedList
import cn.syvefen.cpnt_voiceparty.util.KtvPlayerManager
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.widget.ktvPitch.LrcLoadUtils
import cn.syvefen.cpnt_voiceparty.widget.ktvPitch.MusicPitchStorageBean
import cn.syvefen.cpnt_voiceparty.widget.lrc.KrcFileReader
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcData
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import com.syvefen.ringgift.util.FileSizeUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.zip.ZipInputStream

import kotlin.jvm.JvmOverloads

/**
 * Stage view for one karaoke room. It holds no player itself: audio playback goes through
 * KtvPlayManager, and lyric and pitch caching goes through the KtvPlayerManager passed to
 * setKtvPlayerManger.
 */
class KtvPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared lazy but first read in the init block, so the layout is inflated and attached to
     * this ConstraintLayout (attachToParent true) during construction.
     */
    internal val binding: CVpViewKtvPanelBinding by lazy {
        CVpViewKtvPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Read at call time by the getRingHouseDriver lookups and handed to the recommend view in
     * initRecommendView. The isSwitchPitch check in init runs before it can be assigned and calls
     * getRingHouseDriver() without it.
     */
    var dataBus: DataBus? = null

    /**
     * Supplied by setKtvPlayerManger. It caches lyric and pitch data, score state and preSongId.
     * Every use goes through ?., so while it is unset those steps are skipped.
     */
    private var ktvPlayerManager: KtvPlayerManager? = null

    /**
     * Supporters waiting for the +score pop-up, constructed with size 10. While
     * supportAnimationStart is true, index 0 is the one on screen, and it is removed only when
     * that pop-up's hold ends.
     */
    private val supportUserInfoList = FixSizeLinkedList<KtvChallengeUserInfo>(10)

    /**
     * Created lazily by the initDownload*Listener methods and then reused. reset, onRelease and
     * onDetachedFromWindow null them, so the next download call builds a fresh listener object.
     */
    private var downloadSongListener: SimpleDownloadListener? = null
    private var downloadLyricListener: SimpleDownloadListener? = null
    private var downloadPitchListener: SimpleDownloadListener? = null
    /**
     * URLs of pending light animations, consumed one at a time by playNext.
     */
    private val giftAnimQueue = LinkedBlockingDeque<String>()
    /**
     * True while a light animation zip is being fetched or parsed. offerKtvMatchLightLottie only
     * enqueues while it is set.
     */
    private var isKtvMatchLightDownloading = false
    /**
     * Parsed lyrics of the current song, set by parseLyric or taken from the player manager's
     * cache in playLyricRes. When null, loadLyricFirst shows the empty-lyric text instead.
     */
    private var lyricData: LrcData? = null
    /**
     * The song on stage. startSing, audienceListenSing and resumeSinger set it, and reset clears
     * it. Several download callbacks return early when it is null.
     */
    internal var curSong: KtvSongModel? = null
    internal var ktvChallengeDataBean: KtvChallengeDataBean? = null

    /**
     * 0- 播放开始动画中
     * 1- 开始动画播放完毕
     */
    internal var ktvChallengeAnimationState = -1

    /**
     * True while one supporter pop-up is showing. playSupportAnimation will not start another
     * until the pop-up's delayed end callback clears it.
     */
    private var supportAnimationStart = false
    /**
     * topAnimSet serves total scores of 500 or less and pbAnimSet serves higher ones, matching the
     * container choice at the end of dealKtvChallengeDataView.
     */
    private val topAnimSet = AnimatorSet()
    private val pbAnimSet = AnimatorSet()

    companion object {
        // Values stored in ktvChallengeAnimationState, which is -1 after reset until a start
        // animation runs.
        const val PLAY_CHALLENGE_PROGRESS = 1
        const val PLAY_CHALLENGE_START = 0
        const val TAG = "KtvPanelView"
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block relies
     * on binding, the animator sets and the supporter list being declared above it.
     */
    init {
        binding.numImageView.setBig(false)
        // No dataBus can exist yet, so the pitch switch is checked through the default driver
        // lookup.
        if (!isSwitchPitch()) {
            binding.pitchView.letGone()
        }

        // Builds the retry prompt with only its second half tinted. The view stays hidden until
        // accompanyDownloadFail shows it.
        SpanUtils.with(binding.tvRetry)
            .append("伴奏加载失败，")
            .append("点击重试").setForegroundColor(Color.parseColor("#25d4d0"))
            .create()

        // Wires both pop-up animator sets once. playSupportAnimation only fills in content and
        // starts them.
        bindSupportAnimation()
    }

    internal fun bindLyricView(
        isShowLyricView: Boolean = false,
        hiddenRetry: Boolean = false,
        showProgress: Boolean = false,
        progressData: String = ""
    ) {
        // Puts the lyric area into one of three states: lyrics visible, a status or progress text,
        // or neither. With all defaults the lyrics become invisible, progress is gone and the
        // retry prompt keeps its state; accompanyDownloadFail relies on this.
        this.isShowLyricView = isShowLyricView
        binding.lyricView.visibleOrInvisible(isShowLyricView)
        binding.progressView.visibleOrGone(showProgress)
        // The text is replaced only when progress is shown, so hiding the progress view keeps its
        // last text.
        if (showProgress) {
            binding.progressView.text = progressData
        }
        // Any visible content hides the retry prompt. For example, a download tick calls (false,
        // false, true, "...42%"), which shows progress and removes the prompt.
        if (isShowLyricView || hiddenRetry || showProgress) {
            binding.tvRetry.letGone()
        }
    }

    /**
     * Content of the guest ViewStub. It stays null until showGuestInfo first inflates it, because
     * a ViewStub can be inflated only once.
     */
    private var guestView: View? = null

    private var loadLyricResult = false
    private var isPlayLyric = false
    /**
     * Start time in ms of the first sung line when the intro exceeds 5 s, otherwise 0. It drives
     * the countdown note in loadLyricFirst and onAudioPositionChange.
     */
    private var firstLineTimeStamp = 0L
    private var myKtvSongInfo: MyKtvSongInfo? = null
    private var isShowLyricView = false
    /**
     * Limits loadLyricFirst's setup to once per song. startSing and audienceListenSing clear it;
     * reset does not.
     */
    private var firstLoad = false
    private var pitchStorageBean: MusicPitchStorageBean? = null
    /**
     * pickId from the last position update. showPitch advances the pitch view only when it is
     * non-null, matching onAudioPositionChange.
     */
    private var positionPickId: String? = null

    /**
     * Builds two matching fade-in-and-rise pop-ups, 32 dp for the top container and 16 dp for the
     * bar container, each lasting 175 ms. The end listener sits on the translation animator. It
     * holds the pop-up 1500 ms more, then hides it, drops supporter 0, clears the busy flag and
     * replays on the same container, so queued supporters follow one another about 1.7 s apart.
     */
    private fun bindSupportAnimation() {
        val animator =
            ObjectAnimator.ofFloat(binding.topSupportContainer, "alpha", 0f, 1f)
        val moveUp = ObjectAnimator.ofFloat(
            binding.topSupportContainer,
            "translationY",
            0f,
            (-32).dp().toFloat()
        )
        // play().with() runs alpha and translation together, and the duration set on the
        // AnimatorSet applies to both children.
        topAnimSet.play(animator).with(moveUp)
        topAnimSet.duration = 175
        moveUp.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                binding.topSupportContainer.letVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.topSupportContainer.postDelayed({
                    binding.topSupportContainer.letGone()
                    // Guarded because resetChallengeView may have emptied the list while this
                    // delayed callback was pending.
                    if (supportUserInfoList.isNotEmpty()) {
                        supportUserInfoList.removeFirst()
                    }
                    supportAnimationStart = false
                    // This chain continues on the top container whatever the score is by now; the
                    // bar chain below does the same for its own container.
                    playSupportAnimation(true)
                }, 1500)
            }
        })

        val pbAlphaAnimator = ObjectAnimator.ofFloat(binding.supportContainer, "alpha", 0f, 1f)
        val pbMoveUpAnimator = ObjectAnimator.ofFloat(
            binding.supportContainer,
            "translationY",
            0f,
            (-16).dp().toFloat()
        )
        pbAnimSet.play(pbAlphaAnimator).with(pbMoveUpAnimator)
        pbAnimSet.duration = 175
        pbMoveUpAnimator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                binding.supportContainer.letVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.supportContainer.postDelayed({
                    binding.supportContainer.letGone()
                    if (supportUserInfoList.isNotEmpty()) {
                        supportUserInfoList.removeFirst()
                    }
                    supportAnimationStart = false
                    playSupportAnimation(false)
                }, 1500)
            }
        })
    }

    /**
     * 麦克风权限判断
     */
    fun checkAudioPermission(callback: RecordAudioCallback) {
        // Without a FragmentActivity there is no fragment manager for the dialog. In that case the
        // call only logs and reports the permission as granted through callback.onGranted.
        if (context is FragmentActivity) {
            PermissionDialog.Builder
                .instance()
                .activity(context as FragmentActivity)
                .fragmentManager((context as FragmentActivity).supportFragmentManager)
                .title("聊有伴想访问你的麦克风")
                .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
                .addPermCallback(callback)
                .build()
                .show()
        } else {
            vpLogE(this, TAG, "checkAudioPermission context is not FragmentActivity")
            callback.onGranted(PermResult(true))
        }
    }

    // 清除图片资源
    private fun clearImageViewMemory(image: ImageView) {
        // Glide.with cannot be used with a destroyed activity, so the Glide request is cleared
        // only while the activity is alive. The view animation and background are cleared in every
        // case.
        if (!GlideUtils.isActivityFinished(image.context)) {
            Glide.with(image.context).clear(image)
        }
        image.clearAnimation()
        image.background = null
    }

    /**
     * 处理守护信息
     */
    @SuppressLint("SetTextI18n")
    private fun dealGuardInfo(userInfo: KtvChallengeUserInfo?) {
        // Non-null guard info shows the pendant as "守护·" plus the signature; null hides it.
        // Tapping the pendant opens the challenge page (bindListener).
        userInfo?.let {
            binding.ivIconPendant.letVisible()
            binding.ivIconPendant.text = "守护·${userInfo.signature}"
        } ?: binding.ivIconPendant.letGone()
    }

    fun downloadKtvSong(songModel: KtvSongModel?) {
        // Starts only the accompaniment download; lyrics and pitch use separate calls. A null
        // model does nothing, a missing songId is sent as an empty string, and the player
        // manager's preSongId is passed along. The retry prompt also calls this.
        songModel ?: return
        initDownloadSongListener()
        KtvPlayManager.downloadSongAudioRes(
            songModel.audioFileUrl,
            songModel.songId ?: "",
            downloadSongListener,
            ktvPlayerManager?.preSongId
        )

        songModel.lyricFileUrl?.isBlank()
    }

    private fun downloadLyricRes() {
        // Fetches curSong's lyric file, and success goes to parseLyric. With no current song
        // nothing happens.
        val model = curSong ?: return
        initDownloadLyricListener()
        KtvPlayManager.downloadSongLyricRes(
            model.lyricFileUrl,
            model.songId ?: "",
            downloadLyricListener,
            ktvPlayerManager?.preSongId
        )
    }

    private fun downloadPitchRes() {
        // Fetches the file named by intonationLineFile, and success goes to parsePitch, which
        // parses on an io thread.
        val model = curSong ?: return
        initDownloadPitchListener()
        KtvPlayManager.downloadSongPitchRes(
            model.intonationLineFile,
            model.songId ?: "",
            downloadPitchListener,
            ktvPlayerManager?.preSongId
        )
    }

    fun getSongDownloadProgress(progress: Int): String {
        // "%%" is a literal percent sign, so 42 gives "伴奏加载中...42%".
        return String.format("伴奏加载中...%d%%", progress)
    }

    private fun hideGuestInfo() {
        guestView?.letGone()
    }

    /**
     * Subscription of the running pitch parse. reset disposes it, so a parse started for an
     * earlier song no longer delivers to this view.
     */
    private var pitchDisposable: Disposable? = null

    private fun initDownloadLyricListener() {
        // Built once and reused until reset or release nulls it. A failure is only logged, and the
        // lyric area keeps whatever status text it had.
        if (downloadLyricListener == null) {
            downloadLyricListener = object : SimpleDownloadListener() {
                override fun onDownloadFailed(code: Int, msg: String) {
                    vpLogE(
                        this, "ktv player",
                        "downloadLyric Failed ${curSong?.songId} code:$code msg:$msg"
                    )
                    SLogApi.writeClientError(100705003, "KTV歌词下载失败 code=$code msg=$msg")
                }

                override fun onDownloadSuccess(file: File) {
                    parseLyric(file)
                    vpLogI(this, "ktv player", "downloadLyric success")
                }
            }
        }
    }

    private fun initDownloadPitchListener() {
        // Mirrors the lyric listener for the pitch file. Failures are only logged.
        if (downloadPitchListener == null) {
            downloadPitchListener = object : SimpleDownloadListener() {
                override fun onDownloadFailed(code: Int, msg: String) {
                    vpLogE(
                        this, "ktv player",
                        "downloadPitch Failed ${curSong?.songId} code:$code msg:$msg"
                    )
                    SLogApi.writeClientError(100705003, "KTV歌词下载失败 code=$code msg=$msg")
                }

                override fun onDownloadSuccess(file: File) {
                    parsePitch(file)
                    vpLogI(this, "ktv player", "downloadPitch success")
                }
            }
        }
    }

    private fun initDownloadSongListener() {
        // Handles the accompaniment: progress ticks update the status text, success registers the
        // local file and tries to play it, and failure is handled by the user's role.
        if (downloadSongListener == null) {
            downloadSongListener = object : SimpleDownloadListener() {
                override fun onDownloading(percent: Float, speed: Long) {
                    super.onDownloading(percent, speed)
                    // Ticks arriving after reset cleared curSong are ignored, so they cannot
                    // overwrite the idle panel.
                    curSong ?: return
                    // percent.toInt() truncates, so 42.7 is shown as 42.
                    bindLyricView(false, false, true, getSongDownloadProgress(percent.toInt()))
                }

                override fun onDownloadSuccess(file: File) {
                    // The local path must be registered before playEncryptAudio, which then checks
                    // KtvPlayManager.canPlayLocalKtv.
                    KtvPlayManager.setPlayLocalUrl(
                        getRingHouseDriver(dataBus),
                        file.absolutePath
                    )
                    playEncryptAudio()
                    vpLogI(this, "ktv player", "downloadSong success")
                }

                override fun onDownloadFailed(code: Int, msg: String) {
                    // This path reads song info from the room driver, not from myKtvSongInfo. When
                    // the driver has none, it returns without logging.
                    val myKtvSongInfo =
                        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
                    // Role 3 asks the container to move to the next song, passing 3 in
                    // KtvNextSongBean. Role 4 shows the retry prompt. Other roles only log.
                    if (myKtvSongInfo.role == 3) {
                        val currentSong = myKtvSongInfo.curSong
                        if (currentSong != null) {
                            getRingHouseDriver(dataBus)?.container?.sendMessage(
                                BlockMessage.MSG_NEXT_SONG,
                                KtvNextSongBean(
                                    currentSong.songId,
                                    currentSong.pickId,
                                    3
                                )
                            )
                        }
                    } else if (myKtvSongInfo.role == 4) {
                        accompanyDownloadFail()
                    }
                    vpLogE(
                        this, "ktv player",
                        "downloadSong Failed ${myKtvSongInfo.curSong?.songId} code:$code msg:$msg"
                    )
                    SLogApi.writeClientError(100705005, "KTV歌曲下载失败 ${myKtvSongInfo.curSong?.songId}")
                }
            }
        }
    }

    private fun playEncryptAudio() {
        // Plays the accompaniment only if every check passes: a current song, no audio already
        // playing in the room engine, local playback allowed, a secretKey and myKtvSongInfo. Any
        // failed check skips playback silently.
        val model = curSong ?: return
        if (RoomChatEngineManager.getInstance().isAudioPlaying) return
        if (!KtvPlayManager.canPlayLocalKtv()) return
        model.secretKey ?: return
        val ktvInfo = myKtvSongInfo ?: return
        KtvPlayManager.playEncryptAudio(
            ktvInfo.role,
            model.secretKey,
            model.chorusModel,
            ktvInfo.curSingerUid,
            model.pickId
        )
    }

    private fun isSwitchPitch(): Boolean {
        // Pitch display is off whenever KtvPlugin.isAgora is true. On API 26 and above only the
        // general switch counts; below that the V8 switch must also be on. For example, API 24
        // with the general switch on and the V8 switch off gives false.
        if (KtvPlugin.isAgora(getRingHouseDriver())) return false
        val switchPitch = SwitchUtil.ktvSwitchPitch()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switchPitch
        } else {
            switchPitch && SwitchUtil.ktvSwitchV8Pitch()
        }
    }

    fun jumpToChallengePage() {
        // Shared by the guard pendant, the challenge state animation and both challenge labels. It
        // routes to the song-king page under Const.BASE_H5_URL.
        RingRouter.instance()
            .build(Const.BASE_H5_URL + "activity/#/song-king")
            .navigate()
    }

    private fun loadImage(imageView: ImageView?, imgUrl: String?) {
        // Null views, null URLs and finished activities are skipped. LoadImageTarget leaves the
        // old image in place if loading fails.
        if (imageView == null || imgUrl == null) return
        if (MateActivityUtil.isActivityFinished(context)) return
        GlideApp.with(this)
            .load(imgUrl)
            .into(LoadImageTarget(imageView))
    }

    private fun loadLyricFirst() {
        // One-time lyric setup for a song, always run on the main thread; off the main looper the
        // same body is posted to the UI handler. Null lyrics show curSong's empty-lyric text (or a
        // default) in the progress line and leave firstLoad false, so later ticks retry. Empty
        // entries, or setup already done, do nothing.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                val lyricData = lyricData
                val entrys = lyricData?.entrys
                if (lyricData == null || entrys == null) {
                    val emptyKrcContent = curSong?.emptyKrcContent ?: "歌曲暂无歌词"
                    bindLyricView(false, false, true, emptyKrcContent)
                    return@post
                }

                // Past this point lyrics are shown, and firstLoad blocks repeats until the next
                // startSing or audienceListenSing.
                if (entrys.isEmpty() || firstLoad) return@post
                firstLoad = true
                bindLyricView(isShowLyricView = true)
                // The countdown note appears only when the first sung line is at least 5 s ahead.
                // Example: firstLineTimeStamp 12000 and position 3000 differ by 9000, so it
                // starts. With firstLineTimeStamp 0 the difference never reaches 5000.
                if (firstLineTimeStamp - mPlayerCurrentPosition >= 5000) {
                    binding.ktvNoteView.letVisible()
                    binding.ktvNoteView.startLyricCountDown()
                }

                vpLogI(this, "ktv player", "loadLyricFirst:${mPlayerCurrentPosition}")
            }
        } else {
            // Same steps as the posted branch, run inline because this is already the main thread.
            val lyricData = lyricData
            val entrys = lyricData?.entrys
            if (lyricData == null || entrys == null) {
                val emptyKrcContent = curSong?.emptyKrcContent ?: "歌曲暂无歌词"
                bindLyricView(false, false, true, emptyKrcContent)
                return
            }

            if (entrys.isEmpty() || firstLoad) return
            firstLoad = true
            bindLyricView(isShowLyricView = true)
            if (firstLineTimeStamp - mPlayerCurrentPosition >= 5000) {
                binding.ktvNoteView.letVisible()
                binding.ktvNoteView.startLyricCountDown()
            }

            vpLogI(this, "ktv player", "loadLyricFirst:${mPlayerCurrentPosition}")
        }
    }

    /**
     * 播放挑战进度动画
     */
    @SuppressLint("SetTextI18n")
    private fun playChallengeProgressAnimation() {
        // Loops the state animation without end (repeatCount -1) until resetChallengeView or
        // playChallengeSuccess cancels it. Old listeners are removed first so earlier callbacks
        // cannot fire.
        binding.challengeStateView.letVisible()
        binding.challengeStateView.removeAllAnimatorListeners()
        binding.challengeStateView.repeatCount = -1
        binding.challengeStateView.setAnimationFromUrl(
            "https://china-img.example/android/res/hundanjun_dance.zip"
        )
        binding.challengeStateView.playAnimation()
    }

    /**
     * 播放挑战开始动画
     */
    private fun playChallengeStartAnimation() {
        // Marks the start animation as running, so stage-1 progress payloads are ignored until the
        // state moves to PLAY_CHALLENGE_PROGRESS. The looping state animation starts underneath at
        // once, and the one-shot start composition plays over it once loaded.
        ktvChallengeAnimationState = PLAY_CHALLENGE_START
        binding.challengeSuccessView.letVisible()
        binding.challengeSuccessView.repeatCount = 0
        playChallengeProgressAnimation()
        LottieCompositionFactory.fromUrl(
            context,
            "https://china-img.example/android/res/hai_song_start.zip"
        ).addFailureListener {
            // A load failure and a null composition both still advance the state, so progress
            // updates are never blocked waiting for it.
            ktvChallengeAnimationState = PLAY_CHALLENGE_PROGRESS
        }.addListener {
            it?.let {
                binding.challengeSuccessView.setComposition(it)
                binding.challengeSuccessView.removeAllAnimatorListeners()
                // When it ends, the overlay hides itself and drops its listeners, because the same
                // view is reused by playChallengeSuccess.
                binding.challengeSuccessView.addAnimatorListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        ktvChallengeAnimationState = PLAY_CHALLENGE_PROGRESS
                        binding.challengeSuccessView.letGone()
                        binding.challengeSuccessView.removeAllAnimatorListeners()
                        binding.challengeSuccessView.cancelAnimation()
                    }
                })
                binding.challengeSuccessView.playAnimation()
            } ?: kotlin.run {
                ktvChallengeAnimationState = PLAY_CHALLENGE_PROGRESS
            }
        }
    }

    /**
     * 播放挑战成功动画
     */
    private fun playChallengeSuccess() {
        // Plays the qualification animation once on the shared overlay view. 200 ms after it
        // starts, the looping state animation and the score label are removed; when it ends, the
        // overlay clears its own image.
        binding.challengeSuccessView.removeAllAnimatorListeners()
        binding.challengeSuccessView.letVisible()
        binding.challengeSuccessView.setAnimationFromUrl(
            "https://img.example/app-source-prod/app-1/19/hai_song_get_qualification.zip"
        )
        binding.challengeSuccessView.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                LightExecutor.ui(200) {
                    binding.challengeStateView.letGone()
                    binding.challengeStateView.cancelAnimation()
                    binding.challengeStateView.setImageDrawable(null)
                    binding.challengeValueView.letGone()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.challengeSuccessView.letGone()
                binding.challengeSuccessView.cancelAnimation()
                binding.challengeSuccessView.setImageDrawable(null)
            }
        })
        binding.challengeSuccessView.playAnimation()
    }

    /**
     * True while playback is paused or the position has not moved. It is passed to the lyric and
     * pitch views with each position.
     */
    private var isStop = false

    @Volatile
    private var mLocalCurrentPosition = 0L

    @Volatile
    private var mPlayerCurrentPosition = 0L
    /**
     * Downloads one light-animation zip with Glide's download-only request, checks it and plays it
     * in lightAnimView. A missing file, a load or parse failure, or a null composition moves on to
     * the next queued URL. A file under 1.0 by FileSizeUtil's measure (argument 2) is deleted and
     * reported with a toast first. If KTV has closed, the whole queue is dropped instead.
     */
    private fun playKtvMatchLightLottie(url: String) {
        isKtvMatchLightDownloading = true
        Glide.with(context)
            .downloadOnly()
            .load(url)
            .into(object : SimpleTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    isKtvMatchLightDownloading = false
                    playNext()
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    if (resource.exists().not()) {
                        isKtvMatchLightDownloading = false
                        playNext()
                        return
                    }
                    val fileSize = FileSizeUtil.getFileSize(resource.absolutePath, 2)
                    if (fileSize < 1.0) {
                        resource.delete()
                        toast("网络不稳定，爆灯播放失败")
                        isKtvMatchLightDownloading = false
                        playNext()
                        return
                    }
                    if (!CommonUtil.isKtvOpened(getRingHouseDriver(dataBus))) {
                        isKtvMatchLightDownloading = false
                        giftAnimQueue.clear()
                        return
                    }
                    val fileInputStream = ZipInputStream(FileInputStream(resource))

                    //下载完成后进行播放
                    val inputStreamCompositionTask =
                        LottieCompositionFactory.fromZipStream(fileInputStream, "ktv_light_lottie_$url")
                    inputStreamCompositionTask.addFailureListener {
                        isKtvMatchLightDownloading = false
                        playNext()
                    }.addListener {
                        // KTV state is checked again because the room may have closed while the
                        // composition was being parsed.
                        if (CommonUtil.isKtvOpened(getRingHouseDriver(dataBus))) {
                            it?.let {
                                binding.lightAnimView.setComposition(it)
                                // The next URL is taken by the lightAnimView end listener
                                // registered in bindListener, not here.
                                binding.lightAnimView.playAnimation()
                            } ?: playNext()
                        } else {
                            giftAnimQueue.clear()
                        }
                        isKtvMatchLightDownloading = false
                    }
                }
            })
    }

    private fun playNext() {
        // Takes one URL off the queue. A null or empty entry ends the chain without looking
        // further.
        val url = giftAnimQueue.poll()
        if (!url.isNullOrEmpty()) {
            playKtvMatchLightLottie(url)
        }
    }

    /**
     * 播放支持动画
     */
    private fun playSupportAnimation(isTopContainer: Boolean) {
        // Does nothing when nobody is queued or a pop-up is already showing. The shown supporter
        // stays at index 0 until its hold ends. For example, a changeScore of 20 is displayed as
        // "+20".
        if (supportUserInfoList.isEmpty() || supportAnimationStart) return
        val userInfo = supportUserInfoList[0]
        if (isTopContainer) {
            HeadHelper.setNewAvatar(
                binding.topSupportAvatar,
                userInfo.avatarName,
                userInfo.avatarColor
            )
            binding.topSupportValue.text = "+${userInfo.changeScore}"
            topAnimSet.start()
        } else {
            HeadHelper.setNewAvatar(
                binding.supportAvatar,
                userInfo.avatarName,
                userInfo.avatarColor
            )
            binding.tvSupportValue.text = "+${userInfo.changeScore}"
            pbAnimSet.start()
        }
        supportAnimationStart = true
    }

    @SuppressLint("SetTextI18n")
    private fun setSingerInfo(dataBus: DataBus?) {
        // Fills the stage for curSong: the song-name animation, the current total score, lead and
        // chorus avatars, name labels, the record view and the sing-together button. Only the
        // user's own song gets the sound effect button; for other songs the choose-song button is
        // shown.
        binding.songNameLottie.setImageDrawable(null)
        binding.songNameLottie.setAnimation("c_vp_ktv_song_name_lottie.zip")
        binding.songNameLottie.playAnimation()
        // The total comes from the player manager, or 0 without one.
        binding.numImageView.setNumber(ktvPlayerManager?.totalScore ?: 0)
        binding.avatarBoardLayout.letVisible()
        binding.btnChooseSongBig.letInvisible()
        if (curSong?.playerUserBaseModel?.userId == DataCenter.getUserId()) {
            binding.btnSoundEffect.letVisible()
        } else {
            binding.btnSoundEffect.letGone()
            binding.btnChooseSong.letVisible()
        }

        binding.tvSingerName.isSelected = true
        curSong?.let {
            val userInfo = it.playerUserBaseModel
            userInfo?.let { user ->
                val lineSingers = ArrayList<RoomUser>()
                // The lead singer goes first, with the song's rankIconV2 copied onto that user
                // object, followed by any chorus users.
                lineSingers.add(userInfo.apply {
                    rankIconV2 = it.rankIconV2
                })
                myKtvSongInfo?.chorusUserList?.let(lineSingers::addAll)
                binding.avatarBoardLayout.setHeadData(
                    dataBus,
                    lineSingers,
                    myKtvSongInfo?.isChorusSwitchOn()
                )
                // Elvis binds tighter than >, so this reads (chorus size or 0) > 0: any chorus
                // singer adds the lead label after the signature.
                val dealIcon = myKtvSongInfo?.chorusUserList?.size ?: 0 > 0
                if (dealIcon) {
                    binding.tvSingerName.text = "${user.signature} 领唱"
                } else {
                    binding.tvSingerName.text = user.signature
                }
            }
            binding.songName.text = it.songName
            binding.songSingerName.text = "-${it.singerName}"
            val joinRoomBean: JoinRoomBean? =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)
            val priviledge = joinRoomBean?.userPrivilege
            if (priviledge?.ktvRecord == true && !KtvPlugin.isAgora(getRingHouseDriver(dataBus))) { // 表示当前有录音权限
                // Recording also requires role 3, so other roles with the privilege see no record
                // view.
                if (myKtvSongInfo?.role == 3) {
                    binding.ktvRecordView.setDataBus(dataBus)
                    binding.ktvRecordView.initData(songId = it.songId)
                    binding.ktvRecordView.letVisible()
                }
            }
        }

        // Sing-together shows only when KtvPlugin.isAgora is false, the chorus switch is on, and
        // the role is neither 3 nor 4. With no myKtvSongInfo the chorus check fails and the button
        // stays invisible.
        if (KtvPlugin.isAgora(getRingHouseDriver(dataBus)).not() && myKtvSongInfo?.isChorusSwitchOn() == true && myKtvSongInfo?.role != 3 && myKtvSongInfo?.role != 4) {
            binding.tvSingTogether.letVisible()
        } else {
            binding.tvSingTogether.letInvisible()
        }
    }

    private fun showGuestInfo() {
        // Inflates the guest stub on first use and reuses it afterwards. Without a sponsor avatar
        // name it shows the default guest avatar with no pendant and no click handler. Otherwise
        // it loads the avatar and a 48 dp pendant and installs an empty single-click handler.
        if (guestView == null) {
            guestView = binding.vsGuest.inflate()
        }
        guestView?.letVisible()
        val avatarView = guestView?.findViewById<RingAvatarView>(R.id.avatarView) ?: return
        val matchHighestSponsor =
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)?.matchHighestSponsor
        if (matchHighestSponsor?.avatarName.isNullOrEmpty()) {
            avatarView.setImageResource(R.drawable.c_vp_icon_ktv_match_tool_avatar_guest)
            avatarView.setGuardianPendant(null)
            guestView?.setOnClickListener(null)
        } else {
            HeadHelper.setNewAvatar(
                avatarView,
                matchHighestSponsor?.avatarName,
                matchHighestSponsor?.avatarColor
            )
            HeadHelper.loadAvatarPendant(
                matchHighestSponsor?.commodityUrl,
                avatarView,
                MateScreenUtil.dp2px(48f)
            )
            guestView?.singleClick { }
        }
    }

    private fun showKtvDressUp(bean: KtvUserDressUpInfoBean?) {
        // A null decoration falls back to showKtvDefaultBackground. Missing stage or background
        // URLs fall back to the default images, while an empty light URL clears the light layer.
        bean ?: return showKtvDefaultBackground()
        loadImage(
            binding.imgKtvPlatform,
            bean.songStageDecoration?.decorationUrl
                ?: "https://china-img.example/chatroom/game/ktv-background-bandstand-android.webp"
        )
        if (bean.ambientLightingDecoration?.decorationUrl.isNullOrEmpty()) {
            binding.imgKtvLight.setImageDrawable(null)
        } else {
            loadImage(binding.imgKtvLight, bean.ambientLightingDecoration?.decorationUrl ?: "")
        }
        loadImage(
            binding.imgKtvBg,
            bean.ambientBgDecoration?.decorationUrl
                ?: "https://china-img.example/chatroom/game/ktv-background-center-android.webp"
        )
    }

    private fun showLyric(data: LrcData?) {
        // With no entries, the empty-lyric text appears only while the room engine is playing
        // audio. Otherwise the method may mark a long intro, shows the lyrics and loads them into
        // the player manager and lyricView. It jumps to the current position only once playback
        // has moved.
        if (data?.entrys.isNullOrEmpty()) {
            if (RoomChatEngineManager.getInstance().isAudioPlaying) {
                val emptyKrcContent = curSong?.emptyKrcContent ?: "歌曲暂无歌词"
                bindLyricView(false, false, true, emptyKrcContent)
            }
        } else {
            // Entry 1 is treated as the first sung line, and entry 0's first line text is blanked
            // to " " when the intro is long. Example: position 0 and entry 1 starting at 8000
            // gives 8000 > 5000, so firstLineTimeStamp becomes 8000.
            if (data?.entrys?.size ?: 0 > 1) {
                // 前奏大于5秒时
                val firstLine = data?.entrys?.get(1)?.lyricLineInfo
                if (firstLine?.size ?: 0 > 0) {
                    val item = data?.entrys?.get(1)?.lyricLineInfo?.get(0)
                    if (item != null && item.startTime - mPlayerCurrentPosition > 5000) {
                        // firstLineTimeStamp用于控制读条消失时间
                        firstLineTimeStamp = item.startTime
                        if (data?.entrys?.get(0)?.lyricLineInfo?.size ?: 0 > 0) {
                            data?.entrys?.get(0)?.lyricLineInfo?.get(0)?.lineLyrics = " "
                        }
                    }
                }
            }

            // Lyric setup runs here only once playback has passed 0; before that,
            // onAudioPositionChange triggers loadLyricFirst on the first tick.
            if (mPlayerCurrentPosition > 0) {
                bindLyricView(isShowLyricView = true)
                if (mPlayerCurrentPosition > 0) loadLyricFirst()
            }

            // Cached in the player manager, so playLyricRes can reuse it without downloading
            // again.
            ktvPlayerManager?.lrcData = data
            binding.lyricView.setLrcData(data)
            if (mPlayerCurrentPosition > 0) {
                binding.lyricView.onAudioPositionChange(mPlayerCurrentPosition, isStop)
            }
        }
    }

    private fun showPitch(pitchStorageBean: MusicPitchStorageBean?) {
        // Null input changes nothing. The pitch view jumps to the current position only once
        // playback has moved and a pickId has been reported.
        pitchStorageBean ?: return
        this.pitchStorageBean = pitchStorageBean
        pitchStorageBean.showPitches?.let {
            binding.ktvPitch.setStandardPitch(it)
        }
        if (mPlayerCurrentPosition > 0 && positionPickId != null) {
            binding.ktvPitch.onAudioPositionChange(mPlayerCurrentPosition, isStop)
        }
    }

    private fun stopRender() {
        // Returns render state to idle: positions go to 0 and lyric display stops. Called from
        // reset, onLineFinishImpl and onDetachedFromWindow.
        isPlayLyric = false
        mPlayerCurrentPosition = 0
        mLocalCurrentPosition = 0
        mStopDisplayLrc = true
    }

    @Volatile
    private var mStopDisplayLrc: Boolean = true

    /**
     * 伴奏加载失败
     */
    fun accompanyDownloadFail() {
        // Clears the lyric and progress views, then shows the retry prompt. Tapping the prompt
        // re-runs downloadKtvSong for curSong through bindListener.
        bindLyricView()
        binding.tvRetry.letVisible()
    }

    /**
     * 观众听歌
     */
    fun audienceListenSing(dataBus: DataBus?, ktvSongInfo: MyKtvSongInfo) {
        // Listener path: stops room audio and the local accompaniment, resets, then loads only
        // lyrics and pitch; no accompaniment is downloaded. firstLoad is cleared after reset so
        // loadLyricFirst can run once for the new song.
        RoomChatEngineManager.getInstance().stopAudio()
        firstLoad = false
        reset()
        showKtvDressUp(ktvSongInfo.ktvStageDecoration)
        KtvPlayManager.pauseEncryptAudio()
        myKtvSongInfo = ktvSongInfo
        curSong = ktvSongInfo.curSong
        setSingerInfo(dataBus)
        vpLogI(this, "ktv player", "audienceListenSing")
        binding.progressView.text = "歌曲加载中"
        curSong?.let {
            bindLyricView(false, false, true, "歌曲加载中")
            downloadLyricRes()
            downloadPitchRes()
            ktvPlayerManager?.preSongId = it.songId
        }
    }

    fun bindListener() {
        // Registers the click handlers and the light-animation end listener. After an animation
        // plays, the light queue advances only through this listener. Most handlers call
        // operateListener, which may be null.
        binding.tvRetry.singleClick {
            curSong?.let { song ->
                downloadKtvSong(song)
            }
        }
        binding.btnChooseSong.singleClick {
            operateListener?.onChooseSong()
        }
        binding.lightAnimView.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                playNext()
            }
        })

        binding.ivIconPendant.singleClick {
            jumpToChallengePage()
        }

        binding.btnChooseSongBig.singleClick {
            operateListener?.onChooseSong()
        }

        binding.btnSoundEffect.singleClick {
            operateListener?.onAdjustSound()
        }

        binding.tvSingTogether.singleClick {
            operateListener?.onAccompanyPlay()
        }

        binding.challengeStateView.singleClick {
            jumpToChallengePage()
        }

        binding.challengePbName.singleClick {
            jumpToChallengePage()
        }

        binding.challengePbValue.singleClick {
            jumpToChallengePage()
        }
    }

    fun cancelSwitchAnimation() {
        binding.ktvRecommendView.cancelSwitchAnimation()
    }

    /**
     * 处理歌曲挑战视图
     * @param ktvChallengeDataBean 挑战信息
     */
    @SuppressLint("SetTextI18n")
    fun dealKtvChallengeDataView(ktvChallengeDataBean: KtvChallengeDataBean?) {
        // Stores the payload before its null check, so a null payload also clears the field. Each
        // payload queues its supporter, updates the challenge widgets, refreshes the guard pendant
        // and tries the next pop-up. Stage 1 step 0 resets and plays the start animation. Stage 1
        // step 10 shows "total/target". Stage 2 shows the bar, and step 0 also plays the success
        // and bar animations.
        this.ktvChallengeDataBean = ktvChallengeDataBean
        ktvChallengeDataBean ?: return
        ktvChallengeDataBean.supportUserInfo?.let {
            // At 500 or more, when stage 2 first arrives (ktvPbView.max still 0), older waiting
            // supporters are dropped so only this one is queued for the bar container.
            if ((ktvChallengeDataBean.challengeInfo?.totalScore ?: 0) >= 500) {
                // 进入第二阶段且进度条尚未设置最大值时，清空已存储的支持用户
                if (ktvChallengeDataBean.challengeInfo?.stage == 2 && binding.ktvPbView.max == 0) {
                    // While a pop-up is running, the on-screen entry at index 0 is kept, because
                    // its end callback removes index 0.
                    if (supportAnimationStart) {
                        while (supportUserInfoList.size > 1) supportUserInfoList.removeLast()
                    } else {
                        supportUserInfoList.clear()
                    }
                }
            }
            supportUserInfoList.add(it)
        }
        ktvChallengeDataBean.challengeInfo?.let { challengeInfo ->
            when {
                // 挑战开始
                challengeInfo.stage == 1
                        && challengeInfo.step == 0
                -> {
                    resetChallengeView() // 动画重置
                    playChallengeStartAnimation() // 播放开始动画
                }
                // 挑战进度
                challengeInfo.stage == 1 &&
                        challengeInfo.step == 10 -> {
                    // This return leaves the whole method, so this payload does not update the
                    // guard pendant or start a pop-up.
                    if (ktvChallengeAnimationState == PLAY_CHALLENGE_START) return // 开始动画播放中不执行动画
                    if (!binding.challengeStateView.isAnimating) {
                        playChallengeProgressAnimation() // 循环播放进度动画
                    }
                    binding.challengeValueView.letVisible()
                    binding.challengePbValue.text = "${challengeInfo.totalScore}/${challengeInfo.targetScore} "
                    binding.ktvPbView.letGone()
                }
                // 挑战第二阶段
                challengeInfo.stage == 2 -> {
                    binding.ktvPbView.letVisible()
                    if (challengeInfo.step == 0) {
                        playChallengeSuccess() // 播放挑战成功动画
                        binding.ktvPbView.playStartProgressBarAnimation() // 播放加载条动画
                    }
                    // The stage-2 clearing check at the top reads this max, so only a payload
                    // arriving while max is still 0 clears the waiting supporters.
                    binding.ktvPbView.max = challengeInfo.targetScore
                    binding.ktvPbView.updateProgress(challengeInfo.totalScore, true)
                }
            }
        }
        dealGuardInfo(ktvChallengeDataBean.guardUserInfo)
        // (totalScore or 0) <= 500 picks the top container. For example, 480 uses the top pop-up
        // and 520 the bar pop-up.
        playSupportAnimation(ktvChallengeDataBean.challengeInfo?.totalScore ?: 0 <= 500)
    }

    fun initRecommendView() {
        // Forwards dataBus and routes the recommend view's paging and list-switch callbacks to
        // operateListener, so dataBus should be assigned first.
        binding.ktvRecommendView.dataBus = dataBus
        binding.ktvRecommendView.initRecommend()
        binding.ktvRecommendView.callback = (object : KtvRecommendView.IKtvRecommendCallback {
            override fun loadKtvRecommendNextPage() {
                operateListener?.loadKtvRecommendNextPage()
            }

            override fun switchSongList() {
                operateListener?.switchSongList()
            }
        })
    }

    fun loadRecommendSong(simpleSongModel: KtvSimpleSongModel?) {
        binding.ktvRecommendView.loadRecommendSong(simpleSongModel)
    }

    fun offerKtvMatchLightLottie(url: String) {
        // Enqueues the URL and starts the chain only if nothing is downloading or playing.
        // Otherwise the running chain reaches it later.
        giftAnimQueue.offer(url)
        if (isKtvMatchLightDownloading || binding.lightAnimView.isAnimating) {
            return
        }
        playNext()
    }

    fun onAudioPositionChange(position: Long, pickId: String?) {
        // isStop becomes true when a song is set and the position equals the previous tick's.
        isStop = curSong != null && mPlayerCurrentPosition == position
        positionPickId = pickId

        mPlayerCurrentPosition = position
        // Past the first sung line, the countdown note resets. Within 6010 ms before that line, a
        // countdown still above 6000 switches to the finish countdown. Example: first line at
        // 20000 and position 14500 leaves 5500, which is within range.
        if (firstLineTimeStamp < mPlayerCurrentPosition) {
            binding.ktvNoteView.reset()
        } else if (firstLineTimeStamp - mPlayerCurrentPosition <= 6010) {
            if (binding.ktvNoteView.countDownTime > 6000) {
                binding.ktvNoteView.startFinishCountDown()
            }
        }
        // Lyrics follow every tick, while pitch follows only when a pickId is present.
        binding.lyricView.onAudioPositionChange(mPlayerCurrentPosition, isStop)
        if (pickId != null) {
            binding.ktvPitch.onAudioPositionChange(mPlayerCurrentPosition, isStop)
        }

        // The first tick that has song info performs the one-time lyric setup.
        if (!firstLoad && myKtvSongInfo != null) {
            loadLyricFirst()
        }
    }

    override fun onDetachedFromWindow() {
        // Leaving the window cancels the light animation and drops queued URLs, the operate
        // listener, the guest view, render state and download listeners. It also clears
        // KtvPlayManager's song. A reattached view needs setKtvOperateListener again.
        super.onDetachedFromWindow()
        binding.lightAnimView.cancelAnimation()
        giftAnimQueue.clear()
        operateListener = null
        hideGuestInfo()
        stopRender()

        downloadPitchListener = null
        downloadLyricListener = null
        downloadSongListener = null

        KtvPlayManager.clearSong()
    }

    /**
     * 展示演唱得分
     */
    fun onLineFinish(scoreGrade: Int?, totalScore: Int) {
        // Score display may be requested off the main thread, so it is marshalled to the UI
        // handler.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                onLineFinishImpl(scoreGrade, totalScore)
            }
        } else {
            onLineFinishImpl(scoreGrade, totalScore)
        }
    }

    private fun onLineFinishImpl(scoreGrade: Int?, totalScore: Int) {
        // Hides the song title, lyrics, pendant and, when pitch is on, the pitch and total-score
        // views, then fills and shows scoreView. reset restores all of these.
        stopRender()
        binding.songSingerName.letInvisible()
        binding.songName.letInvisible()
        binding.songNameLottie.letInvisible()
        if (isSwitchPitch()) {
            binding.ktvPitch.letInvisible()
            binding.totalScore.letInvisible()
        }
        binding.lyricView.letInvisible()
        binding.ivIconPendant.letInvisible()
        binding.scoreView.letVisible()
        curSong?.let {
            binding.scoreView.setData(
                it.songName,
                totalScore,
                scoreGrade
            )
        }
    }

    fun onLineUpdate(seq: Int, totalScore: Int) {
        // seq goes to the pitch view for per-line scoring, while the large number shows the
        // running total.
        binding.ktvPitch.addScore(seq)
        binding.numImageView.setNumber(totalScore)
    }

    fun onRelease() {
        // Teardown: drops download listeners, stops recording, releases the recommend view, clears
        // the two background images and detaches three click handlers. Unlike reset, it does not
        // clear curSong or the lyric state.
        downloadPitchListener = null
        downloadLyricListener = null
        downloadSongListener = null

        binding.ktvRecordView.stopRecord()
        binding.ktvRecommendView.onRelease()
        clearImageViewMemory(binding.imgKtvBg)
        clearImageViewMemory(binding.imgKtvPlatform)
        binding.btnChooseSong.setOnClickListener(null)
        binding.btnChooseSongBig.setOnClickListener(null)
        binding.btnSoundEffect.setOnClickListener(null)
    }

    fun parseLyric(file: File) {
        // Parses on the calling thread and renders at once through showLyric.
        loadLyricResult = true
        lyricData = KrcFileReader().readFile(file)
        showLyric(lyricData)
        vpLogI(this, "ktv player", "parse lyric success")
    }

    @SuppressLint("CheckResult")
    fun parsePitch(file: File) {
        pitchDisposable = Flowable.just(file)
            .subscribeOn(Schedulers.io())
            .map { LrcLoadUtils().parseMusicPitchFile(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<MusicPitchStorageBean?>() {
                override fun onNext(pitchStorageBean: MusicPitchStorageBean?) {
                    pitchStorageBean?.let {
                        ktvPlayerManager?.initPitch(it, file.absolutePath)
                        showPitch(it)
                    }
                    vpLogI(this, "ktv player", "parse pitch success")
                }

                override fun onError(t: Throwable) {
                    vpLogI(this, "ktv player", "parse pitch fail")
                }

                override fun onComplete() {}
            })
    }

    fun playChooseSongLottie() {
        // Avoids restarting the choose-song animation while it is already running.
        if (!binding.btnChooseSong.isAnimating) {
            binding.btnChooseSong.playAnimation()
        }
    }

    fun playLyricRes(position: Long) {
        // Restores lyrics and pitch for a song already under way. Without a manager, isStop is
        // false. When paused, the given position is stored so the views show the right spot.
        isStop = !(ktvPlayerManager?.getPlayerState() ?: true)
        if (isStop) {
            mPlayerCurrentPosition = position
        }
        binding.ktvPitch.enableStop(isStop)
        binding.lyricView.enableStop(isStop)
        // If the manager is showing a score, the score screen appears, defaulting to grade 3 and
        // total 0 when values are missing.
        if (ktvPlayerManager?.isShowScore == true) {
            bindLyricView()
            onLineFinish(
                ktvPlayerManager?.scoreGrade ?: 3,
                ktvPlayerManager?.totalScore ?: 0
            )
        } else {
            // A position of 0 or less means playback has not started yet, so a loading text is
            // shown.
            if (position <= 0) {
                bindLyricView(false, false, true, "歌曲加载中")
            }
            // Cached lyric and pitch data are reused, and whichever is missing is downloaded for
            // curSong.
            val data = ktvPlayerManager?.lrcData
            if (data != null) {
                loadLyricResult = true
                lyricData = data
                showLyric(data)
            } else {
                downloadLyricRes()
            }

            val musicPitch = ktvPlayerManager?.getMusicPitchBean()
            if (musicPitch != null) {
                showPitch(musicPitch)
            } else {
                downloadPitchRes()
            }
        }
    }

    fun playerComplete() {
        // Forwards completion to the record view on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                binding.ktvRecordView.playerComplete()
            }
        } else {
            binding.ktvRecordView.playerComplete()
        }
    }

    fun refreshMicWaveState(userVolumes: UserVolumeMap?) {
        // Mic waves are refreshed only while the avatar board is visible.
        if (binding.avatarBoardLayout.isVisiable()) {
            binding.avatarBoardLayout.refreshMicWaveState(userVolumes)
        }
    }

    fun reset() {
        // Returns the panel to its idle, no-song state. It cancels the pitch parse, drops download
        // listeners and queued light URLs, clears KtvPlayManager's song, stops recording and
        // rendering, restores views and placeholder texts, and clears the lyrics. firstLoad is
        // left alone; the song-start methods clear it.
        vpLogI(this, "ktv player", "reset start")
        pitchDisposable?.dispose()
        firstLineTimeStamp = 0
        downloadPitchListener = null
        downloadLyricListener = null
        downloadSongListener = null
        ktvChallengeAnimationState = -1
        giftAnimQueue.clear()
        KtvPlayManager.clearSong()
        binding.tvRetry.letGone()
        binding.ktvRecordView.stopRecord()
        binding.ktvRecordView.updatePlaying(false)
        binding.ktvRecordView.letGone()
        stopRender()
        // Pitch and total-score views return only when the pitch switch is on, mirroring how
        // onLineFinishImpl hid them.
        if (isSwitchPitch()) {
            binding.ktvPitch.letVisible()
            binding.totalScore.letVisible()
        }
        binding.lyricView.letVisible()
        binding.scoreView.letGone()
        isStop = false
        curSong = null
        binding.avatarBoardLayout.setHeadData(dataBus, null, false)
        binding.avatarBoardLayout.letInvisible()
        binding.tvSingerName.text = "点击上台"
        binding.songName.text = "暂无歌曲播放"
        binding.songSingerName.text = ""
        binding.songSingerName.letVisible()
        binding.songName.letVisible()
        binding.songNameLottie.cancelAnimation()
        binding.songNameLottie.setImageResource(R.drawable.c_vp_icon_ktv_song_name)
        binding.songNameLottie.letVisible()
        binding.btnChooseSongBig.letVisible()
        binding.btnSoundEffect.letGone()
        binding.btnChooseSong.letVisible()
        binding.numImageView.setNumber(0)
        binding.ktvPitch.reset()
        binding.ktvNoteView.letGone()
        binding.ktvNoteView.reset()
        binding.tvSingTogether.letInvisible()
        // The pitch panel stays hidden while the recommend view is visible, so the two never show
        // at once.
        if (isSwitchPitch()) {
            if (!binding.ktvRecommendView.isVisiable()) {
                binding.pitchView.letVisible()
            } else {
                binding.pitchView.letGone()
            }
        } else {
            binding.pitchView.letGone()
        }
        loadLyricResult = false
        lyricData = null
        binding.lyricView.setLrcData(null)
        binding.lyricView.reset()
        vpLogI(this, "ktv player", "reset end")
    }

    /**
     * 重置挑战视图资源
     */
    fun resetChallengeView() {
        // Tears down every challenge widget and empties the supporter queue. Hold callbacks still
        // pending from a pop-up may fire afterwards; they remove from the list only if it is
        // non-empty.
        binding.challengeStateView.letGone()
        binding.challengeStateView.cancelAnimation()
        binding.challengeStateView.setImageDrawable(null)
        binding.topSupportContainer.letGone()
        binding.topSupportContainer.clearAnimation()
        binding.supportContainer.letGone()
        binding.supportContainer.clearAnimation()
        supportAnimationStart = false
        supportUserInfoList.clear()
        binding.challengeSuccessView.letGone()
        binding.challengeSuccessView.cancelAnimation()
        binding.challengeSuccessView.setImageDrawable(null)
        binding.challengeValueView.letGone()
        binding.ktvPbView.reset()
        binding.ktvPbView.letGone()
        binding.ivIconPendant.letGone()
    }

    fun resetKtvAudioRecord() {
        binding.ktvRecordView.resetKtvAudioRecord()
    }

    fun resetRecommendSong() {
        binding.ktvRecommendView.resetRecommendSong()
    }

    fun resumeSinger(dataBus: DataBus?, ktvSongInfo: MyKtvSongInfo) {
        // Rebinds song info without reset or downloads, for a song that is already in progress.
        myKtvSongInfo = ktvSongInfo
        curSong = ktvSongInfo.curSong
        setSingerInfo(dataBus)
    }

    internal var operateListener: KtvOperateListener? = null

    fun setKtvOperateListener(operateListener: KtvOperateListener?) {
        this.operateListener = operateListener
    }

    fun setKtvPlayerManger(ktvPlayerManager: KtvPlayerManager) {
        this.ktvPlayerManager = ktvPlayerManager
    }

    fun showKtvBackground(chooseSongModel: KtvGameSongModel?) {
        // The new-song dot is stored per user and defaults to shown when nothing has been saved.
        if (chooseSongModel != null) {
            showKtvDressUp(chooseSongModel.ktvStageDecoration)
        }
        // 点歌小红点
        if (SKV.single().getBoolean(DataCenter.getUserId() + "ring_house_ktv_choose_song_new", true)) {
            binding.ivNew.letVisible()
        } else {
            binding.ivNew.letGone()
        }
    }

    fun showKtvDefaultBackground() {
        binding.imgKtvLight.setImageDrawable(null)
        loadImage(
            binding.imgKtvBg,
            "https://china-img.example/chatroom/game/ktv-background-center-android.webp"
        )
        loadImage(
            binding.imgKtvPlatform,
            "https://china-img.example/chatroom/game/ktv-background-bandstand-android.webp"
        )
    }

    fun showLeaderTips() {
        // Removing the pending dismiss first means each call restarts the 8 s timer.
        binding.tvLeaderTips.letVisible()
        removeCallbacks(delayDismissLeaderTips)
        postDelayed(delayDismissLeaderTips, 8000)
    }

    private val delayDismissLeaderTips = Runnable {
        binding.tvLeaderTips.letGone()
    }

    fun showWaitingView() {
        // Resets, then shows neither lyrics nor progress, with the retry prompt hidden.
        reset()
        bindLyricView(isShowLyricView = false, true, false)
        binding.ivRankFlag.letGone()
    }

    fun startSing(dataBus: DataBus?, ktvSongInfo: MyKtvSongInfo) {
        // Singer path: stops room audio and the local accompaniment, resets, applies the stage
        // decoration and starts all three downloads, with the progress text at 0%. Playback starts
        // from the song listener once the accompaniment arrives.
        RoomChatEngineManager.getInstance().stopAudio()
        reset()
        showKtvDressUp(ktvSongInfo.ktvStageDecoration)
        firstLoad = false
        KtvPlayManager.pauseEncryptAudio()
        myKtvSongInfo = ktvSongInfo
        curSong = ktvSongInfo.curSong
        setSingerInfo(dataBus)
        vpLogI(this, "ktv player", "startSing")
        curSong?.let {
            bindLyricView(false, false, true, getSongDownloadProgress(0))
            downloadKtvSong(it)
            downloadLyricRes()
            downloadPitchRes()
            ktvPlayerManager?.preSongId = it.songId
        }
    }

    fun updateKtvMatchGuestInfo() {
        // Shows the guest avatar only while the room's song info carries a non-empty matchId.
        // Missing song info hides it.
        val ktvSongInfo = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
        if (ktvSongInfo == null) {
            hideGuestInfo()
            return
        }

        if (ktvSongInfo.matchId.isNullOrEmpty()) {
            hideGuestInfo()
        } else {
            showGuestInfo()
        }
    }

    fun updatePitch(pitch: Float?) {
        pitch ?: return
        binding.ktvPitch.updatePitch(pitch)
    }

    fun updatePlaying(playing: Boolean) {
        // isStop is the inverse of playing and is pushed to the pitch, lyric and record views.
        isStop = playing.not()
        binding.ktvPitch.enableStop(isStop)
        binding.lyricView.enableStop(isStop)
        binding.ktvRecordView.updatePlaying(isStop)
    }

    fun updateRecommendPanelState(isShow: Boolean) {
        // The recommend panel can appear only when the driver's joinMode is 1.
        binding.ktvRecommendView.visibleOrGone(getRingHouseDriver(dataBus)?.joinMode == 1 && isShow)
    }
}

/**
 * Glide target that writes the drawable into the view. On failure it leaves the view unchanged,
 * and when Glide releases the resource it clears the image.
 */
private class LoadImageTarget(imageView: ImageView) :
    CustomViewTarget<ImageView, Drawable>(imageView) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(null)
    }
}
