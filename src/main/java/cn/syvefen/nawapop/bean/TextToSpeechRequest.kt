/*
 * Serializable text-to-speech request whose fields keep their defaults unless the caller sets
 * them.
 */
package cn.syvefen.nawapop.bean

import java.io.Serializable

class TextToSpeechRequest : Serializable{
    // 选中的语音id
    var voiceId = 1
    var source = "TTA_DEMO"
    // 选中的音效id
    var bgmId = 0
    // 需要转语音的文字
    var text = ""
    var audioFormat = "M4A"
    var bsFormat = "BUNDLE_VH_NO_SA"
    var doTTA = 1
    var requestKey = ""
}
