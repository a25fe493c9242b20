package cn.quarolor.android.upload.common

import android.net.Uri
import android.util.Log

import cn.daldedex.android.Mate
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import io.reactivex.Observable

import java.io.File

import top.zibin.luban.Luban

object CompressHelper {
    /**
     * 压缩图片
     */
    fun compress(filePath: String): Observable<List<File>> {
        val uri = if (isContentUri(filePath)) {
            Uri.parse(filePath)
        } else {
            Uri.fromFile(File(filePath))
        }
        return compress(uri)
    }

    /**
     * 压缩图片
     */
    fun compressFile(filePathList: List<String>): List<String> {
        return try {
            val resultList = Luban.with(Mate.appContext)
                .load(filePathList)
                .get()
            val pathList = mutableListOf<String>()
            // Paths are copied only when Luban returned exactly one file per input. A null, empty
            // or differently sized result gives an empty list rather than the inputs, so callers
            // must handle an empty return.
            if (resultList != null && resultList.isNotEmpty() && resultList.size == filePathList.size) {
                resultList.forEach { file ->
                    pathList.add(file.absolutePath)
                }
            }
            pathList
        } catch (e: Throwable) {
            val hashMap = hashMapOf<String, Any>()
            hashMap["msg"] = Log.getStackTraceString(e)
            RingAnalyticsV2.getInstance().onEvent("clk", "PbMediaCompressFailed", hashMap)
            //压缩失败，继续使用原图
            filePathList
        }
    }

    /**
     * 是content://
     */
    fun isContentUri(path: String?): Boolean {
        return path != null && path.startsWith("content://")
    }

    /**
     * 压缩
     */
    fun compress(uri: Uri): Observable<List<File>> {
        // Observable.create compresses only on subscription, on the subscriber's thread, and emits
        // the whole list once before completing. An exception from get() reaches onError;
        // doOnError below only records it and does not swallow it.
        return Observable
            .create<List<File>> { emitter ->
                emitter.onNext(
                    Luban.with(Mate.appContext)
                        .load(uri)
                        .s { scale, quality ->
                            val hashMap = hashMapOf<String, Any?>()
                            hashMap["url"] = uri.path
                            hashMap["scale"] = scale
                            hashMap["quality"] = quality
                            RingAnalyticsV2.getInstance().onEvent("clk", "Common_Image_Compress", hashMap)
                        }
                        .get()
                )
                emitter.onComplete()
            }
            .doOnError { throwable ->
                val hashMap = hashMapOf<String, Any>()
                hashMap["msg"] = Log.getStackTraceString(throwable)
                RingAnalyticsV2.getInstance().onEvent("clk", "PbMediaCompressFailed", hashMap)
            }
    }

    /**
     * 压缩文件
     */
    fun compressFile(filePath: String): String {
        return try {
            val uri = if (isContentUri(filePath)) {
                Uri.parse(filePath)
            } else {
                Uri.fromFile(File(filePath))
            }
            val fileList = Luban.with(Mate.appContext).load(uri).get()
            // Only the first compressed file is used. A null or empty result returns the original
            // path unchanged.
            if (fileList != null && fileList.isNotEmpty()) {
                fileList[0].absolutePath
            } else {
                filePath
            }
        } catch (e: Throwable) {
            val hashMap = hashMapOf<String, Any>()
            hashMap["msg"] = Log.getStackTraceString(e)
            RingAnalyticsV2.getInstance().onEvent("clk", "PbMediaCompressFailed", hashMap)
            //压缩失败，继续使用原图
            filePath
        }
    }
}
