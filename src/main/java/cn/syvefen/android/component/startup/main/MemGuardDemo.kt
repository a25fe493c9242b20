/*
 * Installs MemGuard for a configured set of native libraries when an experiment enables it, then
 * uploads any dump files left in the cache memguard folder. Each dump's upload result or failure
 * is reported to analytics, and the dump is deleted after either outcome. When dumps exist, three
 * fixed log files from the external files directory are uploaded as well through the private
 * helper.
 */
package cn.syvefen.android.component.startup.main

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils

import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.upload.RingUploadHelper
import cn.quarolor.android.upload.UploadListener
import cn.quarolor.android.upload.model.UploadRequest
import cn.quarolor.android.upload.model.UploadResultMo
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.abtest.ExpCompact

import com.tencent.matrix.memguard.MemGuard

import java.io.File
import java.util.HashMap

@SuppressLint("CheckResult")
fun check() {
    try {
        // Continues only on Android P or later, and only when the string value of experiment
        // 211196 contains "a".
        val abtestResult211196 = ExpCompact.getValue("211196", String::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (abtestResult211196.contains("a")) {
                val context = CornerStone.getContext()
                val builder = MemGuard.Options.Builder(context)
                // The configured value is a comma-separated list appended to the default pattern;
                // for example, "x.so,y.so" gives three patterns. An empty or missing value leaves
                // only the default, and soPath in the analytics events records whichever value was
                // used.
                var targetSO: String? = SConfiger.getString("guard_so_path_p")
                if (TextUtils.isEmpty(targetSO)) {
                    builder.setTargetSOPattern("libZegoLiveRoom.so")
                    targetSO = "libZegoLiveRoom.so"
                } else {
                    builder.setTargetSOPattern("libZegoLiveRoom.so", *targetSO!!.split(",").toTypedArray())
                }

                // A missing or zero limit leaves the builder's setting for that limit untouched.
                val ssize = SConfiger.getInt("guard_so_maxDetectableSize")
                val ccount = SConfiger.getInt("guard_so_maxDetectableAllocationCount")
                if (ssize != null && ssize != 0) {
                    builder.setMaxDetectableSize(ssize)
                }
                if (ccount != null && ccount != 0) {
                    builder.setMaxDetectableAllocationCount(ccount)
                }
                // MemGuard is installed before the dump folder is scanned, with an empty
                // completion callback.
                MemGuard.install(builder.build()) { }

                val cacheDirPath = CornerStone.getContext().cacheDir.absolutePath
                val guardDir = File(cacheDirPath, "memguard")
                if (guardDir.isDirectory) {
                    // listFiles can return null, so both uses are null-guarded. An empty folder
                    // triggers no uploads at all.
                    val dumpFiles = guardDir.listFiles()
                    dumpFiles?.let {
                        if (it.isNotEmpty()) {
                            val files = arrayListOf(
                                "zegoavlog1.txt",
                                "zegoavlog2.txt",
                                "zegoavlog3.txt"
                            )
                            files.forEach {
                                uploadZegoLog(it)
                            }
                        }
                    }
                    // Each dump is uploaded as type LOG and deleted whether the upload succeeds or
                    // fails. On success the event carries fileUrl, which is empty if the token is
                    // missing; on failure it carries the file path and the error text.
                    dumpFiles?.forEach { file: File ->
                        val uploadRequest = UploadRequest(file.absolutePath, "LOG", "arch")
                        RingUploadHelper.upload(uploadRequest, null)
                            .subscribe(
                                { uploadResultMo: UploadResultMo ->
                                    val url = uploadResultMo.token?.fileUrl ?: ""
                                    val map = mutableMapOf<String, Any?>()
                                    map["fileUrl"] = url
                                    map["soPath"] = targetSO
                                    RingAnalyticsV2.getInstance().onEvent("pef", "tombstonePbFiles", map)
                                    // 上传完成后删除文件
                                    file.delete()
                                }
                            ) { throwable: Throwable ->
                                val map = hashMapOf<String, Any?>()
                                map["filePath"] = file.absolutePath
                                map["error"] = throwable.toString()
                                map["soPath"] = targetSO
                                RingAnalyticsV2.getInstance().onEvent("pef", "tombstonePbFiles", map)
                                // 上传失败后删除文件
                                file.delete()
                            }
                    }
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}


/**
 * Uploads one named log from the app's external files directory and reports the returned URL to
 * analytics. A file that does not exist is skipped silently, and upload errors are only logged.
 */
@SuppressLint("CheckResult")
private fun uploadZegoLog(fileName: String) {
    val outputDir: File? = CornerStone.getContext().getExternalFilesDir(null)
    val filePath = outputDir.toString() + File.separator + fileName
    val file = File(filePath)
    if (!file.exists()) {
        return
    }
    val uploadRequest =
        UploadRequest(file.absolutePath, "LOG", "uploadZegoLogAnd")
    RingUploadHelper.upload(uploadRequest, object : UploadListener {
        @SuppressLint("CheckResult")
        override fun onProgress(progress: Float) {
        }
    })
        .subscribe({ uploadResultMo ->
            val fileUrl = uploadResultMo.token!!.fileUrl
            SLogApi.e("UploadRequest", "uploadResultMo $fileUrl")
            val metadata = HashMap<String, Any?>()
            metadata["fileUrl"] = fileUrl
            RingAnalyticsV2.getInstance().onEvent("clk", "uploadZegoLog_UploadResource2OSS", metadata)
        }
        ) { throwable -> SLogApi.e("UploadRequest", "uploadResultMo = $throwable") }
}
