/*
 * Serializable record of a user id, a user name and an integer code that defaults to 0.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class GameReConnectStopBean  : Serializable{

    var userId: String? = null
    var userName : String? = null
    var code = 0
}
