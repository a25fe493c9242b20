/*
 * Serializable group chat room with its friends; groupChatId defaults to -1.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

data class MetaGroupChatMo(
    var roomName: String = "",
    var groupChatId: Long = -1L,
    var friendsMetaList: List<MetaPlazaUserMo>? = null
): Serializable {
    var isExist: Boolean? = null
    var percent = 0//下载进度
}
