/*
 * Serializable holder for an upload's URL, empty until set.
 */
package cn.quarolor.android.upload.model

import java.io.Serializable

class RingOssUploadResultMo : Serializable {
    var url: String = ""
}
