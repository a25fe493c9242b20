/*
 * Receives UI actions about a party user: dismissal, info card, connection toggling with its
 * target state, and gifts.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

interface IActionCallback {
    fun onDismiss()

    fun openUserInfoCard(userInfo: RingVideoPartyUserInfoModel?)

    fun toggleConnection(userInfo: RingVideoPartyUserInfoModel?,connect:Boolean)

    fun openGiftDialog()
}
