/*
 * Holds one voice and one video audio-holder instance for the process.
 */
package cn.brarilio.android.match

object MatchAudioService {
    val voiceMatchAudioService = VoiceAudioService()
    val videoMatchAudioService = VideoAudioService()
}
