/*
 * Manages a downloadable replacement for the Flutter libapp.so. Config for the current app version
 * gives a release id, a per-ABI archive URL and MD5, a release flag and a user whitelist. start
 * downloads and unzips the archive into a private directory when the local record does not already
 * match, and records the MD5 only after the unzipped file hashes to it. canApplyFlutterPatch
 * reports whether that file may be used, and a per-release flag set from crash traces backs
 * needFallBackOldSo. checkLocalSamePatchRecord must run first, because it loads the fields the
 * other methods read.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.hitfix

import android.text.TextUtils
import android.util.Log

import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.storage.helper.FileHelper

import java.io.File
import java.io.IOException
import java.util.HashMap

import org.json.JSONObject

object FlutterHotfixManager {
    const val TAG = "FlutterHotfixManager"
    private const val CONFIG_FLUTTER_HOTFIX_INFO = "config_flutter_hotfix_info"
    private const val CONFIG_FLUTTER_PATCH_DOWNLOAD_MAX_TIMES =
        "config_flutter_patch_download_max_times"
    private const val PATCH_MD5_V8 = "flutter_patch_md5_v8"
    private const val PATCH_URL_V8 = "flutter_patch_url_v8"
    private const val PATCH_MD5_V7 = "flutter_patch_md5_v7"
    private const val PATCH_URL_V7 = "flutter_patch_url_v7"
    private const val RELEASE_ID = "release_id"
    private const val RELEASE_STATUS = "release_status"
    private const val USERID_WHITE_LIST = "userid_white_list"
    private const val KEY_CHECK_LOCAL_FLUTTER_PATCH_MD5_RECORD =
        "key_check_local_flutter_patch_md5_record"
    private const val KEY_HIT_FLUTTER_EXCEPTION = "key_hit_flutter_exception"
    private const val KEY_DOWNLOAD_TIMES_FOR_VERSION = "key_download_times_for_version"
    /**
     * True when the reported ABI is "arm64-v8a"; this picks the v8 MD5 and URL keys over the v7
     * ones.
     */
    private val cpuAbi64 = NetWorkUtils.getCPUABI(AppBuildConfig.HAS_ARM64) == "arm64-v8a"
    /**
     * Resolved on the object's first use, so CornerStone must already hold a context; the
     * directory is <filesDir>/ring_flutter_so.
     */
    private val FLUTTER_PATCH_SAVE_PATH =
        CornerStone.getContext().filesDir.absolutePath + File.separator + "ring_flutter_so"
    val FLUTTER_APP_SO = (FLUTTER_PATCH_SAVE_PATH
            + File.separator
            + "libapp.so")

    /**
     * This field and the ones below are filled once by checkLocalSamePatchRecord; once it is
     * non-null, later checks return the cached lastCheck.
     */
    private var hotfixIndoObject: JSONObject? = null
    private var patchMD5: String? = null
    private var patchUrl: String? = null
    private var releaseId: String? = null
    private var releaseStatus = false
    private var userWhileListStr: String? = null
    private var lastCheck = false

    /**
     * Checks that the unzipped libapp.so exists and that its MD5 equals the expected value;
     * TextUtils.equals counts two nulls as equal and a null against text as different.
     */
    internal fun checkLocalPatchStatus(patchMD5: String?): Boolean {
        val soExists = FileHelper.isFileExists(
            CornerStone.getContext(),
            FLUTTER_APP_SO
        )
        val md5Check =
            TextUtils.equals(patchMD5, MD5Utils.getFileMD5(File(FLUTTER_APP_SO)))
        SLogApi.e(TAG, "soExists = $soExists ,  md5Check = $md5Check")
        return soExists && md5Check
    }

    /**
     * 检查本地记录的md5, 是否和配置中下发的md5一致，一致则直接走apply逻辑
     */
    private fun checkLocalSamePatchRecord(): Boolean {
        // The config is parsed once per process, so later config or file changes are not seen. An
        // empty config leaves the object null, and the next call reads the config again.
        if (hotfixIndoObject != null) return lastCheck
        // The key carries the app version: name 1.2.0 with code 120 reads
        // config_flutter_hotfix_info_1.2.0_120.
        val hotfixJsonInfo = SConfiger.getString(
            CONFIG_FLUTTER_HOTFIX_INFO
                    + "_"
                    + AppBuildConfig.VERSION_NAME
                    + "_"
                    + AppBuildConfig.VERSION_CODE, ""
        ) ?: ""
        SLogApi.e(TAG, "hotfixJsonInfo = $hotfixJsonInfo")
        if (hotfixJsonInfo == "") {
            return false
        }
        val jsonObject = JSONObject(hotfixJsonInfo)
        hotfixIndoObject = jsonObject
        releaseId = jsonObject.optString(RELEASE_ID, "")
        releaseStatus = jsonObject.optBoolean(RELEASE_STATUS, false)
        patchMD5 = jsonObject.optString(
            if (cpuAbi64) PATCH_MD5_V8 else PATCH_MD5_V7,
            ""
        )
        patchUrl = jsonObject.optString(
            if (cpuAbi64) PATCH_URL_V8 else PATCH_URL_V7,
            ""
        )
        userWhileListStr = jsonObject.optString(USERID_WHITE_LIST, "")
        SLogApi.e(TAG, "releaseId = $releaseId")
        SLogApi.e(TAG, "releaseStatus = $releaseStatus")
        SLogApi.e(TAG, "patchMD5 = $patchMD5")
        SLogApi.e(TAG, "patchUrl = $patchUrl")
        SLogApi.e(TAG, "userWhileListStr = $userWhileListStr")
        // The MD5 stored after a verified unzip is keyed by release, so a new releaseId starts
        // with no record.
        val localUpdateRecord = SKV.single()
            .getString(KEY_CHECK_LOCAL_FLUTTER_PATCH_MD5_RECORD + "_" + releaseId, "")
        SLogApi.e(TAG, "localUpdateRecord = $localUpdateRecord")
        val soExists = FileHelper.isFileExists(
            CornerStone.getContext(),
            FLUTTER_APP_SO
        )
        // The file hash is not recomputed here. A match needs the stored MD5 to equal the
        // configured one and the file to exist, plus either a whitelisted user or the release
        // flag.
        lastCheck = (TextUtils.equals(localUpdateRecord, patchMD5) && soExists
                && (hitWhileListUser() || releaseStatus))
        SLogApi.e(TAG, "lastCheck = $lastCheck")
        return lastCheck
    }

    /**
     * Deletes the direct entries of the patch directory. A missing directory lists as null and
     * nothing happens, and File.delete leaves non-empty subdirectories in place.
     */
    internal fun clearData() {
        val files = File(FLUTTER_PATCH_SAVE_PATH).listFiles()
        if (files != null) {
            for (file in files) {
                if (file.exists()) {
                    SLogApi.e(TAG, "file = $file")
                    file.delete()
                }
            }
        }
    }

    /**
     * Logs a total event on every call, then a start event only while under the attempt limit;
     * success and failure are handled in the listener.
     */
    private fun downloadPatch(url: String, patchMD5: String) {
        SLogApi.e(TAG, "FLUTTER_PATCH_SAVE_PATH = $FLUTTER_PATCH_SAVE_PATH")
        trackRingAnalyticsV2("flutter_patch_download_total", "", "")
        // Counts failed attempts per release. The test uses >, so with the default maximum of 5,
        // counts 0 through 5 still download and a count of 6 stops further attempts.
        val downTimes =
            SKV.single().getInt(KEY_DOWNLOAD_TIMES_FOR_VERSION + "_" + releaseId, 0)
        if (downTimes > (SConfiger.getInt(CONFIG_FLUTTER_PATCH_DOWNLOAD_MAX_TIMES, 5) ?: 5)) {
            SLogApi.e(TAG, "current version over max times")
            return
        }
        trackRingAnalyticsV2("flutter_patch_download_start", "", "")
        val downloadOption = DownloadOption()
        downloadOption.callbackOnUIThread = false
        downloadOption.saveDir(FLUTTER_PATCH_SAVE_PATH)
        MateDownload.builder()
            .url(url)
            .listener(object : SimpleDownloadListener() {
                override fun onDownloadFailed(errorCode: Int, message: String) {
                    clearData()
                    trackRingAnalyticsV2("flutter_patch_download_failed", message, "2")
                    // downTimes was read before the download started, so the stored count becomes
                    // that value plus one.
                    SKV.single()
                        .putInt(KEY_DOWNLOAD_TIMES_FOR_VERSION + "_" + releaseId, downTimes + 1)
                }

                override fun onDownloadSuccess(file: File) {
                    trackRingAnalyticsV2("flutter_patch_download_success", "", "")
                    try {
                        // Unzips into the directory the archive was saved to, then removes the
                        // archive so only the extracted files remain.
                        ZipUtils.upZipFileForce(file, FLUTTER_PATCH_SAVE_PATH)
                        file.delete()
                        // The MD5 record is written only after the extracted libapp.so hashes to
                        // the expected value; a mismatch clears the directory without raising the
                        // failure count.
                        if (checkLocalPatchStatus(patchMD5)) {
                            trackRingAnalyticsV2("flutter_patch_unzip_success", "", "")
                            SKV.single().putString(
                                KEY_CHECK_LOCAL_FLUTTER_PATCH_MD5_RECORD + "_" + releaseId,
                                patchMD5
                            )
                        } else {
                            clearData()
                        }
                    } catch (e: IOException) {
                        clearData()
                        trackRingAnalyticsV2(
                            "flutter_patch_download_failed",
                            Log.getStackTraceString(e),
                            "1"
                        )
                        SKV.single()
                            .putInt(KEY_DOWNLOAD_TIMES_FOR_VERSION + "_" + releaseId, downTimes + 1)
                    }
                }
            })
            .config(downloadOption)
            .build()
            .start()
    }

    /**
     * Splits the list on commas without trimming: "100,200" matches user 200, but "100, 200" does
     * not. A null list matches nobody.
     */
    private fun hitWhileListUser(): Boolean {
        SLogApi.e(TAG, "userWhileListStr = $userWhileListStr")
        if (userWhileListStr != null) {
            for (whiteId in userWhileListStr!!.split(",")) {
                if (DataCenter.getUserId() == whiteId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the cached record check and logs an apply event only when it passes.
     */
    fun canApplyFlutterPatch(): Boolean {
        val canApply: Boolean = checkLocalSamePatchRecord()
        SLogApi.e(TAG, "canApplyFlutterPatch = $canApply")
        if (canApply) {
            trackRingAnalyticsV2("flutter_patch_apply", "", "")
        }
        return canApply
    }

    /**
     * The key uses the current releaseId, which is null until checkLocalSamePatchRecord has parsed
     * a config; the key then ends in _null.
     */
    fun needFallBackOldSo(): Boolean {
        return SKV.single().getBoolean(KEY_HIT_FLUTTER_EXCEPTION + "_" + releaseId, false)
    }

    /**
     * Only traces containing flutter.so set the flag. Nothing in this object resets it, so it
     * stays set for that release.
     */
    fun notifyHitException(trace: String?) {
        if (trace != null && trace.contains("flutter.so")) {
            SKV.single().putBoolean(KEY_HIT_FLUTTER_EXCEPTION + "_" + releaseId, true)
        }
    }

    /**
     * The record check also loads patchUrl and patchMD5. A download starts only when the check
     * fails and both values are non-empty.
     */
    fun start() {
        if (!checkLocalSamePatchRecord()) {
            SLogApi.e(TAG, "start patchUrl = $patchUrl")
            if (!patchUrl.isNullOrEmpty() && !patchMD5.isNullOrEmpty()) {
                downloadPatch(patchUrl!!, patchMD5!!)
            }
        }
    }

    /**
     * Null patch fields are sent as empty strings. In downloadPatch, source is "1" for unzip IO
     * errors and "2" for download failures.
     */
    fun trackRingAnalyticsV2(eventId: String, msg: String, source: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["msg"] = msg
        map["source"] = source
        map["patchMD5"] = patchMD5 ?: ""
        map["patchUrl"] = patchUrl ?: ""
        map["releaseId"] = releaseId ?: ""
        RingAnalyticsV2.getInstance().onEvent("pef", eventId, map)
    }
}
