/*
 * Serializable audio effect entry: an mp3 source, a name, remote and local images for the used and
 * unused looks, and a play status.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 音效
 */
class AudioEffectModel constructor(
    var mp3: String? = null,
    var name: String? = null,
    var usePicture: String? = null,
    var nonusePicture: String? = null,
    var localNonUseRes: Int = 0,
    var localUseRes: Int = 0,
    var status: Int = EFFECT_DEFAULT
) : Serializable {
    /**
     * Values meant for status; the constructor defaults it to EFFECT_DEFAULT, and both local
     * resource ids default to 0.
     */
    companion object {
        /**
         * 默认
         */
        const val EFFECT_DEFAULT = 0

        /**
         * 正在播放
         */
        const val EFFECT_PLAYING = 1
    }
}
