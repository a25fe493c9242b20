/*
 * Plays a downloaded gift animation in a transparent activity that closes itself when playback
 * ends. Callers start it through the companion play functions, which pass an AnimConfig as a
 * serializable extra. initView reads the config back, sizes and places the view, sets touch
 * pass-through and starts the download. The download plays the file once, and both completion and
 * error lead through releaseAnim to finish, which fires the close listener and suppresses the exit
 * transition.
 */
package cn.syvefen.android.component.app

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.insight.log.core.SLogApi
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import com.syvefen.android.client.component.middle.platform.databinding.CMidFullscreenAnimBinding
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.singleClick
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import java.io.File
import kotlin.jvm.JvmStatic

/**
 *
 * @Description 主端虚拟礼物全屏播放
 */
class FullscreenAnimPlayer : BaseBindingActivity<CMidFullscreenAnimBinding>() {
    companion object {
        private const val KEY_PARAM = "AnimConfig"

        /**
         * 播放虚拟礼物
         */
        @JvmStatic
        fun play(context: Context, url: String?) {
            // Only the URL is set here, so screen and position stay empty. parseConfig then makes
            // the view as tall as the screen is wide and leaves its gravity alone, and there is no
            // close button or dark background.
            play(context, AnimConfig().apply {
                animationUrl = url
            })
        }

        /**
         * 播放虚拟礼物
         */
        @JvmStatic
        fun play(context: Context, config: AnimConfig) {
            Intent(context, FullscreenAnimPlayer::class.java).run {
                putExtra(KEY_PARAM, config)
                context.startActivity(this)
            }
        }
    }
    private var config: AnimConfig? = null
    /**
     * Created on first use, when initView prepares the view with it. Its callbacks move to the UI
     * thread before stopping the player and finishing.
     */
    private val giftPlayer: SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun startCallBack() {
            }

            override fun handleComplete() {
                runOnUiThread {
                    releaseAnim()
                }
            }

            override fun handleError(code: Int) {
                SLogApi.e("FullscreenAnimActivity", "礼物播放异常$code")
                runOnUiThread {
                    releaseAnim()
                }
            }

        })
    }

    /**
     * Invoked from finish and then cleared, so it fires at most once per assignment.
     */
    private var mAnimationCloseListener: (() -> Unit)? = null

    override fun initView() {
        config = intent?.getSerializableExtra(KEY_PARAM) as AnimConfig?
        if (config != null && !TextUtils.isEmpty(config?.animationUrl)) {
            parseConfig(config!!)

            downloadAnim(config!!.animationUrl!!)
        }

        binding.animView.prepare(giftPlayer)
        binding.closeButton.visibleOrGone(config != null && config!!.showCloseBtn)
        binding.closeButton.singleClick(500) {
            finish()
        }
        if (config != null && config!!.showBlackBg) {
            // Semi-transparent black behind the animation; otherwise the root keeps the background
            // from its layout.
            binding.root.setBackgroundColor(Color.parseColor("#99000000"))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(Color.parseColor("#00000000"))
        setContentView(R.layout.c_mid_fullscreen_anim)
        // Zero resources turn off the opening transition, matching the same call in finish.
        overridePendingTransition(0, 0)
    }

    /**
     * 解析配置项
     */
    private fun parseConfig(config: AnimConfig) {
        val params = binding.animView.layoutParams as FrameLayout.LayoutParams
        // Any screen value other than "full" sets the height to the screen width, for example 1080
        // on a screen 1080 pixels wide.
        if (config.screen == "full") {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.height = ScreenUtils.getScreenWidth()
        }
        // Gravity changes only for "half", and an unknown position there falls back to CENTER.
        if (config.screen == "half") {
            if (config.position == "top") {
                params.gravity = Gravity.TOP
            } else if (config.position == "bottom") {
                params.gravity = Gravity.BOTTOM
            } else {
                params.gravity = Gravity.CENTER
            }
        }
        if (config.stopPropagation) {
            // These two flags are added to the existing window flags, so the window passes
            // touches through to what lies behind.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        } else {
            // Without stopPropagation the window takes touches again, undoing these flags if they
            // were added earlier.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    /**
     * 播放动画，一次
     */
    private fun play(path: String?) {
        binding.animView.setDatasource(path)
        // With looping off, playback ends after one pass and handleComplete leads to finish.
        giftPlayer.loop(false)
    }

    /**
     * 释放动画
     */
    private fun releaseAnim() {
        giftPlayer.loop(false)
        giftPlayer.stop()
        finish()
    }

    /**
     * 下载动画
     */
    private fun downloadAnim(url: String) {
        MateDownload
                .builder()
                .url(url)
                .listener(object : SimpleDownloadListener() {
                    override fun onDownloadFailed(code: Int, msg: String) {
                        super.onDownloadFailed(code, msg)
                        finish()
                        SLogApi.e("h5_bridge_playAnimation_download", "下载错误,code:$code,msg:$msg")
                    }

                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        // A file under 1 by this size measure counts as a failed download. It is
                        // deleted, a toast is shown and the activity closes without playing.
                        if (FileUtils.getFileOrFilesSize(file.absolutePath, 2) < 1) {
                            file.delete()
                            toast("网络不稳定，礼物动画播放失败")
                            finish()
                            return
                        }
                        play(file.absolutePath)
                    }

                })
                .loading(supportFragmentManager)
                .config(DownloadOption().apply {
                    this.checkLocalSameFile = true
                    // Listener callbacks arrive on the UI thread, which play needs because it
                    // touches the view.
                    this.callbackOnUIThread = true
                })
                .build()
                .start()
    }

    override fun finish() {
        super.finish()
        // The listener runs after finish is requested and is then dropped, so a repeated finish,
        // as onBackPressed makes, does not call it twice.
        mAnimationCloseListener?.invoke()
        mAnimationCloseListener = null
        overridePendingTransition(0, 0)
    }
}
