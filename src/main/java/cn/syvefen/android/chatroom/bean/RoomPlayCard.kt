/*
 * Serializable card holding separate day and night image URLs, with width and height defaulting to
 * zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomPlayCard : Serializable {
    var daytimeUrl: String? = null

    var nighttimeUrl: String? = null

    var width = 0

    var height = 0

    /**
     * Play type codes are numbered 1 to 3.
     */
    companion object {

        /**
         * ktv
         */
        const val CARD_PLAY_TYPE_KTV = 1

        /**
         * pk
         */
        const val CARD_PLAY_TYPE_PK = 2

        /**
         * 拍拍
         */
        const val CARD_PLAY_TYPE_PAI_PAI = 3
    }
}
