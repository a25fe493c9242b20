/*
 * Uploads one file through a single-emission Rx chain, encrypting it when it can. Each step
 * mutates the same request: images flagged for compression get a compressed path, a missing
 * filename is derived, and then the chosen file is encrypted to bytes with a freshly generated key
 * whose public key is attached. If key generation fails or encryption yields empty bytes, the
 * plain file path is set as the output instead. The prepared request goes to the API service, and
 * a negative response code becomes an IOException that the error hook logs.
 */
package cn.quarolor.android.upload

import android.util.Log

import cn.quarolor.android.upload.common.CompressHelper
import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.quarolor.android.upload.model.RingOssUploadResponse
import cn.quarolor.android.upload.net.RingUploadApiService
import cn.quarolor.android.upload.util.RingFileAESHelper
import cn.quarolor.android.upload.util.RingUploadUtil
import cn.quarolor.insight.log.core.SLogApi

import io.reactivex.Observable

import java.io.IOException

/**
 * 上传帮助类（加密方式）
 */
object RingOssUploadHelper {
    /**
     * Same pipeline with no progress listener.
     */
    fun upload(request: RingOssUploadRequest): Observable<RingOssUploadResponse> {
        return upload(request, null)
    }

    fun upload(
        request: RingOssUploadRequest,
        listener: UploadListener?,
    ) = Observable.just(request)
        .doOnNext {
            if (request.compress && "IMAGE".equals(request.type, ignoreCase = true)) {
                request.compressFilePath = CompressHelper.compressFile(request.file)
            }
        }
        .doOnNext {
            if (request.filename.isEmpty()) {
                request.filename = RingUploadUtil.getFileName(request.file, request.type)
            }
        }
        .doOnNext {
            // The compressed path wins when one was produced, so an image with compress set is
            // encrypted in its compressed form.
            val file = if (request.compressFilePath.isNullOrEmpty()) request.file else request.compressFilePath
            if (!file.isNullOrEmpty()) {
                val start = System.currentTimeMillis()
                val helper = RingFileAESHelper()
                if (helper.genKey()) {
                    request.outputFileBytes = helper.encryptFile2ByteArray(file)
                    // Only empty bytes fall back to the plain file; a null result fails this test
                    // and takes the branch that attaches the public key.
                    if (request.outputFileBytes?.isEmpty() == true) {
                        // 上传加密失败，原图上传
                        request.outputFile = file
                    } else {
                        request.pubKey = helper.pubKeyBase64
                    }
                    // elapsed-time message, built but not logged
                    "cost:" + (System.currentTimeMillis() - start)
                } else {
                    // 生成私钥失败，原图上传
                    request.outputFile = file
                }
            }
        }
        .flatMap<RingOssUploadResponse> {
            RingUploadApiService.uploadFile(request)
        }
        .doOnNext {
            // A null response or null code counts as 0 and passes.
            if ((it?.code ?: 0) < 0) {
                throw IOException(it?.msg)
            }
        }
        .doOnError {
            SLogApi.w("MateUpload", "msg: ${Log.getStackTraceString(it)}")
        }
}
