/*
 * Serializable pair of guest id and seat number, both nullable strings.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 抱人上麦 接口返回结果对象
 */
class PickSeatModel : Serializable{
    var guestId: String? = null
    var guestSeatNo: String? = null
}
