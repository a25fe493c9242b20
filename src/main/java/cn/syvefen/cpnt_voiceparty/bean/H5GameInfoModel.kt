/*
 * Serializable holder for a nullable Double game room id that starts at 0.0.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class H5GameInfoModel : Serializable{
    var gameRoomId:Double? = 0.0
}
