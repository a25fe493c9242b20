/*
 * Serializable classification entry with id, name, picture URL and priority.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class GroupSquareClassItem : Serializable {
    var id: Int = 0
    var classifyName: String? = null
    var picUrl: String? = null
    var priority: Int = 0
    /**
     * Starts at -1, so an unset value differs from a real zero.
     */
    var groupUsrCnt : Int = -1
}
