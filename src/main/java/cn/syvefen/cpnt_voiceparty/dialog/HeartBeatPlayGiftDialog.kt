/*
 * Plays a queue of full-screen gift animations one after another inside a non-cancelable dialog,
 * then shows a list of common gifts for a few seconds, or closes when there is nothing left.
 * Playback starts in onViewCreated through play(), which picks the path. playNext pops the head of
 * the high list, playGift downloads its mp4 through Glide, and the player's complete or error
 * callbacks route back to playNext on the main thread. When a clip starts, startMatchInfo polls
 * player progress every 50 ms and fades in the pair's avatars and text at the bean's show time.
 * Both lists must be set through the setters before the view is created, or play() dismisses at
 * once.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.HeartBeatMatchSuccessGiftAdapter
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatGiftMatchBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.syvefen.ringgift.util.FileSizeUtil
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

class HeartBeatPlayGiftDialog : BaseKotlinDialogFragment() {

    /**
     * The queue of animated gifts. playNext removes each entry as it plays, so the list the caller
     * passed in is emptied along the way, because the setter keeps the same reference.
     */
    private var highGiftList: ArrayList<HeartBeatGiftMatchBean>? = null
    private var commonGiftList: ArrayList<HeartBeatGiftMatchBean>? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Set by playNext just before playGift, and read by startCallBack, so the progress poll always
     * uses the gift now playing. It is cleared in onDestroy.
     */
    var currentPlayGift: HeartBeatGiftMatchBean? = null
    /**
     * Holds the 50 ms progress poll from startMatchInfo. playNext disposes it first so that a poll
     * from the previous gift cannot reveal info over the next clip; onDestroy and onDestroyView
     * dispose it as well.
     */
    private var disposable: Disposable? = null
    private val mHeartBeatMatchSuccessGiftAdapter: HeartBeatMatchSuccessGiftAdapter by lazy {
        HeartBeatMatchSuccessGiftAdapter()
    }

    private fun initRecyclerView() {
        val recycleView = mRootView.findViewById<RecyclerView>(R.id.heartList)
        recycleView?.adapter = mHeartBeatMatchSuccessGiftAdapter
    }

    /**
     * The player callbacks may arrive off the main thread, so complete and error are posted to
     * uiHandler before playNext, which touches views. An error is handled like a completion: the
     * failed gift is skipped and the queue moves on.
     */
    private val player by lazy {
      SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun handleComplete() {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.uiHandler.post(Runnable {
                        playNext()
                    })
                } else {
                    playNext()
                }
            }

            override fun handleError(errCode: Int) {
                vpLogE(this,"FullScreen_Animation","礼物播放异常$errCode")
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.uiHandler.post(Runnable {
                        playNext()
                    })
                } else {
                    playNext()
                }
            }

            override fun startCallBack() {
                vpLogE(this,"FullScreen_Animation","礼物开始播放")
                startMatchInfo(currentPlayGift)
            }


        })
    }

    companion object {
        private const val PARAMS_GIFT = "gift_info"

        /**
         * Stores infoStr in the arguments bundle under PARAMS_GIFT. The gift lists are not passed
         * here; they come through setHighGiftList and setCommonGiftList.
         */
        fun createFragment(infoStr: String?): HeartBeatPlayGiftDialog {
            val args = Bundle()
            args.putString(PARAMS_GIFT, infoStr)
            val heartBeatGiftHistoryFragment = HeartBeatPlayGiftDialog()
            heartBeatGiftHistoryFragment.arguments = args
            return heartBeatGiftHistoryFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_heart_beat_play_gift_dialog
    }

    /**
     * Decides what the dialog does next, and playNext falls back here once the high list is empty.
     * Example: high list empty, common list of 3 means the list is shown and the dialog closes
     * after 3 s; both empty means an immediate dismissal.
     */
    private fun play() {
        if (!highGiftList.isNullOrEmpty()) {
            playNext()
        } else if (!commonGiftList.isNullOrEmpty()) {
            playCommonGiftList()
        } else {
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("CheckResult")
    private fun playCommonGiftList() {
        mRootView.findViewById<Group>(R.id.gHeartList)?.visibility = View.VISIBLE
        mHeartBeatMatchSuccessGiftAdapter.setList(commonGiftList)
        mRootView.findViewById<ImageView>(R.id.imgClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // 1000 * 3 = 3000 ms, after which the dialog dismisses whether or not the close button was
        // tapped. The state-loss variant is used because the timer can fire after the host state
        // is saved.
        LightExecutor.executeDelay(object : MateRunnable("heartBeatCountDown") {
            override fun execute() {
                dismissAllowingStateLoss()
            }
        }, 1000 * 3)
    }

    @SuppressLint("CheckResult")
    private fun playGift(
        bean: HeartBeatGiftMatchBean
    ) {
        // A gift with a blank mp4Url is skipped by recursing into playNext. Otherwise the match
        // info is filled in while the file downloads; its group stays hidden until showMatchInfo
        // runs.
        when {
            !bean.mp4Url.isNullOrBlank() -> {
                playMp4Gift(bean)
                setMatchInfo(bean)
            }
            else -> {
                playNext()
            }
        }

    }

    private fun playMp4Gift(bean: HeartBeatGiftMatchBean) {
        if (TextUtils.isEmpty(bean.mp4Url)) {
            vpLogE(this,"FullScreen_Animation","播放全屏礼物动画，url为空")
            playNext()
            return
        }
        // Glide's downloadOnly fetches the file into its disk cache and hands back a File. Both
        // callbacks check isAdded first, because the download can finish after the dialog has been
        // removed, when mRootView access would be invalid.
        Glide.with(requireContext())
            .downloadOnly()
            .load(bean.mp4Url)
            .into(object : SimpleTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (!isAdded) return
                    vpLogE(this, "FullScreen_HeartBeat_Animation", "download failed,play next")
                    playNext()
                }

                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    if (!isAdded) return
                    if (!resource.exists()) {
                        vpLogE(this,"FullScreen_HeartBeat_Animation","播放全屏礼物动画，文件路径不存在")
                        playNext()
                        return
                    }
                    // A near-empty file counts as a failed download
                    if (FileSizeUtil.getFileSize(resource.absolutePath, 2) < 1.0) {
                        // The undersized file is deleted and a toast is shown, then the queue
                        // continues with the next gift instead of trying to play this one.
                        resource.delete()
                        vpLogE(this,"FullScreen_Animation","网络不稳定，礼物动画播放失败")
                        requireContext().getString(R.string.download_gift_file_error).toast()
                        playNext()
                        return
                    }
                    val path = resource.absolutePath
                    play(path)
                }
            })
    }

    /**
     * Example: with a queue of [A, B], A is removed and played, leaving [B]. When A's completion
     * callback fires, B is played. After B the list is empty, so play() shows the common list or
     * dismisses. A null list goes straight to play().
     */
    fun playNext() {
        disposable?.dispose()
        // Hides the avatars and text from the previous gift; showMatchInfo makes them visible
        // again for the new clip.
        mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.GONE
        highGiftList?.let {
            if (it.size > 0) {
                val bean = it[0]
                currentPlayGift = bean
                it.removeAt(0)
                playGift(bean)
            } else {
                play()
            }
        } ?: play()
    }


    /**
     * Called after playNext has already removed the current gift, so list[0] is the upcoming one.
     * Downloading it now fills Glide's disk cache, so that playMp4Gift can later reuse it for the
     * same URL. The result is only logged, never played.
     */
    private fun preloadMp4Video() {
        highGiftList?.let { list ->
            if (list.size > 0) {
                val bean = list[0]
                if (!bean.mp4Url.isNullOrBlank()) {
                    Glide.with(requireContext())
                        .downloadOnly()
                        .load(bean.mp4Url)
                        .into(object : SimpleTarget<File>() {
                            override fun onResourceReady(
                                resource: File,
                                transition: Transition<in File>?
                            ) {
                                if (!resource.exists()) {
                                    vpLogE(
                                        this,
                                        "FullScreen_Animation",
                                        "播放全屏礼物动画，文件路径不存在"
                                    )
                                }
                            }
                        })

                }
            }
        }

    }

    /**
     * Needs at least two users: index 0 fills the left avatar and index 1 the right. With fewer
     * users, the views keep what they showed before, but the preload still runs.
     */
    private fun setMatchInfo(bean: HeartBeatGiftMatchBean) {
        bean.beatUserModelList?.let {
            if (it.size > 1) {
                mRootView.findViewById<RingAvatarView>(R.id.imgLeftAvatar)?.let {view->
                    HeadHelper.setNewAvatar(view,it[0].avatarName,it[0].avatarColor)
                    HeadHelper.setAvatarGuardianPendant(it[0].commodityUrl, view)
                }
                mRootView.findViewById<RingAvatarView>(R.id.imgRightAvatar)?.let {view->
                    HeadHelper.setNewAvatar(view,it[1].avatarName,it[1].avatarColor)
                    HeadHelper.setAvatarGuardianPendant(it[1].commodityUrl, view)
                }
                //背景
                val textView = mRootView.findViewById<TextView>(R.id.tvMatch)
                // This early return also skips preloadMp4Video at the end of the method.
                if (GlideUtils.isActivityFinished(textView?.context)) {
                    return
                }
                // The background is loaded into a CustomTarget and assigned manually, so the image
                // becomes the view's background instead of an ImageView source. onLoadCleared
                // leaves the old drawable in place.
                Glide.with(mRootView.findViewById<TextView>(R.id.tvMatch))
                    .asDrawable()
                    .skipMemoryCache(true)
                    .load(R.drawable.c_vp_bg_heart_beat_gift_content)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            mRootView.findViewById<TextView>(R.id.tvMatch)?.background =
                                resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
                setContent(bean.officialEndContent, mRootView.findViewById<TextView>(R.id.tvMatch))
            }
        }
        preloadMp4Video()
    }

    /**
     * 动画结束出现CP身份和CP关系文案
     */
    private fun showMatchInfo() {
        // Fades the head group from alpha 0 to 1 over 200 ms. Its visibility is set to VISIBLE
        // only when the animation ends.
        val groupHead = mRootView.findViewById<Group>(R.id.gAnimHead)
        groupHead?.let {

            var alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = 200

            alphaAnimation.setAnimationListener(object :
                SimpleAnimationListener() {

                override fun onAnimationEnd(animation: Animation?) {
                    mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.VISIBLE
                }
            })

            groupHead.startAnimation(alphaAnimation)
        }
    }

    /**
     * 礼物和匹配信息监听
     */
    @SuppressLint("CheckResult", "AutoDispose")
    fun startMatchInfo(bean: HeartBeatGiftMatchBean?) {
        bean?.let {
            // A missing cpModelShowTime becomes 0, which passes the first progress check, so the
            // info shows on the first tick.
            val cpModelShowTime = bean.cpModelShowTime?:0L
            if (GlideUtils.isActivityFinished(context)) {
                return
            }
            // The poll start is rounded down to a whole second. Example: 2350 gives 2350 - 350 =
            // 2000, so ticks run every 50 ms from 2 s until progress reaches 2350, roughly seven
            // ticks later.
            val alignTime = cpModelShowTime - cpModelShowTime % 1000
            //50ms查询一次进度
            disposable = Observable.interval(alignTime, 50, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    if (GlideUtils.isActivityFinished(context)) {
                        return@subscribe
                    }
                    // curDuration is compared directly with cpModelShowTime, so both must be in
                    // the same unit. Once the threshold is reached, the poll disposes itself, so
                    // showMatchInfo runs once per gift.
                    val progress = player.curDuration
                    when {
                        progress >= cpModelShowTime -> {
                            disposable?.dispose()
                            showMatchInfo()
                    }
                }

            }
        }
    }

    private fun updateAnimationParams() {
        val animView =
            mRootView.findViewById<SLNGiftView>(R.id.animView) ?: return
        val param = animView.layoutParams as ConstraintLayout.LayoutParams? ?: return
        // Makes the animation view as tall as the real screen and 9:16 wide. Example: a height of
        // 2400 gives a width of 2400 * 9 / 16 = 1350.
        val parentHeight = ScreenUtils.getScreenRealHeight()
        param.height = parentHeight
        param.width = (parentHeight * 9.0f / 16).toInt()
    }

    /**
     * Hands the downloaded file path to the view and starts a single, non-looping play. Its end
     * comes back through handleComplete, which moves to the next gift.
     */
    private fun play(path: String) {
        mRootView.findViewById<SLNGiftView>(R.id.animView)?.let {
            it.setDatasource(path )
        }
        player.loop( false )
    }

    /** Rounds up to the next multiple of 16 */
    private fun upperRound16(value: Int): Int {
        if (value < 0) {
            return 0
        }
        var result = value
        if (value % 16 != 0) {
            result = value + 16 - value % 16
        }
        return result
    }

    override fun windowMode(): Int {
        return 0
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Together with canceledOnTouchOutside, this stops back presses and outside taps from closing
     * the dialog, so closing comes from the queue end, the close button or the timer.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        updateAnimationParams()
        // Binds the shared player to the animation view; play(path) later only sets the data
        // source and starts the player.
        mRootView.findViewById<SLNGiftView>(R.id.animView)?.prepare(player)
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        currentPlayGift = null
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is notified with the dialog whenever the view is torn down. Playback and
        // the poll are stopped here as well as in onDestroy.
        dismissListener?.onDismiss(dialog)
        player.stop()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        play()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A call off the main thread is only logged; the transaction still runs.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(
                100709001,
                "dialog ${HeartBeatPlayGiftDialog::class.java.simpleName} show 2 on wrong thread ${Thread.currentThread().name}"
            )
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
        // Runs the add at once instead of scheduling it, so the fragment is attached when show
        // returns.
        manager.executePendingTransactions()
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener){
        dismissListener = onDismissListener
    }

    /**
     * Nothing changes when the view is null or the content is empty. Otherwise tagged parts of the
     * content are styled with the colour #FFE922 through CommonUtil.
     */
    fun setContent(content: String?, view: TextView?) {
        if (view != null && !content.isNullOrEmpty()) {
            view.text = CommonUtil.getTagSpannable(content, "#FFE922")
        }
    }

    /**
     * Stores the reference as given; a null list counts as empty in play().
     */
    fun setCommonGiftList(commonGiftList: ArrayList<HeartBeatGiftMatchBean>?) {
        this.commonGiftList = commonGiftList
    }

    fun setHighGiftList(highGiftList: ArrayList<HeartBeatGiftMatchBean>?) {
        this.highGiftList = highGiftList
    }
}
