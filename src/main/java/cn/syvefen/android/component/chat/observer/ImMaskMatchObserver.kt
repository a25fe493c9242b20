/*
 * Callback contract for a mask-match chat: implementers get MaskSession sync and role updates,
 * DiceFingerMsg guesses, plain messages, and guess or leave notices.
 */
package cn.syvefen.android.component.chat.observer

import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.DiceFingerMsg

interface ImMaskMatchObserver {
    fun onSynMsgReceived(maskSession: MaskSession)
    fun onFingerGuessReceived(diceFingerMsg: DiceFingerMsg)
    fun onMsgReceived(imMessage: ImMessage?)
    fun onRoleSelected(maskSession: MaskSession)
    fun onMaskGuessNotice()
    fun onMaskLeaveMsg()
}
