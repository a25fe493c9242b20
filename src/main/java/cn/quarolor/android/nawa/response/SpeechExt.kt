/*
 * Serializable holder of two MD5 strings, one for the audio file and one for the mouth-shape file,
 * both empty by default.
 */
package cn.quarolor.android.nawa.response

import java.io.Serializable

class SpeechExt : Serializable {
  /**
   * 音频文件md5
   */
  var audioMD5 = ""
  /**
   * 口型文件md5
   */
  var bsMD5 = ""
}
