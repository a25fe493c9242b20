/*
 * Tags an audio holder with a numeric level and a message string, one constant per kind of
 * activity that uses audio.
 */
package cn.quarolor.android.service.audio_service

enum class HolderType(val level: Int, val toastDes: String) {
    Common(0, "音频占用中，请稍后再试"),
    ChatRoom(1, "正在聊天室中，无法使用该功能"),
    Video(2, "正在使用视频相关功能，请稍后再试"),
    /**
     * Audio has the same message text as Video.
     */
    Audio(3, "正在使用视频相关功能，请稍后再试"),
    VoiceCard(4, "正在声音卡片中，请稍后再试"),
    VideoParty(5, "你已在脸基尼派对中，暂时不能使用此功能"),
    VoiceMatch(6, "正在语音匹配中，无法使用该功能"),
    VideoMatch(7, "正在视频匹配中，请稍后再试"),
    LoveBell(8, "正在使用恋爱铃，请稍后再试"),
    ChatVideo(9, "正在视频通话中，请稍后再试"),
    ChatVoice(10, "正在语音通话中，请稍后再试"),
    AudioRecord(11, "正在使用发布录音，请稍后再试"),
    MaskChat(12, "你正在蒙面聊天，暂时不能使用此功能"),
    Relieve(13, "正在使用解忧相关功能，请稍后再试"),
    WereWolf(14, "你已在狼人杀中，暂时不能使用此功能")
}
