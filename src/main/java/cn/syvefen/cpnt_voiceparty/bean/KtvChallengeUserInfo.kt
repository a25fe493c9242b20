/*
 * Serializable user entry for a KTV challenge role; changeScore defaults to 0 and jumpUrl to null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KtvChallengeUserInfo:Serializable {
    /**
     * 用户ID
     */
    var userId: String? = ""

    /**跳转地址*/
    var jumpUrl: String? = null

    var changeScore = 0
    var signature:String?=""
    var avatarName:String?=""
    var avatarColor:String?=""

}
