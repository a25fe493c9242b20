/*
 * Serializable report request carrying a group id, a free-form ext string and a scene id.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupReportBatchRequest : Serializable {

    var groupId: Long = 0
    var ext: String? = null

    /**
     * 上报场景
     */
    var sceneId: Int = 0

}
