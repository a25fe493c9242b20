/*
 * Log tag plus the required (0) and optional (1) codes matching GifSelectMo.isMust.
 */
package cn.quarolor.android.nawa.model

class GifAvatarConstants {
    companion object {
        const val LOG_TAG = "GIF_AVATAR"
        const val GIF_AVATAR_MUST = 0 // 必选形象
        const val GIF_AVATAR_NOT_MUST = 1 // 可选形象
    }
}
