/*
 * Serializable request naming a room and a card; buyType starts at 1 unless changed.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RequestLuckBag : Serializable {
    /**
     * 房间号
     */
    var roomId: String? = null
    /**
     * 卡Id
     */
    var cardId: String? = null
    /**
     * 购买类型
     */
    var buyType = 1
}
