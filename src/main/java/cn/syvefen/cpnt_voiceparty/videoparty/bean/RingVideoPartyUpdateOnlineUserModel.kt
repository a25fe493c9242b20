/*
 * Pairs a user id with an integer connectionStatus; the companion defines states 0 to 3, and the
 * no-argument constructor keeps the field defaults, so status is 0, equal to NORMAL_STATE.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyUpdateOnlineUserModel : Serializable{
    var userId: String = ""
    var connectionStatus: Int = 0

    companion object {
        const val NORMAL_STATE:Int = 0
        const val ONLINE_STATE:Int = 1
        const val INVITE_STATE:Int = 2
        const val REMOVE_STATE:Int = 3
    }

    constructor()

    constructor(userId: String, connectionStatus: Int) {
        this.connectionStatus = connectionStatus
        this.userId = userId
    }
}
