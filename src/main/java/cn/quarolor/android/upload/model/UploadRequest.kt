/*
 * Serializable single-file upload request where source defaults to "commonNew", compression is on
 * and the compressed path starts null.
 */
package cn.quarolor.android.upload.model

import java.io.Serializable

class UploadRequest(var filePath: String, var type: String, var source: String = "commonNew") :
    Serializable {
    var compressFilePath: String? = null
    var fileName: String = ""
    var compress: Boolean = true
}
