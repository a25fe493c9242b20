/*
 * Gives IAudioServiceExt defaults: not pausable, never paused, and pause and play do nothing.
 */
package cn.quarolor.android.service.audio_service

abstract class AbstractAudioServiceExt : IAudioServiceExt {

    override fun canPause(): Boolean {
        return false
    }

    override fun pause() {
    }

    override fun play() {
    }

    override fun isPause(): Boolean {
        return false
    }
}
