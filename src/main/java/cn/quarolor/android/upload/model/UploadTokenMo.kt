/*
 * Serializable upload credentials and target details: key pair, security token, bucket, endpoint,
 * file URL, key and path.
 */
package cn.quarolor.android.upload.model

import android.text.TextUtils
import java.io.Serializable

class UploadTokenMo : Serializable {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var token: String? = null
    var bucketName: String? = null
    var publicEndPoint: String? = null
    var fileUrl: String? = null
    var key: String? = null
    var filePath: String = ""

    /**
     * True only when the key id, secret and token are all non-null and non-empty; the bucket and
     * endpoint are not checked.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(accessKeyId) &&
                !TextUtils.isEmpty(accessKeySecret) &&
                !TextUtils.isEmpty(token)
    }
}
