/*
 * Makes sure the two native library sets checked by SoGuardUtils.checkZego and
 * SoGuardUtils.checkAgora are present, downloading and unzipping any missing set into
 * SoGuardUtils.sSoDir. loadMediaSo builds one CustomUrl per missing archive, each with its own
 * listener, and starts a parallel MateDownload whose callbacks arrive off the UI thread. Each
 * listener unzips its archive, re-checks its own set, and posts success only if the other set also
 * passes. When both are downloading, the listener that finishes second is the one that reports
 * success. Download errors go through checkDownloadStatus, which decides from the combined state
 * of both checks.
 */
package cn.syvefen.android.component.planet

import android.os.Looper
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.middle.FunctionCallback
import cn.syvefen.lib.executors.LightExecutor
import java.io.File
import java.io.IOException

object MediaSoGuardUtils {

    /**
     * Decides from the current state of both checks, so a download error still reports success if
     * both sets pass at this moment; the callback runs on the calling thread.
     */
    private fun checkDownloadStatus(callback: FunctionCallback) {
        if (SoGuardUtils.checkAgora() && SoGuardUtils.checkZego()) {
            callback.success()
        } else {
            callback.fail()
        }
    }

    /**
     * Only sets that fail their check right now are queued, so a second call after a partial
     * install fetches just the set that is still missing.
     */
    fun loadMediaSo(callback: FunctionCallback) {
        val urlList: MutableList<CustomUrl> = mutableListOf()
        if (!SoGuardUtils.checkZego()) {
            val customUrl = CustomUrl().apply {
                url = SoGuardUtils.ZEGO_ZIP
                listener = object : SimpleDownloadListener() {
                    override fun onDownloadFailed(code: Int, msg: String) {
                        super.onDownloadFailed(code, msg)
                        checkDownloadStatus(callback = callback)
                    }

                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        try {
                            // The archive is extracted into the same directory it was saved to; an
                            // IOException here skips the check and goes to the catch, which
                            // reports failure.
                            ZipUtils.upZipFileForce(file, SoGuardUtils.sSoDir)
                            // The set is checked again after extraction, so a downloaded archive
                            // counts only if its contents pass.
                            if (!SoGuardUtils.checkZego()) {
                                // Download callbacks run off the UI thread because
                                // callbackOnUIThread is false, so the failure is posted to the UI
                                // handler unless this is already the main looper.
                                if (Looper.getMainLooper() != Looper.myLooper()) {
                                    LightExecutor.getUIHandler().post {
                                        callback.fail()
                                    }
                                } else {
                                    callback.fail()
                                }
                            } else {
                                // The archive is deleted only after its contents pass the check.
                                file.delete()
                                // If the Agora set is still downloading, nothing is posted here,
                                // and the Agora listener reports success when it finishes.
                                if (SoGuardUtils.checkAgora()) {
                                    LightExecutor.getUIHandler().post {
                                        callback.success()
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.getUIHandler().post {
                                    callback.fail()
                                }
                            } else {
                                callback.fail()
                            }
                        }

                    }
                }
            }
            urlList.add(customUrl)
        }
        if (!SoGuardUtils.checkAgora()) {
            val customUrl2 = CustomUrl().apply {
                url = SoGuardUtils.Agora_ZIP
                listener = object : SimpleDownloadListener() {
                    override fun onDownloadFailed(code: Int, msg: String) {
                        super.onDownloadFailed(code, msg)
                        checkDownloadStatus(callback = callback)
                    }

                    // Works like the Zego listener with the two checks swapped: it verifies Agora
                    // after unzipping and needs Zego to pass before it posts success.
                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        try {
                            ZipUtils.upZipFileForce(file, SoGuardUtils.sSoDir)
                            if (!SoGuardUtils.checkAgora()) {
                                if (Looper.getMainLooper() != Looper.myLooper()) {
                                    LightExecutor.getUIHandler().post {
                                        callback.fail()
                                    }
                                } else {
                                    callback.fail()
                                }
                            } else {
                                file.delete()
                                if (SoGuardUtils.checkZego()) {
                                    LightExecutor.getUIHandler().post {
                                        callback.success()
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.getUIHandler().post {
                                    callback.fail()
                                }
                            } else {
                                callback.fail()
                            }
                        }
                    }
                }
            }
            urlList.add(customUrl2)
        }
        // Both sets already pass, so success is reported at once on the caller's thread and no
        // downloader is started.
        if (urlList.isEmpty()) {
            callback.success()
            return
        }
        MateDownload.builder()
                .urls(urlList)
                .config(DownloadOption().apply {
                    callbackOnUIThread = false
                    // Both archives download at the same time, which is why each listener checks
                    // the other set before reporting success.
                    downloadMode = DownloadMode.PARALLEL
                    // Whether interrupted downloads resume is read from the downloadBreakPoint
                    // config flag.
                    breakpoint = SConfiger.getBoolean("downloadBreakPoint")
                    saveDir(SoGuardUtils.sSoDir)
                })
                .build().start()
    }
}
