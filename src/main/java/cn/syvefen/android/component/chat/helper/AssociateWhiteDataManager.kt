/*
 * Keeps an in-memory set of whitelisted words, backed by the key-value store and refreshed from a
 * downloadable word file. handleWhiteData runs once per process unless the version request fails.
 * It asks the server only when more than a day of server time has passed since the last stored
 * version response. A changed version starts a download, and the downloaded comma-separated file
 * replaces the in-memory set and is persisted; the new version is recorded only after that.
 * isInWhiteList loads the persisted set into memory on first use.
 */
package cn.syvefen.android.component.chat.helper

import android.os.Build
import androidx.annotation.RequiresApi
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.AssociateVersionBean
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.GlobalParams
import java.io.File
import kotlin.jvm.JvmStatic

object AssociateWhiteDataManager {

    /**
     * One day in milliseconds, 86,400,000, compared against differences in server time.
     */
    private const val DAY = (24 * 60 * 60 * 1000).toLong()

    private const val MMKV_KEY = "ChatAssociateWhiteData"
    private const val MMKV_VERSION_KEY = "ChatAssociateWhiteDataVersion"
    private const val MMKV_DATA_KEY = "ChatAssociateWhiteDataSet"

    val saveDirPath: String = CornerStone.getApplication().getExternalFilesDir("")?.absolutePath + "/associateWhiteData"
    /**
     * Shared by lookups and the download callback; it is cleared and refilled whenever a new file
     * is saved.
     */
    private val mWhiteDataSet = HashSet<String>()
    /**
     * Version from the latest server response, held until the download succeeds so the stored
     * version advances only together with the data.
     */
    private var pendingVersion: Int? = null
    var pageCount = 1
    var hasInitDataSet = false
    var hasRequestVersion = false

    private fun getWhiteList() {
        // Set before reading, so a stored set that turns out empty is not read again on every
        // lookup.
        hasInitDataSet = true
        val whiteList = SKV.single().getStringSet(MMKV_DATA_KEY, HashSet<String>())
        whiteList?.let {
            for (word in it) {
                mWhiteDataSet.add(word)
            }
        }
    }

    @JvmStatic
    fun handleWhiteData() {
        if (hasRequestVersion) {
            // 同一个生命周期，避免多次请求
            return
        }
        hasRequestVersion = true
        val lastRequestTime = SKV.single().getLong(MMKV_KEY, 0)
        // Example: with the last request at time T, a server time of T + 25 hours exceeds DAY and
        // the version is requested, while T + 23 hours does nothing. A missing timestamp reads as
        // 0, so a first run qualifies.
        if (GlobalParams.getServerTime() - lastRequestTime > DAY) {
            // 24小时才更新一次词库
            requestVersion()
        }
    }

    @JvmStatic
    fun isInWhiteList(text: String): Boolean {
        // Storage is read only once; after that an empty set simply means no words are
        // whitelisted.
        if (mWhiteDataSet.isEmpty() && !hasInitDataSet) {
            getWhiteList()
        }
        return mWhiteDataSet.contains(text)
    }

    /**
     * 请求词库
     */
    private fun requestVersion() {
        ChatUserService.getBuzzVersion(object : RingNetCallback<AssociateVersionBean?>() {
            override fun onNext(bean: AssociateVersionBean?) {
                bean?.let {
                    // A response missing either the version or the file URL is ignored, and the
                    // timestamp is not updated.
                    it.version ?: return
                    it.fileUrl ?: return
                    // The timestamp is stored before the version comparison, so an unchanged
                    // version still defers the next check by a day.
                    SKV.single().putLong(MMKV_KEY, GlobalParams.getServerTime())
                    val spVsColdStart: Int = SKV.single().getInt(MMKV_VERSION_KEY, 0)
                    if (bean.version != spVsColdStart) { //服务端返回版本与最后一次接口版本进行比较
                        requestWhiteDataSet(bean)
                    }
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                super.onError(errorCode, message)
                // Clearing the flag lets a later handleWhiteData call in the same process retry.
                hasRequestVersion = false
            }
        })
    }

    /**
     * 请求词库本身
     */
    private fun requestWhiteDataSet(bean: AssociateVersionBean) {
        pendingVersion = bean.version
        val downloadFile = MateDownload.builder()
        downloadFile.url(bean.fileUrl!!)
                .config(
                        DownloadOption().apply {
                            downloadMode = DownloadMode.SERIAL
                            checkLocalSameFile = true
                            fileName = "WhiteData"
                            saveDir(saveDirPath)
                        }
                )
                .listener(object : SimpleDownloadListener() {
                    @RequiresApi(Build.VERSION_CODES.O)
                    override fun onDownloadSuccess(file: File) {
                        saveWhiteList(file)
                    }

                    override fun onDownloadFailed(mDownloadTransfer: Int, msg: String) {
                        super.onDownloadFailed(mDownloadTransfer, msg)
                    }
                })
                .build()
                .start()
    }

    private fun saveWhiteList(file: File) {
        try {
            val content = file.readText()
            SLogApi.e("saveWhiteList", "词条：$content")
            // Splits on commas only, so each piece is stored exactly as it appears in the file.
            val wordArray = content.split(',')
            // Clearing first makes the new file replace the previous list rather than merge into
            // it.
            mWhiteDataSet.clear()
            for (word in wordArray) {
                mWhiteDataSet.add(word)
            }
            SKV.single().putStringSet(MMKV_DATA_KEY, mWhiteDataSet)
            //保存这次请求的版本号
            pendingVersion?.let { SKV.single().putInt(MMKV_VERSION_KEY, it) }
        } catch (e: Exception) {
            SLogApi.e("saveWhiteList", "$e")
        }
    }
}
