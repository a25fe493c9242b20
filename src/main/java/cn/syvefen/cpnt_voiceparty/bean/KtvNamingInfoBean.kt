/*
 * Naming user entry with an id, avatar name and colour, and a jump URL that defaults to null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KtvNamingInfoBean: Serializable {
    /**
     * 用户ID
     */
    var userId: String? = ""
    var avatarName:String?=""
    var avatarColor:String?=""

    /**
     * 跳转地址
     */
    var jumpUrl: String? = null
}
