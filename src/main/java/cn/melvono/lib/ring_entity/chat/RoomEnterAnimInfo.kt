/*
 * Room entry animation settings, with optional extra data holding two users and an avatar delay.
 */
package cn.melvono.lib.ring_entity.chat

import cn.syvefen.android.client.component.middle.platform.bean.gift.AvatarInfo
import java.io.Serializable

class RoomEnterAnimInfo :Serializable{
    var needShow:Boolean? = false
    var fullScreen:Boolean? = false
    var animationUrl:String? = ""
    var type: String = ""
    var ext: ExtInfo? = null
    /**
     * Both users may be null, and the delay starts at zero.
     */
    class ExtInfo:Serializable{
        var leftUser: AvatarInfo? = null
        var rightUser: AvatarInfo? = null
        var avatarDelay:Double = 0.0
    }
}
