/*
 * Serializable record of a user's display fields and relation; every field starts as an empty
 * string, and only relation is nullable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RecallBean : Serializable {
    var userIdEcpt: String = ""

    /**
     * 用户昵称
     */
    var avatarName: String = ""

    /**
     * 用户头像背景色
     */
    var avatarColor: String = ""

    /**
     * 用户签名
     */
    var signature: String = ""

    /**
     * 关系类型
     */
    var relationType: String = ""

    /**
     * 关系类型描述
     */
    var relation: String? = ""

}
