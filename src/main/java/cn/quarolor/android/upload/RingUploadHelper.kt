/*
 * Uploads files in plain form, using upload tokens from the API service that are handed to
 * RingOssHelper. The batch path first fetches tokens for all files, then compresses images, pairs
 * each token with a file path by position, and uploads the tokens one by one. The single-file path
 * compresses, derives a missing name, fetches one token, attaches the local path, reports an
 * analytics event and uploads it. A third overload uploads a token the caller already holds. Every
 * upload chain turns a negative result code into an IOException and logs errors under the
 * "RingUpload" tag.
 */
package cn.quarolor.android.upload

import android.util.Log

import cn.quarolor.android.upload.common.CompressHelper
import cn.quarolor.android.upload.common.RingOssHelper
import cn.quarolor.android.upload.model.RingUploadTokenResultMo
import cn.quarolor.android.upload.model.UploadMultiRequest
import cn.quarolor.android.upload.model.UploadRequest
import cn.quarolor.android.upload.model.UploadResultMo
import cn.quarolor.android.upload.model.UploadTokenMo
import cn.quarolor.android.upload.net.RingUploadApiService
import cn.quarolor.android.upload.util.RingUploadUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import com.talnodor.rxretrofit.interfaces.IHttpResult

import io.reactivex.Observable

import java.io.IOException

/**
 * 上传帮助类（明文方式）
 */
object RingUploadHelper {
    /**
     * 批量获取 token
     */
    fun batchGetTokenV2(request: UploadMultiRequest): Observable<IHttpResult<RingUploadTokenResultMo>> {
        // A null filePathList or typeList throws inside flatMap, so it arrives as a stream error
        // on subscription rather than when this method is called.
        return Observable.just<UploadMultiRequest?>(request)
            .flatMap<IHttpResult<RingUploadTokenResultMo>> {
                val filePathSize = request.filePathList!!.size
                val typeSize = request.typeList!!.size
                check(typeSize == filePathSize) { "typeList和filePathList的size需要一样" }

                // fileName
                var fileNames: String
                // Supplied names are used only when there is one per path; for example, three
                // paths with two names regenerates all three names from each path and type.
                if (request.fileNameList.isNullOrEmpty() || request.fileNameList!!.size != filePathSize) {
                    val builder = ArrayList<String?>()
                    for (i in request.filePathList!!.indices) {
                        val fileName = RingUploadUtil.getFileName(request.filePathList!!.get(i), request.typeList!!.get(i))
                        builder.add(fileName)
                    }
                    fileNames = builder.joinToString(",")
                } else {
                    fileNames = request.fileNameList!!.joinToString(",")
                }

                val types = request.typeList!!.joinToString(",")

                // Types and names are sent as comma-joined strings, such as "IMAGE,VIDEO", so
                // entry i of each string describes the same file.
                RingUploadApiService.batchGetToken(request.source, types, fileNames)
            }
    }

    fun upload(
        request: UploadMultiRequest,
        listener: UploadListener?,
    ): Observable<UploadResultMo?> {
        return batchGetTokenV2(request)
            .doOnNext {
                // Compression runs after the tokens are fetched, so token names come from the
                // original paths; non-image entries keep their original path so the list stays
                // index-aligned with filePathList.
                if (request.compress) {
                    val compressList = ArrayList<String>()
                    val filePathSize = request.filePathList!!.size
                    for (i in 0..<filePathSize) {
                        if ("IMAGE".equals(request.typeList!![i], ignoreCase = true)) {
                            val path = CompressHelper.compressFile(request.filePathList!![i])
                            compressList.add(path)
                        } else {
                            compressList.add(request.filePathList!![i])
                        }
                    }
                    request.compressFilePathList = compressList
                }
            }
            .map { result ->
                val filePathList =
                    if (request.compressFilePathList.isNullOrEmpty()) request.filePathList else request.compressFilePathList
                val data = result.getData()
                val tokens = data!!.list
                // 数据异常
                check(!(tokens == null || filePathList!!.size != tokens.size)) { "token数据异常" }
                for (i in filePathList!!.indices) {
                    tokens!!.get(i).filePath = filePathList.get(i)
                }
                data.list!!
            }
            .flatMapIterable { tokens -> tokens.toList() }
            .flatMap<UploadResultMo?> {
                // RingOssHelper.upload runs synchronously as each token arrives, and its returned
                // result is wrapped for the code check.
                Observable.just<UploadResultMo?>(RingOssHelper.upload(it, listener))
            }
            .doOnNext {
                // A negative code becomes an IOException carrying the result message, so
                // subscribers get an error instead of a failed result.
                if (it!!.code!! < 0) {
                    throw IOException(it.message)
                }
            }
            .doOnError {
                SLogApi.w("RingUpload", "msg: ${Log.getStackTraceString(it)}")
            }
    }

    /**
     * one image upload
     */
    fun upload(request: UploadRequest): Observable<UploadResultMo?> {
        // Same pipeline with no progress listener.
        return upload(request, null)
    }

    /**
     * one image upload
     */
    fun upload(
        request: UploadRequest,
        listener: UploadListener?,
    ) = Observable.just(request)
        .doOnNext {
            if (request.compress && "IMAGE".equals(request.type, ignoreCase = true)) {
                val path = CompressHelper.compressFile(request.filePath)
                request.compressFilePath = path
            }
        }
        .doOnNext {
            // The name is derived from the original path, not the compressed one.
            if (request.fileName.isEmpty()) {
                request.fileName = RingUploadUtil.getFileName(request.filePath, request.type)
            }
        }
        .flatMap {
            RingUploadApiService.getToken(request.source, request.type, request.fileName)
        }
        .map { result ->
            val mo = result.getData()!!.data
            // 数据异常
            check(mo != null) { "token数据异常" }
            // The token carries the local path to upload, and the compressed file is used when one
            // was produced.
            if (request.compressFilePath.isNullOrEmpty()) {
                mo.filePath = request.filePath
            } else {
                mo.filePath = request.compressFilePath!!
            }
            result.getData()?.data
        }
        .doOnNext {
            // Records which key id, bucket and file the token targets before the upload starts.
            val params = HashMap<String, Any?>()
            params["accessKeyId"] = it?.accessKeyId
            params["bucketName"] = it?.bucketName
            params["filePath"] = it?.filePath
            RingAnalyticsV2.getInstance().onEvent("clk", "UploadToken", params)
        }
        .flatMap<UploadResultMo> {
            Observable.just<UploadResultMo>(RingOssHelper.upload(it!!, listener))
        }
        .doOnNext {
            if (it.code!! < 0) {
                throw IOException(it.message)
            }
        }
        .doOnError {
            SLogApi.w("RingUpload", "msg: ${Log.getStackTraceString(it)}")
        }

    /**
     * Skips the token request for callers that already hold a token and only checks that a file
     * path is set.
     */
    fun upload(
        token: UploadTokenMo,
        listener: UploadListener?,
    ) = Observable.just(token)
        .doOnNext {
            // A failed check raises IllegalStateException, which reaches doOnError like any upload
            // failure.
            check(token.filePath.isNotEmpty()) { "文件路径为空" }
        }
        .flatMap<UploadResultMo?> {
            Observable.just<UploadResultMo?>(RingOssHelper.upload(token, listener))
        }
        .doOnNext {
            if (it!!.code!! < 0) {
                throw IOException(it.message)
            }
        }
        .doOnError {
            SLogApi.w("RingUpload", "msg: ${Log.getStackTraceString(it)}")
        }
}
