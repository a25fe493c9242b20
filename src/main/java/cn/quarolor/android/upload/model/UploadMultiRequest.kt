/*
 * Serializable batch upload request holding lists of file paths and types, with source defaulting
 * to "commonNew" and compression on.
 */
package cn.quarolor.android.upload.model

import java.io.Serializable

class UploadMultiRequest(
    var filePathList: MutableList<String>,
    var typeList: MutableList<String>,
    var source: String = "commonNew"
) : Serializable {
    var compressFilePathList: MutableList<String>? = null
    var fileNameList: MutableList<String>? = null
    var compress: Boolean = true
}
