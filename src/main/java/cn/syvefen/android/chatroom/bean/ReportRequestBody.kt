/*
 * Serializable request body whose two nullable fields start at zero, not null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/*
*@描述 举报实体
*
*/
@androidx.annotation.Keep
class ReportRequestBody : Serializable {
    var groupId : Long ?= 0L
    var actionType : Int ?= 0
}
