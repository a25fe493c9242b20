/*
 * Draws a draggable floating record-player panel for a room's song machine: a spinning disc with
 * the singer's avatar, a tone arm, the song title, control buttons, and a height that expands or
 * collapses. refreshSongInfo is the entry point. It records the DataBus, picks the manager or
 * simple button layout through changeStyle, and then either resets to defaults or starts the
 * resource lookups, fills in the avatar and title, and routes to showStartPlay or showPauseView by
 * state 2 or 3. Those two flip mTurnToPlay, which every arm and disc animation reads to decide
 * direction. The remote skin (button selectors, backgrounds and sound-wave webp files under
 * filesDir/songMachine) is used only while a song is playing for a musicFriendClubMember;
 * otherwise built-in drawables are shown.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ImageLoadBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpSongMachineFloatViewBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.IFloatingMusicBarView
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.IMusicViewHandleListener
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.MoveFrameLayout
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subscribers.DisposableSubscriber

import app.schedulers.RxSchedulers2

import java.io.File

/**
 * A MoveFrameLayout holding the song machine layout and implementing the floating music bar
 * callbacks. Its state lives in the fields below and is changed on the main thread by the Rx
 * observers and the button listeners.
 */
class SongMachineFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =null
) : MoveFrameLayout(context, attrs) ,IFloatingMusicBarView {
    /**
     * Rotates the arm from -17 degrees to 0, laying it onto the record. Its pivot and duration are
     * set in showArmAnimation before each start.
     */
    private var playArmAnimation: ObjectAnimator? = null
    /**
     * The reverse swing from 0 to -17 degrees, lifting the arm off the record. changeUI2Default
     * also starts it when it finds the arm at rotation 0.
     */
    private var pauseArmAnimation: ObjectAnimator? = null

    /**
     * Inflated and attached to this view at construction. Every later access goes through safe
     * calls.
     */
    private var binding: CVpSongMachineFloatViewBinding? =
        CVpSongMachineFloatViewBinding.inflate(LayoutInflater.from(context), this, true)

    //是否打开
    internal var mIsOpen: Boolean = true
    /**
     * getRingHouseDriver reads this to decide whether the viewer can manage the room, which
     * selects the button set shown.
     */
    internal var dataBus: DataBus? = null
    /**
     * Kept for callers through setOnBtnClickListener. The button listeners built in init receive
     * this view itself rather than this field.
     */
    internal var onClickListener: BtnClickListener? = null
    /**
     * Stops downloadImage from starting a second lookup while one is in flight. In this class it
     * is reset only when the lookup yields an empty url or fails.
     */
    var isImageDownloading = false
    /**
     * The same guard for downloadAnimation, with the same two reset points in this class.
     */
    var isAnimationDownloading = false

    //是否正在播放
    private var playing = false

    //是否要轮到播放动画
    internal var mTurnToPlay = true


    //正在播放的歌曲
    internal var curMusicMachineInfo: MusicMachineInfo? = null

    /**
     * The running image download. It is cancelled and detached in clearDownloadImageData before a
     * new one starts.
     */
    private var downloadImageJob: SingleDownloadJob? = null
    private var downloadAnimationJob: SingleDownloadJob? = null
    /**
     * Subscriptions to the background url lookups, disposed before each new lookup and on destroy.
     */
    private var mImageDisposable: Disposable? = null
    private var mAnimationDisposable: Disposable? = null
    /**
     * When true, downloadImage skips fetching and uses the files already in imageResourceDir. This
     * class only reads these two flags.
     */
    var mImageExist = false
    var mAnimationExist = false

    /**
     * Created on first use in showDiscRotateAnimation and then paused and resumed rather than
     * recreated. changeUI2Default cancels it.
     */
    private var mDiscAnimation: ObjectAnimator? = null

    /**
     * Pressed and unpressed selectors keyed by the name constants, filled by initRemoteImage. The
     * remote skin counts as ready only when all seven are present, and changeUI2Default empties it
     * so the skin is rebuilt for the next song.
     */
    private val mIconStateListDrawable: HashMap<String, StateListDrawable> by lazy {
        HashMap<String, StateListDrawable>()
    }
    /**
     * Seven pairs of local file paths, each name and its "_press" twin, matching the companion
     * constants. It is lazy because imageResourceDir is declared further down; an eager
     * initializer would run before that property is assigned.
     */
    private val mBtnList: HashMap<String, String> by lazy {
        HashMap<String, String>().apply {
            put("choose_song", imageResourceDir + "choose_song.png")
            put("choose_song_press", imageResourceDir + "choose_song_press.png")
            put("expand_press", imageResourceDir + "expand_press.png")
            put("expand", imageResourceDir + "expand.png")
            put("next_song_press", imageResourceDir + "next_song_press.png")
            put("next_song", imageResourceDir + "next_song.png")
            put("pause_press", imageResourceDir + "pause_press.png")
            put("pause", imageResourceDir + "pause.png")
            put("player_press", imageResourceDir + "player_press.png")
            put("player", imageResourceDir + "player.png")
            put("retract_press", imageResourceDir + "retract_press.png")
            put("retract", imageResourceDir + "retract.png")
            put("choose_song_text_press", imageResourceDir + "choose_song_text_press.png")
            put("choose_song_text", imageResourceDir + "choose_song_text.png")
        }
    }


    /**
     * Each control gets its own listener class, built with its button, the value 800 and this
     * view.
     */
    init {
        binding?.apply {
            btnSong.setOnClickListener(
                ChooseSongClickListener(
                    btnSong,
                    800,
                    this@SongMachineFloatView
                )
            )
            // The next-song button is the one control that setButtonDrawable sets from
            // NEXT_SONG_NAME.
            btnNext.setOnClickListener(
                NextSongClickListener(
                    btnNext,
                    800,
                    this@SongMachineFloatView
                )
            )
            // The same btnPause view shows a play or a pause icon depending on
            // curMusicMachineInfo.state, so one listener serves both actions.
            btnPause.setOnClickListener(
                PlayPauseClickListener(
                    btnPause,
                    800,
                    this@SongMachineFloatView
                )
            )
            // btnOpen's icon is switched between expand and retract art by updateExpandBackground
            // according to mIsOpen.
            btnOpen.setOnClickListener(
                ToggleFloatViewClickListener(
                    btnOpen,
                    800,
                    this@SongMachineFloatView
                )
            )
        }
        // The arm animators are made once, here, and reused. A null binding would give them a null
        // target.
        if (playArmAnimation == null) {
            playArmAnimation =
                ObjectAnimator.ofFloat(binding?.arm, "rotation", (-17).toFloat(), 0f)
        }
        if (pauseArmAnimation == null) {
            pauseArmAnimation =
                ObjectAnimator.ofFloat(binding?.arm, "rotation", 0f, (-17).toFloat())
        }
    }

    /**
     * 绑定 DataBus
     */
    fun bindDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
    }

    /**
     * Puts the panel back into its empty state: manager or simple layout, disc stopped, cached
     * selectors dropped, built-in art restored, arm lifted, play icon, placeholder title, expanded
     * height and no sound wave. Setting mTurnToPlay to true lets the next showStartPlay run.
     */
    private fun changeUI2Default() {
        // A null driver makes both canManageRoom checks false. Here that gives changeStyle(false),
        // which shows the full manager button set.
        changeStyle(getRingHouseDriver(dataBus)?.canManageRoom() == false)
        binding?.disc?.clearAnimation()
        mDiscAnimation?.cancel()
        // Dropping the selectors forces setButtonDrawable(false) to rebuild them from disk for the
        // next song instead of reusing stale ones.
        mIconStateListDrawable.clear()
        setButtonDrawable(true)
        updateExpandBackground(true)
        updateDefaultBackground(true)
        binding?.disc?.setImageResource(R.drawable.c_vp_song_machine_default_avatar)

        // A rotation of 0 means the play swing left the arm on the record, so only then is the
        // lifting swing started back to -17.
        if (binding?.arm?.rotation == 0f) {
            pauseArmAnimation?.start()
        }
        binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_play)
        binding?.songName?.text = "暂无歌曲播放"
        mTurnToPlay = true
        // 148dp is the same height startFloatViewAnimation uses when expanding, so the reset state
        // matches the open panel.
        binding?.mainBg?.layoutParams?.height = getDp(148)
        binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_big)

        binding?.run {
            // Non-managers get btnSongBig made visible, while the manager buttons keep whatever
            // visibility changeStyle just gave them.
            if (getRingHouseDriver(dataBus)?.canManageRoom() == true) {
                letVisible(btnNext)
                letVisible(btnPause)
                letVisible(btnSong)
            } else {
                letVisible(btnSongBig)
            }

            letVisible(songName)
        }

        // The webp is cleared before the wave view is hidden, so no animation callback stays
        // registered on a hidden drawable.
        clearWebpDrawable()

        binding?.run {
            letGone(imgSoundWave)
        }
    }

    /**
     * 清空音乐卡顿的展示
     */
    private fun clearDownloadAnimData() {
        // Tears down any animation lookup and download before a new one starts or the view is
        // destroyed. The listener is detached before cancel and removeJob, so the job no longer
        // points back at this view while it is torn down.
        mAnimationDisposable?.dispose()
        mAnimationDisposable = null
        downloadAnimationJob?.task?.retryCount = 1
        downloadAnimationJob?.task?.listener = null
        downloadAnimationJob?.cancel()
        downloadAnimationJob?.removeJob()
    }


    /**
     * 清空背景和按钮的展示
     */
    private fun clearDownloadImageData() {
        // The image counterpart of clearDownloadAnimData, with the same order of steps.
        mImageDisposable?.dispose()
        mImageDisposable = null
        downloadImageJob?.task?.retryCount = 1
        downloadImageJob?.task?.listener = null
        downloadImageJob?.cancel()
        downloadImageJob?.removeJob()
    }

    /**
     * 清空卡顿Webp Drawable
     */
    private fun clearWebpDrawable() {
        // The drawable is read before it is cleared so that its callbacks can still be removed.
        // These include the PlayerAnimationEndCallback registered for the start animation.
        val drawable = binding?.imgSoundWave?.drawable
        binding?.imgSoundWave?.setImageDrawable(null)

        if (drawable is WebpDrawable) {
            drawable.clearAnimationCallbacks()
        }
    }


    /**
     * 生成音乐卡顿logo资源地址
     */
    internal val animResourceDir =
        CornerStone.getContext().filesDir.absolutePath + File.separator + "songMachine" + File.separator + "anim" + File.separator

    /**
     * 生成按钮资源地址
     */
    internal val imageResourceDir =
        CornerStone.getContext().filesDir.absolutePath + File.separator + "songMachine" + File.separator + "image" + File.separator

    /**
     * 生成图片bitmap
     */
    private fun createBitmap(view: View?): Bitmap? {
        // Builds a snapshot of a view without attaching it anywhere: it measures with UNSPECIFIED
        // so the view takes its natural size, lays it out at the origin, and returns the drawing
        // cache. A null view yields null.
        view?.isDrawingCacheEnabled = true
        view?.measure(
            MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED
            ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        view?.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view?.buildDrawingCache()
        return view?.drawingCache
    }

    /**
     * 下载歌曲卡顿文件
     */
    private fun downloadAnimation(state: Int) {
        // The state is passed on to playPlayerAnimation, or to AnimationDownloadListener after a
        // fresh download. If the files already exist, the wave plays only for a playing club
        // member's song and is hidden otherwise.
        if (isAnimationDownloading) {
            return
        }
        if (mAnimationExist) {
            // These three conditions are the same gate used by downloadImage, playPlayerAnimation
            // and setImage: a non-empty songId, playing, and a club member.
            if (curMusicMachineInfo?.songId.isNullOrEmpty() || !playing || curMusicMachineInfo?.userInfo?.musicFriendClubMember != true) {
                binding?.run {
                    imgSoundWave.setImageDrawable(null)
                    letGone(imgSoundWave)
                }
            } else {
                playPlayerAnimation(state)
            }
        } else {
            // The flag is raised before the lookup is subscribed, so a second call during the
            // background lookup returns at the first check.
            isAnimationDownloading = true
            clearDownloadAnimData()
            // The empty seed is replaced on a background scheduler by the resource's sourceUrl.
            // When no body comes back, the empty string passes through and onNext treats it as no
            // url.
            mAnimationDisposable = Flowable.just("")
                .subscribeOn(RxSchedulers2.background())
                .map { s: String ->
                    val body: BaseResourcesBody? = RingResourcesManager.dynamic().setGroupId("97")
                        .setSubTypeId("339").setSourceId("13081").get()
                    body?.sourceUrl ?: s
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<String>() {
                    override fun onNext(url: String) {
                        // An empty url clears isAnimationDownloading, so a later call can try the
                        // lookup again.
                        if (url.isNullOrEmpty()) {
                            isAnimationDownloading = false
                            return
                        }
                        // Downloads into animResourceDir with checkLocalSameFile set. Callbacks
                        // are not forced onto the UI thread, so the listener is called on the
                        // downloader's own thread.
                        downloadAnimationJob = MateDownload.builder()
                            .url(url)
                            .listener(AnimationDownloadListener(this@SongMachineFloatView, state))
                            .config(DownloadOption().apply {
                                saveDir(animResourceDir)
                                callbackOnUIThread = false
                                checkLocalSameFile = true
                            }).build()
                        downloadAnimationJob?.start()
                    }

                    // A failed lookup clears the guard so a later call can try again.
                    override fun onError(t: Throwable) {
                        isAnimationDownloading = false
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * 下载按钮和背景图片资源
     */
    private fun downloadImage() {
        // Follows the same path as downloadAnimation, but the result is the skin: if the files
        // exist it applies the remote skin for a playing club member's song and the built-in one
        // otherwise, and if not it looks up the url and downloads into imageResourceDir.
        if (isImageDownloading) {
            return
        }
        if (mImageExist) {
            // Passing true to all three updaters restores built-in drawables. Passing false
            // switches to the files on disk.
            if (curMusicMachineInfo?.songId.isNullOrEmpty() || !playing || curMusicMachineInfo?.userInfo?.musicFriendClubMember != true) {
                setButtonDrawable(true)
                updateExpandBackground(true)
                updateDefaultBackground(true)
            } else {
                setButtonDrawable(false)
                updateExpandBackground(false)
                updateDefaultBackground(false)
            }
        } else {
            // Raised before subscribing, for the same reason as in downloadAnimation.
            isImageDownloading = true
            clearDownloadImageData()
            mImageDisposable = Flowable.just("")
                .subscribeOn(RxSchedulers2.background())
                .map { s: String ->
                    val body: BaseResourcesBody? = RingResourcesManager.dynamic().setGroupId("97")
                        .setSubTypeId("339").setSourceId("13082").get()
                    body?.sourceUrl ?: s
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<String>() {
                    override fun onNext(url: String) {
                        // As with the animation, an empty url clears isImageDownloading.
                        if (url.isNullOrEmpty()) {
                            isImageDownloading = false
                            return
                        }
                        // ImageDownloadListener receives only this view; unlike the animation
                        // listener, no state is passed.
                        downloadImageJob = MateDownload.builder()
                            .url(url)
                            .listener(ImageDownloadListener(this@SongMachineFloatView))
                            .config(DownloadOption().apply {
                                saveDir(imageResourceDir)
                                callbackOnUIThread = false
                                checkLocalSameFile = true
                            }).build()
                        downloadImageJob?.start()
                    }

                    // A failed lookup releases the guard so the next call can try again.
                    override fun onError(t: Throwable) {
                        isImageDownloading = false
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * 根据url加载按钮图片资源
     */
    private fun getObservableByUrl(name: String, url: String) =
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<ImageLoadBean?> ->
            Glide.with(context).asDrawable().load(url).into(object : CustomTarget<Drawable>() {
                // Each load emits exactly one ImageLoadBean per result and never completes, so the
                // zip in multiButtonImage takes the first emission from each source.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    emitter.onNext(ImageLoadBean(name, resource))
                }

                // A cleared load still emits its name with a null drawable, so the zip is not left
                // waiting on that source. initListDrawable later rejects that pair.
                override fun onLoadCleared(placeholder: Drawable?) {
                    emitter.onNext(ImageLoadBean(name, null))
                }
            })
        })

    /**
     *  初始化资源
     */
    private fun initListDrawable(
        drawableMaps: HashMap<String, Drawable?>,
        name: String,
        pressName: String
    ): StateListDrawable? {
        // Builds a selector from a name and its pressed twin, or returns null if either is
        // missing. The unpressed state is added first. StateListDrawable uses the first entry that
        // matches, so a pressed view fails the first entry and falls through to the pressed image.
        val pressDrawable = drawableMaps[pressName]
        val drawable = drawableMaps[name]
        return if (pressDrawable != null && drawable != null) {
            StateListDrawable().apply {
                addState(intArrayOf(-android.R.attr.state_pressed), drawable)
                addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
            }
        } else {
            null
        }
    }

    /**
     * 资源全部下载完再去处理逻辑
     */
    @SuppressLint("CheckResult")
    private fun initRemoteImage() {
        // Loads all fourteen files, then builds and caches the seven selectors. The remote skin is
        // applied only when every pair loaded. This call and setButtonDrawable(false) do not loop,
        // because the skin is applied only after the cache reaches seven.
        multiButtonImage(mBtnList).subscribe { drawableMaps ->
            initListDrawable(drawableMaps, NEXT_SONG_NAME, NEXT_SONG_NAME + "_press")?.let {
                mIconStateListDrawable[NEXT_SONG_NAME] = it
            }

            initListDrawable(drawableMaps, CHOOSE_SONG_NAME, CHOOSE_SONG_NAME + "_press")?.let {
                mIconStateListDrawable[CHOOSE_SONG_NAME] = it
            }

            initListDrawable(drawableMaps, EXPAND_NAME, EXPAND_NAME + "_press")?.let {
                mIconStateListDrawable[EXPAND_NAME] = it
            }


            initListDrawable(drawableMaps, PAUSE_NAME, PAUSE_NAME + "_press")?.let {
                mIconStateListDrawable[PAUSE_NAME] = it
            }


            initListDrawable(drawableMaps, PLAYER_NAME, PLAYER_NAME + "_press")?.let {
                mIconStateListDrawable[PLAYER_NAME] = it
            }


            initListDrawable(drawableMaps, RETRACT_NAME, RETRACT_NAME + "_press")?.let {
                mIconStateListDrawable[RETRACT_NAME] = it
            }


            initListDrawable(drawableMaps, CHOOSE_SONG_TEXT_NAME, CHOOSE_SONG_TEXT_NAME + "_press")?.let {
                mIconStateListDrawable[CHOOSE_SONG_TEXT_NAME] = it
            }

            // If fewer than seven pairs loaded, the built-in drawables stay. Entries already built
            // are kept for the next attempt.
            if (mIconStateListDrawable.size < 7) return@subscribe

            setButtonDrawable(false)
            updateExpandBackground(false)
            updateDefaultBackground(false)
        }
    }

    /**
     * 设置背景图
     */
    private fun loadLocalImage(view: ImageView?, url: String) {
        // A null view is ignored. Glide is given the file path string and loads it straight into
        // the view.
        if (view == null) return

        view.apply {
            Glide.with(view)
                .load(url)
                .into(this)
        }
    }


    /**
     * 将multiGlide中的所有事件异步合成一个
     */
    private fun multiButtonImage(dataMap: HashMap<String, String>): Observable<HashMap<String, Drawable?>> {
        // One Glide-backed source per map entry, so fourteen for mBtnList.
        val observableList: MutableList<Observable<ImageLoadBean?>> = ArrayList()
        for (entry in dataMap.entries) {
            observableList.add(
                getObservableByUrl(entry.key, entry.value)
            )
        }
        // zipIterable waits for one item from every source and then merges them into a map keyed
        // by name, with null values for cleared loads. Errors are delayed to the end, and the
        // merged result is observed on the main thread.
        return Observable.zipIterable(
            observableList,
            Function<Array<Any>, HashMap<String, Drawable?>> { imageArray ->
                HashMap<String, Drawable?>().apply {
                    imageArray.forEach{ bean ->
                        if (bean is ImageLoadBean)
                            this[bean.name] = bean.drawable
                    }              }
            },
            true,
            Observable.bufferSize()
        ).subscribeOn(RxSchedulers2.worker()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 绘制动画效果
     */
    internal fun playPlayerAnimation(state: Int) {
        // Nothing is shown unless a club member's song is actually playing.
        if (curMusicMachineInfo?.songId.isNullOrEmpty() || !playing || curMusicMachineInfo?.userInfo?.musicFriendClubMember != true) return

        // The pre-download call does not start the wave when the song is paused (state 3).
        if (state == WAVE_PRE_DOWNLOAD_STATE && curMusicMachineInfo?.state == 3) return
        // The end animation runs only for a paused song, or over a wave that is already on screen.
        if (state == WAVE_END_STATE && curMusicMachineInfo?.state != 3 && binding?.imgSoundWave?.drawable !is WebpDrawable) return

        val imgSoundWave = binding?.imgSoundWave ?: return

        letVisible(imgSoundWave)

        // WAVE_START_STATE maps to start.webp and WAVE_END_STATE to end.webp. Every other state,
        // including -1 from refreshSongInfo, maps to loop.webp; for example, state -1 plays
        // loop.webp forever.
        val fileName = when (state) {
            WAVE_START_STATE -> {
                "start.webp"
            }
            WAVE_END_STATE -> {
                "end.webp"
            }
            else -> {
                "loop.webp"
            }
        }
        // Glide is not called for a finishing activity, which avoids a load against a dead
        // context.
        if (MateActivityUtil.isActivityFinished(context)) return
        GlideApp.with(imgSoundWave).load(File(animResourceDir + fileName))
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding?.imgSoundWave?.setImageDrawable(resource)
                    (resource as? WebpDrawable)?.apply {
                        // The loop file repeats without end, while start and end play once.
                        if (state != WAVE_START_STATE && state != WAVE_END_STATE) {
                            setLoopCount(WebpDrawable.LOOP_FOREVER)
                        } else {
                            setLoopCount(1)
                        }
                        if (state == WAVE_START_STATE) {
                            // Only the one-shot start animation gets an end callback, which
                            // receives this view.
                            registerAnimationCallback(PlayerAnimationEndCallback(this@SongMachineFloatView))
                        }
                        start()
                    }
                }
            })
    }

    /**
     * 给按钮设置资源
     */
    private fun setButtonDrawable(simple: Boolean) {
        // When simple is true it sets the built-in selectors. Otherwise it sets the cached remote
        // selectors. In both cases btnPause shows a pause icon while state is 2 (playing) and a
        // play icon for any other state.
        if (simple) {
            if (curMusicMachineInfo?.state == 2) {
                binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_pause)
            } else {
                binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_play)
            }

            binding?.btnNext?.setImageResource(R.drawable.c_vp_selector_song_machine_change)
            binding?.btnSong?.setImageResource(R.drawable.c_vp_selector_song_machine_song)
            binding?.btnSongBig?.setImageResource(R.drawable.c_vp_selector_song_machine_song_btn)
        } else {
            // An incomplete cache is rebuilt from disk if the files exist and downloaded if not,
            // and the method returns. Once all seven selectors exist, initRemoteImage calls back
            // here with false.
            if (mIconStateListDrawable.size < 7) {
                if (mImageExist) {
                    initRemoteImage()
                } else {
                    downloadImage()
                }
                return
            }

            mIconStateListDrawable[NEXT_SONG_NAME]?.let { binding?.btnNext?.setImageDrawable(it) }

            if (curMusicMachineInfo?.state == 2) {
                mIconStateListDrawable[PAUSE_NAME]?.let { binding?.btnPause?.setImageDrawable(it) }
            } else {
                mIconStateListDrawable[PLAYER_NAME]?.let { binding?.btnPause?.setImageDrawable(it) }
            }

            // Looks up CHOOSE_SONG_NAME a second time inside let. The let only guards that the
            // entry is non-null.
            mIconStateListDrawable[CHOOSE_SONG_NAME]?.let {
                binding?.btnSong?.setImageDrawable(
                    mIconStateListDrawable[CHOOSE_SONG_NAME]
                )
            }

            mIconStateListDrawable[CHOOSE_SONG_TEXT_NAME]?.let {
                binding?.btnSongBig?.setImageDrawable(it)
            }
        }
    }

    /**
     * 设置图片
     */
    internal fun setImage() {
        // The same playing club member gate as the other skin paths, so a stray call cannot apply
        // the remote skin to an empty or ordinary song.
        if (curMusicMachineInfo?.songId.isNullOrEmpty() || !playing || curMusicMachineInfo?.userInfo?.musicFriendClubMember != true) return

        initRemoteImage()
    }

    /**
     * 显示唱片机的动画
     */
    private fun showArmAnimation() {
        // mTurnToPlay true swings the arm onto the record and false lifts it. The pivot sits at
        // 11dp by 20dp, converted with the system display metrics; at density 2 that is 22px by
        // 40px.
        if (mTurnToPlay) {
            // A swing already under way is not restarted, which avoids a jump back to its start
            // angle.
            if (playArmAnimation?.isRunning == true || playArmAnimation?.isStarted == true) {
                return
            }
            playArmAnimation?.run {
                binding?.run {
                    arm.pivotX = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 11f,
                        Resources.getSystem().displayMetrics
                    )
                    arm.pivotY = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        Resources.getSystem().displayMetrics
                    )
                }
                // Each swing lasts 200ms.
                duration = 200
            }
            playArmAnimation?.start()
        } else {
            if (pauseArmAnimation?.isRunning == true || pauseArmAnimation?.isPaused == true) {
                return
            }
            pauseArmAnimation?.run {
                binding?.run {
                    arm.pivotX = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 11f,
                        Resources.getSystem().displayMetrics
                    )
                    arm.pivotY = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        Resources.getSystem().displayMetrics
                    )
                }
                duration = 200
            }
            pauseArmAnimation?.start()
        }
    }

    /**
     * 遮罩移出屏幕动画
     */
    internal fun showDiscExitAnimation() {
        // Snapshots the current record as a bitmap overlay and animates it out, while the real
        // record, already reset to the placeholder avatar and title, grows back from 0.9 scale.
        // This gives the effect of the old disc sliding away as an empty one appears.
        val bitmap = createBitmap(binding?.parentAnimation)
        val imageView = ImageView(context)
        imageView.setImageBitmap(bitmap)
        imageView.id = View.generateViewId()
        // The overlay is a 76dp square placed 14dp from the top and constrained to the parent's
        // top and left. That requires animateRoot to be a ConstraintLayout.
        val params = ConstraintLayout.LayoutParams(
            getDp(76),
            getDp(76)
        ).apply {
            topMargin = getDp(14)
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        }
        imageView.layoutParams = params
        binding?.animateRoot?.addView(imageView)
        // The fade takes 160ms, so the overlay is already invisible well before its 340ms scale
        // and slide end.
        val alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f).apply {
            duration = 160
        }
        val scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.1f).apply {
            duration = 340
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.1f).apply {
            duration = 340
        }
        // A -87dp translationX moves the overlay to the left.
        val translationAnimator = ObjectAnimator.ofFloat(
            imageView,
            "translationX",
            0f,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -87f,
                Resources.getSystem().displayMetrics
            )
        ).apply {
            duration = 340
        }

        val animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding?.root?.removeView(imageView)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val parentScaleXAnimator = ObjectAnimator.ofFloat(binding?.parentAnimation, "scaleX", 0.9f, 1f).apply {
            duration = 200
        }
        val parentScaleYAnimator = ObjectAnimator.ofFloat(binding?.parentAnimation, "scaleY", 0.9f, 1f).apply {
            duration = 200
        }
        // The starting scale is set before the animators run, so the first frame already shows the
        // shrunken record instead of flashing at full size.
        binding?.parentAnimation?.scaleX = 0.9f
        binding?.parentAnimation?.scaleY = 0.9f

        binding?.disc?.setImageResource(R.drawable.c_vp_song_machine_default_avatar)
        binding?.songName?.text = "暂无歌曲播放"

        // All six animators start together, and the set ends after the longest one, 340ms.
        animatorSet.playTogether(
            alphaAnimator,
            scaleXAnimator,
            scaleYAnimator,
            translationAnimator,
            parentScaleXAnimator,
            parentScaleYAnimator
        )
        animatorSet.start()
    }

    /**
     * 播放音乐动画
     */
    private fun showDiscRotateAnimation() {
        // One full turn every 10000ms, repeating without end at a linear rate, which is 36 degrees
        // per second.
        if (mDiscAnimation == null) {
            mDiscAnimation = ObjectAnimator.ofFloat(binding?.disc, "rotation", 0f, 360f)
            mDiscAnimation?.apply {
                duration = 10000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
            }
        }

        // While mTurnToPlay is true the disc resumes from where it paused, or starts if it never
        // ran. Otherwise it is paused in place, not cancelled.
        if (mTurnToPlay) {
            if (mDiscAnimation?.isPaused == true) {
                mDiscAnimation?.resume()
            } else if (mDiscAnimation?.isStarted == false) {
                mDiscAnimation?.start()
            }
        } else {
            mDiscAnimation?.pause()
        }
    }

    /**
     * 歌曲浮窗展开/折叠动画
     */
    internal fun startFloatViewAnimation(isEven: Boolean) {

        // isEven true expands mainBg to 148dp and shows the controls and title. False collapses it
        // to 100dp, hides the manager buttons and the title, and keeps btnSongBig for
        // non-managers.
        val transitionBound = ChangeBounds()
        // Club members get the downloaded expanded background during the transition. Everyone else
        // gets the built-in one.
        if (curMusicMachineInfo?.userInfo?.musicFriendClubMember == true) {
            loadLocalImage(binding?.mainBg, imageResourceDir + "expand_big.png")
        } else {
            binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_bg)
        }
        // The whole transition depends on mainBg. If it is null, nothing changes.
        binding?.mainBg?.let { view ->
            transitionBound.addTarget(view)
            // Bounds change over 133ms. The fade starts at 66ms and lasts 66ms, so it ends at
            // 132ms, with the resize.
            transitionBound.duration = 133
            transitionBound.addListener(object : androidx.transition.Transition.TransitionListener {
                override fun onTransitionStart(transition: androidx.transition.Transition) {

                }

                override fun onTransitionEnd(transition: androidx.transition.Transition) {
                    // Once the resize finishes, the final background and btnOpen icon are chosen
                    // from mIsOpen: remote art for club members, built-in art otherwise.
                    updateExpandBackground(curMusicMachineInfo?.userInfo?.musicFriendClubMember != true)
                    // The listener removes itself once the transition ends.
                    transitionBound.removeListener(this)
                }

                override fun onTransitionCancel(transition: androidx.transition.Transition) {
                }

                override fun onTransitionPause(transition: androidx.transition.Transition) {

                }

                override fun onTransitionResume(transition: androidx.transition.Transition) {
                }
            })

            val fadeTransition = Fade()
            binding?.run {
                if (getRingHouseDriver(dataBus)?.canManageRoom() == true) {
                    fadeTransition.addTarget(btnNext)
                    fadeTransition.addTarget(btnPause)
                    fadeTransition.addTarget(btnSong)
                } else {
                    fadeTransition.addTarget(btnSongBig)
                }
                fadeTransition.addTarget(songName)
            }
            fadeTransition.startDelay = 66
            fadeTransition.duration = 66

            val transitionSet = TransitionSet()
            transitionSet.addTransition(fadeTransition)
            transitionSet.addTransition(transitionBound)
            // beginDelayedTransition has to run before the height and visibility changes below, so
            // that TransitionManager records the starting layout to animate from.
            TransitionManager.beginDelayedTransition(this, transitionSet)
            val layoutParams = binding?.mainBg?.layoutParams
            if (isEven) {
                layoutParams?.height = getDp(148)

                binding?.run {
                    if (getRingHouseDriver(dataBus)?.canManageRoom() == true) {
                        letVisible(btnNext)
                        letVisible(btnPause)
                        letVisible(btnSong)
                    } else {
                        letVisible(btnSongBig)
                    }
                    letVisible(songName)
                }
            } else {
                layoutParams?.height = getDp(100)

                binding?.run {
                    if (getRingHouseDriver(dataBus)?.canManageRoom() == true) {
                        letGone(btnNext)
                        letGone(btnPause)
                        letGone(btnSong)
                    } else {
                        letVisible(btnSongBig)
                    }
                    letGone(songName)
                }
            }
            // Reassigning layoutParams triggers the relayout that the transition animates.
            view.layoutParams = layoutParams
        }
    }

    /**
     * 开启跑马灯
     */
    private fun startMarquee() {
        // The 500ms delay lets the new text be laid out first. Setting selected together with
        // focus lets a marquee TextView start scrolling.
        binding?.songName?.postDelayed({
            binding?.songName?.isSelected = true
            binding?.songName?.requestFocus()
        }, 500)
    }

    /**
     * 更改icon展示
     */
    private fun updateDefaultBackground(defaultShow: Boolean) {
        // true restores the built-in arm and record art. false loads arm.png and record.png from
        // imageResourceDir.
        if (defaultShow) {
            binding?.run {
                arm.setImageResource(R.drawable.c_vp_song_machine_arm)
                imgRecord.setImageResource(R.drawable.c_vp_song_machine_default)
            }
        } else {
            loadLocalImage(binding?.arm, imageResourceDir + "arm.png")
            loadLocalImage(binding?.imgRecord, imageResourceDir + "record.png")
        }
    }

    /**
     * 更改展开区域展示
     */
    private fun updateExpandBackground(defaultShow: Boolean) {
        // There are four cases, set by defaultShow and mIsOpen: built-in big or small backgrounds,
        // or the downloaded expand_big or retract_big background. An open panel shows the retract
        // icon and a closed one the expand icon.
        if (defaultShow) {
            if (!mIsOpen) {
                binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_bg_small)
                binding?.btnOpen?.setImageResource(R.drawable.c_vp_selector_song_machine_open_small)
            } else {
                binding?.mainBg?.setImageResource(R.drawable.c_vp_song_machine_big)
                binding?.btnOpen?.setImageResource(R.drawable.c_vp_selector_song_machine_open_big)
                // Only the open built-in panel restarts the marquee, because the title is visible
                // only when expanded.
                startMarquee()
            }
        } else {
            if (mIsOpen) {
                loadLocalImage(binding?.mainBg, imageResourceDir + "expand_big.png")
                // If a needed selector is missing, initRemoteImage rebuilds the cache and, once
                // complete, calls this method again through its false path.
                mIconStateListDrawable[RETRACT_NAME]?.let { drawable ->
                    binding?.btnOpen?.setImageDrawable(drawable)
                } ?: initRemoteImage()
            } else {
                loadLocalImage(binding?.mainBg, imageResourceDir + "retract_big.png")
                mIconStateListDrawable[EXPAND_NAME]?.let { drawable ->
                    binding?.btnOpen?.setImageDrawable(drawable)
                } ?: initRemoteImage()
            }
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun setOnMusicHandleListener(listener: IMusicViewHandleListener?) {
        super.setOnMusicHandleListener(listener)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * isSimple true is the non-manager layout: one large choose-song button, whose click listener
     * is attached here. isSimple false shows the three manager buttons instead.
     */
    fun changeStyle(isSimple: Boolean) {
        if (isSimple) {
            binding?.run {
                letGone(btnSong)
                letGone(btnPause)
                letGone(btnNext)
                letVisible(btnSongBig)
                // The banner is hidden first and then decided again below from the driver's data.
                letGone(activityBanner)
                btnSongBig.setOnClickListener(
                    ChooseSongClickListener(
                        btnSongBig,
                        800,
                        this@SongMachineFloatView
                    )
                )
            }
        } else {
            binding?.run {
                letVisible(btnSong)
                letVisible(btnPause)
                letVisible(btnNext)
                letGone(btnSongBig)
            }
        }

        binding?.apply {
            // Both urls come from the KEY_MUSIC_MACHINE entry and default to empty strings when
            // there is no driver or no entry.
            val jumpUrl =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.jumpUrl
                    ?: ""
            val resourceUrl =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.resourceUrl
                    ?: ""
            // The banner is shown only when it has a jump target. Its image is still loaded while
            // hidden, as long as the activity is alive.
            if (jumpUrl.isNotEmpty()) {
                letVisible(activityBanner)
            } else {
                letGone(activityBanner)
            }
            if (!MateActivityUtil.isActivityFinished(context)) {
                GlideApp.with(activityBanner).load(resourceUrl).into(activityBanner)
                activityBanner.setOnClickListener(
                    OpenUrlClickListener(
                        activityBanner,
                        800,
                        jumpUrl
                    )
                )
            }
        }

        // Every call leaves the whole float view visible, including the reset path in
        // refreshSongInfo.
        letVisible(this)
    }


    /**
     * 展示音乐信息
     */
    fun refreshSongInfo(
        curMusicMachineInfo: MusicMachineInfo?,
        dataBus: DataBus?
    ) {
        // The DataBus is stored first because changeStyle and the download paths read it through
        // getRingHouseDriver.
        this.dataBus = dataBus
        changeStyle(getRingHouseDriver(dataBus)?.canManageRoom() == false)

        // With no song, playing becomes false and the panel resets. The previous info stays in
        // curMusicMachineInfo, but playing false fails every remote-skin gate.
        if (curMusicMachineInfo?.songId.isNullOrEmpty() || curMusicMachineInfo == null) {
            playing = false
            changeUI2Default()
            return
        }
        // playing and the info are set before the downloads because their gates read both.
        playing = true
        this.curMusicMachineInfo = curMusicMachineInfo

        binding?.run {
            // This return exits refreshSongInfo itself, since run is inline, so nothing below runs
            // for a finishing activity.
            if (MateActivityUtil.isActivityFinished(context)) return

            // The pre-download state fetches or plays the loop wave, unless the song is paused.
            downloadAnimation(WAVE_PRE_DOWNLOAD_STATE)

            downloadImage()

            curMusicMachineInfo.userInfo?.let { userInfo ->
                HeadHelper.setUserAvatar(
                    userInfo.avatarName,
                    userInfo.avatarColor,
                    disc
                )
            }

            songName.text = curMusicMachineInfo.songName + "-" + curMusicMachineInfo.singerName

            // mTurnToPlay is forced to match the new state before calling, so the gate inside
            // showStartPlay or showPauseView passes. For example, state 3 sets it false, and
            // showPauseView then lifts the arm and pauses the disc. Any other state leaves the
            // animations as they were.
            if (curMusicMachineInfo.state == 2) {
                mTurnToPlay = true
                showStartPlay()
            } else if (curMusicMachineInfo.state == 3) {
                mTurnToPlay = false
                showPauseView()
            }
        }
    }

    /**
     * 暂停动画
     */
    override fun showPauseView() {
        // This runs only when the last change was to play, which mTurnToPlay false records. A
        // second pause in a row returns here.
        super.showPauseView()
        if (mTurnToPlay) return

        // Club members get their icon from setButtonDrawable through downloadImage below. Everyone
        // else gets the built-in play icon here.
        if (curMusicMachineInfo?.userInfo?.musicFriendClubMember != true) {
            binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_play)
        }

        // Both animations read mTurnToPlay while it is still false, so the disc pauses and the arm
        // lifts. Flipping it afterwards keeps that order.
        showDiscRotateAnimation()

        showArmAnimation()

        // State 3 is set before downloadImage, so setButtonDrawable then picks the PLAYER
        // selector.
        curMusicMachineInfo?.state = 3

        mTurnToPlay = true
        if (curMusicMachineInfo?.userInfo?.musicFriendClubMember == true) {
            // The end wave plays once, over the loop.
            downloadAnimation(WAVE_END_STATE)

            downloadImage()
        }
    }

    /**
     * 开始播放动画
     */
    override fun showStartPlay() {
        // The mirror of showPauseView: it runs only when mTurnToPlay is true, and a second start
        // in a row returns here.
        super.showStartPlay()
        if (!mTurnToPlay) return

        if (curMusicMachineInfo?.userInfo?.musicFriendClubMember != true) {
            binding?.btnPause?.setImageResource(R.drawable.c_vp_selector_song_machine_pause)
        }

        // With mTurnToPlay still true, the arm swings onto the record and the disc starts or
        // resumes.
        showArmAnimation()
        showDiscRotateAnimation()

        startMarquee()

        // State 2 makes setButtonDrawable show the PAUSE selector, and WAVE_START_STATE makes
        // playPlayerAnimation play start.webp once with its end callback.
        curMusicMachineInfo?.state = 2

        mTurnToPlay = false

        if (curMusicMachineInfo?.userInfo?.musicFriendClubMember == true) {
            downloadAnimation(WAVE_START_STATE)

            downloadImage()
        }
    }


    override fun stopAllAnimation() {
        super.stopAllAnimation()
    }

    /**
     * Resets the UI, hides the view, and then cancels both lookups and downloads so that no later
     * result updates a destroyed panel.
     */
    override fun destroyViewAndData() {
        super.destroyViewAndData()
        changeUI2Default()
        letGone(this)

        clearDownloadAnimData()

        clearDownloadImageData()
    }

    fun setOnBtnClickListener(onClickListener: BtnClickListener?) {
        this.onClickListener = onClickListener
    }

    /**
     * The name constants match the mBtnList keys, and each pressed variant adds "_press". The wave
     * states select the webp file in playPlayerAnimation: -1 and 1 give loop.webp, 0 gives
     * start.webp and 2 gives end.webp.
     */
    companion object {
        const val NEXT_SONG_NAME = "next_song"
        const val CHOOSE_SONG_NAME = "choose_song"
        const val PLAYER_NAME = "player"
        const val PAUSE_NAME = "pause"
        const val EXPAND_NAME = "expand"
        const val RETRACT_NAME = "retract"
        const val CHOOSE_SONG_TEXT_NAME = "choose_song_text"
        const val WAVE_PRE_DOWNLOAD_STATE = -1
        const val WAVE_START_STATE = 0
        const val WAVE_LOOP_STATE = 1
        const val WAVE_END_STATE = 2
    }
}
