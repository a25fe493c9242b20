/*
 * Serializable gift total, row count and nullable gift list, shaped like MyRoomGiftCardModel.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class OthersRoomGiftCardModel : Serializable{
    var totalAmount:Int = 0
    var rowCount:Int = 0
    var gifts: ArrayList<GiftUserModel>? = null
}
