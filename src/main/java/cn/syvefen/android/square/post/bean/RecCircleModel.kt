/*
 * Serializable circle recommendation that joins the circle's details, held in a nested class, with
 * activity text and sample avatars.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

class RecCircleModel : Serializable {

    /**
     * Java serialization of the outer object also writes circleInfo, so CircleInfo must itself be
     * Serializable.
     */
    var circleInfo: CircleInfo? = null
    var randomAvatarList: List<String>? = null
    var recActivityTitle: String? = ""
    var recActivityContent: String? = ""
    /**
     * Ids default to -1, while strings start empty.
     */
    var recActivityId: Long = -1

    class CircleInfo : Serializable {
        var circleId: Long = -1
        var name: String? = ""
        var description: String? = ""
        var iconUrl: String? = ""
        var followersNumStr: String? = ""
        var tagId: Long = -1
        var tagName: String? = ""
        var followed = false
        var recReason: String? = ""
    }
}
