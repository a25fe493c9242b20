/*
 * Serializable per-user record of avatar name and colour, signature and medal list, plus whether
 * the avatar was revoked.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chatroom.bean.SentMedalModel
import java.io.Serializable
import java.util.ArrayList

class UserSendInfo : Serializable{
    var userId //用户id
            : String? = null


    var avatarName //个性头像名称
            : String? = null


    var avatarColor //个性头像色值
            : String? = null


    var signature //个性签名
            : String? = null

    var groupMedalModelList: ArrayList<SentMedalModel>? = null

    /**
     * Non-null and defaults to false.
     */
    var hasRevoke = false //是否被用户回收头像
}
