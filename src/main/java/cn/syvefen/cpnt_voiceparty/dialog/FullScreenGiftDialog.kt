/*
 * Shows a dialog that plays a one-time gift animation from an MP4 file and shows a notice banner
 * over it. createFragment stores the gift info in the arguments, and initView reads it back into
 * fullScreenGiftInfo. onViewCreated then fills the notice text and fetches bubble backgrounds for
 * the banner. It also reads the sizing flag and video URL from the gift's extAttributes JSON,
 * sizes the video view, downloads the file through Glide and plays it. The player is created
 * lazily on first use, and when it completes or fails it dismisses the dialog.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.FullScreenGiftInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slplayer.mediaplayer.SLMediaPlayer
import com.quarolor.slplayer.mediaplayer.SLMediaPlayerEventFlexibleListener
import com.quarolor.slplayer.mediaplayer.SLMediaView
import com.quarolor.slplayer.player.PlayerState
import com.syvefen.ringgift.util.FileSizeUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

import java.io.File

/**
 * 抽奖全屏礼物动画
 *
 * @Package: cn.syvefen.cpnt_voiceparty.dialog
 * @ClassName: FullScreenGiftDialog
 * @Description: 抽奖全屏礼物弹框
 */
class FullScreenGiftDialog : BaseKotlinDialogFragment() {


    companion object {
        private const val PARAMS_GIFT = "gift_info"

        /**
         * 获取实例
         */
        fun createFragment(fullScreenGiftInfo: FullScreenGiftInfo?) =
            FullScreenGiftDialog().apply {
                // initView reads this back with getSerializable, so FullScreenGiftInfo must
                // survive as a Serializable value; a null argument leaves fullScreenGiftInfo null.
                arguments = bundleOf(PARAMS_GIFT to fullScreenGiftInfo)
            }
    }

    /**
     * Stays null until initView runs or when the argument is missing, and every use of it goes
     * through a null-safe call.
     */
    private var fullScreenGiftInfo: FullScreenGiftInfo? = null

    /**
     * Set inside the lazy initializer, so onDestroy can tell whether the player exists without
     * reading player and creating one only to release it.
     */
    private var playerCreated = false

    /**
     * The first access calls requireActivity and requireView, so it must happen while the view
     * exists; in practice that is from the download callback, or in onDestroy behind the
     * playerCreated check.
     */
    private val player: SLMediaPlayer? by lazy {
        playerCreated = true
        SLMediaPlayer.create(requireActivity()).apply {
            setSurface(requireView().findViewById<SLMediaView?>(R.id.animView))
            setLooping(false)
            // Looping is off, so a single pass ends in onCompleted and the dialog closes itself.
            setPlayerListener(object : SLMediaPlayerEventFlexibleListener() {
                override fun onCompleted() {
                    vpLogI("FullScreen_Animation", "全屏礼物动画播放结束，关闭页面")
                    // 播放完成，退出
                    dismiss()
                }

                // Logs the player error code and then dismisses, so a failed animation does not
                // leave an empty full-screen dialog open.
                override fun onError(code: Int) {
                    super.onError(code)
                    SLogApi.writeClientError(100702002, "onError,抽奖礼物动画播放失败，code: $code")
                    dismiss()
                }
            })
        }
    }

    /**
     * A null or empty URL hides the banner; the empty string passed from getBubbleBackground when
     * no key matches ends up here.
     */
    private fun createTipsBg(url: String?) {
        if (url.isNullOrEmpty()) {
            requireView().findViewById<GiftNoticeView>(R.id.noticeGiftView)?.letGone()
            return
        }

        requireView().findViewById<GiftNoticeView>(R.id.noticeGiftView)?.let {
            Glide.with(it)
                .asDrawable()
                .load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The view is looked up again when the image arrives, rather than reusing
                        // it, because the load finishes asynchronously.
                        requireView().findViewById<View>(R.id.noticeGiftView)?.background =
                            resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    private fun getBubbleBackground(giftId: String?) {
        // AutoDispose ties the request to the activity's lifecycle, so the callback is dropped
        // once that scope ends.
        register(
            ChatRoomApi.getBubbleBackground()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.activity)))
                .subscribeWith(HttpSubscriber.create<Map<String, String>?>(object : RingNetCallback<Map<String, String>?>() {
                    override fun onNext(response: Map<String, String>?) {
                        // A null or empty map leaves the banner unchanged. Otherwise the gift's
                        // own key wins, then "img", then "" hides it: with giftId "g1" and
                        // {"img":"a"} the result is "a", and with {"x":"b"} the banner is hidden.
                        response?.takeIf { it.isNotEmpty() }
                            ?.let {
                                createTipsBg(it[giftId] ?: it["img"] ?: "")
                            }
                    }
                }))
        )
    }

    private fun play(url: String?) {
        // A second call while the player is already playing is ignored, so the running animation
        // is not reset.
        if (player?.status == PlayerState.SLPlayerState.SLPlayerStatePlaying) {
            return
        }
        player?.run {
            setDataSource(url)
            prepareAsync()
            start()
        }
        vpLogI("FullScreen_Animation", "播放全屏礼物动画，开始播放")
    }

    /**
     * 播放mp4
     */
    private fun playMp4Gift(url: String?) {
        if (TextUtils.isEmpty(url)) {
            SLogApi.writeClientError(100702002, "onError,抽奖礼物动画播放失败，url为空")
            return
        }

        // downloadOnly yields a local file, so the player is given a file path instead of the
        // remote URL.
        Glide.with(this)
            .downloadOnly()
            .load(url)
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(
                    resource: File, transition: Transition<in File>?
                ) {

                    if (!resource.exists()) {
                        SLogApi.writeClientError(100702002, "onError,抽奖礼物动画播放失败，文件路径不存在")
                        return
                    }

                    // A downloaded file whose size value is below 1 is treated as broken. The file
                    // is deleted, the error is logged, the user gets a toast and the player is
                    // released instead of playing.
                    if (FileSizeUtil.getFileSize(
                            resource.absolutePath, 2
                        ) < 1f
                    ) {
                        // 礼物文件有问题
                        resource.delete()
                        SLogApi.writeClientError(100702002, "onError,抽奖礼物动画播放失败，文件下载异常")
                        val errorTip = requireContext().getString(R.string.download_gift_file_error)
                        errorTip.toast()
                        player?.release()
                        return
                    }

                    // The banner becomes visible only once a usable file is ready, just before
                    // playback starts.
                    requireView().findViewById<GiftNoticeView>(R.id.noticeGiftView)
                        ?.visibility = View.VISIBLE
                    play(resource.absolutePath)
                }
            })
    }

    /**
     * 根据横竖屏调整播放参数
     */
    private fun updateAnimationParams(fullScreen: Boolean) {
        val params =
            requireView().findViewById<SLMediaView>(R.id.animView).layoutParams as ConstraintLayout.LayoutParams?
                ?: return
        if (fullScreen) {
            // The factor 0.5625 is 9/16, giving a portrait 9:16 box at the full real screen
            // height; a 2400 px height gives a 1350 px width.
            params.height = ScreenUtils.getScreenRealHeight()
            params.width = (params.height * 0.5625F).toInt()
        } else {
            // Otherwise the view is a square whose side is the screen width rounded up to a
            // multiple of 16; 1080 becomes 1088.
            params.height = upperRound16(ScreenUtils.getScreenWidth())
            params.width = params.height
        }
    }

    /**
     * 内存对齐取最近 >= width 的且为16整数倍的值
     */
    private fun upperRound16(width: Int): Int {
        // Negative input gives 0. Other values round up to the next multiple of 16: 1000 gives
        // 1016 − 8 = 1008, and 1024 is returned as is.
        if (width < 0) {
            return 0
        }
        if (width % 16 != 0) {
            return (width + 16) - (width % 16)
        } else {
            return width
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_full_screen_gift_dialog
    }

    override fun initView() {
        super.initView()
        // The safe cast leaves fullScreenGiftInfo null when the argument is missing or of another
        // type.
        val arg = arguments?.getSerializable(PARAMS_GIFT)
        fullScreenGiftInfo = arg as? FullScreenGiftInfo
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the fragment is destroyed. If it was never used, there is
        // nothing to release.
        if (playerCreated) {
            player?.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBubbleBackground(fullScreenGiftInfo?.itemIdentity)
        // When the current user is the receiver, a fixed self label ("我", "me") is shown instead
        // of the receiver's name.
        val receiverName =
            if (DataCenter.getUserId() == fullScreenGiftInfo?.receiveUserId) "我" else fullScreenGiftInfo?.receiveUserName
        requireView().findViewById<GiftNoticeView>(R.id.noticeGiftView)
            .setContent(
                receiverName,
                fullScreenGiftInfo?.commodityName,
                fullScreenGiftInfo?.sceneName
            )
        val jsonObject = GsonUtils.stringToJson(fullScreenGiftInfo?.extAttributes)
        if (jsonObject != null) {
            // fullScreen picks the view size before the download starts, and animation is the MP4
            // URL passed on to playMp4Gift.
            val fullScreen = jsonObject.get("fullScreen").asBoolean
            val mp4Url = jsonObject.get("animation").asString
            updateAnimationParams(fullScreen)
            playMp4Gift(mp4Url)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().let {
            it.add(this, tag)
            it.commit()
        }
        // Running the pending transactions right away means the fragment is already added when
        // show returns.
        manager.executePendingTransactions()
    }

    /**
     * No dimming behind the window, and the dialog is centred.
     */
    override fun dimAmount() = 0f

    override fun gravity() = Gravity.CENTER

    override fun windowMode(): Int = 0
}
