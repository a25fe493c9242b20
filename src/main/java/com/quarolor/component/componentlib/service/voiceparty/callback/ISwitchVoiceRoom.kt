/*
 * Declares one callback that takes an integer room position to switch to.
 */
package com.quarolor.component.componentlib.service.voiceparty.callback

import cn.quarolor.android.component.annotation.ClassExposed

@ClassExposed
interface ISwitchVoiceRoom {
    fun switchVoiceRoom(voicePartyRoomPosition: Int)
}
