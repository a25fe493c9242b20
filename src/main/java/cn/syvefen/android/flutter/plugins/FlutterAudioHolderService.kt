/*
 * Adapts an audio holder named from Dart to IAudioService: its running state is a mutable flag
 * that the channel sets, and it declines every close request.
 */
package cn.syvefen.android.flutter.plugins

import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason

class FlutterAudioHolderService(private val audioHolderName: String, var isAudioRunning: Boolean = true): IAudioService {
    override val holderName: String get() {
        return audioHolderName
    }

    override val holderType: HolderType get() {
        // Only an exact match with RELIEVE gives the Relieve type; every other name is Common.
        return if (audioHolderName == FlutterAudioHolderName.RELIEVE) HolderType.Relieve else HolderType.Common
    }

    override fun isRunning(): Boolean {
        return isAudioRunning
    }

    /**
     * Always reports that it cannot be closed, and close below returns false without changing any
     * state.
     */
    override fun canClose(): Boolean {
        return false
    }

    override fun close(reason: Reason): Boolean {
        return false
    }
}
