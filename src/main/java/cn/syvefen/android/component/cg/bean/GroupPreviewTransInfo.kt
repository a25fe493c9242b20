/*
 * Serializable entry context for a group; both ids default to the string "0", not null.
 */
package cn.syvefen.android.component.cg.bean

import java.io.Serializable

class GroupPreviewTransInfo : Serializable {
    var previewGroupMode: Boolean = false //是否是预览进入
    var source: Int = 0 //场景值
    var mFullStatus: Int? = 0 //加入群的状态
    var inviterUserId: String = "0" //邀请者ID
    var applyId: String = "0" //申请id
}
