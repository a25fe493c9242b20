/*
 * Serializable holder of a gift total, row count and nullable gift list.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class MyRoomGiftCardModel : Serializable{
    var totalAmount:Int = 0
    var rowCount:Int = 0
    var gifts: ArrayList<GiftUserModel>? = null
}
