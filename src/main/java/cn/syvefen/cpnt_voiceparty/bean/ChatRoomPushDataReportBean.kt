/*
 * Serializable report fields for a room push; every field is nullable and starts as null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ChatRoomPushDataReportBean : Serializable {
    var style: Int? = null
    var room_id: String? = null
    var room_number: String? = null
    var room_name: String? = null
    var basis: String? = null
    var algExt: String? = null
    var source: String? = null
}
