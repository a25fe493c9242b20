/*
 * Declares a service whose four no-argument methods post events, per their comments, for
 * voice-match popups, reporting, a love-ring card and a chat room.
 */
package cn.melvono.lib.ring_interface.planet

import cn.quarolor.android.component.IComponentService

interface VoiceMatchProService: IComponentService {

    /**
     * 弹出语音匹配
     */
    fun postVoiceMatchEvent()

    /**
     * 语音匹配举报事件
     */
    fun postVoiceMatchReportEvent()

    /**
     * 弹出爱情铃声卡片
     */
    fun postShowLoveRingCardEvent()


    /**
     * 弹出B端的语音聊天房
     */
    fun postShowPlanetBChatRoomEvent()

}
