/*
 * Builds maps describing OSS upload outcomes and posts them as "pef" events through
 * RingAnalyticsV2. Both trackOssUploadFail overloads send the same failure event with type, code,
 * url, message and local path. The overload taking an UploadTokenMo adds the bucket, endpoint and
 * key id when the token is non-null, and records the secret only as *** when present. Success
 * sends just the url.
 */
package cn.quarolor.android.upload.common

import cn.quarolor.android.upload.model.UploadTokenMo
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

class RingUploadAnalytics {
    companion object {
        /**
         * oss上传失败
         */
        fun trackOssUploadFail(type: String, code: String, url: String, msg: String, filePath: String) {
            val map = HashMap<String, Any>(3)
            map["type"] = type
            map["code"] = code
            map["url"] = url
            map["msg"] = msg
            map["localPath"] = filePath
            RingAnalyticsV2.getInstance().onEvent("pef", "App_UploadResource2OSSFail", map)
        }

        /**
         * oss上传成功
         */
        fun trackOssUploadSuccess(url: String) {
            val map = HashMap<String, Any>(1)
            map["url"] = url
            RingAnalyticsV2.getInstance().onEvent("pef", "App_UploadResource2OSSSucess", map)
        }

        /**
         * oss上传失败
         */
        fun trackOssUploadFail(mo: UploadTokenMo?, type: String, code: String, url: String, msg: String, localPath: String) {
            val map = HashMap<String, Any?>(3)
            map["type"] = type
            map["code"] = code
            map["url"] = url
            map["msg"] = msg
            map["localPath"] = localPath
            // A null mo leaves only the five common keys in the map.
            mo?.let {
                map["bucket"] = it.bucketName
                map["endpoint"] = it.publicEndPoint

                map["keyId"] = it.accessKeyId
                map["KeySecret"] = it.accessKeySecret?.let { "***" }
            }
            RingAnalyticsV2.getInstance().onEvent("pef", "App_UploadResource2OSSFail", map)
        }
    }
}
