/*
 * Declares a callback pair that reports voice-room login success, or failure with an integer code.
 */
package com.quarolor.component.componentlib.service.vp

interface ILoginVoiceRoom {

    fun loginVoiceRoomSuccess()

    fun loginVoiceRoomFailed(code: Int)

}
