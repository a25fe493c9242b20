/*
 * An audio holder with a name and type that can close and reports running.
 */
package cn.quarolor.android.service.audio_service

interface IAudioService {
    val holderName: String
    val holderType: HolderType
    fun canClose(): Boolean
    fun close(reason: Reason): Boolean
    fun isRunning(): Boolean
}
