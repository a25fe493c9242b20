/*
 * Serializable, mutable description of one upload: the source file and type plus options, with
 * business defaulting to "meta", no cache or attachment, and compression on.
 */
package cn.quarolor.android.upload.model

import java.io.Serializable

class RingOssUploadRequest(var file: String = "", var type: String) :
    Serializable {
    var outputFile: String = ""
    var compressFilePath: String? = null
    var filename: String = ""
    var metadata: Map<String, String>? = null
    var outputFileBytes: ByteArray? = null
    var pubKey: String? = null
    var business: String = "meta"
    var tag: String = ""
    var basePath: String = ""
    var cache: Boolean = false
    var attachment: Boolean = false
    var compress: Boolean = true
}
