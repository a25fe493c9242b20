/*
 * Audio-holder entry for video match with fixed answers: type VideoMatch, name "VideoMatch",
 * always running and canClose false. close returns true without doing any work.
 */
package cn.brarilio.android.match

import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason

class VideoAudioService : IAudioService {
    override val holderType: HolderType get() {
        return HolderType.VideoMatch
    }

    override fun close(reason: Reason): Boolean {
        return true
    }

    override fun canClose(): Boolean {
        return false
    }

    override fun isRunning(): Boolean {
        return true
    }

    override val holderName: String get() {
        return "VideoMatch"
    }
}
