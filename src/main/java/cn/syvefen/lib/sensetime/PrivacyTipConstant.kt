/*
 * Config and click keys for the face and audio privacy tips, one pair per kind.
 */
package cn.syvefen.lib.sensetime

class PrivacyTipConstant {
    companion object {
        const val FACE_PRIVACY_CONFIG_KEY = "user_face_info_adopted_purpose_notify"
        const val FACE_PRIVACY_TIP_CLICK = "face_privacy_tip_click"
        const val AUDIO_PRIVACY_CONFIG_KEY = "user_audio_info_adopted_purpose_notify"
        const val AUDIO_PRIVACY_TIP_CLICK = "audio_privacy_tip_click"
    }
}
