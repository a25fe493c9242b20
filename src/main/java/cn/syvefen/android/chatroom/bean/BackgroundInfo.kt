/*
 * Serializable holder for a gift's id, name and picture URL.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class BackgroundInfo(
    var giftId: String? = null,
    var giftName: String? = null,
    var giftPicUrl: String? = null,
) : Serializable
