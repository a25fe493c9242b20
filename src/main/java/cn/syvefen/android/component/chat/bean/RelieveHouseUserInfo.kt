/*
 * Serializable record of a user's id, avatar name, tags and current question, where every field
 * may be null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RelieveHouseUserInfo(
    val userIdEcpt: String?,
    val avatarName: String?,
    val tagList: List<RelieveTagInfo>?,
    val currentQuestion: RelieveDetailInfo?
) : Serializable {
    companion object {
        /**
         * Fills only avatarName and leaves the other three fields null.
         */
        fun createWithAvatar(avatarName: String?): RelieveHouseUserInfo {
            return RelieveHouseUserInfo(null, avatarName, null, null)
        }
    }
}
