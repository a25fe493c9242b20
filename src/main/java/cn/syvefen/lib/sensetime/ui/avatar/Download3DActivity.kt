/*
 * Downloads the 3D avatar resources and then either opens the avatar driver or returns RESULT_OK
 * to the caller. init reads the intent, binds the progress and error views and calls
 * startDownload. After a 500 ms delay, startDownload fetches a large bundle through Avatar3DUtils;
 * on success it collects each missing bundle, dynamic resource and male bundle URL into a map and
 * downloads them through NetWorkUtils. Each finished download advances a shared counter that
 * drives the percent text and the bar, and zip files are unpacked as they arrive. Failures set
 * isDownFailure and call checkDownloadStatus, which shows the error view with a retry button once
 * the shared OkHttp dispatcher is almost idle.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.lib.common.callback.CallBackObject
import cn.syvefen.android.lib.common.utils.AssetDecompress
import cn.syvefen.android.lib.utils.LogUtil
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils
import cn.syvefen.lib.sensetime.utils.ConvertUtils

import io.github.lizhangqu.coreprogress.ProgressUIListener

@Unrecoverable
class Download3DActivity : BaseActivity<IPresenter>(){
    /**
     * Bound in init before the first startDownload call, which dereferences it with !! and posts
     * the delayed start on it.
     */
    var pbDownload: ProgressBar? = null
    var tvPercent: TextView? = null
    /**
     * Filled by processIntent from the "MODEL_DATA" extra and passed unchanged to goAvatarDriver;
     * it stays null when the extra is missing or of another type.
     */
    var videoChatAvatarBean: VideoChatAvatarBean? = null
    var isFromCamera: Boolean = false
    /**
     * Cleared at the start of each startDownload and set by any big bundle, file or unzip failure;
     * the completion check and checkDownloadStatus both read it.
     */
    var isDownFailure = false
    var llLoading: View? = null
    var llError: View? = null
    var tvRetry: TextView? = null
    /**
     * When true, success opens the avatar driver; when false, the screen sets RESULT_OK and
     * finishes.
     */
    var needGoDriveActivity = true

    override fun createPresenter(): IPresenter? = null


    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_pt_activity_download_3_d)
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        // Runs before any download starts, so the model data and camera flag are set before a
        // success path can use them.
        processIntent(intent)
        pbDownload = findViewById(R.id.pb_download)
        tvPercent = findViewById(R.id.tv_percent)
        llLoading = findViewById(R.id.llLoading)
        llError = findViewById(R.id.llError)
        tvRetry = findViewById(R.id.tvRetry)
        // Retry starts a new download round, which clears isDownFailure, and swaps the error view
        // back to the loading view.
        tvRetry?.setOnClickListener {
            startDownload()
            llError?.visibility = View.GONE
            llLoading?.visibility = View.VISIBLE
        }
        startDownload()
    }

    override fun bindEvent() {
        vh.setOnClickListener(R.id.iv_back) {
            finish()
        }
    }

    private fun processIntent(intent: Intent) {
        videoChatAvatarBean = intent.getSerializableExtra("MODEL_DATA") as? VideoChatAvatarBean
        isFromCamera = intent.getBooleanExtra("isFromCamera", false)

    }

    /**
     * Runs the two stages in order: the big bundle first, then every missing file in parallel. The
     * second stage is only built inside the first stage's success callback.
     */
    private fun startDownload() {
        isDownFailure = false
        pbDownload!!.removeCallbacks(null)
        pbDownload!!.postDelayed({
            Avatar3DUtils.downLoadBigBundle(this@Download3DActivity, pbDownload, tvPercent, object : CallBackObject {

                override fun <T> callSuc(t: T) {
                    //剩下zip包和bundle包一起下载
                    val ringAvatarData = ConvertUtils.convertToRingAvatar(null)
                    // Keyed by URL, so a URL shared by several bundles is downloaded once. The
                    // value is the md5, or an empty string for files checked only by their
                    // presence.
                    val waitDownloadUrls: MutableMap<String, String> = HashMap()
                    // Both lists are dereferenced with !!, so a null list throws inside this
                    // callback.
                    for (data in ringAvatarData.data!!) {
                        for (bundle in data.bundles!!) {
                            val bundleUrl = bundle.bundleUrl
                            val md5 = bundle.md5
                            if ("clear" == bundle.bundleName || "default" == bundle.bundleName) {
                                //不需要去下载
                                continue
                            }
                            //本地没有的加入待下载
                            if (!NetWorkUtils.isFileExist(bundleUrl, md5)) {
                                // A missing file with an empty URL is skipped; a null URL throws
                                // here.
                                if (bundleUrl!!.isNotEmpty()) {
                                    waitDownloadUrls[bundleUrl] = md5 ?: ""
                                }
                            }
                            //动态
                            val dynamicBundleUrl = bundle.dynamicResourceUrl
                            // Dynamic resources have no md5 check; a file at the local path from
                            // getDirFile counts as already downloaded.
                            if (!TextUtils.isEmpty(dynamicBundleUrl)) {
                                if (!NetWorkUtils.getDirFile(dynamicBundleUrl).exists()) {
                                    waitDownloadUrls[dynamicBundleUrl!!] = ""
                                }
                            }
                        }
                    }

                    val maleBundleUrl: String? = ringAvatarData.maleBundleUrl
                    if (!TextUtils.isEmpty(maleBundleUrl)) {
                        if (!NetWorkUtils.getDirFile(maleBundleUrl).exists()) {
                            waitDownloadUrls[maleBundleUrl!!] = ""
                        }
                    }
                    val m = waitDownloadUrls.size
                    // With nothing missing, the screen takes the same success branch used after
                    // the last download.
                    if (m == 0) {
                        isDownFailure = false
                        if (needGoDriveActivity) {
                            Avatar3DUtils.goAvatarDriver(this@Download3DActivity, videoChatAvatarBean, isFromCamera)
                        } else {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        return
                    }
                    val finalM = m
                    // Counts finished downloads across all listeners. A failed request reports
                    // through callFailure and never advances it, so after a failure the bar stays
                    // below 100.
                    var n = 0
                    for (entry in waitDownloadUrls.entries) {
                        val key = entry.key
                        val value = entry.value
                        val url = key
                        NetWorkUtils.download(key, value, object : ProgressUIListener() {
                            override fun onUIProgressFinish() {
                                super.onUIProgressFinish()
                                // A closing screen neither counts this download nor updates views
                                // or navigates.
                                if (this@Download3DActivity.isFinishing) return
                                n++;
                                // With finalM of 5 and n of 1 this gives 2 + 98 * (1 / 5.0) = 21.
                                // Once n reaches finalM this gives 100.
                                val raw = (2 + 98 * (n * 1.0f / finalM)).toInt()
                                // negative values fall back to 98, values above 100 are capped
                                val p = if (raw < 0) 98 else if (raw > 100) 100 else raw
                                this@Download3DActivity.tvPercent?.text = "$p%"
                                this@Download3DActivity.pbDownload?.progress = p
                                // Zip archives are unpacked as soon as they arrive. An unzip
                                // failure is logged and recorded as a download failure, and the
                                // archive is removed so a retry downloads it again.
                                if (url.endsWith(".zip")) {
                                    try {
                                        // Unpacks the downloaded file at its getDirFile path into
                                        // the directory from getRingBundleUnzipDirFile for the
                                        // same URL.
                                        AssetDecompress.unzip(
                                            NetWorkUtils.getDirFile(url).absolutePath,
                                            NetWorkUtils.getRingBundleUnzipDirFile(
                                                url
                                            ).absolutePath
                                        )
                                    } catch (e: java.lang.Exception) {
                                        LogUtil.log("unzip failed url = $url")
                                        e.printStackTrace()
                                        NetWorkUtils.getDirFile(url)?.delete()
                                        isDownFailure = true
                                    }
                                }
                                // Only a call that is not the last reports status here. A failure
                                // seen earlier is shown through checkDownloadStatus, and reaching
                                // finalM with no failure recorded moves on.
                                if (n == finalM && !isDownFailure) {
                                    isDownFailure = false
                                    if (needGoDriveActivity) {
                                        Avatar3DUtils.goAvatarDriver(
                                            this@Download3DActivity,
                                            videoChatAvatarBean,
                                            isFromCamera
                                        )
                                    } else {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                } else {
                                    // Reached by every completion that is not the last, and by the
                                    // last one when a failure was recorded.
                                    checkDownloadStatus()
                                }
                            }

                            override fun onUIProgressChanged(
                                numBytes: Long,
                                totalBytes: Long,
                                percent: Float,
                                speed: Float
                            ) {
                            }
                        }, object : CallBackObject {

                            // A failed file download marks the round as failed; the error view
                            // appears once the dispatcher has at most one call queued and at most
                            // one running.
                            override fun <T> callFailure(t: T) {
                                isDownFailure = true
                                checkDownloadStatus()
                            }

                            override fun <T> callSuc(t: T) {
                            }
                        })
                    }
                }

                // When the big bundle fails, no file downloads have started yet, so
                // checkDownloadStatus usually finds the dispatcher idle and shows the error view
                // at once.
                override fun <T> callFailure(t: T) {
                    isDownFailure = true
                    checkDownloadStatus()

                }
            })
        }, 500)
    }

    /**
     * Every exit path, including the back button and the RESULT_OK path, goes through here, so
     * each one gets the fade animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    /**
     * Allows up to one queued and one running call, because the request that reports the failure
     * may still be counted. Example: two files are running and one fails, so the running count is
     * 2 and nothing is shown. When the other file finishes, its listener calls this again with the
     * flag still set, and the error view appears. runOnUiThread keeps the view changes on the main
     * thread whichever thread calls this.
     */
    fun checkDownloadStatus() {
        val client = NetWorkUtils.getOkHttpClient()

        if (isDownFailure && client.dispatcher().queuedCallsCount() <= 1 && client.dispatcher().runningCallsCount() <= 1) {
            runOnUiThread {
                llLoading?.visibility = View.GONE
                // Resets the display to 0% so a retry starts its progress from zero.
                tvPercent?.text = "0%"
                pbDownload?.progress = 0
                llError?.visibility = View.VISIBLE
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll stops every call on the shared client returned by getOkHttpClient, not only
        // the calls started by this screen.
        NetWorkUtils.getOkHttpClient().dispatcher().cancelAll()
    }

    override fun onPause() {
        super.onPause()
        ACTIVITY_RESUMED = false
    }

    override fun onResume() {
        super.onResume()
        ACTIVITY_RESUMED = true
    }

    companion object {
        /**
         * A single flag shared by all instances: set in onResume and cleared in onPause.
         */
        var ACTIVITY_RESUMED = false
    }
}
