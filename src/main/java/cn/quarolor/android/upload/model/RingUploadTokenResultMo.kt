/*
 * Serializable token response with an aliOss flag, an optional single token and an optional token
 * list.
 */
package cn.quarolor.android.upload.model

import java.io.Serializable

class RingUploadTokenResultMo : Serializable {
    var aliOss: Boolean = false
    var data: UploadTokenMo? = null
    var list: List<UploadTokenMo>? = null
}
