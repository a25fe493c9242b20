/*
 * Plain Serializable model that Gson fills; any field absent from the reply keeps its default.
 */
package cn.quarolor.android.upload.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 上传接口的返回：code 小于 0 为失败，msg 为说明，data 含上传后的地址。
 */
class RingOssUploadResponse : Serializable {
    /**
     * A missing code stays 0, which counts as success under the rule above.
     */
    var code: Int = 0

    /**
     * Gson fills msg from either JSON key.
     */
    @SerializedName(value = "message", alternate = ["msg"])
    var msg: String? = null

    var data: RingOssUploadResultMo? = null
}
