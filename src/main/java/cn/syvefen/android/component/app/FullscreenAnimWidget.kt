/*
 * Shows a full-screen gift animation overlay on top of an activity's decor view, downloading the
 * animation file before playing it. The caller chains with() to inflate the layout and bind the
 * lazily created SLNGiftPlayer, then setConfig() or setUrl(), an optional end listener, and
 * finally playAnimation(). playAnimation() adds the overlay, styles it from the AnimConfig and
 * starts the download. A good download hands the file path to play(), while a failed or undersized
 * download and every end path go through releaseAnim(), which stops the player, detaches the
 * overlay and clears the listener.
 */
package cn.syvefen.android.component.app

import android.content.res.Resources
import android.graphics.Color
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.insight.log.core.SLogApi
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import java.io.File

class FullscreenAnimWidget {

    private var mActivity: FragmentActivity? = null
    private var mLayoutInflater: LayoutInflater? = null
    private var mRootView: View? = null
    private var mDecorView: ViewGroup? = null
    private var mAnimView: SLNGiftView? = null
    private var mCloseBtn: ImageView? = null
    /**
     * Receives true when the overlay is closed by the button and false when playback completes; it
     * is cleared on release, so it is not called again afterwards.
     */
    private var mAnimationCloseListener: ((Boolean) -> Unit)? = null

    private var config: AnimConfig? = null


    fun setConfig(config: AnimConfig): FullscreenAnimWidget {
        this.config = config
        return this
    }

    /**
     * The download starts only when the activity passed to with() has a fragment manager;
     * otherwise nothing is fetched and the overlay added by playAnimation() stays attached without
     * animation.
     */
    private fun downloadAnim(url: String) {
        val builder = MateDownload.builder()
            .url(url)
            .listener(object : SimpleDownloadListener() {
                // A failed download tears the overlay down through destroy(), which clears the end
                // listener without invoking it.
                override fun onDownloadFailed(code: Int, msg: String) {
                    super.onDownloadFailed(code, msg)
                    destroy()
                    SLogApi.e("h5_bridge_playAnimation_download", "下载错误,code:$code,msg:$msg")
                }

                override fun onDownloadSuccess(file: File) {
                    super.onDownloadSuccess(file)
                    val fileSize = FileUtils.getFileOrFilesSize(file.absolutePath, 2)
                    //校验下载文件是否完整，过小则视为不完整，直接删除并结束
                    if (fileSize < 1.0) {
                        file.delete()
                        "网络不稳定，礼物动画播放失败".toast()
                        destroy()
                    } else {
                        play(file.absolutePath)
                    }
                }
            })
        if(mActivity?.supportFragmentManager!=null){
            builder.loading(mActivity!!.supportFragmentManager)
               .config(DownloadOption().apply {
                   checkLocalSameFile = true
                   callbackOnUIThread = true
               })
               .build()
               .start()
        }

    }

    /**
     * Hands the local file to the view bound in with() and turns looping off on the shared player.
     */
    private fun play(path: String) {
        mAnimView?.setDatasource(path)
        giftPlayer.loop(false)
    }

    /**
     * Created on first use, which is the prepare() call in with(), so each widget owns one player
     * used by play() and releaseAnim().
     */
    private val giftPlayer: SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun handleComplete() {
                // Completion may arrive off the main thread; the listener and releaseAnim() are
                // then posted to the UI handler because releaseAnim() removes a view from the
                // window.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post {
                        mAnimationCloseListener?.invoke(false)
                        releaseAnim()
                    }

                } else {
                    mAnimationCloseListener?.invoke(false)
                    releaseAnim()
                }
            }

            // Errors are only logged; the overlay stays attached until the close button or
            // destroy() releases it.
            override fun handleError(i: Int) {
                SLogApi.e("FullscreenAnimActivity", "礼物播放异常$i")
            }

            override fun startCallBack() {}
        })
    }

    /**
     * Replaces the whole config with a fresh AnimConfig holding only the URL, so calling it after
     * setConfig() discards the other options; call order decides which wins.
     */
    fun setUrl(url: String): FullscreenAnimWidget {
        config = AnimConfig().apply {
            this.animationUrl = url
        }
        return this
    }

    /**
     * Must run before playAnimation(), which reads the activity, root view and close button stored
     * here; the root is inflated without a parent and is only attached later.
     */
    fun with(activity: FragmentActivity): FullscreenAnimWidget {
        mLayoutInflater = LayoutInflater.from(activity)
        mRootView = mLayoutInflater?.inflate(R.layout.c_mid_fullscreen_anim, null)
        mAnimView = mRootView?.findViewById(R.id.animView) as SLNGiftView?
        mAnimView?.prepare(giftPlayer)
        mCloseBtn = mRootView?.findViewById(R.id.btnClose)
        mCloseBtn?.let { btnClose ->
            btnClose.setOnClickListener {

                val clickTime: Long = System.currentTimeMillis()
                // Clicks within 500 ms of the last accepted one are ignored, so a double tap
                // releases the overlay once.
                if (clickTime - btnClose.lastClickTime > 500) {
                    btnClose.lastClickTime = clickTime
                    mAnimationCloseListener?.invoke(true)
                    releaseAnim()
                }
            }
        }
        mActivity = activity
        mDecorView = activity.window?.decorView as? ViewGroup
        return this
    }

    /**
     * 动画播放结束回调
     */
    fun setOnAnimationEndListener(onAnimationCloseListener: ((Boolean) -> Unit)?): FullscreenAnimWidget {
        this.mAnimationCloseListener = onAnimationCloseListener
        return this
    }

    /**
     * Clearing the listener last means that once any release path runs, a later completion or
     * click no longer reaches the caller.
     */
    internal fun releaseAnim() {
        giftPlayer.loop(false)
        giftPlayer.stop()
        mDecorView?.removeViewInLayout(mRootView)
        mAnimationCloseListener = null
    }

    fun destroy() {
        releaseAnim()
    }

    fun getAnimationView(): View? {
        return mRootView
    }


    /**
     * Removing the root first keeps addView from failing when the overlay is already attached to
     * this decor view, so a repeated call re-adds it instead of throwing.
     */
    fun playAnimation(): FullscreenAnimWidget {
        val decorView = mActivity?.window?.decorView as? ViewGroup
        decorView?.removeViewInLayout(mRootView)
        decorView?.addView(mRootView)
        if (config?.showCloseBtn == true) {
            mCloseBtn?.letVisible()
        } else {
            mCloseBtn?.letInvisible()
        }

        // Margins are converted from 60 dp and 30 dp with the system display metrics; for example
        // at density 3.0 they become 180 px and 90 px.
        val topBtnMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics
        ).toInt()
        val endBtnViewMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
        ).toInt()
        val btnCloseLayoutParams =
            mCloseBtn?.layoutParams as ViewGroup.MarginLayoutParams
        btnCloseLayoutParams.topMargin = topBtnMargin
        btnCloseLayoutParams.rightMargin = endBtnViewMargin

        if (config?.showBlackBg == true) {
            mRootView?.setBackgroundColor(Color.parseColor("#99000000"))
            mCloseBtn?.setImageResource(R.drawable.icon_camera_close_w)
        } else {
            mCloseBtn?.setImageResource(R.drawable.icon_camera_close_b)
            mRootView?.setBackgroundColor(Color.TRANSPARENT)
        }

        val animViewLayoutParams =
            mAnimView?.layoutParams as FrameLayout.LayoutParams
        // "full" fills the parent; any other value, including null, uses a height equal to the
        // screen width, e.g. 1080 px on a 1080-wide screen.
        animViewLayoutParams.height =
            if (config?.screen == "full") ViewGroup.LayoutParams.MATCH_PARENT else ScreenUtils.getScreenWidth()
        // Gravity is only changed for "half"; an unknown or missing position centres the view.
        if (config?.screen == "half") {
            animViewLayoutParams.gravity = when (config?.position) {
                "top" -> Gravity.TOP
                "bottom" -> Gravity.BOTTOM
                else -> Gravity.CENTER
            }
        }
        // Only an explicit false shows the touch layer, which consumes every touch so nothing
        // behind the overlay receives it; a null setting leaves it as inflated.
        if (config?.stopPropagation == false) {
            mRootView?.findViewById<View>(R.id.touchView)?.apply {
                letVisible()
                this.setOnTouchListener { _, _ ->
                    // 拦截触摸事件，不做任何处理
                    true
                }
            }
        }


        // An empty or missing URL skips the download, leaving the styled overlay attached with
        // nothing to play until the close button or destroy() removes it.
        if (!TextUtils.isEmpty(config?.animationUrl)) {
            config?.animationUrl?.let { downloadAnim(it) }
        }
        return this
    }
}
