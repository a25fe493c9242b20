/*
 * Extends IAudioService for holders that can be paused and played.
 */
package cn.quarolor.android.service.audio_service

interface IAudioServiceExt : IAudioService {
    fun isPause(): Boolean
    fun canPause(): Boolean
    fun pause()
    fun play()
}
