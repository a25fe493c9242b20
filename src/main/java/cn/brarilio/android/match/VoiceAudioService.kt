/*
 * Audio-holder entry for voice match with fixed answers: type VoiceMatch, name "VoiceMatch",
 * always running and canClose false. close returns false without doing any work.
 */
package cn.brarilio.android.match

import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason

class VoiceAudioService : IAudioService {
    override val holderType: HolderType get() {
        return HolderType.VoiceMatch
    }

    override fun close(reason: Reason): Boolean {
        return false
    }

    override fun canClose(): Boolean {
        return false
    }

    override fun isRunning(): Boolean {
        return true
    }

    override val holderName: String get() {
        return "VoiceMatch"
    }
}
