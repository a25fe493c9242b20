/*
 * Plain serializable record of one followed group, with a default for every field so none is
 * unset.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class FollowGroupModel : Serializable {

    var id = 0L
    var groupId = 0L
    var groupName: String? = null
    var avatarUrl: String? = null
    var chatLiveRoomStatus = 0
    var gmLevel  = 0
    var gmLevelPicUrl  : String = ""

}
