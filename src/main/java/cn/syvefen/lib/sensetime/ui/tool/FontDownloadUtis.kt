/*
 * Makes sure font files exist in app storage. Two fixed fonts go into a fonts folder under
 * filesDir, and are fetched only when missing. Two more fonts take their addresses from the
 * dynamic resource manager and download straight into filesDir. initData caches those two entries
 * lazily, and only after the resource system reports it is initialized, so every public entry
 * calls it first. Finished fixed fonts are marked with flags through SPUtils, and dynamic
 * downloads record their saved path in MMKV.
 */
package cn.syvefen.lib.sensetime.ui.tool

import android.text.TextUtils
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.basic.utils.SPUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.io.File
import kotlin.jvm.JvmStatic

object FontDownloadUtis {

    /**
     * Cached dynamic entry for the answer font; stays null until initData runs with the resource
     * system initialized.
     */
    private var cardAnswerFont: DynamicSourcesBean? = null

    /**
     * Cached dynamic entry for the question font, filled the same way as the answer font.
     */
    private var cardQuestionFont: DynamicSourcesBean? = null

    @JvmStatic
    fun downloadHandCardFont() {
        // Refreshes the cached entries first so the dynamic downloads at the end can see them.
        initData()
        val url1 = "https://img.cdn.example/app-source-prod/app-1/5/FZLanTYJW.TTF"
        // The name is the text after the last slash, e.g. a URL ending in /FZLanTYJW.TTF gives
        // FZLanTYJW.TTF.
        val fileName1 = url1.substring(url1.lastIndexOf("/") + 1)
        val resFile1 = File(MartianApp.getInstance().filesDir.toString() + "/fonts/", fileName1)
        // An existing file skips both the download and the flag update.
        if (!resFile1.exists()) {
            //下载
            NetWorkUtils.downloadFile(
                url1,
                MartianApp.getInstance().filesDir.toString() + "/fonts/",
                fileName1,
                object : ProgressUIListener() {
                    override fun onUIProgressChanged(
                        numBytes: Long,
                        totalBytes: Long,
                        percent: Float,
                        speed: Float
                    ) {
                        // The flag is written only when progress reports exactly complete.
                        if (percent == 1f) {
                            SPUtils.put("publish_text_font1", true)
                        }
                    }
                }
            )
        }
        var url2 = "https://china-img.cdn.example/ttf/date-number.ttf"
        var fileName2 = url2.substring(url2.lastIndexOf("/") + 1)
        var resFile2 = File(MartianApp.getInstance().filesDir.toString() + "/fonts/", fileName2)
        if (!resFile2.exists()) {
            //下载
            NetWorkUtils.downloadFile(
                "https://china-img.cdn.example/ttf/date-number.ttf",
                MartianApp.getInstance().filesDir.toString() + "/fonts/",
                fileName2,
                object : ProgressUIListener() {
                    override fun onUIProgressChanged(
                        numBytes: Long,
                        totalBytes: Long,
                        percent: Float,
                        speed: Float
                    ) {
                        if (percent == 1f) {
                            SPUtils.put("publish_date_font1", true)
                        }
                    }
                }
            )
        }
        // Dynamic fonts download only when initData obtained an entry with a non-null URL.
        cardAnswerFont?.sourceUrl?.let {
            download(it)
        }
        cardQuestionFont?.sourceUrl?.let {
            download(it)
        }
    }

    @JvmStatic
    fun getCardQuestionFont(): String? {
        // Returns null while the resource system is uninitialized or no entry was found.
        initData()
        return cardQuestionFont?.sourceUrl
    }

    @JvmStatic
    fun getCardAnswerFont(): String? {
        initData()
        return cardAnswerFont?.sourceUrl
    }

    @JvmStatic
    fun initData() {
        // Without initialization nothing is cached, so the fields stay null and later calls try
        // again.
        if (RingResourcesInitialization.doesInitialized()) {
            // Each field is fetched at most once; once non-null it is never refreshed.
            if (cardQuestionFont == null) {
                cardQuestionFont =
                    RingResourcesManager.getDynamic("2006", "14", "5")
            }
            if (cardAnswerFont == null) {
                cardAnswerFont =
                    RingResourcesManager.getDynamic("2007", "14", "5")
            }
        }
    }

    @JvmStatic
    private fun download(url: String?) {
        // A null or empty URL returns early, which also keeps the later url!! from throwing.
        if (TextUtils.isEmpty(url)) {
            return
        }

        val builder = DownloadOption()
        val path: String = CornerStone.getApplication().filesDir.path
        builder.saveDir(path)
        builder.checkLocalSameFile = true
        val downloadListener = object : SimpleDownloadListener() {
            override fun onDownloadSuccess(file: File) {
                // Saves the absolute path under the MD5 of the URL, so the local file can be found
                // from the URL alone.
                RingMMKV.getMmkv().putString(MD5Utils.md5String(url), file.absolutePath)
            }

            override fun onDownloadFailed(errorCode: Int, message: String) {

            }
        }
        // Builds and starts the download with the options and listener above.
        MateDownload.builder()
            .url(url!!)
            .listener(downloadListener)
            .config(builder).build().start()
    }

}
