/*
 * Serializable upload outcome that holds the OSS SDK put result and the token used, with code
 * defaulting to 200.
 */
package cn.quarolor.android.upload.model

import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.Serializable

class UploadResultMo : Serializable{
    var result: PutObjectResult? = null
    var token: UploadTokenMo? = null
    var code: Int = 200
    var message: String = ""
}
