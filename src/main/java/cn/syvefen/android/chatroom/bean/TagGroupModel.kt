/*
 * Serializable page of group results with status code, item list, total size and next-page flag.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class TagGroupModel : Serializable {

    var code = 0
    var groupBasicInfoDTOS: List<GroupClassifyDetailBean>? = null
    var totalSize: Int? = 0
    var hasNext = false
    /**
     * Non-null, and starts as "-1" until a value is assigned.
     */
    var searchId: String = "-1"
    var success: Boolean? = false

}
