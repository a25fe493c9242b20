/*
 * Shows a full-screen, non-cancelable dialog that downloads an animation file with Glide, plays it
 * through an SLNGiftPlayer, and later fades in a panel about two matched users. The bean is set
 * first, through createFragment or setAvatarGiftBean. onViewCreated then calls play(), which hides
 * the panel and starts the download, and setMatchInfo fills the panel while it is still hidden.
 * When the player reports that playback has started, startMatchInfo polls the playback position
 * and reveals the panel once the configured delay is reached. Completion, error or missing data
 * dismisses the dialog, and teardown stops the player and disposes the poll.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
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
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AvatarGiftBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.lib.basic.utils.DateFormatUtils
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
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

class PlayAvatarGiftDialog:BaseKotlinDialogFragment() {


    /**
     * Must be set before the view is created; if it is still null when play() runs, the dialog
     * dismisses itself at once.
     */
    private var avatarGiftBean:AvatarGiftBean?=null

    /**
     * Created lazily on first use; its callbacks may arrive off the main thread, so a dismiss from
     * a worker thread is posted to the UI handler instead of being called directly.
     */
    private val player by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply{
            override fun handleComplete() {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post(Runnable { dismissAllowingStateLoss() })
                } else {
                    dismissAllowingStateLoss()
                }
            }

            override fun handleError(i: Int) {
                vpLogE("FullScreen_Animation", "礼物播放异常$i")
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post(Runnable { dismissAllowingStateLoss() })
                } else {
                    dismissAllowingStateLoss()
                }
            }

            // Starting the panel timer here makes the delay count from the start of playback
            // rather than from when the dialog opened.
            override fun startCallBack() {
                vpLogE("FullScreen_Animation", "礼物开始播放")
                startMatchInfo()
            }
        })
    }
    /**
     * Invoked from onDestroyView, so the listener fires on every view teardown, whatever caused
     * it.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_play_avatar_gift_dialog
    }

    override fun initView() {
        super.initView()
        updateAnimationParams()
        // Sizing comes first, then the player is attached; a missing animView simply skips
        // prepare.
        mRootView.findViewById<SLNGiftView>(R.id.animView)?.prepare(player)
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun windowMode(): Int {
        return 0
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        // With this and canceledOnTouchOutside both false, only the code paths that call
        // dismissAllowingStateLoss close the dialog.
        return false
    }

    /**
     * Holds the polling subscription from startMatchInfo; it is disposed before replaying, when
     * the target time is reached, and on teardown.
     */
    private var disposable: Disposable?=null

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes the fragment's dialog to the listener; stop and dispose repeat in onDestroy, so
        // whichever teardown step runs, the player is stopped.
        dismissListener?.onDismiss(dialog)
        player.stop()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        play()
    }

    private fun play(){
        // The return inside apply exits play() itself, so the dismiss below runs only when the
        // bean is null.
        avatarGiftBean?.apply {
            disposable?.dispose()
            // The panel group starts hidden and is made visible only by showMatchInfo.
            mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.GONE
            playGift()
            return
        }
        dismissAllowingStateLoss()
    }

    @SuppressLint("CheckResult")
    private fun playGift() {
        // setMatchInfo runs right after the download starts, so the panel text and images load
        // while the animation file is still downloading.
        if (!avatarGiftBean?.animationUrl.isNullOrEmpty()) {
            playMp4Gift()
            setMatchInfo()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 开始播放礼物动画
     */
    private fun playMp4Gift() {
        if (TextUtils.isEmpty(avatarGiftBean?.animationUrl)) {
            vpLogE("FullScreen_Animation", "播放全屏礼物动画，url为空")
            dismissAllowingStateLoss()
            return
        }
        Glide.with(requireContext())
                .downloadOnly()
                .load(avatarGiftBean?.animationUrl)
                .into<SimpleTarget<File?>>(object : SimpleTarget<File?>() {
                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                        vpLogE("FullScreen_HeartBeat_Animation", "download failed,play next")
                        dismissAllowingStateLoss()
                    }

                    // Glide hands back the cached file; a missing file or one that is too small
                    // ends the dialog instead of playing.
                    override fun onResourceReady(file: File, transition: Transition<in File?>?) {
                        if (!file.exists()) {
                            vpLogE("FullScreen_HeartBeat_Animation", "播放全屏礼物动画，文件路径不存在")
                            dismissAllowingStateLoss()
                            return
                        }
                        val fileSize = FileSizeUtil.getFileSize(file.absolutePath, 2)
                        // A size below 1, in the unit chosen by the second argument, is treated as
                        // a broken download: the file is deleted, a toast is shown and the dialog
                        // closes.
                        if (fileSize < 1) {
                            file.delete()
                            vpLogE("FullScreen_Animation", "网络不稳定，礼物动画播放失败")
                            toast(requireContext().getString(R.string.download_gift_file_error))
                            dismissAllowingStateLoss()
                            return
                        }
                        play(file.absolutePath)
                    }
                })
    }

    /**
     * Requests the same URL again in download-only mode; on failure it neither logs nor dismisses.
     */
    private fun preloadMp4Video() {
        avatarGiftBean?.apply {
            if (!animationUrl.isNullOrBlank()){
                Glide.with(requireContext())
                    .downloadOnly()
                    .load(animationUrl)
                    .into<SimpleTarget<File?>>(object : SimpleTarget<File?>() {
                        override fun onResourceReady(file: File, transition: Transition<in File?>?) {
                            if (!file.exists()) {
                                vpLogE("FullScreen_Animation", "播放全屏礼物动画，文件路径不存在")
                            }
                        }
                    })
            }
        }
    }

    /**
     * Looping is off, so the player reaches handleComplete once and that dismisses the dialog.
     */
    private fun play(path: String){
        mRootView.findViewById<SLNGiftView>(R.id.animView)?.setDatasource(path)
        player.loop(false)
    }

    private fun setMatchInfo(){
        avatarGiftBean?.apply {
            // A plain return here leaves setMatchInfo entirely and skips preloadMp4Video. The
            // return@apply below still reaches the preload.
            if (showAvatar==0){
                return
            }
            if (lUser==null|| rUser==null){
                return@apply
            }
            mRootView.findViewById<RingAvatarView>(R.id.imgLeftAvatar)?.let {
                HeadHelper.setNewAvatar(it,lUser?.avatarName,lUser?.avatarColor )
                HeadHelper.setAvatarGuardianPendant(lUser?.commodityUrl,it)
            }
            mRootView.findViewById<RingAvatarView>(R.id.imgRightAvatar)?.let {
                HeadHelper.setNewAvatar(it,rUser?.avatarName,rUser?.avatarColor )
                HeadHelper.setAvatarGuardianPendant(rUser?.commodityUrl,it)
            }

            // A null level becomes 0, and the level suffix is blank unless level > 0; for example,
            // level 3 yields the text "关系认证: Lv.3".
            val level = dealLevel?:0

            //拍卖成功播放
            mRootView.findViewById<TextView>(R.id.tvMsg)?.let {
                val str = getString(R.string.c_vp_auction_success_play_msg_str)
                // Fills the format string with the date from time as yyyy.MM.dd (epoch 0 when
                // null), the deal price (0 when null) and the level suffix.
                val msg = StringBuilder(String.format(str,
                    DateFormatUtils.formatTimeString(time?:0, "yyyy.MM.dd"),
                    dealPrice?:0L,
                    select(level > 0, "关系认证: Lv.$level","")))
                it.text = msg.toString()
            }

            mRootView.findViewById<TextView>(R.id.tvMatch).let {
                // Returns from setMatchInfo, not just the lambda, so a finished activity also
                // skips the preload.
                if (GlideUtils.isActivityFinished(it?.context)) return
                Glide.with(mRootView.findViewById<ImageView>(R.id.iconTitle)).load(titleUrl)
                    .into(mRootView.findViewById<ImageView>(R.id.iconTitle))
                // The background image skips the memory cache; onLoadCleared keeps the current
                // background in place.
                Glide.with(mRootView.findViewById<TextView>(R.id.tvMatch)).asDrawable()
                    .skipMemoryCache(true)
                    .load(textBgUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady( resource: Drawable, transition: Transition<in Drawable>?) {
                            mRootView.findViewById<TextView>(R.id.tvMatch)?.background = resource
                        }

                        override fun onLoadCleared(drawable: Drawable?) {}
                    })
                setContent(it)
            }
        }
        preloadMp4Video()

    }


    /**
     * Each signature keeps its first 6 characters plus "..." when it is longer, so "abcdefgh"
     * becomes "abcdef...", while a 6-character signature stays whole and a null one becomes empty.
     */
    fun setContent(textView: TextView?) {
        if (textView == null) {
            return
        }
        avatarGiftBean?.apply {
            var name = ""
            if (lUser?.signature != null) {
                val signature = lUser?.signature
                name = if (signature?.length?:0 > 6) signature?.substring(0, 6) + "..." else signature ?: ""
            }
            var name2 = ""
            if (rUser?.signature != null) {
                val signature = rUser?.signature
                name2 = if (signature?.length?:0 > 6) signature?.substring(0, 6) + "..." else signature ?: ""
            }

            SpanUtils.with(textView)
                    .append(name)
                    .setForegroundColor(Color.parseColor("#FFF067"))
                    .append(" 和 ")
                    .append(name2)
                    .setForegroundColor(Color.parseColor("#FFF067"))
                    .apply {

                        // The second line is added at 16dp and bold only when talentName is
                        // non-empty and differs from the excluded literal.
                        if (!talentName.isNullOrEmpty()&&talentName!="无关系"){
                            append("\n")
                                .append("达成${talentName}关系")
                                .setFontSize(Dp2pxUtils.dip2px(16f))
                                .setBold()

                        }

                    }
                    .create()

        }

    }

    private fun showMatchInfo(){
        mRootView.findViewById<Group>(R.id.gAnimHead)?.apply {
            // Fades the group from transparent to opaque over 200 ms; the group's visibility is
            // set to VISIBLE only when the fade ends.
            val alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = 200L
            alphaAnimation.setAnimationListener(object :SimpleAnimationListener(){
                override fun onAnimationEnd(animation: Animation?) {
                    mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.VISIBLE
                }
            })

            startAnimation(alphaAnimation)

        }
    }

    @SuppressLint("CheckResult", "AutoDispose")
    private fun startMatchInfo() {
        avatarGiftBean?.apply {
            // Only showAvatar == 1 arms the timer, while setMatchInfo fills the panel for any
            // value other than 0.
            if (showAvatar != 1) return@apply
            // The value is a whole number of milliseconds, so the modulo leaves the initial delay
            // equal to it: 3 seconds gives a first tick at 3000 ms, and after that a tick every 50
            // ms.
            var showAvatarTime = showAvatarAfterSeconds * 1000L
            if (GlideUtils.isActivityFinished(context)) return
            disposable =
                    Observable.interval(showAvatarTime - showAvatarTime % 1000, 50, TimeUnit.MILLISECONDS)
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe {
                                if (GlideUtils.isActivityFinished(context)) return@subscribe
                                // Compares the player's current position against the millisecond
                                // threshold, so the panel appears only once playback has actually
                                // passed that point.
                                if (player.curDuration >= showAvatarTime) {
                                    // The subscription disposes itself on first success, so the
                                    // fade runs once.
                                    disposable?.dispose()
                                    showMatchInfo()
                                }
                            }
        }
    }

    private fun updateAnimationParams(){
        mRootView.findViewById<SLNGiftView>(R.id.animView)?.let { animationView->
            val layoutParams = animationView.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.let {
                // Height is the real screen height and width is 0.5625 of it, so a 1920-pixel
                // screen gives a 1080 × 1920 view.
                it.height = ScreenUtils.getScreenRealHeight()
                it.width = (it.height*0.5625f).toInt()
            }
        }
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = onDismissListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A call off the main thread is only logged as a client error; the transaction still goes
        // ahead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(100709001, "dialog " + this::class.java.simpleName + " show 2 on wrong thread " + Thread.currentThread().name)
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
        // Runs the add immediately instead of leaving it queued for later.
        manager.executePendingTransactions()
    }

    fun setAvatarGiftBean(giftBean: AvatarGiftBean?) {
        this.avatarGiftBean = giftBean
    }

    companion object{
        /**
         * Builds the dialog with its bean already set, so play() has data when the view is
         * created.
         */
        fun createFragment(avatarGiftBean: AvatarGiftBean) =
            PlayAvatarGiftDialog().apply {
                setAvatarGiftBean(avatarGiftBean)

        }
    }

}
