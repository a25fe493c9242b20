/*
 * Serializable data class identifying a gift by ID, name and picture URL.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class GiftInfo(
    var giftId: String? = null,
    var giftName: String? = null,
    var giftPicUrl: String? = null
) : Serializable
