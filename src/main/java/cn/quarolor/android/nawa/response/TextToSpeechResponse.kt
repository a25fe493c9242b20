/*
 * Serializable text-to-speech result with audio and mouth-shape URLs, progress, duration and
 * optional MD5 extras.
 */
package cn.quarolor.android.nawa.response

import java.io.Serializable

/**
 *  请求tts
 */
class TextToSpeechResponse : Serializable {
  /**
   * Nullable, so an unset value differs from false.
   */
  var isExist: Boolean? = null
  var requestKey: String = ""

  /**
   * 音频url
   */
  var audioUrl: String = ""

  /**
   * 口型文件
   */
  var bsUrl: String = ""

  /**
   * 百分比
   */
  var percent: Int = 0

  /**
   * 音频时长
   */
  var duration: Float = -1f

  /**
   * 扩展属性
   */
  var extra: SpeechExt? = null

}
