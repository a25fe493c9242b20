/*
 * Holds the token source names and the code that upload sets on success.
 */
package cn.quarolor.android.upload.common

class RingUploadConstant {

    companion object {
        const val TOKEN_SOURCE_CHAT = "chatNew"
        const val TOKEN_SOURCE_COMMON = "commonNew"
        const val UPLOAD_SUCCESS_CODE = 200
    }
}
