/*
 * Serializable data holder for a plaza user, with profile fields as constructor properties and two
 * body properties, isExist and percent, which the data class's equals, hashCode, copy and toString
 * ignore.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * userMetaUrl is nullable but defaults to empty, so callers may see either value for it.
 */
data class MetaPlazaUserMo(
        var userMeta: MetaHumanMo? = null,
        var userMetaUrl: String? = "",
        var coolCountStr: String = "",
        var userBubble: MetaBubbleMo? = null,
        var userIdEcpt: String = "",
        var userType: Int = 0,
        var userOnline: Boolean = false,
        var signature: String = "",
        var alias: String? = null,
        var relation: String = "",
        var avatarName: String = "",
        var avatarColor: String = "",
        var sceneBillboard: MetaBillboardMo? = null,
) : Serializable {

    //对象的状态信息：空间是否存在等
    var isExist: Boolean? = null

    //下载元宇宙的百分比
    var percent = 0
}
