/*
 * Images for the entry popup animation, each URL starting as empty.
 */
package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

class RoomEnterPopAnimInfo:Serializable{
    var needShow:Boolean? = false
    var bgUrl:String? = ""
    var mountUrl:String? = ""
    var medalUrl:String? = ""
}
