/*
 * Carries a profile update or a group update; the secondary constructor sets only imGroupBean and
 * leaves all six profile fields null.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class ChatUserUpdateBean(var userId: String?, var avatarName: String?, var avatarColor: String?, var commodityUrl: String?, var signature: String?, var alias: String?) : Serializable {
    var imGroupBean: ImGroupBean? = null

    constructor(imGroupBean: ImGroupBean?) : this(null, null, null, null, null, null) {
        this.imGroupBean = imGroupBean
    }
}
