/*
 * Holds a gift id together with the URL of its sound.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class GiftSoundEffect(
    var soundUrl: String?, var giftId: String?
)
