/*
 * Serializable school record whose text fields start empty rather than null, while its integer
 * fields start at zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class SchoolInfoModel : Serializable {
    var id: String? = ""
    var classifyName: String? = ""
    var classifyId: String? = ""
    var majorName: String? = ""
    var majorType = 0
    var startDate = 0
    var endDate = 0
}
